// Stands in for RWidgetHelper's (com.ruffian.library.widget) RTextView, which no reachable
// registry serves: a text view whose background colour is set through its helper b. Called
// members only.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RTextView extends AppCompatTextView {

    public final RTextViewHelper b;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = new RTextViewHelper(this);
    }

    public RTextViewHelper getHelper() {
        return b;
    }
}
