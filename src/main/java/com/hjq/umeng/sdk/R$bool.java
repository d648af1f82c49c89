/*
 * Maps three boolean resource names to int ids as static, non-final fields; the class cannot be
 * instantiated from outside.
 */
package com.hjq.umeng.sdk;

/**
 *    desc   : R类映射
 */
public final class R$bool {

    private R$bool() {}

    public static int abc_action_bar_embed_tabs          = 0x7f050000;
    public static int abc_config_actionMenuItemAllCaps   = 0x7f050001;
    public static int mtrl_btn_textappearance_all_caps   = 0x7f050002;
}
