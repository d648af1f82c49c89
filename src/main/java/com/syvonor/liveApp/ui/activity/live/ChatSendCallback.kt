/*
 * Handles the reply to a chat send request from the anchor live screen: a failure shows a toast,
 * and a success does nothing further. Both paths first return early if the activity is finishing.
 */
package com.syvonor.liveApp.ui.activity.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.model.HttpData

internal class ChatSendCallback constructor(  private val activity: AnchorLiveActivity) : HttpCallbackProxy<HttpData<Any>>(activity) {

         override fun onHttpFail(throwable: Throwable) {
             super.onHttpFail(throwable)
             if (activity.isFinishing) {
                 return
             }
             // Falls back to the localized send-failure string when the error carries no message.
             ToastUtils.show(throwable.message ?: activity.getString(R.string.live_ws_send_fail))
         }

         override fun onHttpSuccess(data: HttpData<Any>) {
             if (activity.isFinishing) {
                 return
             }
         }
     }
