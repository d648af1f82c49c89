// Stand-in for VAP (Tencent animplayer, not served; decodes video natively): the animation view.
// The renderer is a host: the stand-in draws nothing. A file that is missing or empty fails; any
// other plays for PLAY_MS and completes. Stopping a playing view reports onVideoDestroy.
package com.tencent.qgame.animplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.File

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var listener: IAnimListener? = null
    private var playing = false
    private val main = Handler(Looper.getMainLooper())
    private val complete = Runnable {
        if (playing) {
            playing = false
            listener?.onVideoComplete()
        }
    }

    fun setAnimListener(listener: IAnimListener?) {
        this.listener = listener
    }

    fun startPlay(file: File) {
        main.removeCallbacks(complete)
        if (!file.isFile || file.length() == 0L) {
            playing = false
            main.post { listener?.onFailed(ERROR_TYPE_FILE, "file not readable: ${file.path}") }
            return
        }
        playing = true
        main.post { listener?.onVideoStart() }
        main.postDelayed(complete, PLAY_MS)
    }

    fun stopPlay() {
        main.removeCallbacks(complete)
        if (playing) {
            playing = false
            listener?.onVideoDestroy()
        }
    }

    companion object {
        const val PLAY_MS = 1000L
        const val ERROR_TYPE_FILE = 10007
    }
}
