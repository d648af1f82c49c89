/*
 * When a dialog is shown, lets a bottom-anchored dialog draw edge to edge and pads its content for
 * the navigation bar. Dialogs with any other vertical gravity are left unchanged.
 */
package com.syvonor.liveApp.ui.live;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;

import base.BaseDialog;
import app.insets.ViewInsetsUtils;

public final class BottomDialogInsetsFixer implements BaseDialog.LiveDialogListener {

    @Override // j9.BaseDialog.LiveDialogListener
    public final void onShow(BaseDialog baseDialog) {
        Window window = baseDialog.getWindow();
        // A missing window or missing attributes leave gravity at 0, which fails the bottom test
        // below.
        int gravity = 0;
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                gravity = attributes.gravity;
            }
        }
        // only dialogs anchored to the bottom edge
        if ((gravity & 0x70) == 80) {
            Window dialogWindow = baseDialog.getWindow();
            if (dialogWindow != null) {
                View view = baseDialog.findViewById(android.R.id.content);
                if (view instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) view;
                    // With exactly one child, the padding goes on that child; otherwise it goes on
                    // the content view itself.
                    if (group.getChildCount() == 1) {
                        view = group.getChildAt(0);
                    }
                }
                // If no view is found, neither call runs and the window keeps its default decor
                // fitting.
                if (view != null) {
                    WindowCompat.setDecorFitsSystemWindows(dialogWindow, false);
                    ViewInsetsUtils.applyNavBarPadding(view);
                }
            }
        }
    }
}
