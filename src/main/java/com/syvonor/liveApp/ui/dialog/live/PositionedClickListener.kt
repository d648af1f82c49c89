package com.syvonor.liveApp.ui.dialog.live

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior

class PositionedClickListener(
    private val owner: Any,
    private val position: Int,
) : com.scwang.smart.refresh.layout.listener.OnRefreshListener, q1.f_2 {
    constructor(source: hc.a_2, owner: String, position: Int) : this(owner, position)

    /**
     * owner is cast when called, so it must be a SideSheetBehavior here or a ClassCastException is
     * thrown.
     */
    override fun b(view: View): Boolean {
        (owner as SideSheetBehavior<*>).w(position)
        return true
    }

    /**
     * Reloads page 1 of board position. owner must be a LiveAudienceDialog.Builder.
     */
    override fun onRefresh(layout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        (owner as LiveAudienceDialog.Builder).loadBoardData(position, 1, true)
    }
}
