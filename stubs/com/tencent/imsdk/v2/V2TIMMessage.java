// Stand-in for the Tencent IM SDK (imsdk-plus, not served; needs native code): a message as the
// in-memory IM server stand-in (V2TIMManager) keeps it.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    String msgID;
    String sender;
    int elemType;
    String cloudCustomData;
    V2TIMOfflinePushInfo offlinePushInfo;

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public int getElemType() {
        return elemType;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }
}
