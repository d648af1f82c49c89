/*
 * Runnable acting on a PlayerView: kind 0 hides the overlay layout, and any other kind plays the
 * controller entrance. The entrance starts three independent 500 ms animators at once, sliding the
 * top layout down from minus its height, the bottom layout up from its height, and fading the fade
 * views from 0 to 1.
 */
package animation

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.syvonor.liveApp.widget.PlayerView

class PlayerShowRunnable(
    val player: PlayerView,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // Reading value from the Lazy builds the overlay if it has not been created yet.
            0 -> {
                (player.overlayLayout as Lazy<ViewGroup>).value.setVisibility(View.GONE)
            }
            else -> {
                // 执行入场动画
                if (!player.controllerShowing && player.controllerEnabled && !player.controllerShowing) {
                    // controllerShowing is set before the animators start, so another run during
                    // the entrance skips the block.
                    player.controllerShowing = true
                    // 显示控制布局
                    var animator = ValueAnimator.ofInt(-player.getTopLayout().height, 0)
                    animator.setDuration(500)
                    animator.addUpdateListener(PlayerHideAnimator(player, 1))
                    animator.start()

                    // 从底部滑上来
                    animator = ValueAnimator.ofInt(player.getBottomLayout().height, 0)
                    animator.setDuration(500)
                    animator.addUpdateListener(PlayerShowAnimator(player, 1))
                    animator.start()

                    // 淡入显示
                    animator = ValueAnimator.ofFloat(0f, 1f)
                    animator.setDuration(500)
                    animator.addUpdateListener(PlayerHideAnimator(player, 2))
                    animator.start()
                }
            }
        }
    }
}
