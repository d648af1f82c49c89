/*
 * Shows a non-cancelable PK card in one of three states, set through state before refreshData().
 * refreshData() toggles the views for that state, restarts a countdown task on the main-thread
 * handler and shows the dialog if it is not yet showing. So it serves both to open the dialog and
 * to switch its state in place. Refuse and cancel share one click-listener kind and accept uses
 * another; all of them receive this builder.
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
 * PK state dialog: an invite to accept or refuse, or the wait for the peer (or a random match)
 * with a cancel button. A countdown closes it; on expiry the listener's onShow runs.
 */
class PkStateDialog(context: Context) : BaseDialog.BaseDialogBuilder<PkStateDialog>(context) {

    var state = PkInviteType.INVITE
    var peerName = ""
    var avatarUrl = ""
    /**
     * Renamed on the JVM so the property setter does not clash with setListener below, which takes
     * the same type.
     */
    @set:JvmName("assignListener")
    var listener: LiveDialogListener? = null
    val handler = Handler(Looper.getMainLooper())
    var countdownTask: CountdownTask? = null

    val countdownView: TextView? by lazyBindingView(R.id.tv_pk_countdown)
    private val avatarView: ImageView? by lazyBindingView(R.id.iv_pk_avatar)
    private val inviteText: TextView? by lazyBindingView(R.id.tv_pk_state_invite)
    private val waitingText: TextView? by lazyBindingView(R.id.tv_pk_state_waiting)
    private val randomText: TextView? by lazyBindingView(R.id.tv_pk_state_random)
    private val inviteActions: View? by lazyBindingView(R.id.layout_pk_invite_actions)
    private val acceptButton: View? by lazyBindingView(R.id.btn_pk_accept)
    private val refuseButton: View? by lazyBindingView(R.id.btn_pk_refuse)
    private val cancelButton: View? by lazyBindingView(R.id.btn_pk_cancel_single)

    init {
        setContentView(R.layout.dialog_live_pk_state)
        setGravity(17)
        setWidth(-1)
        setHeight(-2)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        refuseButton?.setOnClickListener(GoldenEggDialogClickListener(this, 0))
        cancelButton?.setOnClickListener(GoldenEggDialogClickListener(this, 0))
        acceptButton?.setOnClickListener(GoldenEggDialogClickListener(this, 1))
        setDismissListener(MultiCallbackRelay(this, 6))
    }

    fun setListener(listener: LiveDialogListener) {
        this.listener = listener
    }

    /** Shows the texts for [state], restarts the countdown and shows the dialog. */
    override fun refreshData() {
        // INVITE shows the invite text and the accept/refuse row, counting from 15.
        // WAITING_PEER_AGREE shows the waiting text and the cancel button, counting from 30.
        // RANDOM_MATCHING shows only the random text and the cancel button, also counting from 30.
        val invite = state == PkInviteType.INVITE
        inviteText?.visibility = if (invite) View.VISIBLE else View.GONE
        waitingText?.visibility = if (state == PkInviteType.WAITING_PEER_AGREE) View.VISIBLE else View.GONE
        randomText?.visibility = if (state == PkInviteType.RANDOM_MATCHING) View.VISIBLE else View.GONE
        inviteActions?.visibility = if (invite) View.VISIBLE else View.GONE
        cancelButton?.visibility = if (invite) View.GONE else View.VISIBLE
        // The name goes into both texts whatever the state; only the visible one is seen.
        inviteText?.text = peerName
        waitingText?.text = peerName
        avatarView?.let { Glide.with(context).load(avatarUrl.ifEmpty { null } ?: R.mipmap.launcher_ic).into(it) }

        // Removing the previous task first means a state switch restarts the count at full value
        // instead of running two countdowns.
        cancelCountdown()
        val remaining = Ref.IntRef()
        remaining.element = if (invite) INVITE_SECONDS else WAIT_SECONDS
        countdownView?.text = remaining.element.toString() + "s"
        val task = CountdownTask(2, remaining, this)
        countdownTask = task
        handler.postDelayed(task, 1000L)
        super.refreshData()
        // Shown only when not already visible, so refreshing an open dialog just updates it.
        if (!isShowing()) show()
    }

    fun cancelCountdown() {
        countdownTask?.let { handler.removeCallbacks(it) }
        countdownTask = null
    }

    private companion object {
        const val INVITE_SECONDS = 15
        const val WAIT_SECONDS = 30
    }
}
