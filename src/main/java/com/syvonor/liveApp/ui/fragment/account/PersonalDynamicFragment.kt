/*
 * Shows one user's dynamics in a paged, pull-to-refresh list and lets the viewer open a dynamic,
 * open its author's home page, delete it or toggle its like. initView reads the user id from the
 * arguments and wires the adapter and the refresh listener. initData, onRefresh and onLoadMore all
 * go through loadDynamicsPage, which replaces or appends adapter data and sets the footer state
 * from computeHasMore. currentPage is the shared paging state. Delete and like requests change
 * adapter rows in place only after the server reports success, and their success callbacks return
 * early once the fragment is no longer added.
 */
package com.syvonor.liveApp.ui.fragment.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.live.request.BaseRequest
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import com.hjq.custom.widget.layout.WrapRecyclerView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.UserProfileDynamicsApi
import com.syvonor.liveApp.http.api.social.SocialDynamicDeleteApi
import com.syvonor.liveApp.http.api.social.SocialDynamicLikeApi
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.account.PersonalHomeActivity
import com.syvonor.liveApp.ui.activity.square.DynamicDetailActivity
import com.syvonor.liveApp.ui.adapter.SquareFeedAdapter
import com.syvonor.liveApp.ui.dialog.common.MenuDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import base.BaseDialog
import base.RecyclerAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.math.max

/**
 * 个人主页 · 动态列表（与 [UserProfileDynamicsApi] 分页对齐）。
 */
class PersonalDynamicFragment : AppFragment<AppActivity>() , OnRefreshLoadMoreListener, RecyclerAdapter
.OnItemClickListener, RecyclerAdapter.OnChildClickListener{


    private val recyclerView by lazy {
        findViewById<WrapRecyclerView>(R.id.rv_personal_dynamic_list)
    }

    private val refreshLayout: SmartRefreshLayout? by lazy {
        findViewById(R.id.rl_personal_dynamic_refresh)
    }
    // Null until initView finds the recycler view; every later use goes through a safe call, so
    // clicks or responses before that do nothing to the list.
    private var adapter: SquareFeedAdapter? = null
    // Stays 0 when the argument is missing; loadDynamicsPage treats any value <= 0 as no user and
    // sends no request.
    private var targetUserId: Int = 0
    // Last page shown in the list: reset to 1 by a refresh and advanced only by a non-empty
    // append, so a failed or empty load-more asks for the same next page again.
    private var currentPage: Int = 1

    override fun getLayoutId(): Int = R.layout.fragment_personal_dynamic

    override fun initView() {
        targetUserId = arguments?.getInt(ARG_USER_ID, 0) ?: 0
        recyclerView?.run {
            this@PersonalDynamicFragment.adapter = SquareFeedAdapter(context).apply {
                setEmptyLayout(R.layout.empty_data_layout)
            }.also {
                it.setOnItemClickListener(this@PersonalDynamicFragment)
                it.addOnChildClickListener(R.id.iv_square_avatar, this@PersonalDynamicFragment)
                it.addOnChildClickListener(R.id.tv_square_more, this@PersonalDynamicFragment)
                // The adapter's onFollowClick callback is routed to requestDynamicLike with the
                // row's item and position.
                it.onFollowClick = { item, position -> requestDynamicLike(item, position) }
            }
            // Inside run, the bare name resolves to the RecyclerView's own adapter property, so
            // this attaches the fragment's adapter to the list.
            adapter = this@PersonalDynamicFragment.adapter
        }
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        loadDynamicsPage(1, true)
    }

    override fun onRefresh(layout: RefreshLayout) {
        loadDynamicsPage(1, true)
    }

    override fun onLoadMore(layout: RefreshLayout) {
        // With pages 1 and 2 already shown, currentPage is 2 and this requests page 3.
        loadDynamicsPage(currentPage + 1, false)
    }

    // Results served from cache go to the same single-argument handler as fresh ones.
    override fun onHttpSuccess(result: Any?, byCache: Boolean) {
        onHttpSuccess(result)
    }

    private fun loadDynamicsPage(requestPage: Int, fromRefresh: Boolean) {
        val activity = getAttachActivity()
        // With no attached activity no request can be built, so the indicator is finished as
        // failed to stop its spinner.
        if (activity == null) {
            finishRefreshOrLoadMore(fromRefresh, false)
            return
        }
        // Without a valid user the list is cleared on refresh, the indicator finishes successfully
        // and further load-more is disabled.
        if (targetUserId <= 0) {
            if (fromRefresh) {
                adapter?.setData(mutableListOf())
            }
            finishRefreshOrLoadMore(fromRefresh, true)
            refreshLayout?.setNoMoreData(true)
            return
        }
        val request: BaseRequest = HttpRequestImpl(activity, 1)
        request.setConfig(UserProfileDynamicsApi(targetUserId).apply {
            page = requestPage
            resetPageSize()
        })
        request.request(object : HttpCallbackProxy<HttpData<UserProfileDynamicsApi.Bean>>(activity) {
            override fun onHttpSuccess(result: HttpData<UserProfileDynamicsApi.Bean>) {
                // Responses that arrive after the fragment is detached are dropped without
                // touching views.
                if (!isAdded) return
                val bean = result.data
                val pageList = bean?.list ?: emptyList()
                val serverTotal = bean?.total ?: 0

                // Page 1 always replaces the whole list, whichever gesture asked for it.
                if (fromRefresh || requestPage == 1) {
                    currentPage = 1
                    adapter?.setData(pageList.toMutableList())
                } else if (pageList.isNotEmpty()) {
                    adapter?.addData(pageList.toMutableList())
                    currentPage = requestPage
                }

                val loadedTotal = adapter?.getData()?.size ?: 0
                // loadedTotal counts every row now in the adapter, including earlier pages, and is
                // compared with the server total.
                val hasNextPage = computeHasMore(pageList.size, loadedTotal, serverTotal, PAGE_SIZE)

                // 按是否还有下一页更新底部加载状态
                refreshLayout?.setNoMoreData(!hasNextPage)

                if (fromRefresh) {
                    refreshLayout?.finishRefresh(true)
                } else {
                    when {
                        // An empty page and a last page both end load-more in the no-more-data
                        // state, while only a full page with more remaining leaves load-more
                        // enabled.
                        pageList.isEmpty() -> refreshLayout?.finishLoadMoreWithNoMoreData()
                        !hasNextPage -> refreshLayout?.finishLoadMoreWithNoMoreData()
                        else -> refreshLayout?.finishLoadMore(true)
                    }
                }
            }

            override fun onHttpFail(e: Throwable) {
                super.onHttpFail(e)
                if (isAdded) {
                    ToastUtils.show(e.message ?: "加载失败")
                    // A failed refresh clears the list so that stale rows are not kept; a failed
                    // load-more keeps what is shown.
                    if (fromRefresh) adapter?.setData(mutableListOf())
                }
                // Runs even when the fragment is detached, so the indicator is always stopped.
                finishRefreshOrLoadMore(fromRefresh, false)
            }
        })
    }

    /**
     * 判断是否还有下一页数据
     */
    private fun computeHasMore(
        pageListSize: Int,
        loadedTotal: Int,
        serverTotal: Int,
        pageSize: Int,
    ): Boolean {
        // With PAGE_SIZE 20: a page of 12 rows gives false; a page of 20 with 40 loaded and total
        // 45 gives true; with 40 loaded and total 40 it gives false; a total of 0 or less means
        // the server gave no count, so a full page is taken to mean more may follow.
        if (pageListSize == 0) return false
        if (pageListSize < pageSize) return false
        return serverTotal <= 0 || loadedTotal < serverTotal
    }

    private fun finishRefreshOrLoadMore(fromRefresh: Boolean, success: Boolean) {
        if (fromRefresh) {
            refreshLayout?.finishRefresh(success)
        } else {
            refreshLayout?.finishLoadMore(success)
        }
    }

    override fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        // getOrNull ignores a position that no longer matches a row.
        val dynamic = adapter?.getData()?.getOrNull(position) ?: return
        // Dynamics with an id of 0 or less do not open the detail screen.
        if (dynamic.getId() > 0) {
            startActivity(DynamicDetailActivity.createIntent(requireContext(), dynamic.getId()))
        }
    }

    override fun onChildClick(recyclerView: RecyclerView, childView: View, position: Int) {
        when (childView.id) {
            R.id.iv_square_avatar -> {
                val dynamic = adapter?.getData()?.getOrNull(position) ?: return
                startActivity(PersonalHomeActivity.createIntent(requireContext(), dynamic.getUserId()))
            }
            R.id.tv_square_more -> {
                val dynamic = adapter?.getData()?.getOrNull(position) ?: return
                showSquareFeedMoreMenu(dynamic, position)
            }
        }
    }

    private fun showSquareFeedMoreMenu(item: SocialDynamicsApi.DynamicItem, position: Int) {
        val activity = getAttachActivity() ?: return
        // The menu has a single delete entry, so choosing any entry deletes this dynamic.
        MenuDialog.Builder(activity)
            .setItems(getString(R.string.drama_comment_delete))
            .setOnItemClickListener { _: BaseDialog, _position: Int, _name: String ->
                requestDynamicDelete(item, position)
            }
            .show()
    }

    private fun requestDynamicDelete(item: SocialDynamicsApi.DynamicItem, position: Int) {
        val activity = getAttachActivity() ?: return
        if (item.getId() <= 0) {
            ToastUtils.show("无效动态")
            return
        }
        // The row is removed only in the success callback, so a failed delete leaves the list as
        // it was.
        val request: BaseRequest = HttpRequestImpl(activity, 0)
        val api = SocialDynamicDeleteApi()
        api.setId(item.getId())
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
            override fun onHttpSuccess(result: HttpData<Any?>) {
                if (!isAdded) return
                val data = adapter?.getData()
                // Removes the row that currently holds the deleted dynamic, if it is still in the
                // list.
                val index = data?.indexOfFirst { it.getId() == item.getId() } ?: -1
                if (data != null && index in data.indices) {
                    data.removeAt(index)
                    adapter?.notifyItemRemoved(index)
                }
            }

            override fun onHttpFail(e: Throwable) {
                super.onHttpFail(e)
                if (isAdded) {
                    ToastUtils.show(e.message ?: "删除失败")
                }
            }
        })
    }

    // Forwards to the adapter; it does nothing if the adapter has not been created yet.
    fun updateFollowStateForUser(userId: Int, isFollowed: Boolean) {
        adapter?.updateFollowState(userId, isFollowed)
    }

    companion object {
        @JvmStatic
        fun handleLikeClick(fragment: PersonalDynamicFragment, item: SocialDynamicsApi.DynamicItem, position: Int) =
            fragment.requestDynamicLike(item, position)

        private const val ARG_USER_ID = "arg_user_id"
        /**
         * Threshold in computeHasMore: a page shorter than this ends paging.
         */
        private const val PAGE_SIZE = 20
    }

    private fun requestDynamicLike(item: SocialDynamicsApi.DynamicItem, position: Int) {
        val activity = getAttachActivity() ?: return
        if (item.getId() <= 0) {
            ToastUtils.show("无效动态")
            return
        }
        // The current like state decides the request: an already liked dynamic sends a cancel.
        val cancelLike = item.isLikedByUser()
        val request = HttpRequestBuilder(activity, 1)
        val api = SocialDynamicLikeApi()
        api.setDynamicId(item.getId())
        api.setCancel(cancelLike)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
            override fun onHttpSuccess(result: HttpData<Any?>) {
                if (!isAdded) return
                // A liked dynamic with 5 likes becomes unliked with 4 after a cancel; max keeps
                // the count from going below 0.
                val delta = if (cancelLike) -1 else 1
                item.setLike(!cancelLike)
                item.setLikeCount(max(0, item.getLikeCount() + delta))
                // Redraws the row at the position captured when the button was clicked.
                adapter?.notifyItemChanged(position)
                // 动态点赞/取消成功 → 刷新个人主页数据
                (activity as? PersonalHomeActivity)?.refreshUserProfile()
            }

            override fun onHttpFail(e: Throwable) {
                super.onHttpFail(e)
                if (isAdded) {
                    ToastUtils.show(e.message ?: if (cancelLike) "取消点赞失败" else "点赞失败")
                }
            }
        })
    }
}
