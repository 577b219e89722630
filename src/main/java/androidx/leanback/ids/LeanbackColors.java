/*
 * Holds int ids for color resources as public static final constants in a class that cannot be
 * instantiated and has no state or methods. As compile-time constants, their values are copied
 * into each class that reads them, so a change here reaches those callers only when they are
 * recompiled. Every name starts with lb_, and the entries are in ASCII order of name.
 */
package androidx.leanback.ids;

/** Color resource ids used by the leanback widgets. */
public final class LeanbackColors {

  /**
   * Private, and the class is final, so the fields are reached only statically and no instance can
   * be made outside this file.
   */
  private LeanbackColors() {}

  /**
   * All fifty-two values are contiguous: each is one more than the entry above, from 0x7f05014a on
   * this line to 0x7f05017d at lb_view_dim_mask_color.
   */
  public static final int lb_action_text_color = 0x7f05014a;
  public static final int lb_background_protection = 0x7f05014b;
  public static final int lb_basic_card_bg_color = 0x7f05014c;
  public static final int lb_basic_card_content_text_color = 0x7f05014d;
  public static final int lb_basic_card_info_bg_color = 0x7f05014e;
  public static final int lb_basic_card_title_text_color = 0x7f05014f;
  public static final int lb_browse_header_color = 0x7f050150;
  public static final int lb_browse_header_description_color = 0x7f050151;
  public static final int lb_browse_title_color = 0x7f050152;
  public static final int lb_control_button_color = 0x7f050153;
  public static final int lb_control_button_text = 0x7f050154;
  public static final int lb_default_brand_color = 0x7f050155;
  public static final int lb_default_brand_color_dark = 0x7f050156;
  public static final int lb_default_search_color = 0x7f050157;
  public static final int lb_default_search_icon_color = 0x7f050158;
  /**
   * lb_details_description_body_color comes before lb_details_description_color because 'b' sorts
   * before 'c' at the first differing character.
   */
  public static final int lb_details_description_body_color = 0x7f050159;
  public static final int lb_details_description_color = 0x7f05015a;
  public static final int lb_details_overview_bg_color = 0x7f05015b;
  public static final int lb_error_background_color_opaque = 0x7f05015c;
  public static final int lb_error_background_color_translucent = 0x7f05015d;
  public static final int lb_error_message = 0x7f05015e;
  public static final int lb_grey = 0x7f05015f;
  public static final int lb_guidedactions_background = 0x7f050160;
  public static final int lb_guidedactions_background_dark = 0x7f050161;
  public static final int lb_guidedactions_item_unselected_text_color = 0x7f050162;
  public static final int lb_list_item_unselected_text_color = 0x7f050163;
  public static final int lb_media_background_color = 0x7f050164;
  public static final int lb_page_indicator_arrow_background = 0x7f050165;
  public static final int lb_page_indicator_arrow_shadow = 0x7f050166;
  public static final int lb_page_indicator_dot = 0x7f050167;
  public static final int lb_playback_background_progress_color = 0x7f050168;
  public static final int lb_playback_controls_background_dark = 0x7f050169;
  public static final int lb_playback_controls_background_light = 0x7f05016a;
  public static final int lb_playback_controls_time_text_color = 0x7f05016b;
  public static final int lb_playback_icon_highlight_no_theme = 0x7f05016c;
  public static final int lb_playback_media_row_highlight_color = 0x7f05016d;
  public static final int lb_playback_media_row_separator_highlight_color = 0x7f05016e;
  public static final int lb_playback_now_playing_bar_color = 0x7f05016f;
  public static final int lb_playback_progress_color_no_theme = 0x7f050170;
  public static final int lb_playback_progress_secondary_color_no_theme = 0x7f050171;
  public static final int lb_playback_secondary_progress_color = 0x7f050172;
  public static final int lb_search_bar_hint = 0x7f050173;
  /**
   * Each _speech_mode name sits directly after its base name and takes the next value, for example
   * lb_search_bar_hint at 0x7f050173 and then lb_search_bar_hint_speech_mode at 0x7f050174.
   */
  public static final int lb_search_bar_hint_speech_mode = 0x7f050174;
  public static final int lb_search_bar_text = 0x7f050175;
  public static final int lb_search_bar_text_speech_mode = 0x7f050176;
  public static final int lb_search_plate_hint_text_color = 0x7f050177;
  /**
   * lb_speech_orb_not_recording and its _icon and _pulsed variants come before
   * lb_speech_orb_recording because 'n' sorts before 'r'.
   */
  public static final int lb_speech_orb_not_recording = 0x7f050178;
  public static final int lb_speech_orb_not_recording_icon = 0x7f050179;
  public static final int lb_speech_orb_not_recording_pulsed = 0x7f05017a;
  public static final int lb_speech_orb_recording = 0x7f05017b;
  public static final int lb_tv_white = 0x7f05017c;
  public static final int lb_view_dim_mask_color = 0x7f05017d;
}
