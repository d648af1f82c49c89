// Stands in for MagicIndicator's CommonNavigatorAdapter, which no reachable registry serves: says
// how many titles there are and makes each title and the indicator. Subclasses in this app
// override one name of each (getCount or c; getTitleView, createTitleView or e; getIndicator,
// getPagerIndicator, createIndicator or d); each name leads to the next.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import app.callback.ListCallback;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class CommonNavigatorAdapter {

    public int getCount() {
        return c();
    }

    public int c() {
        return 0;
    }

    public SimplePagerTitleView getTitleView(Context context, int index) {
        return getTitleView(index, context);
    }

    public SimplePagerTitleView getTitleView(int index, Context context) {
        return createTitleView(index, context);
    }

    public SimplePagerTitleView createTitleView(int index, Context context) {
        return e(index, context);
    }

    public SimplePagerTitleView e(int index, Context context) {
        return null;
    }

    public ListCallback getIndicator(Context context) {
        return getPagerIndicator(context);
    }

    public ListCallback getPagerIndicator(Context context) {
        return createIndicator(context);
    }

    public ListCallback createIndicator(Context context) {
        return d(context);
    }

    public ListCallback d(Context context) {
        return null;
    }
}
