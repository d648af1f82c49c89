// Stands in for MagicIndicator's FragmentContainerHelper.getImitativePositionData (here
// helper.PageHelper, as the app names it), which no reachable registry serves: the title at a
// position, or one imagined beside the first or last title when the position is outside.
package helper;

import java.util.List;

import model.PageItem;

public final class PageHelper {

    private PageHelper() {}

    public static PageItem getItem(int index, List<PageItem> items) {
        if (index >= 0 && index <= items.size() - 1) {
            return items.get(index);
        }
        PageItem item = new PageItem();
        PageItem reference;
        int offset;
        if (index < 0) {
            offset = index;
            reference = items.get(0);
        } else {
            offset = index - items.size() + 1;
            reference = items.get(items.size() - 1);
        }
        item.startX = reference.startX + offset * reference.width();
        item.startY = reference.startY;
        item.endX = reference.endX + offset * reference.width();
        item.endY = reference.endY;
        return item;
    }
}
