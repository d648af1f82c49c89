/*
 * Pull-to-refresh listener that reloads page 1 of the board at a fixed position in a
 * LiveAudienceDialog.Builder, passing true as its third argument.
 */
package com.syvonor.liveApp.ui.dialog.live


class PositionedClickListener(
    private val owner: Any,
    private val position: Int,
) : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    constructor(source: Any, owner: String, position: Int) : this(owner, position)

    /**
     * owner must be a LiveAudienceDialog.Builder; any other object makes the cast throw
     * ClassCastException.
     */
    override fun onRefresh(layout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        (owner as LiveAudienceDialog.Builder).loadBoardData(position, 1, true)
    }
}
