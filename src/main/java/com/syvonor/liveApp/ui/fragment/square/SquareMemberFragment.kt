/*
 * Shows a paged feed of dynamics requested with type "member", with pull-to-refresh, load-more,
 * item and avatar taps and like toggling. initData asks for page 1, and responses fill the adapter
 * and close the refresh or load-more state of the SmartRefreshLayout set up in initView. The
 * fields page and total are shared by the list request and the load-more callback: page moves
 * forward only after a successful load, and total decides when the layout is told there is no more
 * data. Follow-state changes from elsewhere arrive over EventBus, which is registered in initView
 * and unregistered in onDestroy, and are handed to the adapter.
 */
package com.syvonor.liveApp.ui.fragment.square

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.RecyclerAdapter
import binding.lazyItemView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.social.SocialDynamicLikeApi
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserFollowStateEvent
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.account.PersonalHomeActivity
import com.syvonor.liveApp.ui.activity.square.DynamicDetailActivity
import com.syvonor.liveApp.ui.adapter.SquareFeedAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

/**
 * app:desc 发现 Square 列表展示 - 会员空间
 */
class SquareMemberFragment : AppFragment<HomeActivity>(), OnRefreshLoadMoreListener {
    private val refreshLayout: SmartRefreshLayout? by lazyItemView(R.id.rl_square_member_refresh)
    private val recyclerView: RecyclerView? by lazyItemView(R.id.rv_square_member)


    private var adapter: SquareFeedAdapter? = null
    /**
     * Last page loaded successfully; load-more asks for page + 1, so a failed load leaves it
     * unchanged and the next attempt retries the same page.
     */
    private var page = 1
    private val pageSize = 20
    /**
     * Server-reported item count from the latest list response, 0 when the response has no body;
     * compared with the adapter size to stop paging.
     */
    private var total = 0

    override fun getLayoutId(): Int {
        return R.layout.square_member_fragment
    }

    override fun initData() {
        requestMemberPosts(1, true)
    }

    override fun initView() {
        val redView = recyclerView
        if (redView != null) {
            redView.layoutManager = LinearLayoutManager(requireContext())
            val adapter = SquareFeedAdapter(redView.context)
            this.adapter = adapter
            adapter.setEmptyLayout(R.layout.empty_data_layout)
            // getOrNull makes a tap on an index outside the current data do nothing instead of
            // throwing.
            this.adapter?.setOnItemClickListener(RecyclerAdapter.OnItemClickListener { recyclerView1, view, i ->
                adapter.data.getOrNull(i)?.let { dynamicItem ->
                    startActivity(DynamicDetailActivity.createIntent(requireContext(), dynamicItem.getId()))
                }
            })
            this.adapter?.setOnChildClickListener(R.id.iv_square_avatar, RecyclerAdapter.OnChildClickListener { recyclerView2, view, i -> //会员详情
                val detailData = adapter.data.getOrNull(i)!!
                startActivity(PersonalHomeActivity.createIntent(requireContext(), detailData.getUserId()))
            })
            // The adapter's onFollowClick callback is wired to the like toggle, passing the tapped
            // item and its adapter position.
            this.adapter?.onFollowClick = { item, position -> requestMemberPostLike(item, position) }


            redView.adapter = adapter
        }
        val smartRefreshLayout = refreshLayout
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshLoadMoreListener(this)
        }
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps a repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowStateEvent(event: UserFollowStateEvent) {
        // Events can arrive while the fragment is detached; they are then dropped rather than
        // updating the adapter.
        if (!isAdded) {
            return
        }
        adapter?.updateFollowState(event.userId, event.isFollowed)
    }

    private fun requestMemberPostLike(item: SocialDynamicsApi.DynamicItem, position: Int) {
        val activity = attachActivity ?: return
        // A non-positive id never reaches the server; the user only sees a toast.
        if (item.getId() <= 0) {
            ToastUtils.show("无效动态")
            return
        }
        // An already liked item is unliked by this request
        val cancelLike = item.isLikedByUser()
        HttpRequestBuilder(activity)
            .setConfig(SocialDynamicLikeApi().apply {
                setDynamicId(item.getId())
                setCancel(cancelLike)
            })
            .request(object : HttpCallbackProxy<HttpData<Any>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (this@SquareMemberFragment.isAdded) {
                        // The server or network message is shown when present, otherwise a
                        // fallback chosen by whether this was an unlike or a like.
                        val message = throwable.message ?: if (cancelLike) "取消点赞失败" else "点赞失败"
                        ToastUtils.show(message)
                    }
                }

                override fun onHttpSuccess(data: HttpData<Any>) {
                    if (this@SquareMemberFragment.isAdded) {
                        // Local state is updated only after the server accepts, by flipping the
                        // like flag and moving the count by one; for example an unlike at count 0
                        // gives -1, which is clamped to 0.
                        item.setLike(!cancelLike)
                        val delta = if (cancelLike) -1 else 1
                        val likeCount = item.getLikeCount() + delta
                        item.setLikeCount(if (likeCount < 0) 0 else likeCount)
                        // Uses the position captured at tap time, so only that row is redrawn.
                        adapter?.notifyItemChanged(position)
                    }
                }
            })
    }

    /**
     * One request path serves both refresh and load-more; isRefresh chooses whether results
     * replace or extend the list and which layout state is finished.
     */
    private fun requestMemberPosts(targetPage: Int, isRefresh: Boolean) {
        HttpRequestImpl(this)
            .setConfig(SocialDynamicsApi().apply {
                setPage(targetPage)
                setPageSize(this@SquareMemberFragment.pageSize)
                setType("member")
            })
            .request(object : HttpCallbackProxy<HttpData<SocialDynamicsApi.Bean?>>(this@SquareMemberFragment) {
                override fun onHttpSuccess(data: HttpData<SocialDynamicsApi.Bean?>) {
                    val fetched = data.data?.getList()
                    val items = fetched ?: emptyList()
                    total = data.data?.getTotal() ?: 0
                    // A refresh always resets page to 1, replaces the list and re-enables loading
                    // more, even when the new list is empty.
                    if (isRefresh) {
                        page = 1
                        adapter?.setData(items.toMutableList())
                        refreshLayout?.finishRefresh(true)
                        refreshLayout?.setNoMoreData(false)
                    } else {
                        // page is set to targetPage here, so it only advances on success.
                        page = targetPage
                        if (items.isNotEmpty()) {
                            adapter?.addData(items.toMutableList())
                        }
                        refreshLayout?.finishLoadMore(true)
                    }
                    // Paging stops on an empty page or once loaded items reach total; with total
                    // 45 and pageSize 20, pages give 20, 40, then 45, and the third load ends
                    // paging.
                    if (items.isEmpty() || (adapter?.data?.size ?: 0) >= total) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    }
                }

                override fun onHttpFail(t: Throwable) {
                    super.onHttpFail(t)
                    if (isRefresh) {
                        // A failed refresh keeps any items already shown; only an adapter with no
                        // items is handed a fresh empty list.
                        if ((adapter?.data?.size ?: 0) == 0) {
                            adapter?.data = ArrayList()
                        }
                        refreshLayout?.finishRefresh(false)
                    } else {
                        refreshLayout?.finishLoadMore(false)
                    }
                }
            })
    }

    /**
     * Requests the page after the last one that loaded successfully.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestMemberPosts(page + 1, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestMemberPosts(1, true)
    }

    companion object {
        /**
         * Lets other code start the same like toggle on a given fragment, item and adapter
         * position.
         */
        @JvmStatic
        fun onLikeClick(fragment: SquareMemberFragment, item: SocialDynamicsApi.DynamicItem, position: Int) =
            fragment.requestMemberPostLike(item, position)
    }
}
