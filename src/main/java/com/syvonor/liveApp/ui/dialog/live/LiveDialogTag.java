/*
 * Declares an empty marker interface with no members.
 */
package com.syvonor.liveApp.ui.dialog.live;

public interface LiveDialogTag {}
