/*
 * Drives the social screens end to end under Robolectric. Each test queues canned answers on the
 * test server, opens HomeActivity or a screen reached from it, taps real views, and waits with
 * runUntil until the UI or the request log changes. squareTab signs in and waits until the feed is
 * drawn. opened follows the intent that an activity started and builds that activity. inRows picks
 * one view from each bound row of a RecyclerView. Assertions read the log, as method-and-path
 * strings from sent() or as bodies and queries from server.requests, and answers are queued before
 * the tap or build that triggers the request.
 */
package com.syvonor.liveApp

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.syvonor.liveApp.manager.AuthStore
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.SettingActivity
import com.syvonor.liveApp.ui.activity.account.LoginActivity
import com.syvonor.liveApp.ui.activity.group.GroupImMuteListActivity
import com.syvonor.liveApp.ui.activity.group.GroupMemberListActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** The square, posts, topics, social lists and IM groups, through the screens from Home. */
@RunWith(RobolectricTestRunner::class)
class SocialJobsTest : JobTest() {

    /** The city the platform's geocoder gives for any place (the geocoding service is a host). */
    @Implements(Geocoder::class)
    class CityGeocoder {
        /**
         * Every lookup, whatever the coordinates or maxResults, yields one address whose locality
         * is Hangzhou, the name the publish test waits for.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.CHINA).apply { locality = "Hangzhou" })

        companion object {
            // isPresent is static on Geocoder, so the shadow declares it in a companion with
            // @JvmStatic; with this shadow, Geocoder.isPresent reports true.
            @JvmStatic
            @Implementation
            fun isPresent(): Boolean = true
        }
    }

    /**
     * Builds one feed item in the server's JSON shape. The nickname comes from userId, so post(1,
     * 3, ...) has nickname "User 3". like_count is fixed at 1 and comment_count at 0.
     */
    private fun post(id: Int, userId: Int, content: String, images: List<String> = emptyList()) = mapOf(
        "id" to id, "user_id" to userId, "nickname" to "User $userId", "content" to content, "images" to images,
        "like_count" to 1, "comment_count" to 0,
    )

    private fun topic(id: Int, name: String) = mapOf("id" to id, "name" to name)

    /** Signs in, opens Home with the square's hot topics and the given feed, and shows the Square tab. */
    private fun squareTab(vararg posts: Map<String, Any>): HomeActivity {
        signIn()
        // Queued after signIn and before Home is built, so any user/info fetch from Home gets this
        // profile.
        server.answer("GET", "user/info", 0, "ok", mapOf("id" to 7, "nickname" to "Ann", "gender" to 1))
        server.answer("GET", "social/topics/hot", 0, "ok", mapOf("list" to listOf(topic(12, "cats"), topic(13, "dogs"))))
        // total equals the number of posts passed in.
        server.answer("GET", "social/dynamics", 0, "ok", mapOf("total" to posts.size, "list" to posts.toList()))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // btn_tab2 switches Home to the Square tab; the topic and feed answers above are already
        // in place.
        home.findViewById<View>(R.id.btn_tab2).performClick()
        // Waiting on the last post's text means every given post has been drawn; callers must pass
        // at least one post, since last() throws on an empty vararg.
        runUntil { (posts.last()["content"] as String) in texts(home.window.decorView) }
        return home
    }

    /** The activity [from] started, launched with its intent. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> opened(from: Activity): T {
        var intent: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so a second call on the
        // same activity sees the next start rather than this one.
        runUntil { shadowOf(from).nextStartedActivity.also { intent = it } != null }
        // The class comes from the intent's component name, and the same intent is passed to
        // buildActivity, so the new screen receives the caller's extras.
        val type = Class.forName(intent!!.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The views with [id] in the rows that [list] shows, top to bottom. */
    private fun inRows(list: RecyclerView, id: Int): List<View> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(id) }

    /**
     * Counts log entries equal to a "METHOD path" string; for example, after one unfollow,
     * count("DELETE user/follow") is 1.
     */
    private fun count(request: String) = sent().count { it == request }

    @Test
    fun feedFollowIconFollowsThenUnfollows() {
        // Both the follow and the unfollow answers are queued up front, so each of the two taps
        // gets a success.
        server.answer("POST", "user/follow", 0, "ok", null)
        server.answer("DELETE", "user/follow", 0, "ok", null)
        val home = squareTab(post(1, 3, "first post"), post(2, 4, "second post"))
        val feed = home.findViewById<RecyclerView>(R.id.rv_square_recommend)
        // The top bound row holds post 1 by user 3, which is why the body check at the end expects
        // target_id 3.
        val icon = inRows(feed, R.id.iv_square_follow).first() as ImageView
        // The drawable reference is kept so the wait below can spot the swap by identity.
        val notFollowed = icon.drawable
        icon.performClick()
        // The icon changes when the follow has gone through.
        runUntil { icon.drawable !== notFollowed }
        // Drains pending main-thread work so the second tap acts on the followed state.
        shadowOf(Looper.getMainLooper()).idle()
        icon.performClick()
        runUntil { count("DELETE user/follow") == 1 }
        // Filtering by suffix keeps only follow calls, and the expected list fixes their order:
        // follow first, then unfollow.
        assertEquals(listOf("POST user/follow", "DELETE user/follow"), sent().filter { it.endsWith("user/follow") })
        assertTrue(server.requests.first { it.path == "user/follow" }.body.contains("\"target_id\":3"))
    }

    @Test
    fun postOpensItsDetailAndItsImagesPageInThePreview() {
        // Both image URLs point at the test server, so any image loading goes there.
        val images = listOf(server.baseUrl + "img/a.png", server.baseUrl + "img/b.png")
        // The detail and comments answers are for dynamic 1, the post whose row is tapped below.
        server.answer("GET", "social/dynamic/1", 0, "ok", post(1, 3, "first post", images))
        server.answer("GET", "social/dynamic/1/comments", 0, "ok", mapOf("total" to 2, "list" to listOf(
            mapOf("id" to 5, "user_id" to 8, "nickname" to "Cy", "content" to "nice one"),
            mapOf("id" to 6, "user_id" to 9, "nickname" to "Di", "content" to "agreed"))))
        val home = squareTab(post(1, 3, "first post", images), post(2, 4, "second post"))
        val feed = home.findViewById<RecyclerView>(R.id.rv_square_recommend)
        // The child at index 1 is the row for post 1, the post whose detail answers are queued
        // above and whose text the detail screen must show.
        feed.getChildAt(1).performClick()
        val detail = opened<Activity>(home)
        runUntil { "first post" in texts(detail.window.decorView) }
        val grid = detail.findViewById<android.view.ViewGroup>(R.id.nineGridLayout)
        val comments = detail.findViewById<RecyclerView>(R.id.rv_dynamic_detail)
        // Only bound rows are views in the window, so scrolling to position 2 is what brings the
        // second comment into texts().
        comments.scrollToPosition(2)
        runUntil { "agreed" in texts(detail.window.decorView) }
        assertTrue(texts(detail.window.decorView).containsAll(listOf("nice one", "agreed")))
        // The first grid cell is tapped on the detail screen, which starts the preview, so opened
        // is asked of detail and not of home.
        grid.getChildAt(0).performClick()
        val preview = opened<Activity>(detail)
        val pager = preview.findViewById<ViewPager2>(R.id.vp_image_preview_pager)
        runUntil { pager.findViewById<View>(R.id.iv_image_preview_photo) != null }
        // The pager has two pages, one per image URL in the post.
        assertEquals(2, pager.adapter!!.itemCount)
        // Setting currentItem and then waiting lets the pager settle on the second image.
        pager.currentItem = 1
        runUntil { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
    }

    @Test
    @Config(shadows = [CityGeocoder::class])
    fun textPostWithTopicAndCityIsPublished() {
        server.answer("POST", "social/dynamic", 0, "ok", null)
        val home = squareTab(post(1, 3, "first post"), post(2, 4, "second post"))
        // Location permissions are granted before the publish screen opens, so the location step
        // does not stop on a missing grant.
        shadowOf(home.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        home.findViewById<View>(R.id.iv_square_publish).performClick()
        val publish = opened<Activity>(home)
        val location = publish.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is enabled and given a last known fix at 30.27, 120.15. CityGeocoder ignores these
        // coordinates and answers Hangzhou regardless.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(location).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = 120.15; time = 1000L })
        // The title bar's right view is the publish action, and its label is checked before it is
        // tapped.
        val titleBar = (publish as com.syvonor.liveApp.app.AppActivity).acquireTitleBar()!!
        assertEquals("Publish", titleBar.rightView.text.toString())

        publish.findViewById<EditText>(R.id.et_content).setText("hello square")
        publish.findViewById<View>(R.id.tv_add_topic).performClick()
        // The topic picker is a dialog, so its views are found through the latest dialog. The only
        // topic list answered is the hot list from squareTab, ids 12 and 13, so tapping the first
        // row puts topic_id 12 in the body.
        val dialog = ShadowDialog.getLatestDialog()
        val topics = dialog.findViewById<RecyclerView>(R.id.rv_topic_list)
        runUntil { topics.childCount == 2 }
        topics.getChildAt(0).performClick()
        dialog.findViewById<View>(R.id.tv_topic_confirm).performClick()
        publish.findViewById<View>(R.id.tv_add_location).performClick()
        runUntil { "Hangzhou" in texts(publish.window.decorView) }
        titleBar.rightView.performClick()
        runUntil { "POST social/dynamic" in sent() }
        val body = server.requests.first { it.path == "social/dynamic" }.body
        // The body doubles as the failure message, so a failure prints what was actually posted.
        // The content, the city and the topic must all be in it.
        assertTrue(body, body.contains("hello square") && body.contains("Hangzhou") && body.contains("\"topic_id\":12"))
    }

    @Test
    fun topicPageListsItsPostsAndSendsALike() {
        server.answer("GET", "social/topic/12", 0, "ok", mapOf("id" to 12, "name" to "cats"))
        server.answer("GET", "social/topic/12/dynamics", 0, "ok", mapOf("total" to 2, "list" to listOf(
            post(21, 3, "cat one"), post(22, 4, "cat two"))))
        server.answer("POST", "social/dynamic/like", 0, "ok", null)
        val home = squareTab(post(1, 3, "first post"), post(2, 4, "second post"))
        // tv_square_topic_more opens the topic square. Its first row, topic 12 "cats", opens the
        // topic page whose answers are queued above.
        home.findViewById<View>(R.id.tv_square_topic_more).performClick()
        val square = opened<Activity>(home)
        runUntil { "dogs" in texts(square.window.decorView) }
        square.findViewById<RecyclerView>(R.id.rv_topic_square).getChildAt(0).performClick()
        val page = opened<Activity>(square)
        runUntil { "cat two" in texts(page.window.decorView) }
        assertTrue("GET social/topic/12/dynamics" in sent())
        // The like button of the top row belongs to post 21, which the like body must name as
        // dynamic_id.
        inRows(page.findViewById(R.id.topic_recyclerview), R.id.tv_square_like).first().performClick()
        runUntil { "POST social/dynamic/like" in sent() }
        assertTrue(server.requests.first { it.path == "social/dynamic/like" }.body.contains("\"dynamic_id\":21"))
        // The header collapses as a drag on the list does; a pull refreshes and a full page loads the next.
        val header = page.findViewById<com.syvonor.liveApp.widget.XCollapsingToolbarLayout>(R.id.ctl_home_main_bar)
        (header.parent as com.google.android.material.appbar.AppBarLayout).setExpanded(false, false)
        runUntil { header.isDarkFont }
        // The next answer for this path carries 20 items out of a total of 40, with contents "cat
        // 1" to "cat 20" and ids 31 to 50, so pages remain after the refresh.
        server.answer("GET", "social/topic/12/dynamics", 0, "ok", mapOf("total" to 40, "list" to (1..20).map { post(30 + it, 5, "cat $it") }))
        val refresh = page.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.topic_refresh_layout)
        refresh.autoRefresh()
        // Two fetches in all: the page's first load and the refresh. Seeing "cat 1" proves the
        // refreshed list has been drawn.
        runUntil { count("GET social/topic/12/dynamics") == 2 && "cat 1" in texts(page.window.decorView) }
        refresh.autoLoadMore()
        // The newest request must carry page=2 in its query; orEmpty covers a request with no
        // query at all.
        runUntil { server.requests.last().query.orEmpty().contains("page=2") }
        val bar = (page as com.syvonor.liveApp.app.AppActivity).acquireTitleBar()!!
        assertTrue(bar.leftIcon != null)
        // Tapping the title bar's left view must finish the topic page.
        bar.leftView.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun likedPostIsUnlikedThenLikedAgain() {
        server.answer("POST", "social/dynamic/like", 0, "ok", null)
        // The + adds is_liked true and likes 5 to the first post. Tapping like should show 4, so
        // the count is taken from likes and not from like_count 1, which would give 0.
        val home = squareTab(post(1, 3, "first post") + mapOf("is_liked" to true, "likes" to 5), post(2, 4, "second post"))
        val feed = home.findViewById<RecyclerView>(R.id.rv_square_recommend)
        // A local function finds the button again on each call, because the row may be rebound
        // after a tap.
        fun like() = inRows(feed, R.id.tv_square_like).first() as android.widget.TextView
        like().performClick()
        runUntil { like().text.toString() == "4" }
        assertEquals("4", like().text.toString())
        like().performClick()
        runUntil { count("POST social/dynamic/like") == 2 }
        val bodies = server.requests.filter { it.path == "social/dynamic/like" }.map { it.body }
        // The first request cancels the like, since the post started out liked; the second has no
        // cancel key at all. The list doubles as the failure message.
        assertTrue(bodies.toString(), bodies[0].contains("\"cancel\":true") && !bodies[1].contains("cancel"))
    }

    @Test
    fun fansListShowsRowsPagesAndFollowsBack() {
        signIn()
        server.answer("GET", "user/info", 0, "ok", mapOf("id" to 7, "nickname" to "Ann", "gender" to 1))
        // Three items out of a total of 40 leaves pages to load, so a load-more should fetch page
        // 2. Hal's entry has no avatar key.
        server.answer("GET", "user/fans", 0, "ok", mapOf("total" to 40, "list" to listOf(
            mapOf("id" to 31, "nickname" to "Fay", "avatar" to ""), mapOf("id" to 32, "nickname" to "Gus", "avatar" to ""),
            mapOf("id" to 33, "nickname" to "Hal"))))
        server.answer("POST", "user/follow", 0, "ok", null)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // btn_tab4 shows the Mine tab, which holds the nickname and the fans entry.
        home.findViewById<View>(R.id.btn_tab4).performClick()
        runUntil { "Ann" in texts(home.window.decorView) }
        home.findViewById<View>(R.id.ll_mine_fans).performClick()
        val fans = opened<Activity>(home)
        runUntil { "Gus" in texts(fans.window.decorView) }
        assertTrue(texts(fans.window.decorView).containsAll(listOf("Fay", "Gus", "Hal")))
        fans.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.rl_user_list_refresh).autoLoadMore()
        // Exactly two fans fetches are expected: the first page and the load-more.
        runUntil { server.requests.count { it.path == "user/fans" } == 2 }
        assertTrue(server.requests.last { it.path == "user/fans" }.query.orEmpty().contains("page=2"))
        // The top row is Fay, id 31, the id the follow body must carry as target_id.
        inRows(fans.findViewById(R.id.rv_user_list), R.id.tv_user_follow_btn).first().performClick()
        runUntil { "POST user/follow" in sent() }
        assertTrue(server.requests.first { it.path == "user/follow" }.body.contains("\"target_id\":31"))
    }

    @Test
    fun afterSignInTheGroupListsItsMembersAndOneIsMuted() {
        // Seeds the IM side first: three users each log in, set a nickname and join group g1, so
        // the group holds Owner, Dan and Eve.
        val im = V2TIMManager.getInstance()
        im.initSDK(app, 1400000001, V2TIMSDKConfig())
        for ((id, name) in listOf("21" to "Owner", "22" to "Dan", "23" to "Eve")) {
            im.login(id, "sig-$id", null)
            im.setSelfInfo(V2TIMUserFullInfo().apply { setNickname(name) }, null)
            im.joinGroup("g1", "", null)
            runUntil { true }
        }
        // Leaves IM signed out, so the loginUser check below can only pass through the app's own
        // login.
        im.logout(null)
        agreePrivacy()
        // The login answer carries user_sig and im_sdk_app_id, and the IM user is expected to
        // become 9 once it is handled.
        server.answer("POST", "auth/login", 0, "ok", mapOf("token" to "tok-9", "refresh_token" to "ref-9",
            "user_id" to 9, "user_sig" to "sig-9", "im_sdk_app_id" to 1400000001))
        server.answer("GET", "user/info", 0, "ok", mapOf("id" to 9, "nickname" to "Bo", "gender" to 2))
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            Intent(app, LoginActivity::class.java).putExtra("phone", "13800000000").putExtra("password", "secret")
        ).setup().get()
        // The agreement check box is ticked before commit, the same order launchLogin uses.
        login.findViewById<View>(R.id.iv_login_check).performClick()
        login.findViewById<View>(R.id.btn_login_commit).performClick()
        // peek leaves the started intent queued; a start means the login answer was handled, and
        // only then is the IM user read.
        runUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals("9", im.loginUser)

        // The same extras feed both group screens; each screen gets its own Intent copy with its
        // class set.
        val extras = Intent().putExtra("group_id", "g1").putExtra("owner_id", "21")
        val members = Robolectric.buildActivity(GroupMemberListActivity::class.java,
            Intent(extras).setClass(app, GroupMemberListActivity::class.java)).setup().get()
        runUntil { "Eve" in texts(members.window.decorView) }
        assertTrue(texts(members.window.decorView).containsAll(listOf("Dan", "Eve")))
        // Owner is id 21, the owner_id passed in, and must not be listed among the members.
        assertTrue("Owner" !in texts(members.window.decorView))
        // No dialog may still be showing once the list has loaded.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        val mute = Robolectric.buildActivity(GroupImMuteListActivity::class.java,
            Intent(extras).setClass(app, GroupImMuteListActivity::class.java)).setup().get()
        runUntil { "Eve" in texts(mute.window.decorView) }
        // Taps the action in the first mute row; the expected label must then appear in that
        // screen.
        inRows(mute.findViewById(R.id.rv_group_im_mute_list), R.id.tv_action).first().performClick()
        runUntil { "解除禁言" in texts(mute.window.decorView) }
        assertTrue("解除禁言" in texts(mute.window.decorView))
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun storedSignInSignsInToImWhenHomeOpensAndSignOutDropsIt() {
        val im = V2TIMManager.getInstance()
        // Starts from a signed-out IM, so the login seen below can only come from Home opening.
        im.logout(null)
        signIn()
        // Stores IM credentials for user 9 next to the sign-in: the state Home is expected to sign
        // in to IM with.
        AuthStore.saveIm(9, "sig-9", 1400000001)
        server.answer("GET", "user/info", 0, "ok", mapOf("id" to 9, "nickname" to "Bo", "gender" to 2))
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        runUntil { im.loginUser == "9" }
        assertEquals("9", im.loginUser)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Sign-out must drop the IM user at once and clear im_user_sig; orEmpty makes a missing
        // value compare equal to the empty string.
        settings.findViewById<View>(R.id.btn_setting_exit_login).performClick()
        assertEquals(null, im.loginUser)
        assertEquals("", AuthStore.store().decodeString("im_user_sig").orEmpty())
    }
}
