/*
 * FrameLayout that watches horizontal swipes over its children to toggle a clear-screen mode and
 * reports taps while that mode is on. onInterceptTouchEvent records the down point and takes the
 * gesture from the children once horizontal movement dominates, or at once when `screenCleared` is
 * true. onTouchEvent then fires `swipeListener` at most once per gesture, after the swipe passes
 * `swipeThreshold`. `screenCleared` is never changed here, so the owner must update it after the
 * callback.
 */
package com.syvonor.liveApp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.syvonor.liveApp.ui.fragment.live.LiveRoomAltSupplier
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFunction

class ClearScreenFrameLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /** 切换屏幕状态的回调（+1 = 进入干净屏，-1 = 退出干净屏） */
    var swipeListener: LiveRoomFunction? = null

    /** 干净屏状态下点击（非滑动）时的回调 */
    var clearScreenCallback: LiveRoomAltSupplier? = null

    /** 是否处于干净屏状态 */
    var screenCleared: Boolean = false

    /**
     * Per-gesture state shared by both touch methods: the down point, whether a gesture is being
     * followed, and whether it has already triggered.
     */
    private var downX = 0f
    private var downY = 0f
    private var tracking = false
    private var swiped = false

    /**
     * With a system slop of 24px, the trigger threshold is 4 × 24 = 96px.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    // 滑动距离触发阈值：只有滑够了才算切换，防止误判
    private val swipeThreshold = touchSlop * 4

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                tracking = true
                // Resets per gesture so a previous swipe cannot suppress the next one.
                swiped = false
                // 干净屏状态下，拦截所有事件给自身处理
                if (screenCleared) return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!tracking) return false
                val absDx = ev.x - downX
                val absDy = ev.y - downY
                // 水平位移超过 touchSlop 且大于垂直位移的 1.2 倍 → 拦截
                if (Math.abs(absDx) > touchSlop &&
                    Math.abs(absDx) > Math.abs(absDy) * 1.2f
                ) return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracking = false
            }
        }
        // Otherwise falls back to the default, which leaves events with the children.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (!tracking) return true
                if (swiped) return true // 已触发，不再重复
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Below the threshold or too vertical, the event is still consumed but nothing
                // triggers yet.
                if (Math.abs(dx) < swipeThreshold ||
                    Math.abs(dx) <= Math.abs(dy) * 1.2f
                ) return true
                // 触发切换
                swiped = true
                val dir = if (dx > 0) 1 else -1 // 向右=+1 进入干净屏, 向左=-1 退出干净屏
                // Only a right swipe while not cleared sends +1, and only a left swipe while
                // cleared sends -1. A swipe in the other direction is consumed with no callback.
                if (dir > 0 && !screenCleared) {
                    swipeListener?.invoke(1)
                } else if (dir < 0 && screenCleared) {
                    swipeListener?.invoke(-1)
                }
                return true // 消费事件
            }
            MotionEvent.ACTION_UP -> {
                // 捕获状态在重置前快照
                val wasCleared = screenCleared
                val wasSwiped = swiped
                // 干净屏状态下的点击（非滑动）
                if (!wasSwiped && wasCleared) {
                    clearScreenCallback?.invoke()
                }
                tracking = false
                swiped = false
                return wasSwiped || wasCleared
            }
            MotionEvent.ACTION_CANCEL -> {
                tracking = false
                swiped = false
                return false
            }
        }
        // On ACTION_DOWN and other actions, returning `tracking` claims the stream, so later MOVE
        // and UP events reach this view when no child consumed the down.
        return tracking
    }

    // 点击始终视为已处理
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

}
