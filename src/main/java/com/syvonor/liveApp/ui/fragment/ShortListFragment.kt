/*
 * Shows short dramas of one category in a two-column grid and opens a drama's detail screen when
 * its item is tapped. initView must run before initData, because the network callback writes into
 * the adapter that initView creates. The category id comes from the fragment arguments and is sent
 * with a request for the first page, whose list replaces the adapter's data.
 */
package com.syvonor.liveApp.ui.fragment

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.action.ToastUtils

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.shortdrama.ShortDramaListApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.drama.DramaDetailActivity
import com.syvonor.liveApp.ui.adapter.ShortDramaAdapter

import app.live.request.HttpRequestImpl

import binding.bindView

/**
 * 短剧列表页（按分类加载）。
 */
class ShortListFragment : AppFragment<HomeActivity>() {

    companion object {
        private const val ARG_CATEGORY_ID = "category_id"
    }

    private lateinit var listAdapter: ShortDramaAdapter

    /**
     * Read from the arguments on every access; with no arguments or no stored key it falls back to
     * 0.
     */
    private val categoryId: Int
        get() = arguments?.getInt(ARG_CATEGORY_ID, 0) ?: 0

    /**
     * Looked up on each access, so it is null until the layout exists, and the safe calls below
     * then skip the setup.
     */
    private val recyclerView: RecyclerView? get() = findViewById(R.id.recyclerview)

    override fun getLayoutId(): Int = R.layout.fragment_live_list

    override fun initView() {
        listAdapter = ShortDramaAdapter(requireContext())
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 2)
        // getOrNull drops positions outside the current items, so a click that no longer matches a
        // row opens nothing.
        listAdapter.setOnItemClickListener { _: RecyclerView?, _: View?, position: Int ->
            val item = listAdapter.items.getOrNull(position) ?: return@setOnItemClickListener
            // An item without a valid id cannot be opened
            val dramaId = if (item.id > 0) item.id.toString() else return@setOnItemClickListener
            startActivity(
                DramaDetailActivity.start(
                    requireContext(),
                    dramaId,
                    item.title,
                    item.totalEpisodes,
                    null
                )
            )
        }
        recyclerView?.adapter = listAdapter
    }

    override fun initData() {
        loadDramaList()
    }

    private fun loadDramaList() {
        // With no attached activity no request is made, since both the request and its callback
        // proxy need one.
        val activity = attachActivity ?: return
        HttpRequestImpl(activity, 1).apply {
            val api = ShortDramaListApi().apply {
                // Resetting paging makes every load fetch the first page with the default size.
                resetPage()
                resetPageSize()
                setCategoryId(this@ShortListFragment.categoryId)
            }
            setConfig(api)
            request(object : HttpCallbackProxy<HttpData<ShortDramaListApi.Bean>>(activity) {
                override fun onHttpSuccess(data: HttpData<ShortDramaListApi.Bean>) {
                    // The reply can arrive after the fragment is removed, so this avoids updating
                    // a detached fragment's adapter.
                    if (!isAdded) return
                    // A null body or list becomes an empty list, so the adapter's items are
                    // replaced with nothing.
                    val list = data.data?.list.orEmpty()
                    listAdapter.setData(list.toMutableList())
                }

                override fun onHttpFail(throwable: Throwable) {
                    // The proxy's own failure handling runs before the isAdded check, so it still
                    // runs after the fragment is gone.
                    super.onHttpFail(throwable)
                    if (!isAdded) return
                    ToastUtils.show(throwable.message ?: "加载失败")
                }
            })
        }
    }
}
