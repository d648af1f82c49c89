/*
 * Shows a two-column grid of live rooms for one category, paged from LiveRoomsApi through
 * pull-to-refresh and load-more. A refresh or a page-1 result replaces the list, while later pages
 * append cards. After every update a banner is inserted after the fourth card. Tapping a card
 * chains two requests, room enter and then room detail, and opens the player only if neither
 * response reports the user blocked or kicked and a stream URL is found. The only state shared
 * across loads is currentPage, which is written only after a page loads successfully.
 */
package com.syvonor.liveApp.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.message.RoomRole
import app.live.request.BaseRequest
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import binding.lazyItemView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.live.LiveRoomDetailApi
import com.syvonor.liveApp.http.api.live.LiveRoomEnterApi
import com.syvonor.liveApp.http.api.live.LiveRoomsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.live.UserLiveRoomActivity
import com.syvonor.liveApp.ui.adapter.HomeItem
import com.syvonor.liveApp.ui.adapter.LiveListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 首页直播列表，数据来自 [com.syvonor.liveApp.http.api.live.LiveRoomsApi]。
 */
class LiveListFragment : AppFragment<HomeActivity>(), OnRefreshLoadMoreListener {

    companion object {
        /**
         * Argument key read by getCategoryId; if the argument is missing, the category id is 0.
         */
        private const val ARG_CATEGORY_ID = "category_id"
        /**
         * Threshold for a "full page" in computeHasMore; a page with fewer rows ends paging.
         */
        private const val PAGE_SIZE = 20
    }

    /**
     * The views are looked up lazily and are nullable, so every call on them uses ?. and is
     * skipped if the view is absent.
     */
    private val refreshLayout: SmartRefreshLayout? by lazyItemView(R.id.srl_live_list)
    private val recyclerView: RecyclerView? by lazyItemView(R.id.recyclerview)
    private var listAdapter: LiveListAdapter? = null
    /**
     * Last page loaded successfully; onLoadMore asks for currentPage + 1.
     */
    private var currentPage = 1

    override fun getLayoutId(): Int = R.layout.fragment_live_list

    override fun initView() {
        val adapter = LiveListAdapter(requireContext())
        adapter.setEmptyLayoutId(R.layout.empty_data_layout)
        listAdapter = adapter
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // 横幅类型（viewType 1）占满两列
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The banner row spans both columns. With the banner at index 4, cards 0–3 fill two
            // rows, the banner takes a full row, and the cards after it pair up again.
            override fun getSpanSize(position: Int): Int =
                if (adapter.getItemViewType(position) == 1) 2 else 1
        }
        recyclerView?.layoutManager = layoutManager
        // Only card items react to a tap; banner taps fall through to Unit.
        adapter.setOnItemClickListener { _, _, position ->
            when (val item = adapter.data[position]) {
                is HomeItem.CardItem -> openLiveRoomEnterThenDetail(item)
                else -> Unit
            }
        }
        recyclerView?.adapter = adapter

        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        // The first load is treated as a refresh, so a failure clears the list and finishRefresh
        // closes the indicator.
        loadLiveRoomsPage(1, true)
    }

    override fun onRefresh(layout: RefreshLayout) {
        loadLiveRoomsPage(1, true)
    }

    override fun onLoadMore(layout: RefreshLayout) {
        loadLiveRoomsPage(currentPage + 1, false)
    }

    private fun getCategoryId(): Int = arguments?.getInt(ARG_CATEGORY_ID, 0) ?: 0

    /**
     * 不足一页视为没有更多；服务端总数未知（<= 0）时只要满页就继续加载。
     */
    private fun computeHasMore(pageListSize: Int, loadedCardCount: Int, serverTotal: Int): Boolean {
        // Example with PAGE_SIZE 20: a page of 20 rows, 40 cards loaded and a total of 45 gives
        // true; a total of 40 gives false; a total of 0 gives true; a page of 15 rows gives false.
        if (pageListSize == 0) {
            return false
        }
        if (pageListSize < PAGE_SIZE) {
            return false
        }
        return serverTotal <= 0 || loadedCardCount < serverTotal
    }

    /**
     * Examples: 12345 gives "1.2万", 1500 gives "1.5k", 999 gives "999", and 0 or a negative count
     * gives "0".
     */
    private fun formatPopularity(count: Long): String {
        if (count <= 0L) {
            return "0"
        }
        if (count >= 10000L) {
            return String.format("%.1f万", count / 10000.0)
        }
        if (count >= 1000L) {
            return String.format("%.1fk", count / 1000.0)
        }
        return count.toString()
    }

    /**
     * @param requestPage 要请求的页码（1 起）；**仅在成功后**才写入 [currentPage]，避免加载更多失败后误判页码。
     * @param fromRefresh true 表示下拉刷新，用服务端列表整页替换；false 表示加载更多，将卡片**追加**到当前列表末尾（仅 [HomeItem.CardItem]，横幅逻辑清除后按新总卡片数重算）。
     */
    private fun loadLiveRoomsPage(requestPage: Int, fromRefresh: Boolean) {
        val activity = attachActivity
        // With no host activity, no request is sent and the refresh or load-more indicator is
        // closed as failed.
        if (activity == null) {
            finishRefreshOrLoadMore(fromRefresh, false)
            return
        }
        val request: BaseRequest = HttpRequestImpl(activity, 1)
        val api = LiveRoomsApi()
        api.setCategoryId(getCategoryId().toLong())
        api.setPage(requestPage)
        api.resetPageSize()
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<LiveRoomsApi.Bean>>(activity) {

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // The toast and list clearing happen only while the fragment is attached, but the
                // indicator is always closed.
                if (isAdded) {
                    ToastUtils.show(throwable.message ?: "加载失败")
                    if (fromRefresh) {
                        // A failed refresh empties the list so the empty layout shows. A failed
                        // load-more keeps the existing items and currentPage, so the next attempt
                        // asks for the same page.
                        listAdapter?.setData(ArrayList())
                    }
                }
                finishRefreshOrLoadMore(fromRefresh, false)
            }

            override fun onHttpSuccess(data: HttpData<LiveRoomsApi.Bean>) {
                if (!isAdded) {
                    return
                }
                val bean = data.data
                // A null bean or null list is treated as an empty page with a total of 0.
                val raw = bean?.list.orEmpty()
                val total = bean?.total ?: 0
                val cards = raw.map { item ->
                    HomeItem.CardItem(
                        item.getEffectiveId(),
                        item.cover,
                        item.anchorLevelIcon,
                        item.guildName,
                        item.title.ifEmpty { "直播间" },
                        formatPopularity(item.popularity),
                    )
                }
                // A page-1 response replaces the list even when it arrives through load-more, and
                // it resets currentPage to 1.
                if (fromRefresh || requestPage == 1) {
                    currentPage = 1
                    listAdapter?.setData(mergeBannerIfNeeded(ArrayList(cards)))
                } else if (cards.isNotEmpty()) {
                    val existing = listAdapter?.data ?: ArrayList()
                    // The old banner is removed before appending so it can be placed again by the
                    // combined card count. For example, 20 cards plus a banner become 40 cards
                    // with the banner at index 4.
                    val merged = ArrayList(existing.filterNot { it is HomeItem.BannerItem })
                    merged.addAll(cards)
                    listAdapter?.setData(mergeBannerIfNeeded(merged))
                    currentPage = requestPage
                }
                // Cards are counted after the adapter update, so the count includes this page when
                // compared with the server total.
                val cardTotal = (listAdapter?.data ?: emptyList<HomeItem>()).count { it is HomeItem.CardItem }
                val hasMore = computeHasMore(raw.size, cardTotal, total)
                refreshLayout?.setNoMoreData(!hasMore)
                // A refresh always finishes as successful. A load-more finishes normally only if
                // more pages remain and this page had cards; otherwise it is marked as having no
                // more data.
                when {
                    fromRefresh -> refreshLayout?.finishRefresh(true)
                    hasMore && cards.isNotEmpty() -> refreshLayout?.finishLoadMore(true)
                    else -> refreshLayout?.finishLoadMoreWithNoMoreData()
                }
            }
        })
    }

    private fun mergeBannerIfNeeded(cards: List<HomeItem>): MutableList<HomeItem> {
        // Non-card items are dropped first, so repeated calls never stack banners. The banner goes
        // in only when there are at least 4 cards; with exactly 4 it lands at the end.
        val only = cards.filterIsInstance<HomeItem.CardItem>()
        val out = ArrayList<HomeItem>(only)
        if (out.size >= 4) {
            out.add(4, HomeItem.BannerItem())
        }
        return out
    }

    private fun openLiveRoomEnterThenDetail(card: HomeItem.CardItem) {
        // A room id of 0 or less is rejected before any request is made.
        if (card.roomId <= 0) {
            ToastUtils.show(R.string.live_room_id_invalid)
            return
        }
        val act = attachActivity ?: return
        // The loading dialog needs an AppActivity; on any other host the tap does nothing.
        if (act !is AppActivity) {
            return
        }
        act.showLoadingDialog()
        val request = HttpRequestBuilder(act, 1)
        val api = LiveRoomEnterApi()
        api.setRoomId(card.roomId)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<LiveRoomEnterApi.Bean>>(act) {

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // The dialog is hidden before the isAdded check so it is dismissed even if the
                // fragment has detached.
                act.hideLoadingDialog()
                if (!isAdded) {
                    return
                }
                val msg = throwable.message ?: getString(R.string.live_room_enter_fail)
                ToastUtils.show(msg)
            }

            override fun onHttpSuccess(data: HttpData<LiveRoomEnterApi.Bean>) {
                if (!isAdded) {
                    act.hideLoadingDialog()
                    return
                }
                val bean = data.data
                // Blocked is checked before kicked. Either one stops the flow before the detail
                // request; otherwise the dialog stays up until the detail request finishes.
                if (bean?.isBlockedInRoom() == true) {
                    act.hideLoadingDialog()
                    ToastUtils.show(R.string.live_room_blocked_enter_forbidden)
                    return
                }
                if (bean?.isKickedFromRoom() == true) {
                    act.hideLoadingDialog()
                    ToastUtils.show(R.string.live_room_kicked_enter_forbidden)
                    return
                }
                requestRoomDetailThenOpenPlayer(act, card, bean)
            }
        })
    }

    private fun requestRoomDetailThenOpenPlayer(
        act: AppActivity,
        card: HomeItem.CardItem,
        enter: LiveRoomEnterApi.Bean?,
    ) {
        val request: BaseRequest = HttpRequestImpl(act, 1)
        val api = LiveRoomDetailApi()
        api.setRoomId(card.roomId)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<LiveRoomDetailApi.Bean>>(act) {

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                act.hideLoadingDialog()
                if (!isAdded) {
                    return
                }
                val msg = throwable.message ?: getString(R.string.live_room_detail_fail)
                ToastUtils.show(msg)
            }

            override fun onHttpSuccess(data: HttpData<LiveRoomDetailApi.Bean>) {
                // This is where the dialog closes when the whole enter-then-detail chain succeeds.
                act.hideLoadingDialog()
                if (!isAdded) {
                    return
                }
                val d = data.data
                // Blocked or kicked from either response stops the flow. The enter checks run
                // again here because enter may be null and those calls are null-safe.
                if (enter?.isBlockedInRoom() == true || d?.isBlocked() == true) {
                    ToastUtils.show(R.string.live_room_blocked_enter_forbidden)
                    return
                }
                if (enter?.isKickedFromRoom() == true || d?.isKicked() == true) {
                    ToastUtils.show(R.string.live_room_kicked_enter_forbidden)
                    return
                }
                // Display fallbacks: a null or empty name uses the card title, an anchor id of 0
                // or less becomes "0", and a null cover uses the card cover.
                val name = d?.getDisplayName()?.ifEmpty { null } ?: card.title
                val wsId = d?.getAnchorId()?.takeIf { it > 0L }?.toString() ?: "0"
                val cover = d?.getCoverUrl() ?: card.coverUrl
                // The user opens the room as ADMIN if either response marks them as manager or
                // admin, and as muted if either response marks them muted.
                val adminLike = enter?.isManager() == true || d?.isAdmin() == true
                val muted = enter?.isMutedInRoom() == true || d?.isMuted() == true
                val pullUrlFromDetail = d?.getPullUrl()?.takeIf { it.isNotEmpty() }
                val pullUrlFromEnter = enter?.getRoomInfo()?.getPullUrl()?.takeIf { it.isNotEmpty() }
                val pullUrlFlvBackup = d?.getPlayUrl()?.takeIf { it.isNotEmpty() }
                    ?: enter?.getRoomInfo()?.getPlayUrl()?.takeIf { it.isNotEmpty() }
                // URL priority: the detail pull URL, then the enter room-info pull URL, then the
                // detail play URL, then the enter play URL; empty strings are skipped at each
                // step.
                val playUrl = pullUrlFromDetail ?: pullUrlFromEnter ?: pullUrlFlvBackup
                // With no usable URL the player is not opened, and the detail-failure message is
                // shown.
                if (playUrl.isNullOrEmpty()) {
                    ToastUtils.show(R.string.live_room_detail_fail)
                    return
                }
                UserLiveRoomActivity.start(
                    requireContext(),
                    card.roomId,
                    name,
                    wsId,
                    cover,
                    if (adminLike) RoomRole.ADMIN else RoomRole.NORMAL,
                    pullUrl = playUrl,
                    isMuted = muted,
                )
            }
        })
    }

    /**
     * Closes whichever indicator matches the request type, passing the success flag through.
     */
    private fun finishRefreshOrLoadMore(fromRefresh: Boolean, success: Boolean) {
        if (fromRefresh) {
            refreshLayout?.finishRefresh(success)
        } else {
            refreshLayout?.finishLoadMore(success)
        }
    }

}
