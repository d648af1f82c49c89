package com.syvonor.liveApp.ui.dialog.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.syvonor.liveApp.R
import me.relex.circleindicator.CircleIndicator3
import com.syvonor.liveApp.ui.activity.live.CallbackDispatcher

/**
 * Holds one page per tab plus one extra page. Each page holds an inner ViewPager2 of gifts.
 */
class GiftCategoryPagerAdapter(
    private val owner: LiveSendGiftDialog,
    private val inflater: LayoutInflater
) : v2.a_2() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.page_live_gift_category, container, false)
        val viewPager = view.findViewById<ViewPager2>(R.id.vp_gift_inner)
        val indicatorView = view.findViewById<CircleIndicator3>(R.id.ci_gift_inner)
        val adapter = GiftPageAdapter(
            context = owner.context,
            spanCount = position,
            viewPager = viewPager,
            indicator = indicatorView,
            isSelected = { owner.categoryIndex == position && owner.tabIndex == it },
            sendCount = { owner.getCurrentCount() },
            onSelect = { index, page -> CallbackDispatcher(owner, 3).invoke(page, index) }
        )
        // The page's adapter is registered by position and removed in destroyItem, so pageStates
        // only holds live pages.
        owner.pageStates.put(position, adapter)
        viewPager.e(adapter)
        indicatorView.b(viewPager)
        indicatorView.setVisibility(View.GONE)
        viewPager.f(0, false)
        // Gifts already cached are shown at once, and loadGiftTab is still called afterwards.
        owner.giftLists.getOrNull(position)?.takeIf { it.isNotEmpty() }?.let {
            adapter.setGifts(it)
        }
        container.addView(view)
        // This runs after pageStates.put, so this page's adapter is already registered.
        LiveSendGiftDialog.loadGiftTab(owner, position)
        return view
    }

    /**
     * The page object is the inflated view itself.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        owner.pageStates.remove(position)
        container.removeView(obj as View)
    }

    /**
     * For example, 3 tabs give 4 pages.
     */
    override fun getCount(): Int = owner.tabs.size + 1
}
