/*
 * Shows a paged, pull-to-refresh list of social dynamics fetched with type "follow", and lets the
 * user open, delete or like them. Page 1 replaces the list when the view loads data, on a
 * pull-to-refresh, and whenever a UserFollowStateEvent arrives. Load-more requests the page after
 * currentPage and appends it. Row taps open the detail screen, the avatar opens the poster's home
 * page, and the more button opens a delete or report menu. The adapter's onFollowClick callback
 * sends the like toggle. The EventBus subscription is registered in initView and removed in
 * onDestroy.
 */
package com.syvonor.liveApp.ui.fragment.square

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.RecyclerAdapter
import binding.lazyItemView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.social.SocialDynamicDeleteApi
import com.syvonor.liveApp.http.api.social.SocialDynamicLikeApi
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserFollowStateEvent
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.account.PersonalHomeActivity
import com.syvonor.liveApp.ui.activity.square.DynamicDetailActivity
import com.syvonor.liveApp.ui.adapter.SquareFeedAdapter
import com.syvonor.liveApp.ui.dialog.common.MenuDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui2.OnItemClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.action.ToastUtils

/** 广场关注动态列表 */
class SquareFollowFragment : AppFragment<HomeActivity?>(), OnRefreshLoadMoreListener {

    /**
     * Both views are looked up lazily by id and are nullable, so every use goes through ?. and
     * becomes a no-op if the view is absent.
     */
    private val recyclerView: RecyclerView? by lazyItemView(R.id.rv_square_follow)
    private val refreshLayout: SmartRefreshLayout? by lazyItemView(R.id.rl_square_follow_refresh)

    /**
     * Set only in initView. If the recycler view is missing it stays null, and all list updates
     * are then skipped.
     */
    private var adapter: SquareFeedAdapter? = null
    /**
     * The last page merged into the list. A refresh resets it to 1, and only a non-empty load-more
     * page advances it, so an empty page leaves the same next page to be requested again.
     */
    private var currentPage = 1

    override fun getLayoutId(): Int = R.layout.square_follow_fragment

    override fun initView() {
        recyclerView?.let { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext())
            val feedAdapter = SquareFeedAdapter(rv.context)
            adapter = feedAdapter
            feedAdapter.setEmptyLayout(R.layout.empty_data_layout)
            // getOrNull makes a stale position, for example after the list was replaced, end the
            // click instead of throwing.
            feedAdapter.setOnItemClickListener(RecyclerAdapter.OnItemClickListener { _, _, position ->
                val item = adapter?.getData()?.getOrNull(position) ?: return@OnItemClickListener
                startActivity(DynamicDetailActivity.createIntent(requireContext(), item.getId()))
            })
            feedAdapter.setOnChildClickListener(
                R.id.iv_square_avatar,
                RecyclerAdapter.OnChildClickListener { _, _, position ->
                    startActivity(PersonalHomeActivity.createIntent(requireContext(), adapter!!.getData()[position].getUserId()))
                },
            )
            feedAdapter.setOnChildClickListener(R.id.tv_square_more, RecyclerAdapter.OnChildClickListener { _, _, position ->
                val item = adapter?.getData()?.getOrNull(position) ?: return@OnChildClickListener
                showSquareFeedMoreMenu(item, position)
            })
            // Routes the adapter's onFollowClick callback to the like toggle, passing the row's
            // item and its position at click time.
            feedAdapter.onFollowClick = { item, position -> requestDynamicLike(item, position) }
            rv.adapter = feedAdapter
        }
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // EventBus throws if the same subscriber registers twice, so the isRegistered check keeps
        // a repeated initView harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        loadDynamicsPage(page = 1, isRefresh = true)
    }

    override fun onDestroy() {
        // Mirrors the guarded registration, so unregistering is skipped when initView never
        // registered this subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Delivered on the main thread. Any follow change reloads page 1, which drops pages loaded
     * further down; events that arrive while the fragment is detached are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowStateEvent(event: UserFollowStateEvent) {
        if (!isAdded) return
        loadDynamicsPage(page = 1, isRefresh = true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadDynamicsPage(page = 1, isRefresh = true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadDynamicsPage(page = currentPage + 1, isRefresh = false)
    }

    /**
     * Forwards the callback that carries the cache flag to the single-argument handler, discarding
     * that flag.
     */
    override fun onHttpSuccess(result: Any, cache: Boolean) {
        onHttpSuccess(result)
    }

    /**
     * Example: a full page of 20 with 40 loaded and total 45 gives true, while 40 loaded with
     * total 40 gives false. A page of 12 gives false whatever the total. A total of 0 or less with
     * a full page gives true.
     */
    private fun computeHasMore(pageListSize: Int, loadedCount: Int, serverTotal: Int): Boolean {
        if (pageListSize == 0) return false
        if (pageListSize < PAGE_SIZE) return false
        // 服务端未返回总数时按整页判断
        return serverTotal <= 0 || loadedCount < serverTotal
    }

    private fun loadDynamicsPage(page: Int, isRefresh: Boolean) {
        // Without an attached activity no request can be made, so the pending spinner is stopped
        // as failed, so that it does not keep spinning.
        val activity = getAttachActivity() ?: run {
            finishRefreshOrLoadMore(isRefresh, success = false)
            return
        }
        val request = HttpRequestImpl(activity, 1)
        val api = SocialDynamicsApi().apply {
            this.setPage(page)
            setPageSize(PAGE_SIZE)
            this.setType("follow")
        }
        request.setConfig(api)
        // The callbacks may run after the fragment is detached, hence the isAdded checks before
        // any view or adapter work.
        request.request(object : HttpCallbackProxy<HttpData<SocialDynamicsApi.Bean?>>(activity) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (isAdded) {
                    ToastUtils.show(throwable.message ?: "加载失败")
                    if (isRefresh) {
                        // A failed refresh clears the list, so the empty layout shows instead of
                        // old items.
                        adapter?.setData(ArrayList())
                    }
                }
                // Runs even when the fragment is detached, so the refresh or load-more spinner is
                // always stopped.
                finishRefreshOrLoadMore(isRefresh, success = false)
            }

            override fun onHttpSuccess(data: HttpData<SocialDynamicsApi.Bean?>) {
                if (!isAdded) return
                val bean = data.data
                val list = bean?.getList() ?: emptyList()
                val total = bean?.getTotal() ?: 0
                when {
                    // Any page-1 result replaces the data. A load-more result is appended only if
                    // non-empty, and only then does currentPage move to the requested page.
                    isRefresh || page == 1 -> {
                        currentPage = 1
                        adapter?.setData(list.toMutableList())
                    }
                    list.isNotEmpty() -> {
                        adapter?.addData(list.toMutableList())
                        currentPage = page
                    }
                }
                // The count is taken after the merge, so a page of 20 appended to 20 loaded items
                // compares 40 with the server total.
                val loaded = adapter?.getData()?.size ?: 0
                val hasMore = computeHasMore(
                    pageListSize = list.size,
                    loadedCount = loaded,
                    serverTotal = total,
                )
                refreshLayout?.setNoMoreData(!hasMore)
                // A refresh just finishes. A load-more that got an empty page or reached the end
                // finishes with the no-more-data footer; otherwise it finishes normally.
                when {
                    isRefresh -> refreshLayout?.finishRefresh(true)
                    list.isEmpty() -> refreshLayout?.finishLoadMoreWithNoMoreData()
                    !hasMore -> refreshLayout?.finishLoadMoreWithNoMoreData()
                    else -> refreshLayout?.finishLoadMore(true)
                }
            }
        })
    }

    private fun showSquareFeedMoreMenu(item: SocialDynamicsApi.DynamicItem, position: Int) {
        val activity = getAttachActivity() ?: return
        val myId = UserInfoCache.loadUserInfo()?.id ?: 0
        // If user info is missing the id becomes 0, so isSelf is false and the menu offers report
        // rather than delete.
        val isSelf = myId > 0 && myId == item.getUserId()
        val moreRes = if (isSelf) R.string.drama_comment_delete else R.string.live_user_report
        val builder = MenuDialog.Builder(activity)
        builder.setList(getString(moreRes))
        // The menu holds a single entry, so the clicked index is not checked.
        builder.listener = OnItemClickListener { _, _, _ ->
            if (isSelf) {
                requestDynamicDelete(item, position)
            } else {
                ToastUtils.show("举报提交入口即将接入")
            }
        }
        builder.show()
    }

    private fun requestDynamicDelete(item: SocialDynamicsApi.DynamicItem, position: Int) {
        val activity = getAttachActivity() ?: return
        // Ids of zero or less are rejected locally with a toast, and no request is sent.
        if (item.getId() <= 0) {
            ToastUtils.show("无效动态")
            return
        }
        val request = HttpRequestBuilder(activity, 0)
        request.setConfig(SocialDynamicDeleteApi().apply { setId(item.getId()) })
        request.request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
            override fun onHttpSuccess(data: HttpData<Any?>) {
                if (!isAdded) return
                val list = adapter?.getData() ?: return
                // The item is looked up by id in the current list, since the list may have been
                // reloaded after the menu opened.
                val index = list.indexOfFirst { it.getId() == item.getId() }
                if (index >= 0) {
                    list.removeAt(index)
                    adapter?.notifyItemRemoved(index)
                }
                ToastUtils.show("已删除")
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (!isAdded) return
                ToastUtils.show(throwable.message ?: "删除失败")
            }
        })
    }

    private fun requestDynamicLike(item: SocialDynamicsApi.DynamicItem, position: Int) {
        val activity = getAttachActivity() ?: return
        if (item.getId() <= 0) {
            ToastUtils.show("无效动态")
            return
        }
        // Captured before the request, so the cancel flag, the count change and the failure text
        // all follow the state at click time.
        val liked = item.isLikedByUser()
        val request = HttpRequestBuilder(activity, 1)
        request.setConfig(
            SocialDynamicLikeApi().apply {
                setDynamicId(item.getId())
                setCancel(liked)
            },
        )
        request.request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
            override fun onHttpSuccess(data: HttpData<Any?>) {
                if (!isAdded) return
                item.setLike(!liked)
                // Example: a liked item with a count of 0 stays at 0 after coerceAtLeast. An
                // unliked item with a count of 5 becomes 6.
                item.setLikeCount((item.getLikeCount() + if (liked) -1 else 1).coerceAtLeast(0))
                // Refreshes the row at the position captured at click time.
                adapter?.notifyItemChanged(position)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (!isAdded) return
                ToastUtils.show(throwable.message ?: if (liked) "取消点赞失败" else "点赞失败")
            }
        })
    }

    /**
     * Stops whichever spinner the request started, passing success through to the refresh layout.
     */
    private fun finishRefreshOrLoadMore(isRefresh: Boolean, success: Boolean) {
        if (isRefresh) {
            refreshLayout?.finishRefresh(success)
        } else {
            refreshLayout?.finishLoadMore(success)
        }
    }

    companion object {
        /**
         * Lets code holding a fragment reference trigger the private like request for a given item
         * and row.
         */
        fun onLikeClick(fragment: SquareFollowFragment, item: SocialDynamicsApi.DynamicItem, position: Int) = fragment.requestDynamicLike(item, position)

        /**
         * Sent as the page size, and also used by computeHasMore to decide whether a page is full.
         */
        private const val PAGE_SIZE = 20
    }
}
