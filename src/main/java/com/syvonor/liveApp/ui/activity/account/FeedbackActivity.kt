/*
 * Collects feedback text, an optional contact name, an optional phone number and up to nine
 * images, then sends them as one request. initView wires the grid adapter's add and delete
 * callbacks and the submit button; onClick leads to submitFeedback, which checks the input.
 * Without images it posts at once. With images it shows a loading dialog and runs
 * uploadImagesThenSubmitFeedback, which handles the images one at a time and collects their URLs
 * in one list before calling postFeedback. Every failure in the upload chain hides the dialog and
 * stops the submission.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.ContentResolver
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.request.HttpRequestBuilder
import app.ui.action.ToastUtils
import com.syvonor.liveApp.ui.dialog.common.MessageDialog
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.user.UserFeedbackApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UploadHelper
import com.syvonor.liveApp.ui.activity.common.ImageSelectActivity
import com.syvonor.liveApp.ui.activity.square.AccountAuthHelper
import com.syvonor.liveApp.ui.adapter.MediaPickerAdapter
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * desc   : 意见反馈
 *
 * - 内容必填；图片选填，接口传 URL 列表（本地路径上传后再提交）
 * - 联系人非必填；手机号：可以不填，但若填必须为 11 位
 */
class FeedbackActivity : AppActivity() {

    companion object {

        private const val MAX_IMAGES = 9

        /**
         * The adapter gets the same cap of 9 that selectImages uses to work out how many more
         * images may be picked.
         */
        fun createImageAdapter() = MediaPickerAdapter(MAX_IMAGES, 1)

        /**
         * Copies the adapter's list, drops the entry at position and hands the new list back;
         * position must be a valid index into mediaList, or removeAt throws.
         */
        fun onImageRemoved(activity: FeedbackActivity, position: Int, path: String) {
            val newList = activity.imageAdapter.mediaList.toMutableList()
            newList.removeAt(position)
            activity.imageAdapter.setMedia(newList)
        }
    }

    private val etContent: EditText? by lazyActivityView(R.id.et_feedback_content)
    private val rvImages: RecyclerView? by lazyActivityView(R.id.rv_feedback_images)
    private val etContact: EditText? by lazyActivityView(R.id.et_feedback_contact)
    private val etPhone: EditText? by lazyActivityView(R.id.et_feedback_phone)
    private val btnCommit: View by lazyActivityView(R.id.btn_feedback_commit)

    /**
     * Lazy, so the adapter is built on its first use in initView and shared by the picker
     * callbacks from then on.
     */
    private val imageAdapter: MediaPickerAdapter by lazy {
        createImageAdapter()
    }

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initActivity() {
        super.initActivity()
        // The soft keyboard starts hidden, and the window pans rather than resizes when the
        // keyboard opens.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun initData() {}

    override fun initView() {
        setOnClickListener(btnCommit)
        rvImages?.layoutManager = GridLayoutManager(this, 3)
        rvImages?.adapter = imageAdapter
        imageAdapter.onAddClickListener = { selectImages() }
        imageAdapter.onDeleteClickListener = { position, path -> onImageRemoved(this, position, path) }
    }

    override fun onRightClick(bar: TitleBar?) {}

    override fun onTitleClick(bar: TitleBar?) {}

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_feedback_commit -> submitFeedback()
            else -> {}
        }
    }

    private fun selectImages() {
        // With 4 images already chosen, maxSelect is 9 - 4 = 5; with 9 it is 0, and the picker is
        // not opened.
        val maxSelect = MAX_IMAGES - imageAdapter.mediaList.size
        if (maxSelect <= 0) {
            ToastUtils.show("最多上传9张图片")
            return
        }
        ImageSelectActivity.start(this, maxSelect, object : ImageSelectActivity.ImageSelectListener {
            override fun onSelected(selectList: ArrayList<String>) {
                imageAdapter.appendMedia(selectList)
            }
        })
    }

    private fun submitFeedback() {
        // Each value is trimmed and falls back to an empty string when its view is absent, so a
        // missing field counts as empty.
        val content = etContent?.text?.toString()?.trim().orEmpty()
        val contact = etContact?.text?.toString()?.trim().orEmpty()
        val phone = etPhone?.text?.toString()?.trim().orEmpty()

        if (content.isEmpty()) {
            ToastUtils.show("请输入反馈内容")
            return
        }

        // Only the length is checked: an empty phone passes, while "1380013800" (10 characters) is
        // rejected; the characters themselves are not checked to be digits.
        if (phone.isNotEmpty() && (phone.length != 11)) {
            ToastUtils.show(R.string.common_phone_input_error)
            return
        }

        // Null and blank entries are dropped; if none remain, the request goes out with no image
        // list and no loading dialog is shown.
        val allImages = imageAdapter.mediaList.filterNotNull().filter { it.isNotBlank() }
        if (allImages.isEmpty()) {
            postFeedback(content, contact, phone, images = null)
            return
        }

        showLoadingDialog(getString(R.string.common_loading))
        uploadImagesThenSubmitFeedback(content, contact, phone, allImages)
    }

    private fun uploadImagesThenSubmitFeedback(
        content: String,
        contact: String,
        phone: String,
        paths: List<String>
    ) {
        val urls = ArrayList<String>(paths.size)
        fun step(index: Int) {
            if (index >= paths.size) {
                postFeedback(content, contact, phone, urls)
                return
            }
            val raw = paths[index].trim()
            // Remote images are reused as they are, with no upload.
            val isHttp = raw.startsWith("http://", ignoreCase = true)
                || raw.startsWith("https://", ignoreCase = true)
            if (isHttp) {
                urls.add(raw)
                step(index + 1)
                return
            }
            val file = pathToUploadFile(raw)
            // A single unreadable image cancels the whole submission; nothing is posted.
            if (file == null || !file.exists()) {
                hideLoadingDialog()
                ToastUtils.show("无法读取图片，请重新选择")
                return
            }
            UploadHelper.upload(this, file, "feedback", object : UploadHelper.UploadListener {
                override fun onUploadSuccess(url: String, key: String) {
                    val saved = url.trim()
                    // An empty returned URL is treated as a failure and ends the chain.
                    if (saved.isEmpty()) {
                        hideLoadingDialog()
                        ToastUtils.show("图片上传返回地址为空")
                        return
                    }
                    urls.add(saved)
                    step(index + 1)
                }

                override fun onUploadFailure(message: String?) {
                    hideLoadingDialog()
                    ToastUtils.show(message ?: "图片上传失败")
                }
            })
        }
        step(0)
    }

    /**
     * 将 file:// 或 content:// 等转为本地 [File]，供 [UploadHelper] 上传。
     */
    private fun pathToUploadFile(pathOrUri: String): File? {
        return try {
            val uri = when {
                // Strings starting with content: or file: are parsed as URIs; any other string is
                // treated as a plain filesystem path.
                pathOrUri.startsWith("content:") || pathOrUri.startsWith("file:") ->
                    pathOrUri.toUri()
                else -> Uri.fromFile(File(pathOrUri))
            }
            when (uri.scheme?.lowercase(Locale.ROOT)) {
                ContentResolver.SCHEME_FILE -> {
                    val p = uri.path ?: return null
                    File(p).takeIf { it.exists() }
                }
                ContentResolver.SCHEME_CONTENT -> {
                    val mime = contentResolver.getType(uri)
                    // The extension comes from the MIME type, and is .jpg when the type is unknown
                    // or null.
                    val ext = when {
                        mime?.contains("png") == true -> ".png"
                        contentResolver.getType(uri)?.contains("webp") == true -> ".webp"
                        else -> ".jpg"
                    }
                    // The file goes in the cache directory, and its name joins the current
                    // milliseconds with a random number from 0 to 9999, so several copies made in
                    // the same millisecond are unlikely to clash.
                    val out = File(
                        cacheDir,
                        "feedback_${System.currentTimeMillis()}_${(0..9999).random()}$ext"
                    )
                    // If the resolver returns no stream, nothing is written, and the check below
                    // turns that into null.
                    contentResolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(out).use { output -> AccountAuthHelper.copyStream(input, output) }
                    }
                    // A copy that is missing or zero bytes long yields null, which the caller
                    // reports as an unreadable image.
                    out.takeIf { it.exists() && it.length() > 0L }
                }
                else -> null
            }
        } catch (e: Exception) {
            // Any exception while resolving or copying also yields null.
            null
        }
    }

    private fun postFeedback(
        content: String,
        contact: String,
        phone: String,
        images: List<String>?
    ) {
        HttpRequestBuilder(this, 1)
            .api(UserFeedbackApi().run {
                setContent(content)
                // The image list is attached only when it is non-null and non-empty.
                images.takeIf { it?.isNotEmpty() == true }?.let { setImages(it) }
                setContactName(contact)
                setPhone(phone)
                this
            })
            .listener(object : HttpCallbackProxy<HttpData<Any>>(this) {
                override fun onHttpSuccess(data: HttpData<Any>) {
                    hideLoadingDialog()
                    // The dialog is hidden first, and the success dialog is skipped if the
                    // activity is already finishing.
                    if (isFinishing) return
                    MessageDialog.Builder(this@FeedbackActivity)
                        .setIcon(MessageDialog.ICON_SUCCESS)
                        .setMessage("提交成功，感谢您的反馈")
                        .setAutoDismiss(2000)
                        .setListener { finish() }
                        .show()
                }

                override fun onHttpFail(throwable: Throwable) {
                    // The proxy's own failure handling runs first, then the dialog is hidden and
                    // the error message is shown, or a default text when the message is null.
                    super.onHttpFail(throwable)
                    hideLoadingDialog()
                    if (!isFinishing) {
                        ToastUtils.show(throwable.message ?: "提交失败")
                    }
                }
            })
    }
}
