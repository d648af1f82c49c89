/*
 * Routes player control clicks by action: 0 closes the screen, 1 opens the drama detail dialog, 2
 * toggles playback, 3 and 4 open the series info dialog with 0 or 1, and any other value shows a
 * short toast.
 */
package com.syvonor.liveApp.ui.activity.drama;

import android.view.View;
import android.widget.Toast;

public final class SeriesPlayerControlClickListener implements View.OnClickListener {
  public final SeriesPlayerActivity activity;

  public SeriesPlayerControlClickListener(SeriesPlayerActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0 -> activity.finish();
      case 1 -> activity.showDramaDetailDialogInternal();
      case 2 -> activity.togglePlayPause();
      case 3 -> activity.showSeriesInfoDialog(0);
      case 4 -> activity.showSeriesInfoDialog(1);
      default -> Toast.makeText(activity, "分享功能开发中", Toast.LENGTH_SHORT).show();
    }
  }

  public final int action;
}
