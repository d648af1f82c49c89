/*
 * Immutable entry for the live game picker that compares by type, name and icon resource id. The
 * name must be non-null, because equals and hashCode call its methods directly.
 */
package com.syvonor.liveApp.ui.adapter;

/**
 * 直播选择游戏列表项。
 */
public final class LiveSelectGameItem {
    public final String name;
    public final int iconResId;
    public final int type;

    /**
     * Arguments go in as type, icon id, name, which differs from the order toString prints.
     */
    public LiveSelectGameItem(int type, int iconResId, String name) {
        this.type = type;
        this.name = name;
        this.iconResId = iconResId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof LiveSelectGameItem) {
                LiveSelectGameItem liveSelectGameItem = (LiveSelectGameItem)object;
                if (this.type == liveSelectGameItem.type && this.name.equals(liveSelectGameItem.name) && this.iconResId == liveSelectGameItem.iconResId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For type 1, name "A" and icon 0 this gives (31 + 65) * 31 + 0 = 2976.
        return (Integer.hashCode(this.type) * 31 + this.name.hashCode()) * 31 + Integer.hashCode(this.iconResId);
    }

    @Override
    public final String toString() {
        return "LiveSelectGameItem(type=" + this.type + ", name=" + this.name + ", iconResId=" + this.iconResId + ")";
    }
}
