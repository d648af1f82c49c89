/*
 * Builds a time picker whose three scrolling columns hold hours 0 to 23, minutes 0 to 59 and
 * seconds 0 to 59, and opens on the current clock time. Confirm dismisses the dialog and then
 * passes the shown dialog and the three selected values to the OnListener. Cancel only dismisses.
 */
package com.syvonor.liveApp.ui.dialog.common

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import com.syvonor.liveApp.R
import java.util.Calendar

/**
 * Picks a time of day from hour, minute and second columns.
 */
class TimeDialog {

    fun interface OnListener {
        fun onSelected(dialog: BaseDialog, hour: Int, minute: Int, second: Int)
    }

    class Builder(context: Context) : CommonDialog.Builder<Builder>(context, R.layout.time_dialog) {

        /**
         * Renames the property setter on the JVM so it does not clash with setListener below,
         * which takes the same parameter type.
         */
        @set:JvmName("assignListener")
        var listener: OnListener? = null

        private val hourColumn = PickerColumn(findViewById<RecyclerView>(R.id.rv_time_hour))
        private val minuteColumn = PickerColumn(findViewById<RecyclerView>(R.id.rv_time_minute))
        private val secondColumn = PickerColumn(findViewById<RecyclerView>(R.id.rv_time_second))

        init {
            bindButtons()
            // Each list starts at 0, so a value and its row coincide. For example, 9 sits at row 9
            // with the label "09 时", padded by %02d.
            hourColumn.setLabels((0..23).map { String.format("%02d 时", it) })
            minuteColumn.setLabels((0..59).map { String.format("%02d 分", it) })
            secondColumn.setLabels((0..59).map { String.format("%02d 秒", it) })
            val now = Calendar.getInstance()
            // Opening on the current time relies on that match: at 14:05:09, rows 14, 5 and 9 are
            // picked.
            hourColumn.select(now.get(Calendar.HOUR_OF_DAY))
            minuteColumn.select(now.get(Calendar.MINUTE))
            secondColumn.select(now.get(Calendar.SECOND))
        }

        fun setListener(listener: OnListener?): Builder {
            this.listener = listener
            return this
        }

        override fun onClick(view: View) {
            // Read before dismiss() so the listener receives the dialog that was on screen. If
            // none was shown, confirm only dismisses.
            val dialog = dialog
            when (view) {
                confirmView -> {
                    dismiss()
                    if (dialog != null) {
                        listener?.onSelected(dialog, hourColumn.selected, minuteColumn.selected, secondColumn.selected)
                    }
                }
                cancelView -> dismiss()
            }
        }
    }
}
