/*
 * Long-press handler attached to each image view of a NineGridLayout; when the layout has a
 * listener and images, and the pressed view is in imageViews, it passes the whole images list to
 * onItemLongClick, without an index.
 */
package com.syvonor.liveApp.widget;

import android.view.View;

import java.util.ArrayList;

public final class NineGridLongClickListener implements View.OnLongClickListener {
    public final NineGridLayout layout;

    public NineGridLongClickListener(NineGridLayout nineGridLayout) {
        this.layout = nineGridLayout;
    }

    @Override
    public final boolean onLongClick(View view) {
        NineGridLayout nineGridLayout = this.layout;
        ArrayList arrayList = nineGridLayout.imageViews;
        if (!(this.layout.listener == null || this.layout.images == null)) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (view == arrayList.get(i)) {
                    this.layout.listener.onItemLongClick(this.layout.images);
                    // Every path returns false, so the long press is reported as not consumed.
                    return false;
                }
            }
            return false;
        }
        return false;
    }
}
