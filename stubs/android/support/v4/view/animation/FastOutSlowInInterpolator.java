// Stands in for the Android support library's FastOutSlowInInterpolator, which no reachable registry
// serves and which the refresh headers create: AndroidX's under the support name.
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
