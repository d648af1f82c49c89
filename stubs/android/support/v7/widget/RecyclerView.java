// Stands in for the Android support library's RecyclerView, which no reachable registry serves; the refresh
// library checks views against it (the app's are AndroidX ones) and flings it.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }
}
