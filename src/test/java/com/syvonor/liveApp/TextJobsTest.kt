/*
 * Checks the texts screens show and the values they send. Each test builds one activity or dialog
 * directly, fills fields or taps views, and reads shown texts, toasts and the server's request
 * log. The agent recharge tests trace an amount from input to request body. The profile, settings
 * and update tests check how server answers or failures set labels and controls. The pay password
 * test drives the dialog's keypad and both of its callbacks.
 */
package com.syvonor.liveApp

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import com.hjq.custom.widget.layout.SettingBar
import com.syvonor.liveApp.ui.activity.AboutActivity
import com.syvonor.liveApp.ui.activity.DialogActivity
import com.syvonor.liveApp.ui.activity.SettingActivity
import com.syvonor.liveApp.ui.activity.account.AgentActivity
import com.syvonor.liveApp.ui.activity.account.PersonalDataActivity
import com.syvonor.liveApp.ui.dialog.PayPasswordDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Texts users see and give: the agent recharge, my profile, the settings, the update and the pay password. */
@RunWith(RobolectricTestRunner::class)
class TextJobsTest : JobTest() {

    @Test
    fun agentRechargeAsksPostsAndShowsTheResult() {
        signIn()
        server.answer("GET", "payment/charge-rules", 0, "ok", mapOf("list" to listOf(mapOf("id" to 1, "price" to "6", "diamond" to 60))))
        server.answer("GET", "user/profile/7", 0, "ok", mapOf("user_info" to mapOf("id" to 7, "nickname" to "Ann")))
        // The 125 diamonds in this answer is the number the success toast repeats.
        server.answer("POST", "payment/agent-recharge", 0, "ok", mapOf("order_no" to "A1", "diamonds" to 125))
        val agent = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        // Typing id 7 leads to the user/profile/7 lookup, whose nickname must show before the
        // amount is entered.
        agent.findViewById<EditText>(R.id.et_agent_target_id).setText("7")
        runUntil { "Ann" in texts(agent.window.decorView) }
        agent.findViewById<EditText>(R.id.et_agent_amount).setText("12.5")
        // 12.5 yuan gives 125 diamonds, the same 10 per yuan as the single charge rule of 60
        // diamonds for 6.
        runUntil { "You will get 125 diamonds" in texts(agent.window.decorView) }
        agent.findViewById<android.view.View>(R.id.tv_agent_submit).performClick()

        val dialog = ShadowDialog.getLatestDialog()
        // The confirm dialog formats the amount to two decimals: 12.5 is shown as 12.50.
        assertTrue(texts(dialog.window!!.decorView).contains("Recharge 12.50 yuan for Ann?"))
        dialog.findViewById<android.view.View>(R.id.tv_ui_confirm).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }

        // single also proves that exactly one POST was sent.
        val post = server.requests.single { it.method == "POST" }
        assertTrue(post.path, post.path.endsWith("payment/agent-recharge"))
        // The amount goes out in cents, so 12.5 becomes 1250, and the typed id goes out as the
        // number 7.
        assertTrue(post.body, post.body.contains("\"target_uid\":7") && post.body.contains("\"amount\":1250"))
        assertEquals("Recharged 125 diamonds", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun agentRechargeWaitsForTheNicknameOfAnEditedId() {
        signIn()
        server.answer("GET", "user/profile/7", 0, "ok", mapOf("user_info" to mapOf("id" to 7, "nickname" to "Ann")))
        val agent = Robolectric.buildActivity(AgentActivity::class.java).setup().get()
        agent.findViewById<EditText>(R.id.et_agent_target_id).setText("7")
        runUntil { "Ann" in texts(agent.window.decorView) }
        agent.findViewById<EditText>(R.id.et_agent_amount).setText("12.5")
        // Changing the id to 8 after Ann was found for 7 leaves no nickname for the new id, and no
        // answer is queued for user/profile/8. The submit tap must then be turned down with the
        // wait toast.
        agent.findViewById<EditText>(R.id.et_agent_target_id).setText("8")
        agent.findViewById<android.view.View>(R.id.tv_agent_submit).performClick()
        assertEquals("Looking up the user, please wait", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun myProfileShowsFemaleForGenderTwo() {
        signIn()
        server.answer("GET", "user/info", 0, "ok", mapOf("id" to 7, "nickname" to "Ann", "gender" to 2))
        val profile = Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
        val gender = profile.findViewById<SettingBar>(R.id.sb_person_data_gender)
        // The wait ends once the SettingBar's c text is filled in from the profile answer.
        runUntil { gender.c.text.isNotEmpty() }
        // gender 2 must be shown as the expected label.
        assertEquals("女", gender.c.text.toString())
    }

    @Test
    fun myProfileCannotBeSavedOverAProfileThatFailedToLoad() {
        signIn()
        // A non-zero code marks the load as failed, and its message "busy" is expected as the
        // toast.
        server.answer("GET", "user/info", 1, "busy", null)
        val profile = Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
        runUntil { ShadowToast.getTextOfLatestToast() == "busy" }
        // The save view must stay disabled after the failed load.
        assertTrue(!profile.findViewById<android.view.View>(R.id.tv_person_data_save).isEnabled)
    }

    @Test
    fun payPasswordHandsOnTheSixDigitsOrTheCancel() {
        val activity = Robolectric.buildActivity(DialogActivity::class.java).setup().get()
        var entered = ""
        PayPasswordDialog.Builder(activity).apply {
            listener = object : DialogActivity.ActivityCallback {
                override fun onCompleted(dialog: BaseDialog?, password: String) { entered = password }
            }
        }.show()
        val keys = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_pay_list)
        // All twelve keys are bound before any is tapped.
        runUntil { keys.childCount == 12 }
        // The positions 0, 1, 2, 10, 4, 5 must yield 1, 2, 3, 0, 5, 6, as the expected 123056
        // shows, so position 10 is the 0 key.
        for (position in listOf(0, 1, 2, 10, 4, 5)) keys.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The sixth digit hands the password to onCompleted and closes the dialog.
        runUntil { entered.isNotEmpty() }
        assertEquals("123056", entered)
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)

        var cancelled = false
        PayPasswordDialog.Builder(activity).apply {
            cancelCallback = object : DialogActivity.ActivityCallback {
                override fun onCancel(dialog: BaseDialog?) { cancelled = true }
            }
        }.show()
        // The close icon must call onCancel on cancelCallback before the click returns, since no
        // wait follows.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.iv_pay_close).performClick()
        assertTrue(cancelled)
    }

    @Test
    fun soundEffectSwitchIsSavedOnTheServer() {
        signIn()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // One tap turns the sound switch on; this is sent as sound_effect_enabled true in a single
        // PUT to user/settings.
        settings.findViewById<android.view.View>(R.id.sb_setting_sound_switch).performClick()
        runUntil { server.requests.any { it.method == "PUT" } }
        val put = server.requests.single { it.method == "PUT" }
        assertTrue(put.path, put.path.endsWith("user/settings"))
        assertTrue(put.body, put.body.contains("\"sound_effect_enabled\":true"))
    }

    @Test
    fun updateWhoseDownloadIsRefusedOffersARetryNotTheInstaller() {
        // The download URL points at the test server, which has no answer queued for
        // files/app.apk.
        server.answer("GET", "config/check-update", 0, "ok", mapOf("has_update" to true, "latest_version" to "1.2", "download_url" to server.baseUrl + "files/app.apk"))
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<android.view.View>(R.id.sb_about_check_update).performClick()
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_update_update) != null }
        val update = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_update_update)
        update.performClick()
        // The wait ends once the button leaves its downloading text; it must then show the retry
        // text instead of an install action.
        runUntil { update.text.toString() != "下载中" }
        assertEquals("重新下载", update.text.toString())
    }
}
