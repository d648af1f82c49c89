/*
 * Maps color resource names to the int identifiers that the Android resource APIs accept, with one
 * public static field per name. A caller reads a field and passes its value to a lookup such as
 * ContextCompat.getColor or Resources.getColorStateList, which returns the actual color. The field
 * value is an identifier, not an ARGB color. There is no behaviour, no instance state and no
 * required call order; the only shared state is the set of static fields. Names run in ascending
 * character order and the values rise with them, but not always by one, so an identifier must
 * never be worked out from a neighbour.
 */
package com.hjq.custom.widget;

/**
 * Final and, through the private constructor below, never instantiated, so every member is used as
 * R$color.name. The fields are not final, so none of them is a compile-time constant: each read
 * fetches the current value at run time, and none can serve as a switch case label, which needs a
 * constant expression. Code that branches on a color identifier has to use if/else comparisons
 * with ==, which is sound because no two fields here hold the same value.
 */
public final class R$color {
  /**
   * Holds the lowest value in the class, 0x7f060000, and every later field holds a larger one.
   * Passing this int straight to a method that expects a color, such as
   * TextView.setTextColor(int), would paint whatever color its bits happen to form; it has to go
   * through a resource lookup first. When the lookup is given an identifier the resources do not
   * define, Android throws Resources.NotFoundException rather than returning a default.
   */
  public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;
  public static int abc_background_cache_hint_selector_material_light = 0x7f060001;
  public static int abc_btn_colored_borderless_text_material = 0x7f060002;
  public static int abc_btn_colored_text_material = 0x7f060003;
  public static int abc_color_highlight_material = 0x7f060004;
  public static int abc_decor_view_status_guard = 0x7f060005;
  public static int abc_decor_view_status_guard_light = 0x7f060006;
  public static int abc_hint_foreground_material_dark = 0x7f060007;
  public static int abc_hint_foreground_material_light = 0x7f060008;
  public static int abc_primary_text_disable_only_material_dark = 0x7f060009;
  public static int abc_primary_text_disable_only_material_light = 0x7f06000a;
  public static int abc_primary_text_material_dark = 0x7f06000b;
  public static int abc_primary_text_material_light = 0x7f06000c;
  /**
   * The four abc_search_url_text entries show how prefixes sort: the bare name comes first at
   * 0x7f06000d, then _normal, _pressed and _selected at 0x0e, 0x0f and 0x10. A name that is a
   * prefix of another always sorts ahead of it, so a new suffixed name lands just after its stem.
   */
  public static int abc_search_url_text = 0x7f06000d;
  public static int abc_search_url_text_normal = 0x7f06000e;
  public static int abc_search_url_text_pressed = 0x7f06000f;
  public static int abc_search_url_text_selected = 0x7f060010;
  public static int abc_secondary_text_material_dark = 0x7f060011;
  public static int abc_secondary_text_material_light = 0x7f060012;
  /**
   * The six abc_tint entries run without a break from 0x7f060013 to 0x7f060018. They are in
   * character order (btn_checkable, default, edittext, seek_thumb, spinner, switch_track), not
   * grouped by widget.
   */
  public static int abc_tint_btn_checkable = 0x7f060013;
  public static int abc_tint_default = 0x7f060014;
  public static int abc_tint_edittext = 0x7f060015;
  public static int abc_tint_seek_thumb = 0x7f060016;
  public static int abc_tint_spinner = 0x7f060017;
  public static int abc_tint_switch_track = 0x7f060018;
  /**
   * The accent pair closes a contiguous run that began at 0x7f060000. The next field starts at
   * 0x7f060022, and no field holds 0x7f06001b through 0x7f060021, seven values in all. Code that
   * loops over a numeric range of identifiers would reach values no field names.
   */
  public static int accent_material_dark = 0x7f060019;
  public static int accent_material_light = 0x7f06001a;
  public static int androidx_core_ripple_material_light = 0x7f060022;
  public static int androidx_core_secondary_text_default_material_light = 0x7f060023;
  /**
   * In every _dark/_light pair the _dark name gets the lower value, because "d" sorts before "l":
   * here 0x7f060024 and 0x7f060025, then 0x7f060026 and 0x7f060027 for the next pair. Even so, the
   * pairing is a naming habit and nothing in the code binds the two.
   */
  public static int background_floating_material_dark = 0x7f060024;
  public static int background_floating_material_light = 0x7f060025;
  public static int background_material_dark = 0x7f060026;
  public static int background_material_light = 0x7f060027;
  /**
   * The black run is contiguous: from 0x7f06002c to 0x7f06003f is 0x13, or 19 steps, which gives
   * 20 fields. Before it, no field holds 0x7f060028 through 0x7f06002b.
   */
  public static int black = 0x7f06002c;
  public static int black10 = 0x7f06002d;
  public static int black15 = 0x7f06002e;
  public static int black20 = 0x7f06002f;
  public static int black25 = 0x7f060030;
  public static int black30 = 0x7f060031;
  public static int black35 = 0x7f060032;
  public static int black40 = 0x7f060033;
  public static int black45 = 0x7f060034;
  /**
   * black5 sits between black45 and black50 because names sort by character, not by the number
   * they contain: "black45" < "black5" < "black50". Its value, 0x7f060035, therefore falls between
   * 0x34 and 0x36. The digits in a name cannot be used to predict or order its identifier.
   */
  public static int black5 = 0x7f060035;
  public static int black50 = 0x7f060036;
  public static int black55 = 0x7f060037;
  public static int black60 = 0x7f060038;
  public static int black65 = 0x7f060039;
  public static int black70 = 0x7f06003a;
  public static int black75 = 0x7f06003b;
  public static int black80 = 0x7f06003c;
  public static int black85 = 0x7f06003d;
  public static int black90 = 0x7f06003e;
  public static int black95 = 0x7f06003f;
  /**
   * blue is 0x7f060041 and black95 is 0x7f06003f, so 0x7f060040 belongs to no field here. "blue"
   * comes after every "black" name because "blu" sorts after "bla".
   */
  public static int blue = 0x7f060041;
  public static int bright_foreground_disabled_material_dark = 0x7f060042;
  public static int bright_foreground_disabled_material_light = 0x7f060043;
  public static int bright_foreground_inverse_material_dark = 0x7f060044;
  public static int bright_foreground_inverse_material_light = 0x7f060045;
  public static int bright_foreground_material_dark = 0x7f060046;
  public static int bright_foreground_material_light = 0x7f060047;
  /**
   * btn_style and the button pair sort as they do because '_' (0x5F) comes before 'o' (0x6F). So
   * "btn_style" precedes "button_material_dark", and the identifiers follow: 0x48, 0x49, 0x4a.
   */
  public static int btn_style = 0x7f060048;
  public static int button_material_dark = 0x7f060049;
  public static int button_material_light = 0x7f06004a;
  /**
   * The call_notification pair ends at 0x7f06004c. The cardview fields resume at 0x7f06004f, so no
   * field here holds 0x4d or 0x4e.
   */
  public static int call_notification_answer_color = 0x7f06004b;
  public static int call_notification_decline_color = 0x7f06004c;
  /**
   * The cardview names run contiguously from 0x7f06004f to 0x7f060052. "dark_background" comes
   * before "light_background" and "shadow_end" before "shadow_start", following the same character
   * ordering as the rest of the class.
   */
  public static int cardview_dark_background = 0x7f06004f;
  public static int cardview_light_background = 0x7f060050;
  public static int cardview_shadow_end_color = 0x7f060051;
  public static int cardview_shadow_start_color = 0x7f060052;
  /**
   * The only camelCase name in the class. It sorts among the c-names because the comparison stops
   * at the first differing lowercase letter, "co" after "ca". Its value jumps from 0x52 to 0xa5,
   * leaving 82 values (0x83 − 1) held by no field. The next field, 0x7f060117, leaves another 113
   * unheld values. These are the two largest gaps in the low range.
   */
  public static int colorPrimary = 0x7f0600a5;
  /**
   * Starts a contiguous design_ run of 38 fields, 0x7f060117 through 0x7f06013c: 0x13c − 0x117 =
   * 0x25 = 37 steps, plus one.
   */
  public static int design_bottom_navigation_shadow_color = 0x7f060117;
  public static int design_box_stroke_color = 0x7f060118;
  /**
   * design_dark_default_* comes before design_default_* because "da" sorts before "de". Each
   * family has 13 fields, so matching names end up 0x0d apart: design_dark_default_color_primary
   * is 0x120 and design_default_color_primary is 0x12d. That offset only reflects the current set
   * of names, and code must still look each one up by name.
   */
  public static int design_dark_default_color_background = 0x7f060119;
  public static int design_dark_default_color_error = 0x7f06011a;
  public static int design_dark_default_color_on_background = 0x7f06011b;
  public static int design_dark_default_color_on_error = 0x7f06011c;
  public static int design_dark_default_color_on_primary = 0x7f06011d;
  public static int design_dark_default_color_on_secondary = 0x7f06011e;
  public static int design_dark_default_color_on_surface = 0x7f06011f;
  public static int design_dark_default_color_primary = 0x7f060120;
  public static int design_dark_default_color_primary_dark = 0x7f060121;
  public static int design_dark_default_color_primary_variant = 0x7f060122;
  public static int design_dark_default_color_secondary = 0x7f060123;
  public static int design_dark_default_color_secondary_variant = 0x7f060124;
  public static int design_dark_default_color_surface = 0x7f060125;
  /**
   * The light-theme counterpart of the block above, 0x7f060126 to 0x7f060132. _primary,
   * _primary_dark and _primary_variant sit next to each other because each longer name extends the
   * shorter one.
   */
  public static int design_default_color_background = 0x7f060126;
  public static int design_default_color_error = 0x7f060127;
  public static int design_default_color_on_background = 0x7f060128;
  public static int design_default_color_on_error = 0x7f060129;
  public static int design_default_color_on_primary = 0x7f06012a;
  public static int design_default_color_on_secondary = 0x7f06012b;
  public static int design_default_color_on_surface = 0x7f06012c;
  public static int design_default_color_primary = 0x7f06012d;
  public static int design_default_color_primary_dark = 0x7f06012e;
  public static int design_default_color_primary_variant = 0x7f06012f;
  public static int design_default_color_secondary = 0x7f060130;
  public static int design_default_color_secondary_variant = 0x7f060131;
  public static int design_default_color_surface = 0x7f060132;
  public static int design_error = 0x7f060133;
  /**
   * The seven design_fab entries are alphabetical by their tails (shadow_end, shadow_mid,
   * shadow_start, stroke_end_inner and so on). The mid value 0x135 falls between end and start for
   * the same reason, not because of any gradient position.
   */
  public static int design_fab_shadow_end_color = 0x7f060134;
  public static int design_fab_shadow_mid_color = 0x7f060135;
  public static int design_fab_shadow_start_color = 0x7f060136;
  public static int design_fab_stroke_end_inner_color = 0x7f060137;
  public static int design_fab_stroke_end_outer_color = 0x7f060138;
  public static int design_fab_stroke_top_inner_color = 0x7f060139;
  public static int design_fab_stroke_top_outer_color = 0x7f06013a;
  public static int design_icon_tint = 0x7f06013b;
  public static int design_snackbar_background_color = 0x7f06013c;
  /**
   * dim_ begins at 0x7f06013e. No field holds 0x7f06013d, one past
   * design_snackbar_background_color.
   */
  public static int dim_foreground_disabled_material_dark = 0x7f06013e;
  public static int dim_foreground_disabled_material_light = 0x7f06013f;
  public static int dim_foreground_material_dark = 0x7f060140;
  public static int dim_foreground_material_light = 0x7f060141;
  /**
   * The error_color pair ends at 0x7f060143. The font_ names start at 0x7f060147, so 0x144, 0x145
   * and 0x146 are held by no field.
   */
  public static int error_color_material_dark = 0x7f060142;
  public static int error_color_material_light = 0x7f060143;
  /**
   * The font_ names are taken as they stand. font_999 is 0x149 and font_text is 0x14b, so nothing
   * here is 0x14a. A digit suffix sorts before a letter suffix.
   */
  public static int font_333 = 0x7f060147;
  public static int font_666 = 0x7f060148;
  public static int font_999 = 0x7f060149;
  public static int font_text = 0x7f06014b;
  public static int foreground_material_dark = 0x7f06014c;
  public static int foreground_material_light = 0x7f06014d;
  /**
   * gold, gray and green are consecutive, 0x14e to 0x150, because "go" < "gr" and "gra" < "gre".
   * Then 0x151 and 0x152 go unheld before the highlighted_text pair.
   */
  public static int gold = 0x7f06014e;
  public static int gray = 0x7f06014f;
  public static int green = 0x7f060150;
  public static int highlighted_text_material_dark = 0x7f060153;
  public static int highlighted_text_material_light = 0x7f060154;
  /**
   * The m3_ names begin at 0x7f06015b after a gap of six values from 0x154. From here they run
   * unbroken for 63 fields, up to 0x199 just before the palette block.
   */
  public static int m3_appbar_overlay_color = 0x7f06015b;
  public static int m3_assist_chip_icon_tint_color = 0x7f06015c;
  public static int m3_assist_chip_stroke_color = 0x7f06015d;
  public static int m3_bottom_sheet_drag_handle_color = 0x7f06015e;
  public static int m3_button_background_color_selector = 0x7f06015f;
  public static int m3_button_foreground_color_selector = 0x7f060160;
  public static int m3_button_outline_color_selector = 0x7f060161;
  public static int m3_button_ripple_color = 0x7f060162;
  public static int m3_button_ripple_color_selector = 0x7f060163;
  public static int m3_calendar_item_disabled_text = 0x7f060164;
  public static int m3_calendar_item_stroke_color = 0x7f060165;
  public static int m3_card_foreground_color = 0x7f060166;
  public static int m3_card_ripple_color = 0x7f060167;
  public static int m3_card_stroke_color = 0x7f060168;
  public static int m3_checkbox_button_icon_tint = 0x7f060169;
  public static int m3_checkbox_button_tint = 0x7f06016a;
  public static int m3_chip_assist_text_color = 0x7f06016b;
  public static int m3_chip_background_color = 0x7f06016c;
  public static int m3_chip_ripple_color = 0x7f06016d;
  public static int m3_chip_stroke_color = 0x7f06016e;
  public static int m3_chip_text_color = 0x7f06016f;
  /**
   * All m3_dark_* names come before m3_default_* because "da" < "de". That is why
   * m3_dark_default_color_primary_text (0x170) and m3_default_color_primary_text (0x175) are five
   * apart, not neighbours.
   */
  public static int m3_dark_default_color_primary_text = 0x7f060170;
  public static int m3_dark_default_color_secondary_text = 0x7f060171;
  public static int m3_dark_highlighted_text = 0x7f060172;
  public static int m3_dark_hint_foreground = 0x7f060173;
  public static int m3_dark_primary_text_disable_only = 0x7f060174;
  public static int m3_default_color_primary_text = 0x7f060175;
  public static int m3_default_color_secondary_text = 0x7f060176;
  /**
   * m3_dynamic_dark_* and m3_dynamic_* follow the same pattern as the non-dynamic group above: the
   * dark group of five first, 0x177 to 0x17b, then the five plain ones, 0x17c to 0x180.
   */
  public static int m3_dynamic_dark_default_color_primary_text = 0x7f060177;
  public static int m3_dynamic_dark_default_color_secondary_text = 0x7f060178;
  public static int m3_dynamic_dark_highlighted_text = 0x7f060179;
  public static int m3_dynamic_dark_hint_foreground = 0x7f06017a;
  public static int m3_dynamic_dark_primary_text_disable_only = 0x7f06017b;
  public static int m3_dynamic_default_color_primary_text = 0x7f06017c;
  public static int m3_dynamic_default_color_secondary_text = 0x7f06017d;
  public static int m3_dynamic_highlighted_text = 0x7f06017e;
  public static int m3_dynamic_hint_foreground = 0x7f06017f;
  public static int m3_dynamic_primary_text_disable_only = 0x7f060180;
  public static int m3_efab_ripple_color_selector = 0x7f060181;
  public static int m3_elevated_chip_background_color = 0x7f060182;
  public static int m3_fab_efab_background_color_selector = 0x7f060183;
  public static int m3_fab_efab_foreground_color_selector = 0x7f060184;
  public static int m3_fab_ripple_color_selector = 0x7f060185;
  public static int m3_filled_icon_button_container_color_selector = 0x7f060186;
  public static int m3_floating_toolbar_vibrant_icon_button_container_color_selector = 0x7f060187;
  public static int m3_floating_toolbar_vibrant_icon_button_text_color_selector = 0x7f060188;
  public static int m3_highlighted_text = 0x7f060189;
  public static int m3_hint_foreground = 0x7f06018a;
  public static int m3_icon_button_icon_color_selector = 0x7f06018b;
  public static int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f06018c;
  public static int m3_navigation_bar_item_with_indicator_label_tint = 0x7f06018d;
  public static int m3_navigation_bar_ripple_color_selector = 0x7f06018e;
  public static int m3_navigation_item_background_color = 0x7f06018f;
  public static int m3_navigation_item_icon_tint = 0x7f060190;
  public static int m3_navigation_item_ripple_color = 0x7f060191;
  public static int m3_navigation_item_text_color = 0x7f060192;
  public static int m3_navigation_rail_item_with_indicator_icon_tint = 0x7f060193;
  public static int m3_navigation_rail_item_with_indicator_label_tint = 0x7f060194;
  public static int m3_navigation_rail_ripple_color_selector = 0x7f060195;
  public static int m3_popupmenu_overlay_color = 0x7f060196;
  public static int m3_primary_text_disable_only = 0x7f060197;
  public static int m3_radiobutton_button_tint = 0x7f060198;
  public static int m3_radiobutton_ripple_tint = 0x7f060199;
  /**
   * Opens the m3_ref_palette block. It runs without a gap to m3_ref_palette_white: 0x2d5 − 0x19a =
   * 0x13b = 315 steps, so 316 fields. black comes first since "bla" sorts before "blu".
   */
  public static int m3_ref_palette_black = 0x7f06019a;
  public static int m3_ref_palette_blue0 = 0x7f06019b;
  public static int m3_ref_palette_blue10 = 0x7f06019c;
  /**
   * blue100 sits between blue10 and blue20 (0x19c, 0x19d, 0x19e), so the numbers in a name are not
   * in numeric order within a hue. Each hue's run of 0, 10, 100, 20 to 90, 95 and 98 holds 13
   * fields, 0x19b through 0x1a7.
   */
  public static int m3_ref_palette_blue100 = 0x7f06019d;
  public static int m3_ref_palette_blue20 = 0x7f06019e;
  public static int m3_ref_palette_blue30 = 0x7f06019f;
  public static int m3_ref_palette_blue40 = 0x7f0601a0;
  public static int m3_ref_palette_blue50 = 0x7f0601a1;
  public static int m3_ref_palette_blue60 = 0x7f0601a2;
  public static int m3_ref_palette_blue70 = 0x7f0601a3;
  public static int m3_ref_palette_blue80 = 0x7f0601a4;
  public static int m3_ref_palette_blue90 = 0x7f0601a5;
  public static int m3_ref_palette_blue95 = 0x7f0601a6;
  public static int m3_ref_palette_blue98 = 0x7f0601a7;
  /**
   * blue_variant0 follows blue98 because '_' (0x5F) sorts after every digit ('9' is 0x39). The
   * variant run also has 13 fields, so blue0 and blue_variant0 are 13 apart, 0x19b and 0x1a8.
   */
  public static int m3_ref_palette_blue_variant0 = 0x7f0601a8;
  public static int m3_ref_palette_blue_variant10 = 0x7f0601a9;
  public static int m3_ref_palette_blue_variant100 = 0x7f0601aa;
  public static int m3_ref_palette_blue_variant20 = 0x7f0601ab;
  public static int m3_ref_palette_blue_variant30 = 0x7f0601ac;
  public static int m3_ref_palette_blue_variant40 = 0x7f0601ad;
  public static int m3_ref_palette_blue_variant50 = 0x7f0601ae;
  public static int m3_ref_palette_blue_variant60 = 0x7f0601af;
  public static int m3_ref_palette_blue_variant70 = 0x7f0601b0;
  public static int m3_ref_palette_blue_variant80 = 0x7f0601b1;
  public static int m3_ref_palette_blue_variant90 = 0x7f0601b2;
  public static int m3_ref_palette_blue_variant95 = 0x7f0601b3;
  public static int m3_ref_palette_blue_variant98 = 0x7f0601b4;
  /**
   * cyan has the same 13 suffixes as blue and fills 0x1b5 to 0x1c1. The steady stride is a result
   * of equal suffix counts, not a rule of the class.
   */
  public static int m3_ref_palette_cyan0 = 0x7f0601b5;
  public static int m3_ref_palette_cyan10 = 0x7f0601b6;
  public static int m3_ref_palette_cyan100 = 0x7f0601b7;
  public static int m3_ref_palette_cyan20 = 0x7f0601b8;
  public static int m3_ref_palette_cyan30 = 0x7f0601b9;
  public static int m3_ref_palette_cyan40 = 0x7f0601ba;
  public static int m3_ref_palette_cyan50 = 0x7f0601bb;
  public static int m3_ref_palette_cyan60 = 0x7f0601bc;
  public static int m3_ref_palette_cyan70 = 0x7f0601bd;
  public static int m3_ref_palette_cyan80 = 0x7f0601be;
  public static int m3_ref_palette_cyan90 = 0x7f0601bf;
  public static int m3_ref_palette_cyan95 = 0x7f0601c0;
  public static int m3_ref_palette_cyan98 = 0x7f0601c1;
  /**
   * The dynamic_neutral run has 24 fields, 0x1c2 to 0x1d9, with extra suffixes such as 4, 6, 12
   * and 17. Character order puts 12 and 17 after 100, 4 after 30 and 6 after 50, so the run reads
   * 0, 10, 100, 12, 17, 20, 22, 24, 30, 4, 40.
   */
  public static int m3_ref_palette_dynamic_neutral0 = 0x7f0601c2;
  public static int m3_ref_palette_dynamic_neutral10 = 0x7f0601c3;
  public static int m3_ref_palette_dynamic_neutral100 = 0x7f0601c4;
  public static int m3_ref_palette_dynamic_neutral12 = 0x7f0601c5;
  public static int m3_ref_palette_dynamic_neutral17 = 0x7f0601c6;
  public static int m3_ref_palette_dynamic_neutral20 = 0x7f0601c7;
  public static int m3_ref_palette_dynamic_neutral22 = 0x7f0601c8;
  public static int m3_ref_palette_dynamic_neutral24 = 0x7f0601c9;
  public static int m3_ref_palette_dynamic_neutral30 = 0x7f0601ca;
  public static int m3_ref_palette_dynamic_neutral4 = 0x7f0601cb;
  public static int m3_ref_palette_dynamic_neutral40 = 0x7f0601cc;
  public static int m3_ref_palette_dynamic_neutral50 = 0x7f0601cd;
  public static int m3_ref_palette_dynamic_neutral6 = 0x7f0601ce;
  public static int m3_ref_palette_dynamic_neutral60 = 0x7f0601cf;
  public static int m3_ref_palette_dynamic_neutral70 = 0x7f0601d0;
  public static int m3_ref_palette_dynamic_neutral80 = 0x7f0601d1;
  public static int m3_ref_palette_dynamic_neutral87 = 0x7f0601d2;
  public static int m3_ref_palette_dynamic_neutral90 = 0x7f0601d3;
  public static int m3_ref_palette_dynamic_neutral92 = 0x7f0601d4;
  public static int m3_ref_palette_dynamic_neutral94 = 0x7f0601d5;
  public static int m3_ref_palette_dynamic_neutral95 = 0x7f0601d6;
  public static int m3_ref_palette_dynamic_neutral96 = 0x7f0601d7;
  public static int m3_ref_palette_dynamic_neutral98 = 0x7f0601d8;
  public static int m3_ref_palette_dynamic_neutral99 = 0x7f0601d9;
  /**
   * dynamic_neutral_variant follows neutral99 for the same '_' after '9' reason, and it mirrors
   * the 24 suffixes of the run above, ending at 0x1f1.
   */
  public static int m3_ref_palette_dynamic_neutral_variant0 = 0x7f0601da;
  public static int m3_ref_palette_dynamic_neutral_variant10 = 0x7f0601db;
  public static int m3_ref_palette_dynamic_neutral_variant100 = 0x7f0601dc;
  public static int m3_ref_palette_dynamic_neutral_variant12 = 0x7f0601dd;
  public static int m3_ref_palette_dynamic_neutral_variant17 = 0x7f0601de;
  public static int m3_ref_palette_dynamic_neutral_variant20 = 0x7f0601df;
  public static int m3_ref_palette_dynamic_neutral_variant22 = 0x7f0601e0;
  public static int m3_ref_palette_dynamic_neutral_variant24 = 0x7f0601e1;
  public static int m3_ref_palette_dynamic_neutral_variant30 = 0x7f0601e2;
  public static int m3_ref_palette_dynamic_neutral_variant4 = 0x7f0601e3;
  public static int m3_ref_palette_dynamic_neutral_variant40 = 0x7f0601e4;
  public static int m3_ref_palette_dynamic_neutral_variant50 = 0x7f0601e5;
  public static int m3_ref_palette_dynamic_neutral_variant6 = 0x7f0601e6;
  public static int m3_ref_palette_dynamic_neutral_variant60 = 0x7f0601e7;
  public static int m3_ref_palette_dynamic_neutral_variant70 = 0x7f0601e8;
  public static int m3_ref_palette_dynamic_neutral_variant80 = 0x7f0601e9;
  public static int m3_ref_palette_dynamic_neutral_variant87 = 0x7f0601ea;
  public static int m3_ref_palette_dynamic_neutral_variant90 = 0x7f0601eb;
  public static int m3_ref_palette_dynamic_neutral_variant92 = 0x7f0601ec;
  public static int m3_ref_palette_dynamic_neutral_variant94 = 0x7f0601ed;
  public static int m3_ref_palette_dynamic_neutral_variant95 = 0x7f0601ee;
  public static int m3_ref_palette_dynamic_neutral_variant96 = 0x7f0601ef;
  public static int m3_ref_palette_dynamic_neutral_variant98 = 0x7f0601f0;
  public static int m3_ref_palette_dynamic_neutral_variant99 = 0x7f0601f1;
  /**
   * dynamic_primary has 14 fields (its suffixes add 99), 0x1f2 to 0x1ff. The stride to
   * dynamic_secondary0 at 0x200 is therefore 14, not 13 as between the fixed hues. The strides
   * differ between families, so no offset formula holds across the palette.
   */
  public static int m3_ref_palette_dynamic_primary0 = 0x7f0601f2;
  public static int m3_ref_palette_dynamic_primary10 = 0x7f0601f3;
  public static int m3_ref_palette_dynamic_primary100 = 0x7f0601f4;
  public static int m3_ref_palette_dynamic_primary20 = 0x7f0601f5;
  public static int m3_ref_palette_dynamic_primary30 = 0x7f0601f6;
  public static int m3_ref_palette_dynamic_primary40 = 0x7f0601f7;
  public static int m3_ref_palette_dynamic_primary50 = 0x7f0601f8;
  public static int m3_ref_palette_dynamic_primary60 = 0x7f0601f9;
  public static int m3_ref_palette_dynamic_primary70 = 0x7f0601fa;
  public static int m3_ref_palette_dynamic_primary80 = 0x7f0601fb;
  public static int m3_ref_palette_dynamic_primary90 = 0x7f0601fc;
  public static int m3_ref_palette_dynamic_primary95 = 0x7f0601fd;
  public static int m3_ref_palette_dynamic_primary98 = 0x7f0601fe;
  public static int m3_ref_palette_dynamic_primary99 = 0x7f0601ff;
  /**
   * dynamic_secondary runs 0x200 to 0x20d, and dynamic_tertiary follows at 0x20e. Both have the
   * same 14 suffixes as dynamic_primary.
   */
  public static int m3_ref_palette_dynamic_secondary0 = 0x7f060200;
  public static int m3_ref_palette_dynamic_secondary10 = 0x7f060201;
  public static int m3_ref_palette_dynamic_secondary100 = 0x7f060202;
  public static int m3_ref_palette_dynamic_secondary20 = 0x7f060203;
  public static int m3_ref_palette_dynamic_secondary30 = 0x7f060204;
  public static int m3_ref_palette_dynamic_secondary40 = 0x7f060205;
  public static int m3_ref_palette_dynamic_secondary50 = 0x7f060206;
  public static int m3_ref_palette_dynamic_secondary60 = 0x7f060207;
  public static int m3_ref_palette_dynamic_secondary70 = 0x7f060208;
  public static int m3_ref_palette_dynamic_secondary80 = 0x7f060209;
  public static int m3_ref_palette_dynamic_secondary90 = 0x7f06020a;
  public static int m3_ref_palette_dynamic_secondary95 = 0x7f06020b;
  public static int m3_ref_palette_dynamic_secondary98 = 0x7f06020c;
  public static int m3_ref_palette_dynamic_secondary99 = 0x7f06020d;
  public static int m3_ref_palette_dynamic_tertiary0 = 0x7f06020e;
  public static int m3_ref_palette_dynamic_tertiary10 = 0x7f06020f;
  public static int m3_ref_palette_dynamic_tertiary100 = 0x7f060210;
  public static int m3_ref_palette_dynamic_tertiary20 = 0x7f060211;
  public static int m3_ref_palette_dynamic_tertiary30 = 0x7f060212;
  public static int m3_ref_palette_dynamic_tertiary40 = 0x7f060213;
  public static int m3_ref_palette_dynamic_tertiary50 = 0x7f060214;
  public static int m3_ref_palette_dynamic_tertiary60 = 0x7f060215;
  public static int m3_ref_palette_dynamic_tertiary70 = 0x7f060216;
  public static int m3_ref_palette_dynamic_tertiary80 = 0x7f060217;
  public static int m3_ref_palette_dynamic_tertiary90 = 0x7f060218;
  public static int m3_ref_palette_dynamic_tertiary95 = 0x7f060219;
  public static int m3_ref_palette_dynamic_tertiary98 = 0x7f06021a;
  public static int m3_ref_palette_dynamic_tertiary99 = 0x7f06021b;
  /**
   * The error family has 14 suffixes including 99, 0x21c to 0x229. The hue families nearby, such
   * as green after it, have only 13 and stop at 98.
   */
  public static int m3_ref_palette_error0 = 0x7f06021c;
  public static int m3_ref_palette_error10 = 0x7f06021d;
  public static int m3_ref_palette_error100 = 0x7f06021e;
  public static int m3_ref_palette_error20 = 0x7f06021f;
  public static int m3_ref_palette_error30 = 0x7f060220;
  public static int m3_ref_palette_error40 = 0x7f060221;
  public static int m3_ref_palette_error50 = 0x7f060222;
  public static int m3_ref_palette_error60 = 0x7f060223;
  public static int m3_ref_palette_error70 = 0x7f060224;
  public static int m3_ref_palette_error80 = 0x7f060225;
  public static int m3_ref_palette_error90 = 0x7f060226;
  public static int m3_ref_palette_error95 = 0x7f060227;
  public static int m3_ref_palette_error98 = 0x7f060228;
  public static int m3_ref_palette_error99 = 0x7f060229;
  /**
   * green runs from 0x22a to 0x236 and grey from 0x237, because "gre" < "gry" is decided at the
   * third letter.
   */
  public static int m3_ref_palette_green0 = 0x7f06022a;
  public static int m3_ref_palette_green10 = 0x7f06022b;
  public static int m3_ref_palette_green100 = 0x7f06022c;
  public static int m3_ref_palette_green20 = 0x7f06022d;
  public static int m3_ref_palette_green30 = 0x7f06022e;
  public static int m3_ref_palette_green40 = 0x7f06022f;
  public static int m3_ref_palette_green50 = 0x7f060230;
  public static int m3_ref_palette_green60 = 0x7f060231;
  public static int m3_ref_palette_green70 = 0x7f060232;
  public static int m3_ref_palette_green80 = 0x7f060233;
  public static int m3_ref_palette_green90 = 0x7f060234;
  public static int m3_ref_palette_green95 = 0x7f060235;
  public static int m3_ref_palette_green98 = 0x7f060236;
  /**
   * grey and grey_variant each take 13 values: grey 0x237 to 0x243, and the variant starting at
   * 0x244.
   */
  public static int m3_ref_palette_grey0 = 0x7f060237;
  public static int m3_ref_palette_grey10 = 0x7f060238;
  public static int m3_ref_palette_grey100 = 0x7f060239;
  public static int m3_ref_palette_grey20 = 0x7f06023a;
  public static int m3_ref_palette_grey30 = 0x7f06023b;
  public static int m3_ref_palette_grey40 = 0x7f06023c;
  public static int m3_ref_palette_grey50 = 0x7f06023d;
  public static int m3_ref_palette_grey60 = 0x7f06023e;
  public static int m3_ref_palette_grey70 = 0x7f06023f;
  public static int m3_ref_palette_grey80 = 0x7f060240;
  public static int m3_ref_palette_grey90 = 0x7f060241;
  public static int m3_ref_palette_grey95 = 0x7f060242;
  public static int m3_ref_palette_grey98 = 0x7f060243;
  public static int m3_ref_palette_grey_variant0 = 0x7f060244;
  public static int m3_ref_palette_grey_variant10 = 0x7f060245;
  public static int m3_ref_palette_grey_variant100 = 0x7f060246;
  public static int m3_ref_palette_grey_variant20 = 0x7f060247;
  public static int m3_ref_palette_grey_variant30 = 0x7f060248;
  public static int m3_ref_palette_grey_variant40 = 0x7f060249;
  public static int m3_ref_palette_grey_variant50 = 0x7f06024a;
  public static int m3_ref_palette_grey_variant60 = 0x7f06024b;
  public static int m3_ref_palette_grey_variant70 = 0x7f06024c;
  public static int m3_ref_palette_grey_variant80 = 0x7f06024d;
  public static int m3_ref_palette_grey_variant90 = 0x7f06024e;
  public static int m3_ref_palette_grey_variant95 = 0x7f06024f;
  public static int m3_ref_palette_grey_variant98 = 0x7f060250;
  /**
   * The fixed neutral family has the same 24 suffixes as dynamic_neutral, 0x251 to 0x268. The two
   * runs sit 0x8f apart, but that distance depends on every name between them.
   */
  public static int m3_ref_palette_neutral0 = 0x7f060251;
  public static int m3_ref_palette_neutral10 = 0x7f060252;
  public static int m3_ref_palette_neutral100 = 0x7f060253;
  public static int m3_ref_palette_neutral12 = 0x7f060254;
  public static int m3_ref_palette_neutral17 = 0x7f060255;
  public static int m3_ref_palette_neutral20 = 0x7f060256;
  public static int m3_ref_palette_neutral22 = 0x7f060257;
  public static int m3_ref_palette_neutral24 = 0x7f060258;
  public static int m3_ref_palette_neutral30 = 0x7f060259;
  public static int m3_ref_palette_neutral4 = 0x7f06025a;
  public static int m3_ref_palette_neutral40 = 0x7f06025b;
  public static int m3_ref_palette_neutral50 = 0x7f06025c;
  public static int m3_ref_palette_neutral6 = 0x7f06025d;
  public static int m3_ref_palette_neutral60 = 0x7f06025e;
  public static int m3_ref_palette_neutral70 = 0x7f06025f;
  public static int m3_ref_palette_neutral80 = 0x7f060260;
  public static int m3_ref_palette_neutral87 = 0x7f060261;
  public static int m3_ref_palette_neutral90 = 0x7f060262;
  public static int m3_ref_palette_neutral92 = 0x7f060263;
  public static int m3_ref_palette_neutral94 = 0x7f060264;
  public static int m3_ref_palette_neutral95 = 0x7f060265;
  public static int m3_ref_palette_neutral96 = 0x7f060266;
  public static int m3_ref_palette_neutral98 = 0x7f060267;
  public static int m3_ref_palette_neutral99 = 0x7f060268;
  /**
   * Unlike dynamic_neutral_variant, this neutral_variant run has only 14 suffixes (0 to 100 plus
   * 95, 98 and 99), 0x269 to 0x276. Same-looking families do not always hold the same set of
   * names.
   */
  public static int m3_ref_palette_neutral_variant0 = 0x7f060269;
  public static int m3_ref_palette_neutral_variant10 = 0x7f06026a;
  public static int m3_ref_palette_neutral_variant100 = 0x7f06026b;
  public static int m3_ref_palette_neutral_variant20 = 0x7f06026c;
  public static int m3_ref_palette_neutral_variant30 = 0x7f06026d;
  public static int m3_ref_palette_neutral_variant40 = 0x7f06026e;
  public static int m3_ref_palette_neutral_variant50 = 0x7f06026f;
  public static int m3_ref_palette_neutral_variant60 = 0x7f060270;
  public static int m3_ref_palette_neutral_variant70 = 0x7f060271;
  public static int m3_ref_palette_neutral_variant80 = 0x7f060272;
  public static int m3_ref_palette_neutral_variant90 = 0x7f060273;
  public static int m3_ref_palette_neutral_variant95 = 0x7f060274;
  public static int m3_ref_palette_neutral_variant98 = 0x7f060275;
  public static int m3_ref_palette_neutral_variant99 = 0x7f060276;
  /**
   * orange, pink, purple, red and yellow each have 13 fields. The primary, secondary and tertiary
   * families in between have 14, which shifts every later start by one extra value.
   */
  public static int m3_ref_palette_orange0 = 0x7f060277;
  public static int m3_ref_palette_orange10 = 0x7f060278;
  public static int m3_ref_palette_orange100 = 0x7f060279;
  public static int m3_ref_palette_orange20 = 0x7f06027a;
  public static int m3_ref_palette_orange30 = 0x7f06027b;
  public static int m3_ref_palette_orange40 = 0x7f06027c;
  public static int m3_ref_palette_orange50 = 0x7f06027d;
  public static int m3_ref_palette_orange60 = 0x7f06027e;
  public static int m3_ref_palette_orange70 = 0x7f06027f;
  public static int m3_ref_palette_orange80 = 0x7f060280;
  public static int m3_ref_palette_orange90 = 0x7f060281;
  public static int m3_ref_palette_orange95 = 0x7f060282;
  public static int m3_ref_palette_orange98 = 0x7f060283;
  public static int m3_ref_palette_pink0 = 0x7f060284;
  public static int m3_ref_palette_pink10 = 0x7f060285;
  public static int m3_ref_palette_pink100 = 0x7f060286;
  public static int m3_ref_palette_pink20 = 0x7f060287;
  public static int m3_ref_palette_pink30 = 0x7f060288;
  public static int m3_ref_palette_pink40 = 0x7f060289;
  public static int m3_ref_palette_pink50 = 0x7f06028a;
  public static int m3_ref_palette_pink60 = 0x7f06028b;
  public static int m3_ref_palette_pink70 = 0x7f06028c;
  public static int m3_ref_palette_pink80 = 0x7f06028d;
  public static int m3_ref_palette_pink90 = 0x7f06028e;
  public static int m3_ref_palette_pink95 = 0x7f06028f;
  public static int m3_ref_palette_pink98 = 0x7f060290;
  /**
   * The fixed primary run is 0x291 to 0x29e. Its suffix list matches dynamic_primary, yet the
   * numeric distance between the two is 0x9f, set by all the names sorted between them.
   */
  public static int m3_ref_palette_primary0 = 0x7f060291;
  public static int m3_ref_palette_primary10 = 0x7f060292;
  public static int m3_ref_palette_primary100 = 0x7f060293;
  public static int m3_ref_palette_primary20 = 0x7f060294;
  public static int m3_ref_palette_primary30 = 0x7f060295;
  public static int m3_ref_palette_primary40 = 0x7f060296;
  public static int m3_ref_palette_primary50 = 0x7f060297;
  public static int m3_ref_palette_primary60 = 0x7f060298;
  public static int m3_ref_palette_primary70 = 0x7f060299;
  public static int m3_ref_palette_primary80 = 0x7f06029a;
  public static int m3_ref_palette_primary90 = 0x7f06029b;
  public static int m3_ref_palette_primary95 = 0x7f06029c;
  public static int m3_ref_palette_primary98 = 0x7f06029d;
  public static int m3_ref_palette_primary99 = 0x7f06029e;
  public static int m3_ref_palette_purple0 = 0x7f06029f;
  public static int m3_ref_palette_purple10 = 0x7f0602a0;
  public static int m3_ref_palette_purple100 = 0x7f0602a1;
  public static int m3_ref_palette_purple20 = 0x7f0602a2;
  public static int m3_ref_palette_purple30 = 0x7f0602a3;
  public static int m3_ref_palette_purple40 = 0x7f0602a4;
  public static int m3_ref_palette_purple50 = 0x7f0602a5;
  public static int m3_ref_palette_purple60 = 0x7f0602a6;
  public static int m3_ref_palette_purple70 = 0x7f0602a7;
  public static int m3_ref_palette_purple80 = 0x7f0602a8;
  public static int m3_ref_palette_purple90 = 0x7f0602a9;
  public static int m3_ref_palette_purple95 = 0x7f0602aa;
  public static int m3_ref_palette_purple98 = 0x7f0602ab;
  public static int m3_ref_palette_red0 = 0x7f0602ac;
  public static int m3_ref_palette_red10 = 0x7f0602ad;
  public static int m3_ref_palette_red100 = 0x7f0602ae;
  public static int m3_ref_palette_red20 = 0x7f0602af;
  public static int m3_ref_palette_red30 = 0x7f0602b0;
  public static int m3_ref_palette_red40 = 0x7f0602b1;
  public static int m3_ref_palette_red50 = 0x7f0602b2;
  public static int m3_ref_palette_red60 = 0x7f0602b3;
  public static int m3_ref_palette_red70 = 0x7f0602b4;
  public static int m3_ref_palette_red80 = 0x7f0602b5;
  public static int m3_ref_palette_red90 = 0x7f0602b6;
  public static int m3_ref_palette_red95 = 0x7f0602b7;
  public static int m3_ref_palette_red98 = 0x7f0602b8;
  /**
   * secondary (0x2b9 to 0x2c6) and tertiary (0x2c7 to 0x2d4) are each 14 fields, so tertiary0 is
   * exactly 14 after secondary0 here.
   */
  public static int m3_ref_palette_secondary0 = 0x7f0602b9;
  public static int m3_ref_palette_secondary10 = 0x7f0602ba;
  public static int m3_ref_palette_secondary100 = 0x7f0602bb;
  public static int m3_ref_palette_secondary20 = 0x7f0602bc;
  public static int m3_ref_palette_secondary30 = 0x7f0602bd;
  public static int m3_ref_palette_secondary40 = 0x7f0602be;
  public static int m3_ref_palette_secondary50 = 0x7f0602bf;
  public static int m3_ref_palette_secondary60 = 0x7f0602c0;
  public static int m3_ref_palette_secondary70 = 0x7f0602c1;
  public static int m3_ref_palette_secondary80 = 0x7f0602c2;
  public static int m3_ref_palette_secondary90 = 0x7f0602c3;
  public static int m3_ref_palette_secondary95 = 0x7f0602c4;
  public static int m3_ref_palette_secondary98 = 0x7f0602c5;
  public static int m3_ref_palette_secondary99 = 0x7f0602c6;
  public static int m3_ref_palette_tertiary0 = 0x7f0602c7;
  public static int m3_ref_palette_tertiary10 = 0x7f0602c8;
  public static int m3_ref_palette_tertiary100 = 0x7f0602c9;
  public static int m3_ref_palette_tertiary20 = 0x7f0602ca;
  public static int m3_ref_palette_tertiary30 = 0x7f0602cb;
  public static int m3_ref_palette_tertiary40 = 0x7f0602cc;
  public static int m3_ref_palette_tertiary50 = 0x7f0602cd;
  public static int m3_ref_palette_tertiary60 = 0x7f0602ce;
  public static int m3_ref_palette_tertiary70 = 0x7f0602cf;
  public static int m3_ref_palette_tertiary80 = 0x7f0602d0;
  public static int m3_ref_palette_tertiary90 = 0x7f0602d1;
  public static int m3_ref_palette_tertiary95 = 0x7f0602d2;
  public static int m3_ref_palette_tertiary98 = 0x7f0602d3;
  public static int m3_ref_palette_tertiary99 = 0x7f0602d4;
  /**
   * white has no tone suffix and sorts after tertiary99 and before yellow0 because 't' < 'w' <
   * 'y'. It is the last value, 0x2d5, of the 316-field palette run.
   */
  public static int m3_ref_palette_white = 0x7f0602d5;
  /**
   * yellow ends the palette at 0x2e2. The following m3_selection_control name continues at 0x2e3
   * with no gap.
   */
  public static int m3_ref_palette_yellow0 = 0x7f0602d6;
  public static int m3_ref_palette_yellow10 = 0x7f0602d7;
  public static int m3_ref_palette_yellow100 = 0x7f0602d8;
  public static int m3_ref_palette_yellow20 = 0x7f0602d9;
  public static int m3_ref_palette_yellow30 = 0x7f0602da;
  public static int m3_ref_palette_yellow40 = 0x7f0602db;
  public static int m3_ref_palette_yellow50 = 0x7f0602dc;
  public static int m3_ref_palette_yellow60 = 0x7f0602dd;
  public static int m3_ref_palette_yellow70 = 0x7f0602de;
  public static int m3_ref_palette_yellow80 = 0x7f0602df;
  public static int m3_ref_palette_yellow90 = 0x7f0602e0;
  public static int m3_ref_palette_yellow95 = 0x7f0602e1;
  public static int m3_ref_palette_yellow98 = 0x7f0602e2;
  public static int m3_selection_control_ripple_color_selector = 0x7f0602e3;
  public static int m3_simple_item_ripple_color = 0x7f0602e4;
  /**
   * Each _legacy name comes right after its stem, as in active_track_color 0x2e6 and then
   * active_track_color_legacy 0x2e7. Removing or adding a stem would shift its _legacy neighbour's
   * position too.
   */
  public static int m3_slider_active_tick_marks_color = 0x7f0602e5;
  public static int m3_slider_active_track_color = 0x7f0602e6;
  public static int m3_slider_active_track_color_legacy = 0x7f0602e7;
  public static int m3_slider_halo_color_legacy = 0x7f0602e8;
  public static int m3_slider_inactive_tick_marks_color = 0x7f0602e9;
  public static int m3_slider_inactive_track_color = 0x7f0602ea;
  public static int m3_slider_inactive_track_color_legacy = 0x7f0602eb;
  public static int m3_slider_thumb_color = 0x7f0602ec;
  public static int m3_slider_thumb_color_legacy = 0x7f0602ed;
  public static int m3_standard_toolbar_button_text_color_selector = 0x7f0602ee;
  public static int m3_standard_toolbar_icon_button_container_color_selector = 0x7f0602ef;
  public static int m3_standard_toolbar_icon_button_icon_color_selector = 0x7f0602f0;
  public static int m3_standard_toolbar_icon_button_ripple_color_selector = 0x7f0602f1;
  public static int m3_switch_thumb_tint = 0x7f0602f2;
  public static int m3_switch_track_tint = 0x7f0602f3;
  /**
   * The dark system set has 34 fields, 0x2f4 to 0x315: 0x21 = 33 steps plus one. The dynamic dark,
   * dynamic light and light sets below each repeat the same 34 suffixes.
   */
  public static int m3_sys_color_dark_background = 0x7f0602f4;
  public static int m3_sys_color_dark_error = 0x7f0602f5;
  public static int m3_sys_color_dark_error_container = 0x7f0602f6;
  public static int m3_sys_color_dark_inverse_on_surface = 0x7f0602f7;
  public static int m3_sys_color_dark_inverse_primary = 0x7f0602f8;
  public static int m3_sys_color_dark_inverse_surface = 0x7f0602f9;
  public static int m3_sys_color_dark_on_background = 0x7f0602fa;
  public static int m3_sys_color_dark_on_error = 0x7f0602fb;
  public static int m3_sys_color_dark_on_error_container = 0x7f0602fc;
  public static int m3_sys_color_dark_on_primary = 0x7f0602fd;
  public static int m3_sys_color_dark_on_primary_container = 0x7f0602fe;
  public static int m3_sys_color_dark_on_secondary = 0x7f0602ff;
  public static int m3_sys_color_dark_on_secondary_container = 0x7f060300;
  public static int m3_sys_color_dark_on_surface = 0x7f060301;
  public static int m3_sys_color_dark_on_surface_variant = 0x7f060302;
  public static int m3_sys_color_dark_on_tertiary = 0x7f060303;
  public static int m3_sys_color_dark_on_tertiary_container = 0x7f060304;
  public static int m3_sys_color_dark_outline = 0x7f060305;
  public static int m3_sys_color_dark_outline_variant = 0x7f060306;
  public static int m3_sys_color_dark_primary = 0x7f060307;
  public static int m3_sys_color_dark_primary_container = 0x7f060308;
  public static int m3_sys_color_dark_secondary = 0x7f060309;
  public static int m3_sys_color_dark_secondary_container = 0x7f06030a;
  public static int m3_sys_color_dark_surface = 0x7f06030b;
  public static int m3_sys_color_dark_surface_bright = 0x7f06030c;
  public static int m3_sys_color_dark_surface_container = 0x7f06030d;
  public static int m3_sys_color_dark_surface_container_high = 0x7f06030e;
  public static int m3_sys_color_dark_surface_container_highest = 0x7f06030f;
  public static int m3_sys_color_dark_surface_container_low = 0x7f060310;
  public static int m3_sys_color_dark_surface_container_lowest = 0x7f060311;
  public static int m3_sys_color_dark_surface_dim = 0x7f060312;
  public static int m3_sys_color_dark_surface_variant = 0x7f060313;
  public static int m3_sys_color_dark_tertiary = 0x7f060314;
  public static int m3_sys_color_dark_tertiary_container = 0x7f060315;
  /**
   * dynamic_dark comes before dynamic_light ("d" < "l") and starts at 0x316, right after
   * dark_tertiary_container at 0x315.
   */
  public static int m3_sys_color_dynamic_dark_background = 0x7f060316;
  public static int m3_sys_color_dynamic_dark_error = 0x7f060317;
  public static int m3_sys_color_dynamic_dark_error_container = 0x7f060318;
  public static int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f060319;
  public static int m3_sys_color_dynamic_dark_inverse_primary = 0x7f06031a;
  public static int m3_sys_color_dynamic_dark_inverse_surface = 0x7f06031b;
  public static int m3_sys_color_dynamic_dark_on_background = 0x7f06031c;
  public static int m3_sys_color_dynamic_dark_on_error = 0x7f06031d;
  public static int m3_sys_color_dynamic_dark_on_error_container = 0x7f06031e;
  public static int m3_sys_color_dynamic_dark_on_primary = 0x7f06031f;
  public static int m3_sys_color_dynamic_dark_on_primary_container = 0x7f060320;
  public static int m3_sys_color_dynamic_dark_on_secondary = 0x7f060321;
  public static int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f060322;
  public static int m3_sys_color_dynamic_dark_on_surface = 0x7f060323;
  public static int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f060324;
  public static int m3_sys_color_dynamic_dark_on_tertiary = 0x7f060325;
  public static int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f060326;
  public static int m3_sys_color_dynamic_dark_outline = 0x7f060327;
  public static int m3_sys_color_dynamic_dark_outline_variant = 0x7f060328;
  public static int m3_sys_color_dynamic_dark_primary = 0x7f060329;
  public static int m3_sys_color_dynamic_dark_primary_container = 0x7f06032a;
  public static int m3_sys_color_dynamic_dark_secondary = 0x7f06032b;
  public static int m3_sys_color_dynamic_dark_secondary_container = 0x7f06032c;
  public static int m3_sys_color_dynamic_dark_surface = 0x7f06032d;
  public static int m3_sys_color_dynamic_dark_surface_bright = 0x7f06032e;
  public static int m3_sys_color_dynamic_dark_surface_container = 0x7f06032f;
  public static int m3_sys_color_dynamic_dark_surface_container_high = 0x7f060330;
  public static int m3_sys_color_dynamic_dark_surface_container_highest = 0x7f060331;
  public static int m3_sys_color_dynamic_dark_surface_container_low = 0x7f060332;
  public static int m3_sys_color_dynamic_dark_surface_container_lowest = 0x7f060333;
  public static int m3_sys_color_dynamic_dark_surface_dim = 0x7f060334;
  public static int m3_sys_color_dynamic_dark_surface_variant = 0x7f060335;
  public static int m3_sys_color_dynamic_dark_tertiary = 0x7f060336;
  public static int m3_sys_color_dynamic_dark_tertiary_container = 0x7f060337;
  /**
   * The dynamic_light set spans 0x338 to 0x359, 34 fields, with the same suffix order as the dark
   * sets, so background comes first and tertiary_container last.
   */
  public static int m3_sys_color_dynamic_light_background = 0x7f060338;
  public static int m3_sys_color_dynamic_light_error = 0x7f060339;
  public static int m3_sys_color_dynamic_light_error_container = 0x7f06033a;
  public static int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f06033b;
  public static int m3_sys_color_dynamic_light_inverse_primary = 0x7f06033c;
  public static int m3_sys_color_dynamic_light_inverse_surface = 0x7f06033d;
  public static int m3_sys_color_dynamic_light_on_background = 0x7f06033e;
  public static int m3_sys_color_dynamic_light_on_error = 0x7f06033f;
  public static int m3_sys_color_dynamic_light_on_error_container = 0x7f060340;
  public static int m3_sys_color_dynamic_light_on_primary = 0x7f060341;
  public static int m3_sys_color_dynamic_light_on_primary_container = 0x7f060342;
  public static int m3_sys_color_dynamic_light_on_secondary = 0x7f060343;
  public static int m3_sys_color_dynamic_light_on_secondary_container = 0x7f060344;
  public static int m3_sys_color_dynamic_light_on_surface = 0x7f060345;
  public static int m3_sys_color_dynamic_light_on_surface_variant = 0x7f060346;
  public static int m3_sys_color_dynamic_light_on_tertiary = 0x7f060347;
  public static int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f060348;
  public static int m3_sys_color_dynamic_light_outline = 0x7f060349;
  public static int m3_sys_color_dynamic_light_outline_variant = 0x7f06034a;
  public static int m3_sys_color_dynamic_light_primary = 0x7f06034b;
  public static int m3_sys_color_dynamic_light_primary_container = 0x7f06034c;
  public static int m3_sys_color_dynamic_light_secondary = 0x7f06034d;
  public static int m3_sys_color_dynamic_light_secondary_container = 0x7f06034e;
  public static int m3_sys_color_dynamic_light_surface = 0x7f06034f;
  public static int m3_sys_color_dynamic_light_surface_bright = 0x7f060350;
  public static int m3_sys_color_dynamic_light_surface_container = 0x7f060351;
  public static int m3_sys_color_dynamic_light_surface_container_high = 0x7f060352;
  public static int m3_sys_color_dynamic_light_surface_container_highest = 0x7f060353;
  public static int m3_sys_color_dynamic_light_surface_container_low = 0x7f060354;
  public static int m3_sys_color_dynamic_light_surface_container_lowest = 0x7f060355;
  public static int m3_sys_color_dynamic_light_surface_dim = 0x7f060356;
  public static int m3_sys_color_dynamic_light_surface_variant = 0x7f060357;
  public static int m3_sys_color_dynamic_light_tertiary = 0x7f060358;
  public static int m3_sys_color_dynamic_light_tertiary_container = 0x7f060359;
  /**
   * These twelve dynamic "fixed" names (0x35a to 0x365) sort after dynamic_light because "o" and
   * "p" come after "l"; "on_" sorts before "primary_". The non-dynamic dozen is at 0x388 to 0x393.
   */
  public static int m3_sys_color_dynamic_on_primary_fixed = 0x7f06035a;
  public static int m3_sys_color_dynamic_on_primary_fixed_variant = 0x7f06035b;
  public static int m3_sys_color_dynamic_on_secondary_fixed = 0x7f06035c;
  public static int m3_sys_color_dynamic_on_secondary_fixed_variant = 0x7f06035d;
  public static int m3_sys_color_dynamic_on_tertiary_fixed = 0x7f06035e;
  public static int m3_sys_color_dynamic_on_tertiary_fixed_variant = 0x7f06035f;
  public static int m3_sys_color_dynamic_primary_fixed = 0x7f060360;
  public static int m3_sys_color_dynamic_primary_fixed_dim = 0x7f060361;
  public static int m3_sys_color_dynamic_secondary_fixed = 0x7f060362;
  public static int m3_sys_color_dynamic_secondary_fixed_dim = 0x7f060363;
  public static int m3_sys_color_dynamic_tertiary_fixed = 0x7f060364;
  public static int m3_sys_color_dynamic_tertiary_fixed_dim = 0x7f060365;
  /**
   * The light set spans 0x366 to 0x387, 34 fields, between the dynamic fixed names and the plain
   * fixed names.
   */
  public static int m3_sys_color_light_background = 0x7f060366;
  public static int m3_sys_color_light_error = 0x7f060367;
  public static int m3_sys_color_light_error_container = 0x7f060368;
  public static int m3_sys_color_light_inverse_on_surface = 0x7f060369;
  public static int m3_sys_color_light_inverse_primary = 0x7f06036a;
  public static int m3_sys_color_light_inverse_surface = 0x7f06036b;
  public static int m3_sys_color_light_on_background = 0x7f06036c;
  public static int m3_sys_color_light_on_error = 0x7f06036d;
  public static int m3_sys_color_light_on_error_container = 0x7f06036e;
  public static int m3_sys_color_light_on_primary = 0x7f06036f;
  public static int m3_sys_color_light_on_primary_container = 0x7f060370;
  public static int m3_sys_color_light_on_secondary = 0x7f060371;
  public static int m3_sys_color_light_on_secondary_container = 0x7f060372;
  public static int m3_sys_color_light_on_surface = 0x7f060373;
  public static int m3_sys_color_light_on_surface_variant = 0x7f060374;
  public static int m3_sys_color_light_on_tertiary = 0x7f060375;
  public static int m3_sys_color_light_on_tertiary_container = 0x7f060376;
  public static int m3_sys_color_light_outline = 0x7f060377;
  public static int m3_sys_color_light_outline_variant = 0x7f060378;
  public static int m3_sys_color_light_primary = 0x7f060379;
  public static int m3_sys_color_light_primary_container = 0x7f06037a;
  public static int m3_sys_color_light_secondary = 0x7f06037b;
  public static int m3_sys_color_light_secondary_container = 0x7f06037c;
  public static int m3_sys_color_light_surface = 0x7f06037d;
  public static int m3_sys_color_light_surface_bright = 0x7f06037e;
  public static int m3_sys_color_light_surface_container = 0x7f06037f;
  public static int m3_sys_color_light_surface_container_high = 0x7f060380;
  public static int m3_sys_color_light_surface_container_highest = 0x7f060381;
  public static int m3_sys_color_light_surface_container_low = 0x7f060382;
  public static int m3_sys_color_light_surface_container_lowest = 0x7f060383;
  public static int m3_sys_color_light_surface_dim = 0x7f060384;
  public static int m3_sys_color_light_surface_variant = 0x7f060385;
  public static int m3_sys_color_light_tertiary = 0x7f060386;
  public static int m3_sys_color_light_tertiary_container = 0x7f060387;
  /**
   * These twelve plain fixed names mirror the dynamic ones: on_primary_fixed at 0x388 pairs in
   * name with dynamic_on_primary_fixed at 0x35a, 0x2e apart. The _dim suffix sorts after the bare
   * _fixed name.
   */
  public static int m3_sys_color_on_primary_fixed = 0x7f060388;
  public static int m3_sys_color_on_primary_fixed_variant = 0x7f060389;
  public static int m3_sys_color_on_secondary_fixed = 0x7f06038a;
  public static int m3_sys_color_on_secondary_fixed_variant = 0x7f06038b;
  public static int m3_sys_color_on_tertiary_fixed = 0x7f06038c;
  public static int m3_sys_color_on_tertiary_fixed_variant = 0x7f06038d;
  public static int m3_sys_color_primary_fixed = 0x7f06038e;
  public static int m3_sys_color_primary_fixed_dim = 0x7f06038f;
  public static int m3_sys_color_secondary_fixed = 0x7f060390;
  public static int m3_sys_color_secondary_fixed_dim = 0x7f060391;
  public static int m3_sys_color_tertiary_fixed = 0x7f060392;
  public static int m3_sys_color_tertiary_fixed_dim = 0x7f060393;
  /**
   * Each _secondary name follows its stem: tabs_icon_color is 0x394 and tabs_icon_color_secondary
   * 0x395, and likewise for the ripple and text pairs.
   */
  public static int m3_tabs_icon_color = 0x7f060394;
  public static int m3_tabs_icon_color_secondary = 0x7f060395;
  public static int m3_tabs_ripple_color = 0x7f060396;
  public static int m3_tabs_ripple_color_secondary = 0x7f060397;
  public static int m3_tabs_text_color = 0x7f060398;
  public static int m3_tabs_text_color_secondary = 0x7f060399;
  public static int m3_text_button_background_color_selector = 0x7f06039a;
  public static int m3_text_button_foreground_color_selector = 0x7f06039b;
  public static int m3_text_button_ripple_color_selector = 0x7f06039c;
  public static int m3_textfield_filled_background_color = 0x7f06039d;
  public static int m3_textfield_indicator_text_color = 0x7f06039e;
  public static int m3_textfield_input_text_color = 0x7f06039f;
  public static int m3_textfield_label_color = 0x7f0603a0;
  public static int m3_textfield_stroke_color = 0x7f0603a1;
  /**
   * The timepicker entries run contiguously from 0x3a2 to 0x3ab. "button" < "clock" < "display" <
   * "secondary" < "time" sets their order.
   */
  public static int m3_timepicker_button_background_color = 0x7f0603a2;
  public static int m3_timepicker_button_ripple_color = 0x7f0603a3;
  public static int m3_timepicker_button_text_color = 0x7f0603a4;
  public static int m3_timepicker_clock_text_color = 0x7f0603a5;
  public static int m3_timepicker_display_background_color = 0x7f0603a6;
  public static int m3_timepicker_display_ripple_color = 0x7f0603a7;
  public static int m3_timepicker_display_text_color = 0x7f0603a8;
  public static int m3_timepicker_secondary_text_button_ripple_color = 0x7f0603a9;
  public static int m3_timepicker_secondary_text_button_text_color = 0x7f0603aa;
  public static int m3_timepicker_time_input_stroke_color = 0x7f0603ab;
  public static int m3_tonal_button_ripple_color_selector = 0x7f0603ac;
  public static int m3_vibrant_toolbar_button_text_color_selector = 0x7f0603ad;
  public static int m3_vibrant_toolbar_icon_button_container_color_selector = 0x7f0603ae;
  public static int m3_vibrant_toolbar_icon_button_icon_color_selector = 0x7f0603af;
  public static int m3_vibrant_toolbar_icon_button_ripple_color_selector = 0x7f0603b0;
  /**
   * Every m3expressive_ name comes after every m3_ name, because '_' (0x5F) sorts before 'e'
   * (0x65). That puts this group at 0x3b1 to 0x3b8, after m3_vibrant_toolbar.
   */
  public static int m3expressive_bottom_nav_item_icon_tint = 0x7f0603b1;
  public static int m3expressive_bottom_nav_item_label_tint = 0x7f0603b2;
  public static int m3expressive_bottom_nav_item_ripple_tint = 0x7f0603b3;
  public static int m3expressive_button_outline_color_selector = 0x7f0603b4;
  public static int m3expressive_button_outlined_background_color_selector = 0x7f0603b5;
  public static int m3expressive_nav_rail_item_icon_tint = 0x7f0603b6;
  public static int m3expressive_nav_rail_item_label_tint = 0x7f0603b7;
  public static int m3expressive_nav_rail_item_ripple_tint = 0x7f0603b8;
  /**
   * The material_ names begin at 0x3b9 and run unbroken for 164 fields to 0x45c: 0xa3 = 163 steps
   * plus one.
   */
  public static int material_blue_grey_800 = 0x7f0603b9;
  public static int material_blue_grey_900 = 0x7f0603ba;
  public static int material_blue_grey_950 = 0x7f0603bb;
  public static int material_cursor_color = 0x7f0603bc;
  public static int material_deep_teal_200 = 0x7f0603bd;
  public static int material_deep_teal_500 = 0x7f0603be;
  public static int material_divider_color = 0x7f0603bf;
  /**
   * The material_dynamic_color set has eight fields, dark before light, 0x3c0 to 0x3c7. Each
   * sub-family sorts error, error_container, on_error, on_error_container.
   */
  public static int material_dynamic_color_dark_error = 0x7f0603c0;
  public static int material_dynamic_color_dark_error_container = 0x7f0603c1;
  public static int material_dynamic_color_dark_on_error = 0x7f0603c2;
  public static int material_dynamic_color_dark_on_error_container = 0x7f0603c3;
  public static int material_dynamic_color_light_error = 0x7f0603c4;
  public static int material_dynamic_color_light_error_container = 0x7f0603c5;
  public static int material_dynamic_color_light_on_error = 0x7f0603c6;
  public static int material_dynamic_color_light_on_error_container = 0x7f0603c7;
  /**
   * This material_dynamic_neutral family has 13 fields (0, 10, 100, 20 to 90, 95, 99), against 24
   * for m3_ref_palette_dynamic_neutral. Similar names can cover different suffix sets.
   */
  public static int material_dynamic_neutral0 = 0x7f0603c8;
  public static int material_dynamic_neutral10 = 0x7f0603c9;
  public static int material_dynamic_neutral100 = 0x7f0603ca;
  public static int material_dynamic_neutral20 = 0x7f0603cb;
  public static int material_dynamic_neutral30 = 0x7f0603cc;
  public static int material_dynamic_neutral40 = 0x7f0603cd;
  public static int material_dynamic_neutral50 = 0x7f0603ce;
  public static int material_dynamic_neutral60 = 0x7f0603cf;
  public static int material_dynamic_neutral70 = 0x7f0603d0;
  public static int material_dynamic_neutral80 = 0x7f0603d1;
  public static int material_dynamic_neutral90 = 0x7f0603d2;
  public static int material_dynamic_neutral95 = 0x7f0603d3;
  public static int material_dynamic_neutral99 = 0x7f0603d4;
  public static int material_dynamic_neutral_variant0 = 0x7f0603d5;
  public static int material_dynamic_neutral_variant10 = 0x7f0603d6;
  public static int material_dynamic_neutral_variant100 = 0x7f0603d7;
  public static int material_dynamic_neutral_variant20 = 0x7f0603d8;
  public static int material_dynamic_neutral_variant30 = 0x7f0603d9;
  public static int material_dynamic_neutral_variant40 = 0x7f0603da;
  public static int material_dynamic_neutral_variant50 = 0x7f0603db;
  public static int material_dynamic_neutral_variant60 = 0x7f0603dc;
  public static int material_dynamic_neutral_variant70 = 0x7f0603dd;
  public static int material_dynamic_neutral_variant80 = 0x7f0603de;
  public static int material_dynamic_neutral_variant90 = 0x7f0603df;
  public static int material_dynamic_neutral_variant95 = 0x7f0603e0;
  public static int material_dynamic_neutral_variant99 = 0x7f0603e1;
  public static int material_dynamic_primary0 = 0x7f0603e2;
  public static int material_dynamic_primary10 = 0x7f0603e3;
  public static int material_dynamic_primary100 = 0x7f0603e4;
  public static int material_dynamic_primary20 = 0x7f0603e5;
  public static int material_dynamic_primary30 = 0x7f0603e6;
  public static int material_dynamic_primary40 = 0x7f0603e7;
  public static int material_dynamic_primary50 = 0x7f0603e8;
  public static int material_dynamic_primary60 = 0x7f0603e9;
  public static int material_dynamic_primary70 = 0x7f0603ea;
  public static int material_dynamic_primary80 = 0x7f0603eb;
  public static int material_dynamic_primary90 = 0x7f0603ec;
  public static int material_dynamic_primary95 = 0x7f0603ed;
  public static int material_dynamic_primary99 = 0x7f0603ee;
  public static int material_dynamic_secondary0 = 0x7f0603ef;
  public static int material_dynamic_secondary10 = 0x7f0603f0;
  public static int material_dynamic_secondary100 = 0x7f0603f1;
  public static int material_dynamic_secondary20 = 0x7f0603f2;
  public static int material_dynamic_secondary30 = 0x7f0603f3;
  public static int material_dynamic_secondary40 = 0x7f0603f4;
  public static int material_dynamic_secondary50 = 0x7f0603f5;
  public static int material_dynamic_secondary60 = 0x7f0603f6;
  public static int material_dynamic_secondary70 = 0x7f0603f7;
  public static int material_dynamic_secondary80 = 0x7f0603f8;
  public static int material_dynamic_secondary90 = 0x7f0603f9;
  public static int material_dynamic_secondary95 = 0x7f0603fa;
  public static int material_dynamic_secondary99 = 0x7f0603fb;
  public static int material_dynamic_tertiary0 = 0x7f0603fc;
  public static int material_dynamic_tertiary10 = 0x7f0603fd;
  public static int material_dynamic_tertiary100 = 0x7f0603fe;
  public static int material_dynamic_tertiary20 = 0x7f0603ff;
  public static int material_dynamic_tertiary30 = 0x7f060400;
  public static int material_dynamic_tertiary40 = 0x7f060401;
  public static int material_dynamic_tertiary50 = 0x7f060402;
  public static int material_dynamic_tertiary60 = 0x7f060403;
  public static int material_dynamic_tertiary70 = 0x7f060404;
  public static int material_dynamic_tertiary80 = 0x7f060405;
  public static int material_dynamic_tertiary90 = 0x7f060406;
  public static int material_dynamic_tertiary95 = 0x7f060407;
  public static int material_dynamic_tertiary99 = 0x7f060408;
  /**
   * The grey fields sort as 100, 300, 50, 600 (0x409 to 0x40c), again character order, not
   * numeric.
   */
  public static int material_grey_100 = 0x7f060409;
  public static int material_grey_300 = 0x7f06040a;
  public static int material_grey_50 = 0x7f06040b;
  public static int material_grey_600 = 0x7f06040c;
  public static int material_grey_800 = 0x7f06040d;
  public static int material_grey_850 = 0x7f06040e;
  public static int material_grey_900 = 0x7f06040f;
  public static int material_harmonized_color_error = 0x7f060410;
  public static int material_harmonized_color_error_container = 0x7f060411;
  public static int material_harmonized_color_on_error = 0x7f060412;
  public static int material_harmonized_color_on_error_container = 0x7f060413;
  public static int material_on_background_disabled = 0x7f060414;
  public static int material_on_background_emphasis_high_type = 0x7f060415;
  public static int material_on_background_emphasis_medium = 0x7f060416;
  public static int material_on_primary_disabled = 0x7f060417;
  public static int material_on_primary_emphasis_high_type = 0x7f060418;
  public static int material_on_primary_emphasis_medium = 0x7f060419;
  public static int material_on_surface_disabled = 0x7f06041a;
  public static int material_on_surface_emphasis_high_type = 0x7f06041b;
  public static int material_on_surface_emphasis_medium = 0x7f06041c;
  public static int material_on_surface_stroke = 0x7f06041d;
  /**
   * The double underscore is taken as it stands. Since '_' sorts before 'c', these two names
   * (0x41e, 0x41f) precede every material_personalized_color_ name. The personalized group spans
   * 52 fields to 0x451.
   */
  public static int material_personalized__highlighted_text = 0x7f06041e;
  public static int material_personalized__highlighted_text_inverse = 0x7f06041f;
  public static int material_personalized_color_background = 0x7f060420;
  public static int material_personalized_color_control_activated = 0x7f060421;
  public static int material_personalized_color_control_highlight = 0x7f060422;
  public static int material_personalized_color_control_normal = 0x7f060423;
  public static int material_personalized_color_error = 0x7f060424;
  public static int material_personalized_color_error_container = 0x7f060425;
  public static int material_personalized_color_on_background = 0x7f060426;
  public static int material_personalized_color_on_error = 0x7f060427;
  public static int material_personalized_color_on_error_container = 0x7f060428;
  public static int material_personalized_color_on_primary = 0x7f060429;
  public static int material_personalized_color_on_primary_container = 0x7f06042a;
  public static int material_personalized_color_on_secondary = 0x7f06042b;
  public static int material_personalized_color_on_secondary_container = 0x7f06042c;
  public static int material_personalized_color_on_surface = 0x7f06042d;
  public static int material_personalized_color_on_surface_inverse = 0x7f06042e;
  public static int material_personalized_color_on_surface_variant = 0x7f06042f;
  public static int material_personalized_color_on_tertiary = 0x7f060430;
  public static int material_personalized_color_on_tertiary_container = 0x7f060431;
  public static int material_personalized_color_outline = 0x7f060432;
  public static int material_personalized_color_outline_variant = 0x7f060433;
  /**
   * Inside the personalized group, primary is followed by primary_container, primary_inverse,
   * primary_text and primary_text_inverse, 0x434 to 0x438. Each extension sorts right after the
   * shorter name it extends.
   */
  public static int material_personalized_color_primary = 0x7f060434;
  public static int material_personalized_color_primary_container = 0x7f060435;
  public static int material_personalized_color_primary_inverse = 0x7f060436;
  public static int material_personalized_color_primary_text = 0x7f060437;
  public static int material_personalized_color_primary_text_inverse = 0x7f060438;
  public static int material_personalized_color_secondary = 0x7f060439;
  public static int material_personalized_color_secondary_container = 0x7f06043a;
  public static int material_personalized_color_secondary_text = 0x7f06043b;
  public static int material_personalized_color_secondary_text_inverse = 0x7f06043c;
  public static int material_personalized_color_surface = 0x7f06043d;
  public static int material_personalized_color_surface_bright = 0x7f06043e;
  public static int material_personalized_color_surface_container = 0x7f06043f;
  public static int material_personalized_color_surface_container_high = 0x7f060440;
  public static int material_personalized_color_surface_container_highest = 0x7f060441;
  public static int material_personalized_color_surface_container_low = 0x7f060442;
  public static int material_personalized_color_surface_container_lowest = 0x7f060443;
  public static int material_personalized_color_surface_dim = 0x7f060444;
  public static int material_personalized_color_surface_inverse = 0x7f060445;
  public static int material_personalized_color_surface_variant = 0x7f060446;
  public static int material_personalized_color_tertiary = 0x7f060447;
  public static int material_personalized_color_tertiary_container = 0x7f060448;
  public static int material_personalized_color_text_hint_foreground_inverse = 0x7f060449;
  public static int material_personalized_color_text_primary_inverse = 0x7f06044a;
  public static int material_personalized_color_text_primary_inverse_disable_only = 0x7f06044b;
  public static int material_personalized_color_text_secondary_and_tertiary_inverse = 0x7f06044c;
  public static int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 0x7f06044d;
  public static int material_personalized_hint_foreground = 0x7f06044e;
  public static int material_personalized_hint_foreground_inverse = 0x7f06044f;
  public static int material_personalized_primary_inverse_text_disable_only = 0x7f060450;
  public static int material_personalized_primary_text_disable_only = 0x7f060451;
  /**
   * The material_slider group occupies 0x452 to 0x457. The timepicker group then takes 0x458 to
   * 0x45c, the last material_ value.
   */
  public static int material_slider_active_tick_marks_color = 0x7f060452;
  public static int material_slider_active_track_color = 0x7f060453;
  public static int material_slider_halo_color = 0x7f060454;
  public static int material_slider_inactive_tick_marks_color = 0x7f060455;
  public static int material_slider_inactive_track_color = 0x7f060456;
  public static int material_slider_thumb_color = 0x7f060457;
  public static int material_timepicker_button_background = 0x7f060458;
  public static int material_timepicker_button_stroke = 0x7f060459;
  public static int material_timepicker_clock_text_color = 0x7f06045a;
  public static int material_timepicker_clockface = 0x7f06045b;
  public static int material_timepicker_modebutton_tint = 0x7f06045c;
  /**
   * mtrl_ starts at 0x460, leaving 0x45d, 0x45e and 0x45f unheld. The group runs contiguously for
   * 55 fields to 0x496.
   */
  public static int mtrl_btn_bg_color_selector = 0x7f060460;
  public static int mtrl_btn_ripple_color = 0x7f060461;
  public static int mtrl_btn_stroke_color_selector = 0x7f060462;
  public static int mtrl_btn_text_btn_bg_color_selector = 0x7f060463;
  public static int mtrl_btn_text_btn_ripple_color = 0x7f060464;
  public static int mtrl_btn_text_color_disabled = 0x7f060465;
  public static int mtrl_btn_text_color_selector = 0x7f060466;
  public static int mtrl_btn_transparent_bg_color = 0x7f060467;
  public static int mtrl_calendar_item_stroke_color = 0x7f060468;
  public static int mtrl_calendar_selected_range = 0x7f060469;
  public static int mtrl_card_view_foreground = 0x7f06046a;
  public static int mtrl_card_view_ripple = 0x7f06046b;
  public static int mtrl_chip_background_color = 0x7f06046c;
  public static int mtrl_chip_close_icon_tint = 0x7f06046d;
  public static int mtrl_chip_surface_color = 0x7f06046e;
  public static int mtrl_chip_text_color = 0x7f06046f;
  public static int mtrl_choice_chip_background_color = 0x7f060470;
  public static int mtrl_choice_chip_ripple_color = 0x7f060471;
  public static int mtrl_choice_chip_text_color = 0x7f060472;
  public static int mtrl_error = 0x7f060473;
  public static int mtrl_fab_bg_color_selector = 0x7f060474;
  public static int mtrl_fab_icon_text_color_selector = 0x7f060475;
  public static int mtrl_fab_ripple_color = 0x7f060476;
  public static int mtrl_filled_background_color = 0x7f060477;
  public static int mtrl_filled_icon_tint = 0x7f060478;
  public static int mtrl_filled_stroke_color = 0x7f060479;
  public static int mtrl_indicator_text_color = 0x7f06047a;
  /**
   * The navigation_bar entries ordered colored_item_tint, colored_ripple_color, item_tint,
   * ripple_color show "colored" sorting before "item" and "ripple". The values run 0x47b to 0x47e.
   */
  public static int mtrl_navigation_bar_colored_item_tint = 0x7f06047b;
  public static int mtrl_navigation_bar_colored_ripple_color = 0x7f06047c;
  public static int mtrl_navigation_bar_item_tint = 0x7f06047d;
  public static int mtrl_navigation_bar_ripple_color = 0x7f06047e;
  public static int mtrl_navigation_item_background_color = 0x7f06047f;
  public static int mtrl_navigation_item_icon_tint = 0x7f060480;
  public static int mtrl_navigation_item_text_color = 0x7f060481;
  public static int mtrl_on_primary_text_btn_text_color_selector = 0x7f060482;
  public static int mtrl_on_surface_ripple_color = 0x7f060483;
  public static int mtrl_outlined_icon_tint = 0x7f060484;
  public static int mtrl_outlined_stroke_color = 0x7f060485;
  public static int mtrl_popupmenu_overlay_color = 0x7f060486;
  public static int mtrl_scrim_color = 0x7f060487;
  public static int mtrl_switch_thumb_icon_tint = 0x7f060488;
  public static int mtrl_switch_thumb_tint = 0x7f060489;
  public static int mtrl_switch_track_decoration_tint = 0x7f06048a;
  public static int mtrl_switch_track_tint = 0x7f06048b;
  public static int mtrl_tabs_colored_ripple_color = 0x7f06048c;
  public static int mtrl_tabs_icon_color_selector = 0x7f06048d;
  public static int mtrl_tabs_icon_color_selector_colored = 0x7f06048e;
  public static int mtrl_tabs_legacy_text_color_selector = 0x7f06048f;
  public static int mtrl_tabs_ripple_color = 0x7f060490;
  public static int mtrl_text_btn_text_color_selector = 0x7f060491;
  public static int mtrl_textinput_default_box_stroke_color = 0x7f060492;
  public static int mtrl_textinput_disabled_color = 0x7f060493;
  public static int mtrl_textinput_filled_box_default_background_color = 0x7f060494;
  public static int mtrl_textinput_focused_box_stroke_color = 0x7f060495;
  public static int mtrl_textinput_hovered_box_stroke_color = 0x7f060496;
  /**
   * notification_ starts at 0x498, so 0x497 is held by no field. Its two fields are followed by
   * single-word names with one-value gaps between them.
   */
  public static int notification_action_color_filter = 0x7f060498;
  public static int notification_icon_bg_color = 0x7f060499;
  /**
   * orange 0x49b, panda 0x49d and pink 0x49e: nothing here holds 0x49a or 0x49c. The name panda is
   * used as it stands.
   */
  public static int orange = 0x7f06049b;
  public static int panda = 0x7f06049d;
  public static int pink = 0x7f06049e;
  /**
   * The primary_ entries form four dark/light pairs at 0x49f to 0x4a6, with "dark_material" before
   * "material" and "text_default" before "text_disabled".
   */
  public static int primary_dark_material_dark = 0x7f06049f;
  public static int primary_dark_material_light = 0x7f0604a0;
  public static int primary_material_dark = 0x7f0604a1;
  public static int primary_material_light = 0x7f0604a2;
  public static int primary_text_default_material_dark = 0x7f0604a3;
  public static int primary_text_default_material_light = 0x7f0604a4;
  public static int primary_text_disabled_material_dark = 0x7f0604a5;
  public static int primary_text_disabled_material_light = 0x7f0604a6;
  /**
   * purple 0x4a7 and red 0x4a9 leave 0x4a8 unheld. red_young follows red directly at 0x4aa because
   * a bare name precedes its extensions.
   */
  public static int purple = 0x7f0604a7;
  public static int red = 0x7f0604a9;
  public static int red_young = 0x7f0604aa;
  /**
   * ripple starts at 0x4b1, six values past red_young. secondary_text follows contiguously to
   * 0x4b6, and 0x4b7 through 0x4b9 are unheld before switch_thumb.
   */
  public static int ripple_material_dark = 0x7f0604b1;
  public static int ripple_material_light = 0x7f0604b2;
  public static int secondary_text_default_material_dark = 0x7f0604b3;
  public static int secondary_text_default_material_light = 0x7f0604b4;
  public static int secondary_text_disabled_material_dark = 0x7f0604b5;
  public static int secondary_text_disabled_material_light = 0x7f0604b6;
  /**
   * The six switch_thumb names fill 0x4ba to 0x4bf in three dark/light pairs, ordered disabled,
   * plain, normal: "disabled" < "material" < "normal".
   */
  public static int switch_thumb_disabled_material_dark = 0x7f0604ba;
  public static int switch_thumb_disabled_material_light = 0x7f0604bb;
  public static int switch_thumb_material_dark = 0x7f0604bc;
  public static int switch_thumb_material_light = 0x7f0604bd;
  public static int switch_thumb_normal_material_dark = 0x7f0604be;
  public static int switch_thumb_normal_material_light = 0x7f0604bf;
  /**
   * tooltip_background starts at 0x4cc, twelve values after 0x4bf, and transparent follows at
   * 0x4ce.
   */
  public static int tooltip_background_dark = 0x7f0604cc;
  public static int tooltip_background_light = 0x7f0604cd;
  public static int transparent = 0x7f0604ce;
  /**
   * white is at 0x50d, 0x3f = 63 steps past transparent, so 62 values in between are held by no
   * field. This is the largest gap in the upper range.
   */
  public static int white = 0x7f06050d;
  public static int white10 = 0x7f06050e;
  public static int white15 = 0x7f06050f;
  public static int white20 = 0x7f060510;
  public static int white25 = 0x7f060511;
  public static int white30 = 0x7f060512;
  public static int white35 = 0x7f060513;
  public static int white40 = 0x7f060514;
  public static int white45 = 0x7f060515;
  /**
   * white5, like black5, sits between white45 and white50 (0x515, 0x516, 0x517). The white run
   * mirrors black's 20 fields: 0x520 − 0x50d = 19 steps plus one.
   */
  public static int white5 = 0x7f060516;
  public static int white50 = 0x7f060517;
  public static int white55 = 0x7f060518;
  public static int white60 = 0x7f060519;
  public static int white65 = 0x7f06051a;
  public static int white70 = 0x7f06051b;
  public static int white75 = 0x7f06051c;
  public static int white80 = 0x7f06051d;
  public static int white85 = 0x7f06051e;
  public static int white90 = 0x7f06051f;
  public static int white95 = 0x7f060520;
  /**
   * The highest value in the class, 0x7f060522. From 0x7f060000 up to here is 1315 values, against
   * 1002 fields, so 313 values in the range are held by no field. A range scan cannot stand in for
   * the field list.
   */
  public static int yellow = 0x7f060522;

  /**
   * Private and empty, so no code outside the class can create an instance. Since nothing here is
   * per-instance, an object would carry no data anyway, and the fields are read through the class
   * name.
   */
  private R$color() {}
}
