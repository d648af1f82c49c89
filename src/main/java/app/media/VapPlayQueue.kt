/*
 * Plays VAP MP4 animations one at a time, using the same queue, single-thread executor, URL-hashed
 * cache and generation check as the SVGA queue. Each playback also gets its own AtomicBoolean. The
 * complete, destroy and failure callbacks all go through finishPlayback, which advances the queue
 * only for the first of them. clearQueue sets the active flag, so a cleared playback never
 * advances. Every read and write of generation happens under the instance lock.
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
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import java.io.File
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class VapPlayQueue(
    context: FragmentActivity,
    private val requestHost: AppCompatActivity,
    val animViewRef: () -> AnimView?
) {

    private val context: Context = context
    val handler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()
    private val queue: ArrayDeque<String> = ArrayDeque()
    var currentUrl: String? = null

    // Bumped by clearQueue so that an item started before the clear no longer advances the queue.
    private var generation = 0
    // Written on the executor thread just before each load runs.
    private var loadGeneration = 0
    /**
     * This is the completion flag of the playback now on screen, and null when none is registered.
     */
    private var activeCompleted: AtomicBoolean? = null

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
        Timber.tag("VAP")
        Timber.v("enqueue size=%d url=%s", queue.size, clean)
        if (currentUrl == null) playNext()
    }

    @Synchronized
    fun clearQueue() {
        queue.clear()
        currentUrl = null
        generation++
        activeCompleted?.set(true)
        activeCompleted = null
        handler.post {
            val view = animViewRef() ?: return@post
            // The view is stopped on the main thread, where every view call in this class runs.
            view.stopPlay()
            view.setVisibility(View.GONE)
        }
    }

    @Synchronized
    fun playNext() {
        // An empty queue or a stopped executor ends the chain, and the next enqueue restarts it
        // because currentUrl is null.
        if (queue.isEmpty() || executor.isShutdown) {
            currentUrl = null
            return
        }
        val url = queue.removeFirst()
        currentUrl = url
        // This is captured under the lock, so the task carries the generation that was current
        // when its URL was popped.
        val gen = generation
        executor.execute {
            loadGeneration = gen
            load(url)
        }
    }

    private fun finishCurrent() {
        synchronized(this) {
            currentUrl = null
            playNext()
        }
    }

    /**
     * Advances only if no clearQueue ran since this item was popped; the failure paths in load use
     * it.
     */
    private fun finishIfCurrent(gen: Int) {
        synchronized(this) {
            if (gen == generation) finishCurrent()
        }
    }

    private fun load(url: String) {
        val gen = loadGeneration
        // This blocks the executor thread until the download ends or times out, so loads never
        // overlap.
        val file = downloadFile(url)
        handler.post {
            // The item was cleared while it was downloading, so it neither shows nor advances.
            if (synchronized(this) { gen != generation }) return@post
            val view = animViewRef()
            if (view == null) {
                finishIfCurrent(gen)
                return@post
            }
            // A null file means the download failed or timed out, and the item is skipped.
            if (file == null) {
                view.setVisibility(View.GONE)
                finishIfCurrent(gen)
                return@post
            }
            view.setVisibility(View.VISIBLE)
            try {
                val completed = AtomicBoolean(false)
                synchronized(this) {
                    // If a clear slipped in after the check above, the flag starts as true, so
                    // this playback's callbacks cannot advance the new queue.
                    if (gen == generation) activeCompleted = completed else completed.set(true)
                }
                view.setAnimListener(
                    object : IAnimListener {
                        override fun onVideoStart() {}

                        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}
                        // Complete and destroy can both arrive for one playback, and the shared
                        // flag lets only the first one advance.
                        override fun onVideoComplete() {
                            finishPlayback(completed, view)
                        }

                        override fun onVideoDestroy() {
                            finishPlayback(completed, view)
                        }

                        override fun onFailed(type: Int, message: String?) {
                            Timber.tag("VAP")
                            Timber.w(
                                "play failed type=%d msg=%s url=%s",
                                type,
                                message,
                                url
                            )
                            finishPlayback(completed, view)
                        }
                    }
                )
                view.startPlay(file)
            } catch (e: Exception) {
                Timber.tag("VAP")
                Timber.e(e, "vap tick error")
                // If setup or startPlay throws, the view is stopped and hidden here and the queue
                // advances if the item is still current.
                try {
                    view.stopPlay()
                } catch (_: Exception) {
                }
                view.setVisibility(View.GONE)
                finishIfCurrent(gen)
            }
        }
    }

    // Runs once per playback, however many end callbacks arrive.
    private fun finishPlayback(completed: AtomicBoolean, view: AnimView) {
        // Posting moves the check to the main thread, and compareAndSet lets only the first caller
        // hide the view and call finishCurrent.
        handler.post {
            synchronized(this) {
                if (!completed.compareAndSet(false, true)) return@post
                view.setVisibility(View.GONE)
                finishCurrent()
            }
        }
    }

    /**
     * Uses the same cache scheme as the SVGA queue, but under vap_cache with .mp4 names: the URL's
     * MD5 in hex, a .tmp download and a latch released by onDownloadEnd.
     */
    fun downloadFile(url: String): File? {
        val cacheDir = File(context.cacheDir, "vap_cache")
        if (!cacheDir.exists()) cacheDir.mkdirs()
        val fileName = MessageDigest.getInstance("MD5")
            .digest(url.toByteArray(Charsets.UTF_8))
            .joinToString("") { (it.toInt() and 0xFF).toString(16).padStart(2, '0') } + ".mp4"
        val targetFile = File(cacheDir, fileName)
        // On a cache hit, the non-empty file is reused with no request.
        if (targetFile.exists() && targetFile.length() > 0) return targetFile
        val tmpFile = File(cacheDir, "$fileName.tmp")
        val latch = CountDownLatch(1)
        // Only onDownloadSuccess sets this, and only onDownloadEnd releases the latch.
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

                // This only logs and deletes, so ok stays false and the tmp file is rejected after
                // the latch.
                override fun onDownloadFail(file: File, error: Throwable) {
                    Timber.tag("VAP")
                    Timber.e(error, "vap download fail url=%s", url)
                    try {
                        file.delete()
                    } catch (_: Exception) {
                    }
                }

                override fun onDownloadStart(file: File) {}
            })
            request.start()
        } catch (e: Exception) {
            Timber.tag("VAP")
            Timber.e(e, "vap download exception url=%s", url)
            try {
                tmpFile.delete()
            } catch (_: Exception) {
            }
            return null
        }
        // A timeout leaves ok false unless success was already reported, so the check below
        // returns null.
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
        // Success is judged by the target's existence and size, not by the result of renameTo.
        return if (targetFile.exists() && targetFile.length() > 0) targetFile else null
    }

    companion object {
        /**
         * This is the longest wait for a download before the item is treated as failed.
         */
        private const val DOWNLOAD_TIMEOUT_SECONDS = 30L
    }
}
