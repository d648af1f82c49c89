package app.ui2;

import dialogs.BaseDialog;

/**
 * Called with the dialog, the chosen position and its OptionItem.
 */
public interface ItemSelectListener {
    void onSelect(BaseDialog dialog, int position, OptionItem item);
}
