/*
 * Drives the broadcaster screens end to end under Robolectric against the test server held in
 * server. openAnchorScreen signs in, grants camera and audio, registers two cameras and follows
 * Home's start-live intent into AnchorLiveActivity. goLive then answers the room and start
 * requests and walks the category picker and title form. Tests push room-socket messages with
 * server.sendToRooms and check dialogs, views and recorded requests. Private fields are read by
 * reflection where the code offers no getter. anchorScreen keeps the controller so the @After hook
 * can end whichever screen a test opened.
 */
package com.syvonor.liveApp

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import android.widget.EditText
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.recyclerview.widget.RecyclerView
import app.beauty.KeyValueStore
import app.beauty2.BeautySdkManager
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.account.AnchorCenterActivity
import com.syvonor.liveApp.ui.activity.account.LiveDataActivity
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.widget.PlayerView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.tencent.rtmp.TXVodPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import android.graphics.ImageFormat
import android.util.Size
import push.StreamPusher

/** Hosting a stream: Home → start live → the anchor screen, PK, co-hosting, and the anchor's data. */
@RunWith(RobolectricTestRunner::class)
class AnchorJobsTest : JobTest() {

    private var anchorScreen: org.robolectric.android.controller.ActivityController<AnchorLiveActivity>? = null

    /** The screen goes away as Android ends it, which closes the room socket it opened. */
    @After
    fun closeAnchorScreen() {
        // Pause, stop and destroy run in lifecycle order; the ?. chain skips all three when no
        // screen was built.
        anchorScreen?.pause()?.stop()?.destroy()
    }

    /**
     * Picks the newest recorded request whose path ends with path; last throws if none matches,
     * which fails the test.
     */
    private fun lastRequest(path: String) = server.requests.last { it.path.endsWith(path) }

    /**
     * Returns whichever dialog was shown last, so each call must follow the click that opens the
     * dialog wanted.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun shown(dialog: Dialog) = texts(dialog.window!!.decorView)

    /** A front and a back camera, as a phone has them. */
    private fun addCameras() {
        // Cameras are registered through the CameraManager shadow, with the list index as camera
        // id: 0 for back, 1 for front.
        val cameras = shadowOf(app.getSystemService(CameraManager::class.java))
        listOf(CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT).forEachIndexed { id, facing ->
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            val sizes = StreamConfigurationMapBuilder.newBuilder()
            for (size in listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480), Size(320, 240))) {
                // PRIVATE, YUV_420_888 and HAL_PIXEL_FORMAT_BLOB (JPEG)
                listOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888, 0x21).forEach { sizes.addOutputSize(it, size) }
            }
            // Each of the three formats gets all four sizes before the map is built and attached.
            shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
            cameras.addCamera(id.toString(), characteristics)
        }
    }

    /** Signs in, taps Home's start-live button and opens the screen it starts. */
    private fun openAnchorScreen(): AnchorLiveActivity {
        signIn()
        // Granted before Home starts, since the anchor screen goes on to bind a camera.
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        addCameras()
        server.answer("GET", "user/info", 0, "ok", mapOf("id" to 7, "nickname" to "Ann", "gender" to 1))
        // Music has sort_order 2 and Dance 1; j16 expects Dance listed first, so the picker orders
        // by sort_order, not by answer order.
        server.answer("GET", "live/categories", 0, "ok", listOf(
            mapOf("id" to 5, "name" to "Music", "sort_order" to 2),
            mapOf("id" to 6, "name" to "Dance", "sort_order" to 1)))
        server.answer("GET", "live/start-eligibility", 0, "ok", mapOf("can_start_live" to true))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.start_live).performClick()
        var started: Intent? = null
        // nextStartedActivity drops each intent it returns, so other starts are passed over until
        // one targets AnchorLiveActivity, and that one is kept in started.
        runUntil { shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == AnchorLiveActivity::class.java.name }?.also { started = it } != null }
        assertNotNull(started)
        // The screen is built from the intent Home actually sent, so its extras are the ones the
        // real flow passes.
        anchorScreen = Robolectric.buildActivity(AnchorLiveActivity::class.java, started).setup()
        val anchor = anchorScreen!!.get()
        // The condition also needs the beauty SDK ready and a categories request recorded, so each
        // test starts after both.
        runUntil { BeautySdkManager.isReady && server.requests.any { it.path.endsWith("live/categories") } }
        return anchor
    }

    /** Picks the category at [row] of the picker and goes live with [title]. */
    private fun goLive(anchor: AnchorLiveActivity, title: String, row: Int = 0) {
        server.answer("POST", "live/room", 0, "ok", mapOf("room_id" to 501))
        server.answer("POST", "live/start", 0, "ok", mapOf("push_url" to "rtmp://push.example/live/501"))
        anchor.findViewById<View>(R.id.tv_live_type).performClick()
        val picker = dialog()
        val list = picker.findViewById<RecyclerView>(R.id.rv_live_categories)
        // Both queued categories must be bound as rows before one is clicked.
        runUntil { list.childCount == 2 }
        list.getChildAt(row).performClick()
        anchor.findViewById<EditText>(R.id.et_room_title).setText(title)
        anchor.findViewById<View>(R.id.btn_start_live).performClick()
        // An open room socket shows that both the room and start requests went through.
        runUntil { server.roomSockets.isNotEmpty() }
    }

    @Test
    fun j16OpenPickCategoryGoLiveBeautyAndEnd() {
        val anchor = openAnchorScreen()
        // camera is private, so it is read by reflection; facing() stays null until a camera is
        // bound, which the runUntil below waits out.
        val camera = AnchorLiveActivity::class.java.getDeclaredField("camera").apply { isAccessible = true }
        fun facing() = (camera.get(anchor) as Camera?)?.cameraInfo?.lensFacing
        runUntil { facing() != null }
        // Front is the expected default lens; the flip button must switch to back.
        assertEquals(CameraSelector.LENS_FACING_FRONT, facing())
        anchor.findViewById<View>(R.id.ll_flip).performClick()
        runUntil { facing() == CameraSelector.LENS_FACING_BACK }
        assertEquals(CameraSelector.LENS_FACING_BACK, facing())
        anchor.findViewById<View>(R.id.tv_live_type).performClick()
        val picker = dialog()
        runUntil { shown(picker).containsAll(listOf("Dance", "Music")) }
        // Filtering keeps the shown order, so this checks Dance (sort_order 1) before Music
        // (sort_order 2).
        assertEquals(listOf("Dance", "Music"), shown(picker).filter { it == "Dance" || it == "Music" })
        // Row 1 is Music, so the room request must carry its id 5 as category_id.
        picker.findViewById<RecyclerView>(R.id.rv_live_categories).getChildAt(1).performClick()
        runUntil { !picker.isShowing }
        assertTrue("Music" in texts(anchor.window.decorView))

        anchor.findViewById<View>(R.id.btn_start_live).performClick()
        // With no title entered, starting live only shows a toast and sends no live/room request.
        assertEquals("Room title", ShadowToast.getTextOfLatestToast())
        assertFalse(sent().any { it.endsWith("live/room") })

        server.answer("POST", "live/room", 0, "ok", mapOf("room_id" to 501))
        server.answer("POST", "live/start", 0, "ok", mapOf("push_url" to "rtmp://push.example/live/501"))
        anchor.findViewById<EditText>(R.id.et_room_title).setText("Evening songs")
        anchor.findViewById<View>(R.id.btn_start_live).performClick()
        runUntil { server.roomSockets.isNotEmpty() }
        assertEquals(listOf("POST", "POST"), listOf(lastRequest("live/room").method, lastRequest("live/start").method))
        assertTrue(lastRequest("live/room").body.let { "Evening songs" in it && "\"category_id\":5" in it })
        assertTrue(lastRequest("live/start").body.contains("501"))
        // Reads the private pusher to check that the URL from live/start reached it unchanged.
        val pusher = AnchorLiveActivity::class.java.getDeclaredField("pusher").apply { isAccessible = true }.get(anchor) as StreamPusher
        assertEquals("rtmp://push.example/live/501", pusher.url)
        // The socket path carries room id 501 from the live/room answer.
        assertTrue(server.roomSockets.single().path.contains("/ws/room/501"))
        assertFalse("Sent a gift" in texts(anchor.window.decorView))

        anchor.findViewById<View>(R.id.ll_beauty).performClick()
        // After reset, the render manager's private composerNodes map must fill with keys under
        // BeautySdkManager.filesDir.
        dialog().findViewById<View>(R.id.tv_reset).performClick()
        val nodes = BeautySdkManager.renderManager!!.let { render ->
            render.javaClass.getDeclaredField("composerNodes").apply { isAccessible = true }.get(render) as Map<*, *>
        }
        runUntil { nodes.isNotEmpty() }
        assertTrue(nodes.keys.any { it.toString().startsWith(BeautySdkManager.filesDir + "/beauty_bytedance/") })
        dialog().dismiss()

        server.answer("POST", "live/stop", 0, "ok", null)
        // duration_seconds 65 must be shown as 01:05, one minute and five seconds.
        server.answer("GET", "live/stop-info", 0, "ok", mapOf("duration_seconds" to 65, "gift_income" to 30))
        anchor.findViewById<View>(R.id.iv_close).performClick()
        // Close asks for confirmation; live/stop is expected only after the confirm button.
        dialog().findViewById<View>(R.id.tv_ui_confirm).performClick()
        runUntil { anchor.findViewById<View>(R.id.live_ended).isShown }
        assertEquals("POST", lastRequest("live/stop").method)
        assertTrue(texts(anchor.window.decorView).containsAll(listOf("Evening songs", "01:05")))
    }

    @Test
    fun j16BeautyPanelShowsTheSavedNoseStrength() {
        val anchor = openAnchorScreen()
        // Written after the screen opens but before the panel does; the nose item must then show
        // 30, the value after the comma.
        KeyValueStore.instance().encode("beauty_default_params", "23000,30")
        anchor.findViewById<View>(R.id.ll_beauty).performClick()
        val panel = dialog()
        val list = panel.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { list.childCount > 0 }
        // Tab 1 holds the list containing Face and Nose.
        panel.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        fun nose() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Nose" in texts(it) }
        runUntil { texts(list).contains("Face") }
        // Scrolling gets the Nose row laid out, so nose() can find it among the children.
        list.scrollToPosition(3)
        runUntil { nose() != null }
        nose()!!.performClick()
        assertEquals(30f, panel.findViewById<Slider>(R.id.slider).value)
    }

    @Test
    fun j17PkInviteGoesOutAndAnIncomingOneIsAccepted() {
        val anchor = openAnchorScreen()
        goLive(anchor, "PK night")
        server.answer("GET", "live/pk/rooms", 0, "ok", mapOf("list" to listOf(
            mapOf("room_id" to 601, "anchor_id" to 61, "anchor_nickname" to "Bob", "title" to "Bob's room"),
            mapOf("room_id" to 602, "anchor_id" to 62, "anchor_nickname" to "Cy", "title" to "Cy's room"))))
        server.answer("POST", "live/pk/start", 0, "ok", null)
        server.answer("POST", "live/pk/accept", 0, "ok", null)

        // The PK button opens a confirm dialog, and confirming opens the room list, so dialog() is
        // read again afterwards.
        anchor.findViewById<View>(R.id.iv_bottom_pk).performClick()
        dialog().findViewById<View>(R.id.btn_pk_start_confirm).performClick()
        val rooms = dialog().findViewById<RecyclerView>(R.id.rv_pk_recommend)
        runUntil { rooms.childCount == 2 }
        // Row 0 is room 601, which the pk/start body must carry.
        rooms.getChildAt(0).findViewById<View>(R.id.btn_start_pk).performClick()
        runUntil { sent().any { it.endsWith("live/pk/start") } }
        assertEquals("POST", lastRequest("live/pk/start").method)
        assertTrue(lastRequest("live/pk/start").body.contains("601"))
        // The outgoing-invite state shows a single cancel button and hides accept.
        runUntil { dialog().findViewById<View>(R.id.btn_pk_cancel_single)?.isShown == true }
        assertFalse(dialog().findViewById<View>(R.id.btn_pk_accept).isShown)
        dialog().findViewById<View>(R.id.btn_pk_cancel_single).performClick()

        // An incoming pk_invite turns the dialog into an accept/refuse prompt naming the inviter,
        // and pk_id 88 must then reach the accept body.
        server.sendToRooms("""{"type":"pk_invite","data":{"pk_id":88,"pk_mode":1,"anchor_nickname":"Dee"}}""")
        runUntil { dialog().findViewById<View>(R.id.btn_pk_accept)?.isShown == true }
        assertTrue(shown(dialog()).containsAll(listOf("Dee", "Accept", "Refuse")))
        assertFalse(dialog().findViewById<View>(R.id.btn_pk_cancel_single).isShown)
        dialog().findViewById<View>(R.id.btn_pk_accept).performClick()
        runUntil { sent().any { it.endsWith("live/pk/accept") } }
        assertEquals("POST", lastRequest("live/pk/accept").method)
        assertTrue(lastRequest("live/pk/accept").body.contains("88"))

        // pk_start must make the PK progress bar visible.
        server.sendToRooms("""{"type":"pk_start","data":{"pk_id":88,"duration":300}}""")
        runUntil { anchor.findViewById<View>(R.id.pk_progress_bar_container).isShown }
        assertTrue(anchor.findViewById<View>(R.id.pk_progress_bar_container).isShown)
    }

    @Test
    fun j18CoHostInviteGoesOutAndAnIncomingOneIsAccepted() {
        val anchor = openAnchorScreen()
        goLive(anchor, "Duet")
        // The co-host list is fed by the same live/pk/rooms answer shape as the PK list.
        server.answer("GET", "live/pk/rooms", 0, "ok", mapOf("list" to listOf(
            mapOf("room_id" to 701, "anchor_id" to 71, "anchor_nickname" to "Eve", "title" to "Eve's room"),
            mapOf("room_id" to 702, "anchor_id" to 72, "anchor_nickname" to "Fay", "title" to "Fay's room"))))
        server.answer("POST", "live/sytato/anchor/invite", 0, "ok", null)
        server.answer("POST", "live/sytato/anchor/accept", 0, "ok", null)

        anchor.findViewById<View>(R.id.btn_link).performClick()
        val rooms = dialog().findViewById<RecyclerView>(R.id.rv_sytato_list)
        runUntil { rooms.childCount == 2 }
        // Row 1 is room 702, the id the invite body must carry; the row's button id matches the PK
        // row's.
        rooms.getChildAt(1).findViewById<View>(R.id.btn_start_pk).performClick()
        runUntil { dialog().findViewById<View>(R.id.btn_sytato_cancel)?.isShown == true }
        assertTrue(lastRequest("live/sytato/anchor/invite").let { it.method == "POST" && it.body.contains("702") })
        assertTrue("Fay's room" in shown(dialog()))
        assertFalse(dialog().findViewById<View>(R.id.btn_sytato_invite_accept).isShown)
        dialog().dismiss()

        // The accept body must carry the inviter's room_id 801, not user_id 81.
        server.sendToRooms("""{"type":"anchor_sytato_invite","data":{"user_id":81,"room_id":801,"nickname":"Gil"}}""")
        runUntil { dialog().findViewById<View>(R.id.btn_sytato_invite_accept)?.isShown == true }
        assertTrue(shown(dialog()).containsAll(listOf("Gil", "Accept", "Reject")))
        assertFalse(dialog().findViewById<View>(R.id.btn_sytato_cancel).isShown)
        dialog().findViewById<View>(R.id.btn_sytato_invite_accept).performClick()
        runUntil { sent().any { it.endsWith("live/sytato/anchor/accept") } }
        assertTrue(lastRequest("live/sytato/anchor/accept").let { it.method == "POST" && it.body.contains("801") })

        // The partner's seat (not this room 501) gives the URL the slot's player gets; leaving stops it.
        val slot = anchor.findViewById<View>(R.id.link_push_view_1)
        // PlayerView's player and that player's url are both private, so both are read by
        // reflection; played() stays null until a URL is set.
        val player = PlayerView::class.java.getDeclaredField("player").apply { isAccessible = true }.get(anchor.findViewById(R.id.link_play_view_1))
        fun played() = TXVodPlayer::class.java.getDeclaredField("url").apply { isAccessible = true }.get(player)
        server.sendToRooms("""{"type":"anchor_sytato_accepted","data":{"room_id":801,"seats":[""" +
            """{"room_id":501,"user_id":7,"pull_url":"rtmp://pull.example/live/501"},{"room_id":801,"user_id":81,"pull_url":"rtmp://pull.example/live/801"}]}}""")
        runUntil { played() != null }
        assertEquals("rtmp://pull.example/live/801", played())
        assertTrue(slot.isShown)
        // anchor_sytato_left for room 801 must hide the slot and leave the player's url null.
        server.sendToRooms("""{"type":"anchor_sytato_left","data":{"room_id":801,"anchor_id":81}}""")
        runUntil { !slot.isShown }
        assertNull(played())
    }

    @Test
    fun j19SessionOpensItsDataWithGiftRecordsWithoutAvatars() {
        signIn()
        server.answer("GET", "user/info", 0, "ok", mapOf("id" to 7, "nickname" to "Ann", "gender" to 1))
        server.answer("GET", "live/anchor/sessions", 0, "ok", mapOf("list" to listOf(
            mapOf("room_id" to 501, "title" to "Evening songs", "viewer_count" to 12),
            mapOf("room_id" to 502, "title" to "Morning talk", "viewer_count" to 3))))
        // The second record has an empty avatar, yet both records must still bind, as itemCount 2
        // checks below.
        server.answer("GET", "gift/records", 0, "ok", mapOf("list" to listOf(
            mapOf("user_name" to "Hal", "gift_name" to "Rose", "gift_count" to 2),
            mapOf("user_name" to "Ida", "gift_name" to "Star", "gift_count" to 1, "user_avatar" to ""))))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.btn_tab4).performClick()
        runUntil { "Ann" in texts(home.window.decorView) }
        // Row 0 of the Mine tab's other-functions list is expected to open the anchor center.
        home.findViewById<RecyclerView>(R.id.rv_mine_other_functions).getChildAt(0).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(AnchorCenterActivity::class.java.name, opened.component?.className)
        val center = Robolectric.buildActivity(AnchorCenterActivity::class.java, opened).setup().get()
        val sessions = center.findViewById<RecyclerView>(R.id.rv_live_sessions)
        runUntil { sessions.childCount == 2 }
        sessions.getChildAt(0).performClick()
        val intent = shadowOf(center).nextStartedActivity
        assertEquals(LiveDataActivity::class.java.name, intent.component?.className)
        val data = Robolectric.buildActivity(LiveDataActivity::class.java, intent).setup().get()
        runUntil { texts(data.window.decorView).contains("Hal") }
        // 12 is the viewer_count of session 501, the session clicked.
        assertTrue(texts(data.window.decorView).containsAll(listOf("Hal", "送礼人数 2", "12")))
        assertEquals(2, data.findViewById<RecyclerView>(R.id.rv_gift_records).adapter!!.itemCount)
        // single also fails if gift/records was requested more than once; its query must name room
        // 501.
        assertTrue(server.requests.single { it.path.endsWith("gift/records") }.query.orEmpty().contains("room_id=501"))
    }
}
