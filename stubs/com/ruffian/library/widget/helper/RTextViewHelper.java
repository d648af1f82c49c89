// Stands in for RWidgetHelper's RTextViewHelper, which no reachable registry serves: sets the
// view's normal background colour, keeping the corners of a shaped background. c(color) is
// setBackgroundColorNormal under the name a caller uses.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RTextViewHelper {

    private final View view;

    public RTextViewHelper(View view) {
        this.view = view;
    }

    public RTextViewHelper setBackgroundColorNormal(int color) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
        return this;
    }

    public RTextViewHelper c(int color) {
        return setBackgroundColorNormal(color);
    }
}
