/*
 * Walks the short-drama screens under Robolectric against answers queued on the test server. These
 * are Home's drama tab, detail, history, search, rank, the vertical episode player and its comment
 * sheet. Each test signs in, queues answers, builds an activity and follows the intents it starts
 * through started(). Assertions read the shown texts, recorded queries and bodies, and the pager
 * slots' playing state. openPlayer relies on answerDrama having queued drama 11 and its two
 * episodes. episode() points each video_url at the test server, so the player loads from it.
 */
package com.syvonor.liveApp

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.drama.DramaDetailActivity
import com.syvonor.liveApp.ui.activity.drama.DramaRankActivity
import com.syvonor.liveApp.ui.activity.drama.SearchDramaActivity
import com.syvonor.liveApp.ui.activity.drama.SeriesPlayerActivity
import com.syvonor.liveApp.ui.activity.drama.WatchHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import fr.castorflex.android.verticalviewpager.VerticalViewPager

/** The short-drama jobs, from Home's drama tab to the player and its comments. */
@RunWith(RobolectricTestRunner::class)
class DramaJobsTest : JobTest() {

    /**
     * Every drama claims two episodes, matching the two that answerDrama queues.
     */
    private fun drama(id: Int, title: String) = mapOf("id" to id, "title" to title, "total_episodes" to 2)

    /**
     * All episodes belong to drama 11 and are free; serial n gets media/epn.mp4 under
     * server.baseUrl, the URL the end-of-episode test gives a duration.
     */
    private fun episode(id: Int, serial: Int) =
        mapOf("id" to id, "drama_id" to 11, "serial_num" to serial, "is_free" to true, "video_url" to "${server.baseUrl}media/ep$serial.mp4")

    /** The TextView in [root] showing exactly [text]. */
    private fun textView(root: View, text: String): TextView? = when {
        // Only a shown TextView with exactly equal text matches, so the same label on a hidden
        // page is never picked.
        root is TextView && root.text?.toString() == text && root.isShown -> root
        // Searches depth first and returns the first match in child order.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    private fun started(activity: Activity): Intent? {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call consumes one started
        // activity.
        runUntil { shadowOf(activity).nextStartedActivity.also { intent = it } != null }
        return intent
    }

    /**
     * Matches the exact path, unlike AnchorJobsTest's endsWith; a request without a query counts
     * as an empty string.
     */
    private fun queries(path: String) = server.requests.filter { it.path == path }.map { it.query.orEmpty() }

    @Test
    fun homeDramaTabShowsBannerHistoryCategoriesAndTheirDramasAndOpensDetailHistorySearchAndRank() {
        signIn()
        server.answer("GET", "drama/home", 0, "ok", mapOf(
            "banners" to listOf(mapOf("id" to 1, "title" to "Spring Pick", "drama_id" to 11, "link_type" to 1)),
            "history" to listOf(drama(12, "Seen Before"))))
        server.answer("GET", "drama/categories", 0, "ok", listOf(
            mapOf("id" to 1, "name" to "Love", "sort_order" to 1), mapOf("id" to 2, "name" to "Action", "sort_order" to 2)))
        server.answer("GET", "drama/list", 0, "ok", mapOf("list" to listOf(drama(11, "First Love"), drama(13, "Second Look")), "total" to 2))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val screen = home.window.decorView
        // The drama tab is found by its label text, then clicked.
        runUntil { textView(screen, "短剧") != null }
        textView(screen, "短剧")!!.performClick()
        val shown = listOf("Spring Pick", "Seen Before", "Love", "Action", "First Love", "Second Look")
        runUntil { texts(screen).containsAll(shown) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(shown))
        textView(screen, "Action")!!.performClick()
        // Gathers category_id from every drama/list request; after tapping Action, both 1 (loaded
        // first) and 2 must have been asked for.
        val asked = { queries("drama/list").mapNotNull { Regex("category_id=(\\d+)").find(it)?.groupValues?.get(1) }.toSet() }
        runUntil { "2" in asked() }
        assertTrue(asked().toString(), asked().containsAll(listOf("1", "2")))

        var card: View = textView(screen, "First Love")!!
        // Climbs from the title text to the row view that sits directly in the RecyclerView, and
        // that row is what gets clicked.
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()
        val detail = started(home)!!
        assertEquals(DramaDetailActivity::class.java.name, detail.component?.className)
        // seriesId travels as a string, 11 for the drama clicked.
        assertEquals("11", detail.getStringExtra("seriesId"))
        // Queued before the history page opens, so its first load gets these two entries.
        server.answer("GET", "drama/history", 0, "ok", mapOf("list" to listOf(drama(12, "Seen Before"), drama(14, "Seen Again")), "total" to 2))
        home.findViewById<View>(R.id.ll_history_see_more).performClick()
        val history = started(home)!!
        assertEquals(WatchHistoryActivity::class.java.name, history.component?.className)
        val historyPage = Robolectric.buildActivity(WatchHistoryActivity::class.java, history).setup().get().window.decorView
        runUntil { texts(historyPage).containsAll(listOf("Seen Before", "Seen Again")) }
        assertTrue(texts(historyPage).toString(), texts(historyPage).containsAll(listOf("Seen Before", "Seen Again")))
        home.findViewById<View>(R.id.tv_home_main_hint).performClick()
        assertEquals(SearchDramaActivity::class.java.name, started(home)?.component?.className)
        // Search and rank starts are checked only by activity class.
        home.findViewById<View>(R.id.iv_home_main_rank).performClick()
        assertEquals(DramaRankActivity::class.java.name, started(home)?.component?.className)
        val rankIcon = home.findViewById<View>(R.id.iv_home_main_rank)
        // The rank icon is captured first, then must be shown again once the live tab is selected.
        textView(screen, "直播")!!.performClick()
        runUntil { rankIcon.isShown }
        assertTrue("rank icon shown back on the live page", rankIcon.isShown)
    }

    @Test
    fun dramaSearchAndRankListTheDramasTheServerReturned() {
        signIn()
        server.answer("GET", "drama/search", 0, "ok", mapOf("list" to listOf(drama(11, "First Love"), drama(13, "Love Again"))))
        // Rank answers in the reverse order of search, and its page must show the numbers 1 and 2
        // next to the titles.
        server.answer("GET", "drama/rank", 0, "ok", mapOf("list" to listOf(drama(13, "Love Again"), drama(11, "First Love"))))
        val search = Robolectric.buildActivity(SearchDramaActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.etSearch).setText("love")
        search.findViewById<View>(R.id.btnSearch).performClick()
        runUntil { texts(search.window.decorView).containsAll(listOf("First Love", "Love Again")) }
        assertTrue(texts(search.window.decorView).containsAll(listOf("First Love", "Love Again")))
        // single requires exactly one search request, and it must carry the typed keyword.
        assertTrue(queries("drama/search").single().contains("keyword=love"))

        val rank = Robolectric.buildActivity(DramaRankActivity::class.java).setup().get()
        runUntil { texts(rank.window.decorView).containsAll(listOf("1", "Love Again", "2", "First Love")) }
        assertTrue(texts(rank.window.decorView).containsAll(listOf("1", "Love Again", "2", "First Love")))
    }

    private fun answerDrama() {
        // is_collected false makes the first follow tap a collect (POST) and the second an
        // uncollect (DELETE).
        server.answer("GET", "drama/11", 0, "ok", mapOf(
            "drama" to mapOf("id" to 11, "title" to "First Love", "total_episodes" to 2, "description" to "Two meet again."),
            "is_collected" to false))
        server.answer("GET", "drama/11/episodes", 0, "ok", mapOf("list" to listOf(episode(101, 1), episode(102, 2))))
    }

    /** The drama page as the category grid opens it. */
    private fun openDetail(): DramaDetailActivity =
        Robolectric.buildActivity(DramaDetailActivity::class.java, DramaDetailActivity.start(app, "11", "First Love", 2, null))
            .setup().get()

    /** The player as the drama page's "play" opens it. */
    private fun openPlayer(): SeriesPlayerActivity {
        val detail = openDetail()
        // The player is built from the intent the play button started, and it is returned once
        // slot 0 reports playing.
        detail.findViewById<View>(R.id.btnPlayNow).performClick()
        val player = Robolectric.buildActivity(SeriesPlayerActivity::class.java, started(detail)).setup().get()
        runUntil { player.mPagerAdapter.slotAt(0)?.isPlaying == true }
        return player
    }

    @Test
    fun dramaDetailShowsEpisodesAndRecommendationsAndCollectsAndUncollects() {
        signIn()
        answerDrama()
        server.answer("GET", "drama/recommend", 0, "ok", mapOf("list" to listOf(
            mapOf("drama_id" to 21, "drama_title" to "Also Good"), mapOf("drama_id" to 22, "drama_title" to "Also Fine"))))
        server.answer("POST", "drama/collect", 0, "ok", null)
        server.answer("DELETE", "drama/collect", 0, "ok", null)
        val detail = openDetail()
        // 1 and 2 are the two episode numbers shown on the page.
        val shown = listOf("First Love", "Two meet again.", "1", "2", "Also Good", "Also Fine")
        runUntil { texts(detail.window.decorView).containsAll(shown) }
        assertTrue(texts(detail.window.decorView).toString(), texts(detail.window.decorView).containsAll(shown))
        // Recommendations are asked for once, with drama_id=11 as the whole query.
        assertEquals(listOf("drama_id=11"), queries("drama/recommend"))

        // Reads, through the drawable's shadow, the resource id the collection icon was created
        // from.
        val collected = { shadowOf(detail.findViewById<ImageView>(R.id.iv_collection).drawable).createdFromResId }
        detail.findViewById<View>(R.id.btnFollow).performClick()
        runUntil { collected() == R.mipmap.icon_short_collection }
        detail.findViewById<View>(R.id.btnFollow).performClick()
        runUntil { "DELETE drama/collect" in sent() }
        val collects = server.requests.filter { it.path == "drama/collect" }
        assertEquals(listOf("POST", "DELETE"), collects.map { it.method })
        // The body may be JSON or form-encoded, so either form of drama_id 11 passes.
        assertTrue(collects.all { it.body.contains("\"drama_id\":11") || it.body.contains("drama_id=11") })

        detail.findViewById<View>(R.id.btnPlayNow).performClick()
        val play = started(detail)!!
        assertEquals(SeriesPlayerActivity::class.java.name, play.component?.className)
        assertEquals("11", play.getStringExtra("seriesId"))
    }

    @Test
    fun playerPlaysTheFirstEpisodeSwipesToTheSecondLikesSetsSpeedAndPostsHistory() {
        signIn()
        answerDrama()
        server.answer("POST", "drama/like", 0, "ok", mapOf("is_liked" to true, "like_count" to 5))
        server.answer("POST", "drama/history", 0, "ok", null)
        val player = openPlayer()
        val pager = player.findViewById<VerticalViewPager>(R.id.vertical_view_pager)
        assertEquals("第1集", player.findViewById<TextView>(R.id.tvEpisodeInfo).text.toString())
        runUntil { "POST drama/history" in sent() }
        // The first history post must carry 101, the id of episode 1.
        assertTrue(server.requests.first { it.path == "drama/history" }.body.contains("101"))

        // Pages in the pager are tagged with their position; tag 0 is episode 1.
        pager.findViewWithTag<View>(0).findViewById<View>(R.id.btnLike).performClick()
        // like_count 5 from the answer must appear on that page.
        runUntil { "5" in texts(pager.findViewWithTag(0)) }
        assertTrue(server.requests.single { it.path == "drama/like" }.body.contains("101"))
        assertTrue(texts(pager.findViewWithTag(0)).contains("5"))

        player.findViewById<View>(R.id.btnSpeed).performClick()
        // Idling the main looper lets the speed dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.option2x).performClick()
        assertEquals("2.0X", player.findViewById<TextView>(R.id.tvSpeed).text.toString())

        // Jumping without smooth scroll; slot 1 must then play and slot 0 stop.
        pager.setCurrentItem(1, false)
        runUntil { player.mPagerAdapter.slotAt(1)?.isPlaying == true && player.mPagerAdapter.slotAt(0)?.isPlaying == false }
        assertTrue(player.mPagerAdapter.slotAt(1)!!.isPlaying)
        assertFalse(player.mPagerAdapter.slotAt(0)!!.isPlaying)
        assertEquals("第2集", player.findViewById<TextView>(R.id.tvEpisodeInfo).text.toString())
    }

    @Test
    fun playerGoesOnToTheNextEpisodeWhenOneEnds() {
        signIn()
        answerDrama()
        // Gives episode 1's URL a 1000 ms duration with an empty header map, so the player can
        // reach its end and move to slot 1 on its own.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("${server.baseUrl}media/ep1.mp4", HashMap()),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        val player = openPlayer()
        runUntil { player.mPagerAdapter.slotAt(1)?.isPlaying == true }
        // Reaching the end moves on to episode 2 rather than finishing the activity.
        assertFalse(player.isFinishing)
        assertEquals("第2集", player.findViewById<TextView>(R.id.tvEpisodeInfo).text.toString())
    }

    @Test
    fun episodeCommentsListPostAndDeleteOwnAndAnEmptyCommentCannotBeSent() {
        signIn()
        // Caching user 7 makes the comment with user_id 7 this user's own, so only that row shows
        // a delete control.
        UserInfoCache.saveUserInfo(Gson().fromJson("{\"id\":7,\"nickname\":\"Ann\"}", UserInfoApi.Bean::class.java))
        answerDrama()
        server.answer("GET", "drama/comments", 0, "ok", mapOf("total" to 2, "list" to listOf(
            mapOf("id" to 501, "user_id" to 7, "nickname" to "Ann", "content" to "Loved it"),
            mapOf("id" to 502, "user_id" to 8, "nickname" to "Bo", "content" to "Too short"))))
        server.answer("POST", "drama/comment", 0, "ok", null)
        server.answer("DELETE", "drama/comment/501", 0, "ok", null)
        val player = openPlayer()
        player.findViewById<VerticalViewPager>(R.id.vertical_view_pager).findViewWithTag<View>(0)
            .findViewById<View>(R.id.btnComment).performClick()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        runUntil { texts(sheet).containsAll(listOf("Loved it", "Too short")) }
        assertTrue(texts(sheet).containsAll(listOf("Loved it", "Too short")))
        // The first comments request must ask for episode 101.
        assertTrue(queries("drama/comments").first().contains("episode_id=101"))

        val publish = sheet.findViewById<View>(R.id.btnPublish)
        // Publish stays disabled for empty and whitespace-only text and turns on for real text.
        assertFalse(publish.isEnabled)
        sheet.findViewById<EditText>(R.id.etComment).setText("  ")
        assertFalse(publish.isEnabled)
        sheet.findViewById<EditText>(R.id.etComment).setText("Great cast")
        assertTrue(publish.isEnabled)
        publish.performClick()
        runUntil { "POST drama/comment" in sent() }
        val posted = server.requests.single { it.path == "drama/comment" }
        assertTrue(posted.body, posted.body.contains("Great cast") && posted.body.contains("101"))

        val rows = sheet.findViewById<RecyclerView>(R.id.rvComments)
        // A second comments request must follow the post before rows are read.
        runUntil { queries("drama/comments").size >= 2 && textView(rows, "Loved it") != null }
        val own = (0 until rows.childCount).map { rows.getChildAt(it) }.single { textView(it, "Loved it") != null }
        val other = (0 until rows.childCount).map { rows.getChildAt(it) }.single { textView(it, "Too short") != null }
        assertFalse(other.findViewById<View>(R.id.tvDelete).isShown)
        own.findViewById<View>(R.id.tvDelete).performClick()
        // Idling lets the delete confirmation appear before the answer is swapped and its positive
        // button pressed.
        shadowOf(Looper.getMainLooper()).idle()
        // Swapped to a single comment before confirming, so the reload after the delete shows only
        // the other comment.
        server.answer("GET", "drama/comments", 0, "ok", mapOf("total" to 1, "list" to listOf(
            mapOf("id" to 502, "user_id" to 8, "nickname" to "Bo", "content" to "Too short"))))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { "DELETE drama/comment/501" in sent() && textView(rows, "Loved it") == null }
        runUntil { queries("drama/comments").size >= 3 }
        // The third comments request is the reload after the delete, and it asks for page 1.
        assertTrue(queries("drama/comments")[2].contains("page=1"))
        assertEquals(null, textView(rows, "Loved it"))
        assertTrue(texts(sheet).contains("Too short"))
    }
}
