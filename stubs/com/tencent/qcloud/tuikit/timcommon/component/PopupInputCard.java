// Stand-in for Tencent TUIKit (not served): the pop-up input card.
package com.tencent.qcloud.tuikit.timcommon.component;

public class PopupInputCard {
    public interface OnClickListener {
        void onClick(String text);
    }
}
