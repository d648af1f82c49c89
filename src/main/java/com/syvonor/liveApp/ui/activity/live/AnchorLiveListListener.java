/*
 * Routes a permission request result to one of two static handlers on AnchorLiveActivity, chosen
 * by the kind fixed at construction; the granted and denied lists are passed through untouched.
 */
package com.syvonor.liveApp.ui.activity.live;

import java.util.ArrayList;

import permissions.PermissionResultListener;

/**
 * 按 kind 把权限申请结果转发给 AnchorLiveActivity。
 */
public final class AnchorLiveListListener implements PermissionResultListener {
    public final int kind;

    public final AnchorLiveActivity activity;

    public AnchorLiveListListener(AnchorLiveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(ArrayList grantedList, ArrayList deniedList) {
        switch (this.kind) {
            // Any kind other than 0 lands here, so an unknown kind still reaches the general
            // permission handler.
            default:
                AnchorLiveActivity.handleLivePermissionsResult(this.activity, grantedList, deniedList);
                break;
            case 0:
                AnchorLiveActivity.startLivePreviewAfterPermissions(this.activity, grantedList, deniedList);
                break;
        }
    }
}
