/*
 * Dismisses the bottom sheet it was built with when clicked. The action value does not change the
 * outcome, since both branches call dismiss.
 */
package com.syvonor.liveApp.ui.activity.drama;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SeriesPlayerSheetClickListener implements View.OnClickListener {
  public final BottomSheetDialog bottomSheet;

  public SeriesPlayerSheetClickListener(BottomSheetDialog bottomSheet, int action) {
    this.action = action;
    this.bottomSheet = bottomSheet;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0 -> bottomSheet.dismiss();
      default -> bottomSheet.dismiss();
    }
  }

  public final int action;
}
