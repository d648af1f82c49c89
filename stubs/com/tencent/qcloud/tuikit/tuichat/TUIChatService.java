// Stand-in for Tencent TUIKit (not served): TUIChat's service entry.
package com.tencent.qcloud.tuikit.tuichat;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class TUIChatService {
    /** Deferred start-up work of the chat kit; the stand-in has none. */
    public static void runDeferredInit() {
    }

    /** A message handed back to the chat kit under a key; the stand-in keeps no chat pages. */
    public static void handleMessage(String key, TUIMessageBean message) {
    }
}
