/*
 * Routes a secondary click on the drama detail screen by action: 0 opens the activity's menu, and
 * every other value runs the activity's static collect handler with the clicked view.
 */
package com.syvonor.liveApp.ui.activity.drama;

import android.view.View;

public final class DramaDetailSecondaryClickListener implements View.OnClickListener {
  public final DramaDetailActivity activity;

  public DramaDetailSecondaryClickListener(DramaDetailActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0 -> DramaDetailActivity.onMenuClick(activity, view);
      default -> DramaDetailActivity.onCollectClick(activity, view);
    }
  }

  public final int action;
}
