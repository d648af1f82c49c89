/*
 * Lets a user recover the youth-mode password saved on this device by proving they know the
 * account's login password. The account field is prefilled from cached user info. On confirm, the
 * input is checked against that cached mobile, and then a login request is sent. Only a successful
 * response that carries data reads the stored password and shows it in a dialog. An in-flight flag
 * plus a disabled button keeps a second verification from starting. The request's end callback
 * clears both and hides the loading dialog.
 */
package com.syvonor.liveApp.ui.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.LoginApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.MmkvStore
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.dialog.common.MessageDialog
import app.net.http.HttpApi
import app.live.request.HttpRequestBuilder
import app.ui.action.ToastUtils
import app.util2.AppUtils

/**
 * 通过登录密码校验身份后，展示本机保存的青少年模式密码。
 */
class YouthModeForgotPasswordActivity : AppActivity() {

    /**
     * Each view is looked up lazily and may be null, so every use goes through a safe call.
     */
    private val etAccount: EditText? by lazyActivityView(R.id.et_youth_forgot_account)
    private val etPassword: EditText? by lazyActivityView(R.id.et_youth_forgot_password)
    private val btnConfirm: Button? by lazyActivityView(R.id.btn_youth_forgot_confirm)

    /**
     * Set before the login request is sent and cleared in onHttpEnd, so repeated taps during a
     * request are ignored.
     */
    private var verifyInFlight = false

    companion object {}

    override fun getLayoutId(): Int = R.layout.youth_mode_forgot_password_activity

    override fun initView() {
        // Only the confirm button is registered, and onClick checks the view against it by
        // equality.
        setOnClickListener(btnConfirm)
    }

    override fun initData() {
        // Prefills the trimmed cached mobile, or an empty field when no user info or mobile is
        // cached.
        etAccount?.setText(UserInfoCache.loadUserInfo()?.mobile?.trim().orEmpty())
    }

    /**
     * Both title bar callbacks are overridden to do nothing.
     */
    override fun onTitleClick(titleBar: TitleBar?) = Unit

    override fun onRightClick(titleBar: TitleBar?) = Unit

    @SingleClick
    override fun onClick(view: View) {
        if (view == btnConfirm) {
            val account = etAccount?.text?.toString()?.trim().orEmpty()
            // The password is not trimmed, so leading or trailing spaces are sent as typed.
            val password = etPassword?.text?.toString().orEmpty()
            // The account must be exactly 11 characters after trimming and match the cached
            // mobile; the characters are not otherwise validated.
            if (account.length != 11) {
                ToastUtils.show(R.string.common_phone_input_error)
                return
            }
            // The cached mobile is trimmed before comparing, so stray spaces around the stored
            // value still match.
            if (account != UserInfoCache.loadUserInfo()?.mobile?.trim().orEmpty()) {
                ToastUtils.show(R.string.common_phone_input_error)
                return
            }
            if (password.isEmpty()) {
                ToastUtils.show(R.string.youth_mode_forgot_password_hint)
                return
            }
            // Hides the keyboard for the focused view before the request and loading dialog start.
            AppUtils.hideKeyboard(currentFocus, this)
            verifyLoginPassword(account, password)
        }
    }

    private fun verifyLoginPassword(mobile: String, password: String) {
        if (verifyInFlight) return
        verifyInFlight = true
        btnConfirm?.isEnabled = false
        showLoadingDialog()
        HttpRequestBuilder(this, 1)
            .api(
                LoginApi().apply {
                    setMobile(mobile)
                    setPassword(password)
                },
            )
            .request(object : HttpCallbackProxy<HttpData<LoginApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<LoginApi.Bean>) {
                    // Each callback returns early once the activity is finishing, so no toast or
                    // dialog appears on a closing page.
                    if (isFinishing) return
                    // Both the success flag and non-null data are needed. A successful response
                    // with null data shows an error toast instead.
                    if (data.isSuccess && data.data != null) {
                        showYouthPasswordDialog()
                    } else {
                        // Uses the server message when it is present and falls back to the local
                        // text when it is empty.
                        ToastUtils.showText(data.getMsg().ifEmpty { "登录密码错误" })
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isFinishing) return
                    ToastUtils.showText(throwable.message ?: "登录密码错误")
                }

                override fun onHttpEnd(httpApi: HttpApi) {
                    // onHttpEnd runs after both success and failure, so the button and loading
                    // dialog are restored on either path.
                    super.onHttpEnd(httpApi)
                    if (isFinishing) return
                    verifyInFlight = false
                    btnConfirm?.isEnabled = true
                    hideLoadingDialog()
                }
            })
    }

    private fun showYouthPasswordDialog() {
        // The stored value is read by key and trimmed. A missing or blank value shows a toast and
        // no dialog.
        val stored =
            MmkvStore.lazyMmkv.value.decodeString("guardian_password")
                ?.trim()
                .orEmpty()
        if (stored.isEmpty()) {
            ToastUtils.show(R.string.youth_mode_forgot_no_local_pwd)
            return
        }
        // The stored password is formatted into the message string and shown in a dialog with a
        // title.
        MessageDialog.Builder(this)
            .setTitle(R.string.youth_mode_forgot_title)
            .setMessage(getString(R.string.youth_mode_forgot_youth_pwd_fmt, stored))
            .show()
    }
}
