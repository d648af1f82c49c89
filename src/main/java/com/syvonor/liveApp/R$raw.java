/*
 * Maps nine raw resources to ids of type byte 0x10, indexed from zero in name order;
 * Resources.openRawResource takes such an id and returns an InputStream.
 */
package com.syvonor.liveApp;

public final class R$raw {
    public static int camera_scan_beep   = 0x7f100000;
    public static int loading            = 0x7f100001;
    public static int progress           = 0x7f100002;
    public static int province           = 0x7f100003;
    public static int wbcf_blinking      = 0x7f100004;
    public static int wbcf_keep_face_in  = 0x7f100005;
    public static int wbcf_open_mouth    = 0x7f100006;
    public static int wbcf_shake_head    = 0x7f100007;
    public static int welcome            = 0x7f100008;

    private R$raw() {}
}
