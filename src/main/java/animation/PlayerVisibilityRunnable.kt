/*
 * Runnable acting on a PlayerView: kind 0 hides the controller and shows the overlay layout, and
 * any other kind hides the controller only when it is enabled and currently showing.
 */
package animation

import android.view.View
import android.view.ViewGroup
import com.syvonor.liveApp.widget.PlayerView

class PlayerVisibilityRunnable(
    val player: PlayerView,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                player.hideController()
                (player.overlayLayout as Lazy<ViewGroup>).value.setVisibility(View.VISIBLE)
            }
            else -> {
                if (player.controllerEnabled && player.controllerShowing) {
                    // 执行出场动画
                    player.hideController()
                }
            }
        }
    }
}
