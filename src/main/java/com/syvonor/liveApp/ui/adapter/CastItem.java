/*
 * Cast list entry type that declares no fields of its own; only equals, hashCode and toString are
 * defined, and toString returns fixed text.
 */
package com.syvonor.liveApp.ui.adapter;

/**
 * 演员列表项。
 */
public final class CastItem {

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CastItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "CastItem(name=null, role=null, avatarResId=0, avatarUrl=null)";
    }
}
