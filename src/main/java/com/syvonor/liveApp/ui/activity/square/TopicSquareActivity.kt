/*
 * Shows a vertical list of hot topics and opens a topic's home screen when an item is tapped.
 * initView sets the layout manager, click listener and adapter. initData calls requestHotTopics,
 * which asks for one page of 50 topics and hands the result to the same lazily created adapter.
 * Tapping a topic whose id is not positive shows a toast instead of navigating.
 */
package com.syvonor.liveApp.ui.activity.square

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.RecyclerAdapter
import binding.ViewBinder
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.social.SocialTopicPayload
import com.syvonor.liveApp.http.api.social.SocialTopicsHotApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.TopicSquareAdapter
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

class TopicSquareActivity : AppActivity() {

    private val recyclerView: RecyclerView by ViewBinder.lazyView(this, R.id.rv_topic_square)

    /**
     * Created on first use and shared by the click listener and the request callback.
     */
    private val adapter: TopicSquareAdapter by lazy {
        TopicSquareAdapter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_topic_square
    }

    override fun initData() {
        requestHotTopics()
    }

    override fun initView() {
        recyclerView.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)
            adapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClickListener {
                override fun onItemClick(recyclerView: RecyclerView, view: View?, adapterPosition: Int) {
                    // The cast assumes every adapter item is a SocialTopicPayload, and the
                    // position indexes items directly.
                    val payload = adapter.items[adapterPosition] as SocialTopicPayload
                    if (payload.getId() > 0L) {
                        TopicHomeActivity.Companion.createIntent(
                            this@TopicSquareActivity,
                            payload.getName(),
                            payload.getId(),
                            payload.getCover(),
                            payload.getDescription()
                        ).let { startActivity(it) }
                    } else {
                        ToastUtils.show("无效话题")
                    }
                }
            })
            recyclerView.setAdapter(adapter)
        }
    }

    override fun onRightClick(titleBar: TitleBar?) {}
    override fun onTitleClick(titleBar: TitleBar?) {}
    /**
     * Drops the cachedResponse flag and forwards to the single-argument overload.
     */
    override fun onHttpSuccess(result: Any?, cachedResponse: Boolean) {
        onHttpSuccess(result)
    }

    private fun requestHotTopics() {
        HttpRequestImpl(this, 1).let { requestImpl ->
            SocialTopicsHotApi().apply {
                // The page is reset and its size set to 50, so one fixed page is requested and no
                // further pages are loaded here.
                resetPage()
                setPageSize(50)
            }.let { api ->
                requestImpl.setConfig(api)
                requestImpl.request(object : HttpCallbackProxy<HttpData<SocialTopicsHotApi.Bean>>(this) {
                    override fun onHttpSuccess(data: HttpData<SocialTopicsHotApi.Bean>) {
                        // Skips the adapter update once the activity is finishing, since the
                        // response can arrive after the screen is closed.
                        if (isFinishing) return
                        // A missing data body yields a null list, which is passed to setData as
                        // is.
                        val list = data.data?.getList()
                        adapter.setData(list)
                    }

                    override fun onHttpFail(throwable: Throwable) {
                        super.onHttpFail(throwable)
                        // Falls back to a fixed message when the throwable carries none.
                        ToastUtils.show(throwable.message ?: "加载话题失败")
                    }
                })
            }
        }
    }

    companion object
}
