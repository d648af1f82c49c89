/*
 * Collects the fields a new account must fill in (avatar, nickname, gender, birthday and location)
 * and submits them before opening the home screen. Click handlers and picker dialogs write the
 * choices into the activity's private fields, and the commit step reads them back. Commit first
 * checks the nickname and avatar, copies the chosen avatar into a readable local file and uploads
 * it. Only after the upload returns a URL is the profile update posted. The reply, or a follow-up
 * user-info request, is cached and synced to IM, and then home opens and this screen finishes.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.hjq.http.EasyHttp
import app.net.http.HttpApi
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.http.api.UserInfoUpdateApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.im.ImProfileSync
import com.syvonor.liveApp.manager.UploadHelper
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.common.ImageSelectActivity
import com.syvonor.liveApp.ui.activity.square.AccountAuthHelper
import com.syvonor.liveApp.ui.dialog.common.AddressDialog
import com.syvonor.liveApp.ui.dialog.common.DateDialog
import app.ui.action.ToastUtils
import java.io.File

/**
 * 完善资料页：头像 + 昵称 + 性别 + 年龄 + 位置
 */
class ProfileCompleteActivity : AppActivity() {

    companion object {
        private const val GENDER_MALE = 1
        private const val GENDER_FEMALE = 2

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ProfileCompleteActivity::class.java))
        }
    }

    /**
     * Views are looked up lazily and typed nullable, so every use below goes through a null-safe
     * call and a missing view is skipped rather than crashing.
     */
    private val flAvatar: View? by lazy { findViewById<View>(R.id.fl_profile_complete_avatar) }
    private val ivAvatar: ImageView? by lazy { findViewById<ImageView>(R.id.iv_profile_complete_avatar) }
    private val etNickname: EditText? by lazy { findViewById<EditText>(R.id.et_profile_complete_nickname) }
    private val flFemale: View? by lazy { findViewById<View>(R.id.fl_profile_complete_female) }
    private val flMale: View? by lazy { findViewById<View>(R.id.fl_profile_complete_male) }
    private val llAge: View? by lazy { findViewById<View>(R.id.ll_profile_complete_age) }
    private val tvAgeValue: TextView? by lazy { findViewById<TextView>(R.id.tv_profile_complete_age_value) }
    private val llLocation: View? by lazy { findViewById<View>(R.id.ll_profile_complete_location) }
    private val tvLocationValue: TextView? by lazy { findViewById<TextView>(R.id.tv_profile_complete_location_value) }
    private val btnCommit: View? by lazy { findViewById<View>(R.id.btn_profile_complete_commit) }

    /**
     * Male is preselected, and initView paints that choice, so a user who never taps a gender
     * still submits GENDER_MALE.
     */
    private var selectedGender: Int = GENDER_MALE
    private var birthdayYmd: String? = null
    private var province: String? = null
    private var city: String? = null
    private var area: String? = null
    /**
     * Stays null until an image is picked, and commitProfile refuses to submit while it is null,
     * so an avatar is mandatory.
     */
    private var avatarUri: Uri? = null

    override fun getLayoutId(): Int = R.layout.complete_profile_activity

    override fun initView() {
        setOnClickListener(flAvatar, flFemale, flMale, llAge, llLocation, btnCommit)
        renderGenderUi()
    }

    override fun initData() {
        // The placeholder is loaded through Glide with the same CenterCrop plus CircleCrop as a
        // picked image, so the empty and filled states have the same round shape.
        ivAvatar?.let {
            Glide.with(this)
                .load(R.drawable.avatar_placeholder_ic)
                .placeholder(R.drawable.avatar_placeholder_ic)
                .error(R.drawable.avatar_placeholder_ic)
                .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                .into(it)
        }
    }

    @SingleClick
    override fun onClick(view: View) {
        if (view == flAvatar) {
            pickAvatar()
            return
        }
        if (view == flFemale) {
            selectedGender = GENDER_FEMALE
            renderGenderUi()
            return
        }
        if (view == flMale) {
            selectedGender = GENDER_MALE
            renderGenderUi()
            return
        }
        if (view == llAge) {
            showBirthdayPicker()
            return
        }
        if (view == llLocation) {
            showLocationPicker()
            return
        }
        if (view == btnCommit) {
            commitProfile()
        }
    }

    private fun pickAvatar() {
        ImageSelectActivity.start(this, 1, object : ImageSelectActivity.ImageSelectListener {
            override fun onSelected(data: ArrayList<String>) {
                if (data.isNotEmpty()) {
                    val path = data[0]
                    // The selector may return either a URI string or a plain file path. Strings
                    // starting with content: or file: are parsed as URIs, and anything else is
                    // wrapped with File so that uriToUploadFile later sees a file scheme.
                    val uri = if (path.startsWith("content:") || path.startsWith("file:")) {
                        path.toUri()
                    } else {
                        File(path).toUri()
                    }
                    avatarUri = uri
                    ivAvatar?.let {
                        // The preview loads the raw selected string rather than the converted Uri,
                        // and only the first selected entry is used.
                        Glide.with(this@ProfileCompleteActivity).load(data[0])
                            .transform(MultiTransformation(CenterCrop(), CircleCrop())).into(it)
                    }
                }
            }
        })
    }

    private fun renderGenderUi() {
        if (selectedGender == GENDER_FEMALE) {
            flFemale?.setBackgroundResource(R.drawable.bg_profile_gender_selected)
            flMale?.setBackgroundResource(R.drawable.bg_profile_gender_unselected)
        } else {
            flFemale?.setBackgroundResource(R.drawable.bg_profile_gender_unselected)
            flMale?.setBackgroundResource(R.drawable.bg_profile_gender_selected)
        }
    }

    private fun showBirthdayPicker() {
        val builder = DateDialog.Builder(this)
            .setTitle(getString(R.string.profile_complete_birthday_dialog_title))
        builder.setOnDateSetListener { _, year, month, day ->
            val ymd = String.format("%d-%02d-%02d", year, month, day)
            birthdayYmd = ymd
            tvAgeValue?.text = ymd
            tvAgeValue?.setTextColor(Color.parseColor("#333333"))
        }
        builder.show()
    }

    private fun showLocationPicker() {
        // The current province and city are passed back into the builder so that reopening the
        // dialog starts from the previous choice.
        val dialog = AddressDialog.Builder(this)
            .setProvince(province)
            .setCity(city)
        dialog.setOnAddressPickListener { _, prov, cid, ar ->
            province = prov
            city = cid
            area = ar
            // The three parts are joined with no separator for display, which matches how location
            // is built for the API in submitUserProfile.
            tvLocationValue?.text = prov + cid + ar
            tvLocationValue?.setTextColor(Color.parseColor("#333333"))
        }
        dialog.show()
    }

    private fun commitProfile() {
        val nickname = etNickname?.text?.toString()?.trim()
        if (nickname.isNullOrEmpty()) {
            ToastUtils.showToast("请填写昵称")
            return
        }
        val localUri = avatarUri
        if (localUri == null) {
            ToastUtils.showToast(R.string.profile_complete_avatar_required)
            return
        }
        val birthday = parseBirthdayForApi()
        // The button is disabled before the file conversion and upload. Each early-failure path
        // below, and the upload-failure callback, turns it back on.
        btnCommit?.isEnabled = false
        val file = uriToUploadFile(localUri)
        if (file == null) {
            ToastUtils.showToast("无法读取头像文件，请重新选择")
            btnCommit?.isEnabled = true
            return
        }
        showLoadingBDialog()
        // 先上传头像，再提交全部资料
        UploadHelper.upload(this, file, "avatar", object : UploadHelper.UploadListener {
            override fun onUploadSuccess(avatarUrl: String, key: String) {
                // The update request is sent only from this success callback, so a profile is
                // never saved without an uploaded avatar URL.
                submitUserProfile(avatarUrl, nickname, birthday)
            }

            override fun onUploadFailure(message: String?) {
                ToastUtils.showToast(message ?: "头像上传失败")
                btnCommit?.isEnabled = true
                hideLoadingDialog()
            }
        })
    }

    /**
     * Birthday is optional here: when no date was picked, the API receives an empty string.
     */
    private fun parseBirthdayForApi(): String {
        val raw = birthdayYmd?.trim().orEmpty()
        return raw
    }

    private fun uriToUploadFile(uri: Uri): File? {
        return try {
            // The scheme is compared in lower case, and a URI with no scheme falls into the else
            // branch as a bare path.
            when (uri.scheme?.lowercase()) {
                "file" -> uri.path?.let { File(it) }?.takeIf { it.exists() }
                "content" -> {
                    val ext = when {
                        // The MIME type only chooses the cache file's extension. Anything not
                        // reporting png or webp is saved as .jpg.
                        contentResolver.getType(uri)?.contains("png") == true -> ".png"
                        contentResolver.getType(uri)?.contains("webp") == true -> ".webp"
                        else -> ".jpg"
                    }
                    // A timestamped name in cacheDir gives each commit attempt its own copy of the
                    // picked content.
                    val out = File(cacheDir, "avatar_upload_${System.currentTimeMillis()}$ext")
                    contentResolver.openInputStream(uri)?.use { input ->
                        out.outputStream().use { output ->
                            AccountAuthHelper.copyStream(input, output)
                        }
                    } ?: return null
                    // An empty copy is treated as unreadable so that a zero-byte file is never
                    // uploaded.
                    out.takeIf { it.exists() && it.length() > 0 }
                }
                else -> {
                    val path = uri.path
                    if (!path.isNullOrEmpty()) File(path).takeIf { it.exists() } else null
                }
            }
        } catch (_: Exception) {
            null
        }
    }

    private fun submitUserProfile(avatarUrl: String?, nickname: String, birthday: String) {
        EasyHttp.post(this)
            .api(
                UserInfoUpdateApi().apply {
                    this.avatar = avatarUrl
                    this.birthday = birthday
                    this.gender = selectedGender
                    this.nickname = nickname
                    this.signature = ""
                    this.province = this@ProfileCompleteActivity.province
                    this.city = this@ProfileCompleteActivity.city
                    this.area = this@ProfileCompleteActivity.area
                    // Null parts are dropped before joining. For example, province "A", city "B"
                    // and no area give location "AB".
                    this.location = listOfNotNull(
                        this@ProfileCompleteActivity.province,
                        this@ProfileCompleteActivity.city,
                        this@ProfileCompleteActivity.area
                    ).joinToString("")
                }
            )
            .request(object : HttpCallbackProxy<HttpData<UserInfoApi.Bean>>(this) {

                override fun onHttpStart(api: HttpApi) {
                    btnCommit?.isEnabled = false
                }

                // Runs after success or failure, re-enabling the button and closing the loading
                // dialog whichever way the request ends.
                override fun onHttpEnd(api: HttpApi) {
                    btnCommit?.isEnabled = true
                    hideLoadingDialog()
                }

                override fun onHttpSuccess(data: HttpData<UserInfoApi.Bean>) {
                    val bean = data.data
                    // A returned profile whose gender is still 0 is not trusted as complete, so
                    // the latest user info is fetched instead before going home.
                    if (bean != null && bean.gender != 0) {
                        enterHome(bean)
                    } else {
                        requestLatestUserInfoAndEnterHome()
                    }
                    hideLoadingDialog()
                }

                // On failure the user stays on this screen with their entries intact and can
                // commit again.
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.showToast(throwable.message ?: "保存失败")
                    hideLoadingDialog()
                }
            })
    }

    private fun requestLatestUserInfoAndEnterHome() {
        EasyHttp.get(this)
            .api(UserInfoApi())
            .request(object : HttpCallbackProxy<HttpData<UserInfoApi.Bean>>(this) {
                override fun onHttpStart(api: HttpApi) {
                    btnCommit?.isEnabled = false
                }

                override fun onHttpEnd(api: HttpApi) {
                    btnCommit?.isEnabled = true
                }

                override fun onHttpSuccess(data: HttpData<UserInfoApi.Bean>) {
                    enterHome(data.data)
                }

                // Even when the refresh fails, the user is still sent home, but with null, so
                // nothing is cached or synced.
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.showToast(throwable.message ?: "获取用户信息失败")
                    enterHome(null)
                }
            })
    }

    /**
     * Only a non-null profile is saved to the cache and pushed to IM. finish() removes this screen
     * so that Back from home does not return to it.
     */
    private fun enterHome(user: UserInfoApi.Bean?) {
        if (user != null) {
            UserInfoCache.saveUserInfo(user)
            ImProfileSync.updateSelfInfo(user, null)
        }
        HomeActivity.start(this)
        finish()
    }
}
