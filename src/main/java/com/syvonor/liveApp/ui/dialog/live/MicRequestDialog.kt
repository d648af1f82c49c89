/*
 * Shows an incoming mic connection request to the current user, naming the requester and whether
 * the link is video or voice, with both avatars and a 30-second countdown. Refuse, accept and
 * dismiss are handed to listener objects built with this dialog. Each refresh restarts the
 * countdown: it cancels the old CountdownTask and posts a new one on a main-looper handler one
 * second later.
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
import com.syvonor.liveApp.ui.activity.account.MultiCallbackRelay
import com.syvonor.liveApp.ui.activity.live.SytatoInviteArgs
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideRequestBuilder
import kotlin.jvm.internal.Ref
import action.AnimAction

class MicRequestDialog(context: Context) :
    BaseDialog.BaseDialogBuilder<MicRequestDialog>(context) {

    var requesterName = ""
    var requesterAvatarUrl = ""
    /**
     * Picks the string resource used as the type label inside the title.
     */
    var isVideo = true
    var countdownTask: CountdownTask? = null
    private val timeoutSeconds = 30
    val handler = Handler(Looper.getMainLooper())
    var host: SytatoInviteArgs? = null

    private val titleView: TextView? by bindView(R.id.tv_mic_incoming_title)
    private val requesterAvatarView: RoundedImageView? by bindView(R.id.iv_mic_incoming_requester)
    private val anchorAvatarView: RoundedImageView? by bindView(R.id.iv_mic_incoming_anchor)
    private val requesterNameView: TextView? by bindView(R.id.tv_mic_incoming_requester_name)
    private val anchorNameView: TextView? by bindView(R.id.tv_mic_incoming_anchor_name)
    val countdownView: TextView? by bindView(R.id.tv_mic_incoming_countdown)
    private val refuseButton: TextView? by bindView(R.id.btn_mic_incoming_refuse)
    private val acceptButton: TextView? by bindView(R.id.btn_mic_incoming_accept)

    init {
        setGravity(17)
        setWidth(-1)
        setHeight(-2)
        setAnimation(AnimAction.ANIM_DEFAULT)
        setContentLayout(R.layout.dialog_live_mic_request_incoming)
        setCancelable(true)
        setCanceledOnTouchOutside(false)

        refuseButton?.setOnClickListener(DialogClickListener2(this, 6))
        acceptButton?.setOnClickListener(DialogClickListener3(this, 11))
        setDismissListener(MultiCallbackRelay(this, 5))
    }

    override fun refresh() {
        val typeRes = if (isVideo) R.string.live_mic_connect_video else R.string.live_mic_connect_voice
        val typeLabel = context.getString(typeRes)
        // The title resource is formatted with the requester name and then the type label.
        titleView?.text = context.getString(R.string.live_mic_incoming_title, requesterName, typeLabel)
        requesterNameView?.text = requesterName
        // The current user fills the anchor side, both name and avatar. The !! on loadUserInfo
        // throws when nothing is cached.
        anchorNameView?.text = UserInfoCache.loadUserInfo()!!.nickname

        (Glide.with(context) as GlideRequestBuilder)
            .load(requesterAvatarUrl)
            .into(requesterAvatarView!!)

        (Glide.with(context) as GlideRequestBuilder)
            .load(UserInfoCache.loadUserInfo()!!.avatar)
            .into(anchorAvatarView!!)

        // Cancelling before posting keeps at most one CountdownTask pending on the handler when
        // refresh runs again.
        cancelCountdown()
        val remaining = Ref.IntRef()
        remaining.element = timeoutSeconds
        countdownView?.text = String.format(
            "%02d:%02d",
            remaining.element / 60,
            remaining.element % 60
        )
        // The task receives the shared IntRef, starting at 30, and this dialog; its first run
        // comes one second after refresh.
        val task = CountdownTask(1, remaining, this)
        countdownTask = task
        handler.postDelayed(task, 1000L)
        super.refresh()
    }

    /**
     * Removes the pending task from the handler if one exists and clears the field, so a call with
     * no task set, or a second call, does nothing further.
     */
    fun cancelCountdown() {
        val task = countdownTask
        if (task != null) {
            handler.removeCallbacks(task)
        }
        countdownTask = null
    }
}
