/*
 * Builds a full-width, wrap-height popup from the permission description layout with dialog
 * animation, light dimming and outside touches enabled.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.syvonor.liveApp.R
import base.BasePopup

/**
 * 权限说明弹窗
 */
class PermissionPopup(context: Context) : BasePopup.Builder<PermissionPopup>(context) {
    /**
     * Looked up on first use, after init sets contentView; NONE mode does no locking, so read it
     * from one thread.
     */
    val messageView: TextView by lazy(mode = LazyThreadSafetyMode.NONE) {
        contentView.findViewById(R.id.tv_permission_description_message) as TextView
    }

    /**
     * Inflating against a throwaway FrameLayout lets the root's layout params resolve without
     * attaching it.
     */
    init {
        // 设置布局
        contentView = LayoutInflater.from(context).inflate(R.layout.permission_description_popup,
            FrameLayout(
                context
            ), false)
        // 设置宽高
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // 设置动画
        animStyle = android.R.style.Animation_Dialog
        // Each setting is stored on the builder and, if the window already exists, also applied to
        // it directly.
        if (isCreated()) {
            popupWindow?.animationStyle = android.R.style.Animation_Dialog
        }
        // 设置背景遮罩的暗度
        dimAmount = 0.1f
        if (isCreated()) {
            popupWindow?.setBackgroundDimAmount(0.1f)
        }
        // 设置可触摸
        if (isCreated()) {
            popupWindow?.isTouchable = true
        }
        // 设置外部是否可点击
        isOutsideTouchable = true
        if (isCreated()) {
            popupWindow?.isOutsideTouchable = true
        }
    }
}
