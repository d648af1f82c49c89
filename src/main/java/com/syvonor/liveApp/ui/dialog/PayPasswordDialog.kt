/*
 * Builds a payment-password dialog with an on-screen keypad and six password boxes. The adapter is
 * given twelve key labels in a 3×4 grid. Each key tap goes through onItemClick, which edits the
 * shared list of typed digits and then redraws the password boxes to show the new count. Reaching
 * six digits schedules a delayed task. The close button dismisses the dialog and then notifies
 * cancelCallback.
 */
package com.syvonor.liveApp.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.worker.TaskRunnable
import base.BaseDialog
import base.RecyclerAdapter
import binding.lazyBindingView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.ui.activity.DialogActivity
import com.syvonor.liveApp.widget.PasswordView
import java.util.LinkedList

class PayPasswordDialog {

    class Builder(activity: DialogActivity) : BaseDialog.BaseDialogBuilder<Builder>(activity)
        , RecyclerAdapter.OnItemClickListener
    {
        // Typed digits, oldest first. passwordList returns this same list typed as a read-only
        // List, so it reflects later edits.
        private val inputDigits = LinkedList<String>()
        val passwordList: List<String> get() = inputDigits
        /** 标题 */
        private val titleView: TextView? by lazyBindingView(R.id.tv_pay_title)
        /** 关闭 */
        private val closeView: ImageView? by lazyBindingView(R.id.iv_pay_close)
        /** 副标题 */
        private val subTitleView: TextView? by lazyBindingView(R.id.tv_pay_sub_title)
        /** 金额 */
        private val moneyView: TextView? by lazyBindingView(R.id.tv_pay_money)
        /** 密码框 */
        private val passwordView: PasswordView? by lazyBindingView(R.id.pw_pay_view)
        /** 数字键盘 */
        private val listView: RecyclerView? by lazyBindingView(R.id.rv_pay_list)
        private val keypadAdapter: PayPasswordAdapter
        /** 取消监听 */
        var cancelCallback: DialogActivity.ActivityCallback? = null
        /** 输入完成监听 */
        var listener: DialogActivity.ActivityCallback? = null
        /** 点击关闭按钮是否关闭弹窗 */
        private val dismissOnCancel = true
        // 数字键盘布局
        companion object {
            /**
             * Indices match adapter positions, so a tapped position maps straight back to its
             * digit: position 10 gives "0" and position 4 gives "5".
             */
            val KEY_LABELS: Array<String> = arrayOf(
                "1", "2", "3",
                "4", "5", "6",
                "7", "8", "9",
                "", "0", ""
            )
        }
        init {
            setContentView(R.layout.pay_password_dialog)
            // 点击空白是否取消
            setCancelable(false)
            // 关闭按钮监听
            setOnClickListener(closeView)
            // 初始化数字键盘
            keypadAdapter = PayPasswordAdapter(activity)
            // The spread copies the labels into a new mutable list, so the adapter never holds the
            // companion array itself.
            keypadAdapter.setData(mutableListOf(*KEY_LABELS))
            // 设置按钮监听
            keypadAdapter.setOnItemClickListener(this)
            // 绑定适配器
            listView?.adapter = keypadAdapter
        }
        @SingleClick
        override fun onClick(view: View) {
            // dismissOnCancel is always true, so the close button always dismisses first and only
            // then hands the dialog to cancelCallback.
            if (view == closeView) {
                if (dismissOnCancel) dismiss()
                if (cancelCallback != null) {
                    // Throws IllegalArgumentException if the dialog has not been created yet.
                    requireNotNull(dialog)
                    cancelCallback?.onCancel(dialog)
                    return
                }
            }
        }
        override fun onItemClick(
            recyclerView: androidx.recyclerview.widget.RecyclerView,
            itemView: android.view.View,
            position: Int
        ) {
            // The key's view type decides its role: 1 removes the last digit, 2 does nothing, and
            // any other type appends the label at that position.
            when (keypadAdapter.getItemViewType(position)) {
                // 删除键
                1 -> {
                    if (inputDigits.isNotEmpty()) inputDigits.removeLast()
                }
                // 空白键
                2 -> {
                }
                else -> {
                    // Once six digits are held, the append is skipped. For example, with five
                    // digits held, tapping position 4 adds "5" to reach six.
                    if (inputDigits.size < 6) inputDigits.add(KEY_LABELS[position])
                    // Reaching six digits hands the password on after 300 ms, which gives the sixth
                    // box time to show as filled first.
                    if (inputDigits.size == 6) postDelayed(TaskRunnable(this, 20), 300)
                }
            }
            // This runs after every key type, so the boxes follow deletes as well as appends.
            // invalidate forces a redraw with the new count.
            passwordView?.filledCount = inputDigits.size
            passwordView?.invalidate()
        }
    }
}
