/*
 * Declares one flat table of named int values, one public static field per name, with nothing else
 * in the class apart from a private constructor. The values form one unbroken run that rises by
 * exactly one per field. It starts at 2131296256 for the first name and ends at 2131298973 for the
 * last, giving 2718 fields, so no two fields share a value. Fields are laid out in plain
 * character-code order of their names: uppercase before underscore before lowercase, and a shorter
 * prefix before any longer name. Ascending value order and name order therefore agree everywhere.
 * None of the fields is final, so every read goes through the field at run time, the first read
 * triggers initialization of the class, and any code that can see the class can overwrite a value.
 */
package com.syvonor.liveApp;

/**
 * Final and holding only static members, so nothing can subclass it and there is no per-instance
 * state; every use is a static field access on the class itself.
 */
public final class R$id {
    /**
     * Private with an empty body, so code outside the class cannot instantiate it, and code inside
     * never does; the class acts only as a namespace for the ints below.
     */
    private R$id() {}
    /**
     * Lowest value in the table. Every other field equals this base plus its zero-based position
     * in the sorted list. For example, TL_BR sits 24 places later and holds 2131296256 + 24 =
     * 2131296280.
     */
    public static int ALT = 2131296256;
    /**
     * Sorts before BOTTOM_END because the second characters compare 'L' (76) against 'O' (79).
     * This is why the values run BL_TR, BOTTOM_END, BOTTOM_START, BOTTOM_TOP rather than following
     * any grouping by direction.
     */
    public static int BL_TR = 2131296257;
    /**
     * The three BOTTOM_ names take 2131296258, 2131296259 and 2131296260 in END, START, TOP order,
     * which is simply the order of the first differing letters E < S < T.
     */
    public static int BOTTOM_END = 2131296258;
    /**
     * Distinct from the lowercase field start, which holds 2131298133. That is 1874 places higher,
     * because every lowercase-initial name sorts after every uppercase-initial one.
     */
    public static int BOTTOM_START = 2131296259;
    /**
     * None of these fields is final, so none is a compile-time constant expression. None of them
     * can be used as a case label in a switch; a chain of comparisons has to be used instead.
     */
    public static int BOTTOM_TOP = 2131296260;
    /**
     * Comes after BOTTOM_TOP because 'R' (82) is greater than 'O' (79). It comes before Backward
     * because uppercase 'R' is still below lowercase 'a' (97).
     */
    public static int BR_TL = 2131296261;
    /**
     * The first mixed-case name. Ordering is by raw character code, not dictionary order, so
     * Backward sits among the all-caps names, far from the lowercase fields that start at
     * accelerate.
     */
    public static int Backward = 2131296262;
    /**
     * CTRL (2131296263) precedes Clear (2131296264) because 'T' (84) is below 'l' (108). A
     * case-insensitive sort would swap them and break the value-follows-name rule.
     */
    public static int CTRL = 2131296263;
    /**
     * Clear and clear_button are separate identifiers, since Java names are case-sensitive. They
     * hold 2131296264 and 2131296648, 384 places apart.
     */
    public static int Clear = 2131296264;
    /**
     * FUNCTION precedes FixedBehind because 'U' (85) is below 'i' (105) at the second character.
     * The four F names therefore hold 2131296265 through 2131296268.
     */
    public static int FUNCTION = 2131296265;
    /**
     * FixedBehind and FixedFront differ first at 'B' against 'F', giving consecutive values
     * 2131296266 and 2131296267.
     */
    public static int FixedBehind = 2131296266;
    public static int FixedFront = 2131296267;
    /**
     * Forward at 2131296268 and the lowercase forward_area at 2131296942 are unrelated fields 674
     * places apart. Substituting one for the other compiles but yields a different int.
     */
    public static int Forward = 2131296268;
    /**
     * LEFT_RIGHT (2131296269) and left_right (2131297336) are two fields whose values differ by
     * 1067. Only the letter case of the name separates them.
     */
    public static int LEFT_RIGHT = 2131296269;
    /**
     * META comes before MatchLayout because 'E' (69) is below 'a' (97). This puts all-caps and
     * camel-case names that share a first letter in case order.
     */
    public static int META = 2131296270;
    /**
     * A different field from match_parent (2131297489), which is 1218 places higher.
     */
    public static int MatchLayout = 2131296271;
    /**
     * Sits between MatchLayout and RIGHT_LEFT by first letter, M < N < R, at 2131296272.
     */
    public static int NO_DEBUG = 2131296272;
    /**
     * RIGHT_LEFT is four above LEFT_RIGHT (2131296273 against 2131296269) because META,
     * MatchLayout and NO_DEBUG sort between them. The camel-case rightToLeft is a separate field
     * at 2131297841.
     */
    public static int RIGHT_LEFT = 2131296273;
    /**
     * SHIFT precedes the SHOW_ names because 'I' (73) is below 'O' (79) at the third character.
     */
    public static int SHIFT = 2131296274;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131296275, 2131296276 and 2131296277. PATH
     * precedes PROGRESS because 'A' is below 'R'. showCustom, showHome and showTitle are separate
     * fields near 2131298061.
     */
    public static int SHOW_ALL = 2131296275;
    public static int SHOW_PATH = 2131296276;
    public static int SHOW_PROGRESS = 2131296277;
    /**
     * SYM precedes Scale because 'Y' (89) is below 'c' (99). It is the last all-caps name that
     * starts with S.
     */
    public static int SYM = 2131296278;
    /**
     * Scale and scale are different fields, 2131296279 and 2131297992, 1713 places apart. A typo
     * in letter case silently selects the other value.
     */
    public static int Scale = 2131296279;
    /**
     * TL_BR (2131296280) and TR_BL (2131296284) are four apart. TOP_BOTTOM, TOP_END and TOP_START
     * fall between them because 'O' sorts between 'L' and 'R'.
     */
    public static int TL_BR = 2131296280;
    /**
     * TOP_BOTTOM precedes TOP_END because 'B' is below 'E', the same letter order that places
     * BOTTOM_END before BOTTOM_START.
     */
    public static int TOP_BOTTOM = 2131296281;
    public static int TOP_END = 2131296282;
    /**
     * TOP_START at 2131296283 is a different value from BOTTOM_START at 2131296259 and from start
     * at 2131298133.
     */
    public static int TOP_START = 2131296283;
    public static int TR_BL = 2131296284;
    /**
     * The last name whose first character is uppercase. Every uppercase code (65 to 90) is below
     * every lowercase code (97 to 122), so the switch from capitalised to lowercase names happens
     * exactly once, here.
     */
    public static int Translate = 2131296285;
    /**
     * First lowercase name. Its value 2131296286 is one above Translate and 30 above the base,
     * because exactly 30 capitalised names precede it.
     */
    public static int accelerate = 2131296286;
    /**
     * Precedes the custom_action names because the two names first differ at 'a' against 'c'.
     */
    public static int accessibility_action_clickable_span = 2131296287;
    /**
     * Opens a run of 32 names from 2131296288 to 2131296319. The numeric suffixes are compared as
     * text, not as numbers.
     */
    public static int accessibility_custom_action_0 = 2131296288;
    /**
     * The suffix 1 is immediately followed by the suffixes 10 through 19. This is because "1" is a
     * prefix of "10" and any prefix sorts first.
     */
    public static int accessibility_custom_action_1 = 2131296289;
    /**
     * Holds 2131296290, not the 2131296298 that adding ten to the suffix-0 value would give. The
     * ten names ending in 10 to 19 come straight after the one ending in 1.
     */
    public static int accessibility_custom_action_10 = 2131296290;
    public static int accessibility_custom_action_11 = 2131296291;
    public static int accessibility_custom_action_12 = 2131296292;
    public static int accessibility_custom_action_13 = 2131296293;
    public static int accessibility_custom_action_14 = 2131296294;
    public static int accessibility_custom_action_15 = 2131296295;
    public static int accessibility_custom_action_16 = 2131296296;
    public static int accessibility_custom_action_17 = 2131296297;
    public static int accessibility_custom_action_18 = 2131296298;
    public static int accessibility_custom_action_19 = 2131296299;
    /**
     * The suffix 2 holds 2131296300, twelve above the suffix 0. The suffixes 1 and 10 through 19
     * all sort between them.
     */
    public static int accessibility_custom_action_2 = 2131296300;
    public static int accessibility_custom_action_20 = 2131296301;
    public static int accessibility_custom_action_21 = 2131296302;
    public static int accessibility_custom_action_22 = 2131296303;
    public static int accessibility_custom_action_23 = 2131296304;
    public static int accessibility_custom_action_24 = 2131296305;
    public static int accessibility_custom_action_25 = 2131296306;
    public static int accessibility_custom_action_26 = 2131296307;
    public static int accessibility_custom_action_27 = 2131296308;
    public static int accessibility_custom_action_28 = 2131296309;
    public static int accessibility_custom_action_29 = 2131296310;
    public static int accessibility_custom_action_3 = 2131296311;
    /**
     * The suffix 30 holds 2131296312, directly after the suffix 3 at 2131296311, by the same
     * prefix rule.
     */
    public static int accessibility_custom_action_30 = 2131296312;
    /**
     * The largest suffix, 31, is not the largest value: it holds 2131296313, six below the suffix
     * 9.
     */
    public static int accessibility_custom_action_31 = 2131296313;
    public static int accessibility_custom_action_4 = 2131296314;
    public static int accessibility_custom_action_5 = 2131296315;
    public static int accessibility_custom_action_6 = 2131296316;
    public static int accessibility_custom_action_7 = 2131296317;
    public static int accessibility_custom_action_8 = 2131296318;
    /**
     * The suffix 9 holds 2131296319, the top of the run. Adding the suffix to the suffix-0 value
     * gives the right answer only for suffixes 0 and 1.
     */
    public static int accessibility_custom_action_9 = 2131296319;
    /**
     * The digit '0' (48) sorts below 'D' (68), so action0 precedes actionDown at 2131296321.
     */
    public static int action0 = 2131296320;
    /**
     * actionDown precedes actionDownUp because it is a strict prefix of it. The values are
     * 2131296321 and 2131296322.
     */
    public static int actionDown = 2131296321;
    public static int actionDownUp = 2131296322;
    public static int actionUp = 2131296323;
    /**
     * '_' (95) is above every uppercase letter, so every actionXxx name comes before every
     * action_xxx name. action_area is four above action0.
     */
    public static int action_area = 2131296324;
    public static int action_bar = 2131296325;
    public static int action_bar_activity_content = 2131296326;
    public static int action_bar_container = 2131296327;
    public static int action_bar_root = 2131296328;
    public static int action_bar_spinner = 2131296329;
    public static int action_bar_subtitle = 2131296330;
    public static int action_bar_title = 2131296331;
    public static int action_container = 2131296332;
    public static int action_context_bar = 2131296333;
    public static int action_divider = 2131296334;
    public static int action_icon = 2131296335;
    public static int action_image = 2131296336;
    public static int action_menu_divider = 2131296337;
    public static int action_menu_presenter = 2131296338;
    /**
     * action_mode_bar (2131296339) precedes action_mode_bar_stub (2131296340) under the prefix
     * rule.
     */
    public static int action_mode_bar = 2131296339;
    public static int action_mode_bar_stub = 2131296340;
    public static int action_mode_close_button = 2131296341;
    public static int action_name = 2131296342;
    public static int action_text = 2131296343;
    /**
     * actions holds 2131296344 and comes after every action_ name, because 's' (115) is above '_'
     * (95).
     */
    public static int actions = 2131296344;
    public static int activity_chooser_view_content = 2131296345;
    /**
     * Adding two of these values overflows int. add + add is 2 × 2131296346 = 4262592692, which
     * wraps to −32374604. Sums need long arithmetic. Differences are fine, since any two values
     * differ by at most 2717.
     */
    public static int add = 2131296346;
    /**
     * The add_friend_ names follow add directly, because add is a prefix of each. They hold
     * 2131296347 to 2131296352.
     */
    public static int add_friend_account = 2131296347;
    public static int add_friend_account_tag = 2131296348;
    public static int add_friend_area = 2131296349;
    public static int add_friend_button = 2131296350;
    public static int add_friend_icon = 2131296351;
    public static int add_friend_nick_name = 2131296352;
    public static int advance = 2131296353;
    /**
     * alertTitle precedes aligned because 'e' (101) is below 'i' (105) at the third character.
     */
    public static int alertTitle = 2131296354;
    public static int aligned = 2131296355;
    /**
     * all, allStates and always hold 2131296356, 2131296357 and 2131296358. The names sharing the
     * all prefix come first, and always follows because 'w' is above 'S'.
     */
    public static int all = 2131296356;
    public static int allStates = 2131296357;
    /**
     * always (2131296358), forever (2131296941) and never (2131297628) are ordered only by
     * spelling. Comparing their values says nothing about what the names mean.
     */
    public static int always = 2131296358;
    public static int anchor_more_ll_allow_mic = 2131296359;
    public static int anchor_more_ll_beauty = 2131296360;
    public static int anchor_more_ll_effect = 2131296361;
    public static int anchor_more_ll_filter = 2131296362;
    public static int anchor_more_ll_flash = 2131296363;
    public static int anchor_more_ll_flip_camera = 2131296364;
    public static int anchor_more_ll_mirror = 2131296365;
    public static int anchor_more_ll_self_mic = 2131296366;
    /**
     * animateToEnd and animateToStart take consecutive values 2131296367 and 2131296368 because
     * 'E' is below 'S'.
     */
    public static int animateToEnd = 2131296367;
    public static int animateToStart = 2131296368;
    /**
     * antiClockwise (2131296369), clockwise (2131296654) and counterclockwise (2131296701) are
     * three separate fields spread across the table.
     */
    public static int antiClockwise = 2131296369;
    public static int anticipate = 2131296370;
    public static int arc = 2131296371;
    public static int arrow_icon = 2131296372;
    public static int asConfigured = 2131296373;
    public static int async = 2131296374;
    public static int audio_content_ll = 2131296375;
    public static int audio_play_iv = 2131296376;
    public static int audio_time_tv = 2131296377;
    public static int audio_unread = 2131296378;
    /**
     * The auto names hold 2131296379 to 2131296385 in the order auto, autoComplete,
     * autoCompleteToEnd, autoCompleteToStart, autoHide, autoLimit, automatic. automatic is last
     * because lowercase 'm' is above every uppercase letter.
     */
    public static int auto = 2131296379;
    public static int autoComplete = 2131296380;
    public static int autoCompleteToEnd = 2131296381;
    public static int autoCompleteToStart = 2131296382;
    public static int autoHide = 2131296383;
    /**
     * autoLimit precedes automatic, 2131296384 against 2131296385, even though both begin with
     * auto. 'L' (76) is below 'm' (109).
     */
    public static int autoLimit = 2131296384;
    public static int automatic = 2131296385;
    public static int availableSpace = 2131296386;
    public static int avatar_img = 2131296387;
    /**
     * back_btn (2131296388) and back_btn_area (2131296389) are consecutive because the shorter
     * name is a prefix of the longer one.
     */
    public static int back_btn = 2131296388;
    public static int back_btn_area = 2131296389;
    public static int back_icon = 2131296390;
    public static int banner_image = 2131296391;
    public static int banner_view = 2131296392;
    public static int bar_chart = 2131296393;
    public static int barrier = 2131296394;
    /**
     * baseline sorts after barrier because 's' is above 'r' at the third character.
     */
    public static int baseline = 2131296395;
    public static int beginOnFirstDraw = 2131296396;
    public static int beginning = 2131296397;
    public static int bestChoice = 2131296398;
    public static int blackList = 2131296399;
    public static int blocking = 2131296400;
    public static int bold = 2131296401;
    /**
     * bottom holds 2131296402, 144 above BOTTOM_END. Letter case alone makes these separate
     * fields.
     */
    public static int bottom = 2131296402;
    public static int bottom_content_area = 2131296403;
    public static int bottom_content_fl = 2131296404;
    public static int bottom_failed_iv = 2131296405;
    public static int bottom_layout = 2131296406;
    public static int bottom_line = 2131296407;
    public static int bottom_wrapper_2 = 2131296408;
    /**
     * bounce, bounceBoth, bounceEnd and bounceStart hold 2131296409 to 2131296412. The bare name
     * comes first, then the uppercase suffixes in B, E, S order.
     */
    public static int bounce = 2131296409;
    public static int bounceBoth = 2131296410;
    public static int bounceEnd = 2131296411;
    public static int bounceStart = 2131296412;
    /**
     * Opens the fifteen camel-case btn names, 2131296413 to 2131296427. They all precede
     * btn_activate because every uppercase letter sorts below '_'.
     */
    public static int btnBack = 2131296413;
    public static int btnComment = 2131296414;
    public static int btnEnterRoom = 2131296415;
    public static int btnExpandSynopsis = 2131296416;
    /**
     * btnFollow (2131296417) and btn_follow (2131296478) are separate fields 61 places apart.
     */
    public static int btnFollow = 2131296417;
    public static int btnLike = 2131296418;
    public static int btnMenu = 2131296419;
    public static int btnMore = 2131296420;
    public static int btnPlayNow = 2131296421;
    public static int btnPublish = 2131296422;
    /**
     * btnSearch (2131296423) and btn_search (2131296545) differ by 122. search_button at
     * 2131298005 is a third unrelated field.
     */
    public static int btnSearch = 2131296423;
    /**
     * btnSend (2131296424), btn_send (2131296548), send_btn (2131298028) and send_button
     * (2131298029) are four separate values. Swapping one name for another compiles without
     * complaint.
     */
    public static int btnSend = 2131296424;
    public static int btnShare = 2131296425;
    public static int btnSpeed = 2131296426;
    /**
     * btnSwitch (2131296427) is the last camel-case btn name. The next value, 2131296428, starts
     * the underscore forms.
     */
    public static int btnSwitch = 2131296427;
    /**
     * First of the underscore btn names, one above btnSwitch, because '_' sorts above the 'S' that
     * ends the camel-case run.
     */
    public static int btn_activate = 2131296428;
    public static int btn_add_account = 2131296429;
    public static int btn_again = 2131296430;
    public static int btn_anchor_start_live = 2131296431;
    public static int btn_block = 2131296432;
    /**
     * The btn_carnival_ names fill 2131296433 to 2131296444, twelve consecutive values ordered by
     * the word after the prefix.
     */
    public static int btn_carnival_add_balance = 2131296433;
    public static int btn_carnival_close = 2131296434;
    public static int btn_carnival_congrats_confirm = 2131296435;
    public static int btn_carnival_expense_record = 2131296436;
    public static int btn_carnival_feed_fail_confirm = 2131296437;
    public static int btn_carnival_help = 2131296438;
    public static int btn_carnival_intro_close = 2131296439;
    /**
     * btn_carnival_select_food_close, _confirm, _minus and _plus hold 2131296440 to 2131296443:
     * c-l before c-o, then m, then p.
     */
    public static int btn_carnival_select_food_close = 2131296440;
    public static int btn_carnival_select_food_confirm = 2131296441;
    public static int btn_carnival_select_food_minus = 2131296442;
    public static int btn_carnival_select_food_plus = 2131296443;
    public static int btn_carnival_tea_record = 2131296444;
    public static int btn_chat_input = 2131296445;
    public static int btn_clear_chat_history = 2131296446;
    public static int btn_clear_unread = 2131296447;
    public static int btn_close_effect = 2131296448;
    public static int btn_confirm = 2131296449;
    public static int btn_delete = 2131296450;
    public static int btn_deregister = 2131296451;
    /**
     * The btn_dialog_ names span 2131296452 to 2131296471, twenty values. btn_dialog_custom
     * precedes btn_dialog_custom_ok under the prefix rule.
     */
    public static int btn_dialog_address = 2131296452;
    public static int btn_dialog_bottom_menu = 2131296453;
    public static int btn_dialog_center_menu = 2131296454;
    /**
     * btn_dialog_custom (2131296455) and btn_dialog_custom_ok (2131296456) are adjacent because
     * the first name is a strict prefix of the second.
     */
    public static int btn_dialog_custom = 2131296455;
    public static int btn_dialog_custom_ok = 2131296456;
    public static int btn_dialog_date = 2131296457;
    public static int btn_dialog_fail_toast = 2131296458;
    public static int btn_dialog_input = 2131296459;
    public static int btn_dialog_message = 2131296460;
    public static int btn_dialog_more_select = 2131296461;
    public static int btn_dialog_multi = 2131296462;
    public static int btn_dialog_pay = 2131296463;
    public static int btn_dialog_safe = 2131296464;
    public static int btn_dialog_share = 2131296465;
    public static int btn_dialog_single_select = 2131296466;
    public static int btn_dialog_succeed_toast = 2131296467;
    public static int btn_dialog_time = 2131296468;
    public static int btn_dialog_update = 2131296469;
    public static int btn_dialog_wait = 2131296470;
    public static int btn_dialog_warn_toast = 2131296471;
    public static int btn_doubt = 2131296472;
    /**
     * btn_ended_exit precedes btn_ended_follow because 'e' is below 'f'. The values are 2131296473
     * and 2131296474.
     */
    public static int btn_ended_exit = 2131296473;
    public static int btn_ended_follow = 2131296474;
    public static int btn_expense_record_close = 2131296475;
    public static int btn_feedback_commit = 2131296476;
    public static int btn_filter = 2131296477;
    public static int btn_follow = 2131296478;
    public static int btn_fullscreen = 2131296479;
    public static int btn_gift_flow = 2131296480;
    public static int btn_group_diamond = 2131296481;
    public static int btn_group_score = 2131296482;
    public static int btn_guide_complete = 2131296483;
    /**
     * The btn_home_mine_ names occupy 2131296484 to 2131296501, eighteen consecutive values.
     */
    public static int btn_home_mine_about = 2131296484;
    public static int btn_home_mine_browser = 2131296485;
    public static int btn_home_mine_change = 2131296486;
    public static int btn_home_mine_crash = 2131296487;
    public static int btn_home_mine_dialog = 2131296488;
    public static int btn_home_mine_donate = 2131296489;
    public static int btn_home_mine_forget = 2131296490;
    public static int btn_home_mine_guide = 2131296491;
    public static int btn_home_mine_hint = 2131296492;
    public static int btn_home_mine_image_preview = 2131296493;
    public static int btn_home_mine_image_select = 2131296494;
    public static int btn_home_mine_login = 2131296495;
    public static int btn_home_mine_personal = 2131296496;
    public static int btn_home_mine_register = 2131296497;
    public static int btn_home_mine_reset = 2131296498;
    public static int btn_home_mine_setting = 2131296499;
    /**
     * btn_home_mine_video_play precedes btn_home_mine_video_select because 'p' (112) is below 's'
     * (115).
     */
    public static int btn_home_mine_video_play = 2131296500;
    public static int btn_home_mine_video_select = 2131296501;
    public static int btn_invite_now = 2131296502;
    public static int btn_join = 2131296503;
    public static int btn_level_center_back = 2131296504;
    public static int btn_link = 2131296505;
    /**
     * The btn_sytato_ names hold 2131296506 to 2131296509. cancel precedes invite_accept, which
     * precedes invite_reject, which precedes search.
     */
    public static int btn_sytato_cancel = 2131296506;
    public static int btn_sytato_invite_accept = 2131296507;
    public static int btn_sytato_invite_reject = 2131296508;
    public static int btn_sytato_search = 2131296509;
    public static int btn_live_chat_send = 2131296510;
    public static int btn_login_commit = 2131296511;
    public static int btn_makeup = 2131296512;
    /**
     * btn_mic_incoming_accept (2131296513) and btn_mic_incoming_refuse (2131296514) are adjacent.
     * btn_mic_pending_cancel follows at 2131296515 because 'i' is below 'p'.
     */
    public static int btn_mic_incoming_accept = 2131296513;
    public static int btn_mic_incoming_refuse = 2131296514;
    public static int btn_mic_pending_cancel = 2131296515;
    public static int btn_mine_copy = 2131296516;
    public static int btn_mine_edit = 2131296517;
    public static int btn_msg_ok = 2131296518;
    public static int btn_my_fan_club_wear = 2131296519;
    /**
     * btn_neg (2131296520) and btn_pos (2131296535) are 15 apart, with the btn_o names and btn_p
     * names before pos between them.
     */
    public static int btn_neg = 2131296520;
    public static int btn_password_change_commit = 2131296521;
    public static int btn_password_forget_commit = 2131296522;
    public static int btn_password_reset_commit = 2131296523;
    public static int btn_personal_chat = 2131296524;
    public static int btn_personal_follow = 2131296525;
    public static int btn_phone_change_commit = 2131296526;
    public static int btn_phone_reset_commit = 2131296527;
    /**
     * The btn_pk_ names run 2131296528 to 2131296533, with accept first and team_camp_confirm
     * last.
     */
    public static int btn_pk_accept = 2131296528;
    public static int btn_pk_cancel_single = 2131296529;
    public static int btn_pk_refuse = 2131296530;
    public static int btn_pk_start_confirm = 2131296531;
    /**
     * btn_pk_team_camp_cancel precedes btn_pk_team_camp_confirm because the two words first differ
     * at 'a' against 'o'.
     */
    public static int btn_pk_team_camp_cancel = 2131296532;
    public static int btn_pk_team_camp_confirm = 2131296533;
    public static int btn_pool = 2131296534;
    public static int btn_pos = 2131296535;
    public static int btn_private_chat = 2131296536;
    public static int btn_profile_complete_commit = 2131296537;
    public static int btn_random_pk = 2131296538;
    public static int btn_rank = 2131296539;
    public static int btn_record = 2131296540;
    public static int btn_register_commit = 2131296541;
    public static int btn_report = 2131296542;
    public static int btn_rule = 2131296543;
    public static int btn_save_album = 2131296544;
    public static int btn_search = 2131296545;
    public static int btn_select_cover = 2131296546;
    public static int btn_select_num = 2131296547;
    public static int btn_send = 2131296548;
    public static int btn_setting_exit_login = 2131296549;
    public static int btn_short_desc = 2131296550;
    /**
     * btn_smash_1, btn_smash_10 and btn_smash_30 hold 2131296551, 2131296552 and 2131296553. Here
     * text order happens to match numeric order, unlike the spin names that follow.
     */
    public static int btn_smash_1 = 2131296551;
    public static int btn_smash_10 = 2131296552;
    public static int btn_smash_30 = 2131296553;
    /**
     * btn_spin_1 (2131296554), btn_spin_10 (2131296555) and btn_spin_5 (2131296556) show the text
     * order of the suffixes: "10" sorts before "5" because '1' is below '5'.
     */
    public static int btn_spin_1 = 2131296554;
    public static int btn_spin_10 = 2131296555;
    public static int btn_spin_5 = 2131296556;
    /**
     * btn_square_chat sorts after btn_spin_5 because 'q' is above 'p' at the second letter of the
     * word after btn_.
     */
    public static int btn_square_chat = 2131296557;
    public static int btn_star_close = 2131296558;
    /**
     * The btn_star_ names run 2131296558 to 2131296565. btn_star_close precedes every
     * btn_star_shift_ name because 'c' is below 's'.
     */
    public static int btn_star_shift_advanced = 2131296559;
    public static int btn_star_shift_again = 2131296560;
    public static int btn_star_shift_pool = 2131296561;
    public static int btn_star_shift_primary = 2131296562;
    public static int btn_star_shift_rank = 2131296563;
    public static int btn_star_shift_record = 2131296564;
    public static int btn_star_shift_rule = 2131296565;
    public static int btn_start_live = 2131296566;
    public static int btn_start_pk = 2131296567;
    /**
     * btn_status_retry (2131296568) sits between btn_start_pk and btn_stop_pk: "star" is below
     * "stat", which is below "stop".
     */
    public static int btn_status_retry = 2131296568;
    public static int btn_stop_pk = 2131296569;
    public static int btn_submit = 2131296570;
    /**
     * btn_switch1 to btn_switch4 hold 2131296571 to 2131296574. In this run, suffix n maps to
     * 2131296570 + n.
     */
    public static int btn_switch1 = 2131296571;
    public static int btn_switch2 = 2131296572;
    public static int btn_switch3 = 2131296573;
    public static int btn_switch4 = 2131296574;
    /**
     * btn_tab1 to btn_tab4 hold 2131296575 to 2131296578, directly after btn_switch4. Adjacent
     * values do not imply related names; they reflect spelling alone.
     */
    public static int btn_tab1 = 2131296575;
    public static int btn_tab2 = 2131296576;
    public static int btn_tab3 = 2131296577;
    public static int btn_tab4 = 2131296578;
    public static int btn_tea_record_close = 2131296579;
    public static int btn_topic = 2131296580;
    public static int btn_win_sound = 2131296581;
    /**
     * The btn_youth_ names fill 2131296582 to 2131296586: forgot, then mode_enable and mode_known,
     * then pwd_cancel and pwd_confirm.
     */
    public static int btn_youth_forgot_confirm = 2131296582;
    public static int btn_youth_mode_enable = 2131296583;
    public static int btn_youth_mode_known = 2131296584;
    public static int btn_youth_pwd_cancel = 2131296585;
    public static int btn_youth_pwd_confirm = 2131296586;
    /**
     * buttonPanel comes after every btn name because "bu" is above "bt" at the second character.
     * Its value 2131296587 closes the b-t range.
     */
    public static int buttonPanel = 2131296587;
    public static int bvp_layout_indicator = 2131296588;
    /**
     * cache_measures precedes callMeasure because 'c' (99) is below 'l' (108) at the third
     * character.
     */
    public static int cache_measures = 2131296589;
    public static int callMeasure = 2131296590;
    public static int calling_layout = 2131296591;
    public static int camera_view = 2131296592;
    /**
     * cancel_action, cancel_btn and cancel_button take 2131296593, 2131296594 and 2131296595.
     * cancel_btn precedes cancel_button because "btn" is below "but".
     */
    public static int cancel_action = 2131296593;
    public static int cancel_btn = 2131296594;
    public static int cancel_button = 2131296595;
    public static int capture_btn = 2131296596;
    public static int capture_layout = 2131296597;
    /**
     * card_host_level (2131296598) and card_pk_level (2131296599) are adjacent because 'h' is
     * below 'p'.
     */
    public static int card_host_level = 2131296598;
    public static int card_pk_level = 2131296599;
    public static int carryVelocity = 2131296600;
    /**
     * The cb_ names hold 2131296601 to 2131296603, ordered guild, image, youth by first letter.
     */
    public static int cb_guild_agreement = 2131296601;
    public static int cb_image_select_check = 2131296602;
    public static int cb_youth_mode_agree = 2131296603;
    /**
     * center, centerCrop, centerInside, center_horizontal and center_vertical hold 2131296604 to
     * 2131296608. The uppercase suffixes come before the underscore ones.
     */
    public static int center = 2131296604;
    public static int centerCrop = 2131296605;
    public static int centerInside = 2131296606;
    public static int center_horizontal = 2131296607;
    public static int center_vertical = 2131296608;
    /**
     * chain (2131296609), chain2 (2131296610) and chains (2131296611) are adjacent. The digit '2'
     * (50) sorts below 's' (115).
     */
    public static int chain = 2131296609;
    public static int chain2 = 2131296610;
    public static int chains = 2131296611;
    /**
     * The chat_ names run from 2131296612 to 2131296632, twenty-one values.
     */
    public static int chat_background = 2131296612;
    public static int chat_background_view = 2131296613;
    public static int chat_description = 2131296614;
    public static int chat_group_apply_layout = 2131296615;
    public static int chat_header = 2131296616;
    public static int chat_input_layout = 2131296617;
    public static int chat_layout = 2131296618;
    public static int chat_message_input = 2131296619;
    public static int chat_message_layout = 2131296620;
    public static int chat_name = 2131296621;
    public static int chat_notice_layout = 2131296622;
    public static int chat_pop_menu_action_view = 2131296623;
    /**
     * chat_pop_menu_action_view (2131296623) precedes chat_pop_menu_content_view (2131296624)
     * because 'a' is below 'c'.
     */
    public static int chat_pop_menu_content_view = 2131296624;
    public static int chat_record_tv = 2131296625;
    public static int chat_tips_tv = 2131296626;
    public static int chat_title_bar = 2131296627;
    /**
     * chat_to_top (2131296628) and chat_to_top_switch (2131296629) are adjacent under the prefix
     * rule.
     */
    public static int chat_to_top = 2131296628;
    public static int chat_to_top_switch = 2131296629;
    public static int chat_top_extension_layout = 2131296630;
    public static int chat_voice_input = 2131296631;
    public static int chat_voice_input_layout = 2131296632;
    /**
     * chatbot_interrupt_button follows every chat_ name because '_' (95) is below 'b' (98). It
     * sits at 2131296633 rather than among them.
     */
    public static int chatbot_interrupt_button = 2131296633;
    /**
     * checkbox precedes checked because 'b' is below 'e' after the shared "check". unchecked is
     * elsewhere, at 2131298813.
     */
    public static int checkbox = 2131296634;
    public static int checked = 2131296635;
    /**
     * chinese (2131296636) and english (2131296789) are two separate fields 153 apart.
     */
    public static int chinese = 2131296636;
    public static int chronometer = 2131296637;
    /**
     * The ci_ names hold 2131296638 to 2131296640 and sort after chronometer because "ci" is above
     * "ch".
     */
    public static int ci_gift_inner = 2131296638;
    public static int ci_image_preview_indicator = 2131296639;
    public static int ci_square_topic = 2131296640;
    /**
     * circle (2131296641) precedes circle_center (2131296642).
     */
    public static int circle = 2131296641;
    public static int circle_center = 2131296642;
    /**
     * cl_item_title1, cl_item_title2 and cl_system_message_entry hold 2131296643 to 2131296645.
     * The digit suffixes keep the two titles in numeric order here.
     */
    public static int cl_item_title1 = 2131296643;
    public static int cl_item_title2 = 2131296644;
    public static int cl_system_message_entry = 2131296645;
    /**
     * clamp and classic hold 2131296646 and 2131296647 because 'm' is below 's' at the fourth
     * character.
     */
    public static int clamp = 2131296646;
    public static int classic = 2131296647;
    public static int clear_button = 2131296648;
    public static int clear_chat_history = 2131296649;
    public static int clear_message_button = 2131296650;
    public static int clear_text = 2131296651;
    public static int clip_horizontal = 2131296652;
    public static int clip_vertical = 2131296653;
    /**
     * clockwise is a different value from the antiClockwise and counterclockwise fields, at
     * 2131296369 and 2131296701.
     */
    public static int clockwise = 2131296654;
    /**
     * close_btn (2131296655) and close_button (2131296656) are two distinct values; their names
     * differ only after "close_b".
     */
    public static int close_btn = 2131296655;
    public static int close_button = 2131296656;
    public static int close_link = 2131296657;
    /**
     * closest sorts after close_link because '_' (95) is below 's' (115) at the sixth character.
     */
    public static int closest = 2131296658;
    public static int collapseActionView = 2131296659;
    public static int color = 2131296660;
    public static int compatible = 2131296661;
    public static int compress = 2131296662;
    /**
     * confirm_btn (2131296663) and confirm_button (2131296664) repeat the btn-before-button
     * pattern.
     */
    public static int confirm_btn = 2131296663;
    public static int confirm_button = 2131296664;
    public static int constraint = 2131296665;
    /**
     * container, content, contentContainer, contentPanel and content_container hold 2131296666 to
     * 2131296670. contentContainer and content_container are separate fields two apart.
     */
    public static int container = 2131296666;
    public static int content = 2131296667;
    public static int contentContainer = 2131296668;
    public static int contentPanel = 2131296669;
    public static int content_container = 2131296670;
    /**
     * content_image (2131296671) precedes content_image_iv (2131296672) because it is a prefix of
     * it.
     */
    public static int content_image = 2131296671;
    public static int content_image_iv = 2131296672;
    public static int content_tv = 2131296673;
    public static int content_view = 2131296674;
    public static int contiguous = 2131296675;
    public static int continuousVelocity = 2131296676;
    public static int control_button_area = 2131296677;
    /**
     * The conversation_ names cover 2131296678 to 2131296696, nineteen values.
     */
    public static int conversation_at_all = 2131296678;
    public static int conversation_at_me = 2131296679;
    public static int conversation_draft = 2131296680;
    public static int conversation_group_setting = 2131296681;
    public static int conversation_icon = 2131296682;
    public static int conversation_last_msg = 2131296683;
    public static int conversation_layout = 2131296684;
    public static int conversation_list = 2131296685;
    public static int conversation_name_tv = 2131296686;
    /**
     * conversation_not_disturb_unread precedes conversation_null_text because "no" is below "nu".
     */
    public static int conversation_not_disturb_unread = 2131296687;
    public static int conversation_null_text = 2131296688;
    public static int conversation_risk = 2131296689;
    public static int conversation_search_layout = 2131296690;
    public static int conversation_tab_layout = 2131296691;
    public static int conversation_tabs = 2131296692;
    public static int conversation_time = 2131296693;
    public static int conversation_title = 2131296694;
    public static int conversation_unread = 2131296695;
    public static int conversation_user_icon_view = 2131296696;
    /**
     * converstion_viewpager sorts after the whole conversation_ group because "conversa" is below
     * "converst". Its value 2131296697 does not fall among them.
     */
    public static int converstion_viewpager = 2131296697;
    public static int coordinator = 2131296698;
    /**
     * cos (2131296699) and sin (2131298065) are 1366 apart. Nothing in the values pairs them.
     */
    public static int cos = 2131296699;
    public static int count = 2131296700;
    /**
     * counterclockwise follows count (2131296700) because count is its prefix, and sits at
     * 2131296701.
     */
    public static int counterclockwise = 2131296701;
    public static int cradle = 2131296702;
    public static int create_new_button = 2131296703;
    /**
     * ctl_home_main_bar (2131296704) and ctl_personal_bar (2131296705) are adjacent because 'h' is
     * below 'p'.
     */
    public static int ctl_home_main_bar = 2131296704;
    public static int ctl_personal_bar = 2131296705;
    /**
     * currentState precedes custom because 'r' is below 's' at the third character.
     */
    public static int currentState = 2131296706;
    public static int custom = 2131296707;
    public static int customPanel = 2131296708;
    public static int custom_layout = 2131296709;
    public static int cut = 2131296710;
    /**
     * The cv_ names run 2131296711 to 2131296720, ten values. The countdown names are ordered by
     * the word after cv_, not by any screen flow.
     */
    public static int cv_deregister_countdown = 2131296711;
    public static int cv_guide_indicator = 2131296712;
    public static int cv_home_find_countdown = 2131296713;
    /**
     * cv_password_change_countdown (2131296714) precedes cv_password_forget_countdown (2131296715)
     * because 'c' is below 'f'.
     */
    public static int cv_password_change_countdown = 2131296714;
    public static int cv_password_forget_countdown = 2131296715;
    public static int cv_phone_change_countdown = 2131296716;
    public static int cv_phone_reset_countdown = 2131296717;
    public static int cv_player_view_message = 2131296718;
    public static int cv_register_countdown = 2131296719;
    public static int cv_safe_countdown = 2131296720;
    public static int dash = 2131296721;
    /**
     * dataBinding precedes date_picker_actions because 'a' at the fourth character is below 'e'.
     */
    public static int dataBinding = 2131296722;
    public static int date_picker_actions = 2131296723;
    /**
     * decelerate (2131296724) and decelerateAndComplete (2131296725) are adjacent under the prefix
     * rule.
     */
    public static int decelerate = 2131296724;
    public static int decelerateAndComplete = 2131296725;
    public static int decor_content_parent = 2131296726;
    public static int default_activity_button = 2131296727;
    public static int default_image_layout = 2131296728;
    public static int delete_button = 2131296729;
    public static int delete_chat = 2131296730;
    public static int delete_image = 2131296731;
    public static int deltaRelative = 2131296732;
    public static int dependency_ordering = 2131296733;
    /**
     * The design_ names hold 2131296734 to 2131296738. design_menu_item_action_area comes before
     * design_menu_item_action_area_stub.
     */
    public static int design_bottom_sheet = 2131296734;
    public static int design_menu_item_action_area = 2131296735;
    public static int design_menu_item_action_area_stub = 2131296736;
    public static int design_menu_item_text = 2131296737;
    public static int design_navigation_view = 2131296738;
    public static int dialog_content = 2131296739;
    public static int dialog_content_layout = 2131296740;
    public static int dimensions = 2131296741;
    public static int direct = 2131296742;
    /**
     * disableHome, disableIntraAutoTransition, disablePostScroll, disableScroll, disable_mask and
     * disabled take 2131296743 to 2131296748. The uppercase suffixes come first, then '_', then
     * lowercase 'd'.
     */
    public static int disableHome = 2131296743;
    public static int disableIntraAutoTransition = 2131296744;
    public static int disablePostScroll = 2131296745;
    public static int disableScroll = 2131296746;
    public static int disable_mask = 2131296747;
    /**
     * disabled (2131296748) and enabled (2131296783) are 35 places apart. Neither value is derived
     * from the other.
     */
    public static int disabled = 2131296748;
    public static int disjoint = 2131296749;
    public static int divide_line = 2131296750;
    /**
     * divider (2131296751) precedes dividerPictureInPicture (2131296752). divider_set_admin
     * follows at 2131296753 because 'P' is below '_'.
     */
    public static int divider = 2131296751;
    public static int dividerPictureInPicture = 2131296752;
    public static int divider_set_admin = 2131296753;
    public static int dl_crash_drawer = 2131296754;
    public static int download_button = 2131296755;
    /**
     * The eight drag names hold 2131296756 to 2131296763 in alphabetical order: Anticlockwise,
     * Clockwise, Down, End, Left, Right, Start, Up.
     */
    public static int dragAnticlockwise = 2131296756;
    public static int dragClockwise = 2131296757;
    public static int dragDown = 2131296758;
    public static int dragEnd = 2131296759;
    public static int dragLeft = 2131296760;
    public static int dragRight = 2131296761;
    public static int dragStart = 2131296762;
    public static int dragUp = 2131296763;
    public static int drawable = 2131296764;
    public static int dropdown_menu = 2131296765;
    /**
     * easeIn, easeInOut and easeOut hold 2131296766 to 2131296768. easeInOut follows easeIn
     * because easeIn is its prefix.
     */
    public static int easeIn = 2131296766;
    public static int easeInOut = 2131296767;
    public static int easeOut = 2131296768;
    /**
     * east (2131296769), north (2131297643), south (2131298088) and west (2131298963) are spread
     * across the table by spelling alone.
     */
    public static int east = 2131296769;
    public static int edge = 2131296770;
    public static int edit_button = 2131296771;
    public static int edit_content_et = 2131296772;
    public static int edit_done = 2131296773;
    public static int edit_group_name = 2131296774;
    public static int edit_query = 2131296775;
    public static int edit_text_id = 2131296776;
    public static int edit_title_bar = 2131296777;
    public static int elastic = 2131296778;
    public static int embed = 2131296779;
    public static int emoji_group_pages = 2131296780;
    public static int emoji_group_tabs = 2131296781;
    public static int empty_view = 2131296782;
    public static int enabled = 2131296783;
    /**
     * end, endToStart, end_padder, ended_stats and ended_top hold 2131296784 to 2131296788: the
     * bare name, then 'T', then '_', then lowercase 'e'.
     */
    public static int end = 2131296784;
    public static int endToStart = 2131296785;
    public static int end_padder = 2131296786;
    public static int ended_stats = 2131296787;
    public static int ended_top = 2131296788;
    public static int english = 2131296789;
    /**
     * enterAlways (2131296790) precedes enterAlwaysCollapsed (2131296791) under the prefix rule.
     */
    public static int enterAlways = 2131296790;
    public static int enterAlwaysCollapsed = 2131296791;
    public static int entireSpace = 2131296792;
    public static int escape = 2131296793;
    /**
     * etComment, etContact, etDescription and etSearch hold 2131296794 to 2131296797. All four
     * precede et_agent_amount at 2131296798 because uppercase sorts below '_'.
     */
    public static int etComment = 2131296794;
    public static int etContact = 2131296795;
    public static int etDescription = 2131296796;
    /**
     * etSearch (2131296797), et_search (2131296855) and et_search_id (2131296856) are three
     * distinct values.
     */
    public static int etSearch = 2131296797;
    public static int et_agent_amount = 2131296798;
    public static int et_agent_target_id = 2131296799;
    public static int et_anchor_scale = 2131296800;
    public static int et_anchor_search = 2131296801;
    public static int et_apply_reason = 2131296802;
    public static int et_bind_alipay_account = 2131296803;
    public static int et_bind_alipay_name = 2131296804;
    public static int et_bind_bank_branch = 2131296805;
    public static int et_bind_bank_card_no = 2131296806;
    public static int et_bind_bank_name = 2131296807;
    public static int et_bind_bank_name_bank = 2131296808;
    public static int et_bind_invite_code = 2131296809;
    public static int et_blocked_word = 2131296810;
    public static int et_content = 2131296811;
    public static int et_deregister_code = 2131296812;
    public static int et_deregister_phone = 2131296813;
    public static int et_exchange_diamond = 2131296814;
    public static int et_feedback_contact = 2131296815;
    public static int et_feedback_content = 2131296816;
    public static int et_feedback_phone = 2131296817;
    public static int et_guild_intro = 2131296818;
    public static int et_guild_nickname = 2131296819;
    public static int et_guild_search = 2131296820;
    public static int et_id_number = 2131296821;
    public static int et_sytato_search = 2131296822;
    public static int et_live_chat_input = 2131296823;
    public static int et_login_code = 2131296824;
    public static int et_login_password = 2131296825;
    public static int et_login_phone = 2131296826;
    public static int et_mobile = 2131296827;
    /**
     * The et_password_change_ names hold 2131296828 to 2131296831 in the order code, confirm, new,
     * phone. "cod" is below "con".
     */
    public static int et_password_change_code = 2131296828;
    public static int et_password_change_confirm = 2131296829;
    public static int et_password_change_new = 2131296830;
    public static int et_password_change_phone = 2131296831;
    /**
     * et_password_forget_code (2131296832) comes before the two password fields. "c" is below "p",
     * and password1 precedes password2.
     */
    public static int et_password_forget_code = 2131296832;
    public static int et_password_forget_password1 = 2131296833;
    public static int et_password_forget_password2 = 2131296834;
    public static int et_password_forget_phone = 2131296835;
    public static int et_password_reset_password1 = 2131296836;
    public static int et_password_reset_password2 = 2131296837;
    public static int et_phone = 2131296838;
    /**
     * et_phone_change_code, et_phone_change_new and et_phone_change_original hold 2131296839 to
     * 2131296841, ordered c, n, o.
     */
    public static int et_phone_change_code = 2131296839;
    public static int et_phone_change_new = 2131296840;
    public static int et_phone_change_original = 2131296841;
    public static int et_phone_reset_code = 2131296842;
    public static int et_phone_reset_phone = 2131296843;
    public static int et_platform_experience = 2131296844;
    public static int et_profile_complete_nickname = 2131296845;
    public static int et_real_name = 2131296846;
    /**
     * et_register_code (2131296847), et_register_password1, et_register_password2 and
     * et_register_phone (2131296850) are consecutive. "password" sorts below "phone" because 'a'
     * is below 'h'.
     */
    public static int et_register_code = 2131296847;
    public static int et_register_password1 = 2131296848;
    public static int et_register_password2 = 2131296849;
    public static int et_register_phone = 2131296850;
    public static int et_report_contact = 2131296851;
    public static int et_report_desc = 2131296852;
    public static int et_room_title = 2131296853;
    public static int et_safe_code = 2131296854;
    public static int et_search = 2131296855;
    public static int et_search_id = 2131296856;
    public static int et_wechat = 2131296857;
    /**
     * et_withdraw_amount, et_withdraw_code and et_withdraw_phone hold 2131296858 to 2131296860.
     */
    public static int et_withdraw_amount = 2131296858;
    public static int et_withdraw_code = 2131296859;
    public static int et_withdraw_phone = 2131296860;
    public static int et_youth_forgot_account = 2131296861;
    public static int et_youth_forgot_password = 2131296862;
    /**
     * exitUntilCollapsed precedes expand_activities_button because 'i' is below 'p' at the second
     * character.
     */
    public static int exitUntilCollapsed = 2131296863;
    public static int expand_activities_button = 2131296864;
    public static int expanded_menu = 2131296865;
    /**
     * The extension_ names run 2131296866 to 2131296870, ordered area, item, list, scroll_area,
     * settings_container.
     */
    public static int extension_area = 2131296866;
    public static int extension_item = 2131296867;
    public static int extension_list = 2131296868;
    public static int extension_scroll_area = 2131296869;
    public static int extension_settings_container = 2131296870;
    public static int extra_info_area = 2131296871;
    /**
     * fab_image_select_floating (2131296872) and fab_video_select_floating (2131296873) are
     * adjacent because 'i' is below 'v'.
     */
    public static int fab_image_select_floating = 2131296872;
    public static int fab_video_select_floating = 2131296873;
    /**
     * face_btn precedes the face_group_ names because 'b' is below 'g'. The face_ names hold
     * 2131296874 to 2131296883.
     */
    public static int face_btn = 2131296874;
    public static int face_group_list = 2131296875;
    public static int face_group_name = 2131296876;
    public static int face_group_tab_icon = 2131296877;
    public static int face_image = 2131296878;
    public static int face_message_content_layout = 2131296879;
    public static int face_recent_use_list = 2131296880;
    public static int face_scroll_view = 2131296881;
    /**
     * face_viewPager (2131296882) precedes face_view_group (2131296883) because 'P' (80) is below
     * '_' (95).
     */
    public static int face_viewPager = 2131296882;
    public static int face_view_group = 2131296883;
    public static int fade = 2131296884;
    public static int fans_team = 2131296885;
    /**
     * The file_ names occupy 2131296886 to 2131296899, fourteen values from file_content to
     * file_status_tv.
     */
    public static int file_content = 2131296886;
    public static int file_download_icon = 2131296887;
    public static int file_icon_iv = 2131296888;
    public static int file_msg_area = 2131296889;
    public static int file_msg_icon_iv = 2131296890;
    public static int file_msg_layout = 2131296891;
    public static int file_msg_name_tv = 2131296892;
    public static int file_msg_time_in_line_text = 2131296893;
    public static int file_name_tv = 2131296894;
    public static int file_progress_bar = 2131296895;
    public static int file_progress_text = 2131296896;
    public static int file_size_tv = 2131296897;
    public static int file_status_iv = 2131296898;
    public static int file_status_tv = 2131296899;
    /**
     * fill, fillCenter, fillEnd, fillStart, fill_horizontal, fill_vertical and filled hold
     * 2131296900 to 2131296906, following the uppercase-then-underscore-then-lowercase pattern.
     */
    public static int fill = 2131296900;
    public static int fillCenter = 2131296901;
    public static int fillEnd = 2131296902;
    public static int fillStart = 2131296903;
    public static int fill_horizontal = 2131296904;
    public static int fill_vertical = 2131296905;
    public static int filled = 2131296906;
    /**
     * first_avatar (2131296907), second_avatar (2131298014) and third_avatar (2131298236) follow f
     * < s < t, but their values are far from consecutive.
     */
    public static int first_avatar = 2131296907;
    public static int first_line = 2131296908;
    /**
     * fitCenter, fitEnd, fitStart, fitToContents and fitXY hold 2131296909 to 2131296913. Every
     * suffix starts with an uppercase letter, ordered C, E, S, T, X.
     */
    public static int fitCenter = 2131296909;
    public static int fitEnd = 2131296910;
    public static int fitStart = 2131296911;
    public static int fitToContents = 2131296912;
    public static int fitXY = 2131296913;
    public static int fixed = 2131296914;
    /**
     * The fl_ names hold 2131296915 to 2131296929, fifteen values ordered by the word after fl_.
     */
    public static int fl_add_media = 2131296915;
    public static int fl_dressup_border = 2131296916;
    public static int fl_guide_control = 2131296917;
    public static int fl_host_level_card = 2131296918;
    public static int fl_image_select_check = 2131296919;
    public static int fl_input_float = 2131296920;
    public static int fl_message_container = 2131296921;
    public static int fl_person_data_avatar = 2131296922;
    public static int fl_profile_complete_avatar = 2131296923;
    /**
     * fl_profile_complete_avatar, fl_profile_complete_female and fl_profile_complete_male hold
     * 2131296923, 2131296924 and 2131296925.
     */
    public static int fl_profile_complete_female = 2131296924;
    public static int fl_profile_complete_male = 2131296925;
    public static int fl_register_container = 2131296926;
    public static int fl_user_dynamic_list_container = 2131296927;
    public static int fl_video_select_check = 2131296928;
    public static int fl_win_badge = 2131296929;
    public static int flip = 2131296930;
    public static int floating = 2131296931;
    /**
     * flowLayoutTags sorts after floating because 'w' is above 'a' at the fourth character.
     */
    public static int flowLayoutTags = 2131296932;
    public static int focus_view = 2131296933;
    /**
     * The fold_ names hold 2131296934 to 2131296938, then folded_conversation_layout at
     * 2131296939. '_' is below 'e'.
     */
    public static int fold_bottom_line = 2131296934;
    public static int fold_group_chat = 2131296935;
    public static int fold_group_name = 2131296936;
    public static int fold_group_name_divider = 2131296937;
    public static int fold_top_line = 2131296938;
    public static int folded_conversation_layout = 2131296939;
    public static int folded_conversation_list = 2131296940;
    /**
     * forever (2131296941) sorts before the forward_ names because 'e' is below 'w' at the fourth
     * character.
     */
    public static int forever = 2131296941;
    /**
     * The forward_ names fill 2131296942 to 2131296960, nineteen values. They are unrelated to
     * Forward at 2131296268.
     */
    public static int forward_area = 2131296942;
    public static int forward_arrow = 2131296943;
    public static int forward_cancel_btn = 2131296944;
    public static int forward_conversation_layout = 2131296945;
    public static int forward_image = 2131296946;
    public static int forward_label = 2131296947;
    public static int forward_layout = 2131296948;
    public static int forward_list_layout = 2131296949;
    /**
     * forward_merge (2131296950) precedes forward_merge_button (2131296951), and
     * forward_one_by_one (2131296954) precedes forward_one_by_one_button (2131296955), by the
     * prefix rule.
     */
    public static int forward_merge = 2131296950;
    public static int forward_merge_button = 2131296951;
    public static int forward_msg_content = 2131296952;
    public static int forward_msg_layout = 2131296953;
    public static int forward_one_by_one = 2131296954;
    public static int forward_one_by_one_button = 2131296955;
    public static int forward_select_layout = 2131296956;
    public static int forward_select_list = 2131296957;
    public static int forward_select_list_layout = 2131296958;
    public static int forward_select_text = 2131296959;
    public static int forward_title = 2131296960;
    public static int fragment_container_view_tag = 2131296961;
    /**
     * The friend_ names span 2131296962 to 2131296973. friend_account precedes friend_account_tag,
     * and friend_signature precedes friend_signature_tag.
     */
    public static int friend_account = 2131296962;
    public static int friend_account_tag = 2131296963;
    public static int friend_area = 2131296964;
    public static int friend_detail_area = 2131296965;
    public static int friend_icon = 2131296966;
    public static int friend_nick_name = 2131296967;
    /**
     * friend_profile (2131296968) precedes friend_profile_item (2131296969).
     */
    public static int friend_profile = 2131296968;
    public static int friend_profile_item = 2131296969;
    public static int friend_settings_area = 2131296970;
    public static int friend_signature = 2131296971;
    public static int friend_signature_tag = 2131296972;
    public static int friend_title_bar = 2131296973;
    public static int frost = 2131296974;
    public static int fullscreen_header = 2131296975;
    /**
     * ghost_view (2131296976) precedes ghost_view_holder (2131296977).
     */
    public static int ghost_view = 2131296976;
    public static int ghost_view_holder = 2131296977;
    public static int gift_message_display = 2131296978;
    public static int glide_custom_view_target_tag = 2131296979;
    /**
     * gone (2131296980), invisible (2131297063) and visible (2131298870) are ordinary distinct
     * ints. Their values do not encode any ranking among the names.
     */
    public static int gone = 2131296980;
    public static int graph = 2131296981;
    public static int graph_wrap = 2131296982;
    public static int grid = 2131296983;
    /**
     * The group_ names run 2131296984 to 2131297010, twenty-seven values from group_account to
     * group_type_bar.
     */
    public static int group_account = 2131296984;
    public static int group_account_tag = 2131296985;
    public static int group_clear_msg_button = 2131296986;
    public static int group_detail_area = 2131296987;
    public static int group_detail_arrow = 2131296988;
    public static int group_dissolve_button = 2131296989;
    public static int group_divider = 2131296990;
    public static int group_icon = 2131296991;
    public static int group_info_layout = 2131296992;
    public static int group_info_title_bar = 2131296993;
    public static int group_manager_base = 2131296994;
    public static int group_member_bar = 2131296995;
    public static int group_member_grid_container = 2131296996;
    public static int group_member_list_container = 2131296997;
    public static int group_name = 2131296998;
    /**
     * group_notice (2131296999), group_notice_text (2131297000) and group_notice_title_bar
     * (2131297001) are consecutive. "text" is below "title" because 'e' is below 'i'.
     */
    public static int group_notice = 2131296999;
    public static int group_notice_text = 2131297000;
    public static int group_notice_title_bar = 2131297001;
    public static int group_pinned_message_view = 2131297002;
    public static int group_pk_mode = 2131297003;
    public static int group_pp = 2131297004;
    public static int group_profile_bottom_extension_list = 2131297005;
    public static int group_read_details = 2131297006;
    /**
     * group_title_popup_divider, group_title_popup_mute and group_title_popup_set_admin hold
     * 2131297007, 2131297008 and 2131297009.
     */
    public static int group_title_popup_divider = 2131297007;
    public static int group_title_popup_mute = 2131297008;
    public static int group_title_popup_set_admin = 2131297009;
    public static int group_type_bar = 2131297010;
    /**
     * grouping (2131297011) and groups (2131297012) follow every group_ name because '_' is below
     * both 'i' and 's'.
     */
    public static int grouping = 2131297011;
    public static int groups = 2131297012;
    public static int half = 2131297013;
    public static int hardware = 2131297014;
    public static int header_title = 2131297015;
    public static int hidden = 2131297016;
    public static int hide_ime_id = 2131297017;
    public static int hideable = 2131297018;
    /**
     * history_recyclerview (2131297019) precedes history_section (2131297020) because 'r' is below
     * 's'.
     */
    public static int history_recyclerview = 2131297019;
    public static int history_section = 2131297020;
    /**
     * home and homeAsUp hold 2131297021 and 2131297022, followed by the home_ names from
     * 2131297023.
     */
    public static int home = 2131297021;
    public static int homeAsUp = 2131297022;
    public static int home_main_title = 2131297023;
    public static int home_rtcube = 2131297024;
    public static int honorRequest = 2131297025;
    /**
     * horizontal (2131297026) precedes horizontal_only (2131297027). vertical and vertical_only
     * follow the same pattern at 2131298838 and 2131298839.
     */
    public static int horizontal = 2131297026;
    public static int horizontal_only = 2131297027;
    /**
     * icon, icon_group, icon_only_vip and icon_play hold 2131297028 to 2131297031. The bare name
     * comes first, then the suffixes ordered g, o, p.
     */
    public static int icon = 2131297028;
    public static int icon_group = 2131297029;
    public static int icon_only_vip = 2131297030;
    public static int icon_play = 2131297031;
    public static int id_flowlayout = 2131297032;
    /**
     * ifRoom sorts after id_flowlayout because 'f' is above 'd' at the second character.
     */
    public static int ifRoom = 2131297033;
    public static int ignore = 2131297034;
    public static int ignoreRequest = 2131297035;
    /**
     * image, imageView and image_msg_iv hold 2131297036 to 2131297038. imageView and image_view
     * (2131297046) are separate fields nine apart.
     */
    public static int image = 2131297036;
    public static int imageView = 2131297037;
    public static int image_msg_iv = 2131297038;
    public static int image_msg_time_in_line_text = 2131297039;
    public static int image_photo = 2131297040;
    public static int image_round_container = 2131297041;
    public static int image_select_grid = 2131297042;
    public static int image_select_title = 2131297043;
    public static int image_switch = 2131297044;
    public static int image_video_msg_area = 2131297045;
    public static int image_view = 2131297046;
    /**
     * img_line sorts after every image name because "img" is above "ima".
     */
    public static int img_line = 2131297047;
    public static int immediateStop = 2131297048;
    /**
     * The immersion_ names hold 2131297049 to 2131297051, ordered fits, navigation, status.
     */
    public static int immersion_fits_layout_overlap = 2131297049;
    public static int immersion_navigation_bar_view = 2131297050;
    public static int immersion_status_bar_view = 2131297051;
    public static int included = 2131297052;
    public static int indeterminate = 2131297053;
    public static int indicator_container = 2131297054;
    public static int info = 2131297055;
    public static int info_layout = 2131297056;
    public static int input_edit_text = 2131297057;
    public static int input_extra_area = 2131297058;
    public static int input_face_btn = 2131297059;
    public static int input_image_btn = 2131297060;
    public static int input_more_btn = 2131297061;
    public static int input_voice_btn = 2131297062;
    /**
     * invisible sits at 2131297063, 83 above gone and 1807 below visible. Arithmetic on these
     * values does not relate the names.
     */
    public static int invisible = 2131297063;
    public static int invite_type_bar = 2131297064;
    public static int inward = 2131297065;
    public static int is_pooling_container_tag = 2131297066;
    public static int is_read_tv = 2131297067;
    public static int italic = 2131297068;
    /**
     * item_button precedes the eight item_carnival_ names, which hold 2131297070 to 2131297077 in
     * alphabetical order from apple to watermelon.
     */
    public static int item_button = 2131297069;
    public static int item_carnival_apple = 2131297070;
    public static int item_carnival_cabbage = 2131297071;
    public static int item_carnival_carrot = 2131297072;
    public static int item_carnival_cheese = 2131297073;
    public static int item_carnival_corn = 2131297074;
    public static int item_carnival_fish = 2131297075;
    public static int item_carnival_meat = 2131297076;
    public static int item_carnival_watermelon = 2131297077;
    public static int item_content = 2131297078;
    public static int item_icon = 2131297079;
    public static int item_image = 2131297080;
    public static int item_layout = 2131297081;
    public static int item_left = 2131297082;
    public static int item_list = 2131297083;
    public static int item_text = 2131297084;
    /**
     * item_touch_helper_previous_elevation (2131297085) precedes item_view (2131297086) because
     * 't' is below 'v'.
     */
    public static int item_touch_helper_previous_elevation = 2131297085;
    public static int item_view = 2131297086;
    /**
     * ivAvatar (2131297087) and iv_avatar (2131297111) are separate fields 24 apart. All the
     * camel-case iv names precede the underscore forms.
     */
    public static int ivAvatar = 2131297087;
    /**
     * ivCheck0_75x, ivCheck1_25x, ivCheck1x, ivCheck2x and ivCheck3x hold 2131297088 to
     * 2131297092. "1_25x" precedes "1x" because '_' (95) is below 'x' (120).
     */
    public static int ivCheck0_75x = 2131297088;
    public static int ivCheck1_25x = 2131297089;
    public static int ivCheck1x = 2131297090;
    public static int ivCheck2x = 2131297091;
    public static int ivCheck3x = 2131297092;
    /**
     * ivChecked (2131297093) follows every ivCheck-digit name because 'e' (101) is above every
     * digit.
     */
    public static int ivChecked = 2131297093;
    /**
     * ivClose (2131297094) and iv_close (2131297126) are 32 apart.
     */
    public static int ivClose = 2131297094;
    public static int ivCommentAvatar = 2131297095;
    /**
     * ivCover (2131297096) and iv_cover (2131297129) are distinct, 33 apart.
     */
    public static int ivCover = 2131297096;
    public static int ivFlashlight = 2131297097;
    public static int ivPlayPause = 2131297098;
    public static int ivPoster = 2131297099;
    /**
     * ivTop1Avatar, ivTop2Avatar and ivTop3Avatar hold 2131297100 to 2131297102, so rank n maps to
     * 2131297099 + n.
     */
    public static int ivTop1Avatar = 2131297100;
    public static int ivTop2Avatar = 2131297101;
    public static int ivTop3Avatar = 2131297102;
    /**
     * First of the underscore iv names at 2131297103, one above ivTop3Avatar.
     */
    public static int iv_achievement_icon = 2131297103;
    public static int iv_add = 2131297104;
    public static int iv_address_close = 2131297105;
    public static int iv_album_icon = 2131297106;
    public static int iv_anchor = 2131297107;
    /**
     * iv_anchor (2131297107) precedes iv_anchor_avatar, iv_anchor_crown and iv_anchor_level, which
     * hold 2131297108 to 2131297110.
     */
    public static int iv_anchor_avatar = 2131297108;
    public static int iv_anchor_crown = 2131297109;
    public static int iv_anchor_level = 2131297110;
    public static int iv_avatar = 2131297111;
    /**
     * iv_back2 (2131297112) and iv_back3 (2131297113) are adjacent. No iv_back field appears in
     * the table.
     */
    public static int iv_back2 = 2131297112;
    public static int iv_back3 = 2131297113;
    public static int iv_banner_right = 2131297114;
    /**
     * The iv_bottom_ names hold 2131297115 to 2131297119, ordered game, gift, message, more, pk.
     */
    public static int iv_bottom_game = 2131297115;
    public static int iv_bottom_gift = 2131297116;
    public static int iv_bottom_message = 2131297117;
    public static int iv_bottom_more = 2131297118;
    public static int iv_bottom_pk = 2131297119;
    public static int iv_carnival_animal = 2131297120;
    public static int iv_carnival_congrats_reward = 2131297121;
    public static int iv_carnival_feed_fail_animal = 2131297122;
    public static int iv_carnival_select_food_feed_animal = 2131297123;
    public static int iv_carnival_select_food_icon = 2131297124;
    public static int iv_category_icon = 2131297125;
    public static int iv_close = 2131297126;
    public static int iv_close_category_picker = 2131297127;
    public static int iv_collection = 2131297128;
    public static int iv_cover = 2131297129;
    public static int iv_crash_info = 2131297130;
    public static int iv_crash_restart = 2131297131;
    public static int iv_crash_share = 2131297132;
    public static int iv_delete = 2131297133;
    public static int iv_dressup_avatar = 2131297134;
    public static int iv_dressup_diamond = 2131297135;
    public static int iv_dressup_icon = 2131297136;
    public static int iv_effect = 2131297137;
    public static int iv_ended_avatar = 2131297138;
    public static int iv_ended_blur_bg = 2131297139;
    public static int iv_expense_animal = 2131297140;
    public static int iv_expense_food = 2131297141;
    public static int iv_fan_club_home_avatar = 2131297142;
    /**
     * The iv_fan_club_home_task_ icons hold 2131297144 to 2131297147 in the order lg, ub, ug, uw.
     */
    public static int iv_fan_club_home_light_left_medal = 2131297143;
    public static int iv_fan_club_home_task_lg_icon = 2131297144;
    public static int iv_fan_club_home_task_ub_icon = 2131297145;
    public static int iv_fan_club_home_task_ug_icon = 2131297146;
    public static int iv_fan_club_home_task_uw_icon = 2131297147;
    public static int iv_fan_club_home_tips = 2131297148;
    public static int iv_fan_club_member_avatar = 2131297149;
    public static int iv_fan_club_members_close = 2131297150;
    public static int iv_fan_club_rank_avatar = 2131297151;
    public static int iv_fan_club_rank_close = 2131297152;
    /**
     * iv_fan_club_rank_first_avatar, _second_avatar and _third_avatar hold 2131297153 to
     * 2131297155. "first" < "second" < "third" happens to match podium order.
     */
    public static int iv_fan_club_rank_first_avatar = 2131297153;
    public static int iv_fan_club_rank_second_avatar = 2131297154;
    public static int iv_fan_club_rank_third_avatar = 2131297155;
    public static int iv_fan_club_rules_back = 2131297156;
    public static int iv_fan_club_rules_close = 2131297157;
    public static int iv_fans_tips = 2131297158;
    public static int iv_feedback_delete = 2131297159;
    public static int iv_feedback_image = 2131297160;
    public static int iv_gender = 2131297161;
    public static int iv_gift = 2131297162;
    public static int iv_gift_combo_icon = 2131297163;
    public static int iv_gift_icon = 2131297164;
    /**
     * iv_gift_preview_1 to iv_gift_preview_3 hold 2131297165 to 2131297167, so preview n maps to
     * 2131297164 + n.
     */
    public static int iv_gift_preview_1 = 2131297165;
    public static int iv_gift_preview_2 = 2131297166;
    public static int iv_gift_preview_3 = 2131297167;
    public static int iv_guide_image = 2131297168;
    public static int iv_guild_avatar = 2131297169;
    public static int iv_guild_badge = 2131297170;
    public static int iv_guild_banner = 2131297171;
    public static int iv_guild_copy = 2131297172;
    public static int iv_guild_cover = 2131297173;
    public static int iv_guild_quick_icon = 2131297174;
    public static int iv_guild_rank = 2131297175;
    public static int iv_home_find_circle = 2131297176;
    public static int iv_home_find_corner = 2131297177;
    public static int iv_home_main_rank = 2131297178;
    public static int iv_host_level_thumb = 2131297179;
    public static int iv_icon = 2131297180;
    public static int iv_id_back = 2131297181;
    public static int iv_id_front = 2131297182;
    public static int iv_image_preview_photo = 2131297183;
    public static int iv_image_select_image = 2131297184;
    public static int iv_intro_row_animal = 2131297185;
    public static int iv_intro_row_food = 2131297186;
    public static int iv_intro_row_reward_icon = 2131297187;
    public static int iv_invite_avatar = 2131297188;
    public static int iv_invite_copy = 2131297189;
    public static int iv_invite_rules_close = 2131297190;
    /**
     * iv_level, iv_level1, iv_level2, iv_level3 and iv_level_avatar hold 2131297191 to 2131297195.
     * The digits sort below '_'.
     */
    public static int iv_level = 2131297191;
    public static int iv_level1 = 2131297192;
    public static int iv_level2 = 2131297193;
    public static int iv_level3 = 2131297194;
    public static int iv_level_avatar = 2131297195;
    /**
     * iv_level_thumb (2131297196) follows iv_level_avatar because 'a' is below 't'.
     */
    public static int iv_level_thumb = 2131297196;
    public static int iv_sytato_invite_avatar = 2131297197;
    public static int iv_sytato_list_close = 2131297198;
    public static int iv_login_check = 2131297199;
    public static int iv_login_logo = 2131297200;
    public static int iv_login_qq = 2131297201;
    public static int iv_login_wechat = 2131297202;
    public static int iv_lucky_gift_avatar = 2131297203;
    public static int iv_lucky_gift_bg = 2131297204;
    public static int iv_media = 2131297205;
    public static int iv_member_avatar = 2131297206;
    public static int iv_membership_member_avatar = 2131297207;
    public static int iv_membership_members_close = 2131297208;
    /**
     * iv_mic_incoming_anchor (2131297209) and iv_mic_incoming_requester (2131297210) are adjacent.
     * The iv_mic_pending_ names follow at 2131297211 and 2131297212.
     */
    public static int iv_mic_incoming_anchor = 2131297209;
    public static int iv_mic_incoming_requester = 2131297210;
    public static int iv_mic_pending_anchor = 2131297211;
    public static int iv_mic_pending_self = 2131297212;
    public static int iv_mine_avatar = 2131297213;
    public static int iv_mine_other_icon = 2131297214;
    public static int iv_more = 2131297215;
    public static int iv_music = 2131297216;
    public static int iv_my_fan_club_anchor = 2131297217;
    /**
     * iv_nobility, iv_nobility1, iv_nobility2, iv_nobility3 and iv_nobility_badge hold 2131297218
     * to 2131297222, the same digit-before-underscore layout as the iv_level names.
     */
    public static int iv_nobility = 2131297218;
    public static int iv_nobility1 = 2131297219;
    public static int iv_nobility2 = 2131297220;
    public static int iv_nobility3 = 2131297221;
    public static int iv_nobility_badge = 2131297222;
    public static int iv_notice = 2131297223;
    public static int iv_notify_avatar = 2131297224;
    public static int iv_notify_dynamic_cover = 2131297225;
    public static int iv_pay_close = 2131297226;
    public static int iv_person_data_avatar = 2131297227;
    public static int iv_personal_avatar = 2131297228;
    public static int iv_personal_bg = 2131297229;
    public static int iv_pk_avatar = 2131297230;
    public static int iv_pk_level_thumb = 2131297231;
    public static int iv_pk_mode_close = 2131297232;
    /**
     * iv_pk_result_left (2131297233) and iv_pk_result_right (2131297234) are adjacent because 'l'
     * is below 'r'.
     */
    public static int iv_pk_result_left = 2131297233;
    public static int iv_pk_result_right = 2131297234;
    /**
     * iv_player_view_control, iv_player_view_left and iv_player_view_lock hold 2131297235 to
     * 2131297237. "left" precedes "lock" because 'e' is below 'o'.
     */
    public static int iv_player_view_control = 2131297235;
    public static int iv_player_view_left = 2131297236;
    public static int iv_player_view_lock = 2131297237;
    public static int iv_poster_avatar = 2131297238;
    public static int iv_poster_qr = 2131297239;
    public static int iv_pp_avatar = 2131297240;
    public static int iv_privilege_icon = 2131297241;
    public static int iv_profile_complete_avatar = 2131297242;
    public static int iv_profile_complete_camera = 2131297243;
    public static int iv_profit_avatar = 2131297244;
    public static int iv_public_level = 2131297245;
    public static int iv_public_liang = 2131297246;
    public static int iv_public_nobility = 2131297247;
    public static int iv_random_self = 2131297248;
    public static int iv_rank_avatar = 2131297249;
    /**
     * iv_rank_sex at 2131297250 is the 994th field after the base, matching 2131296256 + 994.
     */
    public static int iv_rank_sex = 2131297250;
    public static int iv_recharge_alipay_check = 2131297251;
    public static int iv_recharge_icon = 2131297252;
    public static int iv_recharge_wechat_check = 2131297253;
    public static int iv_record_reward_icon = 2131297254;
    public static int iv_result_center = 2131297255;
    public static int iv_review_avatar = 2131297256;
    public static int iv_reward_1_icon = 2131297257;
    public static int iv_reward_icon = 2131297258;
    public static int iv_search_follow = 2131297259;
    public static int iv_select_game_close = 2131297260;
    public static int iv_select_game_icon = 2131297261;
    public static int iv_self_avatar = 2131297262;
    public static int iv_self_level_thumb = 2131297263;
    public static int iv_sender_avatar = 2131297264;
    public static int iv_session_cover = 2131297265;
    public static int iv_share_image = 2131297266;
    public static int iv_splash_debug = 2131297267;
    public static int iv_square_avatar = 2131297268;
    public static int iv_square_follow = 2131297269;
    public static int iv_square_publish = 2131297270;
    public static int iv_square_topic_icon = 2131297271;
    /**
     * The iv_status_ names hold 2131297272 to 2131297277, ordered beauty, effect, flash, icon,
     * mic, self_mic.
     */
    public static int iv_status_beauty = 2131297272;
    public static int iv_status_effect = 2131297273;
    public static int iv_status_flash = 2131297274;
    public static int iv_status_icon = 2131297275;
    public static int iv_status_mic = 2131297276;
    public static int iv_status_self_mic = 2131297277;
    public static int iv_success_back = 2131297278;
    public static int iv_success_front = 2131297279;
    /**
     * iv_tab1 to iv_tab4 hold 2131297280 to 2131297283, so tab n maps to 2131297279 + n.
     */
    public static int iv_tab1 = 2131297280;
    public static int iv_tab2 = 2131297281;
    public static int iv_tab3 = 2131297282;
    public static int iv_tab4 = 2131297283;
    public static int iv_tea_animal = 2131297284;
    public static int iv_tea_food = 2131297285;
    public static int iv_tips_icon = 2131297286;
    /**
     * iv_top1, iv_top2, iv_top3 and iv_top_frame hold 2131297287 to 2131297290. The digit suffixes
     * come before the underscore one.
     */
    public static int iv_top1 = 2131297287;
    public static int iv_top2 = 2131297288;
    public static int iv_top3 = 2131297289;
    public static int iv_top_frame = 2131297290;
    public static int iv_topic_bg = 2131297291;
    public static int iv_topic_close = 2131297292;
    public static int iv_topic_icon = 2131297293;
    /**
     * iv_user_avatar (2131297294) and iv_user_level (2131297295) are adjacent because 'a' is below
     * 'l'.
     */
    public static int iv_user_avatar = 2131297294;
    public static int iv_user_level = 2131297295;
    public static int iv_video_select_check = 2131297296;
    public static int iv_video_select_image = 2131297297;
    public static int iv_withdraw_account_check = 2131297298;
    public static int iv_withdraw_account_icon = 2131297299;
    public static int iv_withdraw_alipay_check = 2131297300;
    public static int iv_withdraw_bank_check = 2131297301;
    public static int iv_youth_mode_icon = 2131297302;
    public static int join_type_bar = 2131297303;
    /**
     * jumpToEnd (2131297304) and jumpToStart (2131297305) are followed by the jump_ names at
     * 2131297306 to 2131297308, because 'T' is below '_'.
     */
    public static int jumpToEnd = 2131297304;
    public static int jumpToStart = 2131297305;
    public static int jump_message_content = 2131297306;
    public static int jump_message_layout = 2131297307;
    public static int jump_view_layout = 2131297308;
    /**
     * labeled (2131297309) and unlabeled (2131298815) are unrelated fields 1506 apart.
     */
    public static int labeled = 2131297309;
    public static int lav_player_view_lottie = 2131297310;
    public static int lay_down = 2131297311;
    /**
     * layout (2131297312) precedes the ten camel-case layout names, 2131297313 to 2131297322,
     * which in turn precede the layout_ names from 2131297323.
     */
    public static int layout = 2131297312;
    public static int layoutBottomInfo = 2131297313;
    public static int layoutCommentBar = 2131297314;
    public static int layoutEmpty = 2131297315;
    public static int layoutHeader = 2131297316;
    public static int layoutPodium = 2131297317;
    public static int layoutRightActions = 2131297318;
    /**
     * layoutTop1, layoutTop2 and layoutTop3 hold 2131297319 to 2131297321 and precede layoutTopBar
     * (2131297322), because digits sort below 'B'.
     */
    public static int layoutTop1 = 2131297319;
    public static int layoutTop2 = 2131297320;
    public static int layoutTop3 = 2131297321;
    public static int layoutTopBar = 2131297322;
    public static int layout_actions = 2131297323;
    public static int layout_carnival_game_scene = 2131297324;
    public static int layout_comment_empty = 2131297325;
    public static int layout_expense_empty = 2131297326;
    public static int layout_expense_rewards = 2131297327;
    public static int layout_fold = 2131297328;
    public static int layout_pk_invite_actions = 2131297329;
    public static int layout_public_chat_root = 2131297330;
    public static int layout_tea_empty = 2131297331;
    /**
     * left, leftToRight, left_icon, left_line, left_right, left_user_icon_view and
     * left_user_name_tv hold 2131297332 to 2131297338. left_right is not LEFT_RIGHT (2131296269).
     */
    public static int left = 2131297332;
    public static int leftToRight = 2131297333;
    public static int left_icon = 2131297334;
    public static int left_line = 2131297335;
    public static int left_right = 2131297336;
    public static int left_user_icon_view = 2131297337;
    public static int left_user_name_tv = 2131297338;
    public static int legacy = 2131297339;
    public static int level_cover = 2131297340;
    public static int light = 2131297341;
    /**
     * line (2131297342), line1 (2131297343) and line3 (2131297344) are consecutive. No line2
     * appears, so a suffix cannot be mapped to a value by adding it to a base.
     */
    public static int line = 2131297342;
    public static int line1 = 2131297343;
    public static int line3 = 2131297344;
    public static int line_controller_view = 2131297345;
    public static int line_graph = 2131297346;
    public static int linear = 2131297347;
    /**
     * link_container, link_group and link_group_voice_bottom hold 2131297348 to 2131297350.
     */
    public static int link_container = 2131297348;
    public static int link_group = 2131297349;
    public static int link_group_voice_bottom = 2131297350;
    /**
     * link_kick1 to link_kick4 hold 2131297351 to 2131297354, so slot n maps to 2131297350 + n.
     */
    public static int link_kick1 = 2131297351;
    public static int link_kick2 = 2131297352;
    public static int link_kick3 = 2131297353;
    public static int link_kick4 = 2131297354;
    /**
     * link_play_view_n holds 2131297354 + n, and link_push_view_n holds 2131297358 + n. For slot
     * 2, that gives 2131297356 and 2131297360.
     */
    public static int link_play_view_1 = 2131297355;
    public static int link_play_view_2 = 2131297356;
    public static int link_play_view_3 = 2131297357;
    public static int link_play_view_4 = 2131297358;
    public static int link_push_view_1 = 2131297359;
    public static int link_push_view_2 = 2131297360;
    public static int link_push_view_3 = 2131297361;
    public static int link_push_view_4 = 2131297362;
    public static int link_tv = 2131297363;
    /**
     * link_video_avatar_n holds 2131297363 + n, and link_video_name_n holds 2131297367 + n. All
     * avatars come before all names, so slot 1 avatar (2131297364) and slot 1 name (2131297368)
     * are four apart.
     */
    public static int link_video_avatar_1 = 2131297364;
    public static int link_video_avatar_2 = 2131297365;
    public static int link_video_avatar_3 = 2131297366;
    public static int link_video_avatar_4 = 2131297367;
    public static int link_video_name_1 = 2131297368;
    public static int link_video_name_2 = 2131297369;
    public static int link_video_name_3 = 2131297370;
    public static int link_video_name_4 = 2131297371;
    /**
     * link_voice_avatar_n holds 2131297371 + n, and link_voice_name_n holds 2131297375 + n, the
     * same interleaving as the video names, offset by eight.
     */
    public static int link_voice_avatar_1 = 2131297372;
    public static int link_voice_avatar_2 = 2131297373;
    public static int link_voice_avatar_3 = 2131297374;
    public static int link_voice_avatar_4 = 2131297375;
    public static int link_voice_name_1 = 2131297376;
    public static int link_voice_name_2 = 2131297377;
    public static int link_voice_name_3 = 2131297378;
    public static int link_voice_name_4 = 2131297379;
    /**
     * listMode (2131297380) precedes list_item (2131297381) because 'M' is below '_'.
     */
    public static int listMode = 2131297380;
    public static int list_item = 2131297381;
    /**
     * liveTag precedes the live_ names because 'T' is below '_'. live_ended (2131297383) precedes
     * live_ended_container (2131297384).
     */
    public static int liveTag = 2131297382;
    public static int live_ended = 2131297383;
    public static int live_ended_container = 2131297384;
    public static int live_gif = 2131297385;
    public static int live_root = 2131297386;
    public static int live_start = 2131297387;
    public static int live_svg = 2131297388;
    public static int live_vap = 2131297389;
    /**
     * The ll_ names span 2131297390 to 2131297475, eighty-six consecutive values from
     * ll_about_footer to ll_youth_mode_dialog.
     */
    public static int ll_about_footer = 2131297390;
    /**
     * The ll_action_ names hold 2131297391 to 2131297395, ordered block, end_live, exit, report,
     * share.
     */
    public static int ll_action_block = 2131297391;
    public static int ll_action_end_live = 2131297392;
    public static int ll_action_exit = 2131297393;
    public static int ll_action_report = 2131297394;
    public static int ll_action_share = 2131297395;
    public static int ll_admin_list_empty = 2131297396;
    public static int ll_administrators = 2131297397;
    public static int ll_alert = 2131297398;
    public static int ll_anchor_verify = 2131297399;
    public static int ll_background = 2131297400;
    public static int ll_beauty = 2131297401;
    public static int ll_blacklist_empty = 2131297402;
    public static int ll_blocked_users = 2131297403;
    public static int ll_carnival_select_food_qty_bar = 2131297404;
    /**
     * ll_container (2131297405), ll_container_item1 (2131297406) and ll_container_item2
     * (2131297407) are consecutive under the prefix rule.
     */
    public static int ll_container = 2131297405;
    public static int ll_container_item1 = 2131297406;
    public static int ll_container_item2 = 2131297407;
    public static int ll_crash_bar = 2131297408;
    public static int ll_crash_info = 2131297409;
    public static int ll_date_select = 2131297410;
    public static int ll_dialog_content = 2131297411;
    public static int ll_dressup_price = 2131297412;
    public static int ll_empty = 2131297413;
    public static int ll_end_date = 2131297414;
    public static int ll_fan_club_home_light = 2131297415;
    public static int ll_fan_club_home_upgrade = 2131297416;
    /**
     * ll_fan_club_rank_first, _podium, _second and _third hold 2131297417 to 2131297420. "podium"
     * sits between "first" and "second" because 'p' lies between 'f' and 's'.
     */
    public static int ll_fan_club_rank_first = 2131297417;
    public static int ll_fan_club_rank_podium = 2131297418;
    public static int ll_fan_club_rank_second = 2131297419;
    public static int ll_fan_club_rank_third = 2131297420;
    public static int ll_flip = 2131297421;
    public static int ll_form = 2131297422;
    public static int ll_gift_combo_root = 2131297423;
    public static int ll_gift_count_options = 2131297424;
    public static int ll_gift_wall_entry = 2131297425;
    public static int ll_group_im_mute_empty = 2131297426;
    public static int ll_group_member_empty = 2131297427;
    public static int ll_history_see_more = 2131297428;
    public static int ll_id_upload = 2131297429;
    public static int ll_intro_reward_rows = 2131297430;
    public static int ll_sytato_invite_btn = 2131297431;
    public static int ll_live_sessions_empty = 2131297432;
    public static int ll_login_agreement = 2131297433;
    public static int ll_login_body = 2131297434;
    /**
     * The ll_login_ names run 2131297433 to 2131297439, ordered agreement, body, code_container,
     * one, other, password_container, platform.
     */
    public static int ll_login_code_container = 2131297435;
    public static int ll_login_one = 2131297436;
    public static int ll_login_other = 2131297437;
    public static int ll_login_password_container = 2131297438;
    public static int ll_login_platform = 2131297439;
    public static int ll_makeup_buttons = 2131297440;
    /**
     * The ll_mine_ names hold 2131297441 to 2131297448 in alphabetical order, from comments to
     * noble.
     */
    public static int ll_mine_comments = 2131297441;
    public static int ll_mine_dress = 2131297442;
    public static int ll_mine_fans = 2131297443;
    public static int ll_mine_follow = 2131297444;
    public static int ll_mine_guild = 2131297445;
    public static int ll_mine_invite = 2131297446;
    public static int ll_mine_likes = 2131297447;
    public static int ll_mine_noble = 2131297448;
    public static int ll_mirror = 2131297449;
    public static int ll_mute_list_empty = 2131297450;
    public static int ll_muted_users = 2131297451;
    public static int ll_personal_bottom_actions = 2131297452;
    public static int ll_player_view_bottom = 2131297453;
    public static int ll_player_view_top = 2131297454;
    public static int ll_prize_tab = 2131297455;
    public static int ll_profile_complete_age = 2131297456;
    public static int ll_profile_complete_location = 2131297457;
    public static int ll_public_prefix = 2131297458;
    public static int ll_real_name = 2131297459;
    public static int ll_recharge_alipay = 2131297460;
    public static int ll_recharge_wechat = 2131297461;
    public static int ll_review_actions = 2131297462;
    public static int ll_rules_table_rows = 2131297463;
    public static int ll_screened_words = 2131297464;
    public static int ll_setting_content = 2131297465;
    public static int ll_star_shift_rules_rows = 2131297466;
    /**
     * ll_start_date (2131297467) and ll_end_date (2131297414) are 53 apart, so their values do not
     * follow start-then-end order.
     */
    public static int ll_start_date = 2131297467;
    public static int ll_success = 2131297468;
    public static int ll_ui_container = 2131297469;
    public static int ll_wallet_alipay = 2131297470;
    public static int ll_wallet_bank_card = 2131297471;
    public static int ll_withdraw_alipay = 2131297472;
    public static int ll_withdraw_bank = 2131297473;
    public static int ll_youth_mode_agree = 2131297474;
    public static int ll_youth_mode_dialog = 2131297475;
    /**
     * loading sorts after every ll_ name because "lo" is above "ll".
     */
    public static int loading = 2131297476;
    public static int lottie_layer_name = 2131297477;
    public static int lucky_gift_banner_root = 2131297478;
    public static int lucky_gift_float = 2131297479;
    public static int m3_side_sheet = 2131297480;
    public static int magicIndicator = 2131297481;
    public static int mark_banner = 2131297482;
    public static int mark_read = 2131297483;
    public static int mark_read_image = 2131297484;
    public static int mark_read_text = 2131297485;
    /**
     * marquee (2131297486) precedes masked (2131297487) because 'r' is below 's'.
     */
    public static int marquee = 2131297486;
    public static int masked = 2131297487;
    /**
     * match_constraint (2131297488) and match_parent (2131297489) are adjacent. Neither relates to
     * MatchLayout at 2131296271.
     */
    public static int match_constraint = 2131297488;
    public static int match_parent = 2131297489;
    public static int material_clock_display = 2131297490;
    public static int material_clock_display_and_toggle = 2131297491;
    public static int material_clock_face = 2131297492;
    public static int material_clock_hand = 2131297493;
    public static int material_clock_level = 2131297494;
    public static int material_clock_period_am_button = 2131297495;
    public static int material_clock_period_pm_button = 2131297496;
    public static int material_clock_period_toggle = 2131297497;
    public static int material_hour_text_input = 2131297498;
    public static int material_hour_tv = 2131297499;
    public static int material_label = 2131297500;
    public static int material_minute_text_input = 2131297501;
    public static int material_minute_tv = 2131297502;
    public static int material_textinput_timepicker = 2131297503;
    public static int material_timepicker_cancel_button = 2131297504;
    public static int material_timepicker_container = 2131297505;
    public static int material_timepicker_mode_button = 2131297506;
    public static int material_timepicker_ok_button = 2131297507;
    public static int material_timepicker_view = 2131297508;
    public static int material_value_index = 2131297509;
    public static int matrix = 2131297510;
    public static int media_actions = 2131297511;
    /**
     * The menu_ names hold 2131297512 to 2131297515, ordered content_layout, icon, pop_list,
     * title.
     */
    public static int menu_content_layout = 2131297512;
    public static int menu_icon = 2131297513;
    public static int menu_pop_list = 2131297514;
    public static int menu_title = 2131297515;
    /**
     * The merge_msg_ names hold 2131297516 to 2131297519. content precedes layout, which precedes
     * time_in_line_text, which precedes title.
     */
    public static int merge_msg_content = 2131297516;
    public static int merge_msg_layout = 2131297517;
    public static int merge_msg_time_in_line_text = 2131297518;
    public static int merge_msg_title = 2131297519;
    /**
     * message (2131297520) heads the message_ names, which fill 2131297521 to 2131297534.
     */
    public static int message = 2131297520;
    public static int message_abstract = 2131297521;
    public static int message_area = 2131297522;
    public static int message_content = 2131297523;
    public static int message_content_layout = 2131297524;
    public static int message_frame = 2131297525;
    public static int message_reaction_area = 2131297526;
    public static int message_sender_name = 2131297527;
    public static int message_sending_pb = 2131297528;
    /**
     * message_status_failed, _iv, _layout and _sending hold 2131297529 to 2131297532.
     */
    public static int message_status_failed = 2131297529;
    public static int message_status_iv = 2131297530;
    public static int message_status_layout = 2131297531;
    public static int message_status_sending = 2131297532;
    public static int message_top_time_tv = 2131297533;
    public static int message_view = 2131297534;
    public static int mfl_level_center = 2131297535;
    /**
     * The mi_ names hold 2131297536 to 2131297546, eleven values ordered by the word after mi_.
     */
    public static int mi_achievement_tab = 2131297536;
    public static int mi_audience_tab = 2131297537;
    public static int mi_dressup_inner_tab = 2131297538;
    public static int mi_dressup_outer_tab = 2131297539;
    public static int mi_gift_category = 2131297540;
    public static int mi_level_center = 2131297541;
    public static int mi_message_tab = 2131297542;
    public static int mi_nobility_tab = 2131297543;
    public static int mi_personal_tab = 2131297544;
    public static int mi_score_tab = 2131297545;
    public static int mi_square_tab = 2131297546;
    /**
     * middle (2131297547) precedes middle_title (2131297548).
     */
    public static int middle = 2131297547;
    public static int middle_title = 2131297548;
    public static int mini = 2131297549;
    public static int mirror = 2131297550;
    public static int mobile = 2131297551;
    /**
     * The month_ names hold 2131297552 to 2131297557. month_navigation_bar precedes
     * month_navigation_fragment_toggle, then next, then previous.
     */
    public static int month_grid = 2131297552;
    public static int month_navigation_bar = 2131297553;
    public static int month_navigation_fragment_toggle = 2131297554;
    public static int month_navigation_next = 2131297555;
    public static int month_navigation_previous = 2131297556;
    public static int month_title = 2131297557;
    /**
     * more_btn (2131297558) starts the more_ names, which run to more_view at 2131297566.
     */
    public static int more_btn = 2131297558;
    public static int more_groups = 2131297559;
    public static int more_image = 2131297560;
    public static int more_items_button = 2131297561;
    public static int more_layout = 2131297562;
    /**
     * more_live_sidebar_container (2131297563) precedes more_live_sidebar_root (2131297564)
     * because 'c' is below 'r'.
     */
    public static int more_live_sidebar_container = 2131297563;
    public static int more_live_sidebar_root = 2131297564;
    public static int more_text = 2131297565;
    public static int more_view = 2131297566;
    public static int motion_base = 2131297567;
    /**
     * msg_abstract (2131297568) precedes msg_abstract_area, msg_abstract_iv and msg_abstract_tv,
     * which hold 2131297569 to 2131297571.
     */
    public static int msg_abstract = 2131297568;
    public static int msg_abstract_area = 2131297569;
    public static int msg_abstract_iv = 2131297570;
    public static int msg_abstract_tv = 2131297571;
    /**
     * msg_area (2131297572) precedes msg_area_and_reply (2131297573).
     */
    public static int msg_area = 2131297572;
    public static int msg_area_and_reply = 2131297573;
    public static int msg_body_tv = 2131297574;
    public static int msg_content = 2131297575;
    public static int msg_content_fl = 2131297576;
    public static int msg_content_ll = 2131297577;
    public static int msg_detail_time_tv = 2131297578;
    public static int msg_forward_title = 2131297579;
    public static int msg_image_iv = 2131297580;
    public static int msg_play_iv = 2131297581;
    public static int msg_reply_detail_fl = 2131297582;
    public static int msg_reply_preview = 2131297583;
    /**
     * msg_rev_opt (2131297584) precedes msg_rev_option (2131297585) because it is a prefix of it.
     */
    public static int msg_rev_opt = 2131297584;
    public static int msg_rev_option = 2131297585;
    public static int msg_time = 2131297586;
    public static int mtrl_calendar_day_selector_frame = 2131297587;
    public static int mtrl_calendar_days_of_week = 2131297588;
    public static int mtrl_calendar_frame = 2131297589;
    public static int mtrl_calendar_main_pane = 2131297590;
    public static int mtrl_calendar_months = 2131297591;
    public static int mtrl_calendar_selection_frame = 2131297592;
    public static int mtrl_calendar_text_input_frame = 2131297593;
    public static int mtrl_calendar_year_selector_frame = 2131297594;
    public static int mtrl_card_checked_layer_id = 2131297595;
    public static int mtrl_child_content_container = 2131297596;
    public static int mtrl_internal_children_alpha_tag = 2131297597;
    public static int mtrl_motion_snapshot_view = 2131297598;
    public static int mtrl_picker_fullscreen = 2131297599;
    public static int mtrl_picker_header = 2131297600;
    public static int mtrl_picker_header_selection_text = 2131297601;
    public static int mtrl_picker_header_title_and_selection = 2131297602;
    public static int mtrl_picker_header_toggle = 2131297603;
    public static int mtrl_picker_text_input_date = 2131297604;
    public static int mtrl_picker_text_input_range_end = 2131297605;
    public static int mtrl_picker_text_input_range_start = 2131297606;
    public static int mtrl_picker_title_text = 2131297607;
    public static int mtrl_view_tag_bottom_padding = 2131297608;
    /**
     * multi_page (2131297609), multi_page_overlap (2131297610) and multi_page_scale (2131297611)
     * are consecutive.
     */
    public static int multi_page = 2131297609;
    public static int multi_page_overlap = 2131297610;
    public static int multi_page_scale = 2131297611;
    public static int multiply = 2131297612;
    /**
     * name (2131297613), name_group (2131297614) and name_tv (2131297615) follow the
     * bare-name-first pattern.
     */
    public static int name = 2131297613;
    public static int name_group = 2131297614;
    public static int name_tv = 2131297615;
    public static int navigationView = 2131297616;
    public static int navigation_bar_item_active_indicator_view = 2131297617;
    public static int navigation_bar_item_content_container = 2131297618;
    public static int navigation_bar_item_icon_container = 2131297619;
    public static int navigation_bar_item_icon_view = 2131297620;
    public static int navigation_bar_item_inner_content_container = 2131297621;
    public static int navigation_bar_item_labels_group = 2131297622;
    public static int navigation_bar_item_large_label_view = 2131297623;
    public static int navigation_bar_item_small_label_view = 2131297624;
    public static int navigation_header_container = 2131297625;
    public static int navigation_menu_subheader_label = 2131297626;
    /**
     * negative_btn (2131297627) and positive_btn (2131297762) are 135 apart.
     */
    public static int negative_btn = 2131297627;
    /**
     * never (2131297628) precedes neverCompleteToEnd and neverCompleteToStart, which hold
     * 2131297629 and 2131297630.
     */
    public static int never = 2131297628;
    public static int neverCompleteToEnd = 2131297629;
    public static int neverCompleteToStart = 2131297630;
    public static int new_message_total_unread = 2131297631;
    public static int night = 2131297632;
    public static int nineGridLayout = 2131297633;
    /**
     * noScroll (2131297634) and noState (2131297635) precede the no_link_mic names because
     * uppercase sorts below '_'.
     */
    public static int noScroll = 2131297634;
    public static int noState = 2131297635;
    /**
     * no_link_mic1 to no_link_mic4 hold 2131297636 to 2131297639, so mic n maps to 2131297635 + n.
     */
    public static int no_link_mic1 = 2131297636;
    public static int no_link_mic2 = 2131297637;
    public static int no_link_mic3 = 2131297638;
    public static int no_link_mic4 = 2131297639;
    /**
     * none, nonnull and normal hold 2131297640 to 2131297642. "none" is a prefix of "nonnull", and
     * 'n' is below 'r'.
     */
    public static int none = 2131297640;
    public static int nonnull = 2131297641;
    public static int normal = 2131297642;
    public static int north = 2131297643;
    public static int not_display = 2131297644;
    public static int not_disturb = 2131297645;
    public static int notice_content = 2131297646;
    public static int notice_content_extra = 2131297647;
    public static int notice_layout = 2131297648;
    public static int notification_background = 2131297649;
    public static int notification_main_column = 2131297650;
    public static int notification_main_column_container = 2131297651;
    public static int nsv_feedback = 2131297652;
    public static int number = 2131297653;
    /**
     * off (2131297654) precedes on (2131297655) because 'f' is below 'n'. Their order is purely by
     * spelling.
     */
    public static int off = 2131297654;
    public static int on = 2131297655;
    public static int onInterceptTouchReturnSwipe = 2131297656;
    /**
     * one (2131297657) sorts after onInterceptTouchReturnSwipe (2131297656) because 'I' is below
     * 'e'.
     */
    public static int one = 2131297657;
    public static int open_search_bar_placeholder_text_view = 2131297658;
    public static int open_search_bar_text_view = 2131297659;
    public static int open_search_bar_text_view_container = 2131297660;
    public static int open_search_view_background = 2131297661;
    public static int open_search_view_clear_button = 2131297662;
    public static int open_search_view_content_container = 2131297663;
    public static int open_search_view_divider = 2131297664;
    public static int open_search_view_dummy_toolbar = 2131297665;
    public static int open_search_view_edit_text = 2131297666;
    public static int open_search_view_header_container = 2131297667;
    public static int open_search_view_root = 2131297668;
    public static int open_search_view_scrim = 2131297669;
    public static int open_search_view_search_prefix = 2131297670;
    public static int open_search_view_status_bar_spacer = 2131297671;
    public static int open_search_view_text_container = 2131297672;
    public static int open_search_view_toolbar = 2131297673;
    public static int open_search_view_toolbar_container = 2131297674;
    /**
     * opreview_ratingbar sorts after the open names because "opr" is above "ope", and before
     * option0_75x because 'r' is below 't'.
     */
    public static int opreview_ratingbar = 2131297675;
    /**
     * option0_75x to option3x hold 2131297676 to 2131297680. "1_25x" precedes "1x", the same as in
     * the ivCheck and speedOption runs.
     */
    public static int option0_75x = 2131297676;
    public static int option1_25x = 2131297677;
    public static int option1x = 2131297678;
    public static int option2x = 2131297679;
    public static int option3x = 2131297680;
    /**
     * optionPictureInPicture (2131297681) and optionReport (2131297682) follow option3x because
     * digits sort below uppercase letters.
     */
    public static int optionPictureInPicture = 2131297681;
    public static int optionReport = 2131297682;
    /**
     * The order_ names hold 2131297683 to 2131297685, ordered description, price, title.
     */
    public static int order_description = 2131297683;
    public static int order_price = 2131297684;
    public static int order_title = 2131297685;
    public static int origin_msg_abs_layout = 2131297686;
    public static int outline = 2131297687;
    public static int outward = 2131297688;
    public static int overshoot = 2131297689;
    public static int packed = 2131297690;
    /**
     * page_title (2131297691) precedes page_title_layout and the six page_title_left_ and
     * page_title_right_ names, which run to 2131297698.
     */
    public static int page_title = 2131297691;
    public static int page_title_layout = 2131297692;
    public static int page_title_left_group = 2131297693;
    public static int page_title_left_icon = 2131297694;
    public static int page_title_left_text = 2131297695;
    public static int page_title_right_group = 2131297696;
    public static int page_title_right_icon = 2131297697;
    public static int page_title_right_text = 2131297698;
    public static int parallax = 2131297699;
    /**
     * parent, parentPanel, parentRelative and parent_matrix hold 2131297700 to 2131297703.
     */
    public static int parent = 2131297700;
    public static int parentPanel = 2131297701;
    public static int parentRelative = 2131297702;
    public static int parent_matrix = 2131297703;
    /**
     * password (2131297704) precedes password_toggle (2131297705).
     */
    public static int password = 2131297704;
    public static int password_toggle = 2131297705;
    /**
     * path (2131297706) precedes pathRelative (2131297707).
     */
    public static int path = 2131297706;
    public static int pathRelative = 2131297707;
    public static int pause_button_center = 2131297708;
    /**
     * The pb_ names hold 2131297709 to 2131297715, ordered browser, carnival, fan_club, level,
     * update.
     */
    public static int pb_browser_progress = 2131297709;
    public static int pb_carnival_balance = 2131297710;
    public static int pb_carnival_origin_percent = 2131297711;
    public static int pb_fan_club_home_light = 2131297712;
    public static int pb_fan_club_home_upgrade = 2131297713;
    public static int pb_level_progress = 2131297714;
    public static int pb_update_progress = 2131297715;
    public static int peekHeight = 2131297716;
    public static int percent = 2131297717;
    public static int performance = 2131297718;
    public static int permission_icon = 2131297719;
    public static int permission_reason = 2131297720;
    public static int permission_reason_title = 2131297721;
    public static int photo_view = 2131297722;
    public static int photo_view_layout = 2131297723;
    public static int pin = 2131297724;
    public static int pinned_list = 2131297725;
    /**
     * pk_gift_leftn holds 2131297726 + n, and pk_gift_rightn holds 2131297729 + n. For example,
     * pk_gift_right2 is 2131297731.
     */
    public static int pk_countdown = 2131297726;
    public static int pk_gift_left1 = 2131297727;
    public static int pk_gift_left2 = 2131297728;
    public static int pk_gift_left3 = 2131297729;
    public static int pk_gift_right1 = 2131297730;
    public static int pk_gift_right2 = 2131297731;
    public static int pk_gift_right3 = 2131297732;
    /**
     * pk_left_name (2131297733) and pk_left_score (2131297734) are adjacent. pk_right_score and
     * pk_right_score_name are at 2131297742 and 2131297743.
     */
    public static int pk_left_name = 2131297733;
    public static int pk_left_score = 2131297734;
    /**
     * The pk_multi_ names hold 2131297735 to 2131297737, ordered anchor_view, container,
     * right_panel.
     */
    public static int pk_multi_anchor_view = 2131297735;
    public static int pk_multi_container = 2131297736;
    public static int pk_multi_right_panel = 2131297737;
    /**
     * pk_progress_bar (2131297738) precedes pk_progress_bar_container (2131297739).
     */
    public static int pk_progress_bar = 2131297738;
    public static int pk_progress_bar_container = 2131297739;
    public static int pk_result_content = 2131297740;
    public static int pk_result_overlay = 2131297741;
    public static int pk_right_score = 2131297742;
    public static int pk_right_score_name = 2131297743;
    public static int pk_time_container = 2131297744;
    /**
     * The play_ names hold 2131297745 to 2131297748, followed by player_cloud_view at 2131297749
     * because '_' is below 'e'.
     */
    public static int play_button = 2131297745;
    public static int play_control_layout = 2131297746;
    public static int play_group = 2131297747;
    public static int play_seek = 2131297748;
    public static int player_cloud_view = 2131297749;
    public static int player_iv_cover = 2131297750;
    public static int pooling_container_listener_holder_tag = 2131297751;
    public static int pop_dialog_text = 2131297752;
    /**
     * pop_menu_icon, pop_menu_label and pop_menu_list hold 2131297753 to 2131297755. "label"
     * precedes "list" because 'a' is below 'i'.
     */
    public static int pop_menu_icon = 2131297753;
    public static int pop_menu_label = 2131297754;
    public static int pop_menu_list = 2131297755;
    public static int popular = 2131297756;
    /**
     * The popup_card_ names hold 2131297757 to 2131297760, ordered description, edit,
     * positive_btn, title.
     */
    public static int popup_card_description = 2131297757;
    public static int popup_card_edit = 2131297758;
    public static int popup_card_positive_btn = 2131297759;
    public static int popup_card_title = 2131297760;
    /**
     * position (2131297761) precedes positive_btn (2131297762) because 'o' is below 'v' at the
     * sixth character.
     */
    public static int position = 2131297761;
    public static int positive_btn = 2131297762;
    public static int postLayout = 2131297763;
    public static int pressed = 2131297764;
    public static int previewView = 2131297765;
    public static int preview_recyclerview = 2131297766;
    public static int profile_icon = 2131297767;
    public static int profile_icon_group = 2131297768;
    public static int profile_item_container = 2131297769;
    /**
     * progress (2131297770) precedes progress_circular, progress_container, progress_horizontal
     * and progress_level, which hold 2131297771 to 2131297774.
     */
    public static int progress = 2131297770;
    public static int progress_circular = 2131297771;
    public static int progress_container = 2131297772;
    public static int progress_horizontal = 2131297773;
    public static int progress_level = 2131297774;
    public static int pull_out = 2131297775;
    public static int pusher_preview_view = 2131297776;
    public static int pv_video_play_view = 2131297777;
    public static int pw_pay_view = 2131297778;
    /**
     * qualityOption1080p (2131297779) sorts before qualityOption360p (2131297780) because '1' is
     * below '3'. 480p and 720p follow at 2131297781 and 2131297782, so these values do not rise
     * with resolution in step with the number.
     */
    public static int qualityOption1080p = 2131297779;
    public static int qualityOption360p = 2131297780;
    public static int qualityOption480p = 2131297781;
    public static int qualityOption720p = 2131297782;
    /**
     * The quote_ names hold 2131297783 to 2131297787, ordered close_btn, content_fl, frame_layout,
     * preview_bar, text.
     */
    public static int quote_close_btn = 2131297783;
    public static int quote_content_fl = 2131297784;
    public static int quote_frame_layout = 2131297785;
    public static int quote_preview_bar = 2131297786;
    public static int quote_text = 2131297787;
    /**
     * radial (2131297788) precedes radio (2131297789) because 'a' is below 'o'.
     */
    public static int radial = 2131297788;
    public static int radio = 2131297789;
    /**
     * rank_top1 to rank_top3 hold 2131297790 to 2131297792, so rank n maps to 2131297789 + n.
     */
    public static int rank_top1 = 2131297790;
    public static int rank_top2 = 2131297791;
    public static int rank_top3 = 2131297792;
    public static int ratio = 2131297793;
    public static int rb_album_check = 2131297794;
    public static int re_edit = 2131297795;
    public static int react_frame = 2131297796;
    public static int reaction_area = 2131297797;
    /**
     * read_list, read_status_area, read_title, read_title_line and read_title_tv hold 2131297798
     * to 2131297802.
     */
    public static int read_list = 2131297798;
    public static int read_status_area = 2131297799;
    public static int read_title = 2131297800;
    public static int read_title_line = 2131297801;
    public static int read_title_tv = 2131297802;
    /**
     * ready_container (2131297803) and ready_layout (2131297804) follow the read_ names because
     * '_' is below 'y'.
     */
    public static int ready_container = 2131297803;
    public static int ready_layout = 2131297804;
    public static int receipt_title = 2131297805;
    public static int recent_use_text = 2131297806;
    public static int recording_icon = 2131297807;
    public static int recording_tips = 2131297808;
    public static int rectangles = 2131297809;
    /**
     * recycler_view, recycler_view2, recycler_view3 and recyclerview hold 2131297810 to
     * 2131297813. recyclerview comes last because '_' (95) is below 'v' (118).
     */
    public static int recycler_view = 2131297810;
    public static int recycler_view2 = 2131297811;
    public static int recycler_view3 = 2131297812;
    /**
     * recyclerview and recycler_view are separate fields three apart.
     */
    public static int recyclerview = 2131297813;
    public static int refreshLayout = 2131297814;
    public static int remark = 2131297815;
    public static int repeat = 2131297816;
    /**
     * replies_detail (2131297817) and replies_list (2131297818) precede every reply_ name because
     * 'i' is below 'y'.
     */
    public static int replies_detail = 2131297817;
    public static int replies_list = 2131297818;
    public static int reply_close_btn = 2131297819;
    public static int reply_container = 2131297820;
    public static int reply_content_tv = 2131297821;
    public static int reply_input_layout = 2131297822;
    public static int reply_line = 2131297823;
    public static int reply_num = 2131297824;
    /**
     * The reply_preview_bar names hold 2131297825 to 2131297829: the bare name, then close_btn,
     * line, name, text.
     */
    public static int reply_preview_bar = 2131297825;
    public static int reply_preview_bar_close_btn = 2131297826;
    public static int reply_preview_bar_line = 2131297827;
    public static int reply_preview_bar_name = 2131297828;
    public static int reply_preview_bar_text = 2131297829;
    public static int reply_text = 2131297830;
    public static int reply_title = 2131297831;
    public static int report_drawn = 2131297832;
    public static int report_recyclerview = 2131297833;
    /**
     * restart (2131297834), retreat (2131297835), reverse (2131297836) and reverseSawtooth
     * (2131297837) are consecutive. sawtooth sits at 2131297967.
     */
    public static int restart = 2131297834;
    public static int retreat = 2131297835;
    public static int reverse = 2131297836;
    public static int reverseSawtooth = 2131297837;
    public static int reward_group = 2131297838;
    /**
     * right, rightArrow, rightToLeft and right_group_layout hold 2131297839 to 2131297842.
     * rightToLeft is unrelated to RIGHT_LEFT at 2131296273.
     */
    public static int right = 2131297839;
    public static int rightArrow = 2131297840;
    public static int rightToLeft = 2131297841;
    public static int right_group_layout = 2131297842;
    public static int right_icon = 2131297843;
    public static int right_side = 2131297844;
    public static int right_user_icon_view = 2131297845;
    public static int risk_content_line = 2131297846;
    public static int risk_content_text = 2131297847;
    /**
     * The rl_ refresh names hold 2131297848 to 2131297854, seven values ordered notify, personal,
     * square (three), status, user.
     */
    public static int rl_notify_list_refresh = 2131297848;
    public static int rl_personal_dynamic_refresh = 2131297849;
    public static int rl_square_follow_refresh = 2131297850;
    public static int rl_square_member_refresh = 2131297851;
    public static int rl_square_nearby_refresh = 2131297852;
    public static int rl_status_refresh = 2131297853;
    public static int rl_user_list_refresh = 2131297854;
    /**
     * root (2131297855) and rootView (2131297856) precede the root_ names. root_view (2131297861)
     * is a separate field five above rootView.
     */
    public static int root = 2131297855;
    public static int rootView = 2131297856;
    public static int root_carnival_expense_record = 2131297857;
    public static int root_carnival_party = 2131297858;
    public static int root_carnival_tea_record = 2131297859;
    public static int root_gift_banner = 2131297860;
    public static int root_view = 2131297861;
    public static int root_view_star_shift = 2131297862;
    public static int round_rect = 2131297863;
    public static int rounded = 2131297864;
    public static int row_index_key = 2131297865;
    /**
     * The row_pk_ names hold 2131297866 to 2131297870. row_pk_camp precedes row_pk_camp_container.
     */
    public static int row_pk_camp = 2131297866;
    public static int row_pk_camp_container = 2131297867;
    public static int row_pk_duration = 2131297868;
    public static int row_pk_mode = 2131297869;
    public static int row_pk_team_camp = 2131297870;
    public static int rtl = 2131297871;
    public static int running_water = 2131297872;
    /**
     * The camel-case rv names hold 2131297873 to 2131297879 and precede rv_achievement at
     * 2131297880.
     */
    public static int rvCast = 2131297873;
    public static int rvComments = 2131297874;
    public static int rvEpisodeRanges = 2131297875;
    public static int rvEpisodes = 2131297876;
    public static int rvRankList = 2131297877;
    public static int rvRecommendations = 2131297878;
    public static int rvSearchResult = 2131297879;
    public static int rv_achievement = 2131297880;
    public static int rv_address_tab = 2131297881;
    public static int rv_admin_list = 2131297882;
    public static int rv_agent_orders = 2131297883;
    public static int rv_album_list = 2131297884;
    public static int rv_anchor_data = 2131297885;
    public static int rv_audience = 2131297886;
    public static int rv_blacklist = 2131297887;
    public static int rv_blocked_words = 2131297888;
    public static int rv_contract_review = 2131297889;
    /**
     * rv_date_day, rv_date_month and rv_date_year hold 2131297890 to 2131297892. Alphabetical
     * order happens to match d, m, y.
     */
    public static int rv_date_day = 2131297890;
    public static int rv_date_month = 2131297891;
    public static int rv_date_year = 2131297892;
    public static int rv_diamond_detail = 2131297893;
    public static int rv_dressup_list = 2131297894;
    public static int rv_dynamic_detail = 2131297895;
    public static int rv_ended_recommend = 2131297896;
    public static int rv_expense_records = 2131297897;
    public static int rv_fan_club_members = 2131297898;
    public static int rv_fan_club_rank = 2131297899;
    public static int rv_feedback_images = 2131297900;
    public static int rv_gift_flow = 2131297901;
    public static int rv_gift_grid = 2131297902;
    public static int rv_gift_records = 2131297903;
    public static int rv_gifts = 2131297904;
    /**
     * The rv_golden_egg_ names hold 2131297905 to 2131297907, ordered prize_sheet, rank, rewards.
     */
    public static int rv_golden_egg_prize_sheet = 2131297905;
    public static int rv_golden_egg_rank = 2131297906;
    public static int rv_golden_egg_rewards = 2131297907;
    public static int rv_group_im_mute_list = 2131297908;
    public static int rv_group_member_list = 2131297909;
    public static int rv_guild_list = 2131297910;
    public static int rv_guild_quick_actions = 2131297911;
    public static int rv_home_main_tab = 2131297912;
    public static int rv_image_select_list = 2131297913;
    public static int rv_invite_list = 2131297914;
    public static int rv_level_rules = 2131297915;
    public static int rv_sytato_list = 2131297916;
    public static int rv_live_categories = 2131297917;
    public static int rv_live_sessions = 2131297918;
    public static int rv_member_list = 2131297919;
    public static int rv_membership_members = 2131297920;
    public static int rv_menu_list = 2131297921;
    public static int rv_mine_other_functions = 2131297922;
    public static int rv_more_live = 2131297923;
    public static int rv_mute_list = 2131297924;
    public static int rv_my_fan_club = 2131297925;
    public static int rv_notify_list = 2131297926;
    public static int rv_pay_list = 2131297927;
    public static int rv_personal_dynamic_list = 2131297928;
    public static int rv_pk_recommend = 2131297929;
    public static int rv_privileges = 2131297930;
    public static int rv_profit_records = 2131297931;
    public static int rv_recharge_amounts = 2131297932;
    public static int rv_record_rewards = 2131297933;
    public static int rv_report_materials = 2131297934;
    public static int rv_report_types = 2131297935;
    public static int rv_score_income_detail = 2131297936;
    public static int rv_score_record = 2131297937;
    public static int rv_select_game = 2131297938;
    public static int rv_select_list = 2131297939;
    public static int rv_share_list = 2131297940;
    public static int rv_signed_anchors = 2131297941;
    public static int rv_signout_review = 2131297942;
    public static int rv_square_follow = 2131297943;
    public static int rv_square_member = 2131297944;
    public static int rv_square_nearby = 2131297945;
    public static int rv_square_recommend = 2131297946;
    public static int rv_square_topic_page = 2131297947;
    /**
     * The rv_star_shift_ names hold 2131297948 to 2131297951, ordered prize_sheet, rank, rewards,
     * win_records.
     */
    public static int rv_star_shift_prize_sheet = 2131297948;
    public static int rv_star_shift_rank = 2131297949;
    public static int rv_star_shift_rewards = 2131297950;
    public static int rv_star_shift_win_records = 2131297951;
    public static int rv_status_list = 2131297952;
    public static int rv_system_messages = 2131297953;
    public static int rv_tea_records = 2131297954;
    /**
     * rv_time_hour, rv_time_minute and rv_time_second hold 2131297955 to 2131297957. Here h < m <
     * s happens to match coarse-to-fine order.
     */
    public static int rv_time_hour = 2131297955;
    public static int rv_time_minute = 2131297956;
    public static int rv_time_second = 2131297957;
    public static int rv_topic_list = 2131297958;
    public static int rv_topic_square = 2131297959;
    public static int rv_user_list = 2131297960;
    public static int rv_video_select_list = 2131297961;
    public static int rv_watch_history = 2131297962;
    public static int rv_win_records = 2131297963;
    public static int rv_withdraw_accounts = 2131297964;
    /**
     * save_non_transition_alpha (2131297965) and save_overlay_view (2131297966) are adjacent
     * because 'n' is below 'o'.
     */
    public static int save_non_transition_alpha = 2131297965;
    public static int save_overlay_view = 2131297966;
    public static int sawtooth = 2131297967;
    /**
     * The sb_ names run 2131297968 to 2131297991, twenty-four values from sb_about_check_update to
     * sb_setting_youth_mode.
     */
    public static int sb_about_check_update = 2131297968;
    public static int sb_about_feedback = 2131297969;
    public static int sb_home_find_switch = 2131297970;
    public static int sb_person_data_address = 2131297971;
    public static int sb_person_data_birthday = 2131297972;
    public static int sb_person_data_gender = 2131297973;
    public static int sb_person_data_name = 2131297974;
    public static int sb_person_data_sign = 2131297975;
    public static int sb_player_view_progress = 2131297976;
    public static int sb_setting_anchor_agreement = 2131297977;
    public static int sb_setting_blacklist = 2131297978;
    public static int sb_setting_clear_cache = 2131297979;
    public static int sb_setting_contact_us = 2131297980;
    public static int sb_setting_deregister = 2131297981;
    public static int sb_setting_modify_password = 2131297982;
    public static int sb_setting_modify_phone = 2131297983;
    public static int sb_setting_platform_agreement = 2131297984;
    /**
     * sb_setting_rank (2131297985) precedes sb_setting_rank_switch (2131297986) under the prefix
     * rule.
     */
    public static int sb_setting_rank = 2131297985;
    public static int sb_setting_rank_switch = 2131297986;
    public static int sb_setting_sound_effect = 2131297987;
    public static int sb_setting_sound_switch = 2131297988;
    public static int sb_setting_terms = 2131297989;
    public static int sb_setting_wechat_account = 2131297990;
    public static int sb_setting_youth_mode = 2131297991;
    /**
     * scale (2131297992) is the lowercase counterpart in spelling only of Scale (2131296279).
     */
    public static int scale = 2131297992;
    public static int screen = 2131297993;
    /**
     * scroll (2131297994) precedes scrollEpisodes, scrollIndicatorDown, scrollIndicatorUp,
     * scrollSynopsis and scrollView, then scroll_container, scroll_view and scrollable, ending at
     * 2131298002.
     */
    public static int scroll = 2131297994;
    public static int scrollEpisodes = 2131297995;
    public static int scrollIndicatorDown = 2131297996;
    public static int scrollIndicatorUp = 2131297997;
    public static int scrollSynopsis = 2131297998;
    /**
     * scrollView (2131297999) and scroll_view (2131298001) are separate fields. scroll_container
     * sits between them at 2131298000.
     */
    public static int scrollView = 2131297999;
    public static int scroll_container = 2131298000;
    public static int scroll_view = 2131298001;
    public static int scrollable = 2131298002;
    /**
     * The search_ names run 2131298003 to 2131298013, eleven values from search_badge to
     * search_voice_btn.
     */
    public static int search_badge = 2131298003;
    public static int search_bar = 2131298004;
    public static int search_button = 2131298005;
    public static int search_close_btn = 2131298006;
    public static int search_edit_frame = 2131298007;
    public static int search_go_btn = 2131298008;
    public static int search_layout = 2131298009;
    public static int search_mag_icon = 2131298010;
    public static int search_plate = 2131298011;
    public static int search_src_text = 2131298012;
    public static int search_voice_btn = 2131298013;
    /**
     * second_avatar (2131298014) and second_line (2131298015) are adjacent. third_line follows
     * third_avatar in the same way at 2131298236 and 2131298237.
     */
    public static int second_avatar = 2131298014;
    public static int second_line = 2131298015;
    public static int seekBar = 2131298016;
    /**
     * select_border through select_list hold 2131298017 to 2131298021. selectable_contact_item
     * (2131298022) and selected (2131298023) follow because '_' is below 'a' and 'e'.
     */
    public static int select_border = 2131298017;
    public static int select_checkbox = 2131298018;
    public static int select_dialog_listview = 2131298019;
    public static int select_image_btn = 2131298020;
    public static int select_list = 2131298021;
    public static int selectable_contact_item = 2131298022;
    public static int selected = 2131298023;
    public static int selected_border_area = 2131298024;
    public static int selected_icon = 2131298025;
    public static int selection_type = 2131298026;
    public static int self_nickname_bar = 2131298027;
    public static int send_btn = 2131298028;
    public static int send_button = 2131298029;
    public static int sender_name_tv = 2131298030;
    public static int sender_tv = 2131298031;
    public static int shanyan_view_authority_finish = 2131298032;
    public static int shanyan_view_baseweb_webview = 2131298033;
    public static int shanyan_view_bt_one_key_login = 2131298034;
    public static int shanyan_view_identify_tv = 2131298035;
    public static int shanyan_view_loading = 2131298036;
    public static int shanyan_view_loading_parent = 2131298037;
    public static int shanyan_view_log_image = 2131298038;
    public static int shanyan_view_login_boby = 2131298039;
    public static int shanyan_view_login_layout = 2131298040;
    public static int shanyan_view_navigationbar_back = 2131298041;
    public static int shanyan_view_navigationbar_back_root = 2131298042;
    public static int shanyan_view_navigationbar_include = 2131298043;
    public static int shanyan_view_navigationbar_title = 2131298044;
    public static int shanyan_view_onkeylogin_loading = 2131298045;
    public static int shanyan_view_privacy_checkbox = 2131298046;
    public static int shanyan_view_privacy_checkbox_rootlayout = 2131298047;
    public static int shanyan_view_privacy_include = 2131298048;
    public static int shanyan_view_privacy_layout = 2131298049;
    public static int shanyan_view_privacy_text = 2131298050;
    public static int shanyan_view_shanyan_navigationbar_root = 2131298051;
    public static int shanyan_view_shanyan_privacy_rootlayout = 2131298052;
    public static int shanyan_view_slogan = 2131298053;
    public static int shanyan_view_tv_per_code = 2131298054;
    /**
     * sharedValueSet (2131298055) precedes sharedValueUnset (2131298056) because 'S' is below 'U'.
     */
    public static int sharedValueSet = 2131298055;
    public static int sharedValueUnset = 2131298056;
    /**
     * sheet_item (2131298057) precedes shortcut because 'e' is below 'o'.
     */
    public static int sheet_item = 2131298057;
    public static int shortcut = 2131298058;
    public static int shortcut_container = 2131298059;
    public static int shortcut_item = 2131298060;
    /**
     * showCustom, showHome and showTitle hold 2131298061 to 2131298063. They are separate from
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS.
     */
    public static int showCustom = 2131298061;
    public static int showHome = 2131298062;
    public static int showTitle = 2131298063;
    public static int sidebar_overlay = 2131298064;
    public static int sin = 2131298065;
    /**
     * skipCollapsed (2131298066) precedes skipped (2131298067) because 'C' is below 'p'.
     */
    public static int skipCollapsed = 2131298066;
    public static int skipped = 2131298067;
    /**
     * The sl_ names hold 2131298068 to 2131298075, eight values ordered browser (two), demo,
     * image, menu, my_fan_club, select, video.
     */
    public static int sl_browser_refresh = 2131298068;
    public static int sl_browser_status = 2131298069;
    public static int sl_demo_status = 2131298070;
    public static int sl_image_select_status = 2131298071;
    public static int sl_menu_layout = 2131298072;
    public static int sl_my_fan_club = 2131298073;
    public static int sl_select_layout = 2131298074;
    public static int sl_video_select_status = 2131298075;
    public static int slide = 2131298076;
    public static int slider = 2131298077;
    public static int smooth = 2131298078;
    public static int snackbar_action = 2131298079;
    public static int snackbar_text = 2131298080;
    public static int snap = 2131298081;
    public static int snapMargins = 2131298082;
    public static int software = 2131298083;
    /**
     * The sound_msg_ names hold 2131298084 to 2131298087, ordered area, icon_iv, layout, time_tv.
     */
    public static int sound_msg_area = 2131298084;
    public static int sound_msg_icon_iv = 2131298085;
    public static int sound_msg_layout = 2131298086;
    public static int sound_msg_time_tv = 2131298087;
    public static int south = 2131298088;
    public static int spacer = 2131298089;
    public static int special_effects_controller_view_tag = 2131298090;
    /**
     * speedOption0_75x to speedOption3x hold 2131298091 to 2131298095, the same suffix layout as
     * option0_75x to option3x but 415 higher.
     */
    public static int speedOption0_75x = 2131298091;
    public static int speedOption1_25x = 2131298092;
    public static int speedOption1x = 2131298093;
    public static int speedOption2x = 2131298094;
    public static int speedOption3x = 2131298095;
    /**
     * speedSegmentedControl follows the speedOption names because 'O' is below 'S'.
     */
    public static int speedSegmentedControl = 2131298096;
    public static int spline = 2131298097;
    public static int split_action_bar = 2131298098;
    public static int split_tv = 2131298099;
    /**
     * spread (2131298100) precedes spread_inside (2131298101).
     */
    public static int spread = 2131298100;
    public static int spread_inside = 2131298101;
    public static int spring = 2131298102;
    public static int square = 2131298103;
    /**
     * srb_home_find_rating_bar_1 and srb_home_find_rating_bar_2 hold 2131298104 and 2131298105.
     */
    public static int srb_home_find_rating_bar_1 = 2131298104;
    public static int srb_home_find_rating_bar_2 = 2131298105;
    /**
     * src_atop, src_in and src_over hold 2131298106 to 2131298108, ordered a, i, o.
     */
    public static int src_atop = 2131298106;
    public static int src_in = 2131298107;
    public static int src_over = 2131298108;
    /**
     * The srl_ names run 2131298109 to 2131298131, twenty-three values from srl_agent_orders to
     * srl_watch_history.
     */
    public static int srl_agent_orders = 2131298109;
    public static int srl_anchor_data = 2131298110;
    public static int srl_audience = 2131298111;
    public static int srl_blacklist = 2131298112;
    /**
     * The srl_classics_ names hold 2131298113 to 2131298117, ordered arrow, center, progress,
     * title, update.
     */
    public static int srl_classics_arrow = 2131298113;
    public static int srl_classics_center = 2131298114;
    public static int srl_classics_progress = 2131298115;
    public static int srl_classics_title = 2131298116;
    public static int srl_classics_update = 2131298117;
    public static int srl_contract_review = 2131298118;
    public static int srl_diamond_detail = 2131298119;
    public static int srl_dressup_list = 2131298120;
    public static int srl_gift_flow = 2131298121;
    public static int srl_live_list = 2131298122;
    public static int srl_member_list = 2131298123;
    public static int srl_my_fan_club = 2131298124;
    public static int srl_score_income_detail = 2131298125;
    public static int srl_score_record = 2131298126;
    public static int srl_signout_review = 2131298127;
    public static int srl_system_messages = 2131298128;
    public static int srl_tag = 2131298129;
    public static int srl_user_search = 2131298130;
    public static int srl_watch_history = 2131298131;
    public static int standard = 2131298132;
    /**
     * start (2131298133), startHorizontal, startToEnd, startVertical and start_center hold
     * 2131298133 to 2131298137. start_live follows at 2131298138 because 'c' is below 'l'.
     */
    public static int start = 2131298133;
    public static int startHorizontal = 2131298134;
    public static int startToEnd = 2131298135;
    public static int startVertical = 2131298136;
    public static int start_center = 2131298137;
    public static int start_live = 2131298138;
    /**
     * staticLayout (2131298139) precedes staticPostLayout (2131298140) because 'L' is below 'P'.
     */
    public static int staticLayout = 2131298139;
    public static int staticPostLayout = 2131298140;
    public static int status_area = 2131298141;
    public static int status_bar_latest_event_content = 2131298142;
    public static int status_icon = 2131298143;
    public static int stop = 2131298144;
    public static int stretch = 2131298145;
    /**
     * subTabDay, subTabMonth, subTabTotal and subTabWeek hold 2131298146 to 2131298149.
     * Alphabetical order D, M, T, W does not follow calendar length.
     */
    public static int subTabDay = 2131298146;
    public static int subTabMonth = 2131298147;
    public static int subTabTotal = 2131298148;
    public static int subTabWeek = 2131298149;
    /**
     * sub_name (2131298150) follows the subTab names because 'T' is below '_'. submenuarrow
     * follows at 2131298151 because '_' is below 'm'.
     */
    public static int sub_name = 2131298150;
    public static int submenuarrow = 2131298151;
    public static int submit_area = 2131298152;
    public static int supportScrollUp = 2131298153;
    public static int sweep = 2131298154;
    public static int swipe = 2131298155;
    /**
     * switchPictureInPicture (2131298156), optionPictureInPicture (2131297681) and
     * dividerPictureInPicture (2131296752) are three distinct values.
     */
    public static int switchPictureInPicture = 2131298156;
    public static int switch_member_space = 2131298157;
    /**
     * tabEpisodes, tabMode and tabSynopsis hold 2131298158 to 2131298160 and precede the tab_
     * names from 2131298161.
     */
    public static int tabEpisodes = 2131298158;
    public static int tabMode = 2131298159;
    public static int tabSynopsis = 2131298160;
    public static int tab_item = 2131298161;
    public static int tab_item_icon = 2131298162;
    public static int tab_layout = 2131298163;
    public static int tab_title = 2131298164;
    public static int tab_unread = 2131298165;
    /**
     * The tag_ names span 2131298166 to 2131298180, fifteen values from tag_accessibility_actions
     * to tag_window_insets_animation_callback.
     */
    public static int tag_accessibility_actions = 2131298166;
    public static int tag_accessibility_clickable_spans = 2131298167;
    public static int tag_accessibility_heading = 2131298168;
    public static int tag_accessibility_pane_title = 2131298169;
    public static int tag_live_public_level_glide = 2131298170;
    public static int tag_live_public_scroll_touch = 2131298171;
    public static int tag_on_apply_window_listener = 2131298172;
    public static int tag_on_receive_content_listener = 2131298173;
    public static int tag_on_receive_content_mime_types = 2131298174;
    public static int tag_screen_reader_focusable = 2131298175;
    public static int tag_state_description = 2131298176;
    public static int tag_transition_group = 2131298177;
    public static int tag_unhandled_key_event_manager = 2131298178;
    public static int tag_unhandled_key_listeners = 2131298179;
    public static int tag_window_insets_animation_callback = 2131298180;
    /**
     * The tb_ names span 2131298181 to 2131298211, thirty-one values from tb_admin_list_bar to
     * tb_watch_history.
     */
    public static int tb_admin_list_bar = 2131298181;
    public static int tb_anchor_center_bar = 2131298182;
    public static int tb_anchor_data_bar = 2131298183;
    public static int tb_anchor_verify_bar = 2131298184;
    public static int tb_audit_status_bar = 2131298185;
    public static int tb_blacklist_bar = 2131298186;
    public static int tb_blocked_words_bar = 2131298187;
    public static int tb_contract_review_bar = 2131298188;
    public static int tb_create_guild_bar = 2131298189;
    public static int tb_dressup = 2131298190;
    public static int tb_face_recognition_bar = 2131298191;
    public static int tb_group_im_mute_list = 2131298192;
    public static int tb_group_member_list = 2131298193;
    public static int tb_guild_center_bar = 2131298194;
    public static int tb_guild_home_bar = 2131298195;
    public static int tb_home_main_title = 2131298196;
    public static int tb_identity_verify_bar = 2131298197;
    public static int tb_invite_bar = 2131298198;
    public static int tb_live_data_bar = 2131298199;
    public static int tb_member_list_bar = 2131298200;
    public static int tb_mute_list_bar = 2131298201;
    public static int tb_my_fan_club = 2131298202;
    public static int tb_my_guild_bar = 2131298203;
    public static int tb_notify_list = 2131298204;
    public static int tb_personal_bar = 2131298205;
    public static int tb_profit_bar = 2131298206;
    public static int tb_real_name_bar = 2131298207;
    public static int tb_signout_review_bar = 2131298208;
    public static int tb_user_dynamic_list = 2131298209;
    public static int tb_user_list = 2131298210;
    public static int tb_watch_history = 2131298211;
    public static int test_custom_message_tv = 2131298212;
    /**
     * text (2131298213), text2 and textEnd, then textSpacerNoButtons, textSpacerNoTitle,
     * textStart, textTop, textView and text_frame, run to 2131298221. Digits come before
     * uppercase, which comes before '_'.
     */
    public static int text = 2131298213;
    public static int text2 = 2131298214;
    public static int textEnd = 2131298215;
    /**
     * textSpacerNoButtons (2131298216) precedes textSpacerNoTitle (2131298217) because 'B' is
     * below 'T'.
     */
    public static int textSpacerNoButtons = 2131298216;
    public static int textSpacerNoTitle = 2131298217;
    public static int textStart = 2131298218;
    public static int textTop = 2131298219;
    public static int textView = 2131298220;
    public static int text_frame = 2131298221;
    /**
     * The text_input_ names hold 2131298222 to 2131298225, ordered end_icon, error_icon, layout,
     * start_icon.
     */
    public static int text_input_end_icon = 2131298222;
    public static int text_input_error_icon = 2131298223;
    public static int text_input_layout = 2131298224;
    public static int text_input_start_icon = 2131298225;
    public static int text_message_layout = 2131298226;
    public static int text_msg_area = 2131298227;
    public static int text_quote_tv = 2131298228;
    public static int text_tips = 2131298229;
    /**
     * The textinput_ names hold 2131298230 to 2131298235. They follow text_tips because '_' is
     * below 'i'.
     */
    public static int textinput_counter = 2131298230;
    public static int textinput_error = 2131298231;
    public static int textinput_helper_text = 2131298232;
    public static int textinput_placeholder = 2131298233;
    public static int textinput_prefix_text = 2131298234;
    public static int textinput_suffix_text = 2131298235;
    public static int third_avatar = 2131298236;
    public static int third_line = 2131298237;
    /**
     * time, time_begin, time_end, time_in_line_text and time_tv hold 2131298238 to 2131298242.
     */
    public static int time = 2131298238;
    public static int time_begin = 2131298239;
    public static int time_end = 2131298240;
    public static int time_in_line_text = 2131298241;
    public static int time_tv = 2131298242;
    public static int tips = 2131298243;
    public static int tips_title = 2131298244;
    /**
     * title (2131298245), titleBar (2131298246), titleDividerNoCustom (2131298247) and title_bar
     * (2131298248) are consecutive. titleBar and title_bar are two fields two apart.
     */
    public static int title = 2131298245;
    public static int titleBar = 2131298246;
    public static int titleDividerNoCustom = 2131298247;
    public static int title_bar = 2131298248;
    public static int title_bar_agent = 2131298249;
    public static int title_container = 2131298250;
    public static int title_rtcube = 2131298251;
    public static int title_template = 2131298252;
    /**
     * toggle (2131298253) precedes toolbar (2131298254) because 'g' is below 'o'.
     */
    public static int toggle = 2131298253;
    public static int toolbar = 2131298254;
    /**
     * top, topBar, topPanel and top_barrier hold 2131298255 to 2131298258. top_barrier is not
     * TOP_BOTTOM at 2131296281.
     */
    public static int top = 2131298255;
    public static int topBar = 2131298256;
    public static int topPanel = 2131298257;
    public static int top_barrier = 2131298258;
    public static int top_center = 2131298259;
    public static int top_info = 2131298260;
    public static int top_line = 2131298261;
    public static int top_up = 2131298262;
    public static int topic_recyclerview = 2131298263;
    public static int topic_refresh_layout = 2131298264;
    public static int touch_outside = 2131298265;
    /**
     * transitionToEnd (2131298266) and transitionToStart (2131298267) precede the transition_
     * names, which run 2131298268 to 2131298275.
     */
    public static int transitionToEnd = 2131298266;
    public static int transitionToStart = 2131298267;
    public static int transition_clip = 2131298268;
    public static int transition_current_scene = 2131298269;
    public static int transition_image_transform = 2131298270;
    public static int transition_layout_save = 2131298271;
    public static int transition_pause_alpha = 2131298272;
    public static int transition_position = 2131298273;
    public static int transition_scene_layoutid_cache = 2131298274;
    public static int transition_transform = 2131298275;
    public static int transparent = 2131298276;
    public static int triangle = 2131298277;
    public static int tuicore_permission_layout = 2131298278;
    /**
     * The camel-case tv names run 2131298279 to 2131298323 and precede tv_about_company at
     * 2131298324.
     */
    public static int tvCommentContent = 2131298279;
    /**
     * tvCommentContent, tvCommentCount, tvCommentName, tvCommentTime and tvCommentTitle hold
     * 2131298279 to 2131298283. "Cont" precedes "Coun" because 'n' is below 'u'.
     */
    public static int tvCommentCount = 2131298280;
    public static int tvCommentName = 2131298281;
    public static int tvCommentTime = 2131298282;
    public static int tvCommentTitle = 2131298283;
    public static int tvContent = 2131298284;
    public static int tvDelete = 2131298285;
    public static int tvDesc = 2131298286;
    public static int tvEmpty = 2131298287;
    public static int tvEpisodeDescription = 2131298288;
    public static int tvEpisodeInfo = 2131298289;
    public static int tvEpisodeNumber = 2131298290;
    public static int tvEpisodeSelector = 2131298291;
    public static int tvLikeCount = 2131298292;
    public static int tvName = 2131298293;
    public static int tvNickname = 2131298294;
    public static int tvPlayCount = 2131298295;
    public static int tvRange = 2131298296;
    public static int tvRank = 2131298297;
    public static int tvReportType = 2131298298;
    public static int tvRole = 2131298299;
    public static int tvScore = 2131298300;
    public static int tvSeriesInfo = 2131298301;
    public static int tvSeriesTitle = 2131298302;
    public static int tvShareText = 2131298303;
    /**
     * tvSpeed (2131298304) precedes tvSpeed0_75x through tvSpeed3x, which hold 2131298305 to
     * 2131298309.
     */
    public static int tvSpeed = 2131298304;
    public static int tvSpeed0_75x = 2131298305;
    public static int tvSpeed1_25x = 2131298306;
    public static int tvSpeed1x = 2131298307;
    public static int tvSpeed2x = 2131298308;
    public static int tvSpeed3x = 2131298309;
    public static int tvStatus = 2131298310;
    public static int tvSubmit = 2131298311;
    public static int tvSynopsis = 2131298312;
    public static int tvTag = 2131298313;
    public static int tvTime = 2131298314;
    public static int tvTitle = 2131298315;
    /**
     * tvTopnName holds 2131298314 + 2n, and tvTopnScore is one above it. For rank 3, that gives
     * name 2131298320 and score 2131298321.
     */
    public static int tvTop1Name = 2131298316;
    public static int tvTop1Score = 2131298317;
    public static int tvTop2Name = 2131298318;
    public static int tvTop2Score = 2131298319;
    public static int tvTop3Name = 2131298320;
    public static int tvTop3Score = 2131298321;
    /**
     * tvUserId (2131298322) and tv_user_id (2131298774) are separate fields 452 apart.
     */
    public static int tvUserId = 2131298322;
    public static int tvViewCount = 2131298323;
    /**
     * The tv_about_ names hold 2131298324 to 2131298327, ordered company, icp, service_qq,
     * version.
     */
    public static int tv_about_company = 2131298324;
    public static int tv_about_icp = 2131298325;
    public static int tv_about_service_qq = 2131298326;
    public static int tv_about_version = 2131298327;
    public static int tv_achievement_desc = 2131298328;
    public static int tv_achievement_hero_title = 2131298329;
    public static int tv_achievement_title = 2131298330;
    public static int tv_action = 2131298331;
    public static int tv_action_blacklist = 2131298332;
    public static int tv_action_block = 2131298333;
    public static int tv_action_button = 2131298334;
    public static int tv_action_kick = 2131298335;
    public static int tv_action_mute = 2131298336;
    public static int tv_action_set_admin = 2131298337;
    public static int tv_add_blocked_word = 2131298338;
    public static int tv_add_location = 2131298339;
    public static int tv_add_topic = 2131298340;
    public static int tv_address_title = 2131298341;
    public static int tv_advanced = 2131298342;
    public static int tv_agent_diamond_preview = 2131298343;
    public static int tv_agent_submit = 2131298344;
    public static int tv_agent_target_nickname = 2131298345;
    public static int tv_album_name = 2131298346;
    public static int tv_album_remark = 2131298347;
    public static int tv_alipay_account = 2131298348;
    /**
     * The tv_anchor_ names run 2131298349 to 2131298359, eleven values. tv_anchor_name precedes
     * tv_anchor_nickname because 'a' is below 'i'.
     */
    public static int tv_anchor_achievement_count = 2131298349;
    public static int tv_anchor_duration = 2131298350;
    public static int tv_anchor_fans = 2131298351;
    public static int tv_anchor_flow = 2131298352;
    public static int tv_anchor_id = 2131298353;
    public static int tv_anchor_level = 2131298354;
    public static int tv_anchor_name = 2131298355;
    public static int tv_anchor_nickname = 2131298356;
    public static int tv_anchor_rank = 2131298357;
    public static int tv_anchor_revenue = 2131298358;
    public static int tv_anchor_status = 2131298359;
    public static int tv_apply_cancel = 2131298360;
    public static int tv_apply_confirm = 2131298361;
    public static int tv_balance = 2131298362;
    public static int tv_bank_account = 2131298363;
    public static int tv_bind_alipay_confirm = 2131298364;
    public static int tv_bind_bank_confirm = 2131298365;
    public static int tv_bind_invite_cancel = 2131298366;
    public static int tv_bind_invite_confirm = 2131298367;
    /**
     * tv_cancel (2131298368) and tv_confirm (2131298387) are 19 apart, with all the tv_carnival_
     * names and tv_category_name between them.
     */
    public static int tv_cancel = 2131298368;
    /**
     * The tv_carnival_ names run 2131298369 to 2131298384, sixteen values from balance to status.
     */
    public static int tv_carnival_balance = 2131298369;
    public static int tv_carnival_congrats_footer = 2131298370;
    public static int tv_carnival_congrats_message = 2131298371;
    public static int tv_carnival_congrats_reward_name = 2131298372;
    public static int tv_carnival_countdown = 2131298373;
    public static int tv_carnival_feed_fail_animal_name = 2131298374;
    public static int tv_carnival_intro_rules = 2131298375;
    public static int tv_carnival_intro_section_rules = 2131298376;
    public static int tv_carnival_intro_section_special_withdraw = 2131298377;
    public static int tv_carnival_intro_section_tips = 2131298378;
    public static int tv_carnival_intro_tips = 2131298379;
    public static int tv_carnival_select_food_count = 2131298380;
    public static int tv_carnival_select_food_feed_hint = 2131298381;
    public static int tv_carnival_select_food_name = 2131298382;
    public static int tv_carnival_select_food_purchased = 2131298383;
    public static int tv_carnival_status = 2131298384;
    public static int tv_category_name = 2131298385;
    public static int tv_collection = 2131298386;
    public static int tv_confirm = 2131298387;
    public static int tv_congrats_total = 2131298388;
    public static int tv_count = 2131298389;
    public static int tv_crash_info = 2131298390;
    public static int tv_crash_message = 2131298391;
    public static int tv_crash_title = 2131298392;
    public static int tv_create_guild = 2131298393;
    public static int tv_date_select = 2131298394;
    public static int tv_default_commission = 2131298395;
    public static int tv_deregister_cancel = 2131298396;
    public static int tv_deregister_confirm = 2131298397;
    public static int tv_dressup_bottom_action = 2131298398;
    public static int tv_dressup_bottom_info = 2131298399;
    public static int tv_dressup_bottom_name = 2131298400;
    public static int tv_dressup_equipped_tag = 2131298401;
    public static int tv_dressup_expire = 2131298402;
    public static int tv_dressup_id = 2131298403;
    public static int tv_dressup_name = 2131298404;
    public static int tv_dressup_price = 2131298405;
    public static int tv_dressup_vip_number = 2131298406;
    public static int tv_effect = 2131298407;
    public static int tv_effect_gift_income = 2131298408;
    public static int tv_end_date = 2131298409;
    public static int tv_ended_duration = 2131298410;
    public static int tv_ended_fans = 2131298411;
    public static int tv_ended_gifters = 2131298412;
    public static int tv_ended_nickname = 2131298413;
    public static int tv_ended_points = 2131298414;
    public static int tv_ended_title = 2131298415;
    public static int tv_ended_viewers = 2131298416;
    public static int tv_exchange_all = 2131298417;
    public static int tv_exchange_confirm = 2131298418;
    public static int tv_exchange_rate_desc = 2131298419;
    public static int tv_exchange_result = 2131298420;
    public static int tv_exchange_score = 2131298421;
    public static int tv_expense_cost = 2131298422;
    public static int tv_expense_result = 2131298423;
    public static int tv_expense_time = 2131298424;
    public static int tv_expire = 2131298425;
    public static int tv_failure_reason = 2131298426;
    /**
     * The tv_fan_club_home_ names run 2131298427 to 2131298444. Each task pair puts desc before
     * title, so the lg pair is 2131298432 and 2131298433.
     */
    public static int tv_fan_club_home_light_exp_hint = 2131298427;
    public static int tv_fan_club_home_light_left_mark = 2131298428;
    public static int tv_fan_club_home_light_lv = 2131298429;
    public static int tv_fan_club_home_light_right_mark = 2131298430;
    public static int tv_fan_club_home_lit_members = 2131298431;
    public static int tv_fan_club_home_task_lg_desc = 2131298432;
    public static int tv_fan_club_home_task_lg_title = 2131298433;
    public static int tv_fan_club_home_task_ub_desc = 2131298434;
    public static int tv_fan_club_home_task_ub_title = 2131298435;
    public static int tv_fan_club_home_task_ug_desc = 2131298436;
    public static int tv_fan_club_home_task_ug_title = 2131298437;
    public static int tv_fan_club_home_task_uw_desc = 2131298438;
    public static int tv_fan_club_home_task_uw_title = 2131298439;
    public static int tv_fan_club_home_title = 2131298440;
    public static int tv_fan_club_home_upgrade_exp_hint = 2131298441;
    public static int tv_fan_club_home_upgrade_left_mark = 2131298442;
    public static int tv_fan_club_home_upgrade_lv = 2131298443;
    public static int tv_fan_club_home_upgrade_right_mark = 2131298444;
    public static int tv_fan_club_member_intimacy = 2131298445;
    public static int tv_fan_club_member_level = 2131298446;
    public static int tv_fan_club_member_nickname = 2131298447;
    public static int tv_fan_club_members_title = 2131298448;
    /**
     * tv_fan_club_rank_first_ names hold 2131298449 to 2131298452, second_ names 2131298457 to
     * 2131298460, and third_ names 2131298461 to 2131298464. second_intimacy is eight above
     * first_intimacy, but third_intimacy is only four above second_intimacy, because index,
     * intimacy, level and nickname sort between "first" and "second".
     */
    public static int tv_fan_club_rank_first_intimacy = 2131298449;
    public static int tv_fan_club_rank_first_lv = 2131298450;
    public static int tv_fan_club_rank_first_medal = 2131298451;
    public static int tv_fan_club_rank_first_nick = 2131298452;
    public static int tv_fan_club_rank_index = 2131298453;
    public static int tv_fan_club_rank_intimacy = 2131298454;
    public static int tv_fan_club_rank_level = 2131298455;
    public static int tv_fan_club_rank_nickname = 2131298456;
    public static int tv_fan_club_rank_second_intimacy = 2131298457;
    public static int tv_fan_club_rank_second_lv = 2131298458;
    public static int tv_fan_club_rank_second_medal = 2131298459;
    public static int tv_fan_club_rank_second_nick = 2131298460;
    public static int tv_fan_club_rank_third_intimacy = 2131298461;
    public static int tv_fan_club_rank_third_lv = 2131298462;
    public static int tv_fan_club_rank_third_medal = 2131298463;
    public static int tv_fan_club_rank_third_nick = 2131298464;
    public static int tv_fan_club_rank_title = 2131298465;
    public static int tv_fan_club_rules_body = 2131298466;
    public static int tv_fan_club_rules_title = 2131298467;
    public static int tv_fan_club_title = 2131298468;
    public static int tv_fans_gained = 2131298469;
    public static int tv_follow = 2131298470;
    public static int tv_fun_gift_income = 2131298471;
    public static int tv_gift_combo_btn = 2131298472;
    public static int tv_gift_detail = 2131298473;
    public static int tv_gift_name = 2131298474;
    public static int tv_gift_price = 2131298475;
    public static int tv_gift_time = 2131298476;
    public static int tv_gift_wall_title = 2131298477;
    public static int tv_giver_count = 2131298478;
    public static int tv_group_hint = 2131298479;
    public static int tv_guild_agreement_link = 2131298480;
    public static int tv_guild_apply = 2131298481;
    public static int tv_guild_desc = 2131298482;
    public static int tv_guild_id = 2131298483;
    public static int tv_guild_intro = 2131298484;
    public static int tv_guild_members = 2131298485;
    public static int tv_guild_name = 2131298486;
    public static int tv_guild_owner = 2131298487;
    public static int tv_guild_quick_title = 2131298488;
    public static int tv_guild_rank_num = 2131298489;
    public static int tv_guild_search_btn = 2131298490;
    public static int tv_home_main_hint = 2131298491;
    /**
     * tv_host_level (2131298492) sits among the h names. tv_level_name is separate, at 2131298519.
     */
    public static int tv_host_level = 2131298492;
    public static int tv_id = 2131298493;
    public static int tv_id_reuse_hint = 2131298494;
    public static int tv_image_preview_indicator = 2131298495;
    public static int tv_input_message = 2131298496;
    public static int tv_intro_row_animal = 2131298497;
    public static int tv_intro_row_food = 2131298498;
    public static int tv_intro_row_multiplier = 2131298499;
    public static int tv_intro_row_reward_name = 2131298500;
    public static int tv_intro_row_reward_value = 2131298501;
    /**
     * The tv_invite_ names run 2131298502 to 2131298517, sixteen values. tv_invite_rule precedes
     * tv_invite_rules_body under the prefix rule.
     */
    public static int tv_invite_amount = 2131298502;
    public static int tv_invite_balance = 2131298503;
    public static int tv_invite_bind = 2131298504;
    public static int tv_invite_code = 2131298505;
    public static int tv_invite_count = 2131298506;
    public static int tv_invite_date = 2131298507;
    public static int tv_invite_exchange = 2131298508;
    public static int tv_invite_id = 2131298509;
    public static int tv_invite_label = 2131298510;
    public static int tv_invite_name = 2131298511;
    public static int tv_invite_rule = 2131298512;
    public static int tv_invite_rules_body = 2131298513;
    public static int tv_invite_rules_title = 2131298514;
    public static int tv_invite_today = 2131298515;
    public static int tv_invite_total = 2131298516;
    public static int tv_invite_withdraw = 2131298517;
    public static int tv_jackpot = 2131298518;
    public static int tv_level_name = 2131298519;
    public static int tv_level_progress_hint = 2131298520;
    public static int tv_level_progress_tip = 2131298521;
    public static int tv_level_sub_tip = 2131298522;
    /**
     * The tv_sytato_invite_ names hold 2131298523 to 2131298525, ordered countdown, name, title.
     */
    public static int tv_sytato_invite_countdown = 2131298523;
    public static int tv_sytato_invite_name = 2131298524;
    public static int tv_sytato_invite_title = 2131298525;
    public static int tv_lit_members = 2131298526;
    public static int tv_live_duration = 2131298527;
    public static int tv_live_type = 2131298528;
    public static int tv_login_code = 2131298529;
    public static int tv_login_forget = 2131298530;
    public static int tv_login_one_key_carrier = 2131298531;
    public static int tv_login_one_key_phone = 2131298532;
    public static int tv_login_other = 2131298533;
    public static int tv_login_privacy = 2131298534;
    public static int tv_login_register = 2131298535;
    public static int tv_login_terms = 2131298536;
    public static int tv_lucky_gift_message = 2131298537;
    public static int tv_lucky_tag = 2131298538;
    public static int tv_masked_id = 2131298539;
    public static int tv_masked_name = 2131298540;
    public static int tv_member_count = 2131298541;
    public static int tv_member_id = 2131298542;
    public static int tv_member_name = 2131298543;
    public static int tv_member_remove = 2131298544;
    public static int tv_membership_member_expire = 2131298545;
    public static int tv_membership_member_id = 2131298546;
    public static int tv_membership_member_nickname = 2131298547;
    public static int tv_membership_member_tier = 2131298548;
    public static int tv_membership_member_total = 2131298549;
    public static int tv_membership_members_title = 2131298550;
    public static int tv_menu_cancel = 2131298551;
    public static int tv_menu_text = 2131298552;
    public static int tv_message_message = 2131298553;
    /**
     * The tv_mic_incoming_ names hold 2131298554 to 2131298557, and the tv_mic_pending_ names hold
     * 2131298558 to 2131298562.
     */
    public static int tv_mic_incoming_anchor_name = 2131298554;
    public static int tv_mic_incoming_countdown = 2131298555;
    public static int tv_mic_incoming_requester_name = 2131298556;
    public static int tv_mic_incoming_title = 2131298557;
    public static int tv_mic_pending_anchor_name = 2131298558;
    public static int tv_mic_pending_countdown = 2131298559;
    public static int tv_mic_pending_rules = 2131298560;
    public static int tv_mic_pending_self_name = 2131298561;
    public static int tv_mic_pending_title = 2131298562;
    /**
     * The tv_mine_ names run 2131298563 to 2131298574, twelve values from comments_count to uid.
     */
    public static int tv_mine_comments_count = 2131298563;
    public static int tv_mine_diamond = 2131298564;
    public static int tv_mine_exchange = 2131298565;
    public static int tv_mine_fans_count = 2131298566;
    public static int tv_mine_follow_count = 2131298567;
    public static int tv_mine_likes_count = 2131298568;
    public static int tv_mine_name = 2131298569;
    public static int tv_mine_other_label = 2131298570;
    public static int tv_mine_recharge = 2131298571;
    public static int tv_mine_score = 2131298572;
    public static int tv_mine_title = 2131298573;
    public static int tv_mine_uid = 2131298574;
    public static int tv_more_live = 2131298575;
    public static int tv_music = 2131298576;
    /**
     * The tv_my_fan_club_ names hold 2131298577 to 2131298581, ordered anchor_nick, badge_state,
     * intimacy, level, name.
     */
    public static int tv_my_fan_club_anchor_nick = 2131298577;
    public static int tv_my_fan_club_badge_state = 2131298578;
    public static int tv_my_fan_club_intimacy = 2131298579;
    public static int tv_my_fan_club_level = 2131298580;
    public static int tv_my_fan_club_name = 2131298581;
    /**
     * tv_name (2131298582) and tvName (2131298293) are 289 apart.
     */
    public static int tv_name = 2131298582;
    public static int tv_nickname = 2131298583;
    public static int tv_notification_content = 2131298584;
    public static int tv_notification_time = 2131298585;
    public static int tv_notification_title = 2131298586;
    public static int tv_notify_action = 2131298587;
    public static int tv_notify_dynamic_content = 2131298588;
    public static int tv_notify_dynamic_title = 2131298589;
    public static int tv_notify_name = 2131298590;
    public static int tv_notify_time = 2131298591;
    public static int tv_order_amount = 2131298592;
    public static int tv_order_commission = 2131298593;
    public static int tv_order_diamonds = 2131298594;
    public static int tv_order_status = 2131298595;
    public static int tv_order_target = 2131298596;
    public static int tv_order_time = 2131298597;
    public static int tv_owner_words = 2131298598;
    public static int tv_pay_key = 2131298599;
    public static int tv_pay_money = 2131298600;
    public static int tv_pay_sub_title = 2131298601;
    public static int tv_pay_title = 2131298602;
    public static int tv_permission_description_message = 2131298603;
    public static int tv_person_data_save = 2131298604;
    public static int tv_personal_comment_count = 2131298605;
    public static int tv_personal_fans_count = 2131298606;
    public static int tv_personal_follow_count = 2131298607;
    public static int tv_personal_id = 2131298608;
    public static int tv_personal_info_birthday = 2131298609;
    public static int tv_personal_info_gender = 2131298610;
    public static int tv_personal_info_level = 2131298611;
    public static int tv_personal_info_nobility = 2131298612;
    public static int tv_personal_info_region = 2131298613;
    public static int tv_personal_info_signature = 2131298614;
    public static int tv_personal_likes_count = 2131298615;
    public static int tv_personal_name = 2131298616;
    public static int tv_personal_room = 2131298617;
    public static int tv_picker_name = 2131298618;
    public static int tv_pk_camp_value = 2131298619;
    /**
     * The tv_pk_ names run 2131298619 to 2131298630. tv_pk_duration precedes tv_pk_duration_value.
     */
    public static int tv_pk_countdown = 2131298620;
    public static int tv_pk_duration = 2131298621;
    public static int tv_pk_duration_value = 2131298622;
    public static int tv_pk_level = 2131298623;
    public static int tv_pk_mode_value = 2131298624;
    /**
     * tv_pk_state_invite, tv_pk_state_random and tv_pk_state_waiting hold 2131298625 to
     * 2131298627.
     */
    public static int tv_pk_state_invite = 2131298625;
    public static int tv_pk_state_random = 2131298626;
    public static int tv_pk_state_waiting = 2131298627;
    public static int tv_pk_team_camp_label = 2131298628;
    public static int tv_pk_team_camp_title = 2131298629;
    public static int tv_pk_team_camp_value = 2131298630;
    /**
     * The tv_player_view_ names hold 2131298631 to 2131298634, ordered message, play_time, title,
     * total_time.
     */
    public static int tv_player_view_message = 2131298631;
    public static int tv_player_view_play_time = 2131298632;
    public static int tv_player_view_title = 2131298633;
    public static int tv_player_view_total_time = 2131298634;
    public static int tv_points_earned = 2131298635;
    public static int tv_popularity = 2131298636;
    public static int tv_poster_code = 2131298637;
    public static int tv_poster_name = 2131298638;
    public static int tv_pp_message = 2131298639;
    public static int tv_price = 2131298640;
    public static int tv_price_hint = 2131298641;
    public static int tv_primary = 2131298642;
    public static int tv_privilege_name = 2131298643;
    public static int tv_prize_advanced = 2131298644;
    public static int tv_prize_primary = 2131298645;
    public static int tv_profile_complete_age_value = 2131298646;
    public static int tv_profile_complete_female = 2131298647;
    public static int tv_profile_complete_location_value = 2131298648;
    public static int tv_profile_complete_male = 2131298649;
    public static int tv_profit_anchor = 2131298650;
    public static int tv_profit_date = 2131298651;
    public static int tv_profit_guild = 2131298652;
    public static int tv_profit_id = 2131298653;
    public static int tv_profit_name = 2131298654;
    public static int tv_progress = 2131298655;
    public static int tv_public_content = 2131298656;
    public static int tv_public_system = 2131298657;
    public static int tv_public_welcome = 2131298658;
    /**
     * tv_rank (2131298659) precedes tv_rank_date, tv_rank_gift_value, tv_rank_index and
     * tv_rank_nickname at 2131298660 to 2131298663.
     */
    public static int tv_rank = 2131298659;
    public static int tv_rank_date = 2131298660;
    public static int tv_rank_gift_value = 2131298661;
    public static int tv_rank_index = 2131298662;
    public static int tv_rank_nickname = 2131298663;
    public static int tv_real_name_status = 2131298664;
    /**
     * The tv_recharge names hold 2131298665 to 2131298669. The bare name comes first, then
     * balance, confirm, diamond, price.
     */
    public static int tv_recharge = 2131298665;
    public static int tv_recharge_balance = 2131298666;
    public static int tv_recharge_confirm = 2131298667;
    public static int tv_recharge_diamond = 2131298668;
    public static int tv_recharge_price = 2131298669;
    public static int tv_recommend_header = 2131298670;
    public static int tv_record_amount = 2131298671;
    public static int tv_record_reward_title = 2131298672;
    public static int tv_record_reward_value = 2131298673;
    public static int tv_record_source = 2131298674;
    public static int tv_record_time = 2131298675;
    public static int tv_record_title = 2131298676;
    public static int tv_register_title = 2131298677;
    public static int tv_reset = 2131298678;
    /**
     * The tv_review_ names hold 2131298679 to 2131298683, ordered approve, id, name, reject,
     * status.
     */
    public static int tv_review_approve = 2131298679;
    public static int tv_review_id = 2131298680;
    public static int tv_review_name = 2131298681;
    public static int tv_review_reject = 2131298682;
    public static int tv_review_status = 2131298683;
    public static int tv_reward_1_name = 2131298684;
    public static int tv_reward_2_name = 2131298685;
    public static int tv_reward_title = 2131298686;
    public static int tv_reward_value = 2131298687;
    public static int tv_room_online_count = 2131298688;
    public static int tv_rule_gift = 2131298689;
    public static int tv_rule_prob = 2131298690;
    public static int tv_rule_value = 2131298691;
    public static int tv_rules_legal = 2131298692;
    public static int tv_safe_phone = 2131298693;
    public static int tv_score = 2131298694;
    public static int tv_search_btn = 2131298695;
    public static int tv_select_checkbox = 2131298696;
    public static int tv_select_game_name = 2131298697;
    public static int tv_select_text = 2131298698;
    public static int tv_self_level = 2131298699;
    public static int tv_self_name = 2131298700;
    public static int tv_self_rank_hint = 2131298701;
    public static int tv_self_score = 2131298702;
    public static int tv_send_count_badge = 2131298703;
    public static int tv_sender_name = 2131298704;
    public static int tv_session_time = 2131298705;
    public static int tv_session_title = 2131298706;
    public static int tv_share_text = 2131298707;
    public static int tv_sign_contract = 2131298708;
    public static int tv_signed_anchors_title = 2131298709;
    public static int tv_square_comment = 2131298710;
    public static int tv_square_content = 2131298711;
    public static int tv_square_like = 2131298712;
    public static int tv_square_meta = 2131298713;
    public static int tv_square_more = 2131298714;
    public static int tv_square_name = 2131298715;
    public static int tv_square_topic_desc = 2131298716;
    public static int tv_square_topic_more = 2131298717;
    public static int tv_square_topic_name = 2131298718;
    /**
     * The tv_star_shift_ names hold 2131298719 to 2131298722, ordered balance, congrats_total,
     * price_hint, rules_legal.
     */
    public static int tv_star_shift_balance = 2131298719;
    public static int tv_star_shift_congrats_total = 2131298720;
    public static int tv_star_shift_price_hint = 2131298721;
    public static int tv_star_shift_rules_legal = 2131298722;
    public static int tv_start_date = 2131298723;
    public static int tv_start_face_auth = 2131298724;
    /**
     * tv_status, tv_status_message, tv_status_self_mic and tv_status_text hold 2131298725 to
     * 2131298728.
     */
    public static int tv_status = 2131298725;
    public static int tv_status_message = 2131298726;
    public static int tv_status_self_mic = 2131298727;
    public static int tv_status_text = 2131298728;
    public static int tv_submit = 2131298729;
    public static int tv_submit_application = 2131298730;
    public static int tv_subtitle = 2131298731;
    public static int tv_system_message_badge = 2131298732;
    public static int tv_system_message_summary = 2131298733;
    public static int tv_system_message_time = 2131298734;
    public static int tv_system_message_title = 2131298735;
    /**
     * tv_tab1, tv_tab2, tv_tab3, tv_tab3_badge and tv_tab4 hold 2131298736 to 2131298740. The
     * badge name pushes tv_tab4 one higher than a plain tab n → 2131298735 + n rule would give.
     */
    public static int tv_tab1 = 2131298736;
    public static int tv_tab2 = 2131298737;
    public static int tv_tab3 = 2131298738;
    public static int tv_tab3_badge = 2131298739;
    public static int tv_tab4 = 2131298740;
    public static int tv_tab_design_title = 2131298741;
    public static int tv_tab_earnings = 2131298742;
    public static int tv_tab_my_invite = 2131298743;
    public static int tv_tab_sliding_title = 2131298744;
    public static int tv_tag = 2131298745;
    public static int tv_tea_animal_name = 2131298746;
    public static int tv_tea_food_name = 2131298747;
    public static int tv_tea_time = 2131298748;
    public static int tv_text = 2131298749;
    public static int tv_time = 2131298750;
    public static int tv_tips_message = 2131298751;
    /**
     * tv_title (2131298752), tv_title2 (2131298753) and tv_title3 (2131298754) are consecutive.
     * tvTitle is separate, at 2131298315.
     */
    public static int tv_title = 2131298752;
    public static int tv_title2 = 2131298753;
    public static int tv_title3 = 2131298754;
    /**
     * tv_today_guild_revenue, tv_today_total_flow and tv_today_total_revenue hold 2131298755 to
     * 2131298757. The tv_week_ trio mirrors them at 2131298790 to 2131298792.
     */
    public static int tv_today_guild_revenue = 2131298755;
    public static int tv_today_total_flow = 2131298756;
    public static int tv_today_total_revenue = 2131298757;
    public static int tv_topic_confirm = 2131298758;
    public static int tv_topic_desc = 2131298759;
    public static int tv_topic_join = 2131298760;
    public static int tv_topic_name = 2131298761;
    public static int tv_topic_participant = 2131298762;
    public static int tv_topic_tag = 2131298763;
    public static int tv_total_audience = 2131298764;
    /**
     * tv_ui_cancel, tv_ui_confirm and tv_ui_title hold 2131298765 to 2131298767.
     */
    public static int tv_ui_cancel = 2131298765;
    public static int tv_ui_confirm = 2131298766;
    public static int tv_ui_title = 2131298767;
    /**
     * The tv_update_ names hold 2131298768 to 2131298771, ordered close, details, name, update.
     */
    public static int tv_update_close = 2131298768;
    public static int tv_update_details = 2131298769;
    public static int tv_update_name = 2131298770;
    public static int tv_update_update = 2131298771;
    public static int tv_user_achievement_count = 2131298772;
    public static int tv_user_follow_btn = 2131298773;
    public static int tv_user_id = 2131298774;
    public static int tv_user_name = 2131298775;
    public static int tv_user_uid = 2131298776;
    public static int tv_value_label = 2131298777;
    public static int tv_video_select_duration = 2131298778;
    public static int tv_video_select_size = 2131298779;
    public static int tv_voice_mic = 2131298780;
    public static int tv_wait_message = 2131298781;
    /**
     * The tv_wallet_ names run 2131298782 to 2131298789, eight values from diamond_count to
     * withdraw.
     */
    public static int tv_wallet_diamond_count = 2131298782;
    public static int tv_wallet_diamond_detail = 2131298783;
    public static int tv_wallet_exchange = 2131298784;
    public static int tv_wallet_gift_record = 2131298785;
    public static int tv_wallet_recharge = 2131298786;
    public static int tv_wallet_score_count = 2131298787;
    public static int tv_wallet_score_detail = 2131298788;
    public static int tv_wallet_withdraw = 2131298789;
    public static int tv_week_guild_revenue = 2131298790;
    public static int tv_week_total_flow = 2131298791;
    public static int tv_week_total_revenue = 2131298792;
    public static int tv_win_multiplier = 2131298793;
    /**
     * The tv_withdraw_ names run 2131298794 to 2131298802. tv_withdraw_account_delete, _name and
     * _no hold 2131298794 to 2131298796.
     */
    public static int tv_withdraw_account_delete = 2131298794;
    public static int tv_withdraw_account_name = 2131298795;
    public static int tv_withdraw_account_no = 2131298796;
    public static int tv_withdraw_alipay_name = 2131298797;
    public static int tv_withdraw_all = 2131298798;
    public static int tv_withdraw_bank_name = 2131298799;
    public static int tv_withdraw_confirm = 2131298800;
    public static int tv_withdraw_get_code = 2131298801;
    public static int tv_withdraw_score = 2131298802;
    public static int tv_word_content = 2131298803;
    public static int tv_word_label = 2131298804;
    /**
     * The tv_youth_ names hold 2131298805 to 2131298811: four mode names, then three pwd names.
     */
    public static int tv_youth_mode_agree = 2131298805;
    public static int tv_youth_mode_desc = 2131298806;
    public static int tv_youth_mode_enter = 2131298807;
    public static int tv_youth_mode_status = 2131298808;
    public static int tv_youth_pwd_hint = 2131298809;
    public static int tv_youth_pwd_subtitle = 2131298810;
    public static int tv_youth_pwd_title = 2131298811;
    /**
     * ui_layer (2131298812) precedes unchecked (2131298813) because 'i' is below 'n'.
     */
    public static int ui_layer = 2131298812;
    public static int unchecked = 2131298813;
    public static int uniform = 2131298814;
    public static int unlabeled = 2131298815;
    /**
     * unread_audio_text through unread_title_tv hold 2131298816 to 2131298820. unread_title
     * precedes unread_title_line and unread_title_tv.
     */
    public static int unread_audio_text = 2131298816;
    public static int unread_list = 2131298817;
    public static int unread_title = 2131298818;
    public static int unread_title_line = 2131298819;
    public static int unread_title_tv = 2131298820;
    /**
     * up (2131298821) precedes up_down (2131298822). UP_DOWN does not appear, unlike the
     * LEFT_RIGHT and TOP_BOTTOM pairs.
     */
    public static int up = 2131298821;
    public static int up_down = 2131298822;
    public static int useLogo = 2131298823;
    /**
     * user_face (2131298824) and user_icon (2131298825) precede the user_more_ll_ names because
     * 'f' and 'i' are below 'm'.
     */
    public static int user_face = 2131298824;
    public static int user_icon = 2131298825;
    public static int user_more_ll_report = 2131298826;
    public static int user_more_ll_share = 2131298827;
    public static int user_name_area = 2131298828;
    public static int user_name_tv = 2131298829;
    public static int user_read_detail = 2131298830;
    public static int user_read_status = 2131298831;
    public static int user_status = 2131298832;
    /**
     * The v_ names hold 2131298833 to 2131298836, followed by vcv_youth_pwd at 2131298837 because
     * '_' is below 'c'.
     */
    public static int v_menu_line = 2131298833;
    public static int v_tab_design_line = 2131298834;
    public static int v_tab_sliding_line = 2131298835;
    public static int v_ui_line = 2131298836;
    public static int vcv_youth_pwd = 2131298837;
    /**
     * vertical, vertical_only and vertical_view_pager hold 2131298838 to 2131298840.
     */
    public static int vertical = 2131298838;
    public static int vertical_only = 2131298839;
    public static int vertical_view_pager = 2131298840;
    public static int video_duration_tv = 2131298841;
    public static int video_play_btn = 2131298842;
    public static int video_play_iv = 2131298843;
    public static int video_play_view = 2131298844;
    public static int video_preview = 2131298845;
    /**
     * video_seat_n holds 2131298845 + n, and voice_seat_n holds 2131298875 + n, so the same seat
     * number differs by 30 between the two groups.
     */
    public static int video_seat_1 = 2131298846;
    public static int video_seat_2 = 2131298847;
    public static int video_seat_3 = 2131298848;
    public static int video_seat_4 = 2131298849;
    public static int video_view_layout = 2131298850;
    /**
     * viewPager (2131298851) and view_pager (2131298860) are separate fields nine apart. The view_
     * names from view_album to view_original_btn sort between them.
     */
    public static int viewPager = 2131298851;
    public static int view_album = 2131298852;
    public static int view_container = 2131298853;
    public static int view_divider = 2131298854;
    public static int view_gender = 2131298855;
    public static int view_line = 2131298856;
    public static int view_notification_unread_dot = 2131298857;
    public static int view_offset_helper = 2131298858;
    public static int view_original_btn = 2131298859;
    public static int view_pager = 2131298860;
    public static int view_transition = 2131298861;
    /**
     * The view_tree_ names hold 2131298862 to 2131298866, ordered disjoint_parent,
     * lifecycle_owner, on_back_pressed_dispatcher_owner, saved_state_registry_owner,
     * view_model_store_owner.
     */
    public static int view_tree_disjoint_parent = 2131298862;
    public static int view_tree_lifecycle_owner = 2131298863;
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131298864;
    public static int view_tree_saved_state_registry_owner = 2131298865;
    public static int view_tree_view_model_store_owner = 2131298866;
    /**
     * viewer_anchor_sytato_overlay (2131298867) and viewer_mix_overlay (2131298868) follow every
     * view_ name because '_' is below 'e'.
     */
    public static int viewer_anchor_sytato_overlay = 2131298867;
    public static int viewer_mix_overlay = 2131298868;
    public static int viewfinderView = 2131298869;
    /**
     * visible (2131298870) precedes visible_removing_fragment_view_tag (2131298871) under the
     * prefix rule.
     */
    public static int visible = 2131298870;
    public static int visible_removing_fragment_view_tag = 2131298871;
    public static int voice_count_down_tv = 2131298872;
    public static int voice_delete = 2131298873;
    public static int voice_input_switch = 2131298874;
    public static int voice_recording_view = 2131298875;
    /**
     * voice_seat_1 to voice_seat_4 hold 2131298876 to 2131298879, then voice_wave_view at
     * 2131298880.
     */
    public static int voice_seat_1 = 2131298876;
    public static int voice_seat_2 = 2131298877;
    public static int voice_seat_3 = 2131298878;
    public static int voice_seat_4 = 2131298879;
    public static int voice_wave_view = 2131298880;
    /**
     * vpRank (2131298881) precedes every vp_ name because 'R' is below '_'. The vp_ names run to
     * 2131298901.
     */
    public static int vpRank = 2131298881;
    public static int vp_achievement = 2131298882;
    public static int vp_address_pager = 2131298883;
    public static int vp_audience = 2131298884;
    public static int vp_dressup_inner_pager = 2131298885;
    public static int vp_dressup_outer_pager = 2131298886;
    public static int vp_gift_category = 2131298887;
    public static int vp_gift_inner = 2131298888;
    public static int vp_guide_pager = 2131298889;
    /**
     * vp_home_main_pager (2131298890) precedes vp_home_pager (2131298891) because 'm' is below
     * 'p'.
     */
    public static int vp_home_main_pager = 2131298890;
    public static int vp_home_pager = 2131298891;
    public static int vp_image_preview_pager = 2131298892;
    public static int vp_level_center = 2131298893;
    public static int vp_live_rooms = 2131298894;
    public static int vp_main = 2131298895;
    public static int vp_message = 2131298896;
    public static int vp_nobility = 2131298897;
    public static int vp_personal_pager = 2131298898;
    public static int vp_score_pager = 2131298899;
    public static int vp_square_pager = 2131298900;
    public static int vp_square_topic = 2131298901;
    public static int vv_player_view_video = 2131298902;
    public static int warning_extension_list = 2131298903;
    public static int wbcf_auth_loading = 2131298904;
    public static int wbcf_back_rl = 2131298905;
    public static int wbcf_button_left = 2131298906;
    public static int wbcf_button_right = 2131298907;
    public static int wbcf_change_cam_facing = 2131298908;
    public static int wbcf_command_height = 2131298909;
    public static int wbcf_contain = 2131298910;
    public static int wbcf_customer_long_tip = 2131298911;
    public static int wbcf_customer_long_tip_bg = 2131298912;
    public static int wbcf_customer_tip = 2131298913;
    public static int wbcf_dialog_tip = 2131298914;
    public static int wbcf_dialog_title = 2131298915;
    public static int wbcf_face_live_root = 2131298916;
    public static int wbcf_face_will_container = 2131298917;
    public static int wbcf_fragment_container = 2131298918;
    public static int wbcf_light_height = 2131298919;
    public static int wbcf_light_percent_tv = 2131298920;
    public static int wbcf_light_pyr_tv = 2131298921;
    public static int wbcf_live_back = 2131298922;
    public static int wbcf_live_preview_bottom = 2131298923;
    public static int wbcf_live_preview_layout = 2131298924;
    public static int wbcf_live_preview_mask = 2131298925;
    public static int wbcf_live_tip_tv = 2131298926;
    public static int wbcf_network_retry_tip = 2131298927;
    public static int wbcf_permission_reason = 2131298928;
    public static int wbcf_permission_tip = 2131298929;
    public static int wbcf_permission_tip_rl = 2131298930;
    public static int wbcf_protocal_btn = 2131298931;
    public static int wbcf_protocal_title_bar = 2131298932;
    public static int wbcf_protocol_back = 2131298933;
    public static int wbcf_protocol_cb_b = 2131298934;
    public static int wbcf_protocol_confirm_b = 2131298935;
    public static int wbcf_protocol_detail_ll_b = 2131298936;
    public static int wbcf_protocol_left_button = 2131298937;
    public static int wbcf_protocol_pop_iv = 2131298938;
    public static int wbcf_protocol_pop_tv = 2131298939;
    public static int wbcf_protocol_popup_rl = 2131298940;
    public static int wbcf_protocol_title_b = 2131298941;
    public static int wbcf_protocol_title_img = 2131298942;
    public static int wbcf_protocol_title_text = 2131298943;
    public static int wbcf_protocol_title_text1 = 2131298944;
    public static int wbcf_protocol_title_text1_ll = 2131298945;
    public static int wbcf_protocol_title_text2 = 2131298946;
    public static int wbcf_protocol_title_text2_ll = 2131298947;
    public static int wbcf_protocol_title_text3 = 2131298948;
    public static int wbcf_protocol_title_text3_ll = 2131298949;
    public static int wbcf_protocol_title_text_ll = 2131298950;
    public static int wbcf_protocol_webview = 2131298951;
    public static int wbcf_root_view = 2131298952;
    public static int wbcf_statusbar_view = 2131298953;
    public static int wbcf_toast_height = 2131298954;
    public static int wbcf_translucent_view = 2131298955;
    public static int wbcf_will_answer_fail_tv = 2131298956;
    public static int wbcf_will_answer_tip_bg = 2131298957;
    public static int wbcf_will_network_tip = 2131298958;
    public static int wbcf_will_nod_iv = 2131298959;
    public static int wbcf_will_nod_tip_rl = 2131298960;
    public static int wbcf_will_nod_tip_tv = 2131298961;
    public static int wbcf_will_tip = 2131298962;
    public static int west = 2131298963;
    /**
     * withText (2131298964), with_icon (2131298965) and withinBounds (2131298966) follow the
     * uppercase, underscore, lowercase order after "with".
     */
    public static int withText = 2131298964;
    public static int with_icon = 2131298965;
    public static int withinBounds = 2131298966;
    public static int worm = 2131298967;
    /**
     * wrap, wrap_content and wrap_content_constrained hold 2131298968 to 2131298970.
     */
    public static int wrap = 2131298968;
    public static int wrap_content = 2131298969;
    public static int wrap_content_constrained = 2131298970;
    public static int wv_browser_view = 2131298971;
    /**
     * x_left (2131298972) precedes x_right because 'l' is below 'r'.
     */
    public static int x_left = 2131298972;
    /**
     * Highest value in the table at 2131298973, exactly 2717 above the base, which confirms 2718
     * fields with no gaps. It sits 16184674 below Integer.MAX_VALUE, so every value here is
     * positive and fits in an int.
     */
    public static int x_right = 2131298973;
}
