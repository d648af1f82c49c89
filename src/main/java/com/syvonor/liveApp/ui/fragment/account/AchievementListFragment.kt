/*
 * Fetches the achievement list for a role taken from the fragment's arguments and shows it in a
 * three-column grid. `initData` turns the stored mode into a role number and passes it to
 * `loadAchievements`. That method sends one `AchievementListApi` request. On success it replaces
 * the adapter's data; on failure it shows a toast. `initView` sets up the grid layout, the spacing
 * decoration and the shared adapter.
 */
package com.syvonor.liveApp.ui.fragment.account

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.request.BaseRequest
import app.live.request.HttpRequestImpl
import app.media.GridSpacingDecoration
import app.ui.action.ToastUtils
import app.util3.DeviceHelper
import binding.lazyItemView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.achievement.AchievementListApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.account.AchievementActivity
import com.syvonor.liveApp.ui.adapter.AchievementAdapter

/**
 * 成就列表页：按 `Bundle` 中 [KEY_MODE] 指定的模式（[MODE_USER]/[MODE_ANCHOR]）拉取成就列表，并以三列网格展示。
 */
class AchievementListFragment : AppFragment<AchievementActivity>() {

    companion object {
        const val MODE_USER = 0
        const val MODE_ANCHOR = 1

        private const val KEY_MODE = "mode"
    }

    private val recyclerView: RecyclerView? by lazyItemView(R.id.rv_achievement)
    private val adapter: AchievementAdapter by lazy { AchievementAdapter(requireContext()) }

    override fun getLayoutId(): Int = R.layout.fragment_achievement_list

    override fun initData() {
        // If there are no arguments, or the key is absent, the mode falls back to MODE_USER. For
        // example, empty arguments give mode 0 and then role 1.
        val mode = arguments?.getInt(KEY_MODE, MODE_USER) ?: MODE_USER
        // 主播模式请求 role=0，其余模式请求 role=1
        loadAchievements(if (mode != MODE_ANCHOR) 1 else 0)
    }

    override fun initView() {
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)
        val context = requireContext()
        // The 10 dp gap is converted by the helper and cut to whole pixels with toInt before the
        // decoration uses it.
        val spacing = DeviceHelper.dp(context, context, 10).toInt()
        recyclerView?.addItemDecoration(GridSpacingDecoration(spacing))
        recyclerView?.adapter = adapter
    }

    private fun loadAchievements(role: Int) {
        val httpRequest: BaseRequest = HttpRequestImpl(this, 1)
        val api = AchievementListApi()
        api.setRole(role)
        httpRequest.api(api)
        httpRequest.request(object : HttpCallbackProxy<HttpData<AchievementListApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<AchievementListApi.Bean>) {
                // A response that arrives after the fragment is detached is dropped. A null data
                // payload leaves the list that is already shown unchanged.
                if (!isAdded) return
                val bean = data.data ?: return
                adapter.setData(bean.getAchievements().toMutableList())
            }

            override fun onHttpFail(throwable: Throwable) {
                // The base proxy's failure handling always runs first. The toast runs only while
                // the fragment is attached, and a null exception message falls back to a fixed
                // text.
                super.onHttpFail(throwable)
                if (!isAdded) return
                ToastUtils.show(throwable.message ?: "获取成就列表失败")
            }
        })
    }

}
