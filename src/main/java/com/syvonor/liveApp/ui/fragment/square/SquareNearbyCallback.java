package com.syvonor.liveApp.ui.fragment.square;

import java.util.ArrayList;

import permissions.PermissionResultListener;

/**
 * Permission result listener; target must be a SquareNearbyFragment, otherwise the cast throws.
 * The attach half lives in SquareNearbyCallbackLibraryBranches.
 */
public final class SquareNearbyCallback implements PermissionResultListener {
    public final Object target;
    public final boolean flag;

    public SquareNearbyCallback(Object obj, boolean z) {
        this.target = obj;
        this.flag = z;
    }

    @Override // permissions.PermissionResultListener
    public void onResult(ArrayList arrayList, ArrayList arrayList2) {
        SquareNearbyFragment.onLocationPermissionResult((SquareNearbyFragment) this.target, this.flag, arrayList, arrayList2);
    }
}
