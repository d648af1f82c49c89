/*
 * Click handler attached to each image view of a NineGridLayout; it maps the clicked view to its
 * index in the layout's imageViews and reports that index, with the layout's images list, to the
 * layout's listener.
 */
package com.syvonor.liveApp.widget;

import android.view.View;

import java.util.ArrayList;

public final class NineGridClickListener implements View.OnClickListener {
    public final NineGridLayout layout;

    public NineGridClickListener(NineGridLayout nineGridLayout) {
        this.layout = nineGridLayout;
    }

    @Override
    public final void onClick(View view) {
        NineGridLayout nineGridLayout = this.layout;
        ArrayList arrayList = nineGridLayout.imageViews;
        // Nothing is reported if no listener or no images are set; a view not found in imageViews
        // is ignored. The index matches the images list because setImages binds images[i] to
        // imageViews[i].
        if (!(this.layout.listener == null || this.layout.images == null)) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (view == arrayList.get(i)) {
                    this.layout.listener.onItemClick(i, this.layout.images);
                    return;
                }
            }
        }
    }
}
