/*
 * Loads the user's profile, caches it, fills the setting rows and keeps a snapshot of the loaded
 * values so that a later save can tell whether anything changed. Each row opens a dialog that
 * writes its new text back into the row. The address picker also updates the province, city and
 * area fields, and picking an image only records a local avatar path. On save, the rows are read
 * back and compared with the snapshot, and an unchanged profile just closes the screen. Otherwise
 * any local avatar is uploaded first and its URL is sent with every other field in one update
 * request, after which the returned profile is cached, synced to the IM profile and the screen
 * closes.
 */
package com.syvonor.liveApp.ui.activity.account

import android.net.Uri
import android.view.View
import android.widget.ImageView
import binding.lazyActivityView
import com.bumptech.glide.Glide
import com.hjq.bar.TitleBar
import com.hjq.custom.widget.layout.SettingBar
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
import com.syvonor.liveApp.ui.activity.common.ImagePreviewActivity
import com.syvonor.liveApp.ui.activity.common.ImageSelectActivity
import com.syvonor.liveApp.ui.activity.square.AccountAuthHelper
import com.syvonor.liveApp.ui.dialog.common.AddressDialog
import com.syvonor.liveApp.ui.dialog.common.DateDialog
import com.syvonor.liveApp.ui.dialog.common.InputDialog
import com.syvonor.liveApp.ui.dialog.common.MenuDialog
import com.bumptech.glide.load.MultiTransformation
import listener.OnAddressPickListener
import app.ui2.OnDateSetListener
import com.syvonor.liveApp.ui.dialog.InputConfirmListener
import app.ui2.OnItemClickListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.ui.action.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Locale

/**
 *  个人资料
 */
class PersonalDataActivity : AppActivity() {

    companion object {
        /**
         * Placeholder shown in rows whose value is blank; birthdayForApi and signatureFromUi turn
         * it back into an empty string and genderLabelToInt maps it to 0, so it is never submitted
         * as a real value.
         */
        private const val TEXT_UNKNOWN = "\u672a\u77e5"
    }

    private val avatarLayout: View? by lazyActivityView(R.id.fl_person_data_avatar)
    private val avatarView: ImageView? by lazyActivityView(R.id.iv_person_data_avatar)
    private val nameView: SettingBar? by lazyActivityView(R.id.sb_person_data_name)
    private val birthdayView: SettingBar? by lazyActivityView(R.id.sb_person_data_birthday)
    private val genderView: SettingBar? by lazyActivityView(R.id.sb_person_data_gender)
    private val addressView: SettingBar? by lazyActivityView(R.id.sb_person_data_address)
    private val signView: SettingBar? by lazyActivityView(R.id.sb_person_data_sign)
    private val saveView: View? by lazyActivityView(R.id.tv_person_data_save)

    /**
     * Loaded values, trimmed and with nulls stored as empty strings; hasChanges compares the
     * current rows and address fields against them.
     */
    private var snapNickname = ""
    private var snapBirthday = ""
    private var snapGenderInt = 0
    private var snapProvince = ""
    private var snapCity = ""
    private var snapArea = ""
    private var snapSignature = ""
    private var snapAvatarUrl = ""
    /**
     * remoteAvatarUrl is the server avatar, null when blank; localAvatarPath is a picked but not
     * yet uploaded image, and when set it wins over the remote URL for display, preview and save.
     */
    private var remoteAvatarUrl: String? = null
    private var localAvatarPath: String? = null
    /**
     * Current address parts, null when unknown; they are kept apart from the address row because
     * the row only shows them joined, and these fields are what gets submitted.
     */
    private var province: String? = null
    private var city: String? = null
    private var area: String? = null

    override fun getLayoutId(): Int {
        return R.layout.personal_data_activity
    }

    override fun initView() {
        setOnClickListener(avatarLayout, avatarView, nameView, birthdayView, genderView, addressView, signView, saveView)
        // Saving stays disabled until the profile has loaded, so a failed load cannot send empty
        // fields over the stored profile.
        saveView?.isEnabled = false
    }

    override fun initData() {
        loadUserProfile()
    }

    /**
     * Only a success with a non-null body enables saving, and only after the cache, rows and
     * snapshot are filled, so hasChanges always compares against loaded values.
     */
    private fun loadUserProfile() {
        val request = app.live.request.HttpRequestImpl(this, 1).apply { setConfig(UserInfoApi()) }
        request.request(object : HttpCallbackProxy<HttpData<UserInfoApi.Bean>>(this) {
            override fun onHttpStart(api: app.net.http.HttpApi) {
                saveView?.isEnabled = false
            }

            override fun onHttpSuccess(data: HttpData<UserInfoApi.Bean>) {
                // A success without data is treated as a failure and leaves save disabled.
                val b = data.getData() ?: run {
                    ToastUtils.show("获取资料失败")
                    return
                }
                UserInfoCache.saveUserInfo(b)
                applyBeanToUi(b)
                takeSnapshot(b)
                saveView?.isEnabled = true
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: "获取资料失败")
            }
        })
    }

    private fun applyBeanToUi(b: UserInfoApi.Bean) {
        nameView?.d(b.nickname?.trim().orEmpty())
        val c = b.birthday?.trim().orEmpty().ifEmpty { TEXT_UNKNOWN }
        birthdayView?.d(c)
        genderView?.d(genderIntToLabel(b.gender))
        // Province falls back to location when blank; for example, province null and location " X
        // " gives province "X".
        province = b.province?.trim()?.takeIf { it.isNotEmpty() }
            ?: b.location?.trim()?.takeIf { it.isNotEmpty() }
        city = b.city?.trim()?.takeIf { it.isNotEmpty() }
        area = b.area?.trim()?.takeIf { it.isNotEmpty() }
        // Parts are joined without a separator; for example, "A", "B" and null give "AB", and all
        // null gives TEXT_UNKNOWN.
        val line = listOfNotNull(province, city, area)
            .filter { it.isNotEmpty() }
            .joinToString("")
            .ifEmpty { TEXT_UNKNOWN }
        addressView?.d(line)
        val sig = b.signature?.trim().orEmpty()
        signView?.d(if (sig.isEmpty()) TEXT_UNKNOWN else sig)
        remoteAvatarUrl = b.avatar?.trim()?.takeIf { it.isNotEmpty() }
        // Drops any pending local image so the freshly loaded avatar is shown.
        localAvatarPath = null
        loadAvatarIntoView()
    }

    /**
     * Shows the local pick first, then the remote URL, then the placeholder, with the same
     * placeholder, error image and center-crop then circle-crop in every branch. The local branch
     * goes through pathToUploadFile, which copies a content Uri into the cache directory on each
     * call.
     */
    private fun loadAvatarIntoView() {
        val iv = avatarView ?: return
        when {
            localAvatarPath != null -> {
                Glide.with(this)
                    .load(pathToUploadFile(localAvatarPath!!))
                    .placeholder(R.drawable.avatar_placeholder_ic)
                    .error(R.drawable.avatar_placeholder_ic)
                    .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                    .into(iv)
            }
            !remoteAvatarUrl.isNullOrEmpty() -> {
                Glide.with(this)
                    .load(remoteAvatarUrl)
                    .placeholder(R.drawable.avatar_placeholder_ic)
                    .error(R.drawable.avatar_placeholder_ic)
                    .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                    .into(iv)
            }
            else -> {
                Glide.with(this)
                    .load(R.drawable.avatar_placeholder_ic)
                    .placeholder(R.drawable.avatar_placeholder_ic)
                    .error(R.drawable.avatar_placeholder_ic)
                    .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                    .into(iv)
            }
        }
    }

    /**
     * Uses the same trimming and province/location fallback as applyBeanToUi but stores empty
     * strings instead of TEXT_UNKNOWN or null, matching the ?: "" forms that hasChanges compares
     * with.
     */
    private fun takeSnapshot(b: UserInfoApi.Bean) {
        snapNickname = b.nickname?.trim().orEmpty()
        snapBirthday = b.birthday?.trim().orEmpty()
        snapGenderInt = b.gender
        snapProvince = b.province?.trim()?.takeIf { it.isNotEmpty() } ?: b.location?.trim().orEmpty()
        snapCity = b.city?.trim().orEmpty()
        snapArea = b.area?.trim().orEmpty()
        snapSignature = b.signature?.trim().orEmpty()
        snapAvatarUrl = b.avatar?.trim().orEmpty()
    }

    /**
     * Inverse of genderIntToLabel: its two labels give 1 and 2, while null, TEXT_UNKNOWN or any
     * other text gives 0.
     */
    private fun genderLabelToInt(label: String?): Int {
        return when (label?.trim()) {
            "\u7537" -> 1
            "\u5973" -> 2
            else -> 0
        }
    }

    /**
     * Any value other than 1 or 2, including 0, shows TEXT_UNKNOWN.
     */
    private fun genderIntToLabel(g: Int): String {
        return when (g) {
            1 -> "\u7537"
            2 -> "\u5973"
            else -> TEXT_UNKNOWN
        }
    }

    /**
     * Row text for submission, with the TEXT_UNKNOWN placeholder mapped back to an empty string.
     */
    private fun birthdayForApi(): String {
        val s = birthdayView?.c?.text?.trim().toString()
        if (s.isEmpty() || s == TEXT_UNKNOWN) return ""
        return s
    }

    /**
     * Same placeholder handling as birthdayForApi, for the signature row.
     */
    private fun signatureFromUi(): String {
        val s = signView?.c?.text?.trim().toString()
        if (s.isEmpty() || s == TEXT_UNKNOWN) return ""
        return s
    }

    /**
     * A pending local avatar counts as a change by itself; the remaining checks return true at the
     * first difference. For example, snapshot gender 0 and a row showing TEXT_UNKNOWN both give 0,
     * so they count as equal.
     */
    private fun hasChanges(): Boolean {
        if (localAvatarPath != null) return true
        if ((nameView?.c?.text?.trim() ?: "") != snapNickname) return true
        if (birthdayForApi() != snapBirthday) return true
        if (genderLabelToInt(genderView?.c?.text!!.trim().toString()) != snapGenderInt) return true
        if ((province ?: "") != snapProvince) return true
        if ((city ?: "") != snapCity) return true
        if ((area ?: "") != snapArea) return true
        return signatureFromUi() != snapSignature
    }

    override fun onRightClick(titleBar: TitleBar) {}

    @SingleClick
    override fun onClick(view: View) {
        // The image and its surrounding layout share this branch; tapping the image with no avatar
        // at all also falls through to the picker, which is limited to one image.
        if (view == avatarLayout || view == avatarView) {
            val path = localAvatarPath
                ?: remoteAvatarUrl?.takeIf { it.isNotEmpty() }
            // 点击头像图片时预览，点击头像栏时重新选择
            if (view == avatarView && path != null) {
                val pathList = ArrayList<String>()
                pathList.add(path)
                ImagePreviewActivity.start(this, pathList, 0)
            } else {
                ImageSelectActivity.start(
                    this,
                    1,
                    ImageSelectActivity.ImageSelectListener { data ->
                        if (data.isNotEmpty()) {
                            // Only the first returned path is used, and nothing is uploaded until
                            // save.
                            cropImageFile(data[0])
                        }
                    },
                )
            }
        } else if (view == nameView) {
            val dialog = InputDialog.Builder(this)
            dialog.setTitle("昵称")
            dialog.setContent(nameView?.c?.text)
            dialog.listener = InputConfirmListener { _, text ->
                if (nameView?.c?.text != text) {
                    nameView?.d(text)
                }
            }
            dialog.show()
        } else if (view == birthdayView) {
            // The picker spans from 120 years before the current year up to the current year.
            val year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR)
            // The start date is the row's date when it has the yyyy-MM-dd form, otherwise today's
            // month and day twenty years back; for a current year Y, that starts at Y-20.
            val now = birthdayForApi().takeIf { it.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) } ?: run {
                val c = Calendar.getInstance(Locale.CHINA)
                c.add(Calendar.YEAR, -20)
                // Calendar months are zero-based, hence the +1.
                String.format(
                    Locale.CHINA,
                    "%04d-%02d-%02d",
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DAY_OF_MONTH),
                )
            }
            val b = DateDialog.Builder(this, year - 120, year)
            b.setTitle("生日")
            // Fixed offsets split the string; for example, "1990-03-07" sets year 1990, month 3
            // and day 7.
            if (now.matches(Regex("\\d{4}-\\d{2}-\\d{2}"))) {
                b.setYear(now.substring(0, 4).toInt())
                b.setMonth(now.substring(5, 7).toInt())
                b.setDay(now.substring(8, 10).toInt())
            } else if (now.matches(Regex("\\d{8}"))) {
                b.setYear(now.substring(0, 4).toInt())
                b.setMonth(now.substring(4, 6).toInt())
                b.setDay(now.substring(6, 8).toInt())
            }
            // The picked date is written zero-padded, so it matches the yyyy-MM-dd check the next
            // time the dialog opens.
            b.listener = OnDateSetListener { _, y, m, d ->
                birthdayView?.d(String.format(Locale.CHINA, "%04d-%02d-%02d", y, m, d))
            }
            b.show()
        } else if (view == genderView) {
            val dialog = MenuDialog.Builder(this)
            dialog.setList("男", "女")
            // The chosen label is stored in the row as is; hasChanges and save convert it through
            // genderLabelToInt, so only labels that function recognises become 1 or 2.
            dialog.listener = OnItemClickListener<Any> { _, _, data ->
                genderView?.d(data as String)
            }
            dialog.show()
        } else if (view == addressView) {
            val dialog = AddressDialog.Builder(this)
            // The dialog is preset with the current province and city only; area is not passed.
            dialog.setProvince(province)
            dialog.setCity(city)
            dialog.listener = OnAddressPickListener { _, newProvince, newCity, newArea ->
                val t = newProvince + newCity + newArea
                if (addressView?.c?.text != t) {
                    province = newProvince
                    city = newCity
                    area = newArea
                    addressView?.d(t)
                }
            }
            dialog.show()
        } else if (view == signView) {
            val dialog = InputDialog.Builder(this)
            dialog.setTitle("签名")
            // The placeholder becomes empty text, so the user edits an empty field rather than the
            // placeholder.
            dialog.setContent(signView?.c?.text.let { sig ->
                if (sig == null || sig == TEXT_UNKNOWN) "" else sig
            })
            dialog.listener = InputConfirmListener { _, text ->
                val next = text.trim().ifEmpty { TEXT_UNKNOWN }
                if (signView?.c?.text != next) {
                    signView?.d(next)
                }
            }
            dialog.show()
        } else if (view == saveView) {
            // With nothing changed, the screen closes without sending a request.
            if (!hasChanges()) {
                finish()
                return
            }
            // Blocks repeat saves; each failure path below, and onHttpEnd in submitUserInfo,
            // enables it again.
            saveView?.isEnabled = false
            // Values are captured now, so the upload callback submits what the rows showed at the
            // moment of the tap.
            val nickname = nameView?.c?.text?.trim().toString()
            val birthday = birthdayForApi()
            val gender = genderLabelToInt(genderView?.c?.text!!.trim().toString())
            val signature = signatureFromUi()
            val local = localAvatarPath
            if (local != null) {
                val file = pathToUploadFile(local)
                // A pick that cannot become a readable file stops the save before any upload
                // starts.
                if (file == null) {
                    ToastUtils.show("无法读取头像文件")
                    saveView?.isEnabled = true
                    return
                }
                UploadHelper.upload(this, file, "avatar", object : UploadHelper.UploadListener {
                    override fun onUploadSuccess(url: String, key: String) {
                        // The uploaded URL is sent as the avatar; the returned key is not used.
                        submitUserInfo(url, nickname, birthday, gender, signature)
                    }

                    override fun onUploadFailure(error: String?) {
                        ToastUtils.show(error ?: "头像上传失败")
                        saveView?.isEnabled = true
                    }
                })
            } else {
                // Without a new image, the current remote URL, or an empty string when there is
                // none, is sent again.
                val avatar = remoteAvatarUrl.orEmpty()
                submitUserInfo(avatar, nickname, birthday, gender, signature)
            }
        }
    }

    /**
     * Sends every field, not only the changed ones. Null address parts go as empty strings, and
     * location is their joined text; for example, "A", "B" and null give "AB". On success, a
     * returned profile is cached and pushed to the IM profile. The avatar fields then take the
     * returned URL, else the submitted one, else the previous one, before the screen closes.
     */
    private fun submitUserInfo(avatar: String, nickname: String, birthday: String, gender: Int, signature: String) {
        val locJoined = listOfNotNull(province, city, area).joinToString("")
        val req = app.live.request.HttpSimpleRequest(this).apply {
            setConfig(
                UserInfoUpdateApi().apply {
                    this.avatar = avatar
                    this.nickname = nickname
                    this.signature = signature
                    this.birthday = birthday
                    this.gender = gender
                    this.province = this@PersonalDataActivity.province.orEmpty()
                    this.city = this@PersonalDataActivity.city.orEmpty()
                    this.area = this@PersonalDataActivity.area.orEmpty()
                    this.location = locJoined
                },
            )
        }
        req.request(object : HttpCallbackProxy<HttpData<UserInfoApi.Bean>>(this) {
            override fun onHttpStart(api: app.net.http.HttpApi) {}

            override fun onHttpSuccess(data: HttpData<UserInfoApi.Bean>) {
                val bean = data.getData()
                if (bean != null) {
                    UserInfoCache.saveUserInfo(bean)
                    ImProfileSync.updateSelfInfo(bean, null)
                }
                localAvatarPath = null
                remoteAvatarUrl = bean?.avatar?.trim()?.takeIf { it.isNotEmpty() }
                    ?: avatar.takeIf { it.isNotEmpty() }
                    ?: remoteAvatarUrl
                ToastUtils.show("保存成功")
                finish()
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: "保存失败")
            }

            // Runs after both success and failure, so the save button is enabled again in either
            // case.
            override fun onHttpEnd(api: app.net.http.HttpApi) {
                saveView?.isEnabled = true
            }
        })
    }

    /**
     * Records the picked path as the pending avatar and redraws it; no cropping is done here.
     */
    private fun cropImageFile(imagePath: String) {
        localAvatarPath = imagePath
        loadAvatarIntoView()
    }

    // 将本地路径或 content/file Uri 转成可上传的本地文件，content Uri 会复制到缓存目录
    private fun pathToUploadFile(pathOrUri: String): File? {
        // Any exception from parsing, the resolver or the copy makes the whole call return null.
        return try {
            val uri: Uri = when {
                // Bare paths are wrapped as file Uris, so both forms go through the single scheme
                // check below.
                pathOrUri.startsWith("content:") || pathOrUri.startsWith("file:") ->
                    Uri.parse(pathOrUri)
                else -> Uri.fromFile(File(pathOrUri))
            }
            when (uri.scheme?.lowercase(Locale.ROOT)) {
                "content" -> {
                    // The extension comes from the MIME type: one containing "png" gives .png,
                    // "webp" gives .webp, and anything else gives .jpg.
                    val ext = when {
                        contentResolver.getType(uri)?.contains("png") == true -> ".png"
                        contentResolver.getType(uri)?.contains("webp") == true -> ".webp"
                        else -> ".jpg"
                    }
                    // A timestamped name gives each call its own cache file.
                    val target = File(cacheDir, "person_avatar_${System.currentTimeMillis()}$ext")
                    // A null input stream returns null before any file check.
                    contentResolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(target).use { out -> AccountAuthHelper.copyStream(input, out) }
                    } ?: return null
                    // An empty copy is rejected; for a non-content scheme the else branch returns
                    // the file only when it exists.
                    if (target.exists() && target.length() > 0) target else null
                }
                else -> uri.path?.let { File(it) }?.takeIf { it.exists() }
            }
        } catch (e: Exception) {
            null
        }
    }
}
