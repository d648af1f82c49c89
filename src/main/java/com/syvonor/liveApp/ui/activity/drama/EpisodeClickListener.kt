/*
 * Handles a tap on a short-drama card in a bottom sheet by closing the sheet and starting
 * DramaDetailActivity with the card's id as a string, its title and its episode count.
 */
package com.syvonor.liveApp.ui.activity.drama

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvonor.liveApp.ui.adapter.ShortCardAdapter
import base.RecyclerAdapter

/**
 * 底部弹窗内条目点击 → 关闭弹窗并跳转到对应短剧详情页。
 */
class EpisodeClickListener(
    private val adapter: ShortCardAdapter,
    private val sheet: BottomSheetDialog,
    private val activity: SeriesPlayerActivity
) : RecyclerAdapter.OnItemClickListener {

    override fun onItemClick(recyclerView: RecyclerView, itemView: View?, position: Int) {
        // A position outside the adapter's items gives null, so the tap is ignored and the sheet
        // stays open.
        val item = adapter.items.getOrNull(position) ?: return
        sheet.dismiss()
        activity.startActivity(
            DramaDetailActivity.start(
                activity,
                item.id.toString(),
                item.title,
                item.totalEpisodes,
                null
            )
        )
    }
}
