/*
 * Told which dialog, position and MenuEntry the user selected.
 */
package app.ui2;

import base.BaseDialog;

public interface ItemSelectListener {
    void onSelect(BaseDialog dialog, int position, MenuEntry item);
}
