/*
 * Passes the position of each newly selected tab to the owner's selectTab; unselect and reselect
 * events are ignored, so tapping the current tab again does nothing.
 */
package app.beauty

import com.google.android.material.tabs.TabLayout

/**
 * describe 选项卡选中监听器
 */
class TabSelectListener(val owner: BeautyDialog) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        owner.selectTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
