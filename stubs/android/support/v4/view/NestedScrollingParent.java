// Stands in for the Android support library's NestedScrollingParent, which no reachable registry serves and
// which SmartRefreshLayout (refresh-layout-kernel 2.1.0, built on the support library) implements:
// the AndroidX interface under the support name.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
