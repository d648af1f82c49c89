// Stands in for the Android support library's ContextCompat, which no reachable registry serves; the call
// the refresh library makes, done by AndroidX's ContextCompat.
package android.support.v4.content;

import android.content.Context;

public final class ContextCompat {

    private ContextCompat() {}

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
