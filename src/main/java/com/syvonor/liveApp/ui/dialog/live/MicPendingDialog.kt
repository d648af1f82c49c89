/*
 * Shows a pending mic request between the current user and an anchor, with both names and avatars
 * and a 30-second countdown. Each refresh fills the views, cancels any earlier countdown and posts
 * a fresh DispatchRunnable in mode 0 on a main-looper handler. That runnable ticks the shared
 * counter once a second, rewrites countdownView and dismisses the dialog once the counter drops
 * below zero.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import base.BaseDialog
import binding.bindView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.account.AccountDismissListener
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideRequestBuilder
import kotlin.jvm.internal.Ref
import action.AnimAction

class MicPendingDialog(context: Context) :
    BaseDialog.BaseDialogBuilder<MicPendingDialog>(context) {

    var selfName = ""
    var anchorName = ""
    var anchorAvatarUrl = ""
    var requestTime = 0L
    val timeoutSeconds = 30
    /**
     * Bound to the main looper, so ticks run on the UI thread where countdownView is written.
     * DispatchRunnable reposts itself on this same handler.
     */
    val handler = Handler(Looper.getMainLooper())
    var countdownTask: DispatchRunnable? = null
    /**
     * Read by the countdown only when it expires, to clear its owner's micRequestPendingDialog;
     * null skips that step.
     */
    var callback: LiveRoomFragment.MicPendingCallback? = null

    private val selfAvatarView: RoundedImageView? by bindView(R.id.iv_mic_pending_self)
    private val anchorAvatarView: RoundedImageView? by bindView(R.id.iv_mic_pending_anchor)
    private val selfNameView: TextView? by bindView(R.id.tv_mic_pending_self_name)
    private val anchorNameView: TextView? by bindView(R.id.tv_mic_pending_anchor_name)
    val countdownView: TextView? by bindView(R.id.tv_mic_pending_countdown)
    private val cancelButton: TextView? by bindView(R.id.btn_mic_pending_cancel)

    init {
        setGravity(17)
        setWidth(-1)
        setHeight(-2)
        setAnimation(AnimAction.ANIM_DEFAULT)
        setContentLayout(R.layout.dialog_live_mic_request_pending)
        setCancelable(true)
        setCanceledOnTouchOutside(false)

        cancelButton?.setOnClickListener(DialogClickListener2(this, 7))
        setDismissListener(AccountDismissListener(this, 5))
    }

    override fun refresh() {
        // The self avatar below comes from UserInfoCache. Its !! throws when no user info is
        // cached, as does a missing avatar view.
        selfNameView?.text = selfName
        anchorNameView?.text = anchorName

        (Glide.with(context) as GlideRequestBuilder)
            .load(UserInfoCache.loadUserInfo()!!.avatar)
            .placeholder(R.mipmap.launcher_ic)
            .error(R.mipmap.launcher_ic)
            .into(selfAvatarView!!)

        (Glide.with(context) as GlideRequestBuilder)
            .load(anchorAvatarUrl)
            .placeholder(R.mipmap.launcher_ic)
            .error(R.mipmap.launcher_ic)
            .into(anchorAvatarView!!)

        // Removing the old task first keeps a single countdown running when refresh is called
        // again.
        val existing = countdownTask
        if (existing != null) {
            handler.removeCallbacks(existing)
        }
        countdownTask = null

        // A fresh IntRef each time, shared with the runnable, which decrements it. 30 shows 00:30
        // here; 75 would show 01:15.
        val remaining = Ref.IntRef()
        remaining.element = timeoutSeconds
        countdownView?.text = String.format(
            "%02d:%02d",
            remaining.element / 60,
            remaining.element % 60
        )

        val task = DispatchRunnable(0, remaining, this)
        countdownTask = task
        handler.postDelayed(task, 1000L)
        super.refresh()
    }
}
