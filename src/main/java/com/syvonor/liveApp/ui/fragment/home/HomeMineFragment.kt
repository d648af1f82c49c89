/*
 * Offers a set of buttons that open account screens, settings, about, an in-app browser, image and
 * video pickers, a dialog demo, a status demo and the donation action. initView makes this
 * fragment the click listener of every id in buttonIds, and onClick maps each id to an activity
 * start or an action. The pickers report only how many files came back, in a toast.
 */
package com.syvonor.liveApp.ui.fragment.home

import android.content.Intent
import android.view.View
import app.ui.action.ActionRunnable
import app.ui.action.ToastUtils
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.ui.activity.AboutActivity
import com.syvonor.liveApp.ui.activity.DialogActivity
import com.syvonor.liveApp.ui.activity.SettingActivity
import com.syvonor.liveApp.ui.activity.StatusActivity
import com.syvonor.liveApp.ui.activity.account.LoginActivity
import com.syvonor.liveApp.ui.activity.account.PasswordResetActivity
import com.syvonor.liveApp.ui.activity.account.PersonalDataActivity
import com.syvonor.liveApp.ui.activity.account.PhoneResetActivity
import com.syvonor.liveApp.ui.activity.account.RegisterActivity
import com.syvonor.liveApp.ui.activity.common.BrowserActivity
import com.syvonor.liveApp.ui.activity.common.ImageSelectActivity
import com.syvonor.liveApp.ui.activity.common.VideoSelectActivity

/**
 * A page of entries to every common screen and dialog, plus the donation link.
 */
class HomeMineFragment : AppFragment<AppActivity>(), View.OnClickListener {

    /**
     * A button works only when its id is both here and in onClick; an id missing from this array
     * never reaches onClick.
     */
    private val buttonIds = intArrayOf(
        R.id.btn_home_mine_login, R.id.btn_home_mine_register, R.id.btn_home_mine_forget,
        R.id.btn_home_mine_reset, R.id.btn_home_mine_change, R.id.btn_home_mine_personal,
        R.id.btn_home_mine_setting, R.id.btn_home_mine_about, R.id.btn_home_mine_browser,
        R.id.btn_home_mine_image_select,
        R.id.btn_home_mine_video_select, R.id.btn_home_mine_crash, R.id.btn_home_mine_dialog,
        R.id.btn_home_mine_hint, R.id.btn_home_mine_donate,
    )

    override fun getLayoutId(): Int = R.layout.home_mine_fragment

    override fun initView() {
        // Ids that the inflated layout does not contain return null and are skipped.
        buttonIds.forEach { findViewById<View>(it)?.setOnClickListener(this) }
    }

    override fun initData() {}

    override fun onClick(view: View) {
        // Clicks that arrive after the fragment has detached do nothing.
        val activity = getAttachActivity() ?: return
        when (view.id) {
            R.id.btn_home_mine_login -> LoginActivity.start(activity, null, null)
            R.id.btn_home_mine_register -> RegisterActivity.start(activity, null, null, null)
            // The forget and reset buttons both open the same password reset screen.
            R.id.btn_home_mine_forget, R.id.btn_home_mine_reset ->
                startActivity(Intent(activity, PasswordResetActivity::class.java))
            R.id.btn_home_mine_change -> PhoneResetActivity.start(activity, "")
            R.id.btn_home_mine_personal -> startActivity(Intent(activity, PersonalDataActivity::class.java))
            R.id.btn_home_mine_setting -> startActivity(Intent(activity, SettingActivity::class.java))
            R.id.btn_home_mine_about -> startActivity(Intent(activity, AboutActivity::class.java))
            R.id.btn_home_mine_browser -> BrowserActivity.start(activity, getString(R.string.privacy_agreement_user_agreement_link))
            // The limit passed is 9 for images and 1 for videos; the callbacks only toast the size
            // of the returned list.
            R.id.btn_home_mine_image_select -> ImageSelectActivity.start(activity, 9) { data ->
                ToastUtils.show("选择了 ${data.size} 张图片")
            }
            R.id.btn_home_mine_video_select -> VideoSelectActivity.start(activity, 1) { data ->
                ToastUtils.show("选择了 ${data.size} 个视频")
            }
            // Throws an IllegalStateException out of the click handler, so this button crashes the
            // app unless an uncaught-exception handler takes over.
            R.id.btn_home_mine_crash -> throw IllegalStateException("我是一个崩溃")
            R.id.btn_home_mine_dialog -> startActivity(Intent(activity, DialogActivity::class.java))
            R.id.btn_home_mine_hint -> startActivity(Intent(activity, StatusActivity::class.java))
            // The donation action is posted to the view's message queue, so it runs after the
            // current click has finished.
            R.id.btn_home_mine_donate -> view.post(ActionRunnable(this, 21))
        }
    }
}
