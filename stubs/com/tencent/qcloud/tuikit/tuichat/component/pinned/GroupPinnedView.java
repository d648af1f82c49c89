// Stand-in for Tencent TUIKit (not served): the pinned-message bar of a group chat.
package com.tencent.qcloud.tuikit.tuichat.component.pinned;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class GroupPinnedView extends FrameLayout {
    public GroupPinnedView(Context context) {
        super(context);
    }

    public static class PinnedMessageListPopWindow extends PopupWindow {
    }
}
