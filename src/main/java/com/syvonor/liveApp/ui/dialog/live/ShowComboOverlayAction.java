/*
 * Follow-up run after a gift send that closes the gift dialog and puts a combo button over the
 * activity's content. It looks up the currently selected gift, stores the sent count as the
 * dialog's quantity, loads the gift icon and adds an overlay whose taps send the stored quantity
 * again. GiftComboCountdown is reset first, then given the overlay view and its text and shown.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.ui.activity.account.MultiArgClickListener;
import app.util3.DeviceHelper;
import kotlin.jvm.functions.Function0;
import imageloader.GlideRequestBuilder;
import kotlin.Unit;
import kotlin.collections.EmptyList;

import java.util.List;

public final class ShowComboOverlayAction implements Function0 {

    public final boolean skip;
    public final LiveSendGiftDialog owner;
    public final int comboCount;

    public ShowComboOverlayAction(boolean z, LiveSendGiftDialog liveSendGiftDialog, int i) {
        this.skip = z;
        this.owner = liveSendGiftDialog;
        this.comboCount = i;
    }

    @Override
    public final Object invoke() {
        // The caller sets skip when the category index equals the tab count; then nothing happens,
        // not even dismiss.
        if (this.skip) return Unit.INSTANCE;
        LiveSendGiftDialog owner = this.owner;
        // A missing category or item resolves to an empty list or null instead of throwing.
        List tabG = (List) kotlin.collections.CollectionsKt.getOrNull(owner.giftLists, owner.categoryIndex);
        if (tabG == null) tabG = EmptyList.INSTANCE;
        LiveGiftUi g = (LiveGiftUi) kotlin.collections.CollectionsKt.getOrNull(tabG, owner.tabIndex);

        // Dismiss comes before the activity and gift checks, so the dialog closes even when no
        // overlay follows.
        owner.dismiss();

        AppActivity activity = owner.getActivity();
        if (activity == null || g == null) return Unit.INSTANCE;

        int i = this.comboCount;
        // Counts below 1 are raised to 1: a count of 0 stores quantity 1.
        if (i < 1) i = 1;
        owner.quantity = i;

        String iconUrl = g.getIconUrl();
        int iconPlaceholderRes = g.getDefaultIconRes();

        // Each tap reads owner.quantity at tap time and sends that amount with the dialog's search
        // text.
        Function0 comboClickAction = () -> { owner.sendGift(owner.quantity, owner.searchText, null); return Unit.INSTANCE; };
        GiftComboCountdown.reset();

        FrameLayout frameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        if (frameLayout == null) return Unit.INSTANCE;

        View inflate = LayoutInflater.from(activity).inflate(R.layout.view_live_gift_combo_overlay, frameLayout, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_gift_combo_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_gift_combo_btn);
        // A null or blank URL falls back to the placeholder resource; otherwise Glide loads the
        // trimmed URL, using the same resource as placeholder and error image.
        String str = iconUrl != null ? kotlin.text.StringsKt.trim(iconUrl).toString() : null;
        if (str == null) str = "";
        if (str.length() > 0) ((GlideRequestBuilder) com.bumptech.glide.Glide.with(activity)).load(str).placeholder(iconPlaceholderRes).error(iconPlaceholderRes).into(imageView);
        else imageView.setImageResource(iconPlaceholderRes);

        MultiArgClickListener multiArgClickListener = new MultiArgClickListener(12, comboClickAction, activity);
        inflate.setOnClickListener(multiArgClickListener);
        // Root and button share one listener, so a tap anywhere on the overlay sends again.
        textView.setOnClickListener(multiArgClickListener);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        // 8388693 is Gravity.BOTTOM | Gravity.END, placing the overlay in the bottom-end corner,
        // 120dp up and 16dp in.
        layoutParams.gravity = 8388693;
        layoutParams.bottomMargin = (int) DeviceHelper.dpScale(activity, activity, 120);
        layoutParams.setMarginEnd((int) DeviceHelper.dpScale(activity, activity, 16));
        frameLayout.addView(inflate, layoutParams);

        // Static fields give the countdown access to the overlay and its text before show is
        // called.
        GiftComboCountdown.comboView = inflate;
        GiftComboCountdown.comboText = textView;
        GiftComboCountdown.show(activity, frameLayout);

        return Unit.INSTANCE;
    }
}
