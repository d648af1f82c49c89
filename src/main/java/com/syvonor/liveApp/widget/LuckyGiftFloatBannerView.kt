package com.syvonor.liveApp.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.action.ActionRunnable
import app.sytato.LuckyGiftFloatPayload
import app.worker.TaskRunnable
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R

/**
 * Lucky-gift win banner that floats across the room: wins queue up and show one at a time, each
 * sliding in from the right, staying a few seconds, then sliding out.
 */
class LuckyGiftFloatBannerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /** The win being shown; null while the banner is free. */
    var currentGift: LuckyGiftFloatPayload? = null

    private val pending = ArrayDeque<LuckyGiftFloatPayload>()
    private val handler = Handler(Looper.getMainLooper())
    private val avatarView: ImageView
    private val messageView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_lucky_gift_float_banner, this, true)
        avatarView = findViewById(R.id.iv_lucky_gift_avatar)
        messageView = findViewById(R.id.tv_lucky_gift_message)
        visibility = INVISIBLE
    }

    fun enqueue(payload: LuckyGiftFloatPayload) {
        pending.addLast(payload)
        if (currentGift == null) showNext()
    }

    /** Shows the next queued win, if the banner is free. */
    fun showNext() {
        if (currentGift != null) return
        val next = pending.removeFirstOrNull() ?: return
        currentGift = next
        messageView.text = next.nickname + " " + next.giftName + " x" + next.multiple +
            (if (next.rewardDiamonds > 0L) " +" + next.rewardDiamonds else "")
        Glide.with(avatarView).load(next.avatarUrl ?: R.mipmap.launcher_ic).into(avatarView)
        handler.post(TaskRunnable(this, 29))
    }

    /** Slides the current win in from the right edge, then schedules its exit. */
    fun slideIn() {
        val distance = (parent as? android.view.View)?.width?.toFloat() ?: resources.displayMetrics.widthPixels.toFloat()
        translationX = distance
        visibility = VISIBLE
        animate().translationX(0f).setDuration(400L).withEndAction {
            handler.postDelayed({ slideOut() }, SHOW_MS)
        }.start()
    }

    private fun slideOut() {
        animate().translationX(-width.toFloat()).setDuration(400L).withEndAction(ActionRunnable(this as Any?, 28)).start()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        animate().cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val SHOW_MS = 3000L
    }
}
