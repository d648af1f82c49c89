/*
 * Finishes an unfollow request made from a UserInfoDialog: onHttpEnd clears isLoading on every
 * outcome, a failure toasts the error or a fallback text, and success clears isFollowing, redraws
 * the follow button and reports false with the dialog to the owner's listener.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.net.http.HttpApi
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.model.HttpData
import app.ui.action.ToastUtils

internal class UnfollowCallback(private val act: AppActivity, private val owner: UserInfoDialog) : HttpCallbackProxy<HttpData<Any?>>(act) {

    override fun onHttpEnd(api: HttpApi) { super.onHttpEnd(api); owner.isLoading = false }
    override fun onHttpFail(throwable: Throwable) { super.onHttpFail(throwable)
        if (!act.isFinishing) ToastUtils.show(throwable.message ?: "取消关注失败")
    }
    override fun onHttpSuccess(data: HttpData<Any?>) {
        if (act.isFinishing) return
        owner.isFollowing = false
        owner.updateFollowButton()
        owner.dialog?.let { owner.listener?.onVisibilityChanged(it, false) }
    }
}
