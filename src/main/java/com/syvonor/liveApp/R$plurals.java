/*
 * Holds one plurals id, type byte 0x0f, for Resources.getQuantityString.
 */
package com.syvonor.liveApp;

public final class R$plurals {
    public static int mtrl_badge_content_description   = 0x7f0f0000;

    private R$plurals() {}
}
