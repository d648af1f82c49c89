/*
 * Shows the carnival introduction as a bottom dialog whose reward rows are loaded from the
 * network. On the first show with a row container and an AppActivity context, onShow sends a
 * TeaPartyGiftsApi request for activityId and hands the result and the row container to
 * RequestRewardRowsCallback. rowsRequested keeps later shows from sending it again. loadImage is a
 * static helper that shows the placeholder for a blank url and otherwise loads through Glide.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import action.AnimAction;
import base.BaseDialog;
import binding.ViewLazyKt;
import app.live.request.BaseRequest;
import app.live.request.HttpRequestImpl;

import com.bumptech.glide.Glide;
import com.syvonor.liveApp.R;
import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.http.api.game.TeaPartyGiftsApi;

/**
 * 嘉年华介绍
 */

public final class CarnivalPartyIntroductionDialog extends BaseDialog.BaseDialogBuilder<CarnivalPartyIntroductionDialog> {

    /**
     * Parsed once when the class is loaded.
     */
    public static final int brownLight = Color.parseColor("#582F24");
    public static final int brownDark = Color.parseColor("#3F1D14");

    /**
     * Set this before showing; it is sent as the room id of the gifts request.
     */
    public long activityId;

    public final kotlin.Lazy<ImageView> btnIntroClose = ViewLazyKt.lazyBindingView(this, R.id.btn_carnival_intro_close);
    public final kotlin.Lazy<LinearLayout> rewardRows = ViewLazyKt.lazyBindingView(this, R.id.ll_intro_reward_rows);

    public CarnivalPartyIntroductionDialog(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimStyle(AnimAction.ANIM_DEFAULT);
        setLayoutRes(R.layout.dialog_live_carnival_party_introduction);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        final ImageView close = btnIntroClose.getValue();
        if (close != null) {
            // Index 0 selects the action this listener performs.
            close.setOnClickListener(new DialogClickListener3(this, 0));
        }
    }

    public static void loadImage(int placeholderRes, String url, ImageView view) {
        // Surrounding spaces are trimmed first, so a url of only spaces counts as blank and gets
        // the placeholder without calling Glide.
        String u = kotlin.text.StringsKt.trim(url).toString();
        if (u == null) u = "";
        if (kotlin.text.StringsKt.isBlank(u)) {
            view.setImageResource(placeholderRes);
            return;
        }
        // The placeholder is used both while loading and when loading fails.
        Glide.with(view)
                .load(u)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(view);
    }

    @Override
    public final void onShow() {
        super.onShow();
        final LinearLayout rows = rewardRows.getValue();
        if (rows == null) return;
        // Set before the request goes out, so a reshow during or after loading does not request
        // again.
        if (rowsRequested) return;
        rowsRequested = true;
        final Context ctx = context;
        AppActivity appAct = (ctx instanceof AppActivity) ? (AppActivity) ctx : null;
        // Without an AppActivity no request is made and the flag is cleared again.
        if (appAct == null) { rowsRequested = false; return; }
        BaseRequest req = new HttpRequestImpl(appAct, 1);
        TeaPartyGiftsApi api = new TeaPartyGiftsApi();
        api.setRoomId(activityId);
        req.api(api);
        req.request(new RequestRewardRowsCallback(appAct, this, rows));

    }

    /**
     * True once the reward request has been sent.
     */
    public boolean rowsRequested;

}
