package com.scwang.smart.refresh.layout.kernel;

/**
 * Every value in this class shares the upper half 0x7f08, which keeps these ids apart from those
 * in R$anim, whose upper half is 0x7f01. The low 16 bits only ever increase from one field to the
 * next. For example, abc_ab_share_pack_mtrl_alpha is 0x7f080028 and the next field is 0x7f080029,
 * one higher.
 */
public final class R$drawable {
    /**
     * None of these fields is final, so none is a constant expression. A switch statement
     * therefore cannot use R$drawable fields as case labels, and a chain of if and equals
     * comparisons is needed instead.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080028;
    public static int abc_action_bar_item_background_material = 0x7f080029;
    public static int abc_btn_borderless_material = 0x7f08002a;
    public static int abc_btn_check_material = 0x7f08002b;
    public static int abc_btn_check_material_anim = 0x7f08002c;
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002d;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002e;
    public static int abc_btn_colored_material = 0x7f08002f;
    public static int abc_btn_default_mtrl_shape = 0x7f080030;
    public static int abc_btn_radio_material = 0x7f080031;
    public static int abc_btn_radio_material_anim = 0x7f080032;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080033;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080034;
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080035;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080036;
    public static int abc_cab_background_internal_bg = 0x7f080037;
    public static int abc_cab_background_top_material = 0x7f080038;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f080039;
    public static int abc_control_background_material = 0x7f08003a;
    public static int abc_dialog_material_background = 0x7f08003b;
    public static int abc_edit_text_material = 0x7f08003c;
    public static int abc_ic_ab_back_material = 0x7f08003d;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003e;
    public static int abc_ic_clear_material = 0x7f08003f;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080040;
    public static int abc_ic_go_search_api_material = 0x7f080041;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080042;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080043;
    public static int abc_ic_menu_overflow_material = 0x7f080044;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080045;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080046;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f080047;
    public static int abc_ic_search_api_material = 0x7f080048;
    public static int abc_ic_voice_search_api_material = 0x7f080049;
    public static int abc_item_background_holo_dark = 0x7f08004a;
    public static int abc_item_background_holo_light = 0x7f08004b;
    public static int abc_list_divider_material = 0x7f08004c;
    public static int abc_list_divider_mtrl_alpha = 0x7f08004d;
    public static int abc_list_focused_holo = 0x7f08004e;
    public static int abc_list_longpressed_holo = 0x7f08004f;
    public static int abc_list_pressed_holo_dark = 0x7f080050;
    public static int abc_list_pressed_holo_light = 0x7f080051;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f080052;
    public static int abc_list_selector_background_transition_holo_light = 0x7f080053;
    public static int abc_list_selector_disabled_holo_dark = 0x7f080054;
    public static int abc_list_selector_disabled_holo_light = 0x7f080055;
    public static int abc_list_selector_holo_dark = 0x7f080056;
    public static int abc_list_selector_holo_light = 0x7f080057;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080058;
    public static int abc_popup_background_mtrl_mult = 0x7f080059;
    public static int abc_ratingbar_indicator_material = 0x7f08005a;
    public static int abc_ratingbar_material = 0x7f08005b;
    public static int abc_ratingbar_small_material = 0x7f08005c;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08005d;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005e;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005f;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f080060;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f080061;
    public static int abc_seekbar_thumb_material = 0x7f080062;
    public static int abc_seekbar_tick_mark_material = 0x7f080063;
    public static int abc_seekbar_track_material = 0x7f080064;
    public static int abc_spinner_mtrl_am_alpha = 0x7f080065;
    public static int abc_spinner_textfield_background_material = 0x7f080066;
    public static int abc_star_black_48dp = 0x7f080067;
    public static int abc_star_half_black_48dp = 0x7f080068;
    public static int abc_switch_thumb_material = 0x7f080069;
    public static int abc_switch_track_mtrl_alpha = 0x7f08006a;
    public static int abc_tab_indicator_material = 0x7f08006b;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f08006c;
    public static int abc_text_cursor_material = 0x7f08006d;
    public static int abc_text_select_handle_left_mtrl = 0x7f08006e;
    public static int abc_text_select_handle_middle_mtrl = 0x7f08006f;
    public static int abc_text_select_handle_right_mtrl = 0x7f080070;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f080071;
    public static int abc_textfield_default_mtrl_alpha = 0x7f080072;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080073;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f080074;
    public static int abc_textfield_search_material = 0x7f080075;
    /**
     * This is the last entry of an unbroken run. From abc_ab_share_pack_mtrl_alpha at 0x0028 to
     * abc_vector_test at 0x0076, each field is exactly one above the last.
     */
    public static int abc_vector_test = 0x7f080076;
    /**
     * The low bits jump from 0x0076 to 0x0080, skipping nine values. An id cannot be found by
     * counting fields from the top of the class.
     */
    public static int avd_hide_password = 0x7f080080;
    public static int avd_show_password = 0x7f080081;
    /**
     * The largest early gap: 0x0081 to 0x00f1 skips 111 values. Any table that maps these ids to
     * array indices by subtraction would break here.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f0800f1;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800f2;
    public static int btn_checkbox_unchecked_mtrl = 0x7f0800f3;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800f4;
    public static int btn_radio_off_mtrl = 0x7f0800f5;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f0800f6;
    public static int btn_radio_on_mtrl = 0x7f0800f7;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f0800f8;
    /**
     * The values jump from 0x00f8 to 0x020e, skipping 277 values. Code that loops over an id range
     * between two fields would visit many numbers that have no field in this class.
     */
    public static int design_fab_background = 0x7f08020e;
    public static int design_ic_visibility = 0x7f08020f;
    public static int design_ic_visibility_off = 0x7f080210;
    public static int design_password_eye = 0x7f080211;
    public static int design_snackbar_background = 0x7f080212;
    /**
     * The low bits move from 0x0212 to 0x0233 here, skipping 32 values, and the ic_ entries that
     * follow are spaced irregularly.
     */
    public static int ic_arrow_back_black_24 = 0x7f080233;
    public static int ic_clear_black_24 = 0x7f08023f;
    public static int ic_clock_black_24dp = 0x7f080240;
    public static int ic_keyboard_black_24dp = 0x7f080245;
    public static int ic_m3_chip_check = 0x7f080246;
    public static int ic_m3_chip_checked_circle = 0x7f080247;
    public static int ic_m3_chip_close = 0x7f080248;
    /**
     * 0x0248 is followed by 0x024e, so five values are skipped even though the names around this
     * point look like one family.
     */
    public static int ic_mtrl_checked_circle = 0x7f08024e;
    public static int ic_mtrl_chip_checked_black = 0x7f08024f;
    public static int ic_mtrl_chip_checked_circle = 0x7f080250;
    public static int ic_mtrl_chip_close_circle = 0x7f080251;
    public static int ic_search_black_24 = 0x7f080256;
    /**
     * The values jump from 0x0256 to 0x028a, skipping 51 values before the m3_ entries begin.
     */
    public static int m3_avd_hide_password = 0x7f08028a;
    public static int m3_avd_show_password = 0x7f08028b;
    public static int m3_bottom_sheet_drag_handle = 0x7f08028c;
    public static int m3_password_eye = 0x7f08028d;
    public static int m3_popupmenu_background_overlay = 0x7f08028e;
    public static int m3_radiobutton_ripple = 0x7f08028f;
    public static int m3_selection_control_ripple = 0x7f080290;
    /**
     * Only one value, 0x0291, is skipped between m3_selection_control_ripple and
     * m3_tabs_background. Two neighbouring names can still differ by more than one.
     */
    public static int m3_tabs_background = 0x7f080292;
    public static int m3_tabs_line_indicator = 0x7f080293;
    public static int m3_tabs_rounded_line_indicator = 0x7f080294;
    public static int m3_tabs_transparent_background = 0x7f080295;
    /**
     * 0x0295 jumps to 0x029a, skipping four values. The material_ entries then run without a break
     * up to 0x02a3.
     */
    public static int material_cursor_drawable = 0x7f08029a;
    public static int material_ic_calendar_black_24dp = 0x7f08029b;
    public static int material_ic_clear_black_24dp = 0x7f08029c;
    public static int material_ic_edit_black_24dp = 0x7f08029d;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08029e;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f08029f;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802a0;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802a1;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f0802a2;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f0802a3;
    /**
     * 0x02a3 jumps to 0x02b0, skipping twelve values. From here the mtrl_ entries run without a
     * break up to 0x02d4.
     */
    public static int mtrl_bottomsheet_drag_handle = 0x7f0802b0;
    public static int mtrl_checkbox_button = 0x7f0802b1;
    public static int mtrl_checkbox_button_checked_unchecked = 0x7f0802b2;
    public static int mtrl_checkbox_button_icon = 0x7f0802b3;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0802b4;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0802b5;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0802b6;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0802b7;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0802b8;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0802b9;
    public static int mtrl_checkbox_button_unchecked_checked = 0x7f0802ba;
    public static int mtrl_dialog_background = 0x7f0802bb;
    public static int mtrl_dropdown_arrow = 0x7f0802bc;
    public static int mtrl_ic_arrow_drop_down = 0x7f0802bd;
    public static int mtrl_ic_arrow_drop_up = 0x7f0802be;
    public static int mtrl_ic_cancel = 0x7f0802bf;
    public static int mtrl_ic_check_mark = 0x7f0802c0;
    public static int mtrl_ic_checkbox_checked = 0x7f0802c1;
    public static int mtrl_ic_checkbox_unchecked = 0x7f0802c2;
    public static int mtrl_ic_error = 0x7f0802c3;
    public static int mtrl_ic_indeterminate = 0x7f0802c4;
    public static int mtrl_navigation_bar_item_background = 0x7f0802c5;
    public static int mtrl_popupmenu_background = 0x7f0802c6;
    public static int mtrl_popupmenu_background_overlay = 0x7f0802c7;
    public static int mtrl_switch_thumb = 0x7f0802c8;
    public static int mtrl_switch_thumb_checked = 0x7f0802c9;
    public static int mtrl_switch_thumb_checked_pressed = 0x7f0802ca;
    public static int mtrl_switch_thumb_checked_unchecked = 0x7f0802cb;
    public static int mtrl_switch_thumb_pressed = 0x7f0802cc;
    public static int mtrl_switch_thumb_pressed_checked = 0x7f0802cd;
    public static int mtrl_switch_thumb_pressed_unchecked = 0x7f0802ce;
    public static int mtrl_switch_thumb_unchecked = 0x7f0802cf;
    public static int mtrl_switch_thumb_unchecked_checked = 0x7f0802d0;
    public static int mtrl_switch_thumb_unchecked_pressed = 0x7f0802d1;
    public static int mtrl_switch_track = 0x7f0802d2;
    public static int mtrl_switch_track_decoration = 0x7f0802d3;
    public static int mtrl_tabs_default_indicator = 0x7f0802d4;
    /**
     * The values skip from 0x02d4 to 0x02d8, leaving out three values.
     */
    public static int navigation_empty_icon = 0x7f0802d8;
    public static int notification_action_background = 0x7f0802d9;
    public static int notification_bg = 0x7f0802da;
    public static int notification_bg_low = 0x7f0802db;
    public static int notification_bg_low_normal = 0x7f0802dc;
    public static int notification_bg_low_pressed = 0x7f0802dd;
    public static int notification_bg_normal = 0x7f0802de;
    public static int notification_bg_normal_pressed = 0x7f0802df;
    public static int notification_icon_background = 0x7f0802e0;
    /**
     * 0x02e1 is skipped, so notification_template_icon_bg is two above
     * notification_icon_background rather than one.
     */
    public static int notification_template_icon_bg = 0x7f0802e2;
    public static int notification_template_icon_low_bg = 0x7f0802e3;
    public static int notification_tile_bg = 0x7f0802e4;
    public static int notify_panel_notification_icon_bg = 0x7f0802e5;
    /**
     * The values jump from 0x02e5 to 0x0329, skipping 67 values before the last three entries.
     */
    public static int test_level_drawable = 0x7f080329;
    /**
     * 0x0329 jumps to 0x032d, skipping three values. The final two entries then follow with
     * consecutive ids.
     */
    public static int tooltip_frame_dark = 0x7f08032d;
    public static int tooltip_frame_light = 0x7f08032e;

    /**
     * The empty private constructor stops any instance from being made. The non-final fields still
     * stay writable from any code, since they are public static.
     */
    private R$drawable() { }
}
