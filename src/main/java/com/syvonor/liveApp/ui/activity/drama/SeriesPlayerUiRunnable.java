/*
 * Runs work posted for the series player: action 0 shows the report dialog, and any other value
 * hides the current page's UI.
 */
package com.syvonor.liveApp.ui.activity.drama;

public final class SeriesPlayerUiRunnable implements Runnable {
  public final SeriesPlayerActivity activity;

  public SeriesPlayerUiRunnable(SeriesPlayerActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0 -> activity.showReportDialogInternal();
      default -> activity.hideCurrentPageUI();
    }
  }

  public final int action;
}
