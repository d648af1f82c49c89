// Stands in for the Android support library's ViewPager, which no reachable registry serves; the refresh
// library only checks views against it, and the app's pagers are AndroidX ones.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends android.widget.FrameLayout {

    public ViewPager(Context context) {
        super(context);
    }
}
