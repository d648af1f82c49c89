/*
 * Binds rank images through Glide. bindRankItem sends a rank item's nobility frame URL and level
 * icon URL to loadImage. loadImage trims each URL and decides per view whether to show it. A blank
 * or missing URL hides the view and cancels its pending Glide request. A real URL makes the view
 * visible and loads the image into it.
 */
package com.syvonor.liveApp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.syvonor.liveApp.http.api.live.LiveRankingApi;

import imageloader.GlideRequestBuilder;

public final class RankImageBinder {

    /**
     * A null rankItem clears both views, so a recycled row never keeps an old frame or icon.
     */
    public static final void bindRankItem(ImageView ivRankNobilityFrame, ImageView ivRankLevelIcon, LiveRankingApi.RankItem rankItem) {
        if (rankItem == null) {
            loadImage(ivRankNobilityFrame, null);
            loadImage(ivRankLevelIcon, null);
        } else {
            loadImage(ivRankNobilityFrame, rankItem.getNobilityImageUrl());
            loadImage(ivRankLevelIcon, rankItem.getLevelThumb());
        }
    }

    /**
     * A null imageView is allowed, and the call then does nothing.
     */
    public static final void loadImage(ImageView imageView, String imageUrl) {
        String normalizedUrl;
        if (imageUrl != null) {
            normalizedUrl = kotlin.text.StringsKt.trim((CharSequence) imageUrl).toString();
        } else {
            normalizedUrl = null;
        }
        // Null turns into an empty string, so one length check covers both null and blank input.
        // For example, "  " trims to "" and hides the view.
        if (normalizedUrl == null) {
            normalizedUrl = "";
        }

        // No image: hide the view and clear any previous load.
        if (normalizedUrl.length() == 0) {
            // The view is hidden and its load cleared. Without the clear, an earlier load could
            // finish later and draw a stale image into a reused view.
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            if (imageView != null) {
                ((GlideRequestBuilder) com.bumptech.glide.Glide.with(imageView))
                        .clear(imageView);
            }
            return;
        }

        // The view is made visible before loading, because a previous blank URL may have set it to
        // GONE.
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        if (imageView != null) {
            ((GlideRequestBuilder) com.bumptech.glide.Glide.with(imageView))
                    .load(normalizedUrl)
                    .listener(new ImageLoadListener(imageView, 1))
                    .into(imageView);
        }
    }
}
