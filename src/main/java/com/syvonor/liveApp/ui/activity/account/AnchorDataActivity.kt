/*
 * Shows one guild's per-anchor performance list for a chosen day, fetched page by page from
 * FamilyAnchorPerformanceApi into a RecyclerView inside a SmartRefreshLayout. initData reads the
 * guild id, sets the date to today and loads page 1. Pull-to-refresh, load-more and the date
 * dialog then reset or advance `page` before calling loadAnchorPerformance. Fetched pages
 * accumulate in allData, which the search box filters locally by display name or user id without
 * sending a new request. A non-positive guild id turns off both refresh and load-more and leaves
 * the list empty.
 */
package com.syvonor.liveApp.ui.activity.account

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.family.FamilyAnchorPerformanceApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.AnchorPerformanceAdapter
import com.syvonor.liveApp.ui.dialog.common.DateDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import binding.lazyActivityView
import java.util.Calendar

class AnchorDataActivity : AppActivity(), OnRefreshLoadMoreListener {

    companion object {
        private const val EXTRA_GUILD_ID = "extra_guild_id"
        private const val EXTRA_PERIOD = "extra_period"
        /**
         * Day span used at startup; resolvePerformancePeriod maps it to API period 0.
         */
        private const val DEFAULT_PERIOD = 1
    }

    /**
     * Stays 0 when the intent has no extra, which loadAnchorPerformance treats as "no guild".
     */
    private var guildId: Long = 0L

    private val etSearch: EditText? by lazyActivityView(R.id.et_anchor_search)
    private val llDateSelect: LinearLayout? by lazyActivityView(R.id.ll_date_select)
    private val tvDateSelect: TextView? by lazyActivityView(R.id.tv_date_select)
    private val refreshLayout: SmartRefreshLayout? by lazyActivityView(R.id.srl_anchor_data)
    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_anchor_data)

    private val adapter: AnchorPerformanceAdapter by lazy { AnchorPerformanceAdapter(this) }
    /**
     * Unfiltered rows of every page loaded since the last refresh; the adapter is given either
     * this list or a filtered copy of it.
     */
    private val allData = mutableListOf<FamilyAnchorPerformanceApi.AnchorPerformanceRow>()

    /**
     * Number of days from the selected day through today inclusive, kept within 1..366; the
     * request sends its mapped value, not this count.
     */
    private var queryPeriod: Int = DEFAULT_PERIOD
    /** yyyy-MM-dd，选哪一天拉哪一天 */
    private var selectedDate: String = ""

    /**
     * 1-based; onLoadMore increments it before the request, and failure paths roll it back.
     */
    private var page = 1
    private val pageSize = 20

    override fun getLayoutId(): Int = R.layout.activity_anchor_data

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        recyclerView?.adapter = adapter

        refreshLayout?.setOnRefreshLoadMoreListener(this)

        llDateSelect?.setOnClickListener { showDateDialog() }

        etSearch?.setOnEditorActionListener { v, actionId, event -> onSearchEditorAction(v, actionId, event) }

        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clearing the box restores the full list without running the filter.
                if (s.isNullOrEmpty()) {
                    adapter.setData(allData)
                } else {
                    performSearch()
                }
            }
        })
    }

    /**
     * Returning true consumes the IME action, so the keyboard's default handling does not run.
     */
    fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        performSearch()
        return true
    }

    override fun initData() {
        guildId = intent.getLongExtra(EXTRA_GUILD_ID, 0L)
        // Runs before the guild check so the date label shows today even when nothing can be
        // loaded.
        applyTodayDateSelection()
        if (guildId <= 0L) {
            refreshLayout?.setEnableRefresh(false)
            refreshLayout?.setEnableLoadMore(false)
            allData.clear()
            adapter.setData(allData)
            ToastUtils.show("暂无公会信息")
            return
        }
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setEnableLoadMore(true)
        page = 1
        loadAnchorPerformance(true)
    }

    /** Selects today's date as the default query date. */
    private fun applyTodayDateSelection() {
        val cal = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so March (2) becomes "03" here.
        selectedDate =
            String.format(
                "%d-%02d-%02d",
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH),
            )
        queryPeriod = DEFAULT_PERIOD
        tvDateSelect?.text = selectedDate
    }

    private fun loadAnchorPerformance(isRefresh: Boolean) {
        if (guildId <= 0L) {
            if (isRefresh) {
                refreshLayout?.finishRefresh(true)
            } else {
                // Undoes the increment made in onLoadMore so the next attempt asks for the same
                // page.
                page--
                refreshLayout?.finishLoadMore(false)
            }
            return
        }
        val request = HttpRequestImpl(this, 1)
        val api = FamilyAnchorPerformanceApi()
        api.setGuildId(guildId)
        api.setDate(selectedDate)
        api.setPeriod(resolvePerformancePeriod())
        api.setPage(page)
        api.setPageSize(pageSize)
        request.api(api)
        request.request(
            object : HttpCallbackProxy<HttpData<FamilyAnchorPerformanceApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<FamilyAnchorPerformanceApi.Bean>) {
                    // Ignores responses that arrive while the activity is closing, so no views are
                    // touched.
                    if (isFinishing) return
                    val bean = data.getData()
                    val newList = bean?.getList() ?: emptyList()
                    val total = bean?.getTotal() ?: 0

                    if (isRefresh) {
                        // On a refresh the rows are replaced; on load-more the new rows are
                        // appended.
                        allData.clear()
                    }
                    allData.addAll(newList)

                    // Re-applies any active keyword so rows from a new page follow the current
                    // filter.
                    val keyword = etSearch?.text?.toString()?.trim() ?: ""
                    if (keyword.isEmpty()) {
                        adapter.setData(allData)
                    } else {
                        performSearch()
                    }

                    if (isRefresh) {
                        refreshLayout?.finishRefresh(true)
                        // With pageSize 20, a full page of 20 where total is 45 and allData holds
                        // 20 keeps loading on. A later page of 5 rows marks the end. A total of 0
                        // skips the total check.
                        val noMore =
                            newList.size < pageSize ||
                                (total > 0 && allData.size >= total)
                        refreshLayout?.setNoMoreData(noMore)
                    } else {
                        when {
                            // An empty page ends paging without changing allData.
                            newList.isEmpty() -> {
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            }
                            newList.size < pageSize ||
                                (total > 0 && allData.size >= total) -> {
                                refreshLayout?.finishLoadMoreWithNoMoreData()
                            }
                            else -> {
                                refreshLayout?.finishLoadMore(true)
                            }
                        }
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isFinishing) return
                    ToastUtils.show(throwable.message ?: "加载主播数据失败")
                    if (isRefresh) {
                        refreshLayout?.finishRefresh(false)
                    } else {
                        // The guard keeps page from dropping below 1 when a load-more fails.
                        if (page > 1) page--
                        refreshLayout?.finishLoadMore(false)
                    }
                }
            },
        )
    }

    private fun performSearch() {
        val keyword = etSearch?.text?.toString()?.trim() ?: ""
        val filtered =
            if (keyword.isEmpty()) {
                allData
            } else {
                // Names are matched ignoring case; the user id is matched as a plain substring of
                // its decimal digits.
                allData.filter { item ->
                    item.getDisplayName().contains(keyword, ignoreCase = true) ||
                        item.getUserId().toString().contains(keyword)
                }
            }
        // toList hands the adapter a separate list even when no keyword filters allData.
        adapter.setData(filtered.toList())
    }

    /** Maps the span in days from the selected day to today onto the API period value. */
    private fun resolvePerformancePeriod(): Int {
        // The selected day itself gives 1, mapped to 0. A day 5 days back gives 6, mapped to 1. A
        // day 10 days back gives 11, mapped to 2.
        return when {
            queryPeriod <= 1 -> 0
            queryPeriod <= 7 -> 1
            else -> 2
        }
    }

    private fun showDateDialog() {
        DateDialog.Builder(this)
            .setOnDateSetListener { _, year: Int, month: Int, day: Int ->
                val dateStr = String.format("%d-%02d-%02d", year, month, day)
                selectedDate = dateStr
                tvDateSelect?.text = selectedDate

                // Both calendars are set to midnight so the difference counts whole days rather
                // than hours.
                val selectedCal = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month - 1)
                    set(Calendar.DAY_OF_MONTH, day)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                val todayCal = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                val diff = todayCal.timeInMillis - selectedCal.timeInMillis
                // Integer division truncates: a day 3 days back gives 3 full days of milliseconds,
                // so days is 3.
                val days = (diff / (1000L * 60 * 60 * 24)).toInt()

                // A future date gives a negative difference and falls back to 1; other days count
                // inclusively, so 3 days back becomes 4.
                queryPeriod =
                    if (days < 0) {
                        1
                    } else {
                        (days + 1).coerceIn(1, 366)
                    }

                // A new date restarts paging from the first page and replaces the list.
                page = 1
                loadAnchorPerformance(true)
            }
            .show()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always asks again for page 1 with the current date and period.
        page = 1
        loadAnchorPerformance(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; the failure paths in loadAnchorPerformance decrement it
        // again.
        page++
        loadAnchorPerformance(false)
    }

    override fun onTitleClick(titleBar: TitleBar?) {}

    override fun onRightClick(titleBar: TitleBar?) {}

    /**
     * Passes result on to the one-argument overload and ignores requestFinished.
     */
    override fun onHttpSuccess(result: Any?, requestFinished: Boolean) {
        onHttpSuccess(result)
    }
}
