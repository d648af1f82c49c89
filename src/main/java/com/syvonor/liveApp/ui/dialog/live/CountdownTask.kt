/*
 * The runnable reschedules itself to drive three dialog countdowns, and also runs one-shot jobs.
 * For kinds 0-2 the caller owns the Ref.IntRef counter and shares it with the task. Each run
 * subtracts one, shows the new value and posts itself again after 1000 ms on the dialog's handler.
 * When the counter goes below zero the task stops reposting, runs any expiry hook and dismisses
 * the dialog. To stop it early, the task must be removed from that handler.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.graphics.Typeface
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import androidx.core.provider.FontsContractCompat
import kotlin.jvm.internal.Ref

// Shared runnable: kinds 0-2 tick a dialog countdown once per second, 3 applies an SVGA video, else delivers a font.
class CountdownTask(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val dialog = argument as AnchorSytatoInviteDialog
                val seconds = target as Ref.IntRef
                // Decrements before displaying, so a counter that starts at 10 first shows "9s",
                // and expiry comes one tick after "0s" is shown.
                --seconds.element
                if (seconds.element < 0) {
                    // On expiry the invite callback's onCreate fires before the dialog is
                    // dismissed.
                    dialog.callback?.onCreate()
                    dialog.dismiss()
                } else {
                    val text = seconds.element.toString() + "s"
                    dialog.countdownView?.text = text
                    dialog.handler.postDelayed(this, 1000L)
                }
            }
            1 -> {
                val dialog = argument as MicRequestDialog
                val seconds = target as Ref.IntRef
                --seconds.element
                if (seconds.element < 0) {
                    dialog.dismiss()
                } else {
                    // Formats as mm:ss, e.g. 125 seconds gives 125/60 = 2 and 125%60 = 5, so
                    // "02:05".
                    val minutes = seconds.element / 60
                    val restSeconds = seconds.element % 60
                    val text = String.format("%02d:%02d", minutes, restSeconds)
                    dialog.countdownView?.text = text
                    dialog.handler.postDelayed(this, 1000L)
                }
            }
            2 -> {
                val dialog = argument as PkStateDialog
                val seconds = target as Ref.IntRef
                --seconds.element
                if (seconds.element < 0) {
                    // On expiry the PK dialog's listener gets onShow before the dialog is
                    // dismissed.
                    dialog.listener?.onShow()
                    dialog.dismiss()
                } else {
                    val text = seconds.element.toString() + "s"
                    dialog.countdownView?.text = text
                    dialog.handler.postDelayed(this, 1000L)
                }
            }
            3 -> {
                val item = argument as SVGAVideoEntity
                val image = target as SVGAImageView
                // The view's anti-alias setting is copied onto the video entity before it is
                // wrapped in a drawable.
                item.antiAlias = image.antiAlias
                val drawable = SVGADynamicEntity()
                if (item == null) {
                    image.setImageDrawable(null)
                } else {
                    val svgaDrawable = SVGADrawable(item, drawable)
                    svgaDrawable.cleared = true
                    image.setImageDrawable(svgaDrawable)
                }
                // The scale type is copied only when image.getSVGADrawable() returns non-null, and
                // startAnimation runs only when autoPlay is set.
                val key = image.getSVGADrawable()
                key?.scaleType = image.scaleType
                if (image.autoPlay) {
                    image.startAnimation()
                }
            }
            else -> {
                // The font branch expects a nullable callback in target and a Typeface in
                // argument.
                val callback = target as FontsContractCompat.FontRequestCallback?
                val typeface = argument as Typeface
                // Nothing happens when there is no callback.
                callback?.onTypefaceRetrieved(typeface)
            }
        }
    }
}
