/*
 * Routes a click on the drama detail screen by action: 0 closes the activity, 1 expands the
 * synopsis, and any other value starts playback through the activity's play handler.
 */
package com.syvonor.liveApp.ui.activity.drama;

import android.view.View;

public final class DramaDetailClickListener implements View.OnClickListener {
  public final DramaDetailActivity activity;

  public DramaDetailClickListener(DramaDetailActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0 -> activity.finish();
      case 1 -> DramaDetailActivity.onExpandSynopsisClick(activity, view);
      default -> DramaDetailActivity.onPlayNowClick(activity, view);
    }
  }

  public final int action;
}
