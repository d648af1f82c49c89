/*
 * Builds a youth-mode password dialog for three cases chosen by flags: setting a password,
 * verifying it, or closing the mode. On confirm, the four code boxes are joined into one string,
 * which must be exactly four characters and is then passed to onPasswordSubmit; a false result
 * keeps the dialog open. refreshTexts looks up the title, subtitle and hint views on the dialog
 * and sets their text and visibility for the current mode. In close mode it colours the link
 * phrase inside the hint red and makes it clickable when onHintLinkClick is set. The flags and
 * callbacks are read each time refreshTexts runs, so a change shows only after its next call.
 */
package com.syvonor.liveApp.ui.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.ui.action.ToastUtils
import base.BaseDialog
import binding.lazyBindingView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.ui.activity.YouthModeActivity
import com.syvonor.liveApp.widget.VerificationCodeView
import action.AnimAction

class YouthModePasswordDialog {

    class Builder(activity: YouthModeActivity) : BaseDialog.BaseDialogBuilder<Builder>(activity) {
        /** 验证码输入框 */
        private val codeView: VerificationCodeView? by lazyBindingView(R.id.vcv_youth_pwd)
        /** 标题 */
        private val titleView: TextView? by lazyBindingView(R.id.tv_youth_pwd_title)
        /** 副标题（验证模式） */
        private val subtitleView: TextView? by lazyBindingView(R.id.tv_youth_pwd_subtitle)
        /** 提示说明（关闭模式，含链接） */
        private val hintView: TextView? by lazyBindingView(R.id.tv_youth_pwd_hint)
        /** 取消按钮 */
        private val cancelButton: View? by lazyBindingView(R.id.btn_youth_pwd_cancel)
        /** 确定按钮 */
        private val confirmButton: View? by lazyBindingView(R.id.btn_youth_pwd_confirm)

        /**
         * 是否为关闭模式
         */
        var closeMode: Boolean = false
        /**
         * 是否为验证模式
         */
        var verifyMode: Boolean = false

        /** 确定回调：父 Dialog + 输入的密码，返回 true 允许关闭，false 阻止关闭 */
        var onPasswordSubmit: ((BaseDialog, String) -> Boolean)? = null

        /** 提示文字中链接的点击回调 */
        var onHintLinkClick: ((BaseDialog) -> Unit)? = null

        /**
         * Only cancel and confirm get click listeners here; taps on the hint link are handled by
         * the span that refreshTexts sets.
         */
        init {
            setContentView(R.layout.youth_mode_password_dialog)
            // 设置动画样式
            setAnimStyle(AnimAction.ANIM_SCALE)
            // 设置重力
            setGravity(Gravity.CENTER)
            // 这里的点击行为可以选择取消dialog
            setOnClickListener(cancelButton, confirmButton)
        }

        @SingleClick
        override fun onClick(view: View) {
            when (view.id) {
                R.id.btn_youth_pwd_cancel -> { dismiss() }
                R.id.btn_youth_pwd_confirm -> {
                    // Joins each box's text in order. A missing code view gives an empty string,
                    // which then fails the length check below.
                    val code = codeView?.let {
                        val sb = StringBuilder()
                        it.codeViews.forEach { tv -> sb.append(tv.text) }
                        sb.toString()
                    } ?: ""
                    // 校验4位完整
                    if (code.length != 4) { ToastUtils.show("请输入4位密码"); return }

                    // With no callback set, or a callback that returns true, the dialog closes.
                    // Only an explicit false returns early and keeps it open.
                    if (onPasswordSubmit?.invoke(requireNotNull(dialog), code) == false) return
                    // 点击确定之后关闭弹窗
                    dismiss()
                }
            }
        }

        override fun refreshTexts() {
            super.refreshTexts()
            // Nothing is updated before the dialog exists. The views are found on the dialog each
            // time rather than through the lazy fields above.
            val dialog = this.dialog ?: return
            val titleView = dialog.findViewById<TextView>(R.id.tv_youth_pwd_title)
            val subtitleView = dialog.findViewById<TextView>(R.id.tv_youth_pwd_subtitle)
            val hintView = dialog.findViewById<TextView>(R.id.tv_youth_pwd_hint)
            // verifyMode is checked first, so it wins when both flags are true. With neither flag
            // set, the set-password texts are shown.
            when {
                verifyMode -> {
                    titleView?.text = getString(R.string.youth_mode_pwd_dialog_title_verify_enable)
                    subtitleView?.visibility = View.VISIBLE
                    subtitleView?.text = getString(R.string.youth_mode_pwd_dialog_subtitle)
                    hintView?.visibility = View.GONE
                }
                closeMode -> {
                    titleView?.text = getString(R.string.youth_mode_pwd_dialog_title_close)
                    subtitleView?.visibility = View.GONE
                    hintView?.visibility = View.VISIBLE
                    hintView?.apply {
                        val text = getString(R.string.youth_mode_pwd_hint) ?: ""
                        val spannable = SpannableString(text)
                        val linkText = getString(R.string.youth_mode_pwd_hint_link) ?: ""
                        // start is the first place the link phrase occurs in the hint. If the
                        // phrase is absent, no span is set and the hint shows as plain text. For
                        // example, a phrase at index 10 with length 4 is styled from 10 to 14,
                        // with the end exclusive.
                        val start = text.indexOf(linkText)
                        if (start >= 0) {
                            val end = start + linkText.length
                            // 链接字体色
                            spannable.setSpan(ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // The clickable span is added only when onHintLinkClick is set. It is
                            // built from that callback and the dialog captured above.
                            onHintLinkClick?.let {
                                spannable.setSpan(
                                    ClickableTextSpan(
                                        it,
                                        dialog
                                    ),
                                    start,
                                    end,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        setText(spannable)
                        // LinkMovementMethod lets the clickable span receive taps. The transparent
                        // highlight hides the colour the pressed text would otherwise show.
                        movementMethod = LinkMovementMethod.getInstance()
                        highlightColor = android.graphics.Color.TRANSPARENT
                    }
                }
                else -> {
                    // The set-password case has the same layout as verify mode (subtitle shown,
                    // hint hidden) and differs only in its title.
                    titleView?.text = getString(R.string.youth_mode_pwd_dialog_title_set)
                    subtitleView?.visibility = View.VISIBLE
                    subtitleView?.text = getString(R.string.youth_mode_pwd_dialog_subtitle)
                    hintView?.visibility = View.GONE
                }
            }
        }
    }
}
