/*
 * Launch screen that styles the chat UI, asks for privacy consent once, and then sends the user to
 * login, profile completion or home. Until the consent flag is saved in shared preferences,
 * routing waits for the dialog's confirm button; after that it runs on a 2-second delay from the
 * main-thread handler. With a stored token, the code first refreshes the token at most once per
 * calendar day, then loads user info from the server. If that load fails or returns no data, it
 * falls back to the cached user. Every routing path finishes this activity after starting the next
 * screen.
 */
package com.syvonor.liveApp.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import base.BaseDialog
import binding.lazyActivityView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.hjq.custom.widget.view.SlantedTextView
import com.hjq.http.EasyHttp
import app.net.http.HttpApi
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.AuthRefreshApi
import com.syvonor.liveApp.http.api.UserInfoApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.AppInitializer
import com.syvonor.liveApp.manager.AuthStore
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.account.LoginActivity
import com.syvonor.liveApp.ui.activity.account.PersonalHomeActivity
import com.syvonor.liveApp.ui.activity.account.ProfileCompleteActivity
import com.syvonor.liveApp.ui.dialog.CommonMessageDialog
import com.tencent.qcloud.tuicore.util.SPUtils
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.config.classicui.TUIConfigClassic
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener
import com.tencent.qcloud.tuikit.tuiconversation.config.classicui.TUIConversationConfigClassic
import activitystack.ActivityManager
import app.ui2.ConfirmListener
import app.ui.LinkSpan
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppActivity(){

    /**
     * Found lazily in the activity's layout; initData only hides it.
     */
    private val debugView: SlantedTextView? by lazyActivityView(this, R.id.iv_splash_debug)
    /**
     * Bound to the main looper so the delayed routing runs on the UI thread; onDestroy clears it
     * so routing never fires after the activity is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 点击聊天头像时打开对方的个人主页
     */
    class UserIconClickListener : ChatEventListener {
        // Opens the sender's home page only when the trimmed sender ID parses as an Int and the
        // view has a context. For example, " 1024 " becomes 1024, while "abc" or a null bean
        // returns false and leaves the click unhandled.
        override fun onUserIconClicked(view: View?, bean: TUIMessageBean?): Boolean {
            val sender = bean?.sender?.trim()
            val userId = sender?.toIntOrNull() ?: return false
            view?.context?.let { context ->
                context.startActivity(PersonalHomeActivity.createIntent(context, userId))
                return true
            }
            return false
        }
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR) // 隐藏状态栏和导航栏
    }

    override fun getLayoutId(): Int = R.layout.splash_activity

    /**
     * When the task already has another root and this launch came from the launcher, the activity
     * finishes and returns before super.initActivity. Base initialization is therefore skipped for
     * that duplicate instance.
     */
    override fun initActivity() {
        // 如果当前 Activity 不是任务栈的根 Activity（即之前已经有一个 SplashActivity 被打开）
        if (!isTaskRoot) {
            // intent 是启动这个 Activity 的Intent
            val intent = intent
            // 如果这个 Activity的启动 Intent 存在且是 `Intent.ACTION_MAIN`（表明它是通过用户从启动器（Launcher）启动的）
            // 并且具有 `Intent.CATEGORY_LAUNCHER` 类别（表明这是一个应用的主要入口）
            if (null != intent && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
                // 结束当前Activity
                finish()
                return
            }
        }
        super.initActivity()
    }

    override fun initData() {
        // 不做其它操作，等待用户点击同意用户协议后，再走后续的同步操作
        debugView?.visibility = View.GONE
    }

    override fun initView() {
        // These global chat styles are set on every launch, before the consent check, so they
        // apply even while the dialog is waiting.
        TUIConfigClassic.setSendBubbleBackground(ContextCompat.getDrawable(this, R.drawable.chat_message_right))
        TUIConfigClassic.setReceiveBubbleBackground(ContextCompat.getDrawable(this, R.drawable.chat_message_left))
        TUIConfigClassic.setMessageListAvatarRadius(100)
        TUIConversationConfigClassic.setAvatarCornerRadius(100)
        // Both send and receive text use the size from getTextSize, which combines the user's
        // saved scale with the standard dimension.
        TUIChatConfigClassic.setSendTextMessageFontSize(getTextSize())
        TUIChatConfigClassic.setReceiveTextMessageFontSize(getTextSize())
        TUIChatConfigClassic.setChatEventListener(UserIconClickListener())
        // With no saved consent, the dialog is posted to the decor view so it shows after the
        // window is attached, and the delayed routing is never scheduled here.
        if (!getSharedPreferences("agree_privacy_config", Context.MODE_PRIVATE)
                .getBoolean("key_agree_privacy_result", false)) {
            // 显示用户协议
            window.decorView.post { showPrivacyAgreementDialog() }
            return
        }
        // Routing goes through onSplashDelay, which skips it if the activity is already finishing.
        handler.postDelayed({ onSplashDelay(this) }, 2000)
    }

    companion object {
        /**
         * Guards the delayed callback: a finishing activity must not start another screen.
         */
        fun onSplashDelay(activity: SplashActivity) {
            if (activity.isFinishing) {
                return
            }
            activity.goByLoginState()
        }

        /**
         * Routes right away, without the finishing check that onSplashDelay makes.
         */
        fun onSplashFinished(activity: SplashActivity) = activity.goByLoginState()
    }

    /**
     * 获取设置的字体大小
     */
    private fun getTextSize(): Int {
        // Saved scales above 0.5 are snapped down to steps of 0.125 above 0.875; a missing value
        // (0) or one at or below 0.5 counts as step 1. For example, 1.25 gives (1.25 - 0.875) /
        // 0.125 = 3, and 1.1 gives 1.8, which truncates to 1.
        var scale = SPUtils.getInstance().getFloat("FontSize", 0f).toDouble()
        scale = if (scale > 0.5) {
            ((scale - 0.875) / 0.125).toInt().toDouble()
        } else {
            1.0
        }
        // Turns the step back into a multiplier: step 3 gives 1.25, and step 1 gives 1.0.
        val textSize: Float = (scale * 0.125 + 0.875).toFloat()
        // The standard dimension is converted from pixels to sp before scaling. For example, 42 px
        // at scaledDensity 3 is 14 sp, and 14 times 1.25 = 17.5, which truncates to 17.
        val fontSp = px2sp(this, resources.getDimensionPixelSize(R.dimen.sp_stander).toFloat())
        return (textSize * fontSp).toInt()
    }

    fun px2sp(context: Context, pxValue: Float): Int {
        // Adding 0.5 before toInt rounds positive values to the nearest whole sp.
        return (pxValue / context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    /**
     * super is not called, so the back key cannot leave the screen during consent or routing.
     */
    override fun onBackPressed() {
        // 不能按返回键取消
    }

    override fun onRightClick(titleBar: TitleBar?) {}

    override fun onTitleClick(titleBar: TitleBar?) {}

    override fun onHttpStart(api: HttpApi) {}

    /**
     * The cache flag is ignored; the call goes to the single-argument overload.
     */
    override fun onHttpSuccess(result: Any?, cache: Boolean) {
        onHttpSuccess(result)
    }

    override fun onDestroy() {
        // 移除之前的回调
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * 跳转页面
     */
    private fun goByLoginState() {
        // Third-party setup runs before every routing decision, including the one after consent.
        AppInitializer.initThirdParty(application)
        // 确定是否应登录需要刷新
        var needRefresh = false
        // With no stored access token, the user goes straight to login and no network call is
        // made.
        if (AuthStore.store().decodeString("token").isNullOrEmpty()) {
            // 跳转到登录页
            LoginActivity.start(this, null, null)
            // 关闭页面
            finish()
            return
        }

        // 本地保留 access_token，应用进入且当天未刷新时自动调用刷新接口
        val accessToken = AuthStore.store().decodeString("token").orEmpty()
        // A refresh is wanted only when a refresh token exists and the stored refresh day differs
        // from today. A missing day (null) never equals today's key, so the first launch after
        // login refreshes.
        if (accessToken.isNotEmpty()) {
            val refreshToken = AuthStore.store().decodeString("refresh_token").orEmpty()
            if (refreshToken.isNotEmpty()) {
                val lastRefreshDate = AuthStore.store().decodeString("last_token_refresh_day")
                // The day key is a local-date string in the device's default locale;
                // refreshTokenThenRoute writes a key in the same format.
                val todayKey = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                needRefresh = lastRefreshDate != todayKey
            }
        }

        if (needRefresh) {
            refreshTokenThenRoute()
        } else {
            fetchUserInfoAndRoute()
        }
    }

    /**
     * The refresh token is read again and trimmed, so one made only of spaces skips the request
     * and goes straight to loading user info.
     */
    private fun refreshTokenThenRoute() {
        val refreshToken = AuthStore.store().decodeString("refresh_token").orEmpty().trim()
        if (refreshToken.isEmpty()) {
            fetchUserInfoAndRoute()
            return
        }
        EasyHttp.post(this)
            .api(AuthRefreshApi().apply { setRefreshToken(refreshToken) })
            .request(object : HttpCallbackProxy<HttpData<AuthRefreshApi.Bean?>>(this@SplashActivity) {
                override fun onHttpSuccess(result: HttpData<AuthRefreshApi.Bean?>) {
                    val tokenData = result.getData()
                    // Stored tokens change only when the server reports success and returns a
                    // non-empty token; otherwise the old values stay and routing goes on.
                    if (result.isSuccess && tokenData != null) {
                        val nextToken = tokenData.token
                        if (!nextToken.isNullOrEmpty()) {
                            val accessToken = tokenData.token
                            val nextRefreshToken = tokenData.refreshToken
                            val expireAt = tokenData.expireAt
                            val refreshTokenExpireAt = tokenData.refreshTokenExpireAt
                            if (!accessToken.isNullOrEmpty()) {
                                AuthStore.store().encode("token", accessToken)
                            } else {
                                AuthStore.store().remove("token")
                            }
                            if (!nextRefreshToken.isNullOrEmpty()) {
                                AuthStore.store().encode("refresh_token", nextRefreshToken)
                            } else {
                                AuthStore.store().remove("refresh_token")
                            }
                            // An expiry of zero or less is treated as absent, so the key is
                            // removed instead of storing a meaningless time.
                            if (expireAt <= 0L) {
                                AuthStore.store().remove("token_expire_at")
                            } else {
                                AuthStore.store().encode("token_expire_at", expireAt)
                            }
                            if (refreshTokenExpireAt <= 0L) {
                                AuthStore.store().remove("refresh_token_expire_at")
                            } else {
                                AuthStore.store().encode("refresh_token_expire_at", refreshTokenExpireAt)
                            }
                            // Recording today means later launches on the same day skip the
                            // refresh. A failed refresh leaves the day unchanged, so the next
                            // launch tries again.
                            val todayKey = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                            AuthStore.store().encode("last_token_refresh_day", todayKey)
                        }
                    }
                    fetchUserInfoAndRoute()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // A failed refresh does not block the user; the user-info request goes ahead
                    // with whatever token is stored.
                    fetchUserInfoAndRoute()
                }
            })

    }

    /**
     * A gender of 0 is treated as an unfinished profile. The user info is cached only when the
     * profile is complete, and the splash finishes after either start.
     */
    private fun fetchUserInfoAndRoute() {
        EasyHttp.get(this)
            .api(UserInfoApi())
            .request(object : HttpCallbackProxy<HttpData<UserInfoApi.Bean>>(this@SplashActivity) {

                override fun onHttpSuccess(result: HttpData<UserInfoApi.Bean>) {
                    val userData = result.getData()
                    // A successful response with no data falls back to the cached user rather than
                    // leaving the splash open.
                    if (userData == null) {
                        routeByCachedUserOrHome()
                        return
                    }
                    if (userData.gender == 0) {
                        ProfileCompleteActivity.start(this@SplashActivity)
                    } else {
                        UserInfoCache.saveUserInfo(userData)
                        HomeActivity.start(this@SplashActivity)
                    }
                    finish()
                }

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    routeByCachedUserOrHome()
                }
            })
    }

    /**
     * Uses the last saved user to choose the screen: no cache goes home, a cached gender of 0 goes
     * to profile completion, and any other value goes home.
     */
    private fun routeByCachedUserOrHome() {
        val cached = UserInfoCache.loadUserInfo()
        if (cached == null) {
            HomeActivity.start(this)
        } else if (cached.gender == 0) {
            ProfileCompleteActivity.start(this)
        } else {
            HomeActivity.start(this)
        }
        finish()
    }

    /**
     * 显示隐私同意协议对话框
     */
    private fun showPrivacyAgreementDialog() {
        val messageDialog: CommonMessageDialog = CommonMessageDialog(this)
        // Back and outside touches cannot dismiss the dialog, so the user must agree or disagree.
        messageDialog.setCancelable(false)
        messageDialog.setCanceledOnTouchOutside(false)
        messageDialog.setTitle(messageDialog.getString(R.string.privacy_agreement_title))

        val confirm: String? = messageDialog.getString(R.string.privacy_agreement_agree)
        messageDialog.setConfirm(confirm)

        val cancel: String? = messageDialog.getString(R.string.privacy_agreement_disagree)
        messageDialog.setCancel(cancel)

        val message: String = messageDialog.getString(R.string.privacy_agreement_content) ?: ""
        val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder(message)
        val userAgreement: String = messageDialog.getString(R.string.privacy_agreement_user_agreement_text) ?: ""
        // A link span is added only when the link text is found and ends before the message's last
        // character. For example, text of length 14 found at index 10 in a 50-character message is
        // linked over 10 to 24.
        val userStartIndex: Int = message.indexOf(userAgreement)
        val userEndIndex: Int = userStartIndex + userAgreement.length
        if (userStartIndex != -1 && userEndIndex < message.length) {
            val uri: String = messageDialog.getString(R.string.privacy_agreement_user_agreement_link) ?: ""
            val span: LinkSpan = LinkSpan(uri)
            spannableStringBuilder.setSpan(span, userStartIndex, userEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val privacyAgreement: String = messageDialog.getString(R.string.privacy_agreement_privacy_policy_text) ?: ""
        val privacyStartIndex: Int = message.indexOf(privacyAgreement)
        val privacyEndIndex: Int = privacyStartIndex + privacyAgreement.length
        if (privacyStartIndex != -1 && privacyEndIndex < message.length) {
            val uri: String = messageDialog.getString(R.string.privacy_agreement_privacy_policy_link) ?: ""
            val span: LinkSpan = LinkSpan(uri)
            spannableStringBuilder.setSpan(span, privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val messageView: TextView? = messageDialog.getMessageView()
        messageView?.setGravity(Gravity.START)
        // LinkMovementMethod is what lets the LinkSpan regions in the message receive clicks.
        messageView?.setMovementMethod(LinkMovementMethod.getInstance())
        messageDialog.setMessage(spannableStringBuilder)

        messageDialog.setConfirmListener(object : ConfirmListener {
            override fun onConfirm(dialog: BaseDialog) {
                val activity = this@SplashActivity
                // 已经同意隐私协议政策
                val sharedPreferences = activity.getSharedPreferences("agree_privacy_config", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                // apply writes the flag asynchronously; later launches read it in initView and
                // skip the dialog.
                editor.putBoolean("key_agree_privacy_result", true)
                editor.apply()
                AppInitializer.initThirdParty(activity.application)
                // After consent, routing starts at once instead of waiting for the 2-second delay.
                activity.goByLoginState()
            }

            // Declining exits through ActivityManager, and the consent flag stays unset, so the
            // dialog appears again on the next launch.
            override fun onCancel(dialog: BaseDialog) {
                // 不同意隐私协议
                ActivityManager.exit()
            }
        })
        messageDialog.show()
    }

}
