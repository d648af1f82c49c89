/*
 * Splits a flat gift list into ViewPager2 pages of 8. Each page holds a 4-column grid bound by a
 * fresh GiftGridAdapter. setGifts() replaces the list, rebinds every page and jumps to the first
 * page. It shows the circle indicator only when there is more than one page. Each page gets its
 * starting offset into the full list, so all pages share one index space for selection.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.syvonor.liveApp.R
import app.media.GridSpacingDecoration
import me.relex.circleindicator.CircleIndicator3
import app.util3.DeviceHelper

internal class GiftPageAdapter(
    private val context: Context,
    private val spanCount: Int,
    private val viewPager: ViewPager2,
    private val indicator: CircleIndicator3,
    private val isSelected: (Int) -> Boolean,
    private val sendCount: () -> Int,
    private val onSelect: (position: Int, index: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val allGifts = arrayListOf<LiveGiftUi>()

    fun setGifts(gifts: List<LiveGiftUi>) {
        allGifts.clear()
        allGifts.addAll(gifts)
        notifyDataSetChanged()
        viewPager.setCurrentItem(0, false)
        val pages = getPages()
        // Examples: 0 gifts give one empty page and hide the indicator, and 9 gifts give two pages
        // and show it.
        val pageCount = if (pages.size < 1) 1 else pages.size
        if (pageCount <= 1) indicator.setVisibility(View.GONE) else indicator.setVisibility(View.VISIBLE)
        // Attached again after each data change so the dots follow the new page count.
        indicator.setViewPager(viewPager)
    }

    // 每页 8 个礼物，没有礼物时保留一个空页
    fun getPages(): List<List<LiveGiftUi>> {
        return allGifts.chunked(8).ifEmpty { listOf(emptyList()) }
    }

    override fun getItemCount(): Int = getPages().size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ph = holder as PageViewHolder
        val rv = ph.pageView.findViewById<RecyclerView>(R.id.rv_gift_grid)
        val pageItems = getPages().getOrNull(position) ?: emptyList()
        // The offset is the sum of earlier page sizes. With 20 gifts the pages hold 8, 8 and 4, so
        // page 2 starts at 16.
        val startIndex = getPages().take(position).sumOf { it.size }
        // Each bind builds a new grid adapter, so selection changes show once the page is bound
        // again.
        rv.adapter = GiftGridAdapter(context, pageItems, startIndex, spanCount, isSelected, sendCount, onSelect)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val pageView = LayoutInflater.from(parent.context).inflate(R.layout.page_live_gift_grid_page, parent, false)
        val rv = pageView.findViewById<RecyclerView>(R.id.rv_gift_grid)
        // The layout manager and spacing are set once per created holder, so rebinding a reused
        // page doesn't stack decorations.
        rv.layoutManager = GridLayoutManager(context, 4)
        rv.addItemDecoration(GridSpacingDecoration(DeviceHelper.dpToPxContext(8, context).toInt()))
        return PageViewHolder(pageView)
    }

    private inner class PageViewHolder(val pageView: View) : RecyclerView.ViewHolder(pageView)
}
