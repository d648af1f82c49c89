/*
 * Maps each animator resource name to an int id through public static fields, in the same shape as
 * the other R$ classes in this package: a private constructor, no methods and only literal values.
 * The fields are static but not final, so callers read them at run time instead of having them
 * inlined, and any code can overwrite them.
 */
package com.hjq.umeng.sdk;

public final class R$animator {

    /**
     * Blocks instantiation from outside; there is no instance state to set up.
     */
    private R$animator() {}

    /**
     * Unlike R$anim, these values have no gap. They run from 0x7f020000 to 0x7f020027, forty ids
     * for forty fields in name order, so each one is its neighbour above plus one.
     */
    public static int chevron_checked_unchecked                   = 0x7f020000;
    public static int chevron_unchecked_checked                   = 0x7f020001;
    public static int design_appbar_state_list_animator           = 0x7f020002;
    public static int design_fab_hide_motion_spec                 = 0x7f020003;
    public static int design_fab_show_motion_spec                 = 0x7f020004;
    public static int fragment_close_enter                        = 0x7f020005;
    public static int fragment_close_exit                         = 0x7f020006;
    public static int fragment_fade_enter                         = 0x7f020007;
    public static int fragment_fade_exit                          = 0x7f020008;
    public static int fragment_open_enter                         = 0x7f020009;
    public static int fragment_open_exit                          = 0x7f02000a;
    public static int m3_appbar_state_list_animator               = 0x7f02000b;
    public static int m3_btn_elevated_btn_state_list_anim         = 0x7f02000c;
    public static int m3_btn_state_list_anim                      = 0x7f02000d;
    public static int m3_card_elevated_state_list_anim            = 0x7f02000e;
    public static int m3_card_state_list_anim                     = 0x7f02000f;
    public static int m3_chip_state_list_anim                     = 0x7f020010;
    public static int m3_elevated_chip_state_list_anim            = 0x7f020011;
    /**
     * The collapse and expand specs get adjacent ids, 0x7f020012 and 0x7f020013, because collapse
     * sorts first.
     */
    public static int m3_extended_fab_change_size_collapse_motion_spec = 0x7f020012;
    public static int m3_extended_fab_change_size_expand_motion_spec = 0x7f020013;
    public static int m3_extended_fab_hide_motion_spec            = 0x7f020014;
    public static int m3_extended_fab_show_motion_spec            = 0x7f020015;
    public static int m3_extended_fab_state_list_animator         = 0x7f020016;
    public static int m3_fab_state_list_animator                  = 0x7f020017;
    public static int m3_split_button_chevron_overshoot_interpolator = 0x7f020018;
    public static int m3_split_button_chevron_reverse_rotation    = 0x7f020019;
    public static int m3_split_button_chevron_rotation            = 0x7f02001a;
    /**
     * The mtrl_ entries continue the sequence at 0x7f02001b. They are separate fields from the
     * similarly named m3_ entries above, with different values, so switching the prefix selects a
     * different id.
     */
    public static int mtrl_btn_state_list_anim                    = 0x7f02001b;
    public static int mtrl_btn_unelevated_state_list_anim         = 0x7f02001c;
    public static int mtrl_card_state_list_anim                   = 0x7f02001d;
    public static int mtrl_chip_state_list_anim                   = 0x7f02001e;
    public static int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f02001f;
    public static int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020020;
    public static int mtrl_extended_fab_hide_motion_spec          = 0x7f020021;
    public static int mtrl_extended_fab_show_motion_spec          = 0x7f020022;
    public static int mtrl_extended_fab_state_list_animator       = 0x7f020023;
    public static int mtrl_fab_hide_motion_spec                   = 0x7f020024;
    public static int mtrl_fab_show_motion_spec                   = 0x7f020025;
    public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020026;
    public static int mtrl_fab_transformation_sheet_expand_spec   = 0x7f020027;

}
