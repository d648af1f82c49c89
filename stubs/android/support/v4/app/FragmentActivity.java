// Stands in for the Android support library's FragmentActivity, which no reachable registry serves; the
// refresh library checks contexts against it, and the app's activities are AndroidX ones.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {

    private final FragmentManager fragmentManager = new FragmentManager();

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }
}
