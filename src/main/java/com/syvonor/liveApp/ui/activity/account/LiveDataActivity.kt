/*
 * Shows the figures for one live session and the gift records of its room. The title and summary
 * counters come from intent extras and are formatted by formatCount. initData then calls
 * requestGiftRecords, which fetches the records for the room id and fills both the adapter and the
 * distinct-giver count. Missing extras fall back to zero or a placeholder title.
 */
package com.syvonor.liveApp.ui.activity.account

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.gift.GiftRecordsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.GiftRecordAdapter
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 直播数据 Activity
 */
class LiveDataActivity : AppActivity() {

    companion object {

        /**
         * Without this extra the room id defaults to 0, which skips the gift-record request.
         */
        private const val EXTRA_ROOM_ID = "extra_room_id"

        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_NEW_FOLLOWERS = "extra_new_followers"
        private const val EXTRA_VIEWER_COUNT = "extra_viewer_count"
        private const val EXTRA_GIFT_INCOME = "extra_gift_income"
        private const val EXTRA_FUN_GIFT_INCOME = "extra_fun_gift_income"
        private const val EXTRA_EFFECT_GIFT_INCOME = "extra_effect_gift_income"
    }

    private val tbTitle: TitleBar? by lazyActivityView(R.id.tb_live_data_bar)


    private val tvTotalAudience: TextView? by lazyActivityView(R.id.tv_total_audience)
    private val tvPointsEarned: TextView? by lazyActivityView(R.id.tv_points_earned)
    private val tvFunGiftIncome: TextView? by lazyActivityView(R.id.tv_fun_gift_income)
    private val tvEffectGiftIncome: TextView? by lazyActivityView(R.id.tv_effect_gift_income)
    private val tvFansGained: TextView? by lazyActivityView(R.id.tv_fans_gained)
    private val tvGiverCount: TextView? by lazyActivityView(R.id.tv_giver_count)

    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_gift_records)

    private val adapter: GiftRecordAdapter by lazy { GiftRecordAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_live_data

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
    }

    override fun initData() {
        val liveTitle = intent.getStringExtra(EXTRA_TITLE) ?: "直播间标题名字"
        val roomId = intent.getLongExtra(EXTRA_ROOM_ID, 0L)
        tbTitle?.e?.text = liveTitle
        // Each counter shows 0 when its extra is absent.
        tvTotalAudience?.text = formatCount(intent.getLongExtra(EXTRA_VIEWER_COUNT, 0L))
        tvPointsEarned?.text = formatCount(intent.getLongExtra(EXTRA_GIFT_INCOME, 0L))
        tvFunGiftIncome?.text = formatCount(intent.getLongExtra(EXTRA_FUN_GIFT_INCOME, 0L))
        tvEffectGiftIncome?.text = formatCount(intent.getLongExtra(EXTRA_EFFECT_GIFT_INCOME, 0L))
        tvFansGained?.text = formatCount(intent.getLongExtra(EXTRA_NEW_FOLLOWERS, 0L))
        // Placeholder until requestGiftRecords succeeds; it stays 0 when the room id is invalid or
        // the request fails.
        tvGiverCount?.text = "送礼人数 0"
        requestGiftRecords(roomId)
    }

    override fun onRightClick(titleBar: TitleBar) = Unit

    override fun onTitleClick(titleBar: TitleBar) = Unit

    // 一万及以上按“w”显示，保留一位小数
    private fun formatCount(value: Long): String {
        // Integer division by 1000 drops the last three digits before the float division by 10, so
        // values are truncated rather than rounded: 12345 becomes 12, then 1.2w, and 10000 shows
        // as 1.0w.
        return if (value >= 10000L) {
            "${value / 1000 / 10f}w"
        } else {
            value.toString()
        }
    }

    // 不超过 10^12 的时间戳视为秒，转成毫秒
    private fun formatEpoch(epoch: Long): String {
        // Zero or negative timestamps yield an empty string.
        if (epoch <= 0L) return ""
        // For example, 1700000000 is below the threshold and becomes 1700000000000 milliseconds.
        val millis = if (epoch > 1_000_000_000_000L) epoch else epoch * 1000L
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
    }

    private fun requestGiftRecords(roomId: Long) {
        // A non-positive room id clears the list and sends no request.
        if (roomId <= 0L) {
            adapter.setData(arrayListOf())
            return
        }
        val httpRequest = HttpRequestImpl(this, 1)
        httpRequest.setConfig(
            GiftRecordsApi().apply {
                setRoomId(roomId)
                resetPage()
                setPageSize()
            },
        )
        httpRequest.request(object : HttpCallbackProxy<HttpData<GiftRecordsApi.Bean>>(this) {
            override fun onHttpFail(t: Throwable) {
                super.onHttpFail(t)
                ToastUtils.show(t.message ?: "加载直播数据失败")
                // On failure the list is emptied so no earlier records stay visible.
                adapter.setData(arrayListOf())
            }

            override fun onHttpSuccess(data: HttpData<GiftRecordsApi.Bean>) {
                // Callbacks that arrive after the activity starts finishing are ignored.
                if (isFinishing) return
                val list = data.data?.getList().orEmpty()
                // Givers are counted as distinct user names, so records from A, B and A give 2.
                tvGiverCount?.text = "送礼人数 ${list.map { it.getUserName() }.toSet().size}"
                adapter.setData(list)
            }
        })
    }
}
