/*
 * Callback interface receiving one string result through accept.
 */
package com.syvonor.liveApp.ui.dialog.live;

public interface StringResultListener {
    void accept(String value);
}
