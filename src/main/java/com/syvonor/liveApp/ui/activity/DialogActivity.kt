/*
 * Lays out one button per common dialog and shows that dialog when its button is tapped. initView
 * attaches this activity as the click listener of each id in buttonIds. onClick then switches on
 * the view id to build the matching dialog and report its result as a toast. The nested interfaces
 * give no-op defaults, so implementers override only the callbacks they need. The companion
 * exposes static helpers for dialog keys and fixed toasts.
 */
package com.syvonor.liveApp.ui.activity

import android.view.KeyEvent
import android.view.View
import app.ui.action.ToastUtils
import app.ui2.ConfirmListener
import base.BaseDialog
import base.BasePopup
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.ui.dialog.InputConfirmListener
import com.syvonor.liveApp.ui.dialog.PayPasswordDialog
import com.syvonor.liveApp.ui.dialog.UpdateDialog
import com.syvonor.liveApp.ui.dialog.common.AddressDialog
import com.syvonor.liveApp.ui.dialog.common.DateDialog
import com.syvonor.liveApp.ui.dialog.common.InputDialog
import com.syvonor.liveApp.ui.dialog.common.MenuDialog
import com.syvonor.liveApp.ui.dialog.common.MessageDialog
import com.syvonor.liveApp.ui.dialog.common.SelectDialog
import com.syvonor.liveApp.ui.dialog.common.TimeDialog
import listener.OnSelectionListener
import social.SocialPlatform

/**
 * One button per common dialog, to try each of them.
 */
class DialogActivity : AppActivity() {

    /** Set on a popup list whose item clicks should be reported. */
    interface Listener {
        /**
         * Default does nothing; implementers override it to react to a picked item.
         */
        fun onSelected(popup: BasePopup?, position: Int, data: String) {}
    }

    /** Set on a dialog whose input or cancel should be reported. */
    interface ActivityCallback {
        /**
         * Both callbacks default to no-ops, so an implementer may handle only completion or only
         * cancel.
         */
        fun onCompleted(dialog: BaseDialog?, password: String) {}
        fun onCancel(dialog: BaseDialog?) {}
    }

    /** Share progress of a platform. */
    interface ShareFailCallback {
        /**
         * Every share stage defaults to a no-op.
         */
        fun onShareStart(platform: SocialPlatform) {}
        fun onShareResult(platform: SocialPlatform) {}
        fun onShareFail(platform: SocialPlatform, t: Throwable) {}
        fun onShareCancel(platform: SocialPlatform) {}
    }

    companion object {
        @JvmStatic
        fun showDialog(dialog: BaseDialog) {
            dialog.show()
        }

        /** Back closes the dialog; other keys go on as usual. */
        @JvmStatic
        fun onDialogKey(dialog: Any?, event: KeyEvent): Boolean {
            // Acts only on the back key's ACTION_UP, so its ACTION_DOWN still returns false. The
            // up event is consumed even when the argument is not an android.app.Dialog and nothing
            // is dismissed.
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                (dialog as? android.app.Dialog)?.dismiss()
                return true
            }
            return false
        }

        @JvmStatic
        fun handlePromptCancel(dialog: Any?) {
            // The dialog argument is ignored; only a fixed toast is shown. The same holds for the
            // handlers below.
            ToastUtils.show("取消了")
        }

        @JvmStatic
        fun handlePromptClose(dialog: Any?) {
            ToastUtils.show("关闭了")
        }

        @JvmStatic
        fun handleLiveDialog(dialog: BaseDialog?) {
            ToastUtils.show("Dialog 显示了")
        }

        @JvmStatic
        fun handleRequest(dialog: BaseDialog?) {
            ToastUtils.show("开始请求")
        }

        @JvmStatic
        fun handleRetry(dialog: BaseDialog?) {
            ToastUtils.show("重试")
        }

        @JvmStatic
        fun handleView(dialog: BaseDialog?, view: View?) {
            ToastUtils.show("点击了")
        }
    }

    /**
     * A listed id missing from the layout gives null from findViewById and is skipped by the safe
     * call.
     */
    private val buttonIds = intArrayOf(
        R.id.btn_dialog_message, R.id.btn_dialog_input, R.id.btn_dialog_bottom_menu,
        R.id.btn_dialog_single_select, R.id.btn_dialog_more_select,
        R.id.btn_dialog_succeed_toast, R.id.btn_dialog_date, R.id.btn_dialog_time,
        R.id.btn_dialog_address, R.id.btn_dialog_update, R.id.btn_dialog_pay,
    )

    override fun getLayoutId(): Int = R.layout.dialog_activity

    override fun initView() {
        // Every button routes to onClick, which tells them apart by view id.
        buttonIds.forEach { findViewById<View>(it)?.setOnClickListener(this) }
    }

    override fun initData() {}

    override fun onClick(view: View) {
        when (view.id) {
            // Two-button message dialog; each button reports through ConfirmListener with its own
            // toast.
            R.id.btn_dialog_message -> MessageDialog.Builder(this)
                .setTitle("我是标题")
                .setMessage("我是内容")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(object : ConfirmListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        ToastUtils.show("确定了")
                    }

                    override fun onCancel(dialog: BaseDialog) {
                        ToastUtils.show("取消了")
                    }
                })
                .show()
            // apply sets the listener as a property; confirming toasts the entered text.
            R.id.btn_dialog_input -> InputDialog.Builder(this).apply {
                setTitle("我是标题")
                setContent("我是内容")
                listener = InputConfirmListener { _, content -> ToastUtils.show("确定了：$content") }
            }.show()
            // Array(10) builds ten labels from the index plus one, so index 0 gives "我是数据1" and
            // index 9 gives "我是数据10". They are spread into the vararg setList.
            R.id.btn_dialog_bottom_menu -> MenuDialog.Builder(this)
                .setList(*Array(10) { "我是数据${it + 1}" })
                .setOnItemClickListener { _, position, data -> ToastUtils.show("位置：$position，文本：$data") }
                .show()
            // One branch serves both buttons; setSingleSelect is called only for the single-select
            // button, and the other keeps the builder's default mode.
            R.id.btn_dialog_single_select, R.id.btn_dialog_more_select -> SelectDialog.Builder(this).apply {
                setTitle("请选择")
                if (view.id == R.id.btn_dialog_single_select) setSingleSelect()
                setList(listOf("开启", "关闭"))
                listener = OnSelectionListener { _, position, data -> ToastUtils.show("确定了：$position $data") }
            }.show()
            // Message dialog with the success icon and no buttons; it closes itself after the 2000
            // passed to setAutoDismiss.
            R.id.btn_dialog_succeed_toast -> MessageDialog.Builder(this)
                .setIcon(MessageDialog.ICON_SUCCESS)
                .setMessage("完成")
                .setAutoDismiss(2000)
                .show()
            R.id.btn_dialog_date -> DateDialog.Builder(this)
                .setTitle("请选择日期")
                .setOnDateSetListener { _, year, month, day -> ToastUtils.show("$year-$month-$day") }
                .show()
            R.id.btn_dialog_time -> TimeDialog.Builder(this).apply {
                setTitle("请选择时间")
                // Joins the values unpadded, so hour 9, minute 5, second 0 shows "9:5:0".
                listener = TimeDialog.OnListener { _, hour, minute, second -> ToastUtils.show("$hour:$minute:$second") }
            }.show()
            R.id.btn_dialog_address -> AddressDialog.Builder(this)
                .setOnAddressPickListener { _, province, city, area -> ToastUtils.show(province + city + area) }
                .show()
            // Fixed sample version and log, shown as an optional update.
            R.id.btn_dialog_update -> UpdateDialog.Builder(this)
                .setVersionName("5.2.0")
                .setForceUpdate(false)
                .setUpdateLog("修复已知问题")
                .show()
            // Built with defaults and no listener, so nothing entered is reported.
            R.id.btn_dialog_pay -> PayPasswordDialog.Builder(this).show()
        }
    }
}
