/*
 * Applies a playback speed picked from a bottom sheet option. Each option's listener holds its own
 * ratio along with the sheet, a params map and an anchor view, and hands them, together with the
 * clicked view, to the activity's static speed handler.
 */
package com.syvonor.liveApp.ui.activity.drama;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Map;

public final class SeriesPlayerAnchoredClickListener implements View.OnClickListener {
  public final SeriesPlayerActivity activity;

  public final View anchor;

  public final BottomSheetDialog bottomSheet;

  public final Map params;

  public final float ratio;

  public SeriesPlayerAnchoredClickListener(SeriesPlayerActivity activity, float ratio, BottomSheetDialog bottomSheet, Map params, View anchor) {
    this.activity = activity;
    this.ratio = ratio;
    this.bottomSheet = bottomSheet;
    this.params = params;
    this.anchor = anchor;
  }

  @Override
  public final void onClick(View view) {
    SeriesPlayerActivity.applySpeedFromOption(activity, ratio, bottomSheet, params, anchor, view);
  }
}
