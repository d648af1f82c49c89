/*
 * Sends an animation URL to a player based on the extension found anywhere in its trimmed,
 * lower-cased text. MP4 and unrecognised URLs go to the VAP queue and SVGA goes to the SVGA queue.
 * A GIF is drawn straight into an ImageView through Glide and hidden after four seconds.
 */
package app.media

import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions

object AnimPlaybackRouter {
    fun play(
        url: String,
        vapPlayer: VapPlayQueue,
        svgaPlayer: SvgaPlayQueue,
        imageAnim: ImageView? = null,
        handler: Handler? = null
    ) {
        val cleanUrl = url.trim()
        if (cleanUrl.isEmpty()) return
        val lc = cleanUrl.lowercase()
        // Branches are tested in order, so "clip.svga?f=.mp4" matches the .mp4 case first and goes
        // to the VAP queue.
        when {
            lc.contains(".mp4") -> {
                vapPlayer.enqueue(cleanUrl)
            }
            lc.contains(".svga") -> {
                svgaPlayer.enqueue(cleanUrl)
            }
            lc.contains(".gif") -> {
                // Without both an ImageView and a Handler, a GIF URL is ignored.
                if (imageAnim != null && handler != null) {
                    // Removing every pending post on this handler cancels an earlier GIF's hide,
                    // so each new GIF gets a full four seconds.
                    handler.removeCallbacksAndMessages(null)
                    imageAnim.visibility = View.VISIBLE

                    Glide.with(imageAnim)
                        .`as`(GifDrawable::class.java)
                        .apply(RequestOptions.decodeTypeOf(GifDrawable::class.java).lock())
                        .load(cleanUrl)
                        .into(imageAnim)

                    // The hide also clears the Glide request on the view.
                    handler.postDelayed({
                        imageAnim.visibility = View.GONE
                        Glide.with(imageAnim).clear(imageAnim)
                    }, 4_000)
                }
            }
            else -> {
                vapPlayer.enqueue(cleanUrl)
            }
        }
    }
}
