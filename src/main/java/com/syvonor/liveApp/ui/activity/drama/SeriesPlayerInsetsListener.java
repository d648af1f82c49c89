/*
 * Delegates window inset handling for a view to the series player's static handler and returns
 * whatever insets that handler produces, so consumption is decided there.
 */
package com.syvonor.liveApp.ui.activity.drama;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class SeriesPlayerInsetsListener implements OnApplyWindowInsetsListener {
  public final SeriesPlayerActivity activity;

  public SeriesPlayerInsetsListener(SeriesPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    return SeriesPlayerActivity.applyWindowInsets(activity, view, insets);
  }
}
