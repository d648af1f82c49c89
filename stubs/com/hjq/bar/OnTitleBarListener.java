// Stands in for the TitleBar library's (com.hjq.bar) OnTitleBarListener, which no reachable
// registry serves. Called members only.
package com.hjq.bar;

public interface OnTitleBarListener {

    default void onLeftClick(TitleBar titleBar) {}

    default void onTitleClick(TitleBar titleBar) {}

    default void onRightClick(TitleBar titleBar) {}
}
