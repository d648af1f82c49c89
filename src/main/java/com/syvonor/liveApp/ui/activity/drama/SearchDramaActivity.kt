/*
 * Runs a keyword search for short dramas and shows the results in a two-column grid whose items
 * open DramaDetailActivity. A search can start from the search button, the keyboard's search
 * action or an Enter key-down. Each search hides the keyboard and replaces the adapter's whole
 * list, and a blank keyword or a failed request leaves that list empty. The keyboard is raised
 * once the page opens.
 */
package com.syvonor.liveApp.ui.activity.drama

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.shortdrama.DramaSearchApi
import com.syvonor.liveApp.http.api.shortdrama.ShortDramaListApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.ShortDramaAdapter

/**
 * 搜索短剧 —— 接口 [DramaSearchApi]。
 * 显式搜索（点击 btnSearch / 键盘"搜索"）时走此接口，取 [ShortDramaListApi.Bean.list]。
 */
class SearchDramaActivity : AppActivity() {

    companion object {
        /**
         * Lets code outside the class raise the keyboard on the private search field through the
         * private showKeyboard.
         */
        fun showKeyboard(activity: SearchDramaActivity) = activity.showKeyboard(activity.etSearch)
    }

    private val etSearch: EditText by lazyActivityView(R.id.etSearch)
    private val btnSearch: TextView by lazyActivityView(R.id.btnSearch)
    private val rvSearchResult: RecyclerView by lazyActivityView(R.id.rvSearchResult)

    private val adapter: ShortDramaAdapter by lazy { ShortDramaAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_search
    override fun initData() {}

    /**
     * The post call moves raising the keyboard to a later main-thread turn, after the view is
     * attached, and keeps it out of initView itself.
     */
    override fun initView() {
        // 2 列网格
        rvSearchResult.layoutManager = GridLayoutManager(this, 2)
        // The clicked drama's numeric id is passed as a string with its title and episode count,
        // and a position with no item is ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val drama = adapter.items.getOrNull(position) ?: return@setOnItemClickListener
            startActivity(
                DramaDetailActivity.start(
                    this,
                    drama.id.toString(),
                    drama.title,
                    drama.totalEpisodes,
                    null
                )
            )
        }
        rvSearchResult.adapter = adapter

        btnSearch.setOnClickListener { performSearch() }
        // 键盘"搜索"动作或回车按下时触发
        etSearch.setOnEditorActionListener { v, actionId, event -> onSearchEditorAction(v, actionId, event) }

        // 页面进入后自动弹出键盘
        etSearch.post { showKeyboard(etSearch) }
    }

    fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the action, while an Enter key-up and other actions return
        // false, so an Enter press searches once, on its down event.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        ) {
            performSearch()
            true
        } else {
            false
        }
    }

    // 先收起键盘；空关键词不发请求，直接清空结果。
    private fun performSearch() {
        // The keyword is trimmed, so input made only of spaces counts as empty.
        val keyword = etSearch.text.toString().trim()
        // The keyboard is hidden before the empty check, so it closes even when no request is
        // sent.
        hideKeyboard()
        if (keyword.isEmpty()) {
            adapter.setData(ArrayList())
            return
        }
        // Each search builds a new DramaSearchApi, calls resetPage and resetPageSize, and never
        // asks for a later page, so only one response's list is shown.
        HttpRequestImpl(this, 1)
            .setConfig(DramaSearchApi().also { it.setKeyword(keyword); it.resetPage(); it.resetPageSize() })
            .request(object : HttpCallbackProxy<HttpData<ShortDramaListApi.Bean>>(this) {

                override fun onHttpSuccess(data: HttpData<ShortDramaListApi.Bean>) {
                    // A missing data body gives an empty list, which clears earlier results.
                    val list: List<ShortDramaListApi.ShortDramaBrief> = data.data?.list ?: emptyList()
                    adapter.setData(list.toMutableList())
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // A failure clears the grid, so results from an earlier keyword are not left
                    // beside the error toast.
                    adapter.setData(ArrayList())
                    ToastUtils.show(throwable.message ?: "搜索失败")
                }
            })
    }

    private fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etSearch.windowToken, 0)
    }

    override fun onRightClick(titleBar: TitleBar?) {}
    override fun onTitleClick(titleBar: TitleBar?) {}
}
