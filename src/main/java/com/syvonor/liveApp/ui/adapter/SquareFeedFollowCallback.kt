/*
 * Handles the response to a follow request sent from a square-feed row. On success it marks the
 * row as followed through the holder, and on failure it shows a toast. Once the request ends it
 * always clears the adapter's autoRefresh flag.
 */
package com.syvonor.liveApp.ui.adapter

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi
import com.syvonor.liveApp.http.model.HttpData
import app.net.http.HttpApi
import app.ui.action.ToastUtils

class SquareFeedFollowCallback(
    private val act: AppActivity,
    private val holder: SquareFeedAdapter.SquareFeedViewHolder,
    private val item: SocialDynamicsApi.DynamicItem,
    private val position: Int,
    private val adapter: SquareFeedAdapter,
) : HttpCallbackProxy<HttpData<Any>>(act) {

    override fun onHttpEnd(api: HttpApi) {
        super.onHttpEnd(api)
        // This runs on success and on failure alike, so the flag is cleared either way.
        adapter.autoRefresh = false
    }

    override fun onHttpFail(e: Throwable) {
        super.onHttpFail(e)
        // A finishing activity gets no toast. The fixed text is used only when the exception has
        // no message.
        if (act.isFinishing) return
        ToastUtils.show(e.message ?: "关注失败")
    }

    override fun onHttpSuccess(data: HttpData<Any>) {
        if (act.isFinishing) return
        // The holder updates the row in place, and this callback sends no adapter notification.
        holder.applyFollow(item, true)
    }
}
