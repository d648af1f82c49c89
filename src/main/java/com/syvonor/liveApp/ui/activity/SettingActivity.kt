/*
 * Builds the account settings screen, where each row opens another screen, flips a preference or
 * sends a request, and response data is cached in fields that later clicks read. initData fetches
 * the user profile and the app config, and onResume fetches the profile again. The config
 * response, for accounts at level 6 or higher, triggers the settings fetch that fills the rank and
 * sound switches. WeChat binding takes two steps: a click sends an auth request to the WeChat app,
 * and the result comes back later as a WechatAuthEvent over EventBus, which is registered in
 * initView and unregistered in onDestroy. Each overridden success callback returns early once the
 * activity is finishing.
 */
package com.syvonor.liveApp.ui.activity

import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import activitystack.ActivityManager
import binding.lazyActivityView
import com.bumptech.glide.Glide
import com.hjq.bar.TitleBar
import com.hjq.custom.widget.layout.SettingBar
import com.hjq.custom.widget.view.SwitchButton
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.http.api.UserWechatBindApi
import com.syvonor.liveApp.http.api.UserWechatUnbindApi
import com.syvonor.liveApp.http.api.config.AppConfigApi
import com.syvonor.liveApp.http.api.nobility.NobilityCheckApi
import com.syvonor.liveApp.http.api.user.UserSettingsApi
import com.syvonor.liveApp.http.api.user.UserSettingsUpdateApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.AuthStore
import com.syvonor.liveApp.manager.WechatAuthEvent
import com.syvonor.liveApp.ui.activity.account.BlacklistActivity
import com.syvonor.liveApp.ui.activity.account.DeregisterActivity
import com.syvonor.liveApp.ui.activity.account.LoginActivity
import com.syvonor.liveApp.ui.activity.account.PasswordChangeActivity
import com.syvonor.liveApp.ui.activity.account.PhoneChangeActivity
import com.syvonor.liveApp.ui.activity.account.PhoneResetActivity
import com.syvonor.liveApp.ui.activity.common.BrowserActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionHelper
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.live.request.HttpSimpleRequest
import app.ui.action.ToastUtils
import app.util2.AppUtils

/**
 * Both switches route to onCheckedChanged through this class; the sound switch is hooked in
 * initView, the rank switch only in requestUserSettings.
 */
class SettingActivity() : AppActivity(), com.hjq.custom.widget.view.SwitchButton.OnCheckedChangeListener {

    private val sbSettingRank: SettingBar? by lazyActivityView(R.id.sb_setting_rank)
    private val sbSoundEffect: SettingBar? by lazyActivityView(R.id.sb_setting_sound_effect)
    private val sbYouthMode: SettingBar? by lazyActivityView(R.id.sb_setting_youth_mode)
    private val sbModifyPhone: SettingBar? by lazyActivityView(R.id.sb_setting_modify_phone)
    private val sbModifyPassword: SettingBar? by lazyActivityView(R.id.sb_setting_modify_password)
    private val sbWechatAccount: SettingBar? by lazyActivityView(R.id.sb_setting_wechat_account)
    private val sbBlacklist: SettingBar? by lazyActivityView(R.id.sb_setting_blacklist)
    private val sbContactUs: SettingBar? by lazyActivityView(R.id.sb_setting_contact_us)
    private val sbTerms: SettingBar? by lazyActivityView(R.id.sb_setting_terms)
    private val sbPlatformAgreement: SettingBar? by lazyActivityView(R.id.sb_setting_platform_agreement)
    private val sbAnchorAgreement: SettingBar? by lazyActivityView(R.id.sb_setting_anchor_agreement)
    private val sbClearCache: SettingBar? by lazyActivityView(R.id.sb_setting_clear_cache)
    private val sbDeregister: SettingBar? by lazyActivityView(R.id.sb_setting_deregister)
    private val btnExitLogin: View? by lazyActivityView(R.id.btn_setting_exit_login)
    private val soundSwitch: com.hjq.custom.widget.view.SwitchButton? by lazyActivityView(R.id.sb_setting_sound_switch)
    private val sbSettingRankSwitch: com.hjq.custom.widget.view.SwitchButton? by lazyActivityView(R.id.sb_setting_rank_switch)
    /**
     * Last hide-ranking value the server confirmed, either loaded by requestUserSettings or
     * accepted after requestRankConfig; it is read only as the fallback when the rank switch view
     * is missing.
     */
    private var isRankSwitch: Boolean = false
    /**
     * Filled from the profile response and changed by the bind and unbind callbacks;
     * renderWechatBinding turns it and the nickname into the row's summary text.
     */
    private var wechatBound: Boolean = false
    private var wechatNickname: String = ""
    /**
     * True only between sending a WeChat auth request from this screen and the first auth event
     * after it, so auth events for logins started elsewhere are ignored here.
     */
    private var waitingWechatBindCode: Boolean = false
    /**
     * The agreement links stay empty until the app config response arrives, and their rows do
     * nothing on click while empty.
     */
    private var termsUrl: String = ""
    private var privacyUrl: String = ""
    private var anchorAgreementUrl: String = ""
    /**
     * Trimmed bound mobile number, or empty when the profile reports no bound phone or a blank
     * number; empty selects the reset flow in handleModifyPhoneClick and is also what the password
     * and deregister screens receive.
     */
    private var cachedBoundMobile: String = ""

    override fun getLayoutId(): Int {
        return R.layout.setting_activity
    }

    override fun initView() {
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // SettingBar 根据布局方向切换箭头图标：RTL 用 left，其它用 right
        val isRtl = resources.configuration.layoutDirection == android.util.LayoutDirection.RTL
        val arrowIcon = if (isRtl) getDrawable(R.drawable.arrows_left_ic) else getDrawable(R.drawable.arrows_right_ic)
        sbYouthMode?.setRightDrawable(arrowIcon)
        sbModifyPhone?.setRightDrawable(arrowIcon)
        sbModifyPassword?.setRightDrawable(arrowIcon)
        sbWechatAccount?.setRightDrawable(arrowIcon)
        sbBlacklist?.setRightDrawable(arrowIcon)
        sbContactUs?.setRightDrawable(arrowIcon)
        sbTerms?.setRightDrawable(arrowIcon)
        sbPlatformAgreement?.setRightDrawable(arrowIcon)
        sbAnchorAgreement?.setRightDrawable(arrowIcon)
        sbClearCache?.setRightDrawable(arrowIcon)
        sbDeregister?.setRightDrawable(arrowIcon)
        // The rank switch is not hooked here; it gets the listener in requestUserSettings.
        soundSwitch?.listener = (this)
        // The rank row and the rank switch are not in this list, so the rank setting changes only
        // through the switch itself.
        setOnClickListener(sbSoundEffect, sbYouthMode, sbModifyPhone, sbModifyPassword, sbBlacklist, sbContactUs, sbTerms, sbPlatformAgreement, sbAnchorAgreement, sbClearCache, sbDeregister, btnExitLogin, sbWechatAccount)
    }

    override fun initData() {
        sbClearCache?.setRightText(AppUtils.calculateCacheSize(this))
        // The phone row shows the unbound text until requestUserInfo returns a bound number.
        sbModifyPhone?.setRightText(getString(R.string.setting_phone_unbound))
        requestUserInfo()
        requestAppConfig()
    }

    override fun onResume() {
        super.onResume()
        // The profile is fetched again on every resume, so phone or WeChat changes made on other
        // screens show up when the user comes back.
        requestUserInfo()
    }

    override fun getImmersionBottomView(): View? {
        return findViewById(R.id.ll_setting_content)
    }

    override fun onRightClick(titleBar: TitleBar) {}

    override fun onTitleClick(titleBar: TitleBar) {}

    override fun onCheckedChanged(button: com.hjq.custom.widget.view.SwitchButton, checked: kotlin.Boolean) {
        kotlin.run {
            // The rank and sound switches share this listener; each sends its own setting.
            if (button == sbSettingRankSwitch) {
                // No checked value is passed; requestRankConfig reads the switch again.
                requestRankConfig()
            } else if (button == soundSwitch) {
                requestSoundEffectConfig(checked)
            }
        }
    }

    @SingleClick
    override fun onClick(view: View) {
        kotlin.run {
            when (view.getId()) {
                R.id.sb_setting_sound_effect -> {
                    // The row toggles its switch with the notify flag set, so the change reaches
                    // onCheckedChanged and is sent to the server just like a direct tap on the
                    // switch.
                    soundSwitch?.setChecked(!(soundSwitch?.checked ?: false), true)
                    return
                }
                R.id.sb_setting_youth_mode -> {
                    startActivity(PermissionHelper.createIntent(this, YouthModeActivity::class.java))
                    return
                }
                R.id.sb_setting_modify_phone -> {
                    handleModifyPhoneClick()
                    return
                }
                R.id.sb_setting_modify_password -> {
                    startActivity(Intent(this, PasswordChangeActivity::class.java).putExtra("extra_mobile", cachedBoundMobile))
                    return
                }
                R.id.sb_setting_wechat_account -> {
                    handleWechatAccountClick()
                    return
                }
                R.id.sb_setting_blacklist -> {
                    startActivity(Intent(this, BlacklistActivity::class.java))
                    return
                }
                R.id.sb_setting_contact_us -> {
                    startActivity(Intent(this, AboutActivity::class.java))
                    return
                }
                R.id.sb_setting_terms -> {
                    if (termsUrl.isNotEmpty()) BrowserActivity.start(this, termsUrl)
                    return
                }
                R.id.sb_setting_platform_agreement -> {
                    if (privacyUrl.isNotEmpty()) BrowserActivity.start(this, privacyUrl)
                    return
                }
                R.id.sb_setting_anchor_agreement -> {
                    if (anchorAgreementUrl.isNotEmpty()) BrowserActivity.start(this, anchorAgreementUrl)
                    return
                }
                R.id.sb_setting_clear_cache -> {
                    // Glide's memory cache has to be cleared on the main thread, so this runs
                    // before the coroutine moves to the IO dispatcher.
                    Glide.get(this).clearMemory()
                    // 磁盘缓存需在后台线程清理，完成后回到主线程刷新缓存大小
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Because the coroutine runs in lifecycleScope, the switch back to Main is
                        // cancelled if the activity has been destroyed by then.
                        AppUtils.deleteRecursively(this@SettingActivity.cacheDir)
                        // The external cache directory is deleted only while external storage is
                        // mounted; otherwise only the internal cache directory is removed.
                        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                            AppUtils.deleteRecursively(this@SettingActivity.externalCacheDir)
                        }
                        Glide.get(this@SettingActivity).clearDiskCache()
                        withContext(Dispatchers.Main) {
                            sbClearCache?.setRightText(AppUtils.calculateCacheSize(this@SettingActivity))
                        }
                    }
                    return
                }
                R.id.sb_setting_deregister -> {
                    startActivity(Intent(this, DeregisterActivity::class.java).putExtra("extra_mobile", cachedBoundMobile))
                    return
                }
                R.id.btn_setting_exit_login -> {
                    performLogout()
                    return
                }
                else -> return
            }
        }
    }

    private fun handleModifyPhoneClick() {
        // A non-empty cached number means the profile reported a bound phone, so the change screen
        // opens; otherwise the reset screen opens with an empty argument.
        if (cachedBoundMobile.isNotEmpty()) {
            startActivity(Intent(this, PhoneChangeActivity::class.java))
        } else {
            PhoneResetActivity.start(this, "")
        }
    }

    private fun handleWechatAccountClick() {
        // A bound account must confirm first, and the unbind request is sent only from the
        // positive button; the dialog reuses the deregister button labels.
        if (wechatBound) {
            AlertDialog.Builder(this)
                .setMessage(R.string.setting_wechat_unbind_confirm)
                .setNegativeButton(R.string.deregister_confirm_cancel, null)
                .setPositiveButton(R.string.deregister_confirm_ok) { _, _ -> requestUnbindWechat() }
                .show()
            return
        }

        // The flag is raised before sending because the auth result can arrive as an event at any
        // later time. It is lowered again when the request never went out, so a stray event is not
        // taken as a bind result.
        waitingWechatBindCode = true
        val requested = requestWechatLogin()
        if (!requested) {
            waitingWechatBindCode = false
            ToastUtils.show(R.string.login_wechat_request_failed)
        }
    }

    private fun requestWechatLogin(): Boolean {
        val appId = "YOUR_WECHAT_APP_ID"
        // A blank app id or a missing WeChat app returns false, and handleWechatAccountClick then
        // shows the failure toast.
        if (appId.isBlank()) {
            return false
        }
        val api = WXAPIFactory.createWXAPI(this, appId, true)
        api.registerApp(appId)
        if (!api.isWXAppInstalled) {
            return false
        }

        // snsapi_userinfo asks for user-info authorization, and the state string is echoed back in
        // the auth response.
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "live_app_wechat_login"
        }
        // sendReq reports only whether the request was handed to WeChat; the auth code comes back
        // later through onWechatAuthEvent.
        return api.sendReq(req)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        // Events are dropped unless this screen started the auth, and also once the activity is
        // finishing or destroyed, because a bind would then update a dead screen.
        if (!waitingWechatBindCode || isFinishing || isDestroyed) {
            return
        }
        // The flag is cleared before the event is handled, so a second event for the same request
        // is ignored.
        waitingWechatBindCode = false
        val code = event.code
        // Only a success with a non-blank code binds. A success with a blank code falls through to
        // the toasts, which show the failed text for every error code except user cancel.
        if (event.success && code.isNotBlank()) {
            requestBindWechat(code)
            return
        }
        when (event.errorCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils.show(R.string.login_wechat_auth_cancelled)
            else -> ToastUtils.show(R.string.login_wechat_auth_failed)
        }
    }

    private fun performLogout() {
        // Logout runs locally: stored auth is cleared, the login screen is opened and all other
        // activities are finished, and this method sends no request of its own.
        AuthStore.clearAuth()
        val intent = PermissionHelper.createIntent(this, LoginActivity::class.java)
        startActivity(intent)
        ActivityManager.finishAllActivitiesExcept(LoginActivity::class.java)
    }

    private fun renderWechatBinding() {
        // Example: bound with nickname "abc" gives the named bound text; bound with a blank
        // nickname gives the plain bound text; unbound ignores any nickname.
        val summary = when {
            !wechatBound -> getString(R.string.setting_wechat_unbound)
            wechatNickname.isNotBlank() -> getString(R.string.setting_wechat_bound_with_name, wechatNickname)
            else -> getString(R.string.setting_wechat_bound)
        }
        sbWechatAccount?.setRightText(summary)
    }

    private fun requestAppConfig() {
        // The config and nobility requests go out together and finish independently; neither waits
        // for the other.
        HttpRequestImpl(this, 1).apply {
            setConfig(AppConfigApi())
            request(object : HttpCallbackProxy<HttpData<AppConfigApi.Bean>>(this@SettingActivity) {
                override fun onHttpSuccess(data: HttpData<AppConfigApi.Bean>) {
                    if (isFinishing) return
                    // A response without data leaves the URLs empty, so the agreement rows do
                    // nothing.
                    val bean = data.data ?: return
                    termsUrl = bean.getTermsOfServiceUrl()
                    privacyUrl = bean.getPrivacyPolicyUrl()
                    anchorAgreementUrl = bean.getAnchorAgreementUrl()
                }
            })
        }
        HttpRequestImpl(this, 1).apply {
            setConfig(NobilityCheckApi())
            request(object : HttpCallbackProxy<HttpData<NobilityCheckApi.Bean>>(this@SettingActivity) {
                override fun onHttpSuccess(data: HttpData<NobilityCheckApi.Bean>) {
                    if (isFinishing) return
                    val bean = data.data ?: return
                    // 等级达到 6 才显示榜单设置
                    if (bean.getLevel() >= 6) {
                        sbSettingRank?.setVisibility(View.VISIBLE)
                        // Settings are fetched only from level 6 up; below that, the rank switch
                        // listener is never attached and both switches keep their layout state.
                        requestUserSettings()
                    }
                }
            })
        }
    }

    private fun requestBindWechat(code: String) {
        HttpRequestBuilder(this, 1).apply {
            setConfig(UserWechatBindApi().apply {
                setCode(code)
            })
            request(object : HttpCallbackProxy<HttpData<kotlin.Any>>(this@SettingActivity) {
                override fun onHttpSuccess(data: HttpData<kotlin.Any>) {
                    if (isFinishing) return
                    // The flag is set at once, and requestUserInfo then reloads the nickname;
                    // until that returns, the row uses whatever nickname was cached last.
                    wechatBound = true
                    requestUserInfo()
                    renderWechatBinding()
                    ToastUtils.show(R.string.setting_wechat_bind_success)
                }
            })
        }
    }

    private fun requestRankConfig() {
        // The value sent is the switch's current checked flag.
        val hideRanking = sbSettingRankSwitch?.checked ?: !isRankSwitch
        // If the switch view is missing, the fallback sends the opposite of the last confirmed
        // value: with isRankSwitch false, true is sent.
        HttpSimpleRequest(this).apply {
            setConfig(UserSettingsUpdateApi().apply {
                setHideRanking(hideRanking)
            })
            request(object : HttpCallbackProxy<HttpData<AppConfigApi.Bean>>(this@SettingActivity) {
                override fun onHttpSuccess(data: HttpData<AppConfigApi.Bean>) {
                    if (isFinishing) return
                    // The flag takes the sent value only after the server accepts the change.
                    // On failure it keeps the last confirmed state.
                    isRankSwitch = hideRanking
                }
            })
        }
    }

    private fun requestSoundEffectConfig(enabled: Boolean) {
        HttpSimpleRequest(this).apply {
            setConfig(UserSettingsUpdateApi().apply {
                setSoundEffectEnabled(enabled)
            })
            // Only the default callback behavior runs; no field records the sound setting, so the
            // switch itself holds it.
            request(HttpCallbackProxy<HttpData<kotlin.Any>>(this@SettingActivity))
        }
    }

    private fun requestUnbindWechat() {
        HttpRequestImpl(this, 0).apply {
            setConfig(UserWechatUnbindApi())
            request(object : HttpCallbackProxy<HttpData<kotlin.Any>>(this@SettingActivity) {
                override fun onHttpSuccess(data: HttpData<kotlin.Any>) {
                    if (isFinishing) return
                    // Local state is cleared and drawn first, so the row shows unbound at once,
                    // and the profile fetch that follows then confirms it.
                    wechatBound = false
                    wechatNickname = ""
                    renderWechatBinding()
                    requestUserInfo()
                    ToastUtils.show(R.string.setting_wechat_unbind_success)
                }
            })
        }
    }

    private fun requestUserInfo() {
        HttpRequestImpl(this, 1).apply {
            setConfig(UserInfoApi())
            request(object : HttpCallbackProxy<HttpData<UserInfoApi.Bean>>(this@SettingActivity) {
                override fun onHttpSuccess(data: HttpData<UserInfoApi.Bean>) {
                    if (isFinishing) return
                    val bean = data.data ?: return
                    val mobile = bean.mobile.orEmpty()
                    // Example: bound with " 123 " caches "123"; not bound, or a blank number,
                    // caches "" and the row shows the unbound text.
                    cachedBoundMobile = if (!bean.isMobileBound || mobile.isBlank()) "" else mobile.trim()
                    sbModifyPhone?.setRightText(cachedBoundMobile.ifEmpty { getString(R.string.setting_phone_unbound) })
                    // The profile overwrites the WeChat fields, so the server's state replaces
                    // local changes made by bind or unbind.
                    wechatBound = bean.isWechatBound
                    wechatNickname = bean.wechatNickname.orEmpty()
                    renderWechatBinding()
                }
            })
        }
    }

    private fun requestUserSettings() {
        HttpRequestImpl(this, 1).apply {
            setConfig(UserSettingsApi())
            request(object : HttpCallbackProxy<HttpData<UserSettingsApi.Bean>>(this@SettingActivity) {
                override fun onHttpSuccess(data: HttpData<UserSettingsApi.Bean>) {
                    if (isFinishing) return
                    // A response without data or settings leaves both switches unchanged and never
                    // attaches the rank listener, so the rank switch then sends no updates.
                    val settings = data.data?.getSettings() ?: return
                    isRankSwitch = settings.isHideRanking()
                    sbSettingRankSwitch?.setChecked(settings.isHideRanking(), true)
                    soundSwitch?.setChecked(settings.isSoundEffectEnabled(), false)
                    // The rank listener is attached only after the server values are applied, and
                    // the sound value is applied without notifying, so applying them cannot reach
                    // onCheckedChanged and send an update request.
                    sbSettingRankSwitch?.listener = (this@SettingActivity)
                }
            })
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops further WechatAuthEvent delivery to this
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
