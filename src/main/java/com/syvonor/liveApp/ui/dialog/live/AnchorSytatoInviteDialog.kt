/*
 * Shows a non-cancelable invite card that the caller sets up through mode, title and coverUrl
 * before show(). show() picks the button set by mode, loads the avatar, and posts a countdown task
 * on the main-thread handler one second later, starting at 30. The task is kept in countdownTask
 * so that accepting, or a call to cancelCountdown, can remove it from the handler. Reject, cancel
 * and dismissal go through shared listener classes that receive this builder.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import base.BaseDialog
import binding.lazyBindingView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.account.MultiCallbackRelay
import kotlin.jvm.internal.Ref

/**
 * Anchor co-host invite. OUTGOING waits for the other anchor with a cancel button; INCOMING offers
 * accept (callback onShow) and refuse (callback onDismiss). When the countdown runs out the
 * callback's onCreate runs.
 */
class AnchorSytatoInviteDialog(context: Context) : BaseDialog.BaseDialogBuilder<AnchorSytatoInviteDialog>(context) {

    enum class InviteMode { INCOMING, OUTGOING }

    var mode = InviteMode.INCOMING
    var coverUrl = ""
    var title = ""
    var callback: LiveChatDialogCallback? = null
    val handler = Handler(Looper.getMainLooper())
    var countdownTask: CountdownTask? = null

    val countdownView: TextView? by lazyBindingView(R.id.tv_sytato_invite_countdown)
    private val avatarView: ImageView? by lazyBindingView(R.id.iv_sytato_invite_avatar)
    private val titleView: TextView? by lazyBindingView(R.id.tv_sytato_invite_title)
    private val nameView: TextView? by lazyBindingView(R.id.tv_sytato_invite_name)
    private val answerRow: View? by lazyBindingView(R.id.ll_sytato_invite_btn)
    private val acceptButton: View? by lazyBindingView(R.id.btn_sytato_invite_accept)
    private val rejectButton: View? by lazyBindingView(R.id.btn_sytato_invite_reject)
    private val cancelButton: View? by lazyBindingView(R.id.btn_sytato_cancel)

    /** The shown dialog, kept by the anchor screen to close an outgoing invite later. */
    val delegateDialog: BaseDialog?
        get() = dialog

    init {
        setContentView(R.layout.dialog_live_sytato_invite)
        setGravity(17)
        setWidth(-1)
        setHeight(-2)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Stops the countdown before handing over, so an expiry cannot follow an accept. dialog!!
        // assumes the button can only be tapped while the dialog is shown.
        acceptButton?.setOnClickListener {
            cancelCountdown()
            callback?.onShow(dialog!!)
        }
        rejectButton?.setOnClickListener(AnchorMoreClickListener(this, 0))
        cancelButton?.setOnClickListener(AnchorMoreClickListener(this, 1))
        setDismissListener(MultiCallbackRelay(this, 3))
    }

    override fun show() {
        val incoming = mode == InviteMode.INCOMING
        answerRow?.visibility = if (incoming) View.VISIBLE else View.GONE
        cancelButton?.visibility = if (incoming) View.GONE else View.VISIBLE
        titleView?.setText(if (incoming) R.string.live_sytato_invite_incoming else R.string.live_sytato_invite_outgoing)
        nameView?.text = title
        // An empty coverUrl becomes null, so the ?: falls back to the launcher icon.
        avatarView?.let { Glide.with(context).load(coverUrl.ifEmpty { null } ?: R.mipmap.launcher_ic).into(it) }
        // Clears any task left from an earlier show(), so showing again never leaves two
        // countdowns posted.
        cancelCountdown()
        // The count lives in a mutable IntRef handed to CountdownTask, so the task and this
        // builder share one value. It starts at 30 and the label reads "30s".
        val remaining = Ref.IntRef()
        remaining.element = TIMEOUT_SECONDS
        countdownView?.text = remaining.element.toString() + "s"
        val task = CountdownTask(0, remaining, this)
        countdownTask = task
        handler.postDelayed(task, 1000L)
        super.show()
    }

    /**
     * Removes the posted task and clears the field. With no task pending it only sets the field to
     * null again.
     */
    fun cancelCountdown() {
        countdownTask?.let { handler.removeCallbacks(it) }
        countdownTask = null
    }

    /** The dialog went away: stop the countdown so its expiry cannot fire. */
    fun onCancelled() = cancelCountdown()

    private companion object {
        const val TIMEOUT_SECONDS = 30
    }
}
