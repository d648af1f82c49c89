/*
 * Applies each animation frame of a ValueAnimator to one part of a PlayerView, chosen by kind: 0
 * slides the bottom layout, 1 slides the top layout, and any other value fades both fade views
 * together. Kinds 0 and 1 expect an Int animator and the rest a Float one, and a mismatch throws
 * ClassCastException at the cast. PlayerShowRunnable uses kinds 1 and 2 with animators that start
 * at the hidden offset or at zero alpha. That makes the visibility switch fire on the first frame,
 * before the view slides or fades in.
 */
package animation

import android.animation.ValueAnimator
import android.view.View
import com.syvonor.liveApp.widget.PlayerView

class PlayerHideAnimator(
    val player: PlayerView,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val depth = animator.animatedValue as Int
                player.getBottomLayout().translationY = depth.toFloat()

                // 滑到指定位置的时候直接隐藏
                if (depth == player.getBottomLayout().height && player.getBottomLayout().visibility == View.VISIBLE) {
                    player.getBottomLayout().visibility = View.INVISIBLE
                }
            }
            1 -> {
                val depth = animator.animatedValue as Int
                player.getTopLayout().translationY = depth.toFloat()

                // 滑到指定位置的时候直接显示
                if (depth == -player.getTopLayout().height && player.getTopLayout().visibility == View.INVISIBLE) {
                    player.getTopLayout().visibility = View.VISIBLE
                }
            }
            else -> {
                val alpha = animator.animatedValue as Float
                player.getFadeView().alpha = alpha
                player.getSecondFadeView().alpha = alpha

                // 透明度为 0 的时候直接显示
                if (alpha == 0f) {
                    if (player.getFadeView().visibility == View.INVISIBLE) {
                        player.getFadeView().visibility = View.VISIBLE
                    }
                    if (player.getSecondFadeView().visibility == View.INVISIBLE) {
                        player.getSecondFadeView().visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
