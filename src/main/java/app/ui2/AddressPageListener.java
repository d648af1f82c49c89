/*
 * Page-change callback that moves an AddressDialog.Builder's tab selection to match its ViewPager2
 * page once scrolling stops. Scroll offsets are ignored, and nothing happens while the builder has
 * no pager.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvonor.liveApp.ui.dialog.common.AddressDialog;

import kotlin.Lazy;

public final class AddressPageListener extends ViewPager2.OnPageChangeCallback {
    public final AddressDialog.Builder dialog;
    public AddressPageListener(final AddressDialog.Builder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageScrolled(
            final int position, final float positionOffset, final int positionOffsetPixels
    ) {}

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // A null pager means the dialog has not supplied one, so the state change is dropped.
        final ViewPager2 pager = dialog.getViewPager();
        if ((pager != null)) {
            // Tabs are re-selected only once scrolling goes idle and the selected position differs
            // from pager.getCurrentItem(), so frames mid-swipe never move the tab.
            if (state == ViewPager2.SCROLL_STATE_IDLE &&
                    dialog.tabAdapter.selectedPosition != pager.getCurrentItem()) {
                // The lazy RecyclerView is resolved here on first use, and a null result throws
                // IllegalArgumentException instead of selecting a tab.
                final RecyclerView recyclerView = (RecyclerView) ((Lazy<?>) dialog.recyclerViewLazy).getValue();
                if (recyclerView == null) throw new IllegalArgumentException("Required value was null.");
                // For example, if a swipe ends on page 2 while tab 0 is selected, selectTab
                // receives position 2.
                dialog.selectTab(recyclerView, pager.getCurrentItem());
                return;
            }
        }
    }
}
