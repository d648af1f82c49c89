package app.ui2;

import base.BaseDialog;

/**
 * DateDialog result; month is 1-based.
 */
public interface OnDateSetListener {
    void onDateSet(BaseDialog dialog, int year, int month, int day);
}
