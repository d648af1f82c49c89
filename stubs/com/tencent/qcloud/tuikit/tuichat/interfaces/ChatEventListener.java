// Stand-in for Tencent TUIKit (not served): events of the chat page the app may take over.
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public interface ChatEventListener {
    boolean onUserIconClicked(View view, TUIMessageBean messageBean);
}
