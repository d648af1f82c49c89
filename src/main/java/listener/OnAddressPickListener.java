package listener;

import base.BaseDialog;

/**
 * AddressDialog result: province, city and area names.
 */
public interface OnAddressPickListener {
    void onSelected(BaseDialog dialog, String province, String city, String area);
}
