/*
 * Runs the anchor verification screen, which either collects front and back identity card photos
 * or reuses the ones passed in from real-name verification. initData reads the launch extras and
 * shows either the form state or the approved display state. On submit, picked images are resolved
 * to local files and uploaded one after another through UploadHelper. The resulting URLs, or empty
 * strings when the photos are reused, are sent with UserAuthAnchorSubmitApi, and then the face
 * recognition screen is launched. Its result can switch the screen to the approved state.
 * submitInFlight and the submit button's enabled flag are shared by the upload and request
 * callbacks to block repeated submits.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import binding.lazyActivityView
import com.bumptech.glide.Glide
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserAuthAnchorSubmitApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UploadHelper
import com.syvonor.liveApp.ui.activity.common.ImageSelectActivity
import com.syvonor.liveApp.ui.activity.square.AccountAuthHelper
import app.live.request.HttpRequestBuilder
import app.ui.action.ToastUtils
import java.io.File
import java.io.FileOutputStream

/**
 * The screen has two modes driven by isVerified: false shows the form and makes the submit button
 * submit, true shows the success layout and makes the same button close the screen.
 */
class AnchorVerifyActivity : AppActivity() {

    // 布局区域
    private val llForm: LinearLayout? by lazyActivityView(R.id.ll_form)
    private val llSuccess: LinearLayout? by lazyActivityView(R.id.ll_success)
    private val llIdUpload: LinearLayout? by lazyActivityView(R.id.ll_id_upload)
    private val tvIdReuseHint: TextView? by lazyActivityView(R.id.tv_id_reuse_hint)

    // 证件照片
    private val ivIdFront: ImageView? by lazyActivityView(R.id.iv_id_front)
    private val ivIdBack: ImageView? by lazyActivityView(R.id.iv_id_back)

    // 成功态
    private val ivSuccessFront: ImageView? by lazyActivityView(R.id.iv_success_front)
    private val ivSuccessBack: ImageView? by lazyActivityView(R.id.iv_success_back)

    // 提交按钮
    private val tvSubmit: TextView? by lazyActivityView(R.id.tv_submit)

    /**
     * Set from the view-only extra and set to true whenever the approved state is shown;
     * onSubmitClick and selectImage read it to choose between submitting, closing or ignoring
     * taps.
     */
    private var isVerified = false
    /** 实名认证已自带证件照时，主播认证不再要求上传身份证正反面 */
    private var needIdCardPhoto = true
    /**
     * Blocks a second submit while uploads or the submit request are running; it is cleared on
     * upload failure, after both uploads finish, and in both request callbacks.
     */
    private var submitInFlight = false
    private var idCard = ""
    private var realName = ""
    /**
     * Holds image URLs that come either from the launch extras or from the face recognition
     * result; showApprovedDisplayState loads them into the success images.
     */
    private var prefilledFaceImage = ""
    private var prefilledCardBack = ""

    /**
     * Absolute local file paths set only by selectImage; submitVerify requires both when
     * needIdCardPhoto is true.
     */
    private var frontImagePath: String? = null
    private var backImagePath: String? = null

    /** 提交成功后由人脸识别页 [FaceRecognitionActivity] 返回结果 */
    private val faceVerifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onFaceVerifyResult(result) }

    /**
     * Acts only on RESULT_OK with data. Both URL fields are overwritten with the trimmed returned
     * values even when blank, but the screen switches to the approved state only if at least one
     * of them is non-empty.
     */
    fun onFaceVerifyResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                prefilledFaceImage = data.getStringExtra("result_face_image").orEmpty().trim()
                prefilledCardBack = data.getStringExtra("result_card_back").orEmpty().trim()
                if (prefilledFaceImage.isNotEmpty() || prefilledCardBack.isNotEmpty()) {
                    showApprovedDisplayState()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_anchor_verify

    override fun initView() {
        ivIdFront?.setOnClickListener { onFrontImageClick(this, it) }
        ivIdBack?.setOnClickListener { selectImage(false) }
        tvSubmit?.setOnClickListener { onSubmitClick(this, it) }
    }

    /**
     * In view-only mode, if all four of real name, ID number, face image and card back are blank,
     * the screen falls back to the form and isVerified is reset.
     */
    override fun initData() {
        isVerified = intent.getBooleanExtra(EXTRA_VIEW_ONLY, false)
        realName = intent.getStringExtra(EXTRA_REAL_NAME).orEmpty()
        idCard = intent.getStringExtra(EXTRA_ID_CARD).orEmpty()
        prefilledFaceImage = intent.getStringExtra(EXTRA_FACE_IMAGE).orEmpty()
        prefilledCardBack = intent.getStringExtra(EXTRA_CARD_BACK).orEmpty()
        val rnFront = intent.getStringExtra(EXTRA_REALNAME_ID_CARD_FRONT).orEmpty()
        val rnBack = intent.getStringExtra(EXTRA_REALNAME_ID_CARD_BACK).orEmpty()
        // Photos are reused only when both real-name photo URLs are non-blank; for example, front
        // "x" with back "" still requires uploading both sides.
        needIdCardPhoto = rnFront.isBlank() || rnBack.isBlank()
        if (isVerified) {
            if (realName.isBlank() && idCard.isBlank() && prefilledFaceImage.isBlank() && prefilledCardBack.isBlank()) {
                isVerified = false
                showFormState()
            } else {
                showApprovedDisplayState()
            }
        } else {
            showFormState()
        }
    }

    /**
     * Shows the upload area when photos are needed, otherwise shows the hint that the real-name
     * photos are reused.
     */
    private fun showFormState() {
        llForm?.visibility = View.VISIBLE
        llSuccess?.visibility = View.GONE
        tvSubmit?.text = "立即认证"
        if (needIdCardPhoto) {
            llIdUpload?.visibility = View.VISIBLE
            tvIdReuseHint?.visibility = View.GONE
        } else {
            llIdUpload?.visibility = View.GONE
            tvIdReuseHint?.visibility = View.VISIBLE
        }
    }

    /**
     * Setting isVerified here makes the button (labelled "返回", back) close the screen and disables
     * image picking. A blank URL shows the launcher icon, which Glide also uses as placeholder and
     * on load error.
     */
    private fun showApprovedDisplayState() {
        llForm?.visibility = View.GONE
        llSuccess?.visibility = View.VISIBLE
        tvSubmit?.text = "返回"
        isVerified = true
        val faceUrl = prefilledFaceImage.trim()
        if (faceUrl.isNotEmpty()) {
            Glide.with(this).load(faceUrl)
                .placeholder(R.mipmap.launcher_ic)
                .error(R.mipmap.launcher_ic)
                .into(ivSuccessFront!!)
        } else {
            ivSuccessFront?.setImageResource(R.mipmap.launcher_ic)
        }
        val backUrl = prefilledCardBack.trim()
        if (backUrl.isNotEmpty()) {
            Glide.with(this).load(backUrl)
                .placeholder(R.mipmap.launcher_ic)
                .error(R.mipmap.launcher_ic)
                .into(ivSuccessBack!!)
        } else {
            ivSuccessBack?.setImageResource(R.mipmap.launcher_ic)
        }
    }

    /**
     * Ignores taps in the approved state or when photos are reused; the picker is limited to one
     * image and only the first entry is used.
     */
    private fun selectImage(isFront: Boolean) {
        if (isVerified || !needIdCardPhoto) return
        ImageSelectActivity.start(this, 1, object : ImageSelectActivity.ImageSelectListener {
            override fun onSelected(images: ArrayList<String>) {
                if (images.isEmpty()) return
                val selectedImage = images[0]
                val file = resolveSelectedImageToLocalFile(selectedImage)
                if (file == null) {
                    ToastUtils.showMessage("图片读取失败，请重试")
                    return
                }
                val picturePath = file.absolutePath
                if (isFront) {
                    frontImagePath = picturePath
                    loadImage(ivIdFront, picturePath)
                } else {
                    backImagePath = picturePath
                    loadImage(ivIdBack, picturePath)
                }
            }
        })
    }

    /** 将选中的路径或 content/file Uri 转为可读取的本地文件，content 类型会先复制到缓存目录 */
    private fun resolveSelectedImageToLocalFile(pathOrUri: String): File? {
        // A plain path must exist as a regular file. A file: URI uses its path. Any other scheme
        // than content returns null. A content URI is copied into the cache directory with an
        // extension chosen from its MIME type, for example "image/png" gives ".png" and
        // "image/jpeg" falls through to ".jpg". Any exception yields null.
        return try {
            // The prefix check ignores case, so "CONTENT:" also takes the URI branch.
            if (pathOrUri.startsWith("content:", true) || pathOrUri.startsWith("file:", true)) {
                val uri = Uri.parse(pathOrUri)
                if (uri.scheme?.lowercase() == "file") {
                    return uri.path?.let { File(it).takeIf { f -> f.exists() && f.isFile } }
                }
                if (uri.scheme?.lowercase() != "content") return null
                val extension = when {
                    contentResolver.getType(uri)?.contains("png") == true -> ".png"
                    contentResolver.getType(uri)?.contains("webp") == true -> ".webp"
                    else -> ".jpg"
                }
                // The timestamp in the name keeps each copied picture in its own cache file.
                val cacheFile = File(cacheDir, "anchor_verify_${System.currentTimeMillis()}$extension")
                val input = contentResolver.openInputStream(uri) ?: return null
                input.use {
                    FileOutputStream(cacheFile).use { output ->
                        AccountAuthHelper.copyStream(input, output)
                    }
                }
                // An empty copy counts as a failure, so selectImage shows the read-failure toast.
                cacheFile.takeIf { it.exists() && it.length() > 0 }
            } else {
                File(pathOrUri).takeIf { it.exists() && it.isFile }
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * An existing local file is loaded as a File; otherwise the string is handed to Glide as is,
     * for example a remote URL.
     */
    private fun loadImage(imageView: ImageView?, path: String?) {
        if (imageView == null || path.isNullOrEmpty()) return
        val file = File(path)
        if (file.exists()) {
            Glide.with(this).load(file).into(imageView)
        } else {
            Glide.with(this).load(path).into(imageView)
        }
    }

    /**
     * The checks run in order: name and ID number, then photo paths when needed, then the
     * in-flight guard. When photos are reused, the uploads are skipped and empty URLs are sent.
     */
    private fun submitVerify() {
        if (realName.isBlank() || idCard.isBlank()) {
            ToastUtils.showResource(R.string.identity_verify_realname_required)
            return
        }
        if (needIdCardPhoto) {
            if (frontImagePath.isNullOrEmpty()) {
                ToastUtils.showResource(R.string.anchor_verify_id_required)
                return
            }
            if (backImagePath.isNullOrEmpty()) {
                ToastUtils.showResource(R.string.anchor_verify_id_required)
                return
            }
        }

        // This runs after validation, so the missing-field toasts still appear while a submit is
        // pending.
        if (submitInFlight) return

        if (!needIdCardPhoto) {
            submitAnchorThenRequestFaceParams(idCardFrontUrl = "", idCardBackUrl = "")
            return
        }

        // Non-null here because the needIdCardPhoto branch above returned when either path was
        // null or empty.
        val frontFile = File(frontImagePath!!)
        val backFile = File(backImagePath!!)
        if (!frontFile.exists() || !backFile.exists()) {
            ToastUtils.showMessage("图片读取失败")
            return
        }

        // The flag, the disabled button and the loading dialog stay in place until both uploads
        // finish or one fails.
        submitInFlight = true
        tvSubmit?.isEnabled = false
        showLoadingDialog(getString(R.string.real_name_verify_submitting))

        // 先上传正面，成功后再上传反面，两张都成功后提交认证信息
        uploadImage(frontFile) { frontAccessUrl -> onFrontImageUploaded(backFile, frontAccessUrl) }
    }

    /**
     * The back side uploads only after the front URL arrives, so a failure of either upload
     * reaches handleUploadFail and nothing is submitted.
     */
    fun onFrontImageUploaded(backFile: File, frontAccessUrl: String) {
        uploadImage(backFile) { backAccessUrl -> onBackImageUploaded(frontAccessUrl, backAccessUrl) }
    }

    /**
     * Clears the upload-phase state; submitAnchorThenRequestFaceParams sets the flag and disables
     * the button again for the request.
     */
    fun onBackImageUploaded(frontAccessUrl: String, backAccessUrl: String) {
        if (!isFinishing) {
            hideLoadingDialog()
            submitInFlight = false
            tvSubmit?.isEnabled = true
            submitAnchorThenRequestFaceParams(frontAccessUrl, backAccessUrl)
        }
    }

    /**
     * Both callbacks do nothing once the activity is finishing; a success with a blank URL is
     * treated as a failure.
     */
    private fun uploadImage(file: File, b: (String) -> Unit) {
        UploadHelper.upload(this, file, "avatar", object : UploadHelper.UploadListener {
            override fun onUploadSuccess(url: String, key: String) {
                if (isFinishing) return
                if (url.isNotBlank()) {
                    b(url)
                } else {
                    handleUploadFail("图片上传失败")
                }
            }

            override fun onUploadFailure(error: String?) {
                if (isFinishing) return
                handleUploadFail(error ?: "图片上传失败")
            }
        })
    }

    /**
     * Undoes everything submitVerify set up before uploading, so the user can tap submit again.
     */
    private fun handleUploadFail(message: String) {
        hideLoadingDialog()
        submitInFlight = false
        tvSubmit?.isEnabled = true
        ToastUtils.showMessage(message)
    }

    /**
     * When called after uploads, the URLs are the uploaded access URLs; when photos are reused,
     * both are empty strings. Name and ID number are sent trimmed.
     */
    private fun submitAnchorThenRequestFaceParams(idCardFrontUrl: String, idCardBackUrl: String) {
        submitInFlight = true
        tvSubmit?.isEnabled = false

        HttpRequestBuilder(this, 1).apply {
            setApi(UserAuthAnchorSubmitApi().apply {
                resetCategoryId()
                setIdCardFront(idCardFrontUrl)
                setIdCardBack(idCardBackUrl)
                setIdCard(idCard.trim())
                setRealName(realName.trim())
            })
            setCallback(object : HttpCallbackProxy<HttpData<Any?>>(this@AnchorVerifyActivity) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    if (isFinishing) return
                    submitInFlight = false
                    tvSubmit?.isEnabled = true
                    // Launching through faceVerifyLauncher routes the face recognition result back
                    // to onFaceVerifyResult.
                    faceVerifyLauncher.launch(
                        FaceRecognitionActivity.createIntent(this@AnchorVerifyActivity, realName, idCard)
                    )
                }

                // super runs first, then the throwable's message is shown, or a generic
                // submit-failed text when it has none.
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isFinishing) return
                    submitInFlight = false
                    tvSubmit?.isEnabled = true
                    ToastUtils.showMessage(throwable.message ?: "提交认证信息失败")
                }
            })
        }
    }

    /**
     * These keys are shared between start, which writes them, and initData, which reads them with
     * orEmpty defaults.
     */
    companion object {
        private const val EXTRA_VIEW_ONLY = "extra_view_only"
        private const val EXTRA_REAL_NAME = "extra_real_name"
        private const val EXTRA_ID_CARD = "extra_id_card"
        private const val EXTRA_FACE_IMAGE = "extra_face_image"
        private const val EXTRA_CARD_BACK = "extra_card_back"
        private const val EXTRA_REALNAME_ID_CARD_FRONT = "extra_realname_id_card_front"
        private const val EXTRA_REALNAME_ID_CARD_BACK = "extra_realname_id_card_back"

        /**
         * Only the front image is bound here; initView calls selectImage(false) directly for the
         * back image.
         */
        @JvmStatic
        fun onFrontImageClick(activity: AnchorVerifyActivity, v: View) = activity.selectImage(true)

        /**
         * The same button closes the screen in the approved state and submits in the form state.
         */
        @JvmStatic
        fun onSubmitClick(activity: AnchorVerifyActivity, v: View) {
            if (activity.isVerified) {
                activity.finish()
            } else {
                activity.submitVerify()
            }
        }

        /**
         * The nullable real-name photo URLs are stored as given; initData turns null into an empty
         * string, which means photos must be uploaded.
         */
        fun start(
            from: IdentityVerifyActivity,
            isViewOnly: Boolean,
            realName: String,
            idCard: String,
            faceImage: String,
            cardBack: String,
            realNameCardFront: String?,
            realNameCardBack: String?
        ) {
            from.startActivity(
                Intent(from, AnchorVerifyActivity::class.java).apply {
                    putExtra(EXTRA_VIEW_ONLY, isViewOnly)
                    putExtra(EXTRA_REAL_NAME, realName)
                    putExtra(EXTRA_ID_CARD, idCard)
                    putExtra(EXTRA_FACE_IMAGE, faceImage)
                    putExtra(EXTRA_CARD_BACK, cardBack)
                    putExtra(EXTRA_REALNAME_ID_CARD_FRONT, realNameCardFront)
                    putExtra(EXTRA_REALNAME_ID_CARD_BACK, realNameCardBack)
                }
            )
        }

        /**
         * Opens the form mode with empty face and card-back URLs, so initData shows the form and
         * only the real-name photos decide whether uploads are needed.
         */
        fun startWithImages(
            from: IdentityVerifyActivity,
            realName: String,
            idCard: String,
            realNameCardFront: String?,
            realNameCardBack: String?
        ) {
            start(from, false, realName, idCard, "", "", realNameCardFront, realNameCardBack)
        }
    }
}
