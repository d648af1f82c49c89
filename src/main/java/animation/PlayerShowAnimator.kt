/*
 * Handles animation frames like PlayerHideAnimator with the kinds rearranged: 0 fades both fade
 * views and makes them invisible once alpha is exactly 0, 1 slides the bottom layout, and any
 * other kind slides the top layout and hides it at minus its height.
 */
package animation

import android.animation.ValueAnimator
import android.view.View
import com.syvonor.liveApp.widget.PlayerView

class PlayerShowAnimator(
    val player: PlayerView,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val alpha = animator.animatedValue as Float
                player.getFadeView().alpha = alpha
                player.getSecondFadeView().alpha = alpha

                // 透明度为零时直接隐藏视图
                if (alpha == 0f) {
                    if (player.getFadeView().visibility == View.VISIBLE) {
                        player.getFadeView().visibility = View.INVISIBLE
                    }
                    if (player.getSecondFadeView().visibility == View.VISIBLE) {
                        player.getSecondFadeView().visibility = View.INVISIBLE
                    }
                }
            }
            1 -> {
                val depth = animator.animatedValue as Int
                player.getBottomLayout().translationY = depth.toFloat()

                // 滑到指定位置的时候直接显示
                if (depth == player.getBottomLayout().height && player.getBottomLayout().visibility == View.INVISIBLE) {
                    player.getBottomLayout().visibility = View.VISIBLE
                }
            }
            else -> {
                val depth = animator.animatedValue as Int
                player.getTopLayout().translationY = depth.toFloat()

                // 滑到指定位置的时候直接隐藏
                if (depth == -player.getTopLayout().height && player.getTopLayout().visibility == View.VISIBLE) {
                    player.getTopLayout().visibility = View.INVISIBLE
                }
            }
        }
    }
}
