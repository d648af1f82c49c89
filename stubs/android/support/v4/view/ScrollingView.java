// Stands in for the Android support library's ScrollingView, which no reachable registry serves;
// SmartRefreshLayout checks views against it. The AndroidX interface under the support name.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
