/*
 * Supplies a value on demand. Action 0 opens the report flow from the detail view and returns
 * Unit, while any other action returns the activity's current position value from its static
 * getter.
 */
package com.syvonor.liveApp.ui.activity.drama;

public final class SeriesPlayerSupplier implements kotlin.jvm.functions.Function0<Object> {
  public final SeriesPlayerActivity activity;

  public SeriesPlayerSupplier(SeriesPlayerActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    switch (action) {
      case 0 -> {
        SeriesPlayerActivity.showReportFromDetail(activity);
        return kotlin.Unit.INSTANCE;
      }
      default -> {
        var _result = SeriesPlayerActivity.getCurrentPositionValue(activity);
        return _result;
      }
    }
  }

  public final int action;
}
