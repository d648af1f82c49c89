/*
 * Click handler for the gift send dialog, working in two modes chosen by the action code. Code 0
 * builds a popup listing the allowed send counts for the selected gift, highlights the current
 * count and anchors it above the count view. Any other code sends the current count and passes a
 * follow-up action that shows the combo overlay unless the category index equals the tab count.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.ui.activity.account.DispatchClickListener;
import app.util3.DeviceHelper;
import kotlin.Lazy;

public final class GiftCountClickListener implements View.OnClickListener {

    public final int action;
    public final LiveSendGiftDialog owner;

    public GiftCountClickListener(LiveSendGiftDialog liveSendGiftDialog, int i) {
        this.action = i;
        this.owner = liveSendGiftDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LiveSendGiftDialog owner = this.owner;
                TextView textView = owner.getCountView();
                // Without a count view there is nothing to anchor the popup to, so the click is
                // ignored.
                if (textView == null) return;
                PopupWindow popupWindow = owner.popup;
                // Any open popup is dismissed and cleared first, so repeated taps replace the
                // popup rather than stacking them.
                if (popupWindow != null) popupWindow.dismiss();
                owner.popup = null;
                Context context = owner.context;
                View inflate = LayoutInflater.from(context).inflate(R.layout.popup_gift_send_count, null, false);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_gift_count_options);
                int currentCount = owner.getCurrentCount();
                int[] buildCountOptions = LiveSendGiftDialog.buildCountOptions(owner.getSelectedItem());
                // Each option row is 44dp high, converted to pixels for this context.
                int dpToPxContext = (int) DeviceHelper.dpToPxContext(44, context);

                for (int i : buildCountOptions) {
                    TextView textView2 = new TextView(context);
                    textView2.setLayoutParams(new LinearLayout.LayoutParams(-1, dpToPxContext));
                    textView2.setGravity(17);
                    textView2.setText(String.valueOf(i));
                    textView2.setTextColor(Color.parseColor("#1A1A1A"));
                    textView2.setTextSize(15.0f);
                    // Only the row equal to the current count gets the checked background; each
                    // row's click carries its count back to the dialog through
                    // DispatchClickListener code 7.
                    if (i == currentCount) textView2.setBackgroundResource(R.drawable.bg_live_gift_check);
                    textView2.setOnClickListener(new DispatchClickListener(i, 7, owner));
                    linearLayout.addView(textView2);
                }
                // Focusable popup at wrap-content size; the transparent background drawable
                // together with outside-touchable lets a tap outside close it.
                PopupWindow popupWindow2 = new PopupWindow(inflate, -2, -2, true);
                popupWindow2.setElevation(12.0f);
                popupWindow2.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow2.setOutsideTouchable(true);
                owner.popup = popupWindow2;
                // Measured with unspecified specs so its size is known before showing, which the
                // offset math below needs.
                inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                int dpScale = (int) DeviceHelper.dpScale(context, context, 4);
                // The x offset right-aligns the popup with the count view, clamped at 0 when the
                // popup is wider: view 100px and popup 60px give 40, popup 120px gives 0.
                int width = textView.getWidth() - inflate.getMeasuredWidth();
                if (width < 0) width = 0;
                // A negative y lifts the popup above the anchor: a 40px view, 200px popup and 4dp
                // gap of 12px give -252, so the popup sits fully above the view.
                int height = -(textView.getHeight() + inflate.getMeasuredHeight() + dpScale);
                PopupWindow popupWindow3 = owner.popup;
                if (popupWindow3 != null) popupWindow3.showAsDropDown(textView, width, height);
                return;
            default:
                LiveSendGiftDialog owner2 = this.owner;
                int currentCount2 = owner2.getCurrentCount();
                // The skip flag is true when categoryIndex equals tabs.size(), one past the last
                // tab index.
                owner2.sendGift(currentCount2, null, new ShowComboOverlayAction(owner2.categoryIndex == owner2.tabs.size(), owner2, currentCount2));
        }
    }
}
