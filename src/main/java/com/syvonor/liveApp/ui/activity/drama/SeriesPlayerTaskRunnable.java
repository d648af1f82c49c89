package com.syvonor.liveApp.ui.activity.drama;

public final class SeriesPlayerTaskRunnable implements Runnable {
  public final SeriesPlayerActivity activity;

  public SeriesPlayerTaskRunnable(SeriesPlayerActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void run() {
    // Work posted for the player screen; action 0 and any action above 2 start the current page's
    // playback.
    switch (action) {
      case 0 -> activity.startCurrentPagePlay();
      case 1 -> SeriesPlayerActivity.hidePlayPauseIconTask(activity);
      case 2 -> SeriesPlayerActivity.refreshEpisodesOnUpdate(activity);
      default -> activity.startCurrentPagePlay();
    }
  }

  public final int action;
}
