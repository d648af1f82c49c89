// Stands in for the Android support library's ViewCompat, which no reachable registry serves; the call
// SmartRefreshLayout makes, done by AndroidX's ViewCompat.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {

    private ViewCompat() {}

    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
