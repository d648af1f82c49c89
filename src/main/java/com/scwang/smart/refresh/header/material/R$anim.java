/*
 * Builds a fixed table of 44 named integer resource IDs for animations. Each public static int
 * field is declared without a value and then set once in the single static initializer, and
 * readers get a number by field name, so R$anim.abc_fade_in yields 2130771968. The fields are not
 * final, so javac does not fold them into callers as constants: they are read at run time and
 * cannot serve as switch case labels. Class initialization runs the static block before any
 * outside read, so the default 0 is never seen from outside.
 */
package com.scwang.smart.refresh.header.material;

public final class R$anim {
  /**
   * Fields are declared in the same order as their assignments below, and values rise with that
   * order: abc_fade_in is 2130771968 and abc_fade_out is one more, 2130771969.
   */
  public static int abc_fade_in;
  
  public static int abc_fade_out;
  
  public static int abc_grow_fade_in_from_bottom;
  
  public static int abc_popup_enter;
  
  public static int abc_popup_exit;
  
  public static int abc_shrink_fade_out_from_bottom;
  
  public static int abc_slide_in_bottom;
  
  public static int abc_slide_in_top;
  
  public static int abc_slide_out_bottom;
  
  public static int abc_slide_out_top;
  
  public static int abc_tooltip_enter;
  
  public static int abc_tooltip_exit;
  
  /**
   * The btn_ entries carry on the unbroken run, starting at 2130771980, one past abc_tooltip_exit
   * at 2130771979.
   */
  public static int btn_checkbox_to_checked_box_inner_merged_animation;
  
  public static int btn_checkbox_to_checked_box_outer_merged_animation;
  
  public static int btn_checkbox_to_checked_icon_null_animation;
  
  public static int btn_checkbox_to_unchecked_box_inner_merged_animation;
  
  public static int btn_checkbox_to_unchecked_check_path_merged_animation;
  
  public static int btn_checkbox_to_unchecked_icon_null_animation;
  
  public static int btn_radio_to_off_mtrl_dot_group_animation;
  
  public static int btn_radio_to_off_mtrl_ring_outer_animation;
  
  public static int btn_radio_to_off_mtrl_ring_outer_path_animation;
  
  public static int btn_radio_to_on_mtrl_dot_group_animation;
  
  public static int btn_radio_to_on_mtrl_ring_outer_animation;
  
  public static int btn_radio_to_on_mtrl_ring_outer_path_animation;
  
  public static int design_bottom_sheet_slide_in;
  
  public static int design_bottom_sheet_slide_out;
  
  public static int design_snackbar_in;
  
  public static int design_snackbar_out;
  
  public static int fragment_fast_out_extra_slow_in;
  
  public static int linear_indeterminate_line1_head_interpolator;
  
  public static int linear_indeterminate_line1_tail_interpolator;
  
  public static int linear_indeterminate_line2_head_interpolator;
  
  public static int linear_indeterminate_line2_tail_interpolator;
  
  public static int m3_bottom_sheet_slide_in;
  
  public static int m3_bottom_sheet_slide_out;
  
  public static int m3_motion_fade_enter;
  
  public static int m3_motion_fade_exit;
  
  public static int m3_side_sheet_enter_from_left;
  
  public static int m3_side_sheet_enter_from_right;
  
  public static int m3_side_sheet_exit_to_left;
  
  public static int m3_side_sheet_exit_to_right;
  
  public static int mtrl_bottom_sheet_slide_in;
  
  public static int mtrl_bottom_sheet_slide_out;
  
  public static int mtrl_card_lowers_interpolator;
  
  static {
    // Every field gets exactly one assignment here, and the first 24 climb by 1 up to 2130771991.
    // A field left out of this block would keep the int default of 0.
    abc_fade_in = 2130771968;
    abc_fade_out = 2130771969;
    abc_grow_fade_in_from_bottom = 2130771970;
    abc_popup_enter = 2130771971;
    abc_popup_exit = 2130771972;
    abc_shrink_fade_out_from_bottom = 2130771973;
    abc_slide_in_bottom = 2130771974;
    abc_slide_in_top = 2130771975;
    abc_slide_out_bottom = 2130771976;
    abc_slide_out_top = 2130771977;
    abc_tooltip_enter = 2130771978;
    abc_tooltip_exit = 2130771979;
    btn_checkbox_to_checked_box_inner_merged_animation = 2130771980;
    btn_checkbox_to_checked_box_outer_merged_animation = 2130771981;
    btn_checkbox_to_checked_icon_null_animation = 2130771982;
    btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771983;
    btn_checkbox_to_unchecked_check_path_merged_animation = 2130771984;
    btn_checkbox_to_unchecked_icon_null_animation = 2130771985;
    btn_radio_to_off_mtrl_dot_group_animation = 2130771986;
    btn_radio_to_off_mtrl_ring_outer_animation = 2130771987;
    btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771988;
    btn_radio_to_on_mtrl_dot_group_animation = 2130771989;
    btn_radio_to_on_mtrl_ring_outer_animation = 2130771990;
    btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771991;
    // The step from 2130771991 to 2130772000 is 9, not 1, so the IDs are not contiguous. Never
    // compute one ID by adding an offset to another; look it up by name.
    design_bottom_sheet_slide_in = 2130772000;
    design_bottom_sheet_slide_out = 2130772001;
    design_snackbar_in = 2130772002;
    design_snackbar_out = 2130772003;
    fragment_fast_out_extra_slow_in = 2130772004;
    // A second jump of 9, from 2130772004 to 2130772013. The last 15 assignments after it run
    // consecutively up to 2130772027, the highest value in this table.
    linear_indeterminate_line1_head_interpolator = 2130772013;
    linear_indeterminate_line1_tail_interpolator = 2130772014;
    linear_indeterminate_line2_head_interpolator = 2130772015;
    linear_indeterminate_line2_tail_interpolator = 2130772016;
    m3_bottom_sheet_slide_in = 2130772017;
    m3_bottom_sheet_slide_out = 2130772018;
    m3_motion_fade_enter = 2130772019;
    m3_motion_fade_exit = 2130772020;
    m3_side_sheet_enter_from_left = 2130772021;
    m3_side_sheet_enter_from_right = 2130772022;
    m3_side_sheet_exit_to_left = 2130772023;
    m3_side_sheet_exit_to_right = 2130772024;
    mtrl_bottom_sheet_slide_in = 2130772025;
    mtrl_bottom_sheet_slide_out = 2130772026;
    mtrl_card_lowers_interpolator = 2130772027;
  }
  
  /**
   * Private and empty, so no instance can be made; every entry is read through the class as a
   * static field.
   */
  private R$anim() {}
}
