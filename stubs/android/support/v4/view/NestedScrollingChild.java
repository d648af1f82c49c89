// Stands in for the Android support library's NestedScrollingChild, which no reachable registry serves;
// SmartRefreshLayout checks views against it. The AndroidX interface under the support name.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
