/*
 * Holds named int values as static final fields on a class that cannot be instantiated, with
 * values rising by one through the name-sorted list from 2131165779 to 2131165828. Six of them are
 * blank finals set by the static block, which fills the holes their declarations leave, so those
 * six are read at run time rather than copied into callers as constants.
 */
package androidx.leanback.ids;

public final class Drawables {
  private Drawables() {}
  public static final int lb_action_bg = 2131165779;
  public static final int lb_action_bg_focused = 2131165780;
  public static final int lb_background = 2131165781;
  public static final int lb_card_foreground = 2131165782;
  public static final int lb_card_shadow_focused = 2131165783;
  public static final int lb_card_shadow_normal = 2131165784;
  public static final int lb_control_button_primary = 2131165785;
  public static final int lb_control_button_secondary = 2131165786;
  public static final int lb_headers_right_fading = 2131165787;
  public static final int lb_ic_actions_right_arrow = 2131165788;
  public static final int lb_ic_cc = 2131165789;
  public static final int lb_ic_fast_forward = 2131165790;
  public static final int lb_ic_fast_rewind = 2131165791;
  public static final int lb_ic_guidedactions_item_chevron = 2131165792;
  public static final int lb_ic_hq = 2131165793;
  /**
   * Blank final; the static block assigns 2131165794, the value between lb_ic_hq (2131165793) and
   * lb_ic_loop (2131165795).
   */
  public static final int lb_ic_in_app_search;
  public static final int lb_ic_loop = 2131165795;
  public static final int lb_ic_loop_one = 2131165796;
  public static final int lb_ic_more = 2131165797;
  public static final int lb_ic_nav_arrow;
  public static final int lb_ic_pause = 2131165799;
  public static final int lb_ic_pip = 2131165800;
  public static final int lb_ic_play = 2131165801;
  public static final int lb_ic_play_fit = 2131165802;
  public static final int lb_ic_playback_loop = 2131165803;
  public static final int lb_ic_replay = 2131165804;
  public static final int lb_ic_sad_cloud = 2131165805;
  /**
   * This field and lb_ic_search_mic_out are set in the static block to 2131165806 and 2131165807,
   * filling the run between lb_ic_sad_cloud and lb_ic_shuffle.
   */
  public static final int lb_ic_search_mic;
  public static final int lb_ic_search_mic_out;
  public static final int lb_ic_shuffle = 2131165808;
  public static final int lb_ic_skip_next = 2131165809;
  public static final int lb_ic_skip_previous = 2131165810;
  public static final int lb_ic_stop = 2131165811;
  public static final int lb_ic_thumb_down = 2131165812;
  public static final int lb_ic_thumb_down_outline = 2131165813;
  public static final int lb_ic_thumb_up = 2131165814;
  public static final int lb_ic_thumb_up_outline = 2131165815;
  public static final int lb_in_app_search_bg = 2131165816;
  public static final int lb_in_app_search_shadow_focused = 2131165817;
  public static final int lb_in_app_search_shadow_normal = 2131165818;
  public static final int lb_onboarding_start_button_background = 2131165819;
  public static final int lb_playback_now_playing_bar = 2131165820;
  public static final int lb_playback_progress_bar = 2131165821;
  public static final int lb_search_orb = 2131165822;
  public static final int lb_selectable_item_rounded_rect = 2131165823;
  public static final int lb_speech_orb = 2131165824;
  /**
   * The plain and small fields alternate: the two plain ones are block-assigned 2131165825 and
   * 2131165827, while the literal-initialized small ones take 2131165826 and 2131165828.
   */
  public static final int lb_text_dot_one;
  public static final int lb_text_dot_one_small = 2131165826;
  public static final int lb_text_dot_two;
  public static final int lb_text_dot_two_small = 2131165828;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Each blank final above gets exactly one assignment here; dropping one, or assigning one
    // twice, stops the class from compiling.
    lb_ic_in_app_search = 2131165794;
    lb_ic_nav_arrow = 2131165798;
    lb_ic_search_mic = 2131165806;
    lb_ic_search_mic_out = 2131165807;
    lb_text_dot_one = 2131165825;
    lb_text_dot_two = 2131165827;
  }
}
