/*
 * Holds integer identifiers for animation and interpolator resources as public static fields on a
 * class that cannot be instantiated, so code reads them by name, for example R$anim.abc_fade_in.
 * Nothing is computed at runtime: each field starts with a fixed literal, and the class has no
 * methods.
 */
package com.scwang.smart.refresh.footer.classics;

/**
 * The class is final and its only constructor is private, so no subclass or instance can exist and
 * the fields are reached through the class alone.
 */
public final class R$anim {
  /**
   * The fields are static but not final, so they are not compile-time constants. Javac cannot
   * inline them, and they cannot be used as switch case labels. Any code may reassign one, and
   * later reads then see the new value.
   */
  public static int abc_fade_in = 0x7f010000;

  public static int abc_fade_out = 0x7f010001;

  public static int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static int abc_popup_enter = 0x7f010003;

  public static int abc_popup_exit = 0x7f010004;

  public static int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static int abc_slide_in_bottom = 0x7f010006;

  public static int abc_slide_in_top = 0x7f010007;

  public static int abc_slide_out_bottom = 0x7f010008;

  public static int abc_slide_out_top = 0x7f010009;

  /**
   * Within a run the values go up by exactly one. For example, abc_tooltip_enter is 0x7f01000a,
   * ten past abc_fade_in at 0x7f010000, and it is the eleventh field.
   */
  public static int abc_tooltip_enter = 0x7f01000a;

  public static int abc_tooltip_exit = 0x7f01000b;

  public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000c;

  public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000d;

  public static int btn_checkbox_to_checked_icon_null_animation = 0x7f01000e;

  public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01000f;

  public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010010;

  public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010011;

  public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010012;

  public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010013;

  public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010014;

  public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010015;

  public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010016;

  public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010017;

  /**
   * The values rise but are not contiguous. 0x7f010017 above is followed here by 0x7f010020, and
   * 0x7f010024 is followed by 0x7f01002d. Code must not derive one identifier from another by
   * adding an offset.
   */
  public static int design_bottom_sheet_slide_in = 0x7f010020;

  public static int design_bottom_sheet_slide_out = 0x7f010021;

  public static int design_snackbar_in = 0x7f010022;

  public static int design_snackbar_out = 0x7f010023;

  public static int fragment_fast_out_extra_slow_in = 0x7f010024;

  public static int linear_indeterminate_line1_head_interpolator = 0x7f01002d;

  public static int linear_indeterminate_line1_tail_interpolator = 0x7f01002e;

  public static int linear_indeterminate_line2_head_interpolator = 0x7f01002f;

  public static int linear_indeterminate_line2_tail_interpolator = 0x7f010030;

  public static int m3_bottom_sheet_slide_in = 0x7f010031;

  public static int m3_bottom_sheet_slide_out = 0x7f010032;

  public static int m3_motion_fade_enter = 0x7f010033;

  public static int m3_motion_fade_exit = 0x7f010034;

  public static int m3_side_sheet_enter_from_left = 0x7f010035;

  public static int m3_side_sheet_enter_from_right = 0x7f010036;

  public static int m3_side_sheet_exit_to_left = 0x7f010037;

  public static int m3_side_sheet_exit_to_right = 0x7f010038;

  public static int mtrl_bottom_sheet_slide_in = 0x7f010039;

  public static int mtrl_bottom_sheet_slide_out = 0x7f01003a;

  public static int mtrl_card_lowers_interpolator = 0x7f01003b;

  private R$anim() {}
}
