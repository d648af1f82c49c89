/*
 * Lets the user pick a topic from SocialTopicsHotApi in a bottom sheet opened from
 * PublishDynamicActivity. onBuild requests up to 50 topics, drops entries with empty names and
 * fills the three-column grid adapter. It then calls filterTopics, which uses searchKeyword to
 * preselect matching topics. Item clicks toggle a single selection. The confirm button passes the
 * adapter's whole list, selected flags included, to topicSelectListener and then dismisses.
 * searchKeyword is read when the response arrives, so set it before then or call filterTopics
 * again afterwards.
 */
package com.syvonor.liveApp.ui.dialog.square

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import base.BottomSheetDialog
import base.RecyclerAdapter
import binding.lazyView
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.social.SocialTopicsHotApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.square.PublishDynamicActivity
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import app.util2.AppUtils

class TopicSelectDialog(activity: PublishDynamicActivity) :
    BaseDialog.BaseDialogBuilder<TopicSelectDialog>(activity), RecyclerAdapter.OnItemClickListener {

    private val topicAdapter = TopicTagAdapter(activity)

    private val topicList: RecyclerView? by lazyView(R.id.rv_topic_list)
    private val confirmButton: TextView? by lazyView(R.id.tv_topic_confirm)
    private val closeButton: View? by lazyView(R.id.iv_topic_close)
    var topicSelectListener: PublishDynamicActivity.OnTopicSelectedListener? = null
    var searchKeyword: String? = null

    init {
        setContentView(R.layout.dialog_topic_select)
        topicList?.layoutManager = GridLayoutManager(activity, 3)
        topicAdapter.setOnItemClickListener(this)
        topicList?.adapter = topicAdapter
        confirmButton?.setOnClickListener {
            topicSelectListener?.onTopicSelected(topicAdapter.items)
            dismiss()
        }
        closeButton?.setOnClickListener { dismiss() }
    }

    /**
     * The sheet peeks at half the screen height in pixels; for example, a 2400 px tall display
     * gives a 1200 px peek.
     */
    override fun createDialog(themeResId: Int, context: Context): BaseDialog {
        return BottomSheetDialog(context, themeResId).apply {
            behavior.setPeekHeight(this@TopicSelectDialog.resources.displayMetrics.heightPixels / 2)
        }
    }

    override fun onBuild() {
        val activity = AppUtils.findActivity(context)
        // If no activity can be found from the context, no request is made and the grid stays
        // empty. The found activity must implement both LifecycleOwner and OnHttpListener, or the
        // casts below throw ClassCastException.
        if (activity != null) {
            // 仅保留接口返回的话题，不补充本地默认内容
            val request = HttpRequestImpl(activity as LifecycleOwner, 1)
            val api = SocialTopicsHotApi()
            // Paging is reset and the page size set to 50; only this single request is made.
            api.resetPage()
            api.setPageSize(50)
            request.setConfig(api)
            request.request(object : HttpCallbackProxy<HttpData<SocialTopicsHotApi.Bean>>(activity as OnHttpListener<*>) {

                override fun onHttpSuccess(data: HttpData<SocialTopicsHotApi.Bean>) {
                    val raw = data.data?.getList().orEmpty()
                    val topicItems = raw.mapNotNull { topic ->
                        val name = topic.getName().ifEmpty { null } ?: return@mapNotNull null
                        TopicItem(topic.getId(), name, false)
                    }.toMutableList()
                    topicAdapter.setData(topicItems)
                    // This runs after setData so the keyword's preselection applies to the fresh
                    // list.
                    filterTopics()
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // Shows the exception message, or a fixed fallback text if it has none, after
                    // the proxy's own failure handling.
                    ToastUtils.show(throwable.message ?: "加载话题失败")
                }
            })
        }
        super.onBuild()
    }

    /**
     * The clicked item flips and every other selected item is cleared. With A selected, clicking B
     * clears A and selects B; clicking A again leaves nothing selected. Only rows whose flag
     * changed are rebound.
     */
    override fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        val data = topicAdapter.items
        for (index in data.indices) {
            val item = data[index]
            val checked = index == position && !item.selected

            // 如果选中状态没有变化，就不更新
            if (item.selected == checked) continue

            // A new TopicItem replaces the old one because its fields are read-only.
            data[index] = TopicItem(item.topicId, item.name, checked)
            topicAdapter.notifyItemChanged(index)
        }

    }

    fun filterTopics() {
        val filter = searchKeyword ?: return
        val data = topicAdapter.items
        if (data.isEmpty()) return
        // The keyword is trimmed, loses one # at each end only when both are present, is trimmed
        // again and lowercased. So " #Music# " becomes "music", while "#Music" becomes "#music".
        val normalizedFilter = filter.trim().removeSurrounding("#").trim().lowercase()
        for (index in data.indices) {
            val item = data[index]
            val name = item.name
            val normalizedItem = name.trim().removeSurrounding("#").trim().lowercase()
            // Every item's flag is rewritten, so earlier selections that do not match are cleared.
            // Several items end up selected if their names normalize the same. The second test
            // also matches a name equal to the trimmed raw keyword.
            val selected = normalizedItem == normalizedFilter || name == filter.trim()
            data[index] = TopicItem(item.topicId, name, selected)
        }
        // The whole list is rebound because any number of rows may have changed.
        topicAdapter.notifyDataSetChanged()
    }

}
