// Stand-in for Tencent TUIKit (not served): one conversation of the list.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

public class ConversationInfo {
    private String id;
    private boolean group;
    private boolean markFold;

    public String getId() {
        return id;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isMarkFold() {
        return markFold;
    }
}
