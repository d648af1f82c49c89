/*
 * Routes clicks on the series player's menu by action. Action 0 opens the speed dialog, and 3
 * opens the series info dialog with argument 0.
 */
package com.syvonor.liveApp.ui.activity.drama;

import android.view.View;

public final class SeriesPlayerMenuClickListener implements View.OnClickListener {
  public final SeriesPlayerActivity activity;

  public SeriesPlayerMenuClickListener(SeriesPlayerActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Actions 1 and 2 both toggle playback; any value above 3 enters clean mode.
    switch (action) {
      case 0 -> activity.showSpeedDialog();
      case 1 -> activity.togglePlayPause();
      case 2 -> activity.togglePlayPause();
      case 3 -> activity.showSeriesInfoDialog(0);
      default -> activity.enterCleanMode();
    }
  }

  public final int action;
}
