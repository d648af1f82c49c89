/*
 * Bottom-sheet picker for the live category. The adapter is public and has no data of its own, so
 * the caller fills it. Tapping a row passes the category's id and name to host and then closes the
 * dialog. The close button has its own handler, which is keyed by this dialog and an index.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.bindDialogView
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.activity.live.CallbackDispatcher
import base.BaseDialog
import base.BottomSheetDialog

class LiveCategoryDialog(activity: AnchorLiveActivity) : BaseDialog.BaseDialogBuilder<LiveCategoryDialog>(activity) {
    private val closeButton: View? by bindDialogView(this, R.id.iv_close_category_picker)

    private val categoryList: RecyclerView? by bindDialogView(this, R.id.rv_live_categories)

    val adapter: LiveCategoryAdapter
    /**
     * host is read at click time; while it is null, a tap only dismisses the dialog.
     */
    var host: CallbackDispatcher? = null

    init {
        setLayoutRes(R.layout.dialog_live_category_picker)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Index 1 selects this button's behaviour inside the shared DialogClickListener3 handler.
        closeButton?.setOnClickListener(DialogClickListener3(this, 1))

        // The adapter is created here, before item clicks hand the picked category to host.
        adapter = LiveCategoryAdapter(activity)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            host?.invoke(item.getId(), item.getName())
            // Dismisses after the host call, so the host sees the choice while the dialog is still
            // open.
            dismiss()
        }

        categoryList?.layoutManager = LinearLayoutManager(activity)
        categoryList?.adapter = adapter
    }

    override fun createDialog(index: Int, context: Context): BaseDialog {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        // The peek height is 55% of the screen height, e.g. 2000 px gives 1100 px.
        val height = (context.resources.displayMetrics.heightPixels * 0.55f).toInt()
        dialog.behavior.setPeekHeight(height)
        return dialog
    }
}
