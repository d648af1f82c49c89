/*
 * Runs a screen that collects a real name, ID number, mobile and an optional pair of ID photos,
 * and submits them to the real-name verification API, or shows a masked read-only result. initData
 * uses the intent extras to choose between the editable form and the success view. selectImage
 * copies each picked image to a local file. submitVerify validates the input and then either posts
 * at once without photos, or chains front upload, back upload and post through the companion
 * helpers. The submitInFlight flag and the disabled submit button are shared by every path and are
 * reset by handleSubmitFail or by postRealname's onHttpEnd.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.ContentResolver
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import binding.lazyActivityView
import com.bumptech.glide.Glide
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserAuthRealnameApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UploadHelper
import com.syvonor.liveApp.manager.UploadHelper.UploadListener
import com.syvonor.liveApp.ui.activity.common.ImageSelectActivity
import com.syvonor.liveApp.ui.activity.square.AccountAuthHelper
import app.net.http.HttpApi
import app.live.request.HttpRequestBuilder
import app.ui.action.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

class RealNameVerifyActivity : AppActivity() {

    companion object {
        private const val EXTRA_VIEW_ONLY = "extra_view_only"
        private const val EXTRA_REAL_NAME = "extra_real_name"
        private const val EXTRA_ID_CARD = "extra_id_card"

        /**
         * Second step of the photo chain: uploads the back image and passes both URLs on, and any
         * upload failure is handled inside uploadImage through handleSubmitFail.
         */
        @JvmStatic
        fun uploadBackImageWithFrontUrl(activity: RealNameVerifyActivity, back: File, realName: String, idCard: String, mobile: String, frontUrl: String) {
            activity.uploadImage(back) { backUrl -> submitWithBackUrl(activity, realName, idCard, mobile, frontUrl, backUrl) }
        }

        @JvmStatic
        fun submitWithBackUrl(activity: RealNameVerifyActivity, realName: String, idCard: String, mobile: String, frontUrl: String, backUrl: String) {
            // Stops the chain if the screen is closing, and closes the loading dialog that
            // submitVerify opened before the HTTP request starts.
            if (activity.isFinishing) return
            activity.hideLoadingDialog()
            activity.postRealname(
                realName = realName,
                idCard = idCard,
                mobile = mobile,
                idCardFront = frontUrl,
                idCardBack = backUrl
            )
        }
    }

    private val llForm: LinearLayout? by lazyActivityView(R.id.ll_form)
    private val llSuccess: LinearLayout? by lazyActivityView(R.id.ll_success)
    private val etRealName: EditText? by lazyActivityView(R.id.et_real_name)
    private val etIdNumber: EditText? by lazyActivityView(R.id.et_id_number)
    private val etMobile: EditText? by lazyActivityView(R.id.et_mobile)
    private val ivIdFront: ImageView? by lazyActivityView(R.id.iv_id_front)
    private val ivIdBack: ImageView? by lazyActivityView(R.id.iv_id_back)
    private val tvMaskedName: TextView? by lazyActivityView(R.id.tv_masked_name)
    private val tvMaskedId: TextView? by lazyActivityView(R.id.tv_masked_id)
    private val tvSubmit: TextView? by lazyActivityView(R.id.tv_submit)

    /**
     * When true, the screen is in the success view: the button closes the activity and image
     * picking is ignored.
     */
    private var isVerified = false

    /**
     * These hold absolute paths of local copies made by resolveSelectedImageToLocalFile, and
     * submitVerify requires both to be set or both to be empty.
     */
    private var frontImagePath: String? = null
    private var backImagePath: String? = null

    /** 防止连点提交 */
    private var submitInFlight = false

    /**
     * 提交失败：关 loading、解禁按钮，并用 toast 提示。
     */
    private fun handleSubmitFail(message: String) {
        hideLoadingDialog()
        submitInFlight = false
        tvSubmit?.isEnabled = true
        ToastUtils.show(message)
    }

    override fun onTitleClick(titleBar: com.hjq.bar.TitleBar?) {}
    override fun onRightClick(titleBar: com.hjq.bar.TitleBar?) {}

    override fun getLayoutId(): Int {
        return R.layout.activity_real_name_verify
    }

    override fun initView() {
        ivIdFront?.setOnClickListener {
            selectImage(true)
        }
        ivIdBack?.setOnClickListener {
            selectImage(false)
        }
        tvSubmit?.setOnClickListener { submitOrClose() }
    }

    /**
     * The same button either submits or closes the screen, depending on the current state.
     */
    fun submitOrClose() {
        if (isVerified) {
            finish()
        } else {
            submitVerify()
        }
    }

    override fun initData() {
        val viewOnly = intent.getBooleanExtra(EXTRA_VIEW_ONLY, false)
        val realName = intent.getStringExtra(EXTRA_REAL_NAME) ?: ""
        val idCard = intent.getStringExtra(EXTRA_ID_CARD) ?: ""
        if (viewOnly) {
            // A view-only launch with neither value present falls back to the editable form, so
            // the user can still verify.
            if (realName.isBlank() && idCard.isBlank()) {
                isVerified = false
                showFormState()
            } else {
                isVerified = true
                showSuccessState(
                    maskedName = if (realName.isBlank()) "" else realName.trim().let {
                        if (it.length > 1) "${it[0]}**" else it
                    },
                    maskedId = if (idCard.isBlank()) "" else idCard.trim().let { id ->
                        if (id.length >= 5) "${id.take(3)}*************${id.takeLast(2)}" else id
                    }
                )
            }
        } else {
            isVerified = false
            showFormState()
            // Outside view-only mode, the extras only prefill the editable fields.
            if (realName.isNotBlank()) etRealName?.setText(realName)
            if (idCard.isNotBlank()) etIdNumber?.setText(idCard)
        }
    }

    private fun showFormState() {
        llForm?.visibility = View.VISIBLE
        llSuccess?.visibility = View.GONE
        tvSubmit?.visibility = View.VISIBLE
        tvSubmit?.text = "立即认证"
    }

    private fun showSuccessState(maskedName: String, maskedId: String) {
        llForm?.visibility = View.GONE
        llSuccess?.visibility = View.VISIBLE
        tvSubmit?.visibility = View.VISIBLE
        tvSubmit?.text = "返回"
        // A blank masked value is shown as a dash instead of an empty line.
        tvMaskedName?.text = maskedName.ifBlank { "—" }
        tvMaskedId?.text = maskedId.ifBlank { "—" }
    }

    fun selectImage(isFront: Boolean) {
        if (isVerified) return
        ImageSelectActivity.start(this, 1, object : ImageSelectActivity.ImageSelectListener {
            override fun onSelected(strings: ArrayList<String>) {
                // The picker is started for one image, so only the first returned path is used.
                if (strings.isEmpty()) return
                val path = strings[0]
                val localFile = resolveSelectedImageToLocalFile(path)
                if (localFile == null) {
                    ToastUtils.show("图片读取失败，请重试")
                    return
                }
                val absPath = localFile.absolutePath
                if (isFront) {
                    frontImagePath = absPath
                    loadImage(ivIdFront, absPath)
                } else {
                    backImagePath = absPath
                    loadImage(ivIdBack, absPath)
                }
            }
        })
    }

    /**
     * 选图结果可能是 content:// 或 file:// 形式，
     * [File] 无法打开 content，需先复制为应用缓存下的文件再上传。
     */
    private fun resolveSelectedImageToLocalFile(pathOrUri: String): File? {
        try {
            // The scheme check ignores case; any other string is treated as a plain file path on
            // the final return.
            if (pathOrUri.startsWith("content:", true) || pathOrUri.startsWith("file:", true)) {
                val uri = Uri.parse(pathOrUri)
                return when (uri.scheme?.lowercase(Locale.ROOT)) {
                    ContentResolver.SCHEME_FILE -> {
                        val p = uri.path ?: return null
                        File(p).takeIf { it.exists() && it.isFile }
                    }
                    ContentResolver.SCHEME_CONTENT -> {
                        val cr = contentResolver
                        val mime = cr.getType(uri)
                        // The extension comes from the MIME type: png, then webp, otherwise .jpg,
                        // which also covers an unknown or null type.
                        val ext = when {
                            mime?.contains("png") == true -> ".png"
                            cr.getType(uri)?.contains("webp") == true -> ".webp"
                            else -> ".jpg"
                        }
                        // A timestamp makes a new cache file for each pick, so a later pick
                        // doesn't overwrite an earlier one.
                        val out = File(cacheDir, "realname_${System.currentTimeMillis()}$ext")
                        // If the provider returns no stream, the method returns null and the
                        // caller shows the read-failure toast.
                        cr.openInputStream(uri)?.use { input ->
                            FileOutputStream(out).use { output ->
                                AccountAuthHelper.copyStream(input, output)
                            }
                        } ?: return null
                        // A copy that produced zero bytes counts as a failure.
                        out.takeIf { it.exists() && it.length() > 0L }
                    }
                    else -> null
                }
            }
            return File(pathOrUri).takeIf { it.exists() && it.isFile }
        } catch (e: Exception) {
            return null
        }
    }

    private fun loadImage(imageView: ImageView?, path: String?) {
        // Glide is given a File when the path exists on disk, and otherwise the raw string, so it
        // can still try a URI or URL.
        if (imageView == null || path.isNullOrEmpty()) return
        val file = File(path)
        if (file.exists()) {
            Glide.with(this).load(file).into(imageView)
            return
        }
        Glide.with(this).load(path).into(imageView)
    }

    private fun submitVerify() {
        val realName = etRealName?.text?.toString()?.trim().orEmpty()
        // The ID is upper-cased with Locale.ROOT, so any letter in it is sent in upper case
        // whatever the device locale.
        val idCard = etIdNumber?.text?.toString()?.trim()?.uppercase(Locale.ROOT).orEmpty()
        val mobile = etMobile?.text?.toString()?.trim().orEmpty()
        if (realName.isEmpty()) {
            ToastUtils.show("请输入姓名")
            return
        }
        if (idCard.isEmpty()) {
            ToastUtils.show("请输入身份证号")
            return
        }
        val hasFront = !frontImagePath.isNullOrEmpty()
        val hasBack = !backImagePath.isNullOrEmpty()
        // Photos are optional but must come as a pair: exactly one selected photo blocks
        // submission.
        if (hasFront != hasBack) {
            ToastUtils.showRes(R.string.real_name_verify_id_photo_incomplete)
            return
        }
        // This guard sits after validation, so validation toasts still appear while a request is
        // running; from here on, every exit must reset the flag.
        if (submitInFlight) return
        submitInFlight = true
        tvSubmit?.isEnabled = false

        if (hasFront) {
            showLoadingDialog(getString(R.string.real_name_verify_submitting))
            val front = File(frontImagePath!!)
            val back = File(backImagePath!!)
            // The cached files may have been removed since they were picked; handleSubmitFail
            // re-enables the button and closes the dialog.
            if (!front.exists() || !back.exists()) {
                handleSubmitFail("图片读取失败")
                return
            }
            // Uploads run one after another, front first; the back is uploaded only once the front
            // URL is known.
            uploadImage(front) { frontUrl -> uploadBackImageWithFrontUrl(this, back, realName, idCard, mobile, frontUrl) }
        } else {
            // Without photos, both image fields are sent as empty strings and no loading dialog is
            // shown here.
            postRealname(realName, idCard, mobile, "", "")
        }
    }

    private fun uploadImage(file: File, onUploaded: (String) -> Unit) {
        UploadHelper.upload(this, file, "avatar", object : UploadListener {
            override fun onUploadSuccess(url: String, key: String) {
                // Callbacks that arrive after the activity starts finishing are dropped, so
                // nothing is posted for a closed screen.
                if (isFinishing) return
                // A reported success with a blank URL is treated as a failure, so an empty image
                // URL is never submitted.
                if (url.isBlank()) {
                    handleSubmitFail("图片上传失败")
                    return
                }
                onUploaded(url)
            }

            override fun onUploadFailure(msg: String?) {
                if (isFinishing) return
                handleSubmitFail(msg ?: "图片上传失败")
            }
        })
    }

    private fun postRealname(
        realName: String,
        idCard: String,
        mobile: String,
        idCardFront: String,
        idCardBack: String
    ) {
        HttpRequestBuilder(this, 1)
            .api(UserAuthRealnameApi().apply {
                setRealName(realName)
                setIdCard(idCard)
                this.setMobile(mobile)
                setIdCardFront(idCardFront)
                setIdCardBack(idCardBack)
            })
            .request(object : HttpCallbackProxy<HttpData<Any>>(this) {
                override fun onHttpSuccess(result: HttpData<Any>) {
                    if (isFinishing) return
                    // On success the activity closes at once instead of switching to the success
                    // view.
                    isVerified = true
                    finish()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // The base failure handling runs first; the toast then shows the exception
                    // message, or a default text if there is none.
                    ToastUtils.show(throwable.message ?: "认证失败")
                }

                // Runs at the end of the request after either outcome, so this is where the
                // in-flight flag, the button and the loading dialog are reset for the photo and
                // no-photo paths alike.
                override fun onHttpEnd(api: HttpApi) {
                    super.onHttpEnd(api)
                    submitInFlight = false
                    tvSubmit?.isEnabled = true
                    hideLoadingDialog()
                }
            })
    }
}
