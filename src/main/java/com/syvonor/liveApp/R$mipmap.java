/*
 * Maps each mipmap image resource name to the integer id that Android resource APIs take, such as
 * ImageView.setImageResource or Resources.getDrawable. Every id shares the high half 0x7f0e: in
 * the Android id layout the top byte 0x7f marks the app's own package, the next byte 0x0e is the
 * resource type, and the low 16 bits number the entries. The entries run from 0x0000 to 0x018c
 * with no gap, one per field, and the fields appear in byte order of their names. The class holds
 * only static data, so there is nothing to set up and no order of calls to keep.
 */
package com.syvonor.liveApp;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated; callers read
 * its fields through the class name, as in R$mipmap.bg_home.
 */
public final class R$mipmap {
    /**
     * The fields are static int but not final, so they are not compile-time constants: javac emits
     * a field load rather than inlining the number, and no field here can be a case label in a
     * switch, so code that dispatches on these ids has to compare them with if/else. None of the
     * ids is 0, the value Android treats as no resource, because each one starts with 0x7f.
     */
    public static int bg_achievement_page        = 0x7f0e0000;
    public static int bg_achievement_stat_card   = 0x7f0e0001;
    public static int bg_anchor_more_setting     = 0x7f0e0002;
    public static int bg_check_food              = 0x7f0e0003;
    public static int bg_check_game              = 0x7f0e0004;
    public static int bg_congratulations         = 0x7f0e0005;
    public static int bg_dialog_gift_flow        = 0x7f0e0006;
    public static int bg_dialog_more_settings    = 0x7f0e0007;
    public static int bg_dialog_pk_meng          = 0x7f0e0008;
    public static int bg_dialog_start_pk         = 0x7f0e0009;
    public static int bg_fans_dialog             = 0x7f0e000a;
    /**
     * bg_gift_banner_cyan (0x0b) sorts before bg_gift_banner_orange (0x0c) because 'c' is lower
     * than 'o'; the low 16 bits are simply each name's position in that order, here 11 and 12.
     */
    public static int bg_gift_banner_cyan        = 0x7f0e000b;
    public static int bg_gift_banner_orange      = 0x7f0e000c;
    public static int bg_gift_wall_line          = 0x7f0e000d;
    public static int bg_golden_egg_pool         = 0x7f0e000e;
    public static int bg_golden_egg_win_records  = 0x7f0e000f;
    /**
     * Worked index check: bg_home is 0x0010, decimal 16, so it is the seventeenth name counting
     * bg_achievement_page as position 0.
     */
    public static int bg_home                    = 0x7f0e0010;
    public static int bg_invite_bind_btn         = 0x7f0e0011;
    public static int bg_invite_haibao           = 0x7f0e0012;
    public static int bg_invite_link             = 0x7f0e0013;
    public static int bg_invite_page             = 0x7f0e0014;
    public static int bg_invite_pk               = 0x7f0e0015;
    public static int bg_level_header_anchor     = 0x7f0e0016;
    public static int bg_level_header_user       = 0x7f0e0017;
    public static int bg_link                    = 0x7f0e0018;
    /**
     * bg_liv_open_vip sorts ahead of bg_live_open_vip_info because after the shared "bg_liv" the
     * underscore (0x5F) is compared with 'e' (0x65) and is smaller.
     */
    public static int bg_liv_open_vip            = 0x7f0e0019;
    public static int bg_live_open_vip_info      = 0x7f0e001a;
    /**
     * bg_live_rank1 and bg_live_rank2 precede bg_live_rank_three1 since the digits '1' (0x31) and
     * '2' (0x32) are lower than '_' (0x5F); the three take 0x1b, 0x1c and 0x1d.
     */
    public static int bg_live_rank1              = 0x7f0e001b;
    public static int bg_live_rank2              = 0x7f0e001c;
    public static int bg_live_rank_three1        = 0x7f0e001d;
    public static int bg_live_rank_three2        = 0x7f0e001e;
    public static int bg_login                   = 0x7f0e001f;
    /**
     * bg_luck_1 to bg_luck_3 sit at 0x20, 0x21 and 0x22; with single-digit suffixes text order
     * matches numeric order, so here suffix n gives 0x1f + n, for example n = 3 gives 0x22.
     */
    public static int bg_luck_1                  = 0x7f0e0020;
    public static int bg_luck_2                  = 0x7f0e0021;
    public static int bg_luck_3                  = 0x7f0e0022;
    public static int bg_mic_center              = 0x7f0e0023;
    public static int bg_mine                    = 0x7f0e0024;
    public static int bg_nobility                = 0x7f0e0025;
    public static int bg_party                   = 0x7f0e0026;
    public static int bg_party_get               = 0x7f0e0027;
    public static int bg_party_get_fail          = 0x7f0e0028;
    public static int bg_party_introduction      = 0x7f0e0029;
    public static int bg_party_record            = 0x7f0e002a;
    public static int bg_party_record_item       = 0x7f0e002b;
    public static int bg_person_home1            = 0x7f0e002c;
    public static int bg_person_home2            = 0x7f0e002d;
    public static int bg_person_home3            = 0x7f0e002e;
    /**
     * bg_pp (0x2f) comes before bg_pupop_live_more (0x30): the names first differ at their fifth
     * character, where 'p' is lower than 'u'.
     */
    public static int bg_pp                      = 0x7f0e002f;
    public static int bg_pupop_live_more         = 0x7f0e0030;
    public static int bg_short_rank              = 0x7f0e0031;
    public static int bg_star_shift1             = 0x7f0e0032;
    public static int bg_star_shift2             = 0x7f0e0033;
    public static int bg_star_shift_congrats     = 0x7f0e0034;
    public static int bg_star_shift_history      = 0x7f0e0035;
    public static int bg_star_shift_pool         = 0x7f0e0036;
    public static int bg_star_shift_rank         = 0x7f0e0037;
    public static int bg_star_shift_rules        = 0x7f0e0038;
    public static int bg_status_dialog           = 0x7f0e0039;
    public static int bg_tea_record              = 0x7f0e003a;
    public static int bg_tea_record_item         = 0x7f0e003b;
    public static int bg_user_more_setting       = 0x7f0e003c;
    public static int bg_zadan_history           = 0x7f0e003d;
    public static int bg_zadan_rank              = 0x7f0e003e;
    public static int bg_zadan_ruler             = 0x7f0e003f;
    public static int bg_zajindan1               = 0x7f0e0040;
    /**
     * bg_zajindan2 at 0x41 is the last name with the bg_ prefix, so that prefix covers 0x00
     * through 0x41, which is 66 ids.
     */
    public static int bg_zajindan2               = 0x7f0e0041;
    /**
     * The home_ names follow at 0x42 because 'h' sorts after 'b'; they come in off/on pairs, and
     * within each pair "off" precedes "on" since 'f' is lower than 'n'.
     */
    public static int home_found_off_ic          = 0x7f0e0042;
    public static int home_found_on_ic           = 0x7f0e0043;
    public static int home_main_off_ic           = 0x7f0e0044;
    public static int home_main_on_ic            = 0x7f0e0045;
    public static int home_message_off_ic        = 0x7f0e0046;
    public static int home_message_on_ic         = 0x7f0e0047;
    public static int home_mime_off_ic           = 0x7f0e0048;
    public static int home_mime_on_ic            = 0x7f0e0049;
    /**
     * The ic_ names (0x4a to 0x5b) sort before every icon_ name, since after "ic" the underscore
     * 0x5F is lower than 'o' 0x6F.
     */
    public static int ic_carnival_tea_pot_thumb  = 0x7f0e004a;
    public static int ic_comment                 = 0x7f0e004b;
    /**
     * ic_guild_home_1 through ic_guild_home_6 hold consecutive ids 0x4c to 0x51, so for these six
     * the suffix n gives 0x4b + n; for example n = 4 gives 0x4f.
     */
    public static int ic_guild_home_1            = 0x7f0e004c;
    public static int ic_guild_home_2            = 0x7f0e004d;
    public static int ic_guild_home_3            = 0x7f0e004e;
    public static int ic_guild_home_4            = 0x7f0e004f;
    public static int ic_guild_home_5            = 0x7f0e0050;
    public static int ic_guild_home_6            = 0x7f0e0051;
    public static int ic_help                    = 0x7f0e0052;
    public static int ic_lightbulb               = 0x7f0e0053;
    public static int ic_like_red                = 0x7f0e0054;
    public static int ic_like_white              = 0x7f0e0055;
    public static int ic_live_flame              = 0x7f0e0056;
    public static int ic_menu_today              = 0x7f0e0057;
    public static int ic_pause_white             = 0x7f0e0058;
    public static int ic_share                   = 0x7f0e0059;
    public static int ic_short_name_back         = 0x7f0e005a;
    public static int ic_top                     = 0x7f0e005b;
    /**
     * icon_active_comment at 0x5c opens the icon_ block, which ends at icon_zijue 0x180; that is
     * 0x180 - 0x5c + 1 = 293 ids.
     */
    public static int icon_active_comment        = 0x7f0e005c;
    public static int icon_active_like           = 0x7f0e005d;
    public static int icon_active_more           = 0x7f0e005e;
    public static int icon_active_unlike         = 0x7f0e005f;
    public static int icon_add_active            = 0x7f0e0060;
    public static int icon_add_real_info         = 0x7f0e0061;
    /**
     * icon_ahchor_mic_off (0x62) sorts before icon_alipay (0x65) because 'h' is lower than 'l';
     * names are compared exactly as spelled.
     */
    public static int icon_ahchor_mic_off        = 0x7f0e0062;
    public static int icon_ahchor_shandian_off   = 0x7f0e0063;
    public static int icon_ahchor_shandian_on    = 0x7f0e0064;
    public static int icon_alipay                = 0x7f0e0065;
    public static int icon_anchor_beauty         = 0x7f0e0066;
    public static int icon_anchor_filter         = 0x7f0e0067;
    public static int icon_anchor_flip           = 0x7f0e0068;
    public static int icon_anchor_mic_on         = 0x7f0e0069;
    public static int icon_anchor_mirror         = 0x7f0e006a;
    /**
     * icon_anchor_special_effects_on (0x6b) precedes icon_anchor_special_effectsoff (0x6c): after
     * "effects" the next characters are '_' (0x5F) and 'o' (0x6F), and the lower one comes first.
     */
    public static int icon_anchor_special_effects_on  = 0x7f0e006b;
    public static int icon_anchor_special_effectsoff  = 0x7f0e006c;
    /**
     * icon_anchor_top1 to top3 form one consecutive triple, but the similar triples icon_live_top1
     * (0xfb) and icon_rank_top1 (0x13e) lie far away, since each triple's prefix sorts into a
     * different place.
     */
    public static int icon_anchor_top1           = 0x7f0e006d;
    public static int icon_anchor_top2           = 0x7f0e006e;
    public static int icon_anchor_top3           = 0x7f0e006f;
    public static int icon_apple                 = 0x7f0e0070;
    public static int icon_approved              = 0x7f0e0071;
    public static int icon_arrow_black           = 0x7f0e0072;
    public static int icon_bank                  = 0x7f0e0073;
    public static int icon_bojue                 = 0x7f0e0074;
    public static int icon_btn_apple             = 0x7f0e0075;
    public static int icon_btn_cabbage           = 0x7f0e0076;
    public static int icon_btn_carrot            = 0x7f0e0077;
    public static int icon_btn_cheese            = 0x7f0e0078;
    public static int icon_btn_corn              = 0x7f0e0079;
    public static int icon_btn_fish              = 0x7f0e007a;
    public static int icon_btn_meat              = 0x7f0e007b;
    public static int icon_btn_watermelon        = 0x7f0e007c;
    public static int icon_cabbage               = 0x7f0e007d;
    public static int icon_carrot                = 0x7f0e007e;
    public static int icon_cheese                = 0x7f0e007f;
    public static int icon_clear_msg             = 0x7f0e0080;
    public static int icon_close_live            = 0x7f0e0081;
    public static int icon_copy_blue             = 0x7f0e0082;
    public static int icon_copy_guild            = 0x7f0e0083;
    public static int icon_corn                  = 0x7f0e0084;
    public static int icon_daxiang               = 0x7f0e0085;
    public static int icon_deer                  = 0x7f0e0086;
    /**
     * A name that is a prefix of another sorts first, so icon_delete_pic takes 0x87 and
     * icon_delete_pic1 takes 0x88; icon_dynamic_add_pic and icon_dynamic_add_pic1 follow the same
     * rule at 0x98 and 0x99.
     */
    public static int icon_delete_pic            = 0x7f0e0087;
    public static int icon_delete_pic1           = 0x7f0e0088;
    public static int icon_dialog_close          = 0x7f0e0089;
    public static int icon_dialog_user_left      = 0x7f0e008a;
    public static int icon_dialog_user_right     = 0x7f0e008b;
    public static int icon_diamond               = 0x7f0e008c;
    public static int icon_dog                   = 0x7f0e008d;
    public static int icon_doubt                 = 0x7f0e008e;
    public static int icon_douzhuan_again        = 0x7f0e008f;
    public static int icon_douzhuan_history      = 0x7f0e0090;
    public static int icon_douzhuan_pool         = 0x7f0e0091;
    public static int icon_douzhuan_rank         = 0x7f0e0092;
    public static int icon_douzhuan_ruler        = 0x7f0e0093;
    public static int icon_douzhuan_value        = 0x7f0e0094;
    public static int icon_drama_checked         = 0x7f0e0095;
    public static int icon_drama_speed_down      = 0x7f0e0096;
    public static int icon_draw                  = 0x7f0e0097;
    public static int icon_dynamic_add_pic       = 0x7f0e0098;
    public static int icon_dynamic_add_pic1      = 0x7f0e0099;
    public static int icon_dynamic_follow        = 0x7f0e009a;
    public static int icon_dynamic_followed      = 0x7f0e009b;
    public static int icon_dynamic_off           = 0x7f0e009c;
    public static int icon_dynamic_on            = 0x7f0e009d;
    public static int icon_dynamic_push          = 0x7f0e009e;
    public static int icon_edit                  = 0x7f0e009f;
    public static int icon_elephant              = 0x7f0e00a0;
    public static int icon_face_recognition      = 0x7f0e00a1;
    public static int icon_fan_team              = 0x7f0e00a2;
    public static int icon_fans_danmu            = 0x7f0e00a3;
    public static int icon_fans_effects          = 0x7f0e00a4;
    public static int icon_fans_gift             = 0x7f0e00a5;
    public static int icon_fans_gift_tip         = 0x7f0e00a6;
    public static int icon_fans_level            = 0x7f0e00a7;
    public static int icon_fans_live             = 0x7f0e00a8;
    public static int icon_fans_medal            = 0x7f0e00a9;
    public static int icon_fans_off              = 0x7f0e00aa;
    public static int icon_fans_on               = 0x7f0e00ab;
    public static int icon_fans_tips             = 0x7f0e00ac;
    public static int icon_female                = 0x7f0e00ad;
    public static int icon_fish                  = 0x7f0e00ae;
    public static int icon_full                  = 0x7f0e00af;
    /**
     * icon_fun_1 to icon_fun_9 all have single-digit suffixes, so their text order matches numeric
     * order and the ids run 0xb0 to 0xb8.
     */
    public static int icon_fun_1                 = 0x7f0e00b0;
    public static int icon_fun_2                 = 0x7f0e00b1;
    public static int icon_fun_3                 = 0x7f0e00b2;
    public static int icon_fun_4                 = 0x7f0e00b3;
    public static int icon_fun_5                 = 0x7f0e00b4;
    public static int icon_fun_6                 = 0x7f0e00b5;
    public static int icon_fun_7                 = 0x7f0e00b6;
    public static int icon_fun_8                 = 0x7f0e00b7;
    public static int icon_fun_9                 = 0x7f0e00b8;
    public static int icon_game1                 = 0x7f0e00b9;
    public static int icon_game2                 = 0x7f0e00ba;
    public static int icon_game3                 = 0x7f0e00bb;
    public static int icon_game_confirm          = 0x7f0e00bc;
    public static int icon_gift_down             = 0x7f0e00bd;
    public static int icon_gift_ls               = 0x7f0e00be;
    public static int icon_gift_tab              = 0x7f0e00bf;
    public static int icon_giraffe               = 0x7f0e00c0;
    public static int icon_gongjue               = 0x7f0e00c1;
    public static int icon_green_add             = 0x7f0e00c2;
    /**
     * Digits sort before lowercase letters, so icon_guild_1 to icon_guild_3 (0xc3 to 0xc5) come
     * ahead of icon_guild_a through icon_guild_s (0xc6 to 0xca), with 's' landing after 'd'.
     */
    public static int icon_guild_1               = 0x7f0e00c3;
    public static int icon_guild_2               = 0x7f0e00c4;
    public static int icon_guild_3               = 0x7f0e00c5;
    public static int icon_guild_a               = 0x7f0e00c6;
    public static int icon_guild_b               = 0x7f0e00c7;
    public static int icon_guild_c               = 0x7f0e00c8;
    public static int icon_guild_d               = 0x7f0e00c9;
    public static int icon_guild_s               = 0x7f0e00ca;
    public static int icon_guowang               = 0x7f0e00cb;
    public static int icon_high_gift             = 0x7f0e00cc;
    public static int icon_high_star_shift       = 0x7f0e00cd;
    public static int icon_hippopotamus          = 0x7f0e00ce;
    public static int icon_home_black            = 0x7f0e00cf;
    public static int icon_home_live_level       = 0x7f0e00d0;
    public static int icon_home_live_rank        = 0x7f0e00d1;
    public static int icon_home_more             = 0x7f0e00d2;
    public static int icon_home_report           = 0x7f0e00d3;
    public static int icon_home_short_play       = 0x7f0e00d4;
    public static int icon_home_short_rank       = 0x7f0e00d5;
    public static int icon_houjue                = 0x7f0e00d6;
    public static int icon_indicator             = 0x7f0e00d7;
    public static int icon_invite                = 0x7f0e00d8;
    public static int icon_invite1               = 0x7f0e00d9;
    public static int icon_join_link             = 0x7f0e00da;
    public static int icon_juewei                = 0x7f0e00db;
    public static int icon_koala                 = 0x7f0e00dc;
    public static int icon_left_white_arrow      = 0x7f0e00dd;
    public static int icon_liang1                = 0x7f0e00de;
    public static int icon_liang2                = 0x7f0e00df;
    /**
     * The line pairs are not grouped by pair: mic, unmic, unvideo, video sort as 'm' < 'u' < 'v',
     * so icon_line_video (0xe3) comes after icon_line_unvideo (0xe2), while icon_line_mic (0xe0)
     * comes before icon_line_unmic (0xe1).
     */
    public static int icon_line_mic              = 0x7f0e00e0;
    public static int icon_line_unmic            = 0x7f0e00e1;
    public static int icon_line_unvideo          = 0x7f0e00e2;
    public static int icon_line_video            = 0x7f0e00e3;
    public static int icon_link_dong             = 0x7f0e00e4;
    public static int icon_link_follow           = 0x7f0e00e5;
    public static int icon_link_kick             = 0x7f0e00e6;
    public static int icon_live_arrow            = 0x7f0e00e7;
    public static int icon_live_beauty           = 0x7f0e00e8;
    public static int icon_live_black_user       = 0x7f0e00e9;
    /**
     * icon_live_bottom_cancel_link through icon_live_bottom_say take 0xea to 0xf1 because after
     * "icon_live_bottom_" their words start with c, g, g, l, m, m, p, s, and game precedes gift
     * since 'a' is lower than 'i'.
     */
    public static int icon_live_bottom_cancel_link  = 0x7f0e00ea;
    public static int icon_live_bottom_game      = 0x7f0e00eb;
    public static int icon_live_bottom_gift      = 0x7f0e00ec;
    public static int icon_live_bottom_link      = 0x7f0e00ed;
    public static int icon_live_bottom_message   = 0x7f0e00ee;
    public static int icon_live_bottom_more      = 0x7f0e00ef;
    public static int icon_live_bottom_pk        = 0x7f0e00f0;
    public static int icon_live_bottom_say       = 0x7f0e00f1;
    public static int icon_live_edit             = 0x7f0e00f2;
    public static int icon_live_exit             = 0x7f0e00f3;
    public static int icon_live_filp             = 0x7f0e00f4;
    public static int icon_live_green            = 0x7f0e00f5;
    public static int icon_live_mirror           = 0x7f0e00f6;
    public static int icon_live_more             = 0x7f0e00f7;
    public static int icon_live_report           = 0x7f0e00f8;
    public static int icon_live_report_user      = 0x7f0e00f9;
    public static int icon_live_share            = 0x7f0e00fa;
    public static int icon_live_top1             = 0x7f0e00fb;
    public static int icon_live_top2             = 0x7f0e00fc;
    public static int icon_live_top3             = 0x7f0e00fd;
    /**
     * icon_liveing (0xfe) follows icon_live_top3 (0xfd): at the tenth character '_' (0x5F) is
     * lower than 'i' (0x69), so every icon_live_ name sorts first.
     */
    public static int icon_liveing               = 0x7f0e00fe;
    public static int icon_location              = 0x7f0e00ff;
    public static int icon_login_check           = 0x7f0e0100;
    public static int icon_login_code            = 0x7f0e0101;
    public static int icon_login_lock            = 0x7f0e0102;
    public static int icon_login_mobile          = 0x7f0e0103;
    public static int icon_login_uncheck         = 0x7f0e0104;
    public static int icon_low_gift              = 0x7f0e0105;
    public static int icon_low_star_shift        = 0x7f0e0106;
    /**
     * icon_male and icon_mall share "icon_mal" and split on 'e' before 'l'; both precede icon_man
     * (0x109) because 'l' is lower than 'n'.
     */
    public static int icon_male                  = 0x7f0e0107;
    public static int icon_mall                  = 0x7f0e0108;
    public static int icon_man                   = 0x7f0e0109;
    public static int icon_meat                  = 0x7f0e010a;
    public static int icon_mic_center1           = 0x7f0e010b;
    public static int icon_mic_center2           = 0x7f0e010c;
    public static int icon_mic_center3           = 0x7f0e010d;
    public static int icon_mic_center4           = 0x7f0e010e;
    public static int icon_mine_edit             = 0x7f0e010f;
    public static int icon_more_hd               = 0x7f0e0110;
    public static int icon_more_pinp             = 0x7f0e0111;
    public static int icon_more_report           = 0x7f0e0112;
    public static int icon_more_speed            = 0x7f0e0113;
    public static int icon_mouse                 = 0x7f0e0114;
    public static int icon_nanjue                = 0x7f0e0115;
    public static int icon_no_data               = 0x7f0e0116;
    public static int icon_nobility              = 0x7f0e0117;
    /**
     * The nobility names sort as text, not as numbers: off_1, off_10 and off_11 come before off_2,
     * so icon_nobility_off_10 is 0x119 while icon_nobility_off_2 is 0x11b; an id for level n
     * cannot be found by adding n to a base, and each level's field has to be named.
     */
    public static int icon_nobility_off_1        = 0x7f0e0118;
    public static int icon_nobility_off_10       = 0x7f0e0119;
    public static int icon_nobility_off_11       = 0x7f0e011a;
    public static int icon_nobility_off_2        = 0x7f0e011b;
    public static int icon_nobility_off_3        = 0x7f0e011c;
    public static int icon_nobility_off_4        = 0x7f0e011d;
    public static int icon_nobility_off_5        = 0x7f0e011e;
    public static int icon_nobility_off_6        = 0x7f0e011f;
    public static int icon_nobility_off_7        = 0x7f0e0120;
    public static int icon_nobility_off_8        = 0x7f0e0121;
    public static int icon_nobility_off_9        = 0x7f0e0122;
    /**
     * The on_ series repeats the same order eleven places later, so icon_nobility_on_k equals
     * icon_nobility_off_k plus 0x0b; for example off_5 is 0x11e and on_5 is 0x129.
     */
    public static int icon_nobility_on_1         = 0x7f0e0123;
    public static int icon_nobility_on_10        = 0x7f0e0124;
    public static int icon_nobility_on_11        = 0x7f0e0125;
    public static int icon_nobility_on_2         = 0x7f0e0126;
    public static int icon_nobility_on_3         = 0x7f0e0127;
    public static int icon_nobility_on_4         = 0x7f0e0128;
    public static int icon_nobility_on_5         = 0x7f0e0129;
    public static int icon_nobility_on_6         = 0x7f0e012a;
    public static int icon_nobility_on_7         = 0x7f0e012b;
    public static int icon_nobility_on_8         = 0x7f0e012c;
    public static int icon_nobility_on_9         = 0x7f0e012d;
    public static int icon_notice                = 0x7f0e012e;
    public static int icon_only_vip              = 0x7f0e012f;
    public static int icon_party_add_num         = 0x7f0e0130;
    public static int icon_party_close           = 0x7f0e0131;
    public static int icon_party_delete_num      = 0x7f0e0132;
    public static int icon_party_get_hint        = 0x7f0e0133;
    public static int icon_party_question        = 0x7f0e0134;
    public static int icon_penguin               = 0x7f0e0135;
    public static int icon_pk_sb                 = 0x7f0e0136;
    public static int icon_pk_sl                 = 0x7f0e0137;
    public static int icon_pk_vs                 = 0x7f0e0138;
    public static int icon_play_check            = 0x7f0e0139;
    public static int icon_points                = 0x7f0e013a;
    public static int icon_profile_arrow         = 0x7f0e013b;
    public static int icon_profile_avatar        = 0x7f0e013c;
    public static int icon_rabbit                = 0x7f0e013d;
    public static int icon_rank_top1             = 0x7f0e013e;
    public static int icon_rank_top2             = 0x7f0e013f;
    public static int icon_rank_top3             = 0x7f0e0140;
    public static int icon_real_auth             = 0x7f0e0141;
    public static int icon_real_mic_auth         = 0x7f0e0142;
    public static int icon_real_photo1           = 0x7f0e0143;
    public static int icon_real_photo2           = 0x7f0e0144;
    public static int icon_real_success          = 0x7f0e0145;
    public static int icon_recharge_uncheck      = 0x7f0e0146;
    public static int icon_review_failed         = 0x7f0e0147;
    public static int icon_right_arrow           = 0x7f0e0148;
    public static int icon_search_add            = 0x7f0e0149;
    public static int icon_search_liveing        = 0x7f0e014a;
    public static int icon_short_collection      = 0x7f0e014b;
    public static int icon_short_play            = 0x7f0e014c;
    public static int icon_short_rank_recommend  = 0x7f0e014d;
    public static int icon_short_uncollection    = 0x7f0e014e;
    public static int icon_speed                 = 0x7f0e014f;
    /**
     * icon_star_shift_1, _10 and _5 take 0x150, 0x151 and 0x152: compared as text, "1" is a prefix
     * of "10" and both sort before "5"; the high_ variants follow at 0x153 to 0x155 in the same 1,
     * 10, 5 order.
     */
    public static int icon_star_shift_1          = 0x7f0e0150;
    public static int icon_star_shift_10         = 0x7f0e0151;
    public static int icon_star_shift_5          = 0x7f0e0152;
    public static int icon_star_shift_high_1     = 0x7f0e0153;
    public static int icon_star_shift_high_10    = 0x7f0e0154;
    public static int icon_star_shift_high_5     = 0x7f0e0155;
    public static int icon_start_live            = 0x7f0e0156;
    public static int icon_super                 = 0x7f0e0157;
    public static int icon_system_no_data        = 0x7f0e0158;
    public static int icon_topic_flag            = 0x7f0e0159;
    /**
     * icon_tx_alipay (0x15a) and icon_alipay (0x65) are separate entries with separate ids; their
     * similar names do not place them near each other.
     */
    public static int icon_tx_alipay             = 0x7f0e015a;
    public static int icon_tx_wechat             = 0x7f0e015b;
    public static int icon_under_review          = 0x7f0e015c;
    public static int icon_unyoung               = 0x7f0e015d;
    public static int icon_user_close_music      = 0x7f0e015e;
    public static int icon_user_home_chat        = 0x7f0e015f;
    public static int icon_user_home_follow      = 0x7f0e0160;
    public static int icon_user_home_more        = 0x7f0e0161;
    public static int icon_user_home_unfollow    = 0x7f0e0162;
    public static int icon_user_music            = 0x7f0e0163;
    public static int icon_user_report           = 0x7f0e0164;
    public static int icon_user_share            = 0x7f0e0165;
    public static int icon_user_special_close_effects  = 0x7f0e0166;
    public static int icon_user_special_effects  = 0x7f0e0167;
    public static int icon_video_more            = 0x7f0e0168;
    public static int icon_vip_center            = 0x7f0e0169;
    public static int icon_vip_group             = 0x7f0e016a;
    public static int icon_vip_zone              = 0x7f0e016b;
    public static int icon_vip_zone_comment      = 0x7f0e016c;
    public static int icon_vip_zone_prise        = 0x7f0e016d;
    public static int icon_watermelon            = 0x7f0e016e;
    public static int icon_welcome               = 0x7f0e016f;
    public static int icon_woman                 = 0x7f0e0170;
    public static int icon_young                 = 0x7f0e0171;
    public static int icon_young_arrow           = 0x7f0e0172;
    /**
     * icon_za_1, icon_za_10 and icon_za_30 (0x173 to 0x175) precede the icon_za_un_ trio (0x176 to
     * 0x178) because the digits are lower than 'u'.
     */
    public static int icon_za_1                  = 0x7f0e0173;
    public static int icon_za_10                 = 0x7f0e0174;
    public static int icon_za_30                 = 0x7f0e0175;
    public static int icon_za_un_1               = 0x7f0e0176;
    public static int icon_za_un_10              = 0x7f0e0177;
    public static int icon_za_un_30              = 0x7f0e0178;
    public static int icon_zadan_value           = 0x7f0e0179;
    public static int icon_zajindan_again        = 0x7f0e017a;
    public static int icon_zajindan_history       = 0x7f0e017b;
    public static int icon_zajindan_pool         = 0x7f0e017c;
    public static int icon_zajindan_rank         = 0x7f0e017d;
    public static int icon_zajindan_ruler        = 0x7f0e017e;
    public static int icon_zhongjiang            = 0x7f0e017f;
    public static int icon_zijue                 = 0x7f0e0180;
    /**
     * After the icon_ block the names go on with iv_party_get_fail (0x181), since "iv" sorts after
     * "ic"; launcher_ic, login_wechat_ic, screen and search_ic follow in letter order.
     */
    public static int iv_party_get_fail          = 0x7f0e0181;
    public static int launcher_ic                = 0x7f0e0182;
    public static int login_wechat_ic            = 0x7f0e0183;
    public static int screen                     = 0x7f0e0184;
    public static int search_ic                  = 0x7f0e0185;
    /**
     * The seven wbcf_ names close the table; wbcf_protocal_b (0x189) precedes
     * wbcf_protocol_checked_b (0x18a) because at the twelfth character 'a' is lower than 'o'.
     */
    public static int wbcf_back                  = 0x7f0e0186;
    public static int wbcf_change_camera_facing  = 0x7f0e0187;
    public static int wbcf_permission_icon       = 0x7f0e0188;
    public static int wbcf_protocal_b            = 0x7f0e0189;
    public static int wbcf_protocol_checked_b    = 0x7f0e018a;
    public static int wbcf_protocol_triangel     = 0x7f0e018b;
    /**
     * This is the last entry; 0x18c is 396, so the table holds 397 ids numbered 0 through 396.
     */
    public static int wbcf_protocol_uncheck_b    = 0x7f0e018c;

    /**
     * Blocks instantiation; every member is static, so an instance would have nothing of its own
     * to hold.
     */
    private R$mipmap() {}
}
