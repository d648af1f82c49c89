// Stand-in for Tencent TUIKit (not served): the conversation list view. The IM server stand-in
// keeps no conversations, so the list stays empty.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener;

public class ConversationListLayout extends FrameLayout {
    private OnConversationAdapterListener listener;

    public ConversationListLayout(Context context) {
        super(context);
    }

    public void setOnConversationAdapterListener(OnConversationAdapterListener listener) {
        this.listener = listener;
    }
}
