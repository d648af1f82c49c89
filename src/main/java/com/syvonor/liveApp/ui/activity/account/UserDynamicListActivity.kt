/*
 * Hosts a PersonalDynamicFragment for the user id passed in the launching intent. A missing or
 * non-positive id shows a toast and closes the screen before any fragment is added.
 */
package com.syvonor.liveApp.ui.activity.account

import android.os.Bundle
import com.hjq.bar.TitleBar
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.ui.fragment.account.PersonalDynamicFragment
import app.ui.action.ToastUtils

class UserDynamicListActivity : AppActivity() {

    override fun getLayoutId(): Int = R.layout.activity_user_dynamic_list

    override fun initView() = Unit

    override fun initData() {
        // An absent extra reads as 0, so it goes through the same rejection as an invalid id.
        val userId = intent.getIntExtra(EXTRA_USER_ID, 0)
        if (userId <= 0) {
            ToastUtils.show("用户不存在")
            finish()
            // Returning here keeps the fragment transaction from running on a screen that is
            // closing.
            return
        }

        // The container already holds a fragment after recreation, so the check avoids stacking a
        // second copy over the restored one.
        if (supportFragmentManager.findFragmentById(R.id.fl_user_dynamic_list_container) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = PersonalDynamicFragment()
            fragment.arguments = Bundle().apply {
                // Passes the user id under the key arg_user_id.
                putInt("arg_user_id", userId)
            }
            transaction.replace(R.id.fl_user_dynamic_list_container, fragment, null)
            transaction.commit()
        }
    }

    override fun onRightClick(titleBar: TitleBar) = Unit

    override fun onTitleClick(titleBar: TitleBar) = Unit

    override fun onHttpSuccess(result: Any?, cache: Boolean) {
        onHttpSuccess(result)
    }

    companion object {
        /**
         * Callers must put the user id as an Int under this key, because initData reads it with
         * getIntExtra.
         */
        private const val EXTRA_USER_ID = "extra_user_id"
    }
}
