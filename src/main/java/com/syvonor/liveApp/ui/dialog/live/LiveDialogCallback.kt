package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Shared callback; what [target] and [index] mean depends on which interface is used.
 */
class LiveDialogCallback(
    private val target: Any,
    private val index: Int
) : com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, androidx.core.view.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val v = target as View
        // Bottom padding is the navigation bar bottom plus [index]; for example 48 and 16 give 64.
        // The insets are returned unchanged.
        val sysBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            sysBars.bottom + index
        )
        return insets
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        val owner = target as LiveAudienceDialog.Builder
        val hasMore = owner.noMoreByIndex
        // A true entry for [index] ends the load without a request; a missing or false
        // entry fetches the next page.
        if (hasMore[index] == true) {
            (refreshLayout as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
            return
        }
        // An unrecorded page counts as 1, so the first load-more asks for page 2.
        val nextPage = (owner.pageNumsByIndex[index] ?: 1) + 1
        owner.loadBoardData(index, nextPage, false)
    }
}
