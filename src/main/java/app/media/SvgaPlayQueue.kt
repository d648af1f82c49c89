/*
 * Plays SVGA animations one at a time from a FIFO of URLs. When nothing is current, playNext pops
 * a URL, sets currentUrl and hands the URL to a single-thread executor, which downloads the file
 * or takes it from the cache. A main-thread post then parses the file and plays it in the view
 * from svgaViewRef. Finishes, parse errors and failures call finishCurrent, which clears
 * currentUrl and starts the next URL. clearQueue bumps a generation that pending callbacks compare
 * with their captured copy, so work begun before a clear is dropped.
 */
package app.media

import timber.log.Timber
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SvgaPlayQueue(
    context: FragmentActivity,
    private val requestHost: AppCompatActivity,
    val svgaViewRef: () -> SVGAImageView?
) {

    val context: Context = context
    val handler = Handler(Looper.getMainLooper())
    /**
     * There is one worker thread, so downloads run one after another in queue order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val queue: ArrayDeque<String> = ArrayDeque()
    /**
     * This is non-null while an item is loading or playing, and enqueue starts playback only when
     * it is null.
     */
    var currentUrl: String? = null
    /**
     * Main-thread callbacks read this while it is written under the lock, so volatile makes new
     * values visible across threads.
     */
    @Volatile
    private var generation = 0
    // Touched only on the executor thread.
    private var loadGen = 0

    /**
     * After ON_DESTROY the queue is empty and the executor is stopped, so later enqueue calls only
     * add URLs that playNext never starts.
     */
    init {
        requestHost.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                clearQueue()
                executor.shutdown()
            }
        })
    }

    @Synchronized
    fun enqueue(url: String) {
        val clean = url.trim()
        if (clean.isEmpty()) return
        queue.addLast(clean)
        Timber.tag("SVGA")
        Timber.v("enqueue size=%d url=%s", queue.size, clean)
        // A URL added while another plays waits until finishCurrent pops it.
        if (currentUrl == null) playNext()
    }

    @Synchronized
    fun clearQueue() {
        queue.clear()
        currentUrl = null
        // Callbacks holding the old value now return early, so a stale download or playback
        // neither shows nor advances the queue.
        generation++
        handler.post {
            val view = svgaViewRef() ?: return@post
            hideView(view)
        }
    }

    @Synchronized
    fun playNext() {
        // An empty queue or a stopped executor ends the chain with currentUrl null, so the next
        // enqueue restarts it.
        if (queue.isEmpty() || executor.isShutdown) {
            currentUrl = null
            return
        }
        val url = queue.removeFirst()
        currentUrl = url
        // The generation is read under the lock, which ties this item to the queue state at the
        // moment it was popped.
        val gen = generation
        executor.execute {
            // The executor runs one task at a time, so load reads the value this task just wrote.
            loadGen = gen
            load(url)
        }
    }

    fun finishCurrent() {
        synchronized(this) {
            currentUrl = null
            playNext()
        }
    }

    private fun load(url: String) {
        val gen = loadGen
        // This blocks the executor thread until the download ends or times out.
        val file = downloadFile(url)
        handler.post {
            // An item left over from before clearQueue neither shows nor advances the queue.
            if (gen != generation) return@post
            val view = svgaViewRef()
            // With no view to draw into, the item is skipped and the next one starts.
            if (view == null) {
                finishCurrent()
                return@post
            }
            view.setVisibility(View.VISIBLE)
            try {
                view.stopAnimation()
                val parser = SVGAParser.shareParser()
                if (file != null) {
                    var fis: FileInputStream? = null
                    try {
                        fis = FileInputStream(file)
                        // The file's absolute path serves as the parser's cache key. The stream
                        // wrapper closes the stream on either outcome before handing off to the
                        // parse callback.
                        parser.decodeFromInputStream(
                            fis,
                            file.absolutePath,
                            SvgaStreamCallback(fis, SvgaParseCallback(url, file, view, this)),
                            true
                        )
                    } catch (e: Exception) {
                        // This covers a throw after the stream opened but before any callback
                        // could close it.
                        try {
                            fis?.close()
                        } catch (_: Exception) {
                        }
                        Timber.tag("SVGA")
                        Timber.e(e, "svga stream open failed url=%s", url)
                        hideView(view)
                        finishCurrent()
                    }
                } else {
                    // A null file means the download failed or timed out, so the item is skipped.
                    hideView(view)
                    finishCurrent()
                }
            } catch (e: Exception) {
                Timber.tag("SVGA")
                Timber.e(e, "svga tick error")
                hideView(view)
                finishCurrent()
            }
        }
    }

    /**
     * Returns a cached or freshly downloaded file, or null, and blocks the calling thread on a
     * latch until the download ends.
     */
    fun downloadFile(url: String): File? {
        val cacheDir = File(context.cacheDir, "svga_cache")
        if (!cacheDir.exists()) cacheDir.mkdirs()
        // The cache name is the URL's MD5 as 32 lower-case hex digits plus .svga. Each byte is
        // masked to 0..255 and padded, so 0x0A becomes "0a" and not "a".
        val fileName = MessageDigest.getInstance("MD5")
            .digest(url.toByteArray(Charsets.UTF_8))
            .joinToString("") { (it.toInt() and 0xFF).toString(16).padStart(2, '0') } + ".svga"
        val targetFile = File(cacheDir, fileName)
        // A non-empty file under that name is reused with no network request.
        if (targetFile.exists() && targetFile.length() > 0) return targetFile
        // Downloading into a .tmp file keeps a partial download from passing the cache check
        // above.
        val tmpFile = File(cacheDir, "$fileName.tmp")
        val latch = CountDownLatch(1)
        // This is an array so the callback object can set it. Only onDownloadSuccess marks
        // success, and only onDownloadEnd releases the latch.
        val ok = booleanArrayOf(false)
        try {
            val request = EasyHttp.download(requestHost)
            request.method(HttpMethod.GET)
            request.file(tmpFile)
            request.url(url)
            request.resumableTransfer(true)
            request.listener(object : OnDownloadListener {
                override fun onDownloadEnd(file: File) {
                    latch.countDown()
                }

                override fun onDownloadProgressChange(file: File, progress: Int) {}
                override fun onDownloadSuccess(file: File) {
                    ok[0] = true
                }

                override fun onDownloadFail(file: File, error: Throwable) {
                    Timber.tag("SVGA")
                    Timber.e(error, "svga download fail url=%s", url)
                    try {
                        file.delete()
                    } catch (_: Exception) {
                    }
                }

                override fun onDownloadStart(file: File) {}
            })
            request.start()
        } catch (e: Exception) {
            Timber.tag("SVGA")
            Timber.e(e, "svga download exception url=%s", url)
            try {
                tmpFile.delete()
            } catch (_: Exception) {
            }
            return null
        }
        // The result of await is not used. After a timeout, ok is still false unless success was
        // already reported, so the file is rejected below.
        latch.await(DOWNLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        if (!ok[0] || !tmpFile.exists() || tmpFile.length() <= 0L) {
            try {
                tmpFile.delete()
            } catch (_: Exception) {
            }
            return null
        }
        if (targetFile.exists()) targetFile.delete()
        tmpFile.renameTo(targetFile)
        // Success is judged by the target's existence and size, not by what renameTo returns.
        return if (targetFile.exists() && targetFile.length() > 0) targetFile else null
    }

    /**
     * Finishes a parse on the main thread. While its generation is current, it sets the drawable,
     * attaches a finish callback and starts the animation; a stale parse returns without touching
     * the view.
     */
    class SvgaParseCallback(
        private val url: String,
        private val file: File?,
        private val view: SVGAImageView,
        private val owner: SvgaPlayQueue
    ) : SVGAParser.ParseCompletion {
        /**
         * This is captured when load's main-thread post builds the callback, after that post has
         * passed its own generation check.
         */
        private val gen = owner.generation

        override fun onComplete(videoItem: com.opensource.svgaplayer.SVGAVideoEntity) {
            if (gen != owner.generation) return
            Timber.tag("SVGA")
            Timber.v("parse complete url=%s local=%s", url, file?.absolutePath)
            try {
                view.stopAnimation()
            } catch (_: Exception) {
            }
            val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
            view.setImageDrawable(drawable)
            view.callback = SvgaFinishCallback(owner, view)
            view.startAnimation()
        }

        override fun onError() {
            if (gen != owner.generation) return
            Timber.tag("SVGA")
            Timber.w("parse error url=%s local=%s", url, file?.absolutePath)
            hideView(view)
            owner.finishCurrent()
        }
    }

    /**
     * Closes the file stream on either outcome before passing the result on to the parse callback.
     */
    class SvgaStreamCallback(
        private val stream: FileInputStream,
        private val parseCallback: SvgaParseCallback
    ) : SVGAParser.ParseCompletion {

        override fun onComplete(videoItem: SVGAVideoEntity) {
            try {
                stream.close()
            } catch (_: Exception) {
            }
            parseCallback.onComplete(videoItem)
        }

        override fun onError() {
            try {
                stream.close()
            } catch (_: Exception) {
            }
            parseCallback.onError()
        }
    }

    /**
     * Hides the view at every finish, but advances the queue only if no clearQueue ran since
     * playback began.
     */
    private class SvgaFinishCallback(
        private val owner: SvgaPlayQueue,
        private val view: SVGAImageView
    ) : com.opensource.svgaplayer.SVGACallback {
        private val gen = owner.generation

        override fun onPause() {}
        override fun onRepeat() {}

        override fun onFinished() {
            view.stopAnimation()
            view.callback = null
            view.setVisibility(View.GONE)
            if (gen == owner.generation) owner.finishCurrent()
        }

        override fun onStep(frame: Int, percentage: Double) {}
    }

    companion object {
        private const val DOWNLOAD_TIMEOUT_SECONDS = 30L

        /**
         * Exceptions from stopAnimation are ignored, so the callback is still detached and the
         * view still hidden.
         */
        fun hideView(view: SVGAImageView) {
            try {
                view.stopAnimation()
            } catch (_: Exception) {
            }
            view.callback = null
            view.setVisibility(View.GONE)
        }

        fun resetView(view: SVGAImageView) = hideView(view)
    }
}
