// Stands in for the Android support library's NestedScrollView, which no reachable registry serves; the
// refresh library checks views against it (the app's are AndroidX ones) and flings it.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }
}
