/*
 * Adapts a one-argument Kotlin callback to the activity's picture-in-picture handler. The argument
 * must be a Boolean; it is unboxed and passed along with the detail dialog, and Unit is returned.
 */
package com.syvonor.liveApp.ui.activity.drama;

import com.syvonor.liveApp.ui.dialog.DramaDetailDialog;

import kotlin.jvm.functions.Function1;

public final class SeriesPlayerFlagCallback implements Function1<Object, Object> {
  public final SeriesPlayerActivity activity;

  public final DramaDetailDialog dialog;

  public SeriesPlayerFlagCallback(SeriesPlayerActivity activity, DramaDetailDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final Object invoke(Object inPip) {
    boolean param = ((Boolean) inPip).booleanValue();
    SeriesPlayerActivity.onPipToggled(activity, dialog, param);
    return kotlin.Unit.INSTANCE;
  }
}
