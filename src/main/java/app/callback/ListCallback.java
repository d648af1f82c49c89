/*
 * Callback for a changed item list and for progress with a selected position.
 */
package app.callback;

import java.util.ArrayList;

public interface ListCallback {
    void onItemsChanged(ArrayList items);
    void onProgress(float progress, int selectedItemPos);
}
