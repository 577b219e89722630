/*
 * Holds a table of named int values as public static final fields on a class that cannot be
 * instantiated, so callers read them as Dimens.name and never create an object. Most fields get
 * their value from a literal initializer, which makes them compile-time constants. The rest are
 * blank finals that the static block at the end fills in when the class is initialized. Listed in
 * name order, the values rise by one from field to field, and the block-assigned values fill the
 * holes their declarations leave. There is one larger jump before the picker entries. The class
 * keeps no other state and has no methods.
 */
package androidx.leanback.ids;

/**
 * Declared final so no subclass can add to or shadow the table; every member is static, so the
 * class serves only as a namespace for these numbers.
 */
public final class Dimens {
  /**
   * Private and empty so no instance can be made from outside; code reaches the fields through the
   * class name alone.
   */
  private Dimens() {}
  /**
   * A literal initializer makes this, and every other field written the same way, a compile-time
   * constant, so javac copies the number into any class that reads it; after such a value changes,
   * those readers must be recompiled or they keep the old number.
   */
  public static final int lb_action_1_line_height = 2131099879;
  public static final int lb_action_2_lines_height = 2131099880;
  public static final int lb_action_button_corner_radius = 2131099881;
  public static final int lb_action_icon_margin = 2131099882;
  public static final int lb_action_padding_horizontal = 2131099883;
  public static final int lb_action_text_size = 2131099884;
  public static final int lb_action_with_icon_padding_end = 2131099885;
  public static final int lb_action_with_icon_padding_start = 2131099886;
  public static final int lb_basic_card_content_text_size = 2131099887;
  public static final int lb_basic_card_info_badge_margin = 2131099888;
  public static final int lb_basic_card_info_badge_size = 2131099889;
  public static final int lb_basic_card_info_height = 2131099890;
  public static final int lb_basic_card_info_height_no_content = 2131099891;
  public static final int lb_basic_card_info_padding_bottom = 2131099892;
  public static final int lb_basic_card_info_padding_horizontal = 2131099893;
  public static final int lb_basic_card_info_padding_top = 2131099894;
  public static final int lb_basic_card_info_text_margin = 2131099895;
  public static final int lb_basic_card_main_height = 2131099896;
  public static final int lb_basic_card_main_width = 2131099897;
  public static final int lb_basic_card_title_text_size = 2131099898;
  /**
   * Blank final with no initializer: the static block gives it 2131099899, right after
   * lb_basic_card_title_text_size at 2131099898, and the compiler requires that block to assign it
   * exactly once, so removing that line or adding a second assignment fails to compile.
   */
  public static final int lb_browse_expanded_row_no_hovercard_bottom_padding;
  /**
   * Also filled by the static block, with 2131099900, which closes the hole before
   * lb_browse_header_description_text_size at 2131099901; another class reading it fetches the
   * value at run time instead of having it copied in.
   */
  public static final int lb_browse_expanded_selected_row_top_padding;
  public static final int lb_browse_header_description_text_size = 2131099901;
  public static final int lb_browse_header_fading_length = 2131099902;
  public static final int lb_browse_header_height = 2131099903;
  public static final int lb_browse_header_padding_end = 2131099904;
  public static final int lb_browse_header_select_duration = 2131099905;
  public static final int lb_browse_header_select_scale = 2131099906;
  public static final int lb_browse_header_text_size = 2131099907;
  public static final int lb_browse_headers_vertical_spacing = 2131099908;
  public static final int lb_browse_headers_width = 2131099909;
  public static final int lb_browse_headers_z = 2131099910;
  public static final int lb_browse_item_horizontal_spacing = 2131099911;
  public static final int lb_browse_item_vertical_spacing = 2131099912;
  public static final int lb_browse_padding_bottom = 2131099913;
  public static final int lb_browse_padding_end = 2131099914;
  public static final int lb_browse_padding_start = 2131099915;
  public static final int lb_browse_padding_top = 2131099916;
  public static final int lb_browse_row_hovercard_description_font_size = 2131099917;
  public static final int lb_browse_row_hovercard_max_width = 2131099918;
  public static final int lb_browse_row_hovercard_title_font_size = 2131099919;
  public static final int lb_browse_rows_fading_edge = 2131099920;
  public static final int lb_browse_rows_margin_start = 2131099921;
  public static final int lb_browse_rows_margin_top = 2131099922;
  public static final int lb_browse_section_header_text_size = 2131099923;
  /**
   * Blank final set to 2131099924 in the static block, between lb_browse_section_header_text_size
   * (2131099923) and lb_browse_title_height (2131099925), so the ascending run has no hole once
   * the class is initialized.
   */
  public static final int lb_browse_selected_row_top_padding;
  public static final int lb_browse_title_height = 2131099925;
  public static final int lb_browse_title_icon_height = 2131099926;
  public static final int lb_browse_title_icon_max_width = 2131099927;
  public static final int lb_browse_title_text_size = 2131099928;
  public static final int lb_control_button_diameter = 2131099929;
  public static final int lb_control_button_height = 2131099930;
  public static final int lb_control_button_secondary_diameter = 2131099931;
  public static final int lb_control_button_secondary_height = 2131099932;
  public static final int lb_control_button_text_size = 2131099933;
  public static final int lb_control_icon_height = 2131099934;
  public static final int lb_control_icon_width = 2131099935;
  public static final int lb_details_cover_drawable_parallax_movement = 2131099936;
  public static final int lb_details_description_body_line_spacing = 2131099937;
  public static final int lb_details_description_body_text_size = 2131099938;
  public static final int lb_details_description_subtitle_text_size = 2131099939;
  public static final int lb_details_description_title_baseline = 2131099940;
  public static final int lb_details_description_title_line_spacing = 2131099941;
  public static final int lb_details_description_title_padding_adjust_bottom = 2131099942;
  public static final int lb_details_description_title_padding_adjust_top = 2131099943;
  public static final int lb_details_description_title_resized_text_size = 2131099944;
  public static final int lb_details_description_title_text_size = 2131099945;
  public static final int lb_details_description_under_subtitle_baseline_margin = 2131099946;
  public static final int lb_details_description_under_title_baseline_margin = 2131099947;
  public static final int lb_details_overview_action_items_spacing = 2131099948;
  public static final int lb_details_overview_action_select_duration = 2131099949;
  public static final int lb_details_overview_actions_fade_size = 2131099950;
  public static final int lb_details_overview_actions_height = 2131099951;
  public static final int lb_details_overview_actions_padding_end = 2131099952;
  public static final int lb_details_overview_actions_padding_start = 2131099953;
  public static final int lb_details_overview_description_margin_bottom = 2131099954;
  public static final int lb_details_overview_description_margin_end = 2131099955;
  public static final int lb_details_overview_description_margin_start = 2131099956;
  public static final int lb_details_overview_description_margin_top = 2131099957;
  public static final int lb_details_overview_height_large = 2131099958;
  public static final int lb_details_overview_height_small = 2131099959;
  public static final int lb_details_overview_image_margin_horizontal = 2131099960;
  public static final int lb_details_overview_image_margin_vertical = 2131099961;
  public static final int lb_details_overview_margin_bottom = 2131099962;
  public static final int lb_details_overview_margin_end = 2131099963;
  public static final int lb_details_overview_margin_start = 2131099964;
  public static final int lb_details_overview_z = 2131099965;
  public static final int lb_details_rows_align_top = 2131099966;
  public static final int lb_details_v2_actions_height = 2131099967;
  public static final int lb_details_v2_align_pos_for_actions = 2131099968;
  public static final int lb_details_v2_align_pos_for_description = 2131099969;
  public static final int lb_details_v2_blank_height = 2131099970;
  public static final int lb_details_v2_card_height = 2131099971;
  public static final int lb_details_v2_description_margin_end = 2131099972;
  public static final int lb_details_v2_description_margin_start = 2131099973;
  public static final int lb_details_v2_description_margin_top = 2131099974;
  public static final int lb_details_v2_left = 2131099975;
  public static final int lb_details_v2_logo_margin_start = 2131099976;
  public static final int lb_details_v2_logo_max_height = 2131099977;
  public static final int lb_details_v2_logo_max_width = 2131099978;
  public static final int lb_error_image_max_height = 2131099979;
  public static final int lb_error_message_max_width = 2131099980;
  public static final int lb_error_message_text_size = 2131099981;
  public static final int lb_error_under_image_baseline_margin = 2131099982;
  public static final int lb_error_under_message_baseline_margin = 2131099983;
  public static final int lb_guidedactions_elevation = 2131099984;
  public static final int lb_guidedactions_item_bottom_padding = 2131099985;
  public static final int lb_guidedactions_item_checkmark_diameter = 2131099986;
  public static final int lb_guidedactions_item_delimiter_padding = 2131099987;
  public static final int lb_guidedactions_item_description_font_size = 2131099988;
  public static final int lb_guidedactions_item_disabled_chevron_alpha = 2131099989;
  public static final int lb_guidedactions_item_disabled_description_text_alpha = 2131099990;
  public static final int lb_guidedactions_item_disabled_text_alpha = 2131099991;
  public static final int lb_guidedactions_item_enabled_chevron_alpha = 2131099992;
  public static final int lb_guidedactions_item_end_padding = 2131099993;
  public static final int lb_guidedactions_item_icon_height = 2131099994;
  public static final int lb_guidedactions_item_icon_width = 2131099995;
  public static final int lb_guidedactions_item_space_between_title_and_description = 2131099996;
  public static final int lb_guidedactions_item_start_padding = 2131099997;
  public static final int lb_guidedactions_item_text_width = 2131099998;
  public static final int lb_guidedactions_item_text_width_no_icon = 2131099999;
  public static final int lb_guidedactions_item_title_font_size = 2131100000;
  public static final int lb_guidedactions_item_top_padding = 2131100001;
  public static final int lb_guidedactions_item_unselected_description_text_alpha = 2131100002;
  public static final int lb_guidedactions_item_unselected_text_alpha = 2131100003;
  public static final int lb_guidedactions_list_padding_end = 2131100004;
  public static final int lb_guidedactions_list_padding_start = 2131100005;
  public static final int lb_guidedactions_list_vertical_spacing = 2131100006;
  public static final int lb_guidedactions_section_shadow_width = 2131100007;
  public static final int lb_guidedactions_sublist_bottom_margin = 2131100008;
  public static final int lb_guidedactions_sublist_padding_bottom = 2131100009;
  public static final int lb_guidedactions_sublist_padding_top = 2131100010;
  public static final int lb_guidedactions_vertical_padding = 2131100011;
  public static final int lb_guidedactions_width_weight = 2131100012;
  public static final int lb_guidedactions_width_weight_two_panels = 2131100013;
  public static final int lb_guidedbuttonactions_width_weight = 2131100014;
  public static final int lb_guidedstep_height_weight = 2131100015;
  public static final int lb_guidedstep_height_weight_translucent = 2131100016;
  public static final int lb_guidedstep_keyline = 2131100017;
  public static final int lb_guidedstep_slide_ime_distance = 2131100018;
  public static final int lb_list_row_height = 2131100019;
  public static final int lb_material_shadow_details_z = 2131100020;
  /**
   * This field and the next are blank finals set in the static block to 2131100021 and 2131100022,
   * the two values between lb_material_shadow_details_z (2131100020) and
   * lb_onboarding_content_margin_bottom (2131100023).
   */
  public static final int lb_material_shadow_focused_z;
  public static final int lb_material_shadow_normal_z;
  public static final int lb_onboarding_content_margin_bottom = 2131100023;
  public static final int lb_onboarding_content_margin_top = 2131100024;
  public static final int lb_onboarding_content_width = 2131100025;
  public static final int lb_onboarding_header_height = 2131100026;
  public static final int lb_onboarding_header_margin_top = 2131100027;
  public static final int lb_onboarding_navigation_height = 2131100028;
  public static final int lb_onboarding_start_button_height = 2131100029;
  public static final int lb_onboarding_start_button_margin_bottom = 2131100030;
  public static final int lb_onboarding_start_button_translation_offset = 2131100031;
  /**
   * The six fields from here through lb_page_indicator_dot_radius are all blank finals; the static
   * block gives them 2131100032 through 2131100037 in declaration order, after 2131100031 and
   * before lb_playback_controls_card_height at 2131100038.
   */
  public static final int lb_page_indicator_arrow_gap;
  public static final int lb_page_indicator_arrow_radius;
  public static final int lb_page_indicator_arrow_shadow_offset;
  public static final int lb_page_indicator_arrow_shadow_radius;
  public static final int lb_page_indicator_dot_gap;
  public static final int lb_page_indicator_dot_radius;
  public static final int lb_playback_controls_card_height = 2131100038;
  public static final int lb_playback_controls_child_margin_bigger = 2131100039;
  public static final int lb_playback_controls_child_margin_biggest = 2131100040;
  public static final int lb_playback_controls_child_margin_default = 2131100041;
  public static final int lb_playback_controls_margin_bottom = 2131100042;
  public static final int lb_playback_controls_margin_end = 2131100043;
  public static final int lb_playback_controls_margin_start = 2131100044;
  public static final int lb_playback_controls_padding_bottom = 2131100045;
  public static final int lb_playback_controls_time_text_size = 2131100046;
  public static final int lb_playback_controls_z = 2131100047;
  public static final int lb_playback_current_time_margin_start = 2131100048;
  public static final int lb_playback_description_margin_end = 2131100049;
  public static final int lb_playback_description_margin_start = 2131100050;
  public static final int lb_playback_description_margin_top = 2131100051;
  public static final int lb_playback_major_fade_translate_y = 2131100052;
  public static final int lb_playback_media_item_radio_icon_size = 2131100053;
  public static final int lb_playback_media_radio_width_with_padding = 2131100054;
  public static final int lb_playback_media_row_details_selector_width = 2131100055;
  public static final int lb_playback_media_row_horizontal_padding = 2131100056;
  public static final int lb_playback_media_row_radio_selector_width = 2131100057;
  public static final int lb_playback_media_row_selector_round_rect_radius = 2131100058;
  public static final int lb_playback_media_row_separator_height = 2131100059;
  public static final int lb_playback_minor_fade_translate_y = 2131100060;
  public static final int lb_playback_now_playing_bar_height = 2131100061;
  public static final int lb_playback_now_playing_bar_left_margin = 2131100062;
  public static final int lb_playback_now_playing_bar_margin = 2131100063;
  public static final int lb_playback_now_playing_bar_top_margin = 2131100064;
  public static final int lb_playback_now_playing_bar_width = 2131100065;
  public static final int lb_playback_now_playing_view_size = 2131100066;
  public static final int lb_playback_other_rows_center_to_bottom = 2131100067;
  public static final int lb_playback_play_icon_size = 2131100068;
  public static final int lb_playback_time_padding_top = 2131100069;
  public static final int lb_playback_total_time_margin_end = 2131100070;
  public static final int lb_playback_transport_control_info_margin_bottom = 2131100071;
  public static final int lb_playback_transport_control_row_padding_bottom = 2131100072;
  public static final int lb_playback_transport_controlbar_margin_start = 2131100073;
  /**
   * Both fields here are blank finals, set to 2131100074 and 2131100075 by the static block,
   * between lb_playback_transport_controlbar_margin_start (2131100073) and
   * lb_playback_transport_image_height (2131100076).
   */
  public static final int lb_playback_transport_hero_thumbs_height;
  public static final int lb_playback_transport_hero_thumbs_width;
  public static final int lb_playback_transport_image_height = 2131100076;
  public static final int lb_playback_transport_image_margin_end = 2131100077;
  /**
   * These three fields are block-assigned 2131100078, 2131100079 and 2131100080, while
   * lb_playback_transport_progressbar_height right after them keeps a literal, 2131100081, so a
   * constant and non-constants sit side by side within one name group.
   */
  public static final int lb_playback_transport_progressbar_active_bar_height;
  public static final int lb_playback_transport_progressbar_active_radius;
  public static final int lb_playback_transport_progressbar_bar_height;
  public static final int lb_playback_transport_progressbar_height = 2131100081;
  public static final int lb_playback_transport_thumbs_bottom_margin = 2131100082;
  /**
   * These three fields get 2131100083, 2131100084 and 2131100085 in the static block; because they
   * are not constant expressions they cannot serve as switch case labels or annotation element
   * values, unlike lb_playback_transport_thumbs_bottom_margin at 2131100082.
   */
  public static final int lb_playback_transport_thumbs_height;
  public static final int lb_playback_transport_thumbs_margin;
  public static final int lb_playback_transport_thumbs_width;
  public static final int lb_playback_transport_time_margin = 2131100086;
  public static final int lb_playback_transport_time_margin_top = 2131100087;
  /**
   * Blank final set to 2131100088, the one value between lb_playback_transport_time_margin_top
   * (2131100087) and lb_search_bar_edit_text_margin_start (2131100089).
   */
  public static final int lb_rounded_rect_corner_radius;
  public static final int lb_search_bar_edit_text_margin_start = 2131100089;
  /**
   * Block-assigned 2131100090, so reading this field from another class triggers initialization of
   * Dimens if it has not yet run, whereas reading a literal-initialized field does not.
   */
  public static final int lb_search_bar_height;
  public static final int lb_search_bar_hint_margin_start = 2131100091;
  public static final int lb_search_bar_icon_height = 2131100092;
  public static final int lb_search_bar_icon_margin_start = 2131100093;
  public static final int lb_search_bar_icon_width = 2131100094;
  public static final int lb_search_bar_inner_margin_bottom = 2131100095;
  public static final int lb_search_bar_inner_margin_top = 2131100096;
  public static final int lb_search_bar_items_height = 2131100097;
  public static final int lb_search_bar_items_layout_margin_top = 2131100098;
  public static final int lb_search_bar_items_margin_start = 2131100099;
  public static final int lb_search_bar_items_width = 2131100100;
  public static final int lb_search_bar_padding_start = 2131100101;
  public static final int lb_search_bar_padding_top = 2131100102;
  public static final int lb_search_bar_speech_orb_margin_start = 2131100103;
  public static final int lb_search_bar_speech_orb_size = 2131100104;
  public static final int lb_search_bar_text_size = 2131100105;
  public static final int lb_search_bar_unfocused_text_size = 2131100106;
  public static final int lb_search_browse_row_padding_start = 2131100107;
  public static final int lb_search_browse_rows_align_top = 2131100108;
  /**
   * Blank final, 2131100109 from the static block; lb_search_orb_unfocused_z below is likewise
   * block-assigned, to 2131100115, the only value between lb_search_orb_size (2131100114) and
   * lb_vertical_grid_padding_bottom (2131100116).
   */
  public static final int lb_search_orb_focused_z;
  public static final int lb_search_orb_margin_bottom = 2131100110;
  public static final int lb_search_orb_margin_end = 2131100111;
  public static final int lb_search_orb_margin_start = 2131100112;
  public static final int lb_search_orb_margin_top = 2131100113;
  public static final int lb_search_orb_size = 2131100114;
  public static final int lb_search_orb_unfocused_z;
  public static final int lb_vertical_grid_padding_bottom = 2131100116;
  /**
   * Values jump from 2131100116 on the line above to 2131100748 here, so the one-step numbering
   * holds only within each stretch, and no field's value can be worked out from another's across
   * this boundary.
   */
  public static final int picker_column_horizontal_padding = 2131100748;
  /**
   * Blank final, block-assigned 2131100749, between picker_column_horizontal_padding (2131100748)
   * and picker_item_spacing (2131100750).
   */
  public static final int picker_item_height;
  public static final int picker_item_spacing = 2131100750;
  public static final int picker_separator_horizontal_padding = 2131100751;
  /**
   * Last field, 2131100752, closing the stretch 2131100748 through 2131100752, which has no holes
   * once picker_item_height is set.
   */
  public static final int pinpicker_text_size = 2131100752;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // The assignments follow the order of the field declarations; the block runs once, when the
    // class is initialized, and any later write to one of these final fields is a compile error.
    lb_browse_expanded_row_no_hovercard_bottom_padding = 2131099899;
    lb_browse_expanded_selected_row_top_padding = 2131099900;
    lb_browse_selected_row_top_padding = 2131099924;
    lb_material_shadow_focused_z = 2131100021;
    lb_material_shadow_normal_z = 2131100022;
    lb_page_indicator_arrow_gap = 2131100032;
    lb_page_indicator_arrow_radius = 2131100033;
    lb_page_indicator_arrow_shadow_offset = 2131100034;
    lb_page_indicator_arrow_shadow_radius = 2131100035;
    lb_page_indicator_dot_gap = 2131100036;
    lb_page_indicator_dot_radius = 2131100037;
    // No assignment here reads another field, since each is a plain literal, so the order of lines
    // inside the block does not change any resulting value.
    lb_playback_transport_hero_thumbs_height = 2131100074;
    lb_playback_transport_hero_thumbs_width = 2131100075;
    lb_playback_transport_progressbar_active_bar_height = 2131100078;
    lb_playback_transport_progressbar_active_radius = 2131100079;
    lb_playback_transport_progressbar_bar_height = 2131100080;
    lb_playback_transport_thumbs_height = 2131100083;
    lb_playback_transport_thumbs_margin = 2131100084;
    lb_playback_transport_thumbs_width = 2131100085;
    lb_rounded_rect_corner_radius = 2131100088;
    lb_search_bar_height = 2131100090;
    lb_search_orb_focused_z = 2131100109;
    lb_search_orb_unfocused_z = 2131100115;
    // Last assignment; any blank final added to the field list above needs its own line in this
    // block, or the class does not compile.
    picker_item_height = 2131100749;
  }
}
