/*
 * Bottom sheet for a live room user with toggles for effects and win sound, plus share, report and
 * close actions. On creation it reads the stored effect and win-sound flags, which both default to
 * true, to set the icons and labels. Taps are forwarded to liveRoomListener, which the host sets
 * and which is cleared on dismiss. The toggle rows change their look only when setEffectEnabled or
 * setWinSoundEnabled is called.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.manager.MmkvHolder
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment
import base.BottomSheetDialog
import base.BaseDialog
import binding.lazyDialogView

internal class UserMoreSettingsDialog(context: Context) : BaseDialog.BaseDialogBuilder<UserMoreSettingsDialog>(context) {

    /**
     * Cleared on dismiss, so it must be set again before a reused builder forwards taps.
     */
    var liveRoomListener: LiveRoomFragment.LiveRoomListener? = null

    private val closeButton by lazyDialogView<View>(R.id.iv_close)
    private val closeEffectButton by lazyDialogView<View>(R.id.btn_close_effect)
    private val effectIcon by lazyDialogView<ImageView>(R.id.iv_effect)
    private val effectText by lazyDialogView<TextView>(R.id.tv_effect)
    private val winSoundButton by lazyDialogView<View>(R.id.btn_win_sound)
    private val musicIcon by lazyDialogView<ImageView>(R.id.iv_music)
    private val musicText by lazyDialogView<TextView>(R.id.tv_music)
    private val shareButton by lazyDialogView<View>(R.id.user_more_ll_share)
    private val reportButton by lazyDialogView<View>(R.id.user_more_ll_report)

    init {
        setContentView(R.layout.dialog_user_more_settings)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // A flag missing from storage counts as enabled.
        setEffectEnabled(MmkvHolder.mmkv().decodeBool("effect_enabled", true))
        setWinSoundEnabled(MmkvHolder.mmkv().decodeBool("win_sound_enabled", true))

        addOnDismissListener { liveRoomListener = null }

        closeButton?.setOnClickListener { dismiss() }
        // These taps do nothing while no listener is set.
        closeEffectButton?.setOnClickListener { liveRoomListener?.onToggleEffect() }
        winSoundButton?.setOnClickListener { liveRoomListener?.onToggleWinSound() }
        shareButton?.setOnClickListener { liveRoomListener?.onShare() }
        reportButton?.setOnClickListener { liveRoomListener?.onReport() }
    }

    override fun createDialog(themeId: Int, context: Context): BaseDialog {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        val screenHeight = context.resources.displayMetrics.heightPixels
        // The peek height is 35% of the screen, so a 2400 px tall display gives 840 px.
        dialog.behavior.setPeekHeight((screenHeight * 0.35).toInt())
        return dialog
    }

    fun onPrimaryRowClick() = dismiss()

    /**
     * The label offers the opposite action: enabled shows the close-effect text, and disabled
     * shows the open-effect text.
     */
    fun setEffectEnabled(enabled: Boolean) {
        effectIcon?.setImageResource(
            if (enabled) R.mipmap.icon_user_special_effects
            else R.mipmap.icon_user_special_close_effects
        )
        effectText?.text = getString(
            if (enabled) R.string.live_user_close_effect
            else R.string.live_user_open_effect
        )
    }

    /**
     * Same pattern as effects: enabled shows the close-win-sound icon text, and disabled the open
     * one.
     */
    fun setWinSoundEnabled(enabled: Boolean) {
        musicIcon?.setImageResource(
            if (enabled) R.mipmap.icon_user_music
            else R.mipmap.icon_user_close_music
        )
        musicText?.text = getString(
            if (enabled) R.string.live_user_close_win_sound
            else R.string.live_user_open_win_sound
        )
    }
}
