// Stands in for the Android support library's CoordinatorLayout, which no reachable registry serves; the
// refresh library checks parents against it, and the app's are AndroidX ones.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
