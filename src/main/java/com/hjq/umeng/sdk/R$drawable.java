/*
 * Gives each drawable resource name listed here its int id as a public static field, following the
 * pattern of the other R$ classes in this package: literal values set when the class initialises,
 * no logic and no instances. All values begin 0x7f08 and rise with the alphabetical order of the
 * names. Large runs of numbers are skipped between groups, so the fields are a selection and not a
 * full range. Because the fields are not final, callers read them at run time and cannot use them
 * as switch case labels or in other constant expressions.
 */
package com.hjq.umeng.sdk;

public final class R$drawable {

    /**
     * Private, so the class acts only as a holder of static ids.
     */
    private R$drawable() {}

    /**
     * The abc_ entries form one unbroken run from 0x7f080028 to 0x7f080076, seventy-nine ids for
     * seventy-nine fields in sorted order.
     */
    public static int abc_ab_share_pack_mtrl_alpha                 = 0x7f080028;
    public static int abc_action_bar_item_background_material      = 0x7f080029;
    public static int abc_btn_borderless_material                  = 0x7f08002a;
    public static int abc_btn_check_material                       = 0x7f08002b;
    public static int abc_btn_check_material_anim                  = 0x7f08002c;
    /**
     * The zero-padded suffixes keep text order and numeric order the same, so _000 gets the
     * smaller id, 0x7f08002d, and _015 the next one.
     */
    public static int abc_btn_check_to_on_mtrl_000                 = 0x7f08002d;
    public static int abc_btn_check_to_on_mtrl_015                 = 0x7f08002e;
    public static int abc_btn_colored_material                     = 0x7f08002f;
    public static int abc_btn_default_mtrl_shape                   = 0x7f080030;
    public static int abc_btn_radio_material                       = 0x7f080031;
    public static int abc_btn_radio_material_anim                  = 0x7f080032;
    public static int abc_btn_radio_to_on_mtrl_000                 = 0x7f080033;
    public static int abc_btn_radio_to_on_mtrl_015                 = 0x7f080034;
    public static int abc_btn_switch_to_on_mtrl_00001              = 0x7f080035;
    public static int abc_btn_switch_to_on_mtrl_00012              = 0x7f080036;
    public static int abc_cab_background_internal_bg               = 0x7f080037;
    public static int abc_cab_background_top_material              = 0x7f080038;
    public static int abc_cab_background_top_mtrl_alpha            = 0x7f080039;
    public static int abc_control_background_material              = 0x7f08003a;
    public static int abc_dialog_material_background               = 0x7f08003b;
    public static int abc_edit_text_material                       = 0x7f08003c;
    public static int abc_ic_ab_back_material                      = 0x7f08003d;
    public static int abc_ic_arrow_drop_right_black_24dp           = 0x7f08003e;
    public static int abc_ic_clear_material                        = 0x7f08003f;
    public static int abc_ic_commit_search_api_mtrl_alpha          = 0x7f080040;
    public static int abc_ic_go_search_api_material                = 0x7f080041;
    public static int abc_ic_menu_copy_mtrl_am_alpha               = 0x7f080042;
    public static int abc_ic_menu_cut_mtrl_alpha                   = 0x7f080043;
    public static int abc_ic_menu_overflow_material                = 0x7f080044;
    public static int abc_ic_menu_paste_mtrl_am_alpha              = 0x7f080045;
    public static int abc_ic_menu_selectall_mtrl_alpha             = 0x7f080046;
    public static int abc_ic_menu_share_mtrl_alpha                 = 0x7f080047;
    public static int abc_ic_search_api_material                   = 0x7f080048;
    public static int abc_ic_voice_search_api_material             = 0x7f080049;
    /**
     * Each _dark and _light pair takes two consecutive ids, with dark first because it sorts
     * first; the same holds for the list_selector pairs below.
     */
    public static int abc_item_background_holo_dark                = 0x7f08004a;
    public static int abc_item_background_holo_light               = 0x7f08004b;
    public static int abc_list_divider_material                    = 0x7f08004c;
    public static int abc_list_divider_mtrl_alpha                  = 0x7f08004d;
    public static int abc_list_focused_holo                        = 0x7f08004e;
    public static int abc_list_longpressed_holo                    = 0x7f08004f;
    public static int abc_list_pressed_holo_dark                   = 0x7f080050;
    public static int abc_list_pressed_holo_light                  = 0x7f080051;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f080052;
    public static int abc_list_selector_background_transition_holo_light = 0x7f080053;
    public static int abc_list_selector_disabled_holo_dark         = 0x7f080054;
    public static int abc_list_selector_disabled_holo_light        = 0x7f080055;
    public static int abc_list_selector_holo_dark                  = 0x7f080056;
    public static int abc_list_selector_holo_light                 = 0x7f080057;
    public static int abc_menu_hardkey_panel_mtrl_mult             = 0x7f080058;
    public static int abc_popup_background_mtrl_mult               = 0x7f080059;
    public static int abc_ratingbar_indicator_material             = 0x7f08005a;
    public static int abc_ratingbar_material                       = 0x7f08005b;
    public static int abc_ratingbar_small_material                 = 0x7f08005c;
    public static int abc_scrubber_control_off_mtrl_alpha          = 0x7f08005d;
    public static int abc_scrubber_control_to_pressed_mtrl_000     = 0x7f08005e;
    public static int abc_scrubber_control_to_pressed_mtrl_005     = 0x7f08005f;
    public static int abc_scrubber_primary_mtrl_alpha              = 0x7f080060;
    public static int abc_scrubber_track_mtrl_alpha                = 0x7f080061;
    public static int abc_seekbar_thumb_material                   = 0x7f080062;
    public static int abc_seekbar_tick_mark_material               = 0x7f080063;
    public static int abc_seekbar_track_material                   = 0x7f080064;
    public static int abc_spinner_mtrl_am_alpha                    = 0x7f080065;
    public static int abc_spinner_textfield_background_material    = 0x7f080066;
    public static int abc_star_black_48dp                          = 0x7f080067;
    public static int abc_star_half_black_48dp                     = 0x7f080068;
    public static int abc_switch_thumb_material                    = 0x7f080069;
    public static int abc_switch_track_mtrl_alpha                  = 0x7f08006a;
    public static int abc_tab_indicator_material                   = 0x7f08006b;
    public static int abc_tab_indicator_mtrl_alpha                 = 0x7f08006c;
    public static int abc_text_cursor_material                     = 0x7f08006d;
    public static int abc_text_select_handle_left_mtrl             = 0x7f08006e;
    public static int abc_text_select_handle_middle_mtrl           = 0x7f08006f;
    public static int abc_text_select_handle_right_mtrl            = 0x7f080070;
    public static int abc_textfield_activated_mtrl_alpha           = 0x7f080071;
    public static int abc_textfield_default_mtrl_alpha             = 0x7f080072;
    public static int abc_textfield_search_activated_mtrl_alpha     = 0x7f080073;
    public static int abc_textfield_search_default_mtrl_alpha       = 0x7f080074;
    public static int abc_textfield_search_material                = 0x7f080075;
    /**
     * This is the last id of the abc_ run. The next field jumps to 0x7f080080, so the nine values
     * 0x7f080077 to 0x7f08007f are not declared in this class.
     */
    public static int abc_vector_test                              = 0x7f080076;
    /**
     * Two ids, 0x7f080080 and 0x7f080081, stand alone here, followed by a jump to 0x7f0800f1 for
     * the btn_ entries.
     */
    public static int avd_hide_password                            = 0x7f080080;
    public static int avd_show_password                            = 0x7f080081;
    /**
     * The btn_ ids run contiguously from 0x7f0800f1 to 0x7f0800f8, alternating a plain name with
     * its _animation variant in name order.
     */
    public static int btn_checkbox_checked_mtrl                    = 0x7f0800f1;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800f2;
    public static int btn_checkbox_unchecked_mtrl                  = 0x7f0800f3;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800f4;
    public static int btn_radio_off_mtrl                           = 0x7f0800f5;
    public static int btn_radio_off_to_on_mtrl_animation           = 0x7f0800f6;
    public static int btn_radio_on_mtrl                            = 0x7f0800f7;
    public static int btn_radio_on_to_off_mtrl_animation           = 0x7f0800f8;
    /**
     * The design_ ids jump to 0x7f08020e and run for only these five fields.
     */
    public static int design_fab_background                        = 0x7f08020e;
    public static int design_ic_visibility                         = 0x7f08020f;
    public static int design_ic_visibility_off                     = 0x7f080210;
    public static int design_password_eye                          = 0x7f080211;
    public static int design_snackbar_background                   = 0x7f080212;
    /**
     * The ic_ entries are not contiguous. Gaps after 0x7f080233, 0x7f08023a, 0x7f080240,
     * 0x7f080248 and 0x7f080251 mean adjacent fields can differ by more than one.
     */
    public static int ic_arrow_back_black_24                       = 0x7f080233;
    public static int ic_call_answer                               = 0x7f080235;
    public static int ic_call_answer_low                           = 0x7f080236;
    public static int ic_call_answer_video                         = 0x7f080237;
    public static int ic_call_answer_video_low                     = 0x7f080238;
    public static int ic_call_decline                              = 0x7f080239;
    public static int ic_call_decline_low                          = 0x7f08023a;
    public static int ic_clear_black_24                            = 0x7f08023f;
    public static int ic_clock_black_24dp                          = 0x7f080240;
    public static int ic_expand_less_22px                          = 0x7f080243;
    public static int ic_expand_more_22px                          = 0x7f080244;
    public static int ic_keyboard_black_24dp                       = 0x7f080245;
    public static int ic_m3_chip_check                             = 0x7f080246;
    public static int ic_m3_chip_checked_circle                    = 0x7f080247;
    public static int ic_m3_chip_close                             = 0x7f080248;
    public static int ic_mtrl_arrow_circle                         = 0x7f08024d;
    public static int ic_mtrl_checked_circle                       = 0x7f08024e;
    public static int ic_mtrl_chip_checked_black                   = 0x7f08024f;
    public static int ic_mtrl_chip_checked_circle                  = 0x7f080250;
    public static int ic_mtrl_chip_close_circle                    = 0x7f080251;
    public static int ic_search_black_24                           = 0x7f080256;
    /**
     * The m3_ ids run from 0x7f08028a to 0x7f080295 without a break. The m3_avd_ names are
     * different fields from avd_hide_password and avd_show_password above and hold different
     * values.
     */
    public static int m3_avd_hide_password                         = 0x7f08028a;
    public static int m3_avd_show_password                         = 0x7f08028b;
    public static int m3_bottom_sheet_drag_handle                  = 0x7f08028c;
    public static int m3_password_eye                              = 0x7f08028d;
    public static int m3_popupmenu_background_overlay              = 0x7f08028e;
    public static int m3_radiobutton_ripple                        = 0x7f08028f;
    public static int m3_selection_control_ripple                  = 0x7f080290;
    public static int m3_split_button_chevron_avd                  = 0x7f080291;
    public static int m3_tabs_background                           = 0x7f080292;
    public static int m3_tabs_line_indicator                       = 0x7f080293;
    public static int m3_tabs_rounded_line_indicator               = 0x7f080294;
    public static int m3_tabs_transparent_background               = 0x7f080295;
    /**
     * The material_ run covers 0x7f08029a to 0x7f0802a3 with no gap, ten ids for ten fields.
     */
    public static int material_cursor_drawable                     = 0x7f08029a;
    public static int material_ic_calendar_black_24dp              = 0x7f08029b;
    public static int material_ic_clear_black_24dp                 = 0x7f08029c;
    public static int material_ic_edit_black_24dp                  = 0x7f08029d;
    public static int material_ic_keyboard_arrow_left_black_24dp   = 0x7f08029e;
    public static int material_ic_keyboard_arrow_next_black_24dp   = 0x7f08029f;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802a0;
    public static int material_ic_keyboard_arrow_right_black_24dp  = 0x7f0802a1;
    public static int material_ic_menu_arrow_down_black_24dp       = 0x7f0802a2;
    public static int material_ic_menu_arrow_up_black_24dp         = 0x7f0802a3;
    /**
     * The mtrl_ ids run unbroken from 0x7f0802b0 to 0x7f0802d4. The long checkbox and switch name
     * families each sit in a block ordered by the text after the shared prefix.
     */
    public static int mtrl_bottomsheet_drag_handle                 = 0x7f0802b0;
    public static int mtrl_checkbox_button                         = 0x7f0802b1;
    public static int mtrl_checkbox_button_checked_unchecked       = 0x7f0802b2;
    public static int mtrl_checkbox_button_icon                    = 0x7f0802b3;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0802b4;
    public static int mtrl_checkbox_button_icon_checked_unchecked  = 0x7f0802b5;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0802b6;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0802b7;
    public static int mtrl_checkbox_button_icon_unchecked_checked  = 0x7f0802b8;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0802b9;
    public static int mtrl_checkbox_button_unchecked_checked       = 0x7f0802ba;
    public static int mtrl_dialog_background                       = 0x7f0802bb;
    public static int mtrl_dropdown_arrow                          = 0x7f0802bc;
    public static int mtrl_ic_arrow_drop_down                      = 0x7f0802bd;
    public static int mtrl_ic_arrow_drop_up                        = 0x7f0802be;
    public static int mtrl_ic_cancel                               = 0x7f0802bf;
    public static int mtrl_ic_check_mark                           = 0x7f0802c0;
    public static int mtrl_ic_checkbox_checked                     = 0x7f0802c1;
    public static int mtrl_ic_checkbox_unchecked                   = 0x7f0802c2;
    public static int mtrl_ic_error                                = 0x7f0802c3;
    public static int mtrl_ic_indeterminate                        = 0x7f0802c4;
    public static int mtrl_navigation_bar_item_background          = 0x7f0802c5;
    public static int mtrl_popupmenu_background                    = 0x7f0802c6;
    public static int mtrl_popupmenu_background_overlay            = 0x7f0802c7;
    /**
     * Thumb names that give the same words in a different order, such as checked_pressed and
     * pressed_checked, are separate fields with separate ids, so code must use the exact name.
     */
    public static int mtrl_switch_thumb                            = 0x7f0802c8;
    public static int mtrl_switch_thumb_checked                    = 0x7f0802c9;
    public static int mtrl_switch_thumb_checked_pressed            = 0x7f0802ca;
    public static int mtrl_switch_thumb_checked_unchecked          = 0x7f0802cb;
    public static int mtrl_switch_thumb_pressed                    = 0x7f0802cc;
    public static int mtrl_switch_thumb_pressed_checked            = 0x7f0802cd;
    public static int mtrl_switch_thumb_pressed_unchecked          = 0x7f0802ce;
    public static int mtrl_switch_thumb_unchecked                  = 0x7f0802cf;
    public static int mtrl_switch_thumb_unchecked_checked          = 0x7f0802d0;
    public static int mtrl_switch_thumb_unchecked_pressed          = 0x7f0802d1;
    public static int mtrl_switch_track                            = 0x7f0802d2;
    public static int mtrl_switch_track_decoration                 = 0x7f0802d3;
    public static int mtrl_tabs_default_indicator                  = 0x7f0802d4;
    /**
     * The ids resume at 0x7f0802d8 and run contiguously to 0x7f0802e5 across the navigation_,
     * notification_ and notify_ names.
     */
    public static int navigation_empty_icon                        = 0x7f0802d8;
    public static int notification_action_background               = 0x7f0802d9;
    public static int notification_bg                              = 0x7f0802da;
    public static int notification_bg_low                          = 0x7f0802db;
    public static int notification_bg_low_normal                   = 0x7f0802dc;
    public static int notification_bg_low_pressed                  = 0x7f0802dd;
    public static int notification_bg_normal                       = 0x7f0802de;
    public static int notification_bg_normal_pressed               = 0x7f0802df;
    public static int notification_icon_background                 = 0x7f0802e0;
    public static int notification_oversize_large_icon_bg          = 0x7f0802e1;
    public static int notification_template_icon_bg                = 0x7f0802e2;
    public static int notification_template_icon_low_bg            = 0x7f0802e3;
    public static int notification_tile_bg                         = 0x7f0802e4;
    public static int notify_panel_notification_icon_bg            = 0x7f0802e5;
    /**
     * After a jump to 0x7f080329 only three more ids follow, with a further gap before the two
     * tooltip_ entries at 0x7f08032d and 0x7f08032e.
     */
    public static int test_level_drawable                          = 0x7f080329;
    public static int tooltip_frame_dark                           = 0x7f08032d;
    public static int tooltip_frame_light                          = 0x7f08032e;

}
