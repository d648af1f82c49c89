/*
 * Triggers loading of the next page of fan club members as the user scrolls down near the end of
 * the list in FanClubMembersDialog. Each guard returns early, and only when all pass does it mark
 * the dialog as loading and send FanClubMembersApi for page + 1. LoadMoreIfNeededCallback receives
 * that page number.
 */
package com.syvonor.liveApp.ui.dialog.live

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.fanclub.FanClubMembersApi
import app.live.request.HttpRequestImpl

class FanClubScrollListener(
    private val dialog: FanClubMembersDialog
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only downward scrolls count; upward or horizontal movement is ignored.
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val listLast = layoutManager.findLastVisibleItemPosition()
        // Loads when within three rows of the end: with 20 items, the last visible position must
        // be at least 17.
        if (listLast < dialog.adapter.items.size - 3) return
        val activity = dialog.context as? AppActivity ?: return
        if (dialog.clubId <= 0 || dialog.isLoading) return
        // With a known total of 40 and 40 items already shown, nothing more is requested.
        if (dialog.totalMembers > 0 && dialog.adapter.items.size.toLong() >= dialog.totalMembers) return
        // 加载下一页成员
        val nextPage = dialog.page + 1
        // Set before the request goes out so further scroll events cannot start a duplicate; this
        // listener never clears it.
        dialog.isLoading = true
        val request = HttpRequestImpl(activity, 1)
        request.setConfig(
            FanClubMembersApi().apply {
                setAnchorId(dialog.clubId)
                setPage(nextPage)
                setPageSize(dialog.pageSize)
            }
        )
        request.request(LoadMoreIfNeededCallback(activity, dialog, nextPage))
    }
}
