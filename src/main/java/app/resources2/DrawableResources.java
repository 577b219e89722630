/*
 * Binds 181 names to fixed int values in a final class whose lone constructor is private, so
 * callers use static field access only. Values rise in the same order as the names, from
 * 2131165225 to 2131166072. That span holds 848 values, of which 181 are used. Runs of consecutive
 * values are broken by gaps that no field in the class fills. As in AnimationResources, each field
 * is a compile-time constant, so its value is copied into the classes that read it.
 */
package app.resources2;

public final class DrawableResources {

    /**
     * Empty and private with no caller in the class, so no instance can be made from outside.
     */
    private DrawableResources() {
    }

    /**
     * Opens seventy-nine consecutive values, 2131165225 through 2131165303, so each field down to
     * abc_vector_test holds 2131165225 plus its position counted from zero. abc_vector_test is the
     * seventy-ninth and gets 2131165303.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165225;

    public static final int abc_action_bar_item_background_material = 2131165226;

    public static final int abc_btn_borderless_material = 2131165227;

    public static final int abc_btn_check_material = 2131165228;

    public static final int abc_btn_check_material_anim = 2131165229;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131165230;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165231;

    public static final int abc_btn_colored_material = 2131165232;

    public static final int abc_btn_default_mtrl_shape = 2131165233;

    public static final int abc_btn_radio_material = 2131165234;

    public static final int abc_btn_radio_material_anim = 2131165235;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165236;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165237;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165238;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165239;

    public static final int abc_cab_background_internal_bg = 2131165240;

    public static final int abc_cab_background_top_material = 2131165241;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165242;

    public static final int abc_control_background_material = 2131165243;

    public static final int abc_dialog_material_background = 2131165244;

    public static final int abc_edit_text_material = 2131165245;

    public static final int abc_ic_ab_back_material = 2131165246;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165247;

    public static final int abc_ic_clear_material = 2131165248;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165249;

    public static final int abc_ic_go_search_api_material = 2131165250;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165251;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165252;

    public static final int abc_ic_menu_overflow_material = 2131165253;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165254;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165255;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165256;

    public static final int abc_ic_search_api_material = 2131165257;

    public static final int abc_ic_voice_search_api_material = 2131165258;

    /**
     * As a check on that rule, abc_item_background_holo_dark is the thirty-fifth field of the run
     * and holds 2131165259, which is 34 above 2131165225.
     */
    public static final int abc_item_background_holo_dark = 2131165259;

    public static final int abc_item_background_holo_light = 2131165260;

    public static final int abc_list_divider_material = 2131165261;

    public static final int abc_list_divider_mtrl_alpha = 2131165262;

    public static final int abc_list_focused_holo = 2131165263;

    public static final int abc_list_longpressed_holo = 2131165264;

    public static final int abc_list_pressed_holo_dark = 2131165265;

    public static final int abc_list_pressed_holo_light = 2131165266;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165267;

    public static final int abc_list_selector_background_transition_holo_light = 2131165268;

    public static final int abc_list_selector_disabled_holo_dark = 2131165269;

    public static final int abc_list_selector_disabled_holo_light = 2131165270;

    public static final int abc_list_selector_holo_dark = 2131165271;

    public static final int abc_list_selector_holo_light = 2131165272;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165273;

    public static final int abc_popup_background_mtrl_mult = 2131165274;

    public static final int abc_ratingbar_indicator_material = 2131165275;

    public static final int abc_ratingbar_material = 2131165276;

    public static final int abc_ratingbar_small_material = 2131165277;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165278;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165279;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165280;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165281;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165282;

    public static final int abc_seekbar_thumb_material = 2131165283;

    public static final int abc_seekbar_tick_mark_material = 2131165284;

    public static final int abc_seekbar_track_material = 2131165285;

    public static final int abc_spinner_mtrl_am_alpha = 2131165286;

    public static final int abc_spinner_textfield_background_material = 2131165287;

    public static final int abc_star_black_48dp = 2131165288;

    public static final int abc_star_half_black_48dp = 2131165289;

    public static final int abc_switch_thumb_material = 2131165290;

    public static final int abc_switch_track_mtrl_alpha = 2131165291;

    public static final int abc_tab_indicator_material = 2131165292;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165293;

    public static final int abc_text_cursor_material = 2131165294;

    public static final int abc_text_select_handle_left_mtrl = 2131165295;

    public static final int abc_text_select_handle_middle_mtrl = 2131165296;

    public static final int abc_text_select_handle_right_mtrl = 2131165297;

    public static final int abc_textfield_activated_mtrl_alpha = 2131165298;

    public static final int abc_textfield_default_mtrl_alpha = 2131165299;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165300;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165301;

    public static final int abc_textfield_search_material = 2131165302;

    public static final int abc_vector_test = 2131165303;

    /**
     * The first run ends here: the twenty-one values 2131165304 through 2131165324 belong to no
     * field. This pair then takes 2131165325 and 2131165326.
     */
    public static final int avd_hide_password = 2131165325;

    public static final int avd_show_password = 2131165326;

    /**
     * A gap of 121 values, 2131165327 through 2131165447, lies before this field. The four fields
     * from here hold 2131165448 to 2131165451.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165448;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165449;

    public static final int btn_checkbox_unchecked_mtrl = 2131165450;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165451;

    /**
     * Six values, 2131165452 through 2131165457, are skipped before this group of four consecutive
     * values ending at 2131165461.
     */
    public static final int btn_radio_off_mtrl = 2131165458;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165459;

    public static final int btn_radio_on_mtrl = 2131165460;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165461;

    /**
     * A step of 46 up from 2131165461 leaves 45 values unused. The five fields from here are
     * consecutive, 2131165507 to 2131165511.
     */
    public static final int design_fab_background = 2131165507;

    public static final int design_ic_visibility = 2131165508;

    public static final int design_ic_visibility_off = 2131165509;

    public static final int design_password_eye = 2131165510;

    public static final int design_snackbar_background = 2131165511;

    /**
     * After 2131165511 the next value is 2131165603, so 91 values lie unused between them.
     */
    public static final int ic_arrow_back_black_24 = 2131165603;

    /**
     * From here the steps are uneven: 2131165603 to 2131165608 skips four values, and the later
     * steps of 12, 13 and 16 each leave their own gaps. A single unused value, 2131165637, lies
     * between ic_m3_chip_close and ic_mtrl_checked_circle.
     */
    public static final int ic_clear_black_24 = 2131165608;

    public static final int ic_clock_black_24dp = 2131165609;

    public static final int ic_keyboard_black_24dp = 2131165621;

    public static final int ic_m3_chip_check = 2131165634;

    public static final int ic_m3_chip_checked_circle = 2131165635;

    public static final int ic_m3_chip_close = 2131165636;

    public static final int ic_mtrl_checked_circle = 2131165638;

    public static final int ic_mtrl_chip_checked_black = 2131165639;

    public static final int ic_mtrl_chip_checked_circle = 2131165640;

    public static final int ic_mtrl_chip_close_circle = 2131165641;

    public static final int ic_search_black_24 = 2131165657;

    /**
     * The largest gap in the class lies just before this field: 2131165862 is 205 above
     * 2131165657, so 204 values between ic_search_black_24 and m3_appbar_background belong to no
     * field. This field opens twenty-two consecutive values ending at 2131165883.
     */
    public static final int m3_appbar_background = 2131165862;

    public static final int m3_avd_hide_password = 2131165863;

    public static final int m3_avd_show_password = 2131165864;

    public static final int m3_bottom_sheet_drag_handle = 2131165865;

    public static final int m3_password_eye = 2131165866;

    public static final int m3_popupmenu_background_overlay = 2131165867;

    public static final int m3_radiobutton_ripple = 2131165868;

    public static final int m3_selection_control_ripple = 2131165869;

    public static final int m3_tabs_background = 2131165870;

    public static final int m3_tabs_line_indicator = 2131165871;

    public static final int m3_tabs_rounded_line_indicator = 2131165872;

    public static final int m3_tabs_transparent_background = 2131165873;

    /**
     * material_cursor_drawable holds 2131165874, which is 12 above 2131165862, matching its
     * thirteenth place in that run.
     */
    public static final int material_cursor_drawable = 2131165874;

    public static final int material_ic_calendar_black_24dp = 2131165875;

    public static final int material_ic_clear_black_24dp = 2131165876;

    public static final int material_ic_edit_black_24dp = 2131165877;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165878;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165879;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165880;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165881;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131165882;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131165883;

    /**
     * Three values, 2131165884 to 2131165886, are skipped before this field. It opens the longest
     * run after the first: thirty-seven consecutive values from 2131165887 through 2131165923,
     * ending at mtrl_tabs_default_indicator.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131165887;

    public static final int mtrl_checkbox_button = 2131165888;

    public static final int mtrl_checkbox_button_checked_unchecked = 2131165889;

    public static final int mtrl_checkbox_button_icon = 2131165890;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131165891;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131165892;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131165893;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165894;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131165895;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165896;

    public static final int mtrl_checkbox_button_unchecked_checked = 2131165897;

    public static final int mtrl_dialog_background = 2131165898;

    public static final int mtrl_dropdown_arrow = 2131165899;

    public static final int mtrl_ic_arrow_drop_down = 2131165900;

    public static final int mtrl_ic_arrow_drop_up = 2131165901;

    public static final int mtrl_ic_cancel = 2131165902;

    public static final int mtrl_ic_check_mark = 2131165903;

    public static final int mtrl_ic_checkbox_checked = 2131165904;

    public static final int mtrl_ic_checkbox_unchecked = 2131165905;

    public static final int mtrl_ic_error = 2131165906;

    public static final int mtrl_ic_indeterminate = 2131165907;

    public static final int mtrl_navigation_bar_item_background = 2131165908;

    public static final int mtrl_popupmenu_background = 2131165909;

    public static final int mtrl_popupmenu_background_overlay = 2131165910;

    /**
     * mtrl_switch_thumb holds 2131165911, which is 24 above 2131165887, so it is the twenty-fifth
     * field of the run that starts at mtrl_bottomsheet_drag_handle.
     */
    public static final int mtrl_switch_thumb = 2131165911;

    public static final int mtrl_switch_thumb_checked = 2131165912;

    public static final int mtrl_switch_thumb_checked_pressed = 2131165913;

    public static final int mtrl_switch_thumb_checked_unchecked = 2131165914;

    public static final int mtrl_switch_thumb_pressed = 2131165915;

    public static final int mtrl_switch_thumb_pressed_checked = 2131165916;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131165917;

    public static final int mtrl_switch_thumb_unchecked = 2131165918;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131165919;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131165920;

    public static final int mtrl_switch_track = 2131165921;

    public static final int mtrl_switch_track_decoration = 2131165922;

    public static final int mtrl_tabs_default_indicator = 2131165923;

    /**
     * Stands alone between two gaps: eight values lie unused below its 2131165932 and three above
     * it, before 2131165936.
     */
    public static final int navigation_empty_icon = 2131165932;

    /**
     * Opens twelve consecutive values, 2131165936 through 2131165947, covering every notification_
     * field and notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 2131165936;

    public static final int notification_bg = 2131165937;

    public static final int notification_bg_low = 2131165938;

    public static final int notification_bg_low_normal = 2131165939;

    public static final int notification_bg_low_pressed = 2131165940;

    public static final int notification_bg_normal = 2131165941;

    public static final int notification_bg_normal_pressed = 2131165942;

    public static final int notification_icon_background = 2131165943;

    public static final int notification_template_icon_bg = 2131165944;

    public static final int notification_template_icon_low_bg = 2131165945;

    public static final int notification_tile_bg = 2131165946;

    public static final int notify_panel_notification_icon_bg = 2131165947;

    /**
     * The step from 2131165947 up to 2131166065 is 118, which leaves 117 values unused before this
     * field.
     */
    public static final int test_level_drawable = 2131166065;

    /**
     * Five values, 2131166066 through 2131166070, are skipped before the final two fields, which
     * hold consecutive values.
     */
    public static final int tooltip_frame_dark = 2131166071;

    /**
     * The largest value here, and above every value in AnimationResources. 2131166072 is 16317575
     * below Integer.MAX_VALUE, which is 2147483647, so every value in the class fits an int.
     */
    public static final int tooltip_frame_light = 2131166072;
}
