/*
 * Decides what happens after the start-live eligibility check returns. A permitted user goes
 * straight to AnchorLiveActivity. Otherwise anchor authentication is checked before guild
 * membership, and the first unmet requirement gets a toast or a confirm dialog whose action leads
 * to verification or the guild center. Failures and a missing bean fall back to the load-failed
 * text.
 */
package com.syvonor.liveApp.ui.live

import android.content.Intent
import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LiveStartEligibilityApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity

/** 开始直播资格校验回调代理。 */
class LiveStartEligibilityCallback(
    private val activity: AppActivity
) : HttpCallbackProxy<HttpData<LiveStartEligibilityApi.Bean>>(activity) {

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        // Feedback is dropped once the activity is finishing, so no toast appears over a closing
        // screen.
        if (activity.isFinishing) {
            return
        }
        ToastUtils.showToast(
            throwable.message ?: activity.getString(R.string.live_start_eligibility_load_failed)
        )
    }

    override fun onHttpSuccess(result: HttpData<LiveStartEligibilityApi.Bean>) {
        if (activity.isFinishing) {
            return
        }
        val bean = result.data
        // A successful response without data is treated like a failed load.
        if (bean == null) {
            ToastUtils.showToast(R.string.live_start_eligibility_load_failed)
            return
        }
        // canStartLive overrides every other flag in the bean.
        if (bean.canStartLive) {
            activity.startActivity(Intent(activity, AnchorLiveActivity::class.java))
            return
        }
        if (!bean.anchorAuthPassed) {
            // A pending face check takes priority over the authentication status handled below.
            if (bean.needFaceVerify) {
                showConfirmDialog(
                    activity,
                    activity.getString(R.string.live_start_eligibility_face_verify),
                    activity.getString(R.string.live_start_eligibility_go_verify),
                    IdentityVerifyAction(activity, 0)
                )
                return
            }
            // 1：审核中，3：已驳回，0：未认证
            when (bean.anchorAuthStatus) {
                1 ->
                    ToastUtils.showToast(R.string.live_start_eligibility_anchor_pending)
                3 -> {
                    val reason = bean.anchorRejectReason
                    // Without a reject reason the generic rejected text is used; with one, the
                    // reason is formatted into the message.
                    val message = if (reason.isNotEmpty()) {
                        activity.getString(
                            R.string.live_start_eligibility_anchor_rejected_fmt,
                            reason
                        )
                    } else {
                        activity.getString(R.string.live_start_eligibility_anchor_rejected)
                    }
                    showConfirmDialog(
                        activity,
                        message,
                        activity.getString(R.string.live_start_eligibility_go_verify),
                        GuildCenterOrVerifyAction(activity, 1)
                    )
                }
                // Status 0 and any unlisted status show the same text but open different actions.
                0 ->
                    showConfirmDialog(
                        activity,
                        activity.getString(R.string.live_start_eligibility_anchor_none),
                        activity.getString(R.string.live_start_eligibility_go_verify),
                        IdentityVerifyAction(activity, 1)
                    )
                else ->
                    showConfirmDialog(
                        activity,
                        activity.getString(R.string.live_start_eligibility_anchor_none),
                        activity.getString(R.string.live_start_eligibility_go_verify),
                        GuildCenterOrVerifyAction(activity, 2)
                    )
            }
            // Stops here so a failed authentication is never followed by the guild prompt.
            return
        }
        // Only reached once anchor authentication has passed; if the user is also in a guild, no
        // feedback is given.
        if (!bean.inGuild) {
            showConfirmDialog(
                activity,
                activity.getString(R.string.live_start_eligibility_guild_required),
                activity.getString(R.string.live_start_eligibility_go_guild),
                GuildCenterOrVerifyAction(activity, 0)
            )
        }
    }
}
