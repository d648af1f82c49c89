/*
 * Searches users by keyword and shows the results in a paged pull-to-refresh list, where a row can
 * open a profile, follow the user or enter that user's live room. performSearch stores the trimmed
 * keyword in lastKeyword and resets page, and requestSearch reads those fields when it builds the
 * query; refresh and load more reuse them. Each search request takes a number from searchSeq, so
 * only the newest response changes the list, while older ones only close their own dialog or
 * indicator. Entering a room chains two requests: an enter check that can refuse blocked or kicked
 * users, then a detail fetch that picks the name, avatar and stream address before starting the
 * room screen.
 */
package com.syvonor.liveApp.ui.activity.drama

import app.ui.dispatch.DispatchCallback
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.UserFollowApi
import com.syvonor.liveApp.http.api.UserSearchApi
import com.syvonor.liveApp.http.api.live.LiveRoomDetailApi
import com.syvonor.liveApp.http.api.live.LiveRoomEnterApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.account.PersonalHomeActivity
import com.syvonor.liveApp.ui.activity.live.UserLiveRoomActivity
import com.syvonor.liveApp.ui.adapter.UserSearchAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.live.message.RoomRole
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import binding.lazyActivityView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 查找用户。
 */
class SearchActivity : AppActivity(), OnRefreshLoadMoreListener {

    companion object {
        /** A tap on a row of the list (DispatchCallback kind 11). */
        @JvmStatic
        fun handleItemClick(activity: SearchActivity, recyclerView: RecyclerView, itemView: View, position: Int) = with(activity) {
            val userId = adapter.items[position].getUserId()
            // Ids outside 1..Int.MAX_VALUE are ignored without feedback, because createIntent
            // takes an Int and toInt would wrap a larger Long into a wrong id.
            if (userId > 0L && userId <= Int.MAX_VALUE) {
                startActivity(
                    PersonalHomeActivity.createIntent(this, userId.toInt()),
                )
            }
        }

        /**
         * Lets code outside the class reach the private showKeyboard, always aimed at the search
         * field.
         */
        fun showKeyboard(activity: SearchActivity) = activity.showKeyboard(activity.etSearch)
    }

    private val etSearch: EditText by lazyActivityView(this, R.id.etSearch)
    private val btnSearch: TextView by lazyActivityView(this, R.id.btnSearch)
    private val rvSearchResult: RecyclerView by lazyActivityView(this, R.id.rvSearchResult)
    private val srlUserSearch: SmartRefreshLayout by lazyActivityView(this, R.id.srl_user_search)

    /**
     * Created on first use; performSearch sets its keyword on every submitted search, including an
     * empty one.
     */
    private val adapter: UserSearchAdapter by lazy {
        UserSearchAdapter(this).apply {
            keyword = ""
        }
    }

    /**
     * One-based page number. It is advanced before a load more and moved back when that page comes
     * back empty or fails.
     */
    private var page = 1
    private val pageSize = 20
    /**
     * Server-reported total from the latest applied response. A value of 0 turns off the
     * total-based end check, which leaves only the short-page check.
     */
    private var totalCount = 0
    /**
     * Keyword of the last submitted search. Refresh and load more reuse it instead of the field's
     * current text, so typing without submitting does not change what is paged.
     */
    private var lastKeyword = ""
    /**
     * Incremented once per search request. A response whose captured number differs from this
     * field is stale.
     */
    private var searchSeq = 0

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun initView() {
        rvSearchResult.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        adapter.searchClickListener = { item ->
            openLiveRoomFromSearch(item)
        }
        adapter.followClickListener = { item ->
            followUser(item)
        }
        adapter.setOnItemClickListener(DispatchCallback(this, 11))
        rvSearchResult.adapter = adapter

        srlUserSearch.setOnRefreshLoadMoreListener(this)
        // Load more stays off until a first page shows that more rows may exist.
        srlUserSearch.setEnableLoadMore(false)

        btnSearch.setOnClickListener { performSearch() }
        etSearch.setOnEditorActionListener { v, actionId, event -> onSearchEditorAction(v, actionId, event) }
        // Deferred with post so that focus and the soft keyboard are requested after the view is
        // attached.
        etSearch.post { showKeyboard(etSearch) }
    }

    fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts the keyboard's search action, or a hardware Enter only on key down, so one press
        // starts one search. Returning true consumes the event.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        ) {
            performSearch()
            true
        } else {
            false
        }
    }

    override fun initData() {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // With no submitted keyword there is nothing to reload, so the indicator is closed as
        // successful and no request is sent.
        if (lastKeyword.isEmpty()) {
            (refreshLayout as SmartRefreshLayout).finishRefresh(true)
            return
        }
        // Must be set before requestSearch, which reads page when it builds the query.
        page = 1
        requestSearch(replaceList = true, useProgressDialog = false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (lastKeyword.isEmpty()) {
            (refreshLayout as SmartRefreshLayout).finishLoadMore(true)
            return
        }
        // Advanced before the request is sent. For example, page 2 becomes 3, and a failed or
        // empty reply moves it back to 2, so the next pull asks for page 3 again.
        page++
        requestSearch(replaceList = false, useProgressDialog = false)
    }

    private fun performSearch() {
        // Trimmed, so a keyword made only of spaces counts as empty.
        val keyword = etSearch.text.toString().trim()
        hideKeyboard()
        adapter.keyword = keyword
        lastKeyword = keyword
        // An empty keyword clears the list and turns off load more without sending a request.
        if (keyword.isEmpty()) {
            page = 1
            totalCount = 0
            adapter.setData(ArrayList())
            srlUserSearch.setEnableLoadMore(false)
            return
        }
        page = 1
        // A new search shows a dialog instead of the refresh header, so its response closes the
        // dialog rather than calling finishRefresh.
        showLoadingDialog(getString(R.string.common_loading))
        requestSearch(replaceList = true, useProgressDialog = true)
    }

    private fun requestSearch(replaceList: Boolean, useProgressDialog: Boolean) {
        // Reads lastKeyword and page at call time, so callers must set page first: 1 for a new
        // list, or the already advanced page for load more. Only the latest request applies its
        // result.
        val seq = ++searchSeq
        HttpRequestImpl(this, 1)
            .setConfig(
                UserSearchApi().apply {
                    this.setKeyword(lastKeyword)
                    this.setPage(this@SearchActivity.page)
                    this.setPageSize(this@SearchActivity.pageSize)
                },
            )
            .request(object : HttpCallbackProxy<HttpData<UserSearchApi.Bean>>(this) {
                override fun onHttpSuccess(result: HttpData<UserSearchApi.Bean>) {
                    // A newer request was started after this one. Its result is dropped, but
                    // whichever loading UI this request opened is still closed.
                    if (seq != searchSeq) {
                        if (useProgressDialog) {
                            hideLoadingDialog()
                        } else if (replaceList) {
                            srlUserSearch.finishRefresh()
                        } else {
                            srlUserSearch.finishLoadMore()
                        }
                        return
                    }
                    if (useProgressDialog) {
                        hideLoadingDialog()
                    }
                    val bean = result.getData()
                    val list = bean?.getList()
                    // A missing body counts as total 0, which disables the total-based end check.
                    totalCount = bean?.getTotal() ?: 0
                    if (replaceList) {
                        adapter.setData(list)
                        if (!useProgressDialog) {
                            srlUserSearch.finishRefresh(true)
                        }
                        // Example with pageSize 20: 20 rows and a total of 45 leave more pages, so
                        // load more is enabled. 20 rows and a total of 20 reach the total, and 7
                        // rows are a short page, so both of those end the list.
                        val noMore = (list?.size ?: 0) < pageSize ||
                            (totalCount > 0 && adapter.items.size >= totalCount)
                        // An empty first page also keeps load more off, even when the end check
                        // passes.
                        srlUserSearch.setEnableLoadMore(!noMore && !list.isNullOrEmpty())
                        if (noMore) {
                            srlUserSearch.setNoMoreData(true)
                        } else {
                            srlUserSearch.setNoMoreData(false)
                        }
                    } else {
                        // An empty follow-up page moves the page number back and marks the list as
                        // finished.
                        if (list.isNullOrEmpty()) {
                            if (page > 1) {
                                page--
                            }
                            srlUserSearch.finishLoadMoreWithNoMoreData()
                        } else {
                            adapter.addData(list)
                            // Same end test as the first page, but it counts the rows after
                            // appending. For example, 40 shown out of a total of 45 with a full
                            // page continues.
                            val noMore = list.size < pageSize ||
                                (totalCount > 0 && adapter.items.size >= totalCount)
                            if (noMore) {
                                srlUserSearch.finishLoadMoreWithNoMoreData()
                            } else {
                                srlUserSearch.finishLoadMore(true)
                            }
                        }
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    // The superclass handler runs first, even for stale responses.
                    super.onHttpFail(e)
                    if (seq != searchSeq) {
                        if (useProgressDialog) {
                            hideLoadingDialog()
                        } else if (replaceList) {
                            srlUserSearch.finishRefresh(false)
                        } else {
                            srlUserSearch.finishLoadMore(false)
                        }
                        return
                    }
                    if (useProgressDialog) {
                        hideLoadingDialog()
                    }
                    // Falls back to a fixed message when the exception carries none.
                    ToastUtils.showToast(e.message ?: "加载失败")
                    // Only pull-triggered reloads have a refresh header to close. The dialog case
                    // was already handled above.
                    if (replaceList && !useProgressDialog) {
                        srlUserSearch.finishRefresh(false)
                    }
                    // A failed load more moves the page back, for example from 3 to 2, so a retry
                    // asks for page 3 again.
                    if (!replaceList) {
                        if (page > 1) {
                            page--
                        }
                        srlUserSearch.finishLoadMore(false)
                    }
                }
            })
    }

    /**
     * Public entry point that follows the same path as the adapter's search click listener.
     */
    fun onResultItemClick(item: UserSearchApi.Item) = openLiveRoomFromSearch(item)

    /**
     * Public entry point that follows the same path as the adapter's follow click listener.
     */
    fun onResultItemAction(item: UserSearchApi.Item) = followUser(item)

    private fun followUser(item: UserSearchApi.Item) {
        // Ids outside the Int range are refused, because target_id is an Int.
        if (item.getUserId() <= 0 || item.getUserId() > Int.MAX_VALUE) {
            ToastUtils.showToast("用户 ID 无效")
            return
        }
        val self = UserInfoCache.loadUserInfo()
        // Following yourself is skipped silently. If no cached user exists, the request is still
        // sent.
        if (self != null && self.id > 0 && item.getUserId() == self.id.toLong()) {
            return
        }
        HttpRequestBuilder(this, 1)
            .setConfig(
                UserFollowApi().apply {
                    target_id = item.getUserId().toInt()
                },
            )
            .request(object : HttpCallbackProxy<HttpData<Any?>>(this) {
                // Only the success case is handled here, with a confirmation toast.
                override fun onHttpSuccess(result: HttpData<Any?>) {
                    ToastUtils.showToast("关注成功")
                }
            })
    }

    private fun openLiveRoomFromSearch(item: UserSearchApi.Item) {
        val roomId = item.getRoomId()
        // A non-positive room id is refused before any request is sent.
        if (roomId <= 0L) {
            ToastUtils.showToast(R.string.live_room_id_invalid)
            return
        }
        // The dialog stays up across both chained requests. Every exit path, here or in
        // requestRoomDetailThenOpen, hides it.
        showLoadingDialog()
        HttpRequestBuilder(this, 1)
            .setConfig(
                LiveRoomEnterApi().apply {
                    setRoomId(roomId)
                },
            )
            .request(object : HttpCallbackProxy<HttpData<LiveRoomEnterApi.Bean>>(this) {
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    hideLoadingDialog()
                    ToastUtils.showToast(e.message ?: getString(R.string.live_room_enter_fail))
                }

                override fun onHttpSuccess(result: HttpData<LiveRoomEnterApi.Bean>) {
                    val enter = result.getData()
                    // First gate: the enter result alone can refuse a blocked or kicked user
                    // before the detail is fetched.
                    if (enter != null && enter.isBlockedInRoom()) {
                        hideLoadingDialog()
                        ToastUtils.showToast(R.string.live_room_blocked_enter_forbidden)
                        return
                    }
                    if (enter != null && enter.isKickedFromRoom()) {
                        hideLoadingDialog()
                        ToastUtils.showToast(R.string.live_room_kicked_enter_forbidden)
                        return
                    }
                    // enter may be null here. The next step treats a null as "no flags" and "no
                    // room info".
                    requestRoomDetailThenOpen(roomId, item, enter)
                }
            })
    }

    /**
     * Fetches room detail, checks blocked and kicked again using both the enter result and the
     * detail, and builds the room screen's arguments. It prefers detail values and falls back to
     * the search row. The loading dialog opened by openLiveRoomFromSearch is closed on both
     * outcomes.
     */
    private fun requestRoomDetailThenOpen(roomId: Long, item: UserSearchApi.Item, enter: LiveRoomEnterApi.Bean?) {
        HttpRequestImpl(this, 1)
            .setConfig(
                LiveRoomDetailApi().apply {
                    setRoomId(roomId)
                },
            )
            .request(object : HttpCallbackProxy<HttpData<LiveRoomDetailApi.Bean>>(this) {
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    hideLoadingDialog()
                    ToastUtils.showToast(e.message ?: getString(R.string.live_room_detail_fail))
                }

                override fun onHttpSuccess(result: HttpData<LiveRoomDetailApi.Bean>) {
                    hideLoadingDialog()
                    val detail = result.getData()
                    // A user is refused if either source reports them blocked, so the detail can
                    // refuse even when the enter check passed.
                    if (enter?.isBlockedInRoom() == true || detail?.isBlocked() == true) {
                        ToastUtils.showToast(R.string.live_room_blocked_enter_forbidden)
                        return
                    }
                    if (enter?.isKickedFromRoom() == true || detail?.isKicked() == true) {
                        ToastUtils.showToast(R.string.live_room_kicked_enter_forbidden)
                        return
                    }
                    // An empty display name falls back to the row's nickname. A non-positive
                    // anchor id falls back to the row's user id.
                    val anchorName = detail?.getDisplayName()?.takeIf { it.isNotEmpty() } ?: item.getNickname()
                    val anchorId = detail?.getAnchorId()?.takeIf { it > 0L }?.toString() ?: item.getUserId().toString()
                    // Only a null cover falls back to the row's avatar. An empty cover string is
                    // kept as it is.
                    val avatar = detail?.getCoverUrl() ?: item.getAvatar()
                    // 依次回退：详情、进房结果中的拉流地址，再到备用播放地址
                    val streamUrl = detail?.getPullUrl()?.takeIf { it.isNotEmpty() }
                        ?: enter?.getRoomInfo()?.getPullUrl()?.takeIf { it.isNotEmpty() }
                        ?: detail?.getPlayUrl()?.takeIf { it.isNotEmpty() }
                        ?: enter?.getRoomInfo()?.getPlayUrl()?.takeIf { it.isNotEmpty() }
                        ?: ""
                    // Without any stream address, the room screen is not opened and the detail
                    // failure message is shown.
                    if (streamUrl.isEmpty()) {
                        ToastUtils.showToast(R.string.live_room_detail_fail)
                        return
                    }
                    // Admin and muted are each true if either the enter result or the detail
                    // reports them.
                    val isAdmin = enter?.isManager() == true || detail?.isAdmin() == true
                    val isMuted = enter?.isMutedInRoom() == true || detail?.isMuted() == true
                    val role = if (isAdmin) RoomRole.ADMIN else RoomRole.NORMAL
                    UserLiveRoomActivity.start(
                        this@SearchActivity,
                        roomId,
                        anchorName,
                        anchorId,
                        avatar,
                        role,
                        pullUrl = streamUrl,
                        isMuted = isMuted,
                    )
                }
            })
    }

    private fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline to
        // show it.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the search field's window token, so it works whichever view currently has focus.
        imm.hideSoftInputFromWindow(etSearch.windowToken, 0)
    }

}
