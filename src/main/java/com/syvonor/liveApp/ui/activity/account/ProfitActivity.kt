/*
 * Shows a guild's profit summary and per-member profit list for a date range that is kept only as
 * the text of the start and end date views. initData reads the guild id and range from the intent,
 * falling back to the last seven days, then calls loadProfitStats. loadProfitStats puts the range
 * in order, bumps loadGeneration and starts two independent requests. Each callback compares the
 * generation it captured with the current one and drops its result if the activity is finishing or
 * a newer load has begun. A date picked in DateDialog rewrites one end of the range and reloads.
 */
package com.syvonor.liveApp.ui.activity.account

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.compat.CompatHelper
import app.live.request.BaseRequest
import app.live.request.HttpRequestImpl
import app.permission.PermissionHelper
import app.ui.action.ToastUtils
import app.ui2.OnDateSetListener
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.guild.GuildFamilyProfitApi
import com.syvonor.liveApp.http.api.guild.GuildProfitStatsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.ProfitRecordAdapter
import com.syvonor.liveApp.ui.dialog.common.DateDialog
import base.BaseDialog
import java.util.Calendar

/**
 * 盈利明细：所选日期区间 [tv_start_date, tv_end_date] 内的盈利汇总，
 * 以及该公会成员在此区间内的分成列表。
 */
class ProfitActivity : AppActivity() {

    /**
     * Today's summary fields are filled by bindSummary from bean.today and reset to "—" by
     * clearSummaryPlaceholders. The week fields below work the same way with bean.thisWeek.
     */
    private val tvTodayTotalRevenue: TextView? by lazyActivityView(R.id.tv_today_total_revenue)
    private val tvTodayTotalFlow: TextView? by lazyActivityView(R.id.tv_today_total_flow)
    private val tvTodayGuildRevenue: TextView? by lazyActivityView(R.id.tv_today_guild_revenue)

    private val tvWeekTotalRevenue: TextView? by lazyActivityView(R.id.tv_week_total_revenue)
    private val tvWeekTotalFlow: TextView? by lazyActivityView(R.id.tv_week_total_flow)
    private val tvWeekGuildRevenue: TextView? by lazyActivityView(R.id.tv_week_guild_revenue)

    private val llStartDate: LinearLayout? by lazyActivityView(R.id.ll_start_date)
    /**
     * These two views also store the current range: loadProfitStats reads them back and may swap
     * their texts.
     */
    private val tvStartDate: TextView? by lazyActivityView(R.id.tv_start_date)
    private val llEndDate: LinearLayout? by lazyActivityView(R.id.ll_end_date)
    private val tvEndDate: TextView? by lazyActivityView(R.id.tv_end_date)
    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_profit_records)

    /**
     * Created on first access, which is in initView.
     */
    private val adapter: ProfitRecordAdapter by lazy { ProfitRecordAdapter(this) }

    /** 公会 id；未传入时为 0。 */
    private var guildId: Long = 0L

    /** Incremented on each load; responses from an older load are ignored. */
    private var loadGeneration: Int = 0

    override fun getLayoutId(): Int = R.layout.activity_profit

    override fun initView() {
        // Both views may be null, so a missing id leaves the list unattached without a crash.
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter

        llStartDate?.setOnClickListener { showDateDialog(true) }
        llEndDate?.setOnClickListener { showDateDialog(false) }
    }

    override fun initData() {
        // A missing extra gives 0, which loadProfitStats treats as having no guild.
        guildId = intent.getLongExtra(EXTRA_GUILD_ID, 0L)

        val fromIntent = intent.getStringExtra(EXTRA_START_DATE)?.trim().orEmpty()
        val fromIntentEnd = intent.getStringExtra(EXTRA_END_DATE)?.trim().orEmpty()
        // Both extras must be non-blank after trimming; if only one is given, both are ignored and
        // the default range is used.
        val (start, end) = if (fromIntent.isNotEmpty() && fromIntentEnd.isNotEmpty()) {
            fromIntent to fromIntentEnd
        } else {
            // 默认区间：近 7 天（含今天），均从当天 0 点起算
            val today = Calendar.getInstance()
            // Example: if today is the 10th, adding -6 gives the 4th, so the range 4..10 holds
            // seven days; Calendar rolls back across month ends.
            val weekStart = Calendar.getInstance().apply {
                add(Calendar.DATE, -6)
            }
            today.set(Calendar.HOUR_OF_DAY, 0)
            today.set(Calendar.MINUTE, 0)
            today.set(Calendar.SECOND, 0)
            today.set(Calendar.MILLISECOND, 0)
            weekStart.set(Calendar.HOUR_OF_DAY, 0)
            weekStart.set(Calendar.MINUTE, 0)
            weekStart.set(Calendar.SECOND, 0)
            weekStart.set(Calendar.MILLISECOND, 0)
            PermissionHelper.formatDate(weekStart) to PermissionHelper.formatDate(today)
        }
        tvStartDate?.text = start
        tvEndDate?.text = end

        // Dashes show until a response arrives, and they stay if loadProfitStats returns early.
        clearSummaryPlaceholders()
        loadProfitStats()
    }

    /**
     * 拉取所选日期范围内的盈利汇总。
     */
    private fun loadProfitSummary(start: String, end: String) {
        val gid = guildId
        // Captured before the request starts; the callbacks compare it with the field to tell
        // whether a newer load has replaced this one.
        val gen = loadGeneration
        val request: BaseRequest = HttpRequestImpl(this, 1).apply {
            setConfig(
                GuildProfitStatsApi().apply {
                    setGuildId(gid)
                    setStartDate(start)
                    setEndDate(end)
                    resetPage()
                    useLargePageSize()
                },
            )
        }
        request.request(object : HttpCallbackProxy<HttpData<GuildProfitStatsApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<GuildProfitStatsApi.Bean>) {
                // Skips updating views once the activity is finishing or a newer load has started.
                if (isFinishing || gen != loadGeneration) return
                // If there is no payload, the summary returns to dashes so figures from an earlier
                // range do not stay on screen.
                val bean = data.data ?: run {
                    clearSummaryPlaceholders()
                    return
                }
                bindSummary(bean)
            }

            override fun onHttpFail(throwable: Throwable) {
                if (isFinishing || gen != loadGeneration) return
                // Uses the fallback text when the throwable has no message.
                ToastUtils.show(throwable.message ?: "加载盈利汇总失败")
                clearSummaryPlaceholders()
            }
        })
    }

    /**
     * 拉取所选日期范围内本公会成员的分成明细。
     */
    private fun loadFamilyProfitList(start: String, end: String) {
        val gid = guildId
        val gen = loadGeneration
        val request: BaseRequest = HttpRequestImpl(this, 1).apply {
            setConfig(
                GuildFamilyProfitApi().apply {
                    setGuildId(gid)
                    setStartDate(start)
                    setEndDate(end)
                    resetPage()
                    useMaxPageSize()
                },
            )
        }
        request.request(object : HttpCallbackProxy<HttpData<GuildFamilyProfitApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<GuildFamilyProfitApi.Bean>) {
                if (isFinishing || gen != loadGeneration) return
                // A null payload or null list gives an empty list, which clears the adapter.
                val rows = data.data?.getList().orEmpty()
                val items = rows.map { row ->
                    val uid = row.getUserId().takeIf { it > 0L }
                    val uidStr = uid?.toString().orEmpty()
                    val nick = row.getNickname().ifEmpty {
                        if (uidStr.isNotEmpty()) "用户${row.getUserId()}" else "—"
                    }
                    ProfitRecordAdapter.ProfitRecordItem(
                        name = nick,
                        uid = uidStr.ifEmpty { "—" },
                        anchorProfit = row.getAnchorProfit(),
                        guildProfit = row.getGuildProfit(),
                        date = row.getDate().ifEmpty { "—" },
                        avatarUrl = row.getAvatar(),
                    )
                }.toMutableList()
                adapter.setData(items)
            }

            override fun onHttpFail(throwable: Throwable) {
                if (isFinishing || gen != loadGeneration) return
                ToastUtils.show(throwable.message ?: "加载盈利列表失败")
                // On failure the list is emptied, so rows from an earlier range are not shown.
                adapter.setData(mutableListOf())
            }
        })
    }

    private fun loadProfitStats() {
        val start = tvStartDate?.text?.toString()?.trim().orEmpty()
        val end = tvEndDate?.text?.toString()?.trim().orEmpty()
        // The guild check comes before the date check, so the toast shows even when the dates are
        // blank.
        if (guildId <= 0L) {
            adapter.setData(mutableListOf())
            clearSummaryPlaceholders()
            ToastUtils.show("暂无公会信息")
            return
        }
        // A blank date returns without a request and without bumping the generation, so any loads
        // already running can still update the screen.
        if (start.isEmpty() || end.isEmpty()) return
        // This compares the strings lexicographically, which matches date order only for
        // zero-padded year-month-day text such as the text onDateSet builds. A reversed range is
        // swapped in the views as well, so the views show what was requested.
        val (rangeStart, rangeEnd) = if (start <= end) {
            start to end
        } else {
            tvStartDate?.text = end
            tvEndDate?.text = start
            end to start
        }
        // Incremented once before both requests, so the summary and the list share one generation
        // and every response from an older load fails its check.
        loadGeneration++
        loadProfitSummary(rangeStart, rangeEnd)
        loadFamilyProfitList(rangeStart, rangeEnd)
    }

    /**
     * 用汇总数据填充今日 / 本周两列。
     */
    private fun bindSummary(bean: GuildProfitStatsApi.Bean) {
        // Either period may be null and then shows zeros, whereas a null bean shows dashes.
        val today = bean.today
        val week = bean.thisWeek
        tvTodayTotalRevenue?.text = CompatHelper.formatTwoDecimals(today?.totalIncome ?: 0.0)
        tvTodayTotalFlow?.text = formatStat(today?.totalFlow ?: 0)
        tvTodayGuildRevenue?.text = CompatHelper.formatTwoDecimals(today?.guildIncome ?: 0.0)

        tvWeekTotalRevenue?.text = CompatHelper.formatTwoDecimals(week?.totalIncome ?: 0.0)
        tvWeekTotalFlow?.text = formatStat(week?.totalFlow ?: 0)
        tvWeekGuildRevenue?.text = CompatHelper.formatTwoDecimals(week?.guildIncome ?: 0.0)
    }

    private fun clearSummaryPlaceholders() {
        tvTodayTotalRevenue?.text = "—"
        tvTodayTotalFlow?.text = "—"
        tvTodayGuildRevenue?.text = "—"
        tvWeekTotalRevenue?.text = "—"
        tvWeekTotalFlow?.text = "—"
        tvWeekGuildRevenue?.text = "—"
    }

    /**
     * Writes flow counts as plain integers, unlike the two-decimal income fields.
     */
    private fun formatStat(l: Long): String =
        l.toString()

    override fun onRightClick(titleBar: TitleBar) {}

    override fun onTitleClick(titleBar: TitleBar) {}

    /**
     * Drops the cache flag and forwards the data to the one-argument onHttpSuccess.
     */
    override fun onHttpSuccess(data: Any?, isRefreshCache: Boolean) {
        onHttpSuccess(data)
    }

    /**
     * 显示日期选择器，选择后更新对应日期字段并重新加载
     * @param isStartDate true=起始时间，false=结束时间
     */
    private fun showDateDialog(isStartDate: Boolean) {
        // A new dialog is built on each tap, and each one has its own listener bound to the side
        // that was tapped.
        val builder = DateDialog.Builder(this)
        builder.setListener(DatePickedListener(isStartDate, this))
        builder.show()
    }

    /**
     * As a nested class, it can reach the activity's private views and loadProfitStats through the
     * reference it holds.
     */
    private class DatePickedListener(
        private val isStartDate: Boolean,
        private val activity: ProfitActivity,
    ) : OnDateSetListener {
        override fun onDateSet(dialog: BaseDialog, year: Int, month: Int, day: Int) {
            // Month and day are zero-padded so that the string comparison in loadProfitStats
            // orders dates correctly. The month is inserted exactly as the dialog passes it.
            val selected = String.format("%d-%02d-%02d", year, month, day)
            if (isStartDate) {
                activity.tvStartDate?.text = selected
            } else {
                activity.tvEndDate?.text = selected
            }
            // Reloads after every pick, even when only one end has changed; a start later than the
            // end is swapped there.
            activity.loadProfitStats()
        }
    }

    companion object {
        /**
         * Intent keys read by initData; the two date extras are used only when both are present.
         */
        private const val EXTRA_GUILD_ID = "extra_guild_id"

        /** 首次进入盈利明细时的起始日期 */
        private const val EXTRA_START_DATE = "extra_start_date"

        /** 首次进入盈利明细时的结束日期 */
        private const val EXTRA_END_DATE = "extra_end_date"
    }
}
