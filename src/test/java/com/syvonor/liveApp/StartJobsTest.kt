/*
 * Walks a new user's first steps. The splash screen is launched with the launcher intent, and each
 * test checks which activity it starts next and what it stores or sends. The privacy dialog comes
 * first, so tests that go past it call agreePrivacy. The sign-in state stored through AuthStore
 * decides between a token refresh, profile completion and Home. The login tests build
 * LoginActivity directly, with phone and password in the intent.
 */
package com.syvonor.liveApp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.syvonor.liveApp.manager.AuthStore
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.SplashActivity
import com.syvonor.liveApp.ui.activity.account.LoginActivity
import com.syvonor.liveApp.ui.activity.account.ProfileCompleteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The jobs a new user meets from the launcher, through the manifest's Application and screens. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest : JobTest() {

    /**
     * Builds the splash from an ACTION_MAIN intent in the launcher category and runs it through
     * setup.
     */
    private fun launchSplash(): SplashActivity = Robolectric.buildActivity(
        SplashActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
    ).setup().get()

    private fun started(activity: Activity): String? {
        var name: String? = null
        // peekNextStartedActivity leaves the intent queued; the poll ends as soon as any started
        // activity has a class name.
        runUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className.also { name = it } != null }
        return name
    }

    @Test
    fun privacyAgreementAgreedSavesConsentAndOpensLogin() {
        val splash = launchSplash()
        // Idling the main looper lets the splash show its privacy dialog before the test looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.tv_ui_confirm).performClick()
        assertEquals(LoginActivity::class.java.name, started(splash))
        // Consent is stored as key_agree_privacy_result in the agree_privacy_config prefs. The
        // false default means the check fails if nothing was saved.
        assertTrue(app.getSharedPreferences("agree_privacy_config", Context.MODE_PRIVATE)
            .getBoolean("key_agree_privacy_result", false))
    }

    @Test
    fun privacyAgreementDeclinedExits() {
        val splash = launchSplash()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_ui_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        // Declining finishes the splash without starting any screen.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
    }

    @Test
    fun storedTokenRefreshesOnceADayAndGenderZeroGoesToProfileCompletion() {
        agreePrivacy()
        // No refresh day is stored, so the splash must call auth/refresh once, before user/info,
        // and keep the new token.
        AuthStore.saveLogin("old-token", "refresh-1")
        server.answer("POST", "auth/refresh", 0, "ok", mapOf("token" to "new-token", "refresh_token" to "refresh-2"))
        // gender 0 leads to ProfileCompleteActivity; the other tests, with gender 1 or 2, reach
        // Home.
        server.answer("GET", "user/info", 0, "ok", mapOf("id" to 7, "nickname" to "Ann", "gender" to 0))
        val splash = launchSplash()
        assertEquals(ProfileCompleteActivity::class.java.name, started(splash))
        // Cutting each path after /api/v1/ compares only endpoint names; the list order proves the
        // refresh comes before the profile fetch.
        assertEquals(listOf("POST auth/refresh", "GET user/info"), server.requests.map { "${it.method} ${it.path.substringAfter("/api/v1/")}" })
        assertEquals("new-token", AuthStore.store().decodeString("token"))
    }

    @Test
    fun storedTokenRefreshedTodayAndGenderSetGoesHome() {
        agreePrivacy()
        AuthStore.saveLogin("token-1", "refresh-1")
        // Writes today's date in yyyy-MM-dd form as the last refresh day, so the splash skips
        // auth/refresh and the log holds only user/info.
        AuthStore.store().encode("last_token_refresh_day", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()))
        server.answer("GET", "user/info", 0, "ok", mapOf("id" to 7, "nickname" to "Ann", "gender" to 1))
        val splash = launchSplash()
        assertEquals(HomeActivity::class.java.name, started(splash))
        assertEquals(listOf("GET user/info"), server.requests.map { "${it.method} ${it.path.substringAfter("/api/v1/")}" })
    }

    @Test
    fun homeTabsShowWhatTheServerReturned() {
        // A null refresh token is enough here, because Home is built directly and not through the
        // splash.
        AuthStore.saveLogin("token-1", null)
        server.answer("GET", "live/categories", 0, "ok", listOf(mapOf("id" to 5, "name" to "Music", "sort_order" to 1)))
        server.answer("GET", "user/info", 0, "ok", mapOf("id" to 7, "nickname" to "Ann", "gender" to 1))
        // Code 0 with null data is the answer under test.
        server.answer("GET", "payment/balance", 0, "ok", null)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        runUntil { "Music" in texts(home.window.decorView) }
        assertTrue("Music" in texts(home.window.decorView))
        home.findViewById<android.view.View>(R.id.btn_tab4).performClick()
        runUntil { "Ann" in texts(home.window.decorView) }
        assertTrue("Ann" in texts(home.window.decorView))
        // A balance answer without data leaves the diamond count as it was.
        runUntil { server.requests.any { it.path.endsWith("payment/balance") } }
        // A value that must stay unchanged cannot be waited for, so the test sleeps and drains the
        // main looper ten times, about one second in all, before reading it.
        repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("0", home.findViewById<android.widget.TextView>(R.id.tv_mine_diamond).text.toString())
    }

    /**
     * Puts phone and password in the intent extras, then ticks iv_login_check before tapping
     * commit.
     */
    private fun launchLogin(password: String): LoginActivity = Robolectric.buildActivity(
        LoginActivity::class.java,
        Intent(app, LoginActivity::class.java).putExtra("phone", "13800000000").putExtra("password", password)
    ).setup().get().apply {
        findViewById<android.view.View>(R.id.iv_login_check).performClick()
        findViewById<android.view.View>(R.id.btn_login_commit).performClick()
    }

    @Test
    fun loginWithPhoneAndPasswordStoresTokenAndReachesHome() {
        server.answer("POST", "auth/login", 0, "ok", mapOf("token" to "tok-9", "refresh_token" to "ref-9", "user_id" to 9))
        server.answer("GET", "user/info", 0, "ok", mapOf("id" to 9, "nickname" to "Bo", "gender" to 2))
        val login = launchLogin("secret")
        assertEquals(HomeActivity::class.java.name, started(login))
        val sent = server.requests.first { it.path.endsWith("auth/login") }
        // Both the phone and the password must be in the login body, which doubles as the failure
        // message.
        assertTrue(sent.body, sent.body.contains("13800000000") && sent.body.contains("secret"))
        assertEquals("tok-9", AuthStore.store().decodeString("token"))
    }

    @Test
    fun loginWithEmptyPasswordShowsErrorAndSendsNothing() {
        // An empty password must be stopped on the device: the expected toast shows and the
        // request log stays empty.
        launchLogin("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests.isEmpty())
    }
}
