/*
 * Holds 180 named integer resource IDs for drawables as public static int fields, all set in one
 * static initializer and read by field name, so R$drawable.mtrl_ic_error gives 2131231427. Values
 * rise strictly with declaration order and none repeats, so the name and value pairs, taken in
 * order, are already sorted by value. Gaps between runs mean no number can be worked out from its
 * neighbours. The fields are not final, so javac reads them at run time rather than inlining them,
 * and they cannot be switch case labels. The lowest value here, 2131230760, is above the highest
 * in R$anim, 2130772027, so the two tables share no number.
 */
package com.scwang.smart.refresh.header.material;

/**
 * Final so no subclass can add or hide entries; all members are static and the constructor below
 * is private.
 */
public final class R$drawable {
  /**
   * Fields are declared in the same order as their assignments in the static block, so a name's
   * place here matches its place there. The first 79 fields, ending at abc_vector_test, form one
   * unbroken run.
   */
  public static int abc_ab_share_pack_mtrl_alpha;
  
  public static int abc_action_bar_item_background_material;
  
  public static int abc_btn_borderless_material;
  
  public static int abc_btn_check_material;
  
  public static int abc_btn_check_material_anim;
  
  public static int abc_btn_check_to_on_mtrl_000;
  
  public static int abc_btn_check_to_on_mtrl_015;
  
  public static int abc_btn_colored_material;
  
  public static int abc_btn_default_mtrl_shape;
  
  public static int abc_btn_radio_material;
  
  public static int abc_btn_radio_material_anim;
  
  public static int abc_btn_radio_to_on_mtrl_000;
  
  public static int abc_btn_radio_to_on_mtrl_015;
  
  public static int abc_btn_switch_to_on_mtrl_00001;
  
  public static int abc_btn_switch_to_on_mtrl_00012;
  
  public static int abc_cab_background_internal_bg;
  
  public static int abc_cab_background_top_material;
  
  public static int abc_cab_background_top_mtrl_alpha;
  
  public static int abc_control_background_material;
  
  public static int abc_dialog_material_background;
  
  public static int abc_edit_text_material;
  
  public static int abc_ic_ab_back_material;
  
  public static int abc_ic_arrow_drop_right_black_24dp;
  
  public static int abc_ic_clear_material;
  
  public static int abc_ic_commit_search_api_mtrl_alpha;
  
  public static int abc_ic_go_search_api_material;
  
  public static int abc_ic_menu_copy_mtrl_am_alpha;
  
  public static int abc_ic_menu_cut_mtrl_alpha;
  
  public static int abc_ic_menu_overflow_material;
  
  public static int abc_ic_menu_paste_mtrl_am_alpha;
  
  public static int abc_ic_menu_selectall_mtrl_alpha;
  
  public static int abc_ic_menu_share_mtrl_alpha;
  
  public static int abc_ic_search_api_material;
  
  public static int abc_ic_voice_search_api_material;
  
  public static int abc_item_background_holo_dark;
  
  public static int abc_item_background_holo_light;
  
  public static int abc_list_divider_material;
  
  public static int abc_list_divider_mtrl_alpha;
  
  public static int abc_list_focused_holo;
  
  public static int abc_list_longpressed_holo;
  
  public static int abc_list_pressed_holo_dark;
  
  public static int abc_list_pressed_holo_light;
  
  public static int abc_list_selector_background_transition_holo_dark;
  
  public static int abc_list_selector_background_transition_holo_light;
  
  public static int abc_list_selector_disabled_holo_dark;
  
  public static int abc_list_selector_disabled_holo_light;
  
  public static int abc_list_selector_holo_dark;
  
  public static int abc_list_selector_holo_light;
  
  public static int abc_menu_hardkey_panel_mtrl_mult;
  
  public static int abc_popup_background_mtrl_mult;
  
  public static int abc_ratingbar_indicator_material;
  
  public static int abc_ratingbar_material;
  
  public static int abc_ratingbar_small_material;
  
  public static int abc_scrubber_control_off_mtrl_alpha;
  
  public static int abc_scrubber_control_to_pressed_mtrl_000;
  
  public static int abc_scrubber_control_to_pressed_mtrl_005;
  
  public static int abc_scrubber_primary_mtrl_alpha;
  
  public static int abc_scrubber_track_mtrl_alpha;
  
  public static int abc_seekbar_thumb_material;
  
  public static int abc_seekbar_tick_mark_material;
  
  public static int abc_seekbar_track_material;
  
  public static int abc_spinner_mtrl_am_alpha;
  
  public static int abc_spinner_textfield_background_material;
  
  public static int abc_star_black_48dp;
  
  public static int abc_star_half_black_48dp;
  
  public static int abc_switch_thumb_material;
  
  public static int abc_switch_track_mtrl_alpha;
  
  public static int abc_tab_indicator_material;
  
  public static int abc_tab_indicator_mtrl_alpha;
  
  public static int abc_text_cursor_material;
  
  public static int abc_text_select_handle_left_mtrl;
  
  public static int abc_text_select_handle_middle_mtrl;
  
  public static int abc_text_select_handle_right_mtrl;
  
  public static int abc_textfield_activated_mtrl_alpha;
  
  public static int abc_textfield_default_mtrl_alpha;
  
  public static int abc_textfield_search_activated_mtrl_alpha;
  
  public static int abc_textfield_search_default_mtrl_alpha;
  
  public static int abc_textfield_search_material;
  
  public static int abc_vector_test;
  
  public static int avd_hide_password;
  
  public static int avd_show_password;
  
  /**
   * The eight btn_ fields sit between the avd_ pair and the design_ group, both in declaration
   * order and in value.
   */
  public static int btn_checkbox_checked_mtrl;
  
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation;
  
  public static int btn_checkbox_unchecked_mtrl;
  
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation;
  
  public static int btn_radio_off_mtrl;
  
  public static int btn_radio_off_to_on_mtrl_animation;
  
  public static int btn_radio_on_mtrl;
  
  public static int btn_radio_on_to_off_mtrl_animation;
  
  public static int design_fab_background;
  
  public static int design_ic_visibility;
  
  public static int design_ic_visibility_off;
  
  public static int design_password_eye;
  
  public static int design_snackbar_background;
  
  /**
   * Ten ic_ fields follow, and their values come in several short runs rather than one block.
   */
  public static int ic_arrow_back_black_24;
  
  public static int ic_clear_black_24;
  
  public static int ic_clock_black_24dp;
  
  public static int ic_keyboard_black_24dp;
  
  public static int ic_m3_chip_check;
  
  public static int ic_m3_chip_checked_circle;
  
  public static int ic_m3_chip_close;
  
  public static int ic_mtrl_checked_circle;
  
  public static int ic_mtrl_chip_checked_black;
  
  public static int ic_mtrl_chip_checked_circle;
  
  public static int ic_mtrl_chip_close_circle;
  
  public static int ic_search_black_24;
  
  /**
   * Eleven m3_ fields come first, then ten material_ fields, and each block is ordered the same
   * way as its assignments.
   */
  public static int m3_avd_hide_password;
  
  public static int m3_avd_show_password;
  
  public static int m3_bottom_sheet_drag_handle;
  
  public static int m3_password_eye;
  
  public static int m3_popupmenu_background_overlay;
  
  public static int m3_radiobutton_ripple;
  
  public static int m3_selection_control_ripple;
  
  public static int m3_tabs_background;
  
  public static int m3_tabs_line_indicator;
  
  public static int m3_tabs_rounded_line_indicator;
  
  public static int m3_tabs_transparent_background;
  
  public static int material_cursor_drawable;
  
  public static int material_ic_calendar_black_24dp;
  
  public static int material_ic_clear_black_24dp;
  
  public static int material_ic_edit_black_24dp;
  
  public static int material_ic_keyboard_arrow_left_black_24dp;
  
  public static int material_ic_keyboard_arrow_next_black_24dp;
  
  public static int material_ic_keyboard_arrow_previous_black_24dp;
  
  public static int material_ic_keyboard_arrow_right_black_24dp;
  
  public static int material_ic_menu_arrow_down_black_24dp;
  
  public static int material_ic_menu_arrow_up_black_24dp;
  
  /**
   * The mtrl_ block holds 37 fields, from mtrl_bottomsheet_drag_handle to
   * mtrl_tabs_default_indicator.
   */
  public static int mtrl_bottomsheet_drag_handle;
  
  public static int mtrl_checkbox_button;
  
  public static int mtrl_checkbox_button_checked_unchecked;
  
  public static int mtrl_checkbox_button_icon;
  
  public static int mtrl_checkbox_button_icon_checked_indeterminate;
  
  public static int mtrl_checkbox_button_icon_checked_unchecked;
  
  public static int mtrl_checkbox_button_icon_indeterminate_checked;
  
  public static int mtrl_checkbox_button_icon_indeterminate_unchecked;
  
  public static int mtrl_checkbox_button_icon_unchecked_checked;
  
  public static int mtrl_checkbox_button_icon_unchecked_indeterminate;
  
  public static int mtrl_checkbox_button_unchecked_checked;
  
  public static int mtrl_dialog_background;
  
  public static int mtrl_dropdown_arrow;
  
  public static int mtrl_ic_arrow_drop_down;
  
  public static int mtrl_ic_arrow_drop_up;
  
  public static int mtrl_ic_cancel;
  
  public static int mtrl_ic_check_mark;
  
  public static int mtrl_ic_checkbox_checked;
  
  public static int mtrl_ic_checkbox_unchecked;
  
  public static int mtrl_ic_error;
  
  public static int mtrl_ic_indeterminate;
  
  public static int mtrl_navigation_bar_item_background;
  
  public static int mtrl_popupmenu_background;
  
  public static int mtrl_popupmenu_background_overlay;
  
  public static int mtrl_switch_thumb;
  
  public static int mtrl_switch_thumb_checked;
  
  public static int mtrl_switch_thumb_checked_pressed;
  
  public static int mtrl_switch_thumb_checked_unchecked;
  
  public static int mtrl_switch_thumb_pressed;
  
  public static int mtrl_switch_thumb_pressed_checked;
  
  public static int mtrl_switch_thumb_pressed_unchecked;
  
  public static int mtrl_switch_thumb_unchecked;
  
  public static int mtrl_switch_thumb_unchecked_checked;
  
  public static int mtrl_switch_thumb_unchecked_pressed;
  
  public static int mtrl_switch_track;
  
  public static int mtrl_switch_track_decoration;
  
  public static int mtrl_tabs_default_indicator;
  
  /**
   * The last 16 fields, from navigation_empty_icon to tooltip_frame_light, close the table and
   * hold its highest values.
   */
  public static int navigation_empty_icon;
  
  public static int notification_action_background;
  
  public static int notification_bg;
  
  public static int notification_bg_low;
  
  public static int notification_bg_low_normal;
  
  public static int notification_bg_low_pressed;
  
  public static int notification_bg_normal;
  
  public static int notification_bg_normal_pressed;
  
  public static int notification_icon_background;
  
  public static int notification_template_icon_bg;
  
  public static int notification_template_icon_low_bg;
  
  public static int notification_tile_bg;
  
  public static int notify_panel_notification_icon_bg;
  
  public static int test_level_drawable;
  
  public static int tooltip_frame_dark;
  
  public static int tooltip_frame_light;
  
  static {
    // Runs once on class initialization, before any outside read. Values climb by 1 per line from
    // 2131230760, so abc_vector_test, 78 lines later, ends at 2131230838. A field left out of this
    // block would read as the int default 0.
    abc_ab_share_pack_mtrl_alpha = 2131230760;
    abc_action_bar_item_background_material = 2131230761;
    abc_btn_borderless_material = 2131230762;
    abc_btn_check_material = 2131230763;
    abc_btn_check_material_anim = 2131230764;
    abc_btn_check_to_on_mtrl_000 = 2131230765;
    abc_btn_check_to_on_mtrl_015 = 2131230766;
    abc_btn_colored_material = 2131230767;
    abc_btn_default_mtrl_shape = 2131230768;
    abc_btn_radio_material = 2131230769;
    abc_btn_radio_material_anim = 2131230770;
    abc_btn_radio_to_on_mtrl_000 = 2131230771;
    abc_btn_radio_to_on_mtrl_015 = 2131230772;
    abc_btn_switch_to_on_mtrl_00001 = 2131230773;
    abc_btn_switch_to_on_mtrl_00012 = 2131230774;
    abc_cab_background_internal_bg = 2131230775;
    abc_cab_background_top_material = 2131230776;
    abc_cab_background_top_mtrl_alpha = 2131230777;
    abc_control_background_material = 2131230778;
    abc_dialog_material_background = 2131230779;
    abc_edit_text_material = 2131230780;
    abc_ic_ab_back_material = 2131230781;
    abc_ic_arrow_drop_right_black_24dp = 2131230782;
    abc_ic_clear_material = 2131230783;
    abc_ic_commit_search_api_mtrl_alpha = 2131230784;
    abc_ic_go_search_api_material = 2131230785;
    abc_ic_menu_copy_mtrl_am_alpha = 2131230786;
    abc_ic_menu_cut_mtrl_alpha = 2131230787;
    abc_ic_menu_overflow_material = 2131230788;
    abc_ic_menu_paste_mtrl_am_alpha = 2131230789;
    abc_ic_menu_selectall_mtrl_alpha = 2131230790;
    abc_ic_menu_share_mtrl_alpha = 2131230791;
    abc_ic_search_api_material = 2131230792;
    abc_ic_voice_search_api_material = 2131230793;
    abc_item_background_holo_dark = 2131230794;
    abc_item_background_holo_light = 2131230795;
    abc_list_divider_material = 2131230796;
    abc_list_divider_mtrl_alpha = 2131230797;
    abc_list_focused_holo = 2131230798;
    abc_list_longpressed_holo = 2131230799;
    abc_list_pressed_holo_dark = 2131230800;
    abc_list_pressed_holo_light = 2131230801;
    abc_list_selector_background_transition_holo_dark = 2131230802;
    abc_list_selector_background_transition_holo_light = 2131230803;
    abc_list_selector_disabled_holo_dark = 2131230804;
    abc_list_selector_disabled_holo_light = 2131230805;
    abc_list_selector_holo_dark = 2131230806;
    abc_list_selector_holo_light = 2131230807;
    abc_menu_hardkey_panel_mtrl_mult = 2131230808;
    abc_popup_background_mtrl_mult = 2131230809;
    abc_ratingbar_indicator_material = 2131230810;
    abc_ratingbar_material = 2131230811;
    abc_ratingbar_small_material = 2131230812;
    abc_scrubber_control_off_mtrl_alpha = 2131230813;
    abc_scrubber_control_to_pressed_mtrl_000 = 2131230814;
    abc_scrubber_control_to_pressed_mtrl_005 = 2131230815;
    abc_scrubber_primary_mtrl_alpha = 2131230816;
    abc_scrubber_track_mtrl_alpha = 2131230817;
    abc_seekbar_thumb_material = 2131230818;
    abc_seekbar_tick_mark_material = 2131230819;
    abc_seekbar_track_material = 2131230820;
    abc_spinner_mtrl_am_alpha = 2131230821;
    abc_spinner_textfield_background_material = 2131230822;
    abc_star_black_48dp = 2131230823;
    abc_star_half_black_48dp = 2131230824;
    abc_switch_thumb_material = 2131230825;
    abc_switch_track_mtrl_alpha = 2131230826;
    abc_tab_indicator_material = 2131230827;
    abc_tab_indicator_mtrl_alpha = 2131230828;
    abc_text_cursor_material = 2131230829;
    abc_text_select_handle_left_mtrl = 2131230830;
    abc_text_select_handle_middle_mtrl = 2131230831;
    abc_text_select_handle_right_mtrl = 2131230832;
    abc_textfield_activated_mtrl_alpha = 2131230833;
    abc_textfield_default_mtrl_alpha = 2131230834;
    abc_textfield_search_activated_mtrl_alpha = 2131230835;
    abc_textfield_search_default_mtrl_alpha = 2131230836;
    abc_textfield_search_material = 2131230837;
    abc_vector_test = 2131230838;
    // This step of 10, from 2131230838 to 2131230848, is the first break. An ID cannot be found by
    // counting lines from a neighbour, only by name.
    avd_hide_password = 2131230848;
    avd_show_password = 2131230849;
    // A jump of 112 from avd_show_password's 2131230849; the btn_ run then climbs by 1 to
    // 2131230968.
    btn_checkbox_checked_mtrl = 2131230961;
    btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230962;
    btn_checkbox_unchecked_mtrl = 2131230963;
    btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230964;
    btn_radio_off_mtrl = 2131230965;
    btn_radio_off_to_on_mtrl_animation = 2131230966;
    btn_radio_on_mtrl = 2131230967;
    btn_radio_on_to_off_mtrl_animation = 2131230968;
    // The largest jump in the table, 278, goes from 2131230968 to 2131231246, and the design_ run
    // follows up to 2131231250.
    design_fab_background = 2131231246;
    design_ic_visibility = 2131231247;
    design_ic_visibility_off = 2131231248;
    design_password_eye = 2131231249;
    design_snackbar_background = 2131231250;
    // A gap of 33 comes before the ic_ entries. Within them the steps are 12, 1, 5, 1, 1, 1, 6, 1,
    // 1, 1 and 5, ending at 2131231318.
    ic_arrow_back_black_24 = 2131231283;
    ic_clear_black_24 = 2131231295;
    ic_clock_black_24dp = 2131231296;
    ic_keyboard_black_24dp = 2131231301;
    ic_m3_chip_check = 2131231302;
    ic_m3_chip_checked_circle = 2131231303;
    ic_m3_chip_close = 2131231304;
    ic_mtrl_checked_circle = 2131231310;
    ic_mtrl_chip_checked_black = 2131231311;
    ic_mtrl_chip_checked_circle = 2131231312;
    ic_mtrl_chip_close_circle = 2131231313;
    ic_search_black_24 = 2131231318;
    // A jump of 52 leads into the m3_ run.
    m3_avd_hide_password = 2131231370;
    m3_avd_show_password = 2131231371;
    m3_bottom_sheet_drag_handle = 2131231372;
    m3_password_eye = 2131231373;
    m3_popupmenu_background_overlay = 2131231374;
    m3_radiobutton_ripple = 2131231375;
    m3_selection_control_ripple = 2131231376;
    // This is a step of 2: no field in this class holds 2131231377, so m3_selection_control_ripple
    // and m3_tabs_background are not adjacent numbers.
    m3_tabs_background = 2131231378;
    m3_tabs_line_indicator = 2131231379;
    m3_tabs_rounded_line_indicator = 2131231380;
    m3_tabs_transparent_background = 2131231381;
    // A gap of 5 from 2131231381; the material_ run that starts here is unbroken up to 2131231395.
    material_cursor_drawable = 2131231386;
    material_ic_calendar_black_24dp = 2131231387;
    material_ic_clear_black_24dp = 2131231388;
    material_ic_edit_black_24dp = 2131231389;
    material_ic_keyboard_arrow_left_black_24dp = 2131231390;
    material_ic_keyboard_arrow_next_black_24dp = 2131231391;
    material_ic_keyboard_arrow_previous_black_24dp = 2131231392;
    material_ic_keyboard_arrow_right_black_24dp = 2131231393;
    material_ic_menu_arrow_down_black_24dp = 2131231394;
    material_ic_menu_arrow_up_black_24dp = 2131231395;
    // After a gap of 13, the next 37 assignments climb by 1 up to 2131231444 at
    // mtrl_tabs_default_indicator.
    mtrl_bottomsheet_drag_handle = 2131231408;
    mtrl_checkbox_button = 2131231409;
    mtrl_checkbox_button_checked_unchecked = 2131231410;
    mtrl_checkbox_button_icon = 2131231411;
    mtrl_checkbox_button_icon_checked_indeterminate = 2131231412;
    mtrl_checkbox_button_icon_checked_unchecked = 2131231413;
    mtrl_checkbox_button_icon_indeterminate_checked = 2131231414;
    mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231415;
    mtrl_checkbox_button_icon_unchecked_checked = 2131231416;
    mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231417;
    mtrl_checkbox_button_unchecked_checked = 2131231418;
    mtrl_dialog_background = 2131231419;
    mtrl_dropdown_arrow = 2131231420;
    mtrl_ic_arrow_drop_down = 2131231421;
    mtrl_ic_arrow_drop_up = 2131231422;
    mtrl_ic_cancel = 2131231423;
    mtrl_ic_check_mark = 2131231424;
    mtrl_ic_checkbox_checked = 2131231425;
    mtrl_ic_checkbox_unchecked = 2131231426;
    mtrl_ic_error = 2131231427;
    mtrl_ic_indeterminate = 2131231428;
    mtrl_navigation_bar_item_background = 2131231429;
    mtrl_popupmenu_background = 2131231430;
    mtrl_popupmenu_background_overlay = 2131231431;
    mtrl_switch_thumb = 2131231432;
    mtrl_switch_thumb_checked = 2131231433;
    mtrl_switch_thumb_checked_pressed = 2131231434;
    mtrl_switch_thumb_checked_unchecked = 2131231435;
    mtrl_switch_thumb_pressed = 2131231436;
    mtrl_switch_thumb_pressed_checked = 2131231437;
    mtrl_switch_thumb_pressed_unchecked = 2131231438;
    mtrl_switch_thumb_unchecked = 2131231439;
    mtrl_switch_thumb_unchecked_checked = 2131231440;
    mtrl_switch_thumb_unchecked_pressed = 2131231441;
    mtrl_switch_track = 2131231442;
    mtrl_switch_track_decoration = 2131231443;
    mtrl_tabs_default_indicator = 2131231444;
    // A gap of 4, then nine values in a row up to 2131231456.
    navigation_empty_icon = 2131231448;
    notification_action_background = 2131231449;
    notification_bg = 2131231450;
    notification_bg_low = 2131231451;
    notification_bg_low_normal = 2131231452;
    notification_bg_low_pressed = 2131231453;
    notification_bg_normal = 2131231454;
    notification_bg_normal_pressed = 2131231455;
    notification_icon_background = 2131231456;
    // Another step of 2: 2131231457 belongs to no field here, and the run then goes on to
    // 2131231461.
    notification_template_icon_bg = 2131231458;
    notification_template_icon_low_bg = 2131231459;
    notification_tile_bg = 2131231460;
    notify_panel_notification_icon_bg = 2131231461;
    // A jump of 68 from 2131231461; test_level_drawable stands alone at 2131231529.
    test_level_drawable = 2131231529;
    // A gap of 4 leads to the final pair, whose 2131231534 is the highest value in the table.
    tooltip_frame_dark = 2131231533;
    tooltip_frame_light = 2131231534;
  }
  
  /**
   * Private and empty, so the class is never instantiated; every entry is read statically, as in
   * R$drawable.tooltip_frame_light.
   */
  private R$drawable() {}
}
