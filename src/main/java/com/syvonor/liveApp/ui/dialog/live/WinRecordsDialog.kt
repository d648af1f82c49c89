/*
 * Shows golden-egg win records in a bottom sheet through a RecyclerView and
 * GoldenEggRecordAdapter. Callers fill records before calling show, because the list reaches the
 * adapter only at that moment.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import binding.lazyBindingView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.adapter.GoldenEggRecordAdapter
import com.syvonor.liveApp.ui.adapter.GoldenEggWinRecordItem

/**
 * Golden-egg win history: one group per smash with its source, time and rewards.
 */
class WinRecordsDialog(context: Context) : BaseDialog.BaseDialogBuilder<WinRecordsDialog>(context) {

    var records: MutableList<GoldenEggWinRecordItem> = ArrayList()

    private val recordAdapter = GoldenEggRecordAdapter(context)
    private val listView: RecyclerView? by lazyBindingView(R.id.rv_win_records)

    init {
        setGravity(Gravity.BOTTOM)
        // -1 and -2 are the platform values of MATCH_PARENT and WRAP_CONTENT, so the sheet is full
        // width and as tall as its content.
        setWidth(-1)
        setHeight(-2)
        setContentView(R.layout.dialog_live_golden_egg_win_record)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        listView?.layoutManager = LinearLayoutManager(context)
        listView?.adapter = recordAdapter
    }

    override fun show() {
        // Assigning a new list to records after show does not reach the adapter until show runs
        // again.
        recordAdapter.setData(records)
        super.show()
    }
}
