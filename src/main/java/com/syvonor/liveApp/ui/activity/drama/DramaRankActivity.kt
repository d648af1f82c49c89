/*
 * Shows a ranked list of short dramas loaded from DramaRankApi and opens a drama's detail page
 * when a row is tapped. initView builds the adapter and registers a DispatchCallback of kind 10 as
 * its item click listener, which leads to handleItemClick. initData starts the request, and the
 * success callback maps each returned brief to a DramaRankItem ranked by its position in the
 * response. rankAdapter is used by all of these paths, so initView must have set it before a
 * response or a tap arrives.
 */
package com.syvonor.liveApp.ui.activity.drama

import android.view.View
import app.ui.dispatch.DispatchCallback
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.shortdrama.DramaRankApi
import com.syvonor.liveApp.http.api.shortdrama.ShortDramaListApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.DramaRankAdapter
import com.syvonor.liveApp.ui.adapter.DramaRankItem
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

class DramaRankActivity : AppActivity() {

    companion object {
        /** A tap on a row of the list (DispatchCallback kind 10). */
        @JvmStatic
        fun handleItemClick(activity: DramaRankActivity, recyclerView: RecyclerView, itemView: View, position: Int) = with(activity) {
            // Reads the row from the adapter's current data, so position has to lie inside
            // dataList. The detail screen gets that row's series id, title, description and
            // episode count.
            val item = rankAdapter.dataList[position]
            startActivity(
                DramaDetailActivity.start(
                    context = this,
                    seriesId = item.seriesId,
                    title = item.title,
                    description = item.description,
                    totalEpisodes = item.totalEpisodes
                )
            )
        }
    }

    private val btnBack: ImageView by lazyActivityView(R.id.btnBack)
    private val rvRankList: RecyclerView by lazyActivityView(R.id.rvRankList)

    private lateinit var rankAdapter: DramaRankAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_drama_rank
    }

    override fun initView() {
        btnBack.setOnClickListener { finish() }

        rankAdapter = DramaRankAdapter(this)
        rvRankList.layoutManager = LinearLayoutManager(this)
        rankAdapter.setOnItemClickListener(DispatchCallback(this, 10))
        rvRankList.adapter = rankAdapter
    }

    override fun initData() {
        loadRankList()
    }

    private fun loadRankList() {
        val httpRequest = HttpRequestImpl(this, 1)
        // resetRankType and clampLimit are applied to the api before it is attached, so the
        // request is sent with whatever they set.
        DramaRankApi().let { api ->
            api.resetRankType()
            api.clampLimit()
            httpRequest.api(api)
            httpRequest.request(object : HttpCallbackProxy<HttpData<DramaRankApi.Bean>>(this) {
                override fun onHttpSuccess(result: HttpData<DramaRankApi.Bean>) {
                    // A missing data block becomes an empty list, which is still passed to
                    // setData.
                    val list = result.data?.list ?: emptyList()
                    // Ranks follow response order: the first brief becomes rank 1 and the third
                    // becomes rank 3.
                    rankAdapter.setData(list.mapIndexed { index, it -> toRankItem(it, index) }.toMutableList())
                }

                override fun onHttpFail(throwable: Throwable) {
                    // super runs first. Then a toast shows the error message, or the fallback text
                    // when the message is null.
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "加载失败")
                }
            })
        }
    }

    private fun toRankItem(item: ShortDramaListApi.ShortDramaBrief, index: Int): DramaRankItem {
        return DramaRankItem(
            rank = index + 1,
            seriesId = item.id.toString(),
            coverUrl = item.coverUrl,
            title = item.title ?: "",
            description = item.description ?: "",
            playCount = "播放量：" + formatRankCount(item.viewCount),
            totalEpisodes = item.totalEpisodes
        )
    }

    private fun formatRankCount(count: Long): String {
        return when {
            // Thresholds are checked from the largest down, each with one decimal: 25000 gives
            // 2.5万, 1500 gives 1.5k, 999 stays 999, and 9999 rounds to 10.0k. String.format uses
            // the device's default locale for the decimal mark.
            count >= 10000 -> String.format("%.1f万", count / 10000.0)
            count >= 1000 -> String.format("%.1fk", count / 1000.0)
            else -> count.toString()
        }
    }

    /**
     * Clicks on the title bar's right side and title do nothing on this screen.
     */
    override fun onRightClick(titleBar: TitleBar?) {}

    public override fun onTitleClick(titleBar: TitleBar?) {}

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }
}
