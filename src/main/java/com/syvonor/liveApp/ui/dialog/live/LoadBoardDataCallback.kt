/*
 * Completes one board page request for a single tab. It writes the result back into the builder's
 * per-tab maps and passes the list to that tab's adapter. It then ends the refresh layout's
 * refresh or load-more state and fills the self-info header. Each instance holds the tab index,
 * the refresh flag, the page number and the refresh layout captured when the request was made.
 * Both paths clear the tab's loading flag first, so the tab can request again.
 */
package com.syvonor.liveApp.ui.dialog.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LiveRoomOnlineApi
import com.syvonor.liveApp.http.model.HttpData
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.syvonor.liveApp.ui.activity.square.AccountAuthHelper

class LoadBoardDataCallback(
    activity: AppActivity,
    private val builder: LiveAudienceDialog.Builder,
    private val idx: Int,
    private val isRefresh: Boolean,
    private val pageNum: Int,
    private val refreshLayout: SmartRefreshLayout?
) : HttpCallbackProxy<HttpData<LiveRoomOnlineApi.Bean>>(activity) {
    /**
     * On failure a refresh empties the tab's list and adapter. A failed load-more keeps the rows
     * already shown.
     */
    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        builder.loadingByIndex[idx] = false
        if (isRefresh) {
            builder.dataListsByIndex[idx] = mutableListOf()
            builder.adaptersByIndex[idx]?.setData(mutableListOf())
            refreshLayout?.finishRefresh(false)
        } else {
            refreshLayout?.finishLoadMore(false)
        }
    }

    override fun onHttpSuccess(data: HttpData<LiveRoomOnlineApi.Bean>) {
        builder.loadingByIndex[idx] = false
        // A response without data ends the spinner as failed and leaves the list unchanged.
        val bean = data.data ?: run {
            if (isRefresh) refreshLayout?.finishRefresh(false) else refreshLayout?.finishLoadMore(false)
            return
        }
        val list = bean.getList()
        // A refresh starts a new list. A load-more appends to the tab's existing list, so 20 shown
        // plus a 20-item page 2 gives 40.
        val merged = if (isRefresh) mutableListOf() else builder.dataListsByIndex[idx] ?: mutableListOf()
        if (isRefresh) merged.clear()
        merged.addAll(list)
        builder.dataListsByIndex[idx] = merged
        builder.adaptersByIndex[idx]?.setData(merged)
        builder.pageNumsByIndex[idx] = if (isRefresh) 1 else pageNum
        val total = bean.getTotalCount()
        // With a positive total, more pages exist while the merged size is below it: total 45 with
        // 40 shown means more, with 45 shown means no more. Without a total, a page shorter than
        // 20 items, say 13, ends the list.
        val noMore = if (total > 0) merged.size >= total else list.size < 20
        builder.noMoreByIndex[idx] = noMore
        if (isRefresh) {
            refreshLayout?.finishRefresh(true)
            // setNoMoreData also clears a no-more state left over from earlier pages when the
            // refreshed board has more.
            refreshLayout?.setNoMoreData(noMore)
        } else {
            if (noMore) {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout?.finishLoadMore(true)
            }
        }
        // The header only changes when the response carries self info, and otherwise keeps its
        // previous values.
        bean.getMyInfo()?.let { myInfo ->
            val ctx = builder.context
            builder.selfNameView?.text = myInfo.getNickname().ifEmpty { "我" }
            builder.selfLevelView?.text = "Lv${myInfo.getLevel()}"
            AccountAuthHelper.loadImage(builder.selfLevelThumbView, myInfo.getLevelThumb())
            builder.selfScoreView?.text = "${myInfo.getContributeValue()}"
            // A rank of 0 or below shows the not-ranked hint instead of a number.
            builder.selfRankHintView?.text = if (myInfo.getRank() > 0) "${myInfo.getRank()}" else ctx.getString(R.string.live_audience_not_ranked)
            // A blank avatar URL falls back to the launcher icon.
            if (myInfo.getAvatar().isBlank()) {
                Glide.with(ctx).load(R.mipmap.launcher_ic).into(builder.selfAvatarView!!)
            } else {
                Glide.with(ctx).load(myInfo.getAvatar()).placeholder(R.mipmap.launcher_ic).into(builder.selfAvatarView!!)
            }
        }
    }
}
