/*
 * Builds a bottom sheet that shows an anchor's exclusive membership and lets the user subscribe or
 * renew. anchorId must be set before loading, because a value of 0 or less is rejected.
 * loadMembershipData fills in the name, member count, and either the expiry or the price, and sets
 * isMember. onConfirmClick sends the subscribe request, and ConfirmJoinCallback uses the reply to
 * join the member group, reload when isMember was true, and dismiss.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.View
import android.widget.TextView
import base.BaseDialog
import base.BottomSheetDialog
import app.live.request.HttpRequestImpl
import app.live.request.HttpRequestBuilder
import app.ui.action.ToastUtils
import binding.lazyBindingView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.membership.MembershipInfoApi
import com.syvonor.liveApp.http.api.membership.MembershipSubscribeApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveExclusiveMemberDialog {

    /**
     * Holds the bound views, the anchor and the last membership reply. Every view is nullable, so
     * each write to one goes through a safe call.
     */
    class Builder(context: Context) : BaseDialog.BaseDialogBuilder<Builder>(context) {

        val closeButton: View? by lazyBindingView(this, R.id.iv_close)

        val topUpButton: View? by lazyBindingView(this, R.id.top_up)

        val anchorAvatar: View? by lazyBindingView(this, R.id.iv_anchor)

        val nicknameView: TextView? by lazyBindingView(this, R.id.tv_nickname)

        val memberCountView: TextView? by lazyBindingView(this, R.id.tv_member_count)

        val confirmButton: TextView? by lazyBindingView(this, R.id.btn_confirm)

        val priceView: TextView? by lazyBindingView(this, R.id.tv_price)

        val expireView: TextView? by lazyBindingView(this, R.id.tv_expire)

        /**
         * Stays 0 until the caller sets it. Any value of 0 or less makes loadMembershipData toast
         * an error, and makes ConfirmJoinCallback skip the group join.
         */
        var anchorId: Long = 0L

        /**
         * Set only by a successful info load. ConfirmJoinCallback reads it to decide whether to
         * reload after subscribing.
         */
        var isMember: Boolean = false

        /**
         * Holds the last non-null info reply; a reply with no data leaves it unchanged.
         */
        var membershipInfo: MembershipInfoApi.Bean? = null

        init {
            setContentView(R.layout.dialog_live_exclusive_member)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            confirmButton?.setText(context.getString(R.string.live_exclusive_confirm))
            closeButton?.setOnClickListener(LiveDialogClickListener(this, 3))
            confirmButton?.setOnClickListener(ClickDispatcher(this, 23))
            addOnShowListener(MessageDismissListener(this, 3))
        }

        override fun createDialog(position: Int, context: Context): BaseDialog {
            val baseDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
            // The peek height is 72% of the screen height, truncated, so a 2000 px screen peeks at
            // 1440 px.
            baseDialog.behavior.setPeekHeight((context.getResources().getDisplayMetrics().heightPixels * 0.72).toInt())
            return baseDialog
        }

        /** Subscribes to the anchor's membership; ConfirmJoinCallback handles the answer. */
        fun onConfirmClick() {
            // If the context is not an AppActivity, no request is sent.
            val activity = context as? AppActivity ?: return
            HttpRequestBuilder(activity, 1)
                .api(MembershipSubscribeApi().also { it.setAnchorId(anchorId) })
                .request(ConfirmJoinCallback(activity, this))
        }

        fun loadMembershipData() {
            // The request needs an AppActivity context; with any other context the call does
            // nothing.
            val activity = context as? AppActivity
                ?: return
            if (anchorId <= 0L) {
                ToastUtils.show(context.getString(R.string.live_exclusive_anchor_invalid))
                return
            }
            val request = HttpRequestImpl(activity, 1)
            request.setConfig(MembershipInfoApi().also { it.setAnchorId(anchorId) })
            request.request(object : HttpCallbackProxy<HttpData<MembershipInfoApi.Bean>>(activity) {
                override fun onHttpSuccess(apiResult: HttpData<MembershipInfoApi.Bean>) {
                    // A reply without data leaves all views and fields as they were.
                    val membershipInfo0 = apiResult.getData() ?: return
                    this@Builder.membershipInfo = membershipInfo0
                    val displayName = membershipInfo0.getDisplayName()
                    // An empty name keeps whatever nickname text is already shown.
                    if (displayName.length > 0) {
                        nicknameView?.setText(displayName)
                    }
                    memberCountView?.setText(membershipInfo0.getMemberCount().toString())
                    val myStatus = membershipInfo0.getMyStatus()
                    if (myStatus != null && myStatus.isMember()) {
                        val expireAt = myStatus.getExpireAt()
                        // Members get the renew label and an expiry line. The top-up button is
                        // hidden in both branches.
                        isMember = true
                        topUpButton?.setVisibility(View.GONE)
                        expireView?.let { expireText ->
                            expireText.setVisibility(View.VISIBLE)
                            var formatted = "--"
                            if (expireAt > 0L) {
                                try {
                                    // expireAt is multiplied by 1000, so it is read as seconds. A
                                    // formatting error, or a value of 0 or less, leaves the text
                                    // as "--".
                                    formatted = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(expireAt * 1000))
                                } catch (e: Exception) {
                                }
                            }
                            expireText.setText(context.getString(R.string.live_exclusive_expire_fmt, formatted))
                        }
                        confirmButton?.setText(context.getString(R.string.live_exclusive_renew))
                    } else {
                        var price = membershipInfo0.getPrice()
                        // A negative price is shown as 0.
                        if (price < 0L) {
                            price = 0L
                        }
                        isMember = false
                        topUpButton?.setVisibility(View.GONE)
                        expireView?.let { expireText ->
                            expireText.setVisibility(View.VISIBLE)
                            expireText.setText(context.getString(R.string.live_exclusive_unlock_fmt, price.toString()))
                        }
                        confirmButton?.setText(context.getString(R.string.live_exclusive_confirm))
                        // Only the non-member branch re-enables the confirm button and restores
                        // its full opacity.
                        confirmButton?.setEnabled(true)
                        confirmButton?.setAlpha(1.0f)
                    }
                }

                // A failed load changes no views and keeps the previous state.
                override fun onHttpFail(t: Throwable) {
                    super.onHttpFail(t)
                }
            })
        }
    }
}
