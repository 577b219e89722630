/*
 * Integer style resource identifiers for text appearances, themes and widget styles, grouped by
 * name prefix, which callers read directly as static fields. Most fields are compile-time
 * constants, so each caller's compiled code holds its own copy of the number, and editing a value
 * here reaches that caller only once it is recompiled. Two fields are blank finals that the static
 * initializer at the end sets, so callers read them from this class at run time. Nothing is shared
 * beyond these fixed values, and no call order is needed.
 */
package androidx.leanback.ids;

/** Style resource ID constants. */
public final class StyleIds {
    /**
     * Text appearance identifiers start here. Their numbers do not follow declaration order: this
     * base entry holds the group's highest value, 2131952142, while TextAppearance_Leanback just
     * below holds its lowest, 2131952119. So an identifier can never be worked out from its
     * neighbour's by adding one.
     */
    public static final int TextAppearance_LeanbackBase = 2131952142;



    public static final int TextAppearance_Leanback = 2131952119;



    public static final int TextAppearance_Leanback_DetailsActionButton = 2131952120;



    public static final int TextAppearance_Leanback_DetailsDescriptionBody = 2131952121;



    public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2131952122;



    public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 2131952123;



    public static final int TextAppearance_Leanback_ErrorMessage = 2131952124;



    public static final int TextAppearance_Leanback_Header = 2131952125;



    public static final int TextAppearance_Leanback_Header_Section = 2131952126;



    public static final int TextAppearance_Leanback_ImageCardView = 2131952127;



    public static final int TextAppearance_Leanback_ImageCardView_Content = 2131952128;



    public static final int TextAppearance_Leanback_ImageCardView_Title = 2131952129;



    public static final int TextAppearance_Leanback_PlaybackControlLabel = 2131952130;



    public static final int TextAppearance_Leanback_PlaybackControlsTime = 2131952131;



    public static final int TextAppearance_Leanback_PlaybackMediaItemDuration = 2131952132;



    public static final int TextAppearance_Leanback_PlaybackMediaItemName = 2131952133;



    public static final int TextAppearance_Leanback_PlaybackMediaItemNumber = 2131952134;



    public static final int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2131952135;



    public static final int TextAppearance_Leanback_Row_Header = 2131952136;



    public static final int TextAppearance_Leanback_Row_Header_Description = 2131952137;



    public static final int TextAppearance_Leanback_Row_HoverCardDescription = 2131952138;



    public static final int TextAppearance_Leanback_Row_HoverCardTitle = 2131952139;



    /**
     * Blank final with no initializer, which Java requires to be assigned exactly once during
     * class initialization; the static block below does this with 2131952140. Because it is not a
     * compile-time constant, it cannot serve as a switch case label, and reading it runs this
     * class's static initializer if that has not yet happened.
     */
    public static final int TextAppearance_Leanback_SearchTextEdit;



    public static final int TextAppearance_Leanback_Title = 2131952141;



    /**
     * AppCompat-based theme identifiers follow, and the Base entries again break numeric order.
     * LeanbackBase is 2131952223, the top of this group. GuidedStepBase is 2131952220, above Half
     * at 2131952218 and HalfBase at 2131952219, even though it is declared before them.
     */
    public static final int Theme_AppCompat_Leanback = 2131952213;



    public static final int Theme_AppCompat_LeanbackBase = 2131952223;



    public static final int Theme_AppCompat_Leanback_Browse = 2131952214;



    public static final int Theme_AppCompat_Leanback_Details = 2131952215;



    public static final int Theme_AppCompat_Leanback_Details_NoSharedElementTransition = 2131952216;



    public static final int Theme_AppCompat_Leanback_GuidedStep = 2131952217;



    public static final int Theme_AppCompat_Leanback_GuidedStepBase = 2131952220;



    public static final int Theme_AppCompat_Leanback_GuidedStep_Half = 2131952218;



    public static final int Theme_AppCompat_Leanback_GuidedStep_HalfBase = 2131952219;



    public static final int Theme_AppCompat_Leanback_Onboarding = 2131952221;



    public static final int Theme_AppCompat_Leanback_VerticalGrid = 2131952222;



    /**
     * Same layout as the AppCompat themes above. LeanbackBase takes the group's top value,
     * 2131952249, and GuidedStepBase at 2131952246 sits numerically after Half at 2131952244 and
     * HalfBase at 2131952245.
     */
    public static final int Theme_Leanback = 2131952239;



    public static final int Theme_LeanbackBase = 2131952249;



    public static final int Theme_Leanback_Browse = 2131952240;



    public static final int Theme_Leanback_Details = 2131952241;



    public static final int Theme_Leanback_Details_NoSharedElementTransition = 2131952242;



    public static final int Theme_Leanback_GuidedStep = 2131952243;



    public static final int Theme_Leanback_GuidedStepBase = 2131952246;



    public static final int Theme_Leanback_GuidedStep_Half = 2131952244;



    public static final int Theme_Leanback_GuidedStep_HalfBase = 2131952245;



    public static final int Theme_Leanback_Onboarding = 2131952247;



    public static final int Theme_Leanback_VerticalGrid = 2131952248;



    /**
     * Widget style identifiers run from 2131952531 for this entry up to 2131952610 for
     * Widget_LeanbackBase declared next. Most entries in between count up by one in declaration
     * order, with the exceptions marked further down.
     */
    public static final int Widget_Leanback = 2131952531;



    public static final int Widget_LeanbackBase = 2131952610;



    public static final int Widget_Leanback_BaseCardViewStyle = 2131952532;



    public static final int Widget_Leanback_DetailsActionButtonStyle = 2131952533;



    public static final int Widget_Leanback_DetailsActionButtonStyleBase = 2131952534;



    public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 2131952535;



    public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2131952536;



    public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 2131952537;



    public static final int Widget_Leanback_ErrorMessageStyle = 2131952538;



    public static final int Widget_Leanback_GridItems = 2131952539;



    public static final int Widget_Leanback_GridItems_VerticalGridView = 2131952540;



    public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 2131952541;



    public static final int Widget_Leanback_GuidanceContainerStyle = 2131952542;



    public static final int Widget_Leanback_GuidanceDescriptionStyle = 2131952543;



    public static final int Widget_Leanback_GuidanceIconStyle = 2131952544;



    public static final int Widget_Leanback_GuidanceTitleStyle = 2131952545;



    public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2131952546;



    public static final int Widget_Leanback_GuidedActionItemChevronStyle = 2131952547;



    public static final int Widget_Leanback_GuidedActionItemContainerStyle = 2131952548;



    public static final int Widget_Leanback_GuidedActionItemContentStyle = 2131952549;



    public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 2131952550;



    public static final int Widget_Leanback_GuidedActionItemIconStyle = 2131952551;



    public static final int Widget_Leanback_GuidedActionItemTitleStyle = 2131952552;



    public static final int Widget_Leanback_GuidedActionsContainerStyle = 2131952553;



    public static final int Widget_Leanback_GuidedActionsListStyle = 2131952554;



    public static final int Widget_Leanback_GuidedActionsSelectorStyle = 2131952555;



    public static final int Widget_Leanback_GuidedButtonActionsListStyle = 2131952556;



    public static final int Widget_Leanback_GuidedSubActionsListStyle = 2131952557;



    public static final int Widget_Leanback_Header = 2131952558;



    public static final int Widget_Leanback_Header_Section = 2131952559;



    public static final int Widget_Leanback_Headers = 2131952560;



    public static final int Widget_Leanback_Headers_VerticalGridView = 2131952561;



    /**
     * Another blank final, set to 2131952562 by the static block. That value sits just below the
     * ImageCardView sub-style entries, 2131952563 to 2131952567. ImageCardViewStyle, declared
     * directly after this field, holds 2131952568, so declaration order again differs from numeric
     * order.
     */
    public static final int Widget_Leanback_ImageCardView;



    public static final int Widget_Leanback_ImageCardViewStyle = 2131952568;



    public static final int Widget_Leanback_ImageCardView_BadgeStyle = 2131952563;



    public static final int Widget_Leanback_ImageCardView_ContentStyle = 2131952564;



    public static final int Widget_Leanback_ImageCardView_ImageStyle = 2131952565;



    public static final int Widget_Leanback_ImageCardView_InfoAreaStyle = 2131952566;



    public static final int Widget_Leanback_ImageCardView_TitleStyle = 2131952567;



    public static final int Widget_Leanback_OnboardingDescriptionStyle = 2131952569;



    public static final int Widget_Leanback_OnboardingHeaderStyle = 2131952570;



    public static final int Widget_Leanback_OnboardingLogoStyle = 2131952571;



    public static final int Widget_Leanback_OnboardingMainIconStyle = 2131952572;



    public static final int Widget_Leanback_OnboardingNavigatorContainerStyle = 2131952573;



    public static final int Widget_Leanback_OnboardingPageIndicatorStyle = 2131952574;



    public static final int Widget_Leanback_OnboardingStartButtonStyle = 2131952575;



    public static final int Widget_Leanback_OnboardingStartButtonStyleBase = 2131952576;



    public static final int Widget_Leanback_OnboardingTitleStyle = 2131952577;



    public static final int Widget_Leanback_PickerStyle = 2131952578;



    public static final int Widget_Leanback_PickerStyle_DatePickerStyle = 2131952579;



    public static final int Widget_Leanback_PickerStyle_PinPickerStyle = 2131952580;



    public static final int Widget_Leanback_PickerStyle_TimePickerStyle = 2131952581;



    public static final int Widget_Leanback_PlaybackControlLabelStyle = 2131952582;



    public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 2131952583;



    public static final int Widget_Leanback_PlaybackControlsButtonStyle = 2131952584;



    public static final int Widget_Leanback_PlaybackControlsTimeStyle = 2131952585;



    public static final int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2131952586;



    public static final int Widget_Leanback_PlaybackMediaItemDurationStyle = 2131952587;



    public static final int Widget_Leanback_PlaybackMediaItemNameStyle = 2131952588;



    public static final int Widget_Leanback_PlaybackMediaItemNumberStyle = 2131952589;



    public static final int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2131952590;



    public static final int Widget_Leanback_PlaybackMediaItemRowStyle = 2131952591;



    public static final int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2131952592;



    public static final int Widget_Leanback_PlaybackMediaListHeaderStyle = 2131952593;



    public static final int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2131952594;



    public static final int Widget_Leanback_PlaybackRow = 2131952595;



    public static final int Widget_Leanback_Row = 2131952596;



    public static final int Widget_Leanback_Row_Header = 2131952597;



    /**
     * Declared before Row_Header_Description yet numbered after it: 2131952599 here against
     * 2131952598 there.
     */
    public static final int Widget_Leanback_Row_HeaderDock = 2131952599;



    public static final int Widget_Leanback_Row_Header_Description = 2131952598;



    public static final int Widget_Leanback_Row_HorizontalGridView = 2131952600;



    public static final int Widget_Leanback_Row_HoverCardDescription = 2131952601;



    public static final int Widget_Leanback_Row_HoverCardTitle = 2131952602;



    public static final int Widget_Leanback_Rows = 2131952603;



    public static final int Widget_Leanback_Rows_VerticalGridView = 2131952604;



    public static final int Widget_Leanback_SearchOrbViewStyle = 2131952605;



    public static final int Widget_Leanback_Title = 2131952606;



    /**
     * TitleView holds 2131952609, above Title_Icon at 2131952607 and Title_Text at 2131952608,
     * which are declared after it.
     */
    public static final int Widget_Leanback_TitleView = 2131952609;



    public static final int Widget_Leanback_Title_Icon = 2131952607;



    public static final int Widget_Leanback_Title_Text = 2131952608;

    static {
        // Runs once, when the class is initialized. Reading one of the compile-time constants
        // above does not trigger this, because their values are already copied into the caller.
        // Each blank final must be assigned exactly once on this path; leaving one out or
        // assigning it twice is a compile error. The two assignments do not read each other, so
        // their order does not matter.
        TextAppearance_Leanback_SearchTextEdit = 2131952140;
        // Completes the second blank final declared above. After this block both fields are fixed
        // for the life of the class, and no other code can reassign them.
        Widget_Leanback_ImageCardView = 2131952562;
    }

    /**
     * Private and empty, so no instance can be created outside this class, and it declares no
     * instance state to set up.
     */
    private StyleIds() {
  }

}
