/*
 * Holds ten named int values between 2131230720 and 2131230732 on a non-instantiable class; only
 * lb_browse_rows_scale is a compile-time constant, and the static block sets the other nine.
 */
package androidx.leanback.ids;

public final class Fractions {
  private Fractions() {}
  public static final int lb_browse_header_unselect_alpha;
  public static final int lb_browse_rows_scale = 2131230721;
  public static final int lb_focus_zoom_factor_large;
  public static final int lb_focus_zoom_factor_medium;
  public static final int lb_focus_zoom_factor_small;
  public static final int lb_focus_zoom_factor_xsmall;
  public static final int lb_search_bar_speech_orb_max_level_zoom;
  public static final int lb_search_orb_focused_zoom;
  public static final int lb_view_active_level;
  public static final int lb_view_dimmed_level;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    lb_browse_header_unselect_alpha = 2131230720;
    lb_focus_zoom_factor_large = 2131230722;
    lb_focus_zoom_factor_medium = 2131230723;
    lb_focus_zoom_factor_small = 2131230724;
    lb_focus_zoom_factor_xsmall = 2131230725;
    // Jumps from 2131230725 to 2131230729, so these values skip three numbers and do not form one
    // unbroken run.
    lb_search_bar_speech_orb_max_level_zoom = 2131230729;
    lb_search_orb_focused_zoom = 2131230730;
    lb_view_active_level = 2131230731;
    lb_view_dimmed_level = 2131230732;
  }
}
