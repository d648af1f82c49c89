/*
 * Runs one of several callbacks chosen by the code in b, casting c, d and e to the types that case
 * needs; an unknown code does nothing. The cases start an SVGA animation from a cached file or a
 * URL, finish a VAP animation and move its queue on, report an upload result, forward a PK socket
 * message, open a group chat before confirming, hand a loaded room list to its fragment, and drop
 * a pending game item. A wrong type in any slot fails with a ClassCastException when run()
 * executes, not at construction.
 */
package androidx.camera.core.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.manager.UploadHelper
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.dialog.live.ConfirmClickAction
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment
import com.syvonor.liveApp.ui.live.LiveRoomGameLauncher
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity
import com.tencent.qgame.animplayer.AnimView
import java.io.File
import java.io.FileInputStream
import java.net.URL
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import app.media.SvgaPlayQueue
import app.media.VapPlayQueue
import app.sytato.LiveRoomWsMessage
import model.RoomData
import org.json.JSONObject

/**
 * Runs one of several tasks, chosen by [b], on the three arguments [c], [d] and [e].
 */
class a_2(@JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?, @JvmField val b: Int) :
    Runnable {

    /**
     * Fixes b at 5 and ignores obj, so run() sees the listener in c and the two strings in d and
     * e.
     */
    constructor(c1: UploadHelper.UploadListener?, d1: String?, e1: String?, obj: JSONObject?) : this(c1, d1, e1, 5)

    /**
     * The arguments are stored in a different order than they are passed: the entry goes into d
     * and the list into e, which is how case 8 reads them.
     */
    constructor(c1: LiveRoomFragment?, e1: List<*>?, d1: RoomData.Entry?) : this(c1, d1, e1, 8)

    override fun run() {
        when (b) {
            3 -> {
                val svgaPlayQueue = c as SvgaPlayQueue
                val tempFile = d as File?
                val url = e as String?
                val view: SVGAImageView? = svgaPlayQueue.svgaViewRef.invoke()
                // With no view to draw on, the queue is told the current item is finished so it
                // does not wait on it.
                if (view == null) {
                    svgaPlayQueue.finishCurrent()
                } else {
                    try {
                        view.visibility = View.VISIBLE
                        view.loops = 1
                        val parser = com.opensource.svgaplayer.SVGAParser(svgaPlayQueue.context)
                        val parseCallback = SvgaPlayQueue.SvgaParseCallback(url.orEmpty(), tempFile, view, svgaPlayQueue)
                        // A cached file is used only when it exists and is non-empty; otherwise
                        // the animation is decoded from url, and a null url makes URL() throw,
                        // which lands in the catch below.
                        if (tempFile != null && tempFile.exists() && tempFile.length() > 0L) {
                            val stream = FileInputStream(tempFile)
                            parser.decodeFromInputStream(stream, tempFile.name, SvgaPlayQueue.SvgaStreamCallback(stream, parseCallback), false)
                        } else {
                            parser.decodeFromURL(URL(url), parseCallback)
                        }
                    } catch (e: Exception) {
                        val logger = timber.log.Timber.Forest
                        logger.tag("SVGA")
                        logger.e(e, "svga play failed url=%s local=%s", url, tempFile?.absolutePath)
                        // On any failure the view is reset and the queue is told the item is
                        // finished, the same as when there is no view.
                        SvgaPlayQueue.resetView(view)
                        svgaPlayQueue.finishCurrent()
                    }
                }
            }
            4 -> {
                val completed = c as AtomicBoolean
                val animView = d as AnimView
                val queue = e as VapPlayQueue
                // The flag lets this completion run only once, even if several paths post it with
                // the same AtomicBoolean.
                if (completed.compareAndSet(false, true)) {
                    try {
                        animView.visibility = View.GONE
                        animView.setAnimListener(null)
                    } catch (_: Exception) { }
                    // Errors while hiding the view are swallowed so that clearing currentUrl and
                    // playNext still run, inside the queue's own lock.
                    synchronized(queue) {
                        queue.currentUrl = null
                        queue.playNext()
                    }
                }
            }
            5 -> {
                val listener = c as UploadHelper.UploadListener
                // Both strings are cast to non-null types, so a null in d or e throws a
                // NullPointerException before the listener is called.
                listener.onUploadSuccess(d as String, e as String)
            }
            6 -> {
                AnchorLiveActivity.onPkWsMessage(
                    c as AnchorLiveActivity,
                    d as String,
                    e as LiveRoomWsMessage
                )
            }
            7 -> {
                val context: Context = c as AppActivity
                val groupId = d as String?
                val callback = e as ConfirmClickAction
                val intent = Intent(context, TUIGroupChatActivity::class.java).apply {
                    putExtra("chatType", 2)
                    putExtra("chatId", groupId)
                }
                context.startActivity(intent)
                // The callback runs right after startActivity returns, not after the chat screen
                // opens.
                callback.invoke()
            }
            8 -> {
                val list = e as List<*>?
                LiveRoomFragment.onListLoaded(c as LiveRoomFragment, list, d as RoomData.Entry)
            }
            9 -> {
                val launcher = c as LiveRoomGameLauncher
                // The ref's element must be set before this runs; if it is still null, an
                // UninitializedPropertyAccessException is thrown.
                val runnableRef = d as Ref.ObjectRef<*>
                val callback = e as () -> Any?
                val success = runnableRef.element as Runnable?
                    ?: throw UninitializedPropertyAccessException("lateinit property runnable has not been initialized")
                launcher.pendingItems.remove(success)
                // The item is removed from pendingItems in every case, but the callback runs only
                // while isPartyOpen is true.
                if (launcher.isPartyOpen) {
                    callback.invoke()
                }
            }
        }
    }
}
