/*
 * Handles one of the user-info dialog's buttons, chosen by type: 0 reports a cancel, 1 reports a
 * dismiss, and any other value may open a one-to-one chat before reporting a show.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Intent
import android.view.View
import app.ui.action.ToastUtils
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.manager.EnabledFlags
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity

class ChatDialogButtonListener(
    private val target: UserInfoDialog, private val type: Int) : View.OnClickListener
{
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // These listener calls require target.dialog to be non-null whenever a listener is
                // set.
                if (target.listener != null) {
                    target.listener!!.onCancel(target.dialog!!)
                }
            }
            1 -> {
                if (target.listener != null) {
                    target.listener!!.onDismiss(target.dialog!!)
                }
            }
            else -> {
                // Chat opens only for another user with a positive id whose context is an
                // AppActivity; when EnabledFlags is on, a toast is shown instead.
                if (!target.isSelf() && target.userId > 0) {
                    val appActivity = target.context as? AppActivity
                    if (appActivity != null) {
                        if (!EnabledFlags.isEnabled()) {
                            val intent = Intent(appActivity, TUIC2CChatActivity::class.java)
                            intent.putExtra("chatType", 1)
                            intent.putExtra("chatId", target.userId.toString())
                            appActivity.startActivity(intent)
                        } else {
                            ToastUtils.show(
                                appActivity.getString(R.string.youth_mode_private_chat_blocked)
                            )
                        }
                    }
                }
                // onShow runs even when no chat was opened, e.g. when the dialog shows the user's
                // own profile.
                if (target.listener != null) {
                    target.listener!!.onShow(target.dialog!!)
                }
            }
        }
    }
}
