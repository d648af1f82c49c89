// Stand-in for Tencent TUIKit (not served): loads conversations for the list.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

public class ConversationPresenter {
    private int showType;
    private int conversationGroupType;
    private boolean focused;

    public void setConversationListener() {
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setConversationGroupType(int type) {
        this.conversationGroupType = type;
    }

    /** Whether the list is on screen; the message dialog clears it when it closes. */
    public void setFocus(boolean focused) {
        this.focused = focused;
    }
}
