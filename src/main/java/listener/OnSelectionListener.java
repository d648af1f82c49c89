package listener;

import base.BaseDialog;

/**
 * SelectDialog result: the chosen position and its item.
 */
public interface OnSelectionListener {
    void onSelected(BaseDialog dialog, int position, Object data);
}
