/*
 * Vertical layout with two fixed banner slots that show gift messages, while extra gifts wait in
 * `pendingGifts`. Callers add to the queue and then call showNextGift, which moves the head into
 * the first free slot and re-posts itself while more remain. showGift binds the banner, slides it
 * in and schedules hideGift 3000 ms later. hideGift's end action frees the slot and pulls the next
 * queued gift, so the queue drains as slots free up. Four parallel lists, indexed by slot 0 or 1,
 * hold each slot's view, gift, handler and pending hide runnable.
 */
package com.syvonor.liveApp.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.LayoutDirection
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideRequestBuilder

/**
 * Gift message banners shown in two rows; further gifts wait in a queue until a row is free.
 */
class GiftMessageDisplayView(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * A null entry in `currentGifts` means the slot is free. All four lists are filled in step
     * during init and must stay the same length.
     */
    val bannerViews = ArrayList<View>()
    val currentGifts = ArrayList<GiftMessage?>()
    val dismissHandlers = ArrayList<Handler>()
    val dismissRunnables = ArrayList<Runnable?>()
    /**
     * Used only to re-post showNextGift. It is kept apart from the per-slot dismiss handlers, and
     * both are cleared on detach.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Pending queue for multiple gifts
    val pendingGifts = ArrayDeque<GiftMessage>()

    /**
     * Chosen by gradientType modulo the array size, so type 3 gives index 1.
     */
    private val bannerBackgrounds =
            intArrayOf(
                    R.mipmap.bg_gift_banner_cyan,
                    R.mipmap.bg_gift_banner_orange,
            )

    /**
     * `count` and `winMultiplier` are mutable. The URLs are optional and fall back to the resource
     * ids.
     */
    data class GiftMessage constructor(
            val userId: String,
            val nickname: String,
            val avatarResId: Int,
            val giftName: String,
            val giftResId: Int,
            var count: Int,
            val gradientType: Int,
            val avatarUrl: String?,
            val giftIconUrl: String?,
            /** Win multiplier: the badge with the X multiplier is shown when it is greater than 1 */
            var winMultiplier: Int,
            var luckyLevelName: String?,
            var luckyLevelColor: String?,
            var rewardDiamonds: Long,
    ) {
        // Shorthand for local-resource gifts: count 1, no URLs, multiplier 0 so the badge stays
        // hidden, and no level or reward.
        constructor(
                avatarResId: Int,
                giftResId: Int,
                gradientType: Int,
                userId: String,
                nickname: String,
                giftName: String,
        ) : this(
                userId,
                nickname,
                avatarResId,
                giftName,
                giftResId,
                1,
                gradientType,
                null,
                null,
                0,
                null,
                null,
                0L
        )
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }

    init {
        orientation = VERTICAL
        // Turns off clipping so banners moving sideways during their animations are not cut by
        // this layout's bounds.
        clipChildren = false
        clipToPadding = false

        // Create two banner slots
        for (i in 0 until 2) {
            val bannerView =
                    LayoutInflater.from(context).inflate(R.layout.item_gift_banner, this, false)
            val params =
                    LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT,
                    )
            // Only the second slot gets the 6dp gap, which is 18px at density 3.
            if (i > 0) params.topMargin = (6 * resources.displayMetrics.density).toInt()
            addView(bannerView, params)
            bannerViews.add(bannerView)
            currentGifts.add(null)
            // Each slot gets its own main-looper handler for its delayed hide.
            dismissHandlers.add(Handler(Looper.getMainLooper()))
            dismissRunnables.add(null)
        }
    }

    fun showNextGift() {
        // When no slot is free, the gift stays queued until hideGift releases a slot.
        if (pendingGifts.isEmpty()) return
        // Find first free slot
        for (i in 0 until 2) {
            if (currentGifts[i] == null) {
                showGift(i, pendingGifts.removeFirst())
                // Show the next queued gift on a later loop
                if (pendingGifts.isNotEmpty()) {
                    // Posts instead of looping. With two free slots and two queued gifts, the
                    // first shows now and the second on the next main-loop pass.
                    handler.post { showNextGift() }
                }
                return
            }
        }
    }

    fun showGift(index: Int, gift: GiftMessage) {
        // Marks the slot busy before binding so a re-entrant showNextGift skips it.
        currentGifts[index] = gift

        val bannerView = bannerViews[index]
        bannerView.visibility = VISIBLE
        bindGift(index, gift)

        val offset = resources.displayMetrics.density * 60f
        // Starts 60dp toward the end side, right in LTR and left in RTL, fully transparent, then
        // slides to 0 over 300 ms. At density 2 the offset is 120px.
        bannerView.translationX = if (bannerView.layoutDirection == LayoutDirection.RTL) -offset else offset
        bannerView.translationY = 0f
        bannerView.alpha = 0f

        bannerView
                .animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()

        scheduleHide(index)
    }

    fun scheduleHide(index: Int) {
        val runnable = Runnable { hideGift(index) }
        // The hide timer starts at show time, so each banner stays for 3000 ms, including its
        // entry animation.
        dismissHandlers[index].postDelayed(runnable, 3000)
        dismissRunnables[index] = runnable
    }

    fun bindGift(index: Int, gift: GiftMessage) {
        val bannerView = bannerViews[index]
        bannerView.findViewById<View>(R.id.root_gift_banner)?.setBackgroundResource(
                bannerBackgrounds[gift.gradientType % bannerBackgrounds.size]
        )

        val avatarView = bannerView.findViewById<RoundedImageView>(R.id.iv_avatar)
        val giftView = bannerView.findViewById<ImageView>(R.id.iv_gift)

        // A null or blank URL after trimming uses the local resource. Otherwise Glide loads the
        // URL and shows the resource while loading and on error.
        val safeAvatarUrl = gift.avatarUrl?.trim().orEmpty()
        if (safeAvatarUrl.isNotEmpty() && avatarView != null) {
            (Glide.with(avatarView) as GlideRequestBuilder)
                    .load(safeAvatarUrl)
                    .placeholder(gift.avatarResId)
                    .error(gift.avatarResId)
                    .into(avatarView)
        } else if (avatarView != null) {
            avatarView.setImageResource(gift.avatarResId)
        }

        val safeGiftIconUrl = gift.giftIconUrl?.trim().orEmpty()
        if (safeGiftIconUrl.isNotEmpty() && giftView != null) {
            (Glide.with(giftView) as GlideRequestBuilder)
                    .load(safeGiftIconUrl)
                    .placeholder(gift.giftResId)
                    .error(gift.giftResId)
                    .into(giftView)
        } else if (giftView != null) {
            giftView.setImageResource(gift.giftResId)
        }

        bannerView.findViewById<TextView>(R.id.tv_nickname)?.text = gift.nickname
        val tvAction = bannerView.findViewById<TextView>(R.id.tv_action)
        tvAction?.text = "送出 ${gift.giftName}"

        // A count of 5 is displayed as "X5".
        bannerView.findViewById<TextView>(R.id.tv_count)?.text = "X${gift.count}"

        // Win multiplier badge
        val flWinBadge = bannerView.findViewById<View>(R.id.fl_win_badge)
        val tvMultiplier = bannerView.findViewById<TextView>(R.id.tv_win_multiplier)
        val multiplier = gift.winMultiplier
        // The badge is shown only for multipliers above 1. Values of 1 or less hide it and clear
        // its text.
        if (multiplier > 1) {
            flWinBadge?.visibility = VISIBLE
            tvMultiplier?.text = "X${multiplier}"
        } else {
            flWinBadge?.visibility = GONE
            tvMultiplier?.text = ""
        }
    }

    private fun hideGift(index: Int) {
        val bannerView = bannerViews[index]
        val offset = resources.displayMetrics.density * 80f
        // Exits 80dp toward the start side, the opposite of the entry side, while fading out.
        val slideDirection = if (bannerView.layoutDirection == LayoutDirection.RTL) offset else -offset
        bannerView
                .animate()
                .translationX(slideDirection)
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    // Runs after the exit animation. It frees the slot and its runnable, then
                    // immediately tries to fill the slot from the queue.
                    bannerView.visibility = GONE
                    currentGifts[index] = null
                    dismissRunnables[index] = null
                    showNextGift()
                }
                .start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for (i in 0 until 2) {
            // Drops every pending hide and queue-advance callback so none run after the view
            // leaves the window.
            dismissHandlers[i].removeCallbacksAndMessages(null)
        }
        handler.removeCallbacksAndMessages(null)
    }
}
