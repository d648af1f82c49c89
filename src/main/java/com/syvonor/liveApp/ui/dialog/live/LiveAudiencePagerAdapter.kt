package com.syvonor.liveApp.ui.dialog.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonor.liveApp.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * ViewPager adapter for the audience list pages.
 */
class LiveAudiencePagerAdapter(
    private val builder: LiveAudienceDialog.Builder,
    private val inflater: LayoutInflater
) : v2.a_2() {

    override fun getCount(): Int = builder.getTabTitles().size

    /**
     * A page is matched by the root view that instantiateItem returns.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        val root = inflater.inflate(R.layout.page_live_audience_list, container, false)
        val rv = root.findViewById<RecyclerView>(R.id.rv_audience)
        val srl = root.findViewById<SmartRefreshLayout>(R.id.srl_audience)

        rv.layoutManager = LinearLayoutManager(builder.context)
        val adapter = AudienceRankAdapter(builder.context)
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        adapter.setOnItemClickListener(com.google.gson.internal.d_2(2, builder, adapter))
        rv.adapter = adapter

        // The adapter and refresh layout are kept by page index so loads for that index can reach
        // them; destroyItem removes both.
        builder.adaptersByIndex[i] = adapter
        builder.refreshLayoutsByIndex[i] = srl
        // Data already loaded for this index shows at once when the page is recreated; otherwise
        // it starts empty.
        adapter.setData(builder.dataListsByIndex[i] ?: mutableListOf())

        srl.setOnRefreshListener(PositionedClickListener(builder, i))
        // Both listeners get the same index, so refresh and load-more work on this page's list.
        srl.setOnLoadMoreListener(LiveDialogCallback(builder, i))
        container.addView(root)
        return root
    }

    override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {
        builder.adaptersByIndex.remove(i)
        builder.refreshLayoutsByIndex.remove(i)
        container.removeView(obj as View)
    }
}
