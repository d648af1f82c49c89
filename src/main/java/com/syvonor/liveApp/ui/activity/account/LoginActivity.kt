/*
 * Signs the user in with one-key carrier login through Shanyan, phone with password, phone with
 * SMS code, WeChat or QQ, and then routes onward. initView registers with EventBus and posts a
 * delayed start-up task on the main handler. runDelayedInit fills the one-key panel from the
 * "shanyan_prefetch" MMKV cache, queries Shanyan, and schedules a follow-up 3 seconds later. Every
 * server sign-in request ends in LoginCallbackProxy. On success it passes the bean to
 * goMainActivity, which stores the tokens in AuthStore, starts IM login, loads UserInfoApi and
 * then posts the closing steps. A ticked agreement box gates every route. onDestroy clears all
 * handler posts and the EventBus registration.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.action.ToastUtils
import app.util.AppUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.AuthShanYanLoginApi
import com.syvonor.liveApp.http.api.AuthThirdPartyLoginApi
import com.syvonor.liveApp.http.api.GetCodeApi
import com.syvonor.liveApp.http.api.LoginApi
import com.syvonor.liveApp.http.api.PhoneLoginApi
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.AuthStore
import com.syvonor.liveApp.manager.ShanYanPhoneInfoCallback
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.manager.WechatAuthEvent
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.common.BrowserActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMShareAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import social.LoginAuthListener
import social.LoginCallback
import social.LoginResult
import social.SocialPlatform

/**
 * Sign-in: one-key (Shanyan, with the number prefetched after start-up), phone + password,
 * phone + SMS code, WeChat and QQ. The token goes to AuthStore; the user then goes to Home, or to
 * profile completion while the gender is still unset.
 */
class LoginActivity : AppActivity(), LoginCallback {

    companion object {
        private const val INTENT_KEY_IN_PHONE = "phone"
        private const val INTENT_KEY_IN_PASSWORD = "password"
        private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
        /**
         * The number of seconds the send-code button stays disabled after a code is sent.
         * codeTicker counts it down.
         */
        private const val CODE_COUNTDOWN_SECONDS = 60

        /**
         * loginMode holds one of these three values. switchMode sets the matching views, and
         * commitLogin chooses the request by this value.
         */
        private const val MODE_ONE_KEY = 0
        private const val MODE_PASSWORD = 1
        private const val MODE_CODE = 2

        /**
         * A non-empty phone extra makes initData open in password mode with both fields filled.
         * Otherwise the page opens in one-key mode.
         */
        @JvmStatic
        fun start(context: Context, phone: String?, password: String?) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_PHONE, phone)
            intent.putExtra(INTENT_KEY_IN_PASSWORD, password)
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** The page body keeps clear of the status and navigation bars. */
        @JvmStatic
        fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // The left and right padding stay as set. Top and bottom are replaced by the system
            // bar insets, and the insets are returned unchanged.
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, bars.top, view.paddingRight, bars.bottom)
            return insets
        }

        /** Runs once the page is laid out: picks the first mode and asks Shanyan for the number. */
        @JvmStatic
        fun runDelayedInit(activity: LoginActivity) {
            // These steps arrive as posted tasks, so they can fire after the page has started
            // finishing.
            if (activity.isFinishing) return
            activity.refreshOneKeyPanel()
            activity.queryMobile()
            // Gives the Shanyan query 3 seconds to fill the prefetch cache before the follow-up
            // task runs.
            activity.handler.postDelayed(LoginTaskRunnable(activity, 0), 3000)
        }

        /** Without a prefetched number after the wait, the page falls back to password sign-in. */
        @JvmStatic
        fun runDelayedCheck(activity: LoginActivity) {
            if (activity.isFinishing) return
            // Switches only when both conditions hold, so a user who has already picked another
            // mode is left alone. A missing or empty cached number means one-key sign-in cannot be
            // offered.
            if (activity.loginMode == MODE_ONE_KEY && activity.maskedPhone().isNullOrEmpty()) {
                activity.switchMode(MODE_PASSWORD)
            }
        }

        /** The Shanyan number query answered; the prefetch cache now holds what it found. */
        @JvmStatic
        fun onQueryResult(activity: LoginActivity) {
            if (activity.isFinishing) return
            activity.refreshOneKeyPanel()
        }

        @JvmStatic
        fun hideLoading(activity: LoginActivity) {
            activity.hideLoadingDialog()
        }

        /** Routes as the splash page does: no gender yet means profile completion first. */
        @JvmStatic
        fun openMain(activity: LoginActivity) {
            // loggedInUser stays null when the user info request failed, and null routes to Home.
            // Only a loaded user whose gender is 0 is sent to profile completion.
            val user = activity.loggedInUser
            if (user != null && user.gender == 0) {
                ProfileCompleteActivity.start(activity)
            } else {
                HomeActivity.start(activity)
            }
            activity.handler.postDelayed(LoginTaskRunnable(activity, 2), 300)
        }

        @JvmStatic
        fun finishPage(activity: LoginActivity) {
            activity.finish()
        }

        /** Sends the SMS code for the phone field. */
        @JvmStatic
        fun runSendCodeAction(activity: LoginActivity) {
            activity.requestSmsCode()
        }

        /** Signs in with what the current mode needs. */
        @JvmStatic
        fun runCommitAction(activity: LoginActivity) {
            activity.commitLogin()
        }

        @JvmStatic
        fun startWechatAuth(activity: LoginActivity) {
            // registerApp is called before the install check and sendReq on the same API instance.
            val api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID, true)
            api.registerApp(WECHAT_APP_ID)
            // Clearing waitingWechatCode makes onWechatAuthEvent ignore any later WeChat event,
            // because no request is in flight.
            if (!api.isWXAppInstalled) {
                activity.waitingWechatCode = false
                ToastUtils.show(R.string.login_wechat_request_failed)
                return
            }
            val req = SendAuth.Req().apply {
                // snsapi_userinfo asks WeChat for an authorisation code that allows user profile
                // access. That code is later sent to requestThirdPartyLogin.
                scope = "snsapi_userinfo"
                state = "live_app_wechat_login"
            }
            // sendReq returns false when WeChat could not be asked, which is handled the same way
            // as a missing app.
            if (!api.sendReq(req)) {
                activity.waitingWechatCode = false
                ToastUtils.show(R.string.login_wechat_request_failed)
            }
        }
    }

    /**
     * Each getter calls findViewById on every access. onClick can still compare views by identity,
     * because every lookup returns the same view instance.
     */
    private val bodyView: View? get() = findViewById(R.id.ll_login_body)
    private val oneKeyLayout: View? get() = findViewById(R.id.ll_login_one)
    private val oneKeyPhoneView: TextView? get() = findViewById(R.id.tv_login_one_key_phone)
    private val oneKeyCarrierView: TextView? get() = findViewById(R.id.tv_login_one_key_carrier)
    private val phoneView: EditText? get() = findViewById(R.id.et_login_phone)
    private val passwordContainer: View? get() = findViewById(R.id.ll_login_password_container)
    private val passwordView: EditText? get() = findViewById(R.id.et_login_password)
    private val codeContainer: View? get() = findViewById(R.id.ll_login_code_container)
    private val codeView: EditText? get() = findViewById(R.id.et_login_code)
    private val sendCodeView: TextView? get() = findViewById(R.id.tv_login_code)
    private val forgetView: TextView? get() = findViewById(R.id.tv_login_forget)
    private val registerView: TextView? get() = findViewById(R.id.tv_login_register)
    private val commitView: View? get() = findViewById(R.id.btn_login_commit)
    private val otherLayout: View? get() = findViewById(R.id.ll_login_other)
    private val otherView: TextView? get() = findViewById(R.id.tv_login_other)
    private val checkView: ImageView? get() = findViewById(R.id.iv_login_check)
    private val privacyView: TextView? get() = findViewById(R.id.tv_login_privacy)
    private val termsView: TextView? get() = findViewById(R.id.tv_login_terms)
    private val qqView: View? get() = findViewById(R.id.iv_login_qq)
    private val wechatView: View? get() = findViewById(R.id.iv_login_wechat)

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The page starts in one-key mode with the agreement unticked. waitingWechatCode is true only
     * between a WeChat tap and its auth event.
     */
    private var loginMode = MODE_ONE_KEY
    private var agreementChecked = false
    private var waitingWechatCode = false
    private var codeSecondsLeft = 0
    private var loggedInUser: UserInfoApi.Bean? = null

    /**
     * Example: after a successful send codeSecondsLeft is 60, and the first run shows "60s" and
     * leaves 59. Ticks one second apart show 59s down to 1s. About 60 seconds after sending, the
     * value reaches 0, and the button is re-enabled with its label restored.
     */
    private val codeTicker = object : Runnable {
        override fun run() {
            if (codeSecondsLeft <= 0) {
                sendCodeView?.isEnabled = true
                sendCodeView?.text = "获取验证码"
                return
            }
            sendCodeView?.text = "${codeSecondsLeft}s"
            codeSecondsLeft--
            handler.postDelayed(this, 1000)
        }
    }

    override fun getLayoutId(): Int = R.layout.login_activity

    override fun initView() {
        bodyView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, AppUtils(0)) }
        // Every view in this list reports its clicks to onClick, which compares the view against
        // each getter.
        setOnClickListener(
            sendCodeView, forgetView, registerView, commitView, otherView, checkView,
            privacyView, termsView, qqView, wechatView,
        )
        // Draws the unticked box to match agreementChecked's initial false.
        applyAgreementState()
        // Registration is needed for onWechatAuthEvent to receive WechatAuthEvent. onDestroy
        // unregisters only when the activity is still registered.
        EventBus.getDefault().register(this)
        handler.postDelayed(LoginRunnable(this, 0), 200)
    }

    override fun initData() {
        val phone = intent.getStringExtra(INTENT_KEY_IN_PHONE)
        val password = intent.getStringExtra(INTENT_KEY_IN_PASSWORD)
        phoneView?.setText(phone)
        passwordView?.setText(password)
        // A null or empty phone means no prefilled account, so the page begins in one-key mode.
        switchMode(if (phone.isNullOrEmpty()) MODE_ONE_KEY else MODE_PASSWORD)
    }

    override fun onClick(view: View) {
        when (view) {
            // Both the send-code and commit actions go through posted tasks on the handler instead
            // of running inline, so onDestroy can cancel them.
            sendCodeView -> handler.postDelayed(LoginRunnable(this, 3), 0)
            commitView -> handler.postDelayed(LoginTaskRunnable(this, 3), 0)
            forgetView -> startActivity(Intent(this, PasswordResetActivity::class.java))
            // After registering, the new credentials fill the password fields. Sign-in starts
            // right away only when the agreement is already ticked; otherwise the user taps
            // commit.
            registerView -> RegisterActivity.start(this, phoneView?.text?.toString(), null,
                object : RegisterActivity.OnRegisterListener {
                    override fun onRegistered(phone: String, password: String) {
                        phoneView?.setText(phone)
                        passwordView?.setText(password)
                        switchMode(MODE_PASSWORD)
                        if (agreementChecked) commitLogin()
                    }
                })
            // From password mode this toggles to code mode. From code mode, or from one-key mode,
            // it goes to password mode.
            otherView -> switchMode(if (loginMode == MODE_PASSWORD) MODE_CODE else MODE_PASSWORD)
            checkView -> {
                agreementChecked = !agreementChecked
                applyAgreementState()
            }
            privacyView -> BrowserActivity.start(this, getString(R.string.privacy_agreement_privacy_policy_link))
            termsView -> BrowserActivity.start(this, getString(R.string.privacy_agreement_user_agreement_link))
            wechatView -> {
                // The flag is set only after the agreement check passes, so an unticked box never
                // leaves the page waiting for a WeChat event.
                if (!checkAgreement()) return
                waitingWechatCode = true
                handler.postDelayed(LoginRunnable(this, 4), 0)
            }
            qqView -> {
                if (!checkAgreement()) return
                // This activity is the LoginCallback, so the QQ result comes back through
                // onLoginSuccess, onLoginCancel or onLoginFail.
                val listener = LoginAuthListener()
                listener.platform = SocialPlatform.QQ
                listener.callback = this
                UMShareAPI.get(this).getPlatformInfo(this, SocialPlatform.QQ.media, listener)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UMShareAPI has to receive this activity result, or the QQ authorisation result is never
        // delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Clears every pending handler post, including the code countdown and any delayed login
        // step.
        handler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    private fun applyAgreementState() {
        checkView?.setImageResource(if (agreementChecked) R.mipmap.icon_login_check else R.mipmap.icon_login_uncheck)
    }

    private fun checkAgreement(): Boolean {
        if (!agreementChecked) {
            ToastUtils.show("请先阅读并同意用户协议和隐私政策")
        }
        return agreementChecked
    }

    /**
     * Gives null when the cache cannot be opened or holds no masked number. runDelayedCheck treats
     * both cases the same way.
     */
    private fun maskedPhone(): String? = MMKV.mmkvWithID("shanyan_prefetch")?.decodeString("masked_phone")

    private fun refreshOneKeyPanel() {
        val kv = MMKV.mmkvWithID("shanyan_prefetch")
        // With nothing cached, orEmpty leaves both panel lines blank instead of showing "null".
        oneKeyPhoneView?.text = kv?.decodeString("masked_phone").orEmpty()
        oneKeyCarrierView?.text = kv?.decodeString("carrier_subtitle").orEmpty()
    }

    private fun switchMode(mode: Int) {
        loginMode = mode
        // Example for code mode: the one-key panel is hidden, while the phone and code fields are
        // shown. The password field and the forgot link are hidden, and the other-mode label
        // offers password sign-in.
        oneKeyLayout?.visibility = if (mode == MODE_ONE_KEY) View.VISIBLE else View.GONE
        phoneView?.visibility = if (mode == MODE_ONE_KEY) View.GONE else View.VISIBLE
        passwordContainer?.visibility = if (mode == MODE_PASSWORD) View.VISIBLE else View.GONE
        codeContainer?.visibility = if (mode == MODE_CODE) View.VISIBLE else View.GONE
        forgetView?.visibility = if (mode == MODE_PASSWORD) View.VISIBLE else View.GONE
        otherView?.text = when (mode) {
            MODE_PASSWORD -> "验证码登录"
            MODE_CODE -> "密码登录"
            else -> "其他方式登录"
        }
    }

    /** Asks Shanyan for the masked number; the answer is cached, then shown on the main thread. */
    private fun queryMobile() {
        // The ShanYanPhoneInfoCallback instance writes the query result to the prefetch cache that
        // refreshOneKeyPanel and maskedPhone read.
        val cache = ShanYanPhoneInfoCallback(application)
        OneKeyLoginManager.getInstance().getPhoneInfo(object : GetPhoneInfoListener {
            override fun getPhoneInfoStatus(code: Int, result: String?) {
                // runCatching keeps a failing cache write from skipping the panel refresh.
                // runOnUiThread is used because nothing here assumes which thread Shanyan calls
                // the listener on.
                runCatching { cache.getPhoneInfoStatus(code, result) }
                runOnUiThread(LoginRunnable(this@LoginActivity, 1))
            }
        })
    }

    private fun inputPhone(): String? {
        // The value is trimmed, and only its length is checked. Any 11-character value passes,
        // while 10 or 12 characters get a toast and null.
        val phone = phoneView?.text?.toString()?.trim().orEmpty()
        if (phone.length != 11) {
            ToastUtils.show("请输入正确的手机号")
            return null
        }
        return phone
    }

    private fun requestSmsCode() {
        val phone = inputPhone() ?: return
        // Disabling the button stops repeated sends while the request is in flight. Failure
        // re-enables it, and on success the countdown re-enables it once it ends.
        sendCodeView?.isEnabled = false
        EasyHttp.post(this)
            .api(GetCodeApi().apply { setMobile(phone) })
            .request(object : HttpCallbackProxy<HttpData<Any?>>(this) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    ToastUtils.show("验证码已发送")
                    codeSecondsLeft = CODE_COUNTDOWN_SECONDS
                    // Running the ticker once at once shows the full count without waiting a
                    // second.
                    codeTicker.run()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    sendCodeView?.isEnabled = true
                }
            })
    }

    private fun commitLogin() {
        // The agreement gate covers all three modes, including the registration callback's
        // automatic commit.
        if (!checkAgreement()) return
        when (loginMode) {
            MODE_ONE_KEY -> requestOneKeyLogin()
            MODE_PASSWORD -> {
                val phone = inputPhone() ?: return
                val password = passwordView?.text?.toString().orEmpty()
                if (password.isEmpty()) {
                    ToastUtils.show("请输入密码")
                    return
                }
                // The loading dialog is hidden by LoginCallbackProxy on failure, or by
                // goMainActivity on a missing token or once the user load finishes.
                showLoadingDialog()
                EasyHttp.post(this)
                    .api(LoginApi().apply {
                        setMobile(phone)
                        setPassword(password)
                    })
                    .request(LoginCallbackProxy())
            }
            else -> {
                val phone = inputPhone() ?: return
                val code = codeView?.text?.toString()?.trim().orEmpty()
                if (code.isEmpty()) {
                    ToastUtils.show("请输入验证码")
                    return
                }
                showLoadingDialog()
                EasyHttp.post(this)
                    .api(PhoneLoginApi().apply {
                        setMobile(phone)
                        setCode(code)
                    })
                    .request(LoginCallbackProxy())
            }
        }
    }

    /** Shanyan's authorisation page returns a token that the server exchanges for a session. */
    private fun requestOneKeyLogin() {
        OneKeyLoginManager.getInstance().openLoginAuth(
            true,
            object : OpenLoginAuthListener {
                // Events from opening the authorisation page are ignored. Only the final sign-in
                // status below is acted on.
                override fun getOpenLoginAuthStatus(code: Int, result: String?) {}
            },
            object : OneKeyLoginListener {
                override fun getOneKeyLoginStatus(code: Int, result: String?) {
                    // 1000 is Shanyan's success code; anything else falls back to phone sign-in.
                    if (code != 1000) {
                        runOnUiThread { switchMode(MODE_PASSWORD) }
                        return
                    }
                    // A missing or malformed result yields an empty token, and that empty token is
                    // still sent to the server.
                    val token = runCatching { JSONObject(result.orEmpty()).optString("token") }.getOrNull().orEmpty()
                    runOnUiThread {
                        // Closes Shanyan's authorisation page before the session request, on the
                        // main thread.
                        OneKeyLoginManager.getInstance().finishAuthActivity()
                        showLoadingDialog()
                        EasyHttp.post(this@LoginActivity)
                            .api(AuthShanYanLoginApi().apply { setToken(token) })
                            .request(LoginCallbackProxy())
                    }
                }
            },
        )
    }

    /**
     * WeChat and QQ both end here. Each platform's authorisation code goes to the same server
     * exchange.
     */
    private fun requestThirdPartyLogin(code: String) {
        showLoadingDialog()
        EasyHttp.post(this)
            .api(AuthThirdPartyLoginApi().apply { setCode(code) })
            .request(LoginCallbackProxy())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        // The flag is cleared before handling, so a duplicate event is processed at most once.
        // Events that arrive while no WeChat request is pending, or while the page is finishing,
        // are dropped.
        if (!waitingWechatCode || isFinishing) return
        waitingWechatCode = false
        if (event.success && event.code.isNotBlank()) {
            requestThirdPartyLogin(event.code)
        } else {
            ToastUtils.show(R.string.login_wechat_auth_failed)
        }
    }

    override fun onLoginSuccess(platform: SocialPlatform, result: LoginResult) {
        val code = result.code
        // A success that carries no code cannot be exchanged on the server, so it is reported as
        // an authorisation failure.
        if (code.isNullOrEmpty()) {
            ToastUtils.show("授权失败")
            return
        }
        requestThirdPartyLogin(code)
    }

    override fun onLoginCancel(platform: SocialPlatform) {
        ToastUtils.show("已取消授权")
    }

    override fun onLoginFail(platform: SocialPlatform, e: Throwable) {
        ToastUtils.show(e.message ?: "授权失败")
    }

    /** Keeps the tokens, loads the user, then routes. */
    private fun goMainActivity(bean: LoginApi.Bean?) {
        val token = bean?.token
        // Without a token, no login data is stored. The loading dialog closes here because no
        // later step will close it.
        if (token.isNullOrEmpty()) {
            hideLoadingDialog()
            ToastUtils.show("登录失败")
            return
        }
        AuthStore.saveLogin(token, bean.refreshToken)
        AuthStore.saveIm(bean.userId, bean.userSig, bean.imSdkAppId)
        AuthStore.loginIm(this)
        EasyHttp.get(this)
            .api(UserInfoApi())
            .request(object : HttpCallbackProxy<HttpData<UserInfoApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<UserInfoApi.Bean>) {
                    val user = data.getData()
                    loggedInUser = user
                    // The cache is written only for a user whose gender is set. A user with gender
                    // 0 is left for profile completion, and openMain routes them there.
                    if (user != null && user.gender != 0) {
                        UserInfoCache.saveUserInfo(user)
                    }
                    // The same two posts follow success and failure. The page therefore always
                    // moves on after a sign-in: at 0 ms and then at 300 ms.
                    handler.postDelayed(LoginRunnable(this@LoginActivity, 2), 0)
                    handler.postDelayed(LoginTaskRunnable(this@LoginActivity, 1), 300)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // On failure loggedInUser keeps its earlier value, which is null on a first
                    // sign-in.
                    handler.postDelayed(LoginRunnable(this@LoginActivity, 2), 0)
                    handler.postDelayed(LoginTaskRunnable(this@LoginActivity, 1), 300)
                }
            })
    }

    /**
     * Every server sign-in request (password, SMS code, Shanyan token and third-party code)
     * reports through this proxy. Failure keeps the base class's handling and then closes the
     * loading dialog.
     */
    private inner class LoginCallbackProxy : HttpCallbackProxy<HttpData<LoginApi.Bean>>(this@LoginActivity) {
        override fun onHttpSuccess(data: HttpData<LoginApi.Bean>) {
            goMainActivity(data.getData())
        }

        override fun onHttpFail(throwable: Throwable) {
            super.onHttpFail(throwable)
            hideLoadingDialog()
        }
    }
}
