// Stand-in for SVGAPlayer (not served): the parser. The renderer is a host: the stand-in reads the
// data on a worker thread and reports, on the main thread, a (frameless) animation when data came
// and an error when none did.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.InputStream
import java.net.URL
import java.util.concurrent.Executors

class SVGAParser(context: Context?) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun decodeFromInputStream(
        inputStream: InputStream,
        cacheKey: String,
        callback: ParseCompletion?,
        closeInputStream: Boolean
    ) {
        worker.execute {
            val read = try {
                inputStream.readBytes().isNotEmpty()
            } catch (e: Exception) {
                false
            } finally {
                if (closeInputStream) runCatching { inputStream.close() }
            }
            deliver(read, callback)
        }
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        worker.execute {
            val read = try {
                url.openStream().use { it.readBytes().isNotEmpty() }
            } catch (e: Exception) {
                false
            }
            deliver(read, callback)
        }
    }

    private fun deliver(read: Boolean, callback: ParseCompletion?) {
        main.post {
            if (read) callback?.onComplete(SVGAVideoEntity()) else callback?.onError()
        }
    }

    companion object {
        private val worker = Executors.newSingleThreadExecutor()
        private val main = Handler(Looper.getMainLooper())
        private val shared = SVGAParser(null)

        @JvmStatic
        fun shareParser(): SVGAParser = shared
    }
}
