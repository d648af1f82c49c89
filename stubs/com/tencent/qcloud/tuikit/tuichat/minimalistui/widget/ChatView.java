// Stand-in for Tencent TUIKit (not served): the minimalist-UI chat view.
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class ChatView extends FrameLayout {
    public ChatView(Context context) {
        super(context);
    }

    public void setChatBackground(Drawable drawable) {
        setBackground(drawable);
    }
}
