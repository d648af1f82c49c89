// Stand-in for Tencent TUIKit (not served): a chat message as TUIKit shows it.
package com.tencent.qcloud.tuikit.timcommon.bean;

public class TUIMessageBean {
    private String sender;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
