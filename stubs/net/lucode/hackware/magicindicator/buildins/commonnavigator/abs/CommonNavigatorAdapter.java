// Stands in for MagicIndicator's CommonNavigatorAdapter, which no reachable registry serves: says
// how many titles there are and makes each title and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import app.callback.ListCallback;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class CommonNavigatorAdapter {

    public int getCount() {
        return 0;
    }

    public SimplePagerTitleView getTitleView(Context context, int index) {
        return getTitleView(index, context);
    }

    public SimplePagerTitleView getTitleView(int index, Context context) {
        return null;
    }

    public ListCallback getIndicator(Context context) {
        return null;
    }
}
