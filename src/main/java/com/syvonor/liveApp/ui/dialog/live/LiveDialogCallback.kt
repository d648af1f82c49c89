package com.syvonor.liveApp.ui.dialog.live

import android.hardware.camera2.TotalCaptureResult
import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Shared callback; what [target] and [index] mean depends on which interface is used.
 */
class LiveDialogCallback(
    private val target: Any,
    private val index: Int
) : com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, androidx.core.view.t_2, g0.a_2 {
    override fun apply(obj: Any): c8.a_2 {
        val pipeline = target as r.z_2.d_2
        val result = obj as TotalCaptureResult
        // Only when r.z_2.c accepts this result for [index] is pipeline.g set to k; the result
        // goes on to pipeline.i either way.
        if (r.z_2.c(index, result)) {
            pipeline.g = r.z_2.d_2.k
        }
        return pipeline.i.a(result)
    }

    override fun g(view: View, insets: androidx.core.view.y0_2): androidx.core.view.y0_2 {
        val v = target as View
        // Bottom padding is the insets.a.f(2) bottom plus [index]; for example 48 and 16 give 64.
        // The insets are returned unchanged.
        val sysBars = insets.a.f(2)
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            sysBars.d + index
        )
        return insets
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        val owner = target as LiveAudienceDialog.Builder
        val hasMore = owner.hasMoreByIndex
        // A true entry for [index] ends the load via k() without a request; a missing or false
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
