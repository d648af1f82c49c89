/*
 * Handles clicks for the food-selection dialog: type 0 confirms the selection, and any other type
 * adds one to the quantity, capped at maxQuantity.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.view.View;

public final class CarnivalFoodClickListener implements View.OnClickListener {
    public final int type;
    public final CarnivalSelectFoodDialog dialog;

    public CarnivalFoodClickListener(CarnivalSelectFoodDialog carnivalSelectFoodDialog, int type) {
        this.type = type;
        this.dialog = carnivalSelectFoodDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.confirm();
                return;
            default:
                CarnivalSelectFoodDialog carnivalSelectFoodDialog = this.dialog;
                // The count is only raised while it is below maxQuantity, and the dialog is then
                // redrawn; e.g. with max 5, quantity 4 becomes 5, and a further click does
                // nothing.
                int current = carnivalSelectFoodDialog.quantity;
                if (current < carnivalSelectFoodDialog.maxQuantity) {
                    carnivalSelectFoodDialog.quantity = current + 1;
                    carnivalSelectFoodDialog.refreshCount();
                    return;
                }
                return;
        }
    }
}
