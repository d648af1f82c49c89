// Stands in for the Android support library's Fragment, which no reachable registry serves; the refresh
// library checks objects against it, and the app's fragments are AndroidX ones.
package android.support.v4.app;

public class Fragment {
}
