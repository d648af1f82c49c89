/*
 * Builds the wait dialog's view in code. It is a centred vertical column holding a spinner above a
 * message line that starts hidden, on a rounded, translucent black background. Back and outside
 * touches do not close it, so only a dismiss from code does.
 */
package com.syvonor.liveApp.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseDialog;

/** The wait dialog pages show while a request runs: a spinner and an optional message. */
public final class LoadingDialog extends BaseDialog.Builder<LoadingDialog> {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // Converts dp to px; at density 3.0 the padding is 72 px and the corner radius 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB value: alpha 0xCC over black, so the page shows faintly through.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setVisibility(View.GONE);
        layout.addView(messageView);
        setContentView(layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setMessage(CharSequence message) {
        messageView.setText(message);
        // Shows the text line only for a non-empty message; null or empty hides it again.
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }
}
