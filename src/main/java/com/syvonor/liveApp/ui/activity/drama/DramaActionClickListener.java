/*
 * Dispatches one click to one of five unrelated actions chosen by kind, so one listener class can
 * serve the series player, a square feed adapter, a follow list and a group chat fragment. Kind 0
 * opens the episode comment dialog, kind 1 passes position and a string to a two-argument
 * callback, kind 2 toggles or hands off a follow, kind 3 starts an unfollow request, and any other
 * kind forwards to the chat fragment's item click. All four fields are fixed at construction, and
 * target and payload are cast only in onClick, so a mismatched pair fails there with a
 * ClassCastException.
 */
package com.syvonor.liveApp.ui.activity.drama;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.http.api.UserInfoApi;
import com.syvonor.liveApp.http.api.UserUnfollowApi;
import com.syvonor.liveApp.http.api.shortdrama.DramaEpisodesApi;
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi;
import com.syvonor.liveApp.ui.activity.ActivityDispatchFunction;
import com.syvonor.liveApp.ui.adapter.SquareFeedAdapter;
import com.syvonor.liveApp.ui.adapter.UserFollowUnfollowCallback;
import com.syvonor.liveApp.ui.adapter.UserFollowAdapter2;
import com.syvonor.liveApp.ui.dialog.DramaCommentDialog;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment;

import kotlin.text.StringsKt;

// The types of target and payload depend on kind.
public final class DramaActionClickListener implements View.OnClickListener {
  public final Object payload;

  public final Object target;

  public final int position;

  public final int kind;

  /**
   * Shortcut for kind 1: target is the callback, which may be null, and payload is the string
   * passed back along with position.
   */
  public DramaActionClickListener(kotlin.jvm.functions.Function2 target, int position, String payload) {
    this.kind = 1;
    this.target = target;
    this.position = position;
    this.payload = payload;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        SeriesPlayerActivity activity = (SeriesPlayerActivity) target;
        DramaEpisodesApi.EpisodeItem episode = (DramaEpisodesApi.EpisodeItem) payload;
        // The activity's series id is parsed as a long, and a null or non-numeric id becomes 0.
        // For example, "abc" gives 0, so any value of 0 or below stops here with a toast instead
        // of opening the dialog.
        Long seriesIdLong = StringsKt.toLongOrNull(activity.getSeriesId());
        long dramaIdLong = seriesIdLong != null ? seriesIdLong : 0L;
        if (dramaIdLong <= 0L) {
          Toast.makeText(activity, activity.getString(R.string.drama_comment_drama_invalid), Toast.LENGTH_SHORT).show();
          return;
        }
        DramaCommentDialog.Builder builder = new DramaCommentDialog.Builder(activity);
        builder.setShortDramaId(dramaIdLong);
        builder.setEpisodeId(episode.getId());
        builder.setDramaId(position);
        builder.setOnCountChanged(new ActivityDispatchFunction(activity, 5));
        activity.getDialogManager().showDialog(builder.create());
        return;
      }
      case 1: {
        kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
        String code = (String) payload;
        if (callback != null) {
          callback.invoke(Integer.valueOf(position), code);
        }
        return;
      }
      case 2: {
        SquareFeedAdapter adapter = (SquareFeedAdapter) target;
        SocialDynamicsApi.DynamicItem dynamic = (SocialDynamicsApi.DynamicItem) payload;
        // When the adapter has an onFollowClick handler, that handler owns the follow change.
        // Otherwise the item's followed flag is flipped locally and only that row is rebound.
        kotlin.jvm.functions.Function2 onFollowClick = adapter.getOnFollowClick();
        if (onFollowClick != null) {
          onFollowClick.invoke(dynamic, Integer.valueOf(position));
        } else {
          dynamic.setFollowed(!dynamic.isFollowed());
          adapter.notifyItemChanged(position);
        }
        return;
      }
      case 3: {
        UserFollowAdapter2.UserFollowViewHolder vh = (UserFollowAdapter2.UserFollowViewHolder) target;
        UserInfoApi.Bean user = (UserInfoApi.Bean) payload;
        UserFollowAdapter2 adapter = (UserFollowAdapter2) vh.getBindingAdapter();
        Context context = adapter.context;
        // A context that is not an AppActivity gives no lifecycle owner for the request, so the
        // click is ignored.
        AppActivity lifecycleOwner;
        if (context instanceof AppActivity) {
          lifecycleOwner = (AppActivity) context;
        } else {
          lifecycleOwner = null;
        }
        if (lifecycleOwner == null) {
          return;
        }
        int userId = user.getId();
        // expanded is set before the request goes out, so further clicks do nothing while it stays
        // true. An id of 0 or less never sends a request.
        if (userId > 0 && !adapter.getExpanded()) {
          adapter.setExpanded(true);
          app.live.request.HttpRequestBuilder requestBuilder = new app.live.request.HttpRequestBuilder(lifecycleOwner, 0);
          UserUnfollowApi api = new UserUnfollowApi();
          api.setTargetId(userId);
          requestBuilder.api(api);
          // The callback receives the user, holder, adapter, position and id, so the result can be
          // applied to the same row.
          requestBuilder.request(new UserFollowUnfollowCallback(lifecycleOwner, user, vh, adapter, position, userId));
          return;
        }
        return;
      }
      default:
        ((TUIGroupChatFragment) target).onItemClick((String) payload, position, view);
        return;
    }
  }

  public DramaActionClickListener(Object target, Object payload, int position, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
    this.position = position;
  }
}
