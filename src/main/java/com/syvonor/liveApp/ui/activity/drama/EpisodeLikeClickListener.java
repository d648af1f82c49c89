/*
 * Forwards a like tap on an episode row to the series player. The player receives the row
 * position, the episode, and the icon and count views captured when the listener was built, so it
 * can update that same row.
 */
package com.syvonor.liveApp.ui.activity.drama;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvonor.liveApp.http.api.shortdrama.DramaEpisodesApi;

public final class EpisodeLikeClickListener implements View.OnClickListener {
  public final SeriesPlayerActivity activity;

  public final ImageView likeIcon;

  public final TextView likeCount;

  public final DramaEpisodesApi.EpisodeItem episode;

  public final int position;

  public EpisodeLikeClickListener(SeriesPlayerActivity activity, int position, DramaEpisodesApi.EpisodeItem episode, ImageView likeIcon, TextView likeCount) {
    this.activity = activity;
    this.position = position;
    this.episode = episode;
    this.likeIcon = likeIcon;
    this.likeCount = likeCount;
  }

  @Override
  public final void onClick(View view) {
    activity.requestEpisodeLikeToggle(position, episode, likeIcon, likeCount);
  }
}
