// Stands in for the Android support library's NestedScrollingChildHelper, which no reachable registry
// serves and which SmartRefreshLayout creates: the AndroidX helper under the support name.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {

    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
