/*
 * Creates an account from a phone, an SMS code and a password typed twice, and returns the phone
 * and password to the starting activity as its result. start fills the form with the caller's
 * phone and password and starts this screen for a result with the listener. Commit validates
 * through SmsCodeHelper, shows a loading dialog and posts RegisterApi. Follow-up work then runs as
 * tasks posted on the main-thread handler. handleRegisterResult sets RESULT_OK with the typed
 * values; onRegisterDone hides the loading dialog, shows a toast and posts a delayed task.
 * onDestroy clears the handler.
 */
package com.syvonor.liveApp.ui.activity.account

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.ui.action.ActionRunnable
import app.ui.action.ToastUtils
import com.hjq.custom.widget.view.CountdownView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.RegisterApi
import com.syvonor.liveApp.http.model.HttpData

/**
 * Registration with phone, SMS code and a password typed twice. The phone and password go back to
 * the caller (LoginActivity), which signs in with them.
 */
class RegisterActivity : AppActivity() {

    /** Gets the new account's phone and password. */
    interface OnRegisterListener {
        fun onRegistered(phone: String, password: String)
    }

    companion object {
        private const val INTENT_KEY_PHONE = "phone"
        private const val INTENT_KEY_PASSWORD = "password"

        @JvmStatic
        fun start(activity: AppActivity, phone: String?, password: String?, listener: OnRegisterListener?) {
            val intent = Intent(activity, RegisterActivity::class.java)
            intent.putExtra(INTENT_KEY_PHONE, phone)
            intent.putExtra(INTENT_KEY_PASSWORD, password)
            activity.startActivityForResult(intent, ActivityResultDispatcher(listener))
        }

        /** Hands the phone and password back as the result. */
        @JvmStatic
        fun handleRegisterResult(activity: RegisterActivity) {
            // The phone is trimmed, as in commit, and the password is not, so the result holds the
            // values that were registered. A missing view gives an empty string.
            activity.setResult(
                android.app.Activity.RESULT_OK,
                Intent()
                    .putExtra(INTENT_KEY_PHONE, activity.phoneView?.text?.toString()?.trim().orEmpty())
                    .putExtra(INTENT_KEY_PASSWORD, activity.passwordView1?.text?.toString().orEmpty()),
            )
            // The task is posted with a 0 ms delay rather than run inline. It runs after the
            // current main-looper message, and not at all if onDestroy clears the handler first.
            activity.handler.postDelayed(RegisterClickTask(activity, 1), 0)
        }

        @JvmStatic
        fun handleRegisterFinish(activity: RegisterActivity) {
            activity.finish()
        }

        /** Called once the server has created the account. */
        @JvmStatic
        fun onRegisterDone(activity: RegisterActivity) {
            // onHttpSuccess does not hide the loading dialog; this method is the one here that
            // hides it after a successful request.
            activity.hideLoadingDialog()
            ToastUtils.show("注册成功")
            // The posted task runs at least 300 ms later, and never if the activity has been
            // destroyed, since onDestroy removes pending tasks.
            activity.handler.postDelayed(RegisterClickTask(activity, 0), 300)
        }
    }

    private val phoneView: EditText? get() = findViewById(R.id.et_register_phone)
    private val codeView: EditText? get() = findViewById(R.id.et_register_code)
    private val countdownView: CountdownView? get() = findViewById(R.id.cv_register_countdown)
    private val passwordView1: EditText? get() = findViewById(R.id.et_register_password1)
    private val passwordView2: EditText? get() = findViewById(R.id.et_register_password2)
    private val commitView: View? get() = findViewById(R.id.btn_register_commit)

    /**
     * The handler is bound to the main looper, so every task posted on it runs on the UI thread.
     * All of them are dropped in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.register_activity

    override fun initView() {
        setOnClickListener(countdownView, commitView)
    }

    override fun initData() {
        phoneView?.setText(intent.getStringExtra(INTENT_KEY_PHONE))
        passwordView1?.setText(intent.getStringExtra(INTENT_KEY_PASSWORD))
        // The same password goes into both fields, so a password passed by the caller already
        // passes the confirm check.
        passwordView2?.setText(intent.getStringExtra(INTENT_KEY_PASSWORD))
    }

    override fun onDestroy() {
        // Pending tasks are removed before super.onDestroy, so none of them can call setResult,
        // finish or the dialog methods on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onClick(view: View) {
        when (view) {
            countdownView -> SmsCodeHelper.sendCode(this, phoneView, countdownView)
            commitView -> commit()
        }
    }

    private fun commit() {
        val phone = phoneView?.text?.toString()?.trim().orEmpty()
        val code = codeView?.text?.toString()?.trim().orEmpty()
        val password = passwordView1?.text?.toString().orEmpty()
        if (!SmsCodeHelper.checkCode(phone, code) ||
            !SmsCodeHelper.checkPassword(password, passwordView2?.text?.toString())) {
            return
        }
        // The loading dialog stays up during the request. A failure hides it below, and a success
        // leaves it to onRegisterDone.
        showLoadingDialog()
        EasyHttp.post(this)
            .api(RegisterApi().apply {
                setMobile(phone)
                setCode(code)
                setPassword(password)
            })
            .request(object : HttpCallbackProxy<HttpData<RegisterApi.Bean?>>(this) {
                override fun onHttpSuccess(data: HttpData<RegisterApi.Bean?>) {
                    handler.post(ActionRunnable(this@RegisterActivity, 16))
                }

                override fun onHttpFail(throwable: Throwable) {
                    // super runs first, so the proxy's own failure handling still happens before
                    // the loading dialog is hidden.
                    super.onHttpFail(throwable)
                    hideLoadingDialog()
                }
            })
    }
}
