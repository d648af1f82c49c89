// Stand-in for Tencent TUIKit (not served): file download progress of chat messages. The
// stand-in downloads nothing.
package com.tencent.qcloud.tuikit.tuichat.presenter;

public class ChatFileDownloadProxy {
    public static void onDownloadProgress(int progress, Object listener) {
    }
}
