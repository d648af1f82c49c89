// Stand-in for the QQ Open SDK (not served): the result listener of a QQ sign-in or share.
package com.tencent.tauth;

public interface IUiListener {
    void onError(UiError error);
}
