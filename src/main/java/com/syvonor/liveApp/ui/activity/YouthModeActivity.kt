/*
 * Runs the screen that turns youth mode on and off, keeping a guardian password and an enabled
 * flag in the shared MMKV store behind EnabledFlags. The button handler picks one of three
 * password dialogs from the stored flag, the stored password and the agreement checkbox. Each
 * dialog hands the typed password back through a callback into the companion helpers. Those
 * helpers write the store and then either refresh the views through renderState or finish the
 * screen. The agreement line gets a tappable span that opens the child-privacy page in the in-app
 * browser.
 */
package com.syvonor.liveApp.ui.activity

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.manager.EnabledFlags
import com.syvonor.liveApp.ui.activity.common.BrowserActivity
import com.syvonor.liveApp.ui.dialog.YouthModePasswordDialog
import androidx.core.content.ContextCompat
import app.permission.PermissionHelper
import app.ui.action.ToastUtils
import base.BaseDialog

/**
 * 青少年模式页
 *
 * 未启用：显示说明文案，CheckBox 同意《儿童个人信息保护规则》，
 * 通过底部按钮设置家长密码后启用；已设过密码时输入密码即可启用。
 * 已启用：按钮切换为关闭，关闭需输入家长密码。
 */
class YouthModeActivity : AppActivity() {

    companion object {
        private const val CHILD_PRIVACY_URL = "https://api.app.example/api/v1/agreements/children-privacy"

        /**
         * First-time setup path: it saves the password, which also switches the mode on, then
         * closes this screen instead of re-rendering it. It always reports true back to the
         * dialog's submit callback.
         */
        fun submitNewPassword(activity: YouthModeActivity, dialog: BaseDialog, password: String): Boolean {
            activity.saveYouthModePassword(password)
            ToastUtils.show("青少年模式已开启")
            activity.finish()
            return true
        }

        @JvmStatic
        fun openForgotPassword(activity: YouthModeActivity, dialog: BaseDialog) {
            dialog.dismiss()
            activity.startActivity(PermissionHelper.createIntent(activity, YouthModeForgotPasswordActivity::class.java))
        }

        @JvmStatic
        fun verifyPasswordToClose(activity: YouthModeActivity, dialog: BaseDialog, password: String): Boolean =
            switchWithPassword(activity, password, false, "青少年模式已关闭")

        @JvmStatic
        fun verifyPasswordToEnable(activity: YouthModeActivity, dialog: BaseDialog, password: String): Boolean =
            switchWithPassword(activity, password, true, "青少年模式已开启")

        /**
         * The shared check behind closing and re-enabling. If no password is stored, decodeString
         * gives null, which never equals the typed string, so the check fails. On a mismatch
         * nothing is written and false goes back to the dialog. On a match the flag is written
         * before renderState, so the views read the new value.
         */
        private fun switchWithPassword(activity: YouthModeActivity, password: String, enabled: Boolean, message: String): Boolean {
            if (EnabledFlags.mmkv.value.decodeString("guardian_password") != password) {
                ToastUtils.show("密码错误")
                return false
            }
            EnabledFlags.mmkv.value.encode("enabled", enabled)
            ToastUtils.show(message)
            activity.renderState()
            return true
        }
    }

    /**
     * Views are resolved lazily and are nullable, so every use below is null-safe and silently
     * skips a missing view.
     */
    private val ivIcon: ImageView? by lazyActivityView(R.id.iv_youth_mode_icon)
    private val tvStatus: TextView? by lazyActivityView(R.id.tv_youth_mode_status)
    private val llAgree: View? by lazyActivityView(R.id.ll_youth_mode_agree)
    private val cbAgree: CheckBox? by lazyActivityView(R.id.cb_youth_mode_agree)
    private val tvAgree: TextView? by lazyActivityView(R.id.tv_youth_mode_agree)
    private val btnEnable: View? by lazyActivityView(R.id.btn_youth_mode_enable)

    override fun getLayoutId(): Int = R.layout.youth_mode_activity

    override fun initView() {
        setOnClickListener(btnEnable)
        setAgreeTextWithLink()
    }

    override fun initData() {
        renderState()
    }

    override fun onTitleClick(titleBar: TitleBar?) {}

    /**
     * Forwards to the one-argument overload and does not use the session flag.
     */
    override fun onHttpSuccess(api: Any?, isSessionValid: Boolean) {
        onHttpSuccess(api)
    }

    override fun onRightClick(titleBar: TitleBar?) {}

    @SingleClick
    override fun onClick(view: View) {
        // Order matters: the enabled state is checked first, so closing never needs the agreement
        // checkbox. A stored password is checked next, so only a first-time setup needs the
        // agreement ticked.
        if (view === btnEnable) {
            // 已启用 → 关闭流程：弹密码
            if (EnabledFlags.isEnabled()) {
                showClosePasswordDialog()
                return
            }
            // 未启用：判断是否已设过密码
            val savedPwd = EnabledFlags.mmkv.value.decodeString("guardian_password")
            if (savedPwd != null) {
                // 已设过密码 → 验证密码启用
                showVerifyToEnableDialog()
                return
            }
            // 从未设过密码，需先勾选同意协议
            if (cbAgree?.isChecked != true) {
                ToastUtils.show("请先阅读并同意《儿童个人信息保护规则》")
                return
            }
            // 首次设置密码
            showSetPasswordDialog()
            return
        }
    }

    /**
     * Called on start and again after each verified switch. It keeps the icon, status text, button
     * label and agreement row in step with the stored flag.
     */
    private fun renderState() {
        val enabled = EnabledFlags.isEnabled()
        ivIcon?.setImageResource(if (enabled) R.mipmap.icon_young else R.mipmap.icon_unyoung)
        tvStatus?.text = getString(
            if (enabled) R.string.youth_mode_status_on else R.string.youth_mode_status_off
        )
        (btnEnable as? TextView)?.text = getString(
            if (enabled) R.string.youth_mode_close_btn else R.string.youth_mode_enable_btn
        )
        // 已启用时隐藏协议勾选
        llAgree?.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    /**
     * 设置协议文案中「《儿童个人信息保护规则》」部分的点击跳转
     */
    private fun setAgreeTextWithLink() {
        val fullText = getString(R.string.youth_mode_agree_text)
        val linkText = "《儿童个人信息保护规则》"
        // If the string resource lacks the bracketed title, the text is shown plain with no link.
        // The title is 12 characters long, so a match at index 5 gives a span over [5, 17).
        val linkStart = fullText.indexOf(linkText)
        if (linkStart < 0) {
            tvAgree?.text = fullText
            return
        }
        val linkEnd = linkStart + linkText.length

        val spannable = SpannableString(fullText)
        // 设置链接颜色
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            linkStart, linkEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 设置点击事件：打开协议网页
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.start(this@YouthModeActivity, CHILD_PRIVACY_URL)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // 不显示下划线
                ds.isUnderlineText = false
            }
        }, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what lets the ClickableSpan receive taps. The transparent
        // highlight hides the colored box that would otherwise flash over the pressed span.
        tvAgree?.let {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = spannable
            it.highlightColor = android.graphics.Color.TRANSPARENT
        }
    }

    private fun showSetPasswordDialog() {
        val builder = YouthModePasswordDialog.Builder(this)
        builder.closeMode = false
        builder.onPasswordSubmit = { dialog, password -> submitNewPassword(this, dialog, password) }
        builder.show()
    }

    private fun showClosePasswordDialog() {
        val builder = YouthModePasswordDialog.Builder(this)
        builder.closeMode = true
        builder.onHintLinkClick = { dialog -> openForgotPassword(this, dialog) }
        builder.onPasswordSubmit = { dialog, password -> verifyPasswordToClose(this, dialog, password) }
        builder.show()
    }

    /**
     * 验证密码启用青少年模式（已有密码，需重新输入验证）
     */
    private fun showVerifyToEnableDialog() {
        // This reuses the close-style dialog with verifyMode also set, plus the same
        // forgot-password link. A correct password switches the mode on and keeps this screen
        // open.
        val builder = YouthModePasswordDialog.Builder(this)
        builder.closeMode = true
        builder.verifyMode = true
        builder.onHintLinkClick = { dialog -> openForgotPassword(this, dialog) }
        builder.onPasswordSubmit = { dialog, password -> verifyPasswordToEnable(this, dialog, password) }
        builder.show()
    }

    /**
     * The password is stored exactly as typed, and the enabled flag is set in the same step.
     * Because of this, any later visit finds a saved password and takes the verify path, not
     * first-time setup.
     */
    private fun saveYouthModePassword(password: String) {
        EnabledFlags.mmkv.value.encode("guardian_password", password)
        EnabledFlags.mmkv.value.encode("enabled", true)
    }
}
