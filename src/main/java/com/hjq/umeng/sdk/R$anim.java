/*
 * Gives each animation resource name in this package an int id, held in a public static field so
 * code can look the id up by field name. Nothing is computed: each value is a literal set when the
 * class initialises, and there are no methods. The fields are not final, so they are not
 * compile-time constants. Every read goes to the field at run time, any code may assign a new
 * value, and none of them can serve as a switch case label.
 */
package com.hjq.umeng.sdk;

/**
 *    desc   : R类映射
 */
public final class R$anim {

    /**
     * Private and empty, so no instance is made from outside this class; every member is static
     * and needs none.
     */
    private R$anim() {}

    /**
     * All values here begin 0x7f01 and rise in step with the names, which are in alphabetical
     * order, so the first name gets the smallest id.
     */
    public static int abc_fade_in                                        = 0x7f010000;
    public static int abc_fade_out                                       = 0x7f010001;
    public static int abc_grow_fade_in_from_bottom                       = 0x7f010002;
    public static int abc_popup_enter                                    = 0x7f010003;
    public static int abc_popup_exit                                     = 0x7f010004;
    public static int abc_shrink_fade_out_from_bottom                    = 0x7f010005;
    public static int abc_slide_in_bottom                                = 0x7f010006;
    public static int abc_slide_in_top                                   = 0x7f010007;
    public static int abc_slide_out_bottom                               = 0x7f010008;
    public static int abc_slide_out_top                                  = 0x7f010009;
    public static int abc_tooltip_enter                                  = 0x7f01000a;
    public static int abc_tooltip_exit                                   = 0x7f01000b;
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000c;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000d;
    public static int btn_checkbox_to_checked_icon_null_animation        = 0x7f01000e;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01000f;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010010;
    public static int btn_checkbox_to_unchecked_icon_null_animation      = 0x7f010011;
    public static int btn_radio_to_off_mtrl_dot_group_animation          = 0x7f010012;
    public static int btn_radio_to_off_mtrl_ring_outer_animation         = 0x7f010013;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation    = 0x7f010014;
    public static int btn_radio_to_on_mtrl_dot_group_animation           = 0x7f010015;
    public static int btn_radio_to_on_mtrl_ring_outer_animation          = 0x7f010016;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation     = 0x7f010017;
    /**
     * The value jumps from 0x7f010017 to 0x7f010020 here, and later from 0x7f010024 to 0x7f01002d.
     * Ids are therefore not contiguous, and no id may be worked out from a neighbour by adding an
     * offset.
     */
    public static int design_bottom_sheet_slide_in                       = 0x7f010020;
    public static int design_bottom_sheet_slide_out                      = 0x7f010021;
    public static int design_snackbar_in                                 = 0x7f010022;
    public static int design_snackbar_out                                = 0x7f010023;
    public static int fragment_fast_out_extra_slow_in                    = 0x7f010024;
    /**
     * From here to the end the values run without a break from 0x7f01002d to 0x7f01003b, one per
     * field, across the linear_, m3_ and mtrl_ names.
     */
    public static int linear_indeterminate_line1_head_interpolator       = 0x7f01002d;
    public static int linear_indeterminate_line1_tail_interpolator       = 0x7f01002e;
    public static int linear_indeterminate_line2_head_interpolator       = 0x7f01002f;
    public static int linear_indeterminate_line2_tail_interpolator       = 0x7f010030;
    public static int m3_bottom_sheet_slide_in                           = 0x7f010031;
    public static int m3_bottom_sheet_slide_out                          = 0x7f010032;
    public static int m3_motion_fade_enter                               = 0x7f010033;
    public static int m3_motion_fade_exit                                = 0x7f010034;
    public static int m3_side_sheet_enter_from_left                      = 0x7f010035;
    public static int m3_side_sheet_enter_from_right                     = 0x7f010036;
    public static int m3_side_sheet_exit_to_left                         = 0x7f010037;
    public static int m3_side_sheet_exit_to_right                        = 0x7f010038;
    public static int mtrl_bottom_sheet_slide_in                         = 0x7f010039;
    public static int mtrl_bottom_sheet_slide_out                        = 0x7f01003a;
    public static int mtrl_card_lowers_interpolator                      = 0x7f01003b;
}
