/*
 * Bottom sheet with playback settings for the series player: segmented speed and quality choices,
 * a picture-in-picture switch and a report entry. Property initializers run before the init block,
 * so the option maps, the default speed of 1.0 and the default quality "720P" are ready when init
 * inflates the layout, highlights the defaults and wires the listeners. Choices are stored in the
 * dialog's fields and reported outward through the nullable callbacks, which callers set after
 * construction. Picture-in-picture state is kept in pictureInPictureOn and pipAvailable, which
 * PipSwitchListener shares.
 */
package com.syvonor.liveApp.ui.dialog

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvonor.liveApp.R
import com.syvonor.liveApp.manager.ServiceProvider
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher
import com.syvonor.liveApp.ui.activity.drama.SeriesPlayerActivity
import com.syvonor.liveApp.ui.activity.drama.SeriesPlayerFlagCallback
import com.syvonor.liveApp.ui.activity.drama.SeriesPlayerSupplier

class DramaDetailDialog(context: SeriesPlayerActivity) :
    BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {

    /**
     * Receives the new switch state from PipSwitchListener; while it is null, changes are only
     * stored in pictureInPictureOn.
     */
    var onPictureInPictureChanged: SeriesPlayerFlagCallback? = null
    var manager: ServiceProvider? = null
    var episodeCallback: SeriesPlayerSupplier? = null
    var pictureInPictureOn: Boolean = false
    var activityCallback: ActivityLambdaDispatcher? = null
    var controlListener: ActivityCallbackDispatcher? = null

    // 倍速选项
    private val speedOptions = mapOf(
        R.id.speedOption0_75x to 0.75f,
        R.id.speedOption1x to 1.0f,
        R.id.speedOption1_25x to 1.25f,
        R.id.speedOption2x to 2.0f,
        R.id.speedOption3x to 3.0f
    )

    // 画质选项
    private val qualityOptions = mapOf(
        R.id.qualityOption360p to "360P",
        R.id.qualityOption480p to "480P",
        R.id.qualityOption720p to "720P",
        R.id.qualityOption1080p to "1080P"
    )

    /**
     * PipSwitchListener reads this to decide whether a toggle is accepted; it stays true until
     * setPictureInPictureAvailable says otherwise.
     */
    var pipAvailable: Boolean = true
    companion object {
        /**
         * Gives the selected style to the option whose label equals qualityDesc and the plain
         * style to all others, so a value not in the map leaves none highlighted; option views
         * missing from the layout are skipped.
         */
        @JvmStatic fun highlightQuality(
            dialog: DramaDetailDialog,
            view: View,
            qualityDesc: String
        ) {
            dialog.qualityOptions.forEach { (id, desc) ->
                val textView = view.findViewById<TextView>(id)
                textView?.apply {
                    if (desc == qualityDesc) {
                        setBackgroundResource(R.drawable.bg_segmented_item_selected)
                        setTypeface(null, Typeface.BOLD)
                    } else {
                        setBackgroundResource(R.drawable.bg_segmented_item)
                        setTypeface(null, Typeface.NORMAL)
                    }
                }
            }
        }

        /**
         * Works like highlightQuality but compares floats exactly, which matches values taken from
         * speedOptions itself, such as the default 1.0f.
         */
        @JvmStatic fun highlightSpeed(
            speed: Float,
            view: View,
            dialog: DramaDetailDialog
        ) {
            dialog.speedOptions.forEach { (id, value) ->
                val textView = view.findViewById<TextView>(id)
                textView?.apply {
                    if (value == speed) {
                        setBackgroundResource(R.drawable.bg_segmented_item_selected)
                        setTypeface(null, Typeface.BOLD)
                    } else {
                        setBackgroundResource(R.drawable.bg_segmented_item)
                        setTypeface(null, Typeface.NORMAL)
                    }
                }
            }
        }
    }

    var speed = 1.0f
    var quality = "720P"
    val dialogView: View = LayoutInflater.from(context)
        .inflate(R.layout.dialog_drama_detail, null)

    init {
        setContentView(dialogView)
        bindSpeedOptions(dialogView)
        bindQualityOptions(dialogView)

        val optionPictureInPicture = dialogView.findViewById<View>(R.id.optionPictureInPicture)
        val switchPictureInPicture = dialogView.findViewById<SwitchCompat>(R.id.switchPictureInPicture)
        // The caller has not set any state yet at this point, so the switch starts unchecked and
        // enabled; setPictureInPictureAvailable updates it later.
        switchPictureInPicture?.isChecked = pictureInPictureOn
        switchPictureInPicture?.isEnabled = pipAvailable
        switchPictureInPicture?.setOnCheckedChangeListener(PipSwitchListener(this, switchPictureInPicture))
        // Tapping the whole row toggles the switch, so row taps and direct switch taps both go
        // through PipSwitchListener.
        optionPictureInPicture?.setOnClickListener {
            switchPictureInPicture?.toggle()
        }

        val btnReport = dialogView.findViewById<View>(R.id.optionReport)
        btnReport?.setOnClickListener(ClickDispatcher(this, 18))
    }

    /**
     * The switch is on only when both flags are true. Setting isChecked here can fire
     * PipSwitchListener, which then calls onPictureInPictureChanged if the state changes. When
     * picture-in-picture is unavailable, the row and divider are hidden but the switch keeps its
     * current checked state.
     */
    fun setPictureInPictureAvailable(enabled: Boolean, available: Boolean) {
        pictureInPictureOn = enabled && available
        pipAvailable = available
        val optionPip = dialogView.findViewById<View>(R.id.optionPictureInPicture)
        val dividerPip = dialogView.findViewById<View>(R.id.dividerPictureInPicture)
        val switchPip = dialogView.findViewById<SwitchCompat>(R.id.switchPictureInPicture)
        if (available) {
            optionPip?.visibility = View.VISIBLE
            dividerPip?.visibility = View.VISIBLE
            switchPip?.isChecked = pictureInPictureOn
            switchPip?.isEnabled = true
        } else {
            optionPip?.visibility = View.GONE
            dividerPip?.visibility = View.GONE
        }
    }

    fun bindSpeedOptions(view: View) {
        val segmentedControl = view.findViewById<View>(R.id.speedSegmentedControl)

        // 初始化显示
        highlightSpeed(speed, view,this)

        // 绑定点击事件
        speedOptions.forEach { (id, value) ->
            val textView = view.findViewById<View>(id)
            textView?.setOnClickListener(FloatOptionClickListener(value, view, this))
        }
    }


    fun bindQualityOptions(view: View) {
        highlightQuality(this, view, quality)

        qualityOptions.forEach { (id, optionQuality) ->
            val textView = view.findViewById<View>(id)
            // Stores the choice, moves the highlight, then passes the quality label, for example
            // "480P", to controlListener.
            textView?.setOnClickListener {
                quality = optionQuality
                highlightQuality(this, view, optionQuality)
                controlListener?.invoke(optionQuality)
            }
        }
    }

}
