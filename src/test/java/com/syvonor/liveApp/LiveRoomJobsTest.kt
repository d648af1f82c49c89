/*
 * Drives a signed-in viewer through live-room tasks end to end under Robolectric. Each test
 * registers canned replies on the local test server and opens UserLiveRoomActivity through
 * openRoom. It then taps views in the room fragment or in shown dialogs, and checks both the
 * requests the server logged and the texts on screen. Replies and room-socket messages arrive
 * asynchronously, so every step waits with runUntil. Socket messages are pushed as JSON strings
 * with sendToRooms. The controller field holds the opened activity so that leaveRoom can tear it
 * down after each test.
 */
package com.syvonor.liveApp

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.live.LiveReportActivity
import com.syvonor.liveApp.ui.activity.live.UserLiveRoomActivity
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment
import com.syvonor.liveApp.ui.live.currentPopup
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Watching a live room as a signed-in viewer (Ann, id 7): room 101 of anchor Mia (501), with room
 * 102 of Kai to swipe to; each test walks one job through the room's own views and dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomJobsTest : JobTest() {

    /**
     * Set by openRoom. It stays null if a test fails before a room opens, which is why teardown
     * uses safe calls.
     */
    private var controller: ActivityController<UserLiveRoomActivity>? = null

    @After
    fun leaveRoom() {
        // In JUnit 4 a subclass's @After runs before the superclass's. The room activity is
        // therefore paused, stopped and destroyed before JobTest closes the server it talks to.
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Builds a room as the server returns it. For example, id 101 gives room_id 101 and a pull_url
     * ending in /live/101 on the loopback address.
     */
    private fun roomItem(id: Int, anchor: Int, name: String) =
        mapOf("room_id" to id, "anchor_id" to anchor, "anchor_nickname" to name, "title" to "$name live",
            "pull_url" to "rtmp://127.0.0.1/live/$id")

    /** A signed-in viewer whose profile the app keeps, and the stand-in's room answers. */
    private fun answerRooms(admin: Boolean = false) {
        // signIn stores the token; the cached profile below gives the app viewer id 7 and nickname
        // Ann, the same values user/info answers.
        signIn()
        UserInfoCache.saveUserInfo(Gson().fromJson("""{"id":7,"nickname":"Ann","gender":1}""", UserInfoApi.Bean::class.java))
        server.answer("GET", "user/info", 0, "ok", mapOf("id" to 7, "nickname" to "Ann", "gender" to 1))
        // The online_count of 2 is the text openRoom waits for. is_admin comes from the parameter,
        // so j15 can enter as a room admin.
        server.answer("POST", "live/room/enter", 0, "ok", mapOf("room_info" to roomItem(101, 501, "Mia"),
            "online_count" to 2, "is_admin" to admin))
        server.answer("GET", "live/room/101", 0, "ok", roomItem(101, 501, "Mia"))
        // Two rooms, so the room pager ends up with two pages; j7 asserts that count.
        server.answer("GET", "live/rooms", 0, "ok", mapOf("list" to listOf(roomItem(101, 501, "Mia"), roomItem(102, 502, "Kai")),
            "page_size" to 20, "total" to 2))
    }

    /** Opens the room as Home's live list does (UserLiveRoomActivity.start without the viewer's own id). */
    private fun openRoom(intent: Intent = Intent(app, UserLiveRoomActivity::class.java)
        .putExtra("room_id", 101L).putExtra("anchor_name", "Mia").putExtra("anchor_id", "501")
        .putExtra("viewer_role", "NORMAL").putExtra("self_user_id", "").putExtra("self_nickname", "")
        .putExtra("pull_url", "rtmp://127.0.0.1/live/101").putExtra("is_muted", false)): LiveRoomFragment {
        // setup() takes the activity through create, start and resume before the wait begins.
        val c = Robolectric.buildActivity(UserLiveRoomActivity::class.java, intent).setup()
        controller = c
        var room: LiveRoomFragment? = null
        runUntil {
            // The pager can hold fragments for other rooms, such as 102, so the search keeps only
            // the resumed fragment for room 101.
            room = c.get().supportFragmentManager.fragments.filterIsInstance<LiveRoomFragment>().firstOrNull { it.roomId == 101L && it.isResumed }
            // Ready only when three things hold: the fragment is resumed, a room socket has
            // connected to the server, and the online count "2" is on screen. If that never
            // happens within runUntil's 30 s, room!! below throws.
            room != null && server.roomSockets.isNotEmpty() && "2" in screen()
        }
        return room!!
    }

    /**
     * Yields an empty list while no room activity or window exists.
     */
    private fun screen(): List<String> = controller?.get()?.window?.decorView?.let { texts(it) }.orEmpty()

    /** The dialogs on screen, newest last (the request stack's loading dialog comes and goes among them). */
    private fun dialogs(): List<View> = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /**
     * True if any shown dialog contains a view with this id, even if that view is hidden; j7
     * relies on this for the hidden Block button.
     */
    private fun dialogShown(id: Int) = dialogs().any { it.findViewById<View>(id) != null }

    private fun dialogTexts(): List<String> = dialogs().flatMap { texts(it) }

    /**
     * Searches newest dialogs first, so a view id that several dialogs share resolves to the top
     * one. firstNotNullOf throws if no dialog has the id.
     */
    private fun <V : View> inDialog(id: Int): V = dialogs().reversed().firstNotNullOf { it.findViewById<V>(id) }

    /**
     * Matches the path exactly, without the query string; j9 reads the query separately.
     */
    private fun requestsTo(path: String) = server.requests.filter { it.path == path }

    /**
     * Builds a room-socket chat message for room 101, as if sent by the given user, for
     * sendToRooms to push.
     */
    private fun chatFrom(userId: Int, name: String, text: String) =
        """{"type":"chat","room_id":"101","data":{"user_id":$userId,"nickname":"$name","content":"$text"}}"""

    /** Scrolls [list] to the row at [index] and taps it. */
    private fun clickRow(list: RecyclerView, index: Int) {
        // A row far off screen has no view holder, so the list is scrolled first and the test
        // waits for the row to be laid out.
        list.scrollToPosition(index)
        runUntil { list.findViewHolderForAdapterPosition(index) != null }
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    private fun viewWithText(text: String): View {
        val found = ArrayList<View>()
        // Searches every shown dialog, oldest first; first() throws when no view shows the text.
        dialogs().forEach { it.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT) }
        return found.first()
    }

    /** Taps the view that shows [text] in the dialogs on screen. */
    private fun clickText(text: String) = viewWithText(text).performClick()

    /** Taps the list row that shows [text] in the dialogs on screen. */
    private fun clickRowWithText(text: String) {
        var row = viewWithText(text)
        // Climbs from the matching text view up to the list's direct child, the row itself, so the
        // tap lands on the row.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    @Test
    fun j7WatchRoomFromHomeChatAndFollow() {
        // Home's list comes from the same live/rooms answer, so its first row is room 101, titled
        // "Mia live".
        answerRooms()
        server.answer("GET", "live/categories", 0, "ok", listOf(mapOf("id" to 5, "name" to "Music", "sort_order" to 1)))
        server.answer("POST", "chat/message", 0, "ok", null)
        server.answer("GET", "live/room/101/online", 0, "ok", mapOf("total_count" to 2, "list" to listOf(
            mapOf("user_id" to 8, "nickname" to "Bo", "rank" to 1, "contribute_value" to 50),
            mapOf("user_id" to 9, "nickname" to "Cy", "rank" to 2, "contribute_value" to 20))))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        runUntil { "Mia live" in texts(home.window.decorView) }
        home.window.decorView.findViewById<RecyclerView>(R.id.recyclerview).getChildAt(0).performClick()
        var started: Intent? = null
        // Captures the intent Home started, so openRoom builds the room with Home's extras rather
        // than the default ones.
        runUntil { shadowOf(home).nextStartedActivity?.also { started = it } != null }
        val room = openRoom(started!!)
        val view = room.requireView()
        // The pager fills from live/rooms once the room opens; 2 matches the two rooms answered.
        runUntil { (controller!!.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_live_rooms).adapter?.itemCount ?: 0) == 2 }
        assertTrue("Mia" in screen())
        assertEquals(2, controller!!.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_live_rooms).adapter?.itemCount)

        view.findViewById<View>(R.id.btn_chat_input).performClick()
        runUntil { dialogShown(R.id.et_live_chat_input) }
        inDialog<EditText>(R.id.et_live_chat_input).setText("hello all")
        inDialog<View>(R.id.btn_live_chat_send).performClick()
        // The chat text is posted to chat/message. The row on screen is then driven by pushing the
        // same chat over the room socket.
        runUntil { requestsTo("chat/message").isNotEmpty() }
        assertEquals("POST", requestsTo("chat/message").single().method)
        assertTrue(requestsTo("chat/message").single().body.contains("hello all"))
        server.sendToRooms(chatFrom(7, "Ann", "hello all"))
        runUntil { "hello all" in screen().joinToString(" ") }
        assertTrue(screen().joinToString(" "), "hello all" in screen().joinToString(" "))

        // The stand-in first has no answer for the follow: the error is shown and Follow stays.
        view.findViewById<View>(R.id.tv_follow).performClick()
        runUntil { ShadowToast.getTextOfLatestToast()?.contains("404") == true }
        assertTrue(view.findViewById<View>(R.id.tv_follow).isShown)
        // With the follow answer now registered, a second tap succeeds and the Follow button
        // hides.
        server.answer("POST", "user/follow", 0, "ok", null)
        view.findViewById<View>(R.id.tv_follow).performClick()
        runUntil { !view.findViewById<View>(R.id.tv_follow).isShown }
        assertEquals(listOf("POST", "POST"), requestsTo("user/follow").map { it.method })
        assertTrue(!view.findViewById<View>(R.id.tv_follow).isShown)

        // Mia's card from her chat row: Unfollow, Follow again, Private chat, Block.
        server.answer("GET", "user/profile/501", 0, "ok", mapOf("user_info" to mapOf("id" to 501, "nickname" to "Mia"), "is_followed" to true))
        server.answer("DELETE", "user/follow", 0, "ok", null)
        server.answer("POST", "user/blacklist", 0, "ok", null)
        // A chat row from Mia (id 501) gives a row that opens her user card, which loads
        // user/profile/501.
        server.sendToRooms(chatFrom(501, "Mia", "welcome"))
        val chat = view.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { "welcome" in screen().joinToString(" ") }
        (0 until chat.childCount).map { chat.getChildAt(it) }.first { "welcome" in texts(it).joinToString(" ") }.performClick()
        runUntil { dialogShown(R.id.tv_nickname) && inDialog<TextView>(R.id.tv_nickname).text == "Mia" }
        // The profile answers is_followed true, so this tap unfollows with a DELETE, the third
        // user/follow request.
        inDialog<View>(R.id.btn_follow).performClick()
        runUntil { requestsTo("user/follow").size == 3 }
        // Taps while the unfollow is loading are ignored; the next one follows again.
        runUntil { inDialog<View>(R.id.btn_follow).performClick(); requestsTo("user/follow").size == 4 }
        // Follow attempt that failed, follow, unfollow from the card, follow again.
        assertEquals(listOf("POST", "POST", "DELETE", "POST"), requestsTo("user/follow").map { it.method })
        inDialog<View>(R.id.btn_private_chat).performClick()
        // nextStartedActivity also removes the intent from the queue, so later checks see only
        // newer starts.
        assertEquals(TUIC2CChatActivity::class.java.name, shadowOf(controller!!.get()).nextStartedActivity.component?.className)
        inDialog<View>(R.id.btn_block).performClick()
        // Blocking closes the card; the blacklist body must carry Mia's id 501.
        runUntil { !dialogShown(R.id.btn_block) }
        assertTrue(requestsTo("user/blacklist").single().body.contains("501"))

        // Bo's card from the audience list: Report opens the report screen, the gift wall its dialog.
        view.findViewById<View>(R.id.tv_room_online_count).performClick()
        // The audience dialog lists Bo and Cy from the live/room/101/online answer.
        runUntil { dialogTexts().containsAll(listOf("Bo", "Cy")) }
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("Bo", "Cy")))
        clickRowWithText("Bo")
        runUntil { dialogShown(R.id.btn_report) }
        inDialog<View>(R.id.btn_report).performClick()
        assertEquals(LiveReportActivity::class.java.name, shadowOf(controller!!.get()).nextStartedActivity.component?.className)
        // Bo's row is tapped again from the audience list to reopen his card for the gift wall.
        clickRowWithText("Bo")
        runUntil { dialogShown(R.id.ll_gift_wall_entry) }
        inDialog<View>(R.id.ll_gift_wall_entry).performClick()
        runUntil { dialogShown(R.id.rv_gifts) }
        assertTrue(dialogShown(R.id.rv_gifts))

        // Mia's card again, now that she is blocked: no Block button.
        server.answer("GET", "user/profile/501", 0, "ok", mapOf("user_info" to mapOf("id" to 501, "nickname" to "Mia"), "is_blocked" to true))
        // Counting the fetches first makes the wait require a fresh profile request, which now
        // answers is_blocked true.
        val asked = requestsTo("user/profile/501").size
        (0 until chat.childCount).map { chat.getChildAt(it) }.first { "welcome" in texts(it).joinToString(" ") }.performClick()
        // btn_block is still in the card but not shown, so both dialogShown and the hidden state
        // are checked.
        runUntil { requestsTo("user/profile/501").size > asked && dialogShown(R.id.btn_block) && !inDialog<View>(R.id.btn_block).isShown }
        assertTrue(!inDialog<View>(R.id.btn_block).isShown)
    }

    @Test
    fun j8GiftPanelListsGiftsSendsAndUsesBackpack() {
        answerRooms()
        server.answer("GET", "user/level", 0, "ok", mapOf("level" to 6))
        // A balance of 100 diamonds; after the Car send the next balance answer is 90, i.e. 100
        // minus Car's price of 10.
        server.answer("GET", "payment/balance", 0, "ok", mapOf("diamond" to 100))
        server.answer("GET", "gift/jackpot", 0, "ok", mapOf("jackpot_amount" to 5000))
        server.answer("GET", "gift/tabs", 0, "ok", mapOf("list" to listOf(mapOf("id" to 1, "name" to "Hot"))))
        server.answer("GET", "gift/list", 0, "ok", mapOf("list" to listOf(
            mapOf("id" to 11, "name" to "Rose", "price" to 1, "max_num" to 99),
            mapOf("id" to 12, "name" to "Car", "price" to 10, "max_num" to 99))))
        server.answer("GET", "gift/backpack", 0, "ok", mapOf("list" to listOf(mapOf("gift_id" to 21, "name" to "Star", "count" to 3))))
        server.answer("POST", "gift/send", 0, "ok", mapOf("combo_id" to "c1"))
        server.answer("POST", "gift/backpack/use", 0, "ok", null)
        val room = openRoom()
        room.requireView().findViewById<View>(R.id.iv_bottom_gift).performClick()
        // Waits until the tabs, paid gifts, backpack, balance and level have all loaded into the
        // panel.
        runUntil { dialogTexts().containsAll(listOf("Car", "Star", "100", "Lv.6")) }
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("Mia", "Lv.6", "Jackpot 5000", "Hot", "Rose", "Car", "Star", "100")))
        // The balance view is held so the later refresh can be read from the same view.
        val balance = inDialog<TextView>(R.id.tv_balance)

        // Star is a backpack item (gift_id 21), so sending it calls gift/backpack/use rather than
        // gift/send.
        clickRowWithText("Star")
        inDialog<View>(R.id.btn_send).performClick()
        runUntil { requestsTo("gift/backpack/use").isNotEmpty() }
        assertTrue(requestsTo("gift/backpack/use").single().body.contains("21"))

        clickRowWithText("Car")
        // The new balance answer is registered before the send, so any balance refresh after it
        // reads 90.
        server.answer("GET", "payment/balance", 0, "ok", mapOf("diamond" to 90))
        inDialog<View>(R.id.btn_send).performClick()
        runUntil { balance.text.toString() == "90" }
        val send = requestsTo("gift/send").single()
        assertEquals("POST", send.method)
        // The body must name gift 12, a count of 1 and room 101.
        assertTrue(send.body, send.body.contains("\"gift_id\":12") && send.body.contains("\"count\":1") && send.body.contains("\"room_id\":101"))
        assertEquals("90", balance.text.toString())
    }

    @Test
    fun j9FanClubJoinSheetShowsServerPriceJoinsAndHomeLoads() {
        answerRooms()
        server.answer("GET", "fanclub/info", 0, "ok", mapOf("name" to "Mia Club", "join_price" to 30, "member_count" to 8,
            "my_info" to mapOf("level" to 2, "is_active" to true, "intimacy" to 30, "next_level_intimacy" to 120)))
        server.answer("POST", "fanclub/join", 0, "ok", mapOf("level" to 1, "fan_club_id" to 9))
        server.answer("GET", "fanclub/tasks", 0, "ok", mapOf("task1_target" to 100, "gift_intimacy" to 20))
        val room = openRoom()
        room.requireView().findViewById<View>(R.id.iv_fans_tips).performClick()
        // The expected join label is formatted with 30, the join_price from fanclub/info.
        val join = app.getString(R.string.live_join_fan_club_join_fmt, 30)
        runUntil { join in dialogTexts() }
        assertTrue(dialogTexts().containsAll(listOf("Mia Club", join)))
        inDialog<View>(R.id.btn_join).performClick()
        // viewerInFanClub turns true once fanclub/join succeeds; the next tap on the same icon
        // opens the fan-club home instead of the join sheet.
        runUntil { room.viewerInFanClub }
        assertEquals("POST", requestsTo("fanclub/join").single().method)
        room.requireView().findViewById<View>(R.id.iv_fans_tips).performClick()
        // my_info holds level 2, intimacy 30 and next_level_intimacy 120, so the home shows level
        // 3 as next, with 120 − 30 = 90 still needed.
        val toNext = app.getString(R.string.live_fan_club_home_exp_to_next, app.getString(R.string.live_fan_club_level_fmt, 3), 90)
        runUntil { requestsTo("fanclub/tasks").isNotEmpty() && toNext in dialogTexts() }
        // fanclub/info is asked with the anchor id from the room's intent, 501.
        assertEquals("anchor_id=501", requestsTo("fanclub/info").last().query)
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf(app.getString(R.string.live_join_fan_club_title_fmt, "Mia"), toNext)))
    }

    @Test
    fun j10MembershipShowsInfoAndSubscribes() {
        answerRooms()
        server.answer("GET", "membership/info", 0, "ok", mapOf("anchor_nickname" to "Mia", "member_count" to 12, "price_diamond" to 66))
        server.answer("POST", "membership/subscribe", 0, "ok", null)
        val room = openRoom()
        room.requireView().findViewById<View>(R.id.btn_join).performClick()
        runUntil { "12" in dialogTexts() }
        assertTrue(dialogTexts().containsAll(listOf("Mia", "12")))
        // The membership info is fetched exactly once when the dialog opens.
        assertEquals(1, requestsTo("membership/info").size)
        inDialog<View>(R.id.btn_confirm).performClick()
        runUntil { requestsTo("membership/subscribe").isNotEmpty() }
        assertEquals("POST", requestsTo("membership/subscribe").single().method)
    }

    @Test
    fun j11MicRequestPostedAndAcceptedForThisViewer() {
        answerRooms()
        server.answer("POST", "live/sytato/user/request", 0, "ok", null)
        // Voice mic needs audio recording, so the permission is granted before the room opens.
        shadowOf(app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val room = openRoom()
        room.requireView().findViewById<View>(R.id.btn_link).performClick()
        runUntil { dialogShown(R.id.tv_voice_mic) }
        inDialog<View>(R.id.tv_voice_mic).performClick()
        // After the request is posted, a pending dialog shows the viewer's own name, Ann.
        runUntil { room.micRequestPendingDialog?.isShowing == true }
        assertEquals("POST", requestsTo("live/sytato/user/request").single().method)
        assertTrue(dialogTexts().toString(), "Ann" in dialogTexts())
        // An acceptance for user 7, this viewer, closes the pending dialog and clears the
        // fragment's field.
        server.sendToRooms("""{"type":"sytato_accepted","room_id":"101","data":{"user_id":7,"room_id":101}}""")
        runUntil { room.micRequestPendingDialog == null }
        assertEquals(null, room.micRequestPendingDialog)
    }

    @Test
    fun j12TeaPartyDrawRecordsShowTheirRows() {
        answerRooms()
        // The current round's betting ends 30 s after now, so the round is still open when the
        // panel loads.
        server.answer("GET", "tea-party/status", 0, "ok", mapOf("status" to 1, "server_time" to System.currentTimeMillis(),
            "diamond_balance" to 50, "current_round" to mapOf("round_id" to 3, "bet_end_at" to System.currentTimeMillis() + 30_000)))
        server.answer("GET", "tea-party/record/animal", 0, "ok", mapOf("records" to listOf(
            mapOf("draw_at" to 1_700_000_000_000L, "animal_name" to "Cat", "ingredient_name" to "Fish"),
            mapOf("draw_at" to 1_700_000_100_000L, "animal_name" to "Dog", "ingredient_name" to "Bone"))))
        val room = openRoom()
        room.requireView().findViewById<View>(R.id.iv_bottom_game).performClick()
        runUntil { dialogShown(R.id.rv_select_game) }
        // Row index 2 of the game picker opens the tea-party panel with its record button.
        clickRow(inDialog(R.id.rv_select_game), 2)
        runUntil { dialogShown(R.id.btn_carnival_tea_record) }
        inDialog<View>(R.id.btn_carnival_tea_record).performClick()
        runUntil { "Dog" in dialogTexts() }
        assertTrue(dialogTexts().containsAll(listOf("Cat", "Fish", "Dog", "Bone")))
    }

    @Test
    fun j13SystemMessagesShowRowsAndClearUnread() {
        answerRooms()
        server.answer("GET", "notification/list", 0, "ok", mapOf("list" to listOf(
            mapOf("id" to 1, "type" to 1, "title" to "Welcome", "content" to "Hi Ann", "read" to false),
            mapOf("id" to 2, "type" to 1, "title" to "Update", "content" to "New gifts", "read" to true))))
        server.answer("DELETE", "notification/system", 0, "ok", null)
        val room = openRoom()
        room.requireView().findViewById<View>(R.id.iv_bottom_message).performClick()
        runUntil { dialogShown(R.id.rv_system_messages) }
        // Tapping this label in the message dialog shows the system list loaded from
        // notification/list.
        clickText("系统消息")
        runUntil { "New gifts" in dialogTexts() }
        assertTrue(dialogTexts().containsAll(listOf("Welcome", "Hi Ann", "Update", "New gifts")))
        // Clearing unread sends DELETE to notification/system.
        inDialog<View>(R.id.btn_clear_unread).performClick()
        runUntil { requestsTo("notification/system").isNotEmpty() }
        assertEquals("DELETE", requestsTo("notification/system").single().method)
    }

    @Test
    fun j15AdminMutesAndKicksFromAPublicChatRow() {
        // Entering as admin, so tapping another viewer's chat row shows the admin action popup.
        answerRooms(admin = true)
        server.answer("GET", "live/room/101/admins", 0, "ok", mapOf("list" to emptyList<Any>()))
        server.answer("GET", "live/room/101/mutes", 0, "ok", mapOf("items" to emptyList<Any>()))
        server.answer("POST", "live/room/mute", 0, "ok", null)
        server.answer("POST", "live/room/kick", 0, "ok", null)
        val room = openRoom()
        server.sendToRooms(chatFrom(8, "Bo", "hi there"))
        val list = room.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { "hi there" in screen().joinToString(" ") }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "hi there" in texts(it).joinToString(" ") }
        row.performClick()
        // currentPopup is the popup shown for the chat row; mute and kick are read from its
        // content view.
        runUntil { currentPopup != null }
        currentPopup!!.contentView.findViewById<View>(R.id.tv_action_mute).performClick()
        runUntil { requestsTo("live/room/mute").isNotEmpty() }
        assertEquals("POST", requestsTo("live/room/mute").single().method)
        // The mute targets Bo, who sent the chat row as user 8.
        assertTrue(requestsTo("live/room/mute").single().body.contains("\"target_user_id\":8"))
        row.performClick()
        runUntil { currentPopup != null }
        currentPopup!!.contentView.findViewById<View>(R.id.tv_action_kick).performClick()
        // Kick asks for confirmation first; the POST is sent only after the confirm tap.
        runUntil { dialogShown(R.id.tv_ui_confirm) }
        inDialog<View>(R.id.tv_ui_confirm).performClick()
        runUntil { requestsTo("live/room/kick").isNotEmpty() }
        assertEquals("POST", requestsTo("live/room/kick").single().method)
    }
}
