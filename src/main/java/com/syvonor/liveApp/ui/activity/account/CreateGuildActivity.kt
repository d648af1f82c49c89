/*
 * Runs the guild application form: it checks the typed fields and the agreement box, uploads the
 * chosen cover image, then sends the create request with the returned image address. On success it
 * opens the audit status screen in its pending state and closes itself. Control passes from
 * submitApplication to uploadCoverThenSubmit and then to requestGuildCreate. The submit button and
 * the loading dialog are shared along that path. Every early exit after the button is disabled
 * turns it back on and dismisses the dialog.
 */
package com.syvonor.liveApp.ui.activity.account

import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.live.request.HttpRequestBuilder
import app.ui.action.ToastUtils
import com.syvonor.liveApp.app.LoadingDialog
import com.bumptech.glide.Glide
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.guild.GuildCreateApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UploadHelper
import com.syvonor.liveApp.ui.activity.common.ImageSelectActivity
import com.syvonor.liveApp.ui.activity.square.AccountAuthHelper
import app.net.http.HttpApi
import java.io.File
import java.io.FileOutputStream

class CreateGuildActivity : AppActivity() {

    companion object {
        /** The agreement link, from the shared profile click listener. */
        @JvmStatic
        fun onAgreementLinkClick(view: android.view.View) = ToastUtils.show("查看公会协议")

        /**
         * Static entry point that forwards to submitApplication; the button listener in initView
         * also goes through it.
         */
        @JvmStatic
        fun onSubmitClick(activity: CreateGuildActivity, view: android.view.View) = activity.submitApplication()

        @JvmStatic
        fun onAgreementCheckClick(activity: CreateGuildActivity, view: android.view.View) {
            // Flips the flag and then redraws the icon, so the stored state and the image shown
            // stay matched.
            activity.isAgreeProtocol = !activity.isAgreeProtocol
            activity.renderProtocolCheck()
        }
    }

    private var coverImagePath: String? = null
    private var isAgreeProtocol = false
    private var submitDialog: LoadingDialog? = null

    /**
     * Each getter calls findViewById on every access, and yields null if the id is absent from the
     * layout, so every use is null-safe.
     */
    private val ivCover: ImageView? get() = findViewById(R.id.iv_guild_cover)
    private val etNickname: EditText? get() = findViewById(R.id.et_guild_nickname)
    private val etIntro: EditText? get() = findViewById(R.id.et_guild_intro)
    private val etPlatformExperience: EditText? get() = findViewById(R.id.et_platform_experience)
    private val etAnchorScale: EditText? get() = findViewById(R.id.et_anchor_scale)
    private val etPhone: EditText? get() = findViewById(R.id.et_phone)
    private val etWechat: EditText? get() = findViewById(R.id.et_wechat)
    private val tvSubmit: TextView? get() = findViewById(R.id.tv_submit_application)
    private val cbAgreement: ImageView? get() = findViewById(R.id.cb_guild_agreement)
    private val tvAgreementLink: TextView? get() = findViewById(R.id.tv_guild_agreement_link)

    override fun getLayoutId(): Int = R.layout.activity_create_guild

    override fun initView() {
        ivCover?.setOnClickListener { selectCoverImage() }
        tvSubmit?.setOnClickListener { onSubmitClick(this, it) }
        tvAgreementLink?.setOnClickListener {
            ToastUtils.show("查看公会协议")
        }
        cbAgreement?.setOnClickListener { onAgreementCheckClick(this, it) }
    }

    override fun initData() {}

    /**
     * Dismissing here keeps the loading dialog from staying attached to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissSubmitDialog()
        submitDialog = null
    }

    private fun dismissSubmitDialog() {
        if (submitDialog?.isShowing == true) {
            submitDialog?.dismiss()
        }
    }

    private fun selectCoverImage() {
        ImageSelectActivity.start(this, 1, object : ImageSelectActivity.ImageSelectListener {
            override fun onSelected(data: ArrayList<String>) {
                // Only the first returned path is kept. An empty result leaves any previous cover
                // as it was.
                if (data.isNotEmpty()) {
                    coverImagePath = data[0]
                    loadImage(ivCover, coverImagePath)
                }
            }
        })
    }

    private fun renderProtocolCheck() {
        cbAgreement?.setImageResource(
            if (isAgreeProtocol) R.mipmap.icon_login_check else R.mipmap.icon_recharge_uncheck
        )
    }

    private fun submitApplication() {
        val cover = coverImagePath
        if (cover.isNullOrEmpty()) {
            ToastUtils.show("请选择公会封面")
            return
        }
        // A missing view or blank text gives an empty string, which then fails the check below.
        val nickname = etNickname?.text?.toString()?.trim() ?: ""
        if (nickname.isEmpty()) {
            ToastUtils.show("请填写公会昵称")
            return
        }
        val intro = etIntro?.text?.toString()?.trim() ?: ""
        if (intro.isEmpty()) {
            ToastUtils.show("请填写公会简介")
            return
        }
        // Platform experience is optional, so it is passed on even when empty.
        val platformExp = etPlatformExperience?.text?.toString()?.trim() ?: ""

        // The text must parse as an Int in 0..3. For example, "2" passes, while "4", "-1" or "abc"
        // show the error toast.
        val anchorScale = etAnchorScale?.text?.toString()?.trim()?.toIntOrNull()
        if (anchorScale == null || anchorScale !in 0..3) {
            ToastUtils.show("请填写正确的主播规模")
            return
        }
        val phone = etPhone?.text?.toString()?.trim() ?: ""
        if (phone.isEmpty()) {
            ToastUtils.show("请填写手机号")
            return
        }
        val wechat = etWechat?.text?.toString()?.trim() ?: ""
        if (wechat.isEmpty()) {
            ToastUtils.show("请填写微信号")
            return
        }
        if (!isAgreeProtocol) {
            ToastUtils.show("请阅读并同意公会协议")
            return
        }

        // Disabling the button before the upload blocks repeated taps while the request is in
        // flight.
        tvSubmit?.isEnabled = false
        showSubmitDialog()

        uploadCoverThenSubmit(nickname, intro, platformExp, anchorScale, phone, wechat)
    }

    private fun uploadCoverThenSubmit(
        nickname: String,
        intro: String,
        platformExperience: String,
        anchorScale: Int,
        phone: String,
        wechat: String
    ) {
        // The path is known to be non-empty here because submitApplication returns early when it
        // is null or empty.
        val file = pathToUploadFile(coverImagePath!!)
        if (file == null) {
            tvSubmit?.isEnabled = true
            dismissSubmitDialog()
            ToastUtils.show("无法读取封面图片，请重新选择")
            return
        }
        // A successful upload hands its address to requestGuildCreate. A blank address or a
        // failure re-enables the form instead.
        UploadHelper.upload(this, file, "cover", object : UploadHelper.UploadListener {
            override fun onUploadSuccess(urlAddress: String, key: String) {
                if (urlAddress.isBlank()) {
                    tvSubmit?.isEnabled = true
                    dismissSubmitDialog()
                    ToastUtils.show("上传返回地址为空")
                    return
                }
                requestGuildCreate(nickname, intro, platformExperience, anchorScale, phone, wechat, urlAddress)
            }

            override fun onUploadFailure(message: String?) {
                tvSubmit?.isEnabled = true
                dismissSubmitDialog()
                ToastUtils.show(message ?: "图片上传失败")
            }
        })
    }

    private fun requestGuildCreate(
        nickname: String,
        intro: String,
        platformExperience: String,
        anchorScale: Int,
        phone: String,
        wechat: String,
        logoUrl: String
    ) {
        val GuildCreateApi = com.syvonor.liveApp.http.api.guild.GuildCreateApi()
        GuildCreateApi.setName(nickname)
        GuildCreateApi.setDescription(intro)
        GuildCreateApi.setPlatformExperience(platformExperience)
        GuildCreateApi.setAnchorScale(anchorScale)
        GuildCreateApi.setPhone(phone)
        GuildCreateApi.setWechat(wechat)
        GuildCreateApi.setLogo(logoUrl)

        HttpRequestBuilder(this, 1)
            .setApi(GuildCreateApi)
            .setCallback(object : HttpCallbackProxy<HttpData<GuildCreateApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<GuildCreateApi.Bean>) {
                    // A response that arrives after the activity has begun finishing is ignored.
                    if (isFinishing) return
                    dismissSubmitDialog()
                    // If the response body has no data, 0L is passed as the guild id.
                    val guildIdResult = data.data?.getGuildId() ?: 0L
                    setResult(RESULT_OK)
                    AuditStatusActivity.start(
                        this@CreateGuildActivity,
                        AuditStatusActivity.Status.PENDING,
                        guildIdResult
                    )
                    finish()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "提交失败")
                    dismissSubmitDialog()
                }

                // Runs after either outcome, so the button becomes usable again even when the
                // request failed.
                override fun onHttpEnd(api: HttpApi) {
                    super.onHttpEnd(api)
                    tvSubmit?.isEnabled = true
                    dismissSubmitDialog()
                }
            })
    }

    /**
     * Turns a selected path or URI string into a readable local File, returning null when that is
     * not possible.
     */
    private fun pathToUploadFile(pathOrUri: String): File? {
        return try {
            val uri = when {
                // Only strings starting with "content:" or "file:" are parsed as URIs; anything
                // else is treated as a plain filesystem path.
                pathOrUri.startsWith("content:") || pathOrUri.startsWith("file:") ->
                    Uri.parse(pathOrUri)
                else -> Uri.fromFile(File(pathOrUri))
            }
            val scheme = uri.scheme?.lowercase()
            if (scheme == "content") {
                // The suffix follows the MIME type: "image/png" gives ".png", a webp type gives
                // ".webp", and anything else, including an unknown type, gives ".jpg".
                val ext = when {
                    contentResolver.getType(uri)?.contains("png") == true -> ".png"
                    contentResolver.getType(uri)?.contains("webp") == true -> ".webp"
                    else -> ".jpg"
                }
                // The copy goes to the cache directory under a timestamped name, so each attempt
                // gets its own file.
                val out = File(cacheDir, "guild_upload_${System.currentTimeMillis()}$ext")
                (contentResolver.openInputStream(uri) ?: return null).use { input ->
                    FileOutputStream(out).use { output ->
                        AccountAuthHelper.copyStream(input, output)
                    }
                }
                // A copy that is missing or zero bytes long counts as unreadable.
                if (out.exists() && out.length() > 0L) out else null
            } else {
                // File URIs and plain paths are used in place, but only if the file exists.
                val path = uri.path ?: return null
                val f = File(path)
                if (f.exists()) f else null
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * The dialog is created once, made non-cancelable, and reused. It is skipped when the activity
     * is finishing or destroyed.
     */
    private fun showSubmitDialog() {
        if (isFinishing || isDestroyed) return
        if (submitDialog == null) {
            submitDialog = LoadingDialog(this).apply { setCancelable(false) }
        }
        submitDialog?.apply {
            setMessage("提交中...")
            if (!isShowing) show()
        }
    }

    private fun loadImage(imageView: ImageView?, path: String?) {
        if (imageView == null || path.isNullOrEmpty()) return
        val file = File(path)
        // Existing local files are loaded as files; other strings, such as content URIs, are
        // handed to Glide unchanged.
        if (file.exists()) {
            Glide.with(this).load(file).into(imageView)
        } else {
            Glide.with(this).load(path).into(imageView)
        }
    }
}
