// Stand-in for the Tencent IM SDK (imsdk-plus, not served; needs native code): conversations on the
// in-memory IM server. Nothing in the app sends messages, so no conversation holds unread ones.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        V2TIMManager.post(callback, 0L, 0, null);
    }
}
