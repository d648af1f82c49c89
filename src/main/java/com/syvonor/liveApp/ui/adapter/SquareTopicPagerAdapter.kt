/*
 * Pages social topics in a ViewPager2, four topics per page, and each page hosts its own
 * two-column grid backed by a SquareTopicAdapter. setTopics replaces the data, rebuilds the pages
 * and returns the pager to the first page. It shows the circle indicator only when there is more
 * than one page. Clicks in any page grid pass the clicked topic to topicClickHandler.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.social.SocialTopicPayload
import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher
import app.media.GridSpacingDecoration
import me.relex.circleindicator.CircleIndicator3
import base.RecyclerAdapter

class SquareTopicPagerAdapter(
    context: Context,
    private val pager: ViewPager2,
    private val indicator: CircleIndicator3,
    private val topicClickHandler: ActivityLambdaDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val topics = ArrayList<SocialTopicPayload>()

    // Topics split into pages of four; there is always at least one (possibly empty) page.
    private val pagedTopics: List<List<SocialTopicPayload>>
        get() = topics.chunked(4).ifEmpty { listOf(emptyList()) }

    fun setTopics(data: List<SocialTopicPayload>?) {
        topics.clear()
        topics.addAll(data.orEmpty())
        notifyDataSetChanged()
        // Jumps without animation, so a shorter new list never leaves the pager on a page that no
        // longer exists.
        pager.setCurrentItem(0, false)
        val chunks = pagedTopics
        // Zero to four topics make one page and hide the indicator; five or more topics show it.
        indicator.visibility = if (chunks.size <= 1) View.GONE else View.VISIBLE
        if (chunks.isNotEmpty()) {
            indicator.setViewPager(pager)
        }
    }

    override fun getItemCount(): Int = pagedTopics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SquareTopicPageViewHolder(inflater.inflate(R.layout.page_square_topic_grid, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pageHolder = holder as SquareTopicPageViewHolder
        // An out-of-range position binds as an empty page instead of throwing.
        val page = pagedTopics.getOrNull(position).orEmpty()
        pageHolder.pageAdapter.setData(page.toMutableList())
    }

    private inner class SquareTopicPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val pageTopicList: RecyclerView = itemView.findViewById(R.id.rv_square_topic_page)
        val pageAdapter = SquareTopicAdapter(itemView.context)

        init {
            pageTopicList.apply {
                layoutManager = GridLayoutManager(itemView.context, 2)
                // The guard keeps the spacing decoration from being added twice to the same list.
                if (itemDecorationCount == 0) {
                    addItemDecoration(GridSpacingDecoration(14))
                }
                isNestedScrollingEnabled = false
                pageAdapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClickListener {
                    override fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
                        topicClickHandler.invoke(pageAdapter.items[position])
                    }
                })
                adapter = this@SquareTopicPageViewHolder.pageAdapter
            }
        }
    }
}
