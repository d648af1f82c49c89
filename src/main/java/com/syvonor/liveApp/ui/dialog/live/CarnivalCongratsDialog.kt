/*
 * Builds a centred, scale-animated congratulations dialog for a carnival reward and fills its
 * texts and reward icon only when it is shown. Callers set rewardName, iconUrl, message and footer
 * before calling show(). Each null text falls back to a string resource. The icon loads from the
 * URL through Glide, or uses a bundled image. The confirm button, the back key and outside taps
 * all dismiss it.
 */
package com.syvonor.liveApp.ui.dialog.live

import action.AnimAction
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import base.BaseDialog
import imageloader.GlideRequestBuilder
import binding.lazyDialogView

/**
 * 狂欢活动获奖祝贺弹窗。
 */
internal class CarnivalCongratsDialog(context: Context) :
    BaseDialog.BaseDialogBuilder<CarnivalCongratsDialog>(context) {

    /**
     * Used when iconUrl is null or blank, and as Glide's error image when the URL fails to load.
     */
    val defaultRewardIcon = R.mipmap.icon_high_gift

    /**
     * These values are read only inside show(), so they must be set before calling it.
     */
    var rewardName: String? = null
    var iconUrl: String? = null
    var message: String? = null
    var footer: String? = null

    private val messageText by lazyDialogView<TextView>(R.id.tv_carnival_congrats_message)
    private val rewardImage by lazyDialogView<ImageView>(R.id.iv_carnival_congrats_reward)
    private val rewardNameText by lazyDialogView<TextView>(R.id.tv_carnival_congrats_reward_name)
    private val footerText by lazyDialogView<TextView>(R.id.tv_carnival_congrats_footer)
    private val confirmButton by lazyDialogView<ImageView>(R.id.btn_carnival_congrats_confirm)

    init {
        setGravity(Gravity.CENTER)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setAnimStyle(AnimAction.ANIM_SCALE)
        setContentView(R.layout.dialog_live_carnival_congrats_get)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        confirmButton?.setOnClickListener { dismiss() }
    }

    override fun show() {
        messageText?.text =
            message ?: getString(R.string.live_carnival_congrats_message)
        rewardNameText?.text =
            rewardName ?: getString(R.string.live_carnival_congrats_reward_name_sample)
        footerText?.text =
            footer ?: getString(R.string.live_carnival_congrats_footer)

        // Trimming makes a URL of only spaces count as empty, so " " becomes "" and the fallback
        // image is used.
        val url = iconUrl?.trim().orEmpty()
        val fallback = defaultRewardIcon
        if (url.isNotEmpty() && rewardImage != null) {
            (Glide.with(rewardImage!!.context) as GlideRequestBuilder)
                .load(url)
                .error(fallback)
                .into(rewardImage!!)
        } else {
            rewardImage?.setImageResource(fallback)
        }

        // The views are filled before the base show(), so the dialog first appears with its final
        // content.
        super.show()
    }
}
