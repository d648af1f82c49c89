/*
 * Builds a year-month-day picker from three PickerColumn lists and reports the chosen date through
 * OnDateSetListener on confirm. Selecting a year or month calls refreshDays(), which rebuilds the
 * day labels to the length of that month so the day column never offers a day the month lacks.
 * Values map to positions by offset: the year index counts from startYear, and the month and day
 * indices are one less than their values.
 */
package com.syvonor.liveApp.ui.dialog.common

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.OnDateSetListener
import base.BaseDialog
import com.syvonor.liveApp.R
import java.util.Calendar

/**
 * Picks a date from year, month and day columns; the month given back is 1-based.
 */
class DateDialog {

    /**
     * By default the range covers the hundred years up to the current one; setYear clamps years
     * outside it to the first or last entry.
     */
    class Builder @JvmOverloads constructor(
        context: Context,
        private val startYear: Int = Calendar.getInstance().get(Calendar.YEAR) - 100,
        private val endYear: Int = Calendar.getInstance().get(Calendar.YEAR),
    ) : CommonDialog.Builder<Builder>(context, R.layout.date_dialog) {

        @set:JvmName("assignListener")
        var listener: OnDateSetListener? = null

        /**
         * These initialisers run after CommonDialog's init has set the layout, so findViewById
         * finds the date lists.
         */
        private val yearColumn = PickerColumn(findViewById<RecyclerView>(R.id.rv_date_year)) { refreshDays() }
        private val monthColumn = PickerColumn(findViewById<RecyclerView>(R.id.rv_date_month)) { refreshDays() }
        private val dayColumn = PickerColumn(findViewById<RecyclerView>(R.id.rv_date_day))

        init {
            bindButtons()
            yearColumn.setLabels((startYear..endYear).map { "${it}年" })
            monthColumn.setLabels((1..12).map { "${it}月" })
            val today = Calendar.getInstance()
            setYear(today.get(Calendar.YEAR))
            setMonth(today.get(Calendar.MONTH) + 1)
            setDay(today.get(Calendar.DAY_OF_MONTH))
        }

        fun setYear(year: Int): Builder {
            yearColumn.select((year - startYear).coerceIn(0, endYear - startYear))
            return this
        }

        fun setMonth(month: Int): Builder {
            monthColumn.select((month - 1).coerceIn(0, 11))
            return this
        }

        fun setDay(day: Int): Builder {
            refreshDays()
            // The day is not clamped: a day below 1 or past the month's length is ignored by
            // PickerColumn.select, and the previous day stays selected.
            dayColumn.select(day - 1)
            return this
        }

        fun setListener(listener: OnDateSetListener?): Builder {
            this.listener = listener
            return this
        }

        fun setOnDateSetListener(action: (BaseDialog, Int, Int, Int) -> Unit): Builder =
            setListener(OnDateSetListener { dialog, year, month, day -> action(dialog, year, month, day) })

        /** Keeps the day column as long as the chosen month. */
        private fun refreshDays() {
            val calendar = Calendar.getInstance()
            // clear() drops the current day and time, so the day starts at 1 and getActualMaximum
            // measures the chosen month; for example, year 2024 with month index 1 gives 29.
            calendar.clear()
            calendar.set(Calendar.YEAR, startYear + yearColumn.selected)
            calendar.set(Calendar.MONTH, monthColumn.selected)
            val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // setLabels clamps the day selection, so a 31st chosen earlier becomes the 30th after
            // switching to a 30-day month.
            dayColumn.setLabels((1..days).map { "${it}日" })
        }

        override fun onClick(view: View) {
            val dialog = dialog
            when (view) {
                confirmView -> {
                    dismiss()
                    if (dialog != null) {
                        // Positions are turned back into values here: with startYear 1950, year
                        // index 74, month index 0 and day index 9 report 2024, 1 and 10.
                        listener?.onDateSet(dialog, startYear + yearColumn.selected, monthColumn.selected + 1, dayColumn.selected + 1)
                    }
                }
                cancelView -> dismiss()
            }
        }
    }
}
