/*
 * Drives the profile-completion screen end to end under Robolectric. A content provider lists two
 * cache files as the device's pictures, and the server is primed with an upload-token answer and a
 * user-info answer. The test then clicks through the avatar pick, the image choice, the nickname
 * and the commit, feeding the picker's result back to the profile activity by hand, because
 * activities built separately by Robolectric do not pass results to each other. The assertions pin
 * three things: the order of requests, the uploaded bytes, and the avatar address the update
 * carries.
 */
package com.syvonor.liveApp

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.account.ProfileCompleteActivity
import com.syvonor.liveApp.ui.activity.common.ImageSelectActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

/** Jobs that upload a file: the Qiniu SDK sends it to the stand-in's upload host. */
@RunWith(RobolectricTestRunner::class)
class UploadJobsTest : JobTest() {

    /** The device's pictures, as the media store lists them. */
    class Pictures : ContentProvider() {
        /**
         * Paths the query returns, one row each in list order. They are assigned after the
         * provider is registered, so a query made earlier finds no rows.
         */
        var paths: List<String> = emptyList()
        override fun onCreate() = true
        /**
         * Ignores the uri, projection, selection and order, so every query gets a cursor whose
         * single DATA column holds the paths.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { paths.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** An upload token as Qiniu makes them (access key, sign, policy), as the token answer gives it. */
    private val token = "ak:sign:" + Base64.getUrlEncoder().encodeToString("""{"scope":"liveapp","deadline":4102444800}""".toByteArray())

    @Test
    fun completingTheProfileUploadsTheAvatarAndOpensHome() {
        signIn()
        // Two 64-byte files with different contents: byte n is n*3 in one.png and n*4 in two.png,
        // wrapped to a byte. The upload check can therefore tell which file was sent.
        val pictures = listOf("one.png", "two.png").mapIndexed { i, name -> File(app.cacheDir, name).apply { writeBytes(ByteArray(64) { (it * (i + 3)).toByte() }) } }
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY).paths = pictures.map { it.path }
        shadowOf(app as Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The token answer supplies the storage key and the domain; both come back in the upload
        // and update assertions.
        server.answer("GET", "upload/token", 0, "ok", mapOf("token" to token, "key" to "avatar/7.png", "domain" to "https://cdn.example/"))
        server.answer("POST", "user/info", 0, "ok", mapOf("id" to 7, "nickname" to "Ann", "gender" to 1))

        val profile = Robolectric.buildActivity(ProfileCompleteActivity::class.java).setup().get()
        profile.findViewById<android.view.View>(R.id.fl_profile_complete_avatar).performClick()
        // Takes the picker launch started for a result and also pops it from the plain
        // started-activity queue. Otherwise the later peek for Home would find the picker intent
        // first.
        val pick = shadowOf(profile).nextStartedActivityForResult.also { shadowOf(profile).nextStartedActivity }
        val picker = Robolectric.buildActivity(ImageSelectActivity::class.java, pick.intent).setup().get()
        // Runs pending main-looper tasks so the list has rows before position 0 is looked up; if
        // it does not, the view holder is null and the !! throws.
        shadowOf(Looper.getMainLooper()).idle()
        // Picks the first row, one.png, the file the upload assertion compares against.
        picker.findViewById<RecyclerView>(R.id.rv_image_select_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(profile).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        profile.findViewById<EditText>(R.id.et_profile_complete_nickname).setText("Ann")
        profile.findViewById<android.view.View>(R.id.btn_profile_complete_commit).performClick()

        runUntil { shadowOf(profile).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(profile).peekNextStartedActivity()?.component?.className)
        // The token fetch, then the file upload, which is recorded as a POST to the root path,
        // then the profile update, in that order.
        assertEquals(listOf("GET upload/token", "POST /", "POST user/info"), sent())
        assertArrayEquals(pictures[0].readBytes(), server.uploads["avatar/7.png"])
        val update = server.requests.last()
        // The update body must hold the token answer's domain followed by its key.
        assertTrue(update.body, update.body.contains("https://cdn.example/avatar/7.png"))
    }
}
