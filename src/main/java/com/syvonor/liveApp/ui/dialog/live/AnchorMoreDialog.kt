/*
 * Bottom-sheet settings panel for the live anchor. Views are bound lazily from the layout. The
 * init block sets the layout, paints the status icons and gives each button a click handler that
 * is keyed by this dialog and an index. The fields lightningOn, micOn and selfMicOn are not
 * watched. A caller that changes them must call refreshStatusIcons again to update the icons. The
 * effect icon is read from persisted MMKV storage, not from a field.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import binding.bindDialogView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.manager.MmkvHolder
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import base.BaseDialog
import base.BottomSheetDialog

class AnchorMoreDialog(activity: AnchorLiveActivity) : BaseDialog.BaseDialogBuilder<AnchorMoreDialog>(activity) {
    private val closeButton: View? by bindDialogView(this, R.id.iv_close)

    private val beautyButton: View? by bindDialogView(this, R.id.anchor_more_ll_beauty)

    private val flipCameraButton: View? by bindDialogView(this, R.id.anchor_more_ll_flip_camera)

    private val flashButton: View? by bindDialogView(this, R.id.anchor_more_ll_flash)

    private val mirrorButton: View? by bindDialogView(this, R.id.anchor_more_ll_mirror)

    private val filterButton: View? by bindDialogView(this, R.id.anchor_more_ll_filter)

    private val allowMicButton: View? by bindDialogView(this, R.id.anchor_more_ll_allow_mic)

    private val effectButton: View? by bindDialogView(this, R.id.anchor_more_ll_effect)

    private val selfMicButton: View? by bindDialogView(this, R.id.anchor_more_ll_self_mic)

    private val flashStatusIcon: ImageView? by bindDialogView(this, R.id.iv_status_flash)

    private val micStatusIcon: ImageView? by bindDialogView(this, R.id.iv_status_mic)

    private val effectStatusIcon: ImageView? by bindDialogView(this, R.id.iv_status_effect)

    private val selfMicStatusIcon: ImageView? by bindDialogView(this, R.id.iv_status_self_mic)

    private val selfMicStatusText: TextView? by bindDialogView(this, R.id.tv_status_self_mic)

    /**
     * Set by the caller; the dialog stores this callback but does not use it itself.
     */
    var moreCallback: AnchorLiveActivity.AnchorMoreCallback? = null
    /**
     * These three flags start as flash off, mic on and self mic on; only refreshStatusIcons reads
     * them.
     */
    var lightningOn: Boolean = false
    var micOn: Boolean = true
    var selfMicOn: Boolean = true

    init {
        setLayoutRes(R.layout.dialog_anchor_more_settings)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Runs before any caller can change the flags, so the first paint always shows the
        // defaults above.
        refreshStatusIcons()

        addOnShowListener(MessageDismissListener(this, 0))
        // Indices are paired with the handler class: DialogClickListener gets 0-4 and
        // LiveToolClickListener gets 0-3, so each button has its own index within its class.
        closeButton?.setOnClickListener(DialogClickListener(this, 0))
        beautyButton?.setOnClickListener(LiveToolClickListener(this, 0))
        flipCameraButton?.setOnClickListener(DialogClickListener(this, 1))
        flashButton?.setOnClickListener(LiveToolClickListener(this, 1))
        mirrorButton?.setOnClickListener(DialogClickListener(this, 2))
        filterButton?.setOnClickListener(LiveToolClickListener(this, 2))
        allowMicButton?.setOnClickListener(DialogClickListener(this, 3))
        effectButton?.setOnClickListener(LiveToolClickListener(this, 3))
        selfMicButton?.setOnClickListener(DialogClickListener(this, 4))
    }

    override fun createDialog(index: Int, context: Context): BaseDialog {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        // The peek height is 45% of the screen height, e.g. 2000 px tall gives 900 px.
        val height = (context.resources.displayMetrics.heightPixels * 0.45).toInt()
        dialog.behavior.setPeekHeight(height)
        return dialog
    }

    fun refreshStatusIcons() {
        // A missing key counts as enabled.
        val effectEnabled = MmkvHolder.mmkv().decodeBool("anchor_effect_enabled", true)
        flashStatusIcon?.setImageResource(if (lightningOn) R.mipmap.icon_ahchor_shandian_on else R.mipmap.icon_ahchor_shandian_off)
        micStatusIcon?.setImageResource(if (micOn) R.mipmap.icon_anchor_mic_on else R.mipmap.icon_ahchor_mic_off)
        effectStatusIcon?.setImageResource(if (effectEnabled) R.mipmap.icon_anchor_special_effects_on else R.mipmap.icon_anchor_special_effectsoff)
        // The self-mic icon reuses the mic on/off images; only its label below tells the two
        // apart.
        selfMicStatusIcon?.setImageResource(if (selfMicOn) R.mipmap.icon_anchor_mic_on else R.mipmap.icon_ahchor_mic_off)
        // The label names the action the tap will take: mute while on, unmute while off.
        selfMicStatusText?.text = getString(if (selfMicOn) R.string.live_anchor_mute_mic else R.string.live_anchor_unmute_mic)
    }
}
