/*
 * Shows a report form for a live room or a user, where the reporter picks a reason from a
 * three-column grid, writes a description, may add contact details and may attach up to nine
 * images. On submit the target and description are checked first. Attached images are then
 * uploaded one after another through UploadHelper, and their URLs are joined with commas into a
 * single report request. A positive user id in the intent sends a user report; otherwise the room
 * id goes to the live-room report API, and the page closes once the server accepts it.
 */
package com.syvonor.liveApp.ui.activity.live

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.request.HttpRequestBuilder
import app.ui.action.ToastUtils
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserReportApi
import com.syvonor.liveApp.http.api.live.LiveReportApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UploadHelper
import com.syvonor.liveApp.ui.activity.common.ImageSelectActivity
import com.syvonor.liveApp.ui.adapter.MediaPickerAdapter
import com.syvonor.liveApp.ui.adapter.ReportTypeAdapter
import java.io.File

/**
 * 直播间举报页
 */

class LiveReportActivity : AppActivity() {

    companion object {
        /**
         * Works on a copy of the adapter's list and passes the result back through setMedia;
         * position must be inside the current list, or removeAt throws.
         */
        fun removeMaterialAt(activity: LiveReportActivity, position: Int, path: String) {
            val list = activity.materialAdapter.mediaList.toList().toMutableList()
            list.removeAt(position)
            activity.materialAdapter.setMedia(list)
        }

        private const val EXTRA_ANCHOR_NAME = "anchor_name"
        private const val EXTRA_ROOM_ID = "room_id"
        private const val EXTRA_USER_ID = "user_id"
        /**
         * Caps both the picker adapter and the remaining count that selectReportMaterials passes
         * to the image selector.
         */
        private const val MAX_MATERIAL_IMAGES = 9

        /**
         * The list order sets the grid order; type is the reasonType sent to the server, and 5
         * also serves as the fallback in mapSelectedReasonType.
         */
        fun provideReportReasonOptions() = listOf(
            ReportReasonOption("色情低俗", 1),
            ReportReasonOption("违法违规", 2),
            ReportReasonOption("侵权", 3),
            ReportReasonOption("诈骗", 4),
            ReportReasonOption("其他", 5),
        )

        @JvmStatic
        fun provideMaterialAdapter() = MediaPickerAdapter(MAX_MATERIAL_IMAGES, 1)

        @JvmStatic
        fun provideTypeAdapter(activity: LiveReportActivity) = ReportTypeAdapter(activity).apply {
            data = activity.reportReasonOptions.map { it.label }.toMutableList()
        }

        /**
         * Puts only the room id and anchor name into the intent, so a report started here always
         * takes the room branch of requestReport.
         */
        fun start(context: Context, roomId: String, anchorName: String) {
            val intent = Intent(context, LiveReportActivity::class.java)
            intent.putExtra(EXTRA_ROOM_ID, roomId)
            intent.putExtra(EXTRA_ANCHOR_NAME, anchorName)
            context.startActivity(intent)
        }
    }

    /** 举报原因标签与对应的 reasonType */
    private val reportReasonOptions: List<ReportReasonOption> by lazy { provideReportReasonOptions() }

    /**
     * Only the first selected label counts, after trimming. For example, a selection of ["侵权"]
     * gives 3, while no selection or an unknown label gives 5.
     */
    private fun mapSelectedReasonType(selected: List<String>): Int {
        val label = selected.firstOrNull()?.trim().orEmpty()
        return reportReasonOptions.find { it.label == label }?.type ?: 5
    }

    /**
     * 将本地路径或 file/content URI 解析为可上传的文件，content URI 会复制到缓存目录。
     */
    private fun pathToUploadFile(pathOrUri: String): File? {
        // Any exception from parsing, resolving or copying turns into null, which the upload step
        // reports as an unreadable image.
        try {
            val u: Uri = when {
                // Strings that already carry a content: or file: scheme are parsed as given; a
                // bare path such as /sdcard/a.jpg is wrapped as a file URI and ends up in the file
                // branch.
                pathOrUri.startsWith("content:") || pathOrUri.startsWith("file:") -> {
                    Uri.parse(pathOrUri)
                }
                else -> Uri.fromFile(File(pathOrUri))
            }
            when (u.scheme?.lowercase()) {
                "file" -> {
                    val p = u.path ?: return null
                    // Local files are uploaded in place, without a copy, and only if they exist.
                    return File(p).takeIf { it.exists() }
                }
                "content" -> {
                    // Takes the extension from the MIME type: png gives .png, webp gives .webp,
                    // and anything else, or no type at all, gives .jpg.
                    val ext = when {
                        contentResolver.getType(u)?.contains("png") == true -> ".png"
                        contentResolver.getType(u)?.contains("webp") == true -> ".webp"
                        else -> ".jpg"
                    }
                    // The millisecond time plus a random 0..9999 suffix keeps the names of several
                    // images copied in one submission apart.
                    val out = File(cacheDir, "report_${System.currentTimeMillis()}_${(0..9999).random()}$ext")
                    contentResolver.openInputStream(u)?.use { inp ->
                        out.outputStream().use { o ->
                            com.syvonor.liveApp.ui.activity.square.AccountAuthHelper.copyStream(inp, o)
                        }
                    }
                    // If the stream could not be opened or the copy is empty, the result is null.
                    return if (out.exists() && out.length() > 0) out else null
                }
                else -> return null
            }
        } catch (e: Exception) {
            return null
        }
    }

    private val rvTypes: RecyclerView? by lazyActivityView(R.id.rv_report_types)
    private val rvMaterials: RecyclerView? by lazyActivityView(R.id.rv_report_materials)
    private val etDesc: EditText? by lazyActivityView(R.id.et_report_desc)
    private val etContact: EditText? by lazyActivityView(R.id.et_report_contact)
    /**
     * Unlike the other views this one is non-null, because onClick compares it directly.
     */
    private val btnSubmit: View by lazyActivityView(R.id.btn_submit)

    private val typeAdapter: ReportTypeAdapter by lazy { provideTypeAdapter(this) }

    private val materialAdapter: MediaPickerAdapter by lazy {
        provideMaterialAdapter()
    }

    override fun getLayoutId(): Int = R.layout.activity_live_report

    override fun initActivity() {
        super.initActivity()
        // Pans the window instead of resizing it, and keeps the keyboard hidden when the page
        // opens.
        window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun initData() {
    }

    override fun initView() {
        rvTypes?.layoutManager = GridLayoutManager(this, 3)
        rvTypes?.adapter = typeAdapter

        rvMaterials?.layoutManager = GridLayoutManager(this, 3)
        rvMaterials?.adapter = materialAdapter

        materialAdapter.onAddClickListener = {
            selectReportMaterials()
        }
        // Deletes by the adapter position.
        materialAdapter.onDeleteClickListener = { position, path -> removeMaterialAt(this, position, path) }

        setOnClickListener(btnSubmit)
    }

    @SingleClick
    override fun onClick(view: View) {
        // Only the submit button is handled here.
        if (view == btnSubmit) {
            submitReport()
        }
    }

    private fun submitReport() {
        // A missing or non-numeric room id, such as "abc", becomes 0.
        val roomId = intent.getStringExtra(EXTRA_ROOM_ID)?.trim()?.toLongOrNull() ?: 0L
        val userId = intent.getLongExtra(EXTRA_USER_ID, 0L)
        // At least one positive target id is required.
        if (roomId <= 0L && userId <= 0L) {
            ToastUtils.showToast(R.string.live_report_target_invalid)
            return
        }
        val desc = etDesc?.text?.toString()?.trim().orEmpty()
        // The description is mandatory, but the contact may stay empty.
        if (desc.isEmpty()) {
            ToastUtils.showToast(getString(R.string.live_report_desc_empty))
            return
        }
        val contact = etContact?.text?.toString()?.trim().orEmpty()
        val reasonType = mapSelectedReasonType(typeAdapter.getSelectedTypes())
        // Blank paths are dropped. With no images, the report is sent at once with an empty image
        // string and no loading dialog.
        val paths = materialAdapter.mediaList.toList().map { it.trim() }.filter { it.isNotEmpty() }
        if (paths.isEmpty()) {
            requestReport(roomId, userId, desc, reasonType, contact, "")
            return
        }
        // The dialog stays up through every upload and is hidden by whichever callback ends the
        // chain.
        showLoadingDialog()
        uploadImagesThenReport(roomId, userId, desc, reasonType, contact, paths)
    }

    private fun uploadImagesThenReport(
        roomId: Long,
        userId: Long,
        desc: String,
        reasonType: Int,
        contact: String,
        mediaPaths: List<String>
    ) {
        // Collects URLs in the same order as mediaPaths.
        val uploaded = ArrayList<String>(mediaPaths.size)
        // Each successful upload calls step(index + 1) from its callback, so uploads run one at a
        // time. For example, three paths go step(0), step(1), step(2), and then step(3) sends
        // "u1,u2,u3".
        fun step(index: Int) {
            if (index >= mediaPaths.size) {
                requestReport(roomId, userId, desc, reasonType, contact, uploaded.joinToString(","))
                return
            }
            val file = pathToUploadFile(mediaPaths[index])
            // One unreadable image aborts the whole submission, and no report is sent.
            if (file == null) {
                hideLoadingDialog()
                ToastUtils.showToast(R.string.live_report_image_read_failed)
                return
            }
            UploadHelper.upload(this@LiveReportActivity, file, "feedback", object : UploadHelper.UploadListener {
                override fun onUploadSuccess(url: String, key: String) {
                    // A blank URL also stops the chain before the report.
                    if (url.isNullOrBlank()) {
                        hideLoadingDialog()
                        ToastUtils.showToast(R.string.live_report_image_url_empty)
                        return
                    }
                    uploaded.add(url)
                    step(index + 1)
                }

                // Shows the uploader's message, or a default one when it is null.
                override fun onUploadFailure(msg: String?) {
                    hideLoadingDialog()
                    ToastUtils.showToast(msg ?: getString(R.string.live_report_image_upload_failed))
                }
            })
        }
        step(0)
    }

    private fun requestReport(
        roomId: Long,
        userId: Long,
        desc: String,
        reasonType: Int,
        contact: String,
        imageListStr: String
    ) {
        // A positive user id takes precedence over the room id when both are set.
        if (userId > 0L) {
            requestUserReport(userId, desc, reasonType, contact, imageListStr)
            return
        }
        val builder = HttpRequestBuilder(this, 1)
        builder.api(LiveReportApi().apply {
            setRoomId(roomId); setReason(desc); setReasonType(reasonType)
            setContact(contact); setImages(imageListStr)
        })
        // On failure the page stays open so the reporter can retry; on success it shows a toast
        // and closes.
        builder.request(object : HttpCallbackProxy<HttpData<Any>>(this@LiveReportActivity) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                hideLoadingDialog()
                ToastUtils.showToast(throwable.message ?: getString(R.string.live_report_submit_failed))
            }

            override fun onHttpSuccess(data: HttpData<Any>) {
                hideLoadingDialog()
                // Prefers the server's message and falls back to the local text when it is empty.
                ToastUtils.showToast(data.msg.ifEmpty { getString(R.string.live_report_submit_ok) })
                finish()
            }
        })
    }

    private fun requestUserReport(
        userId: Long,
        desc: String,
        reasonType: Int,
        contact: String,
        imageListStr: String
    ) {
        val builder = HttpRequestBuilder(this, 1)
        // Carries the same fields as the room report, but through properties and with the reported
        // user id.
        builder.api(UserReportApi().apply {
            reported_user_id = userId; reason = desc; reason_type = reasonType
            this.contact = contact; images = imageListStr
        })
        builder.request(object : HttpCallbackProxy<HttpData<Any>>(this@LiveReportActivity) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                hideLoadingDialog()
                ToastUtils.showToast(throwable.message ?: getString(R.string.live_report_submit_failed))
            }

            override fun onHttpSuccess(data: HttpData<Any>) {
                hideLoadingDialog()
                ToastUtils.showToast(data.msg.ifEmpty { getString(R.string.live_report_submit_ok) })
                finish()
            }
        })
    }

    override fun onRightClick(titleBar: TitleBar?) {
    }

    override fun onTitleClick(titleBar: TitleBar?) {
    }

    /**
     * Drops schemeFromWrapper and forwards only the result.
     */
    override fun onHttpSuccess(result: Any?, schemeFromWrapper: Boolean) {
        onHttpSuccess(result)
    }

    /**
     * Pairs a label shown in the grid with the numeric reasonType sent to the server.
     */
    data class ReportReasonOption(val label: String, val type: Int)

    private fun selectReportMaterials() {
        val max = MAX_MATERIAL_IMAGES
        /**
         * For example, with 6 images attached the selector may add 3 more, and at 9 only the limit
         * toast is shown.
         */
        val remain = max - materialAdapter.mediaList.toList().size
        if (remain <= 0) {
            ToastUtils.showToast(getString(R.string.live_report_materials_max, max))
            return
        }
        ImageSelectActivity.start(this, remain, object : ImageSelectActivity.ImageSelectListener {
            override fun onSelected(paths: ArrayList<String>) {
                // New picks are appended to the images already attached.
                materialAdapter.appendMedia(paths)
            }
        })
    }

}
