/*
 * Shares one formatter that renders dates as year, month and day separated by dots, using the
 * default locale.
 */
package com.syvonor.liveApp.ui.fragment.dressup;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
}
