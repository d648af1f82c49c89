/*
 * Adapts a two-argument Kotlin callback to the activity's episode range handler. Both arguments
 * must be Integers; they are unboxed as start and end, passed with the episode adapter, and Unit
 * is returned.
 */
package com.syvonor.liveApp.ui.activity.drama;

import com.syvonor.liveApp.ui.adapter.EpisodeAdapter;

public final class SeriesPlayerPairCallback implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final SeriesPlayerActivity activity;

  public final EpisodeAdapter adapter;

  public SeriesPlayerPairCallback(SeriesPlayerActivity activity, EpisodeAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public final Object invoke(Object start, Object end) {
    int param = ((Integer) start).intValue();
    int param2 = ((Integer) end).intValue();
    SeriesPlayerActivity.applyEpisodeRange(activity, adapter, param, param2);
    return kotlin.Unit.INSTANCE;
  }
}
