/*
 * Poster dialog on the invite screen that renders the album view to a JPEG and stores it in the
 * device image collection. onClick decides whether storage permissions are needed: on Android 10
 * and later it saves straight away, and below that it saves if the permissions are already held or
 * otherwise starts a permission request. saveToAlbum draws the view into a bitmap, inserts a
 * MediaStore row, writes the compressed image and reports the outcome with a toast.
 */
package com.syvonor.liveApp.ui.dialog

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import base.BaseDialog
import binding.lazyBindingView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.account.InviteActivity
import app.camera.compat.CompatHelper
import app.ui.dispatch.DispatchCallback
import app.permission.PermissionHelper
import interceptor.PermissionInterceptor
import java.io.IOException
import permissions.LocationPermissions
import permissions.PermissionItem
import permissions.PermissionRequest
import app.ui.action.ToastUtils
import action.AnimAction

class InvitePosterDialog(context: InviteActivity) :
    BaseDialog.Builder<InvitePosterDialog>(context), View.OnClickListener {

    val qrImage by lazyBindingView<ImageView>(R.id.iv_poster_qr)
    val avatarImage by lazyBindingView<ImageView>(R.id.iv_poster_avatar)
    val nameText by lazyBindingView<TextView>(R.id.tv_poster_name)
    val codeText by lazyBindingView<TextView>(R.id.tv_poster_code)
    private val albumView by lazyBindingView<View>(R.id.view_album)
    private val saveButton by lazyBindingView<TextView>(R.id.btn_save_album)

    init {
        setContentView(R.layout.dialog_invite_poster)
        setStyle(AnimAction.ANIM_DEFAULT)
        setGravity(Gravity.CENTER)
        setOnClickListener(saveButton)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.btn_save_album) {
            // From Android 10 the poster is saved to the media store without asking for permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToAlbum()
                return
            }
            val permissions = arrayListOf<PermissionItem>(
                LocationPermissions.readAccess(),
                LocationPermissions.writeAccess(),
            )
            // When every listed permission is already granted, the request flow is skipped.
            if (CompatHelper.allAvailable(context, permissions)) {
                saveToAlbum()
                return
            }
            // Otherwise asks for the permissions with checkMode turned off, and hands the result
            // to a DispatchCallback bound to this dialog.
            PermissionRequest(context).apply {
                permissions(permissions)
                rationale = PermissionHelper(21)
                interceptor = PermissionInterceptor()
                checkMode = false
                request(DispatchCallback(this@InvitePosterDialog, 13))
            }
        }
    }

    /**
     * 将「相册视图」渲染为 Bitmap 并保存到系统相册。
     */
    fun saveToAlbum() {
        // A view that has not been laid out has zero width or height and cannot be drawn, so the
        // user is asked to retry.
        val view = albumView ?: return
        if (view.width <= 0 || view.height <= 0) {
            ToastUtils.show("图片生成失败，请稍后再试")
            return
        }
        // ARGB_8888 uses four bytes per pixel, so a 1080 by 1920 view needs about 8.3 MB; the
        // bitmap is recycled both when the insert fails and in the finally block.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))

        // The millisecond timestamp keeps file names distinct between saves.
        val displayName = "invite_poster_${System.currentTimeMillis()}.jpg"
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // On Android 10 and later the file goes under DCIM/Pictures and is marked pending,
            // which hides it from other apps until IS_PENDING is reset to 0 after writing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Pictures")
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val resolver = context.contentResolver
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val uri = resolver.insert(collection, values)
        if (uri == null) {
            bitmap.recycle()
            ToastUtils.show("保存失败，请稍后再试")
            return
        }
        try {
            // Compresses to JPEG at quality 95; if no stream can be opened, the write is skipped.
            resolver.openOutputStream(uri)?.use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
            ToastUtils.show("已保存到相册")
        } catch (e: IOException) {
            // 保存失败时删除已插入的占位项，避免留下无效条目
            resolver.delete(uri, null, null)
            ToastUtils.show("保存失败，请稍后再试")
        } finally {
            bitmap.recycle()
        }
    }
}
