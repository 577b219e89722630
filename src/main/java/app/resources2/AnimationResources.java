/*
 * Binds thirty-four names to fixed int values in a final class whose only constructor is private,
 * so the values are read through static field access alone. Names and values ascend together down
 * the class, so no two fields share a value. The largest value here, 2130837558, sits 327667 below
 * the smallest one in DrawableResources.
 */
package app.resources2;

public final class AnimationResources {

    /**
     * Private and empty, and nothing in the class calls it, so no code outside the class can
     * create an instance.
     */
    private AnimationResources() {
    }

    /**
     * Each field is a compile-time constant, so the Java compiler copies its value into every
     * class that reads it. A changed value reaches those classes only after they are recompiled.
     */
    public static final int design_appbar_state_list_animator = 2130837504;

    public static final int design_fab_hide_motion_spec = 2130837505;

    public static final int design_fab_show_motion_spec = 2130837506;

    public static final int fragment_close_enter = 2130837507;

    public static final int fragment_close_exit = 2130837508;

    public static final int fragment_fade_enter = 2130837509;

    public static final int fragment_fade_exit = 2130837510;

    public static final int fragment_open_enter = 2130837511;

    public static final int fragment_open_exit = 2130837512;

    /**
     * Values jump here from 2130837512 to 2130837534, so the twenty-one values 2130837513 through
     * 2130837533 belong to no field. The nine fields above and the twenty-five from here on each
     * take consecutive values.
     */
    public static final int m3_appbar_state_list_animator = 2130837534;

    public static final int m3_btn_elevated_btn_state_list_anim = 2130837535;

    public static final int m3_btn_state_list_anim = 2130837536;

    public static final int m3_card_elevated_state_list_anim = 2130837537;

    public static final int m3_card_state_list_anim = 2130837538;

    public static final int m3_chip_state_list_anim = 2130837539;

    public static final int m3_elevated_chip_state_list_anim = 2130837540;

    public static final int m3_extended_fab_change_size_collapse_motion_spec = 2130837541;

    public static final int m3_extended_fab_change_size_expand_motion_spec = 2130837542;

    public static final int m3_extended_fab_hide_motion_spec = 2130837543;

    public static final int m3_extended_fab_show_motion_spec = 2130837544;

    public static final int m3_extended_fab_state_list_animator = 2130837545;

    public static final int mtrl_btn_state_list_anim = 2130837546;

    public static final int mtrl_btn_unelevated_state_list_anim = 2130837547;

    public static final int mtrl_card_state_list_anim = 2130837548;

    public static final int mtrl_chip_state_list_anim = 2130837549;

    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837550;

    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837551;

    public static final int mtrl_extended_fab_hide_motion_spec = 2130837552;

    public static final int mtrl_extended_fab_show_motion_spec = 2130837553;

    public static final int mtrl_extended_fab_state_list_animator = 2130837554;

    public static final int mtrl_fab_hide_motion_spec = 2130837555;

    public static final int mtrl_fab_show_motion_spec = 2130837556;

    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837557;

    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837558;
}
