/*
 * Loads the next page of members as the list is scrolled down near its end. When the guards pass,
 * it marks the owner as loading, builds a MembershipMembersApi request for the next page and
 * leaves the result to MembershipLoadMoreCallback, which receives that page number.
 */
package com.syvonor.liveApp.ui.dialog.live

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.request.HttpRequestImpl
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.membership.MembershipMembersApi

/**
 * 滚动加载更多守护列表
 */

// @formatter:off
class MembersLoadMoreListener(val owner: MembershipMembersDialog) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val adapter = owner.adapter
        if (dy > 0) {
            val lm: RecyclerView.LayoutManager? = recyclerView.layoutManager
            val manager = lm as? LinearLayoutManager
            // Fires within 3 items of the end: with 20 items, it fires once the last visible
            // position reaches 17; other layout managers never fire.
            if (manager != null && manager.findLastVisibleItemPosition() >= adapter.items.size - 3) {
                val activity = owner.context as? AppActivity
                // A totalMembers of 0 or less lets loading go on however many items are present.
                if (activity != null && owner.clubId > 0 && !owner.isLoading && (owner.totalMembers <= 0 || adapter.items.size < owner.totalMembers)) {
                    val nextPage = owner.page + 1
                    // Set before the request so that later scroll events do not start a second
                    // one; owner.page is not advanced here.
                    owner.isLoading = true
                    val request = HttpRequestImpl(activity, 1)
                    val api = MembershipMembersApi()
                    api.setAnchorId(owner.clubId)
                    api.setPage(nextPage)
                    api.setPageSize(owner.pageSize)
                    request.setConfig(api)
                    request.request(MembershipLoadMoreCallback(activity, owner, nextPage))
                }

            }
        }
    }

}
// @formatter:on
