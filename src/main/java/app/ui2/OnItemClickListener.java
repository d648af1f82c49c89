package app.ui2;

import base.BaseDialog;

/**
 * MenuDialog item click: the dialog, the position and the item.
 */
public interface OnItemClickListener<T> {
    void onItemClick(BaseDialog dialog, int position, T data);
}
