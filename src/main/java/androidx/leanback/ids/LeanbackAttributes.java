/*
 * Holds int ids for attribute resources as public static final constants that other code reads by
 * name; the class has no state and no behaviour. Each field is a compile-time constant, so the
 * Java compiler copies its value into every class that reads it, and a changed value reaches those
 * classes only after they are recompiled. Entries are listed in ASCII order of their names, and
 * the values rise in the same order, with gaps between some neighbours.
 */
package androidx.leanback.ids;

/** Attribute resource ids used by the leanback widgets. */
public final class LeanbackAttributes {

  /**
   * Private, and the class is final, so no instance or subclass can be made outside this file and
   * all access goes through the static fields.
   */
  private LeanbackAttributes() {}

  /**
   * Every value in this class shares the upper half 0x7f03, while the ids in LeanbackColors share
   * 0x7f05, so no attribute id here equals a color id there.
   */
  public static final int activatedAnimationDuration = 0x7f030029;
  /**
   * Neighbouring values are not always one apart: arrowColor is 0x7f030042 and arrowRadius is
   * 0x7f030044, skipping 0x7f030043, so adding one to an entry does not always give the next
   * entry's id.
   */
  public static final int arrowBgColor = 0x7f030041;
  public static final int arrowColor = 0x7f030042;
  public static final int arrowRadius = 0x7f030044;
  public static final int baseCardViewStyle = 0x7f030072;
  /**
   * The eleven browse ids on this and the next ten lines run without a gap from 0x7f030099 to
   * 0x7f0300a3.
   */
  public static final int browsePaddingBottom = 0x7f030099;
  public static final int browsePaddingEnd = 0x7f03009a;
  public static final int browsePaddingStart = 0x7f03009b;
  public static final int browsePaddingTop = 0x7f03009c;
  public static final int browseRowsFadingEdgeLength = 0x7f03009d;
  public static final int browseRowsMarginStart = 0x7f03009e;
  public static final int browseRowsMarginTop = 0x7f03009f;
  public static final int browseTitleIconStyle = 0x7f0300a0;
  public static final int browseTitleTextStyle = 0x7f0300a1;
  public static final int browseTitleViewLayout = 0x7f0300a2;
  public static final int browseTitleViewStyle = 0x7f0300a3;
  /**
   * These three card ids step by four, 0x7f0300b5, 0x7f0300b9 and 0x7f0300bd, another place where
   * the values are not contiguous.
   */
  public static final int cardBackground = 0x7f0300b5;
  public static final int cardForeground = 0x7f0300b9;
  public static final int cardType = 0x7f0300bd;
  /**
   * Snake_case names such as this one sit among camelCase ones, and Java callers must spell each
   * exactly as declared; the order still follows ASCII, so closed_captioning comes before
   * columnCount because 'l' sorts before 'o'.
   */
  public static final int closed_captioning = 0x7f030109;
  public static final int columnCount = 0x7f030152;
  public static final int datePickerFormat = 0x7f030198;
  public static final int datePickerStyle = 0x7f030199;
  public static final int defaultBrandColor = 0x7f03019e;
  public static final int defaultBrandColorDark = 0x7f03019f;
  public static final int defaultSearchBrightColor = 0x7f0301a5;
  public static final int defaultSearchColor = 0x7f0301a6;
  public static final int defaultSearchIcon = 0x7f0301a7;
  public static final int defaultSearchIconColor = 0x7f0301a8;
  public static final int defaultSectionHeaderColor = 0x7f0301a9;
  /**
   * The four details ids take consecutive values, 0x7f0301b0 to 0x7f0301b3.
   */
  public static final int detailsActionButtonStyle = 0x7f0301b0;
  public static final int detailsDescriptionBodyStyle = 0x7f0301b1;
  public static final int detailsDescriptionSubtitleStyle = 0x7f0301b2;
  public static final int detailsDescriptionTitleStyle = 0x7f0301b3;
  public static final int dotBgColor = 0x7f0301c0;
  public static final int dotToArrowGap = 0x7f0301c1;
  public static final int dotToDotGap = 0x7f0301c2;
  public static final int errorMessageStyle = 0x7f0301fc;
  public static final int extraVisibility = 0x7f030214;
  public static final int fast_forward = 0x7f030223;
  /**
   * From this line through guidedSubActionsListStyle, fifty-one ids run without a gap from
   * 0x7f030265 to 0x7f030297.
   */
  public static final int guidanceBreadcrumbStyle = 0x7f030265;
  public static final int guidanceContainerStyle = 0x7f030266;
  public static final int guidanceDescriptionStyle = 0x7f030267;
  public static final int guidanceEntryAnimation = 0x7f030268;
  public static final int guidanceIconStyle = 0x7f030269;
  public static final int guidanceTitleStyle = 0x7f03026a;
  public static final int guidedActionCheckedAnimation = 0x7f03026b;
  public static final int guidedActionContentWidth = 0x7f03026c;
  public static final int guidedActionContentWidthNoIcon = 0x7f03026d;
  public static final int guidedActionContentWidthWeight = 0x7f03026e;
  public static final int guidedActionContentWidthWeightTwoPanels = 0x7f03026f;
  public static final int guidedActionDescriptionMinLines = 0x7f030270;
  public static final int guidedActionDisabledChevronAlpha = 0x7f030271;
  public static final int guidedActionEnabledChevronAlpha = 0x7f030272;
  public static final int guidedActionItemCheckmarkStyle = 0x7f030273;
  public static final int guidedActionItemChevronStyle = 0x7f030274;
  public static final int guidedActionItemContainerStyle = 0x7f030275;
  public static final int guidedActionItemContentStyle = 0x7f030276;
  public static final int guidedActionItemDescriptionStyle = 0x7f030277;
  public static final int guidedActionItemIconStyle = 0x7f030278;
  public static final int guidedActionItemTitleStyle = 0x7f030279;
  public static final int guidedActionPressedAnimation = 0x7f03027a;
  public static final int guidedActionTitleMaxLines = 0x7f03027b;
  public static final int guidedActionTitleMinLines = 0x7f03027c;
  public static final int guidedActionUncheckedAnimation = 0x7f03027d;
  public static final int guidedActionUnpressedAnimation = 0x7f03027e;
  /**
   * ASCII order puts guidedActionVerticalPadding before guidedActionsBackground because uppercase
   * 'V' (0x56) sorts before lowercase 's' (0x73), so every guidedAction name followed by an
   * uppercase letter comes before all the guidedActions names.
   */
  public static final int guidedActionVerticalPadding = 0x7f03027f;
  public static final int guidedActionsBackground = 0x7f030280;
  public static final int guidedActionsBackgroundDark = 0x7f030281;
  public static final int guidedActionsContainerStyle = 0x7f030282;
  public static final int guidedActionsElevation = 0x7f030283;
  public static final int guidedActionsEntryAnimation = 0x7f030284;
  public static final int guidedActionsListStyle = 0x7f030285;
  public static final int guidedActionsSelectorDrawable = 0x7f030286;
  public static final int guidedActionsSelectorHideAnimation = 0x7f030287;
  public static final int guidedActionsSelectorShowAnimation = 0x7f030288;
  public static final int guidedActionsSelectorStyle = 0x7f030289;
  public static final int guidedButtonActionsListStyle = 0x7f03028a;
  public static final int guidedButtonActionsWidthWeight = 0x7f03028b;
  public static final int guidedStepBackground = 0x7f03028c;
  public static final int guidedStepEntryAnimation = 0x7f03028d;
  public static final int guidedStepExitAnimation = 0x7f03028e;
  public static final int guidedStepHeightWeight = 0x7f03028f;
  public static final int guidedStepImeAppearingAnimation = 0x7f030290;
  public static final int guidedStepImeDisappearingAnimation = 0x7f030291;
  public static final int guidedStepKeyline = 0x7f030292;
  public static final int guidedStepReentryAnimation = 0x7f030293;
  public static final int guidedStepReturnAnimation = 0x7f030294;
  public static final int guidedStepTheme = 0x7f030295;
  /**
   * guidedStepThemeFlag takes the next value after guidedStepTheme, 0x7f030296, because the
   * shorter name it extends sorts first.
   */
  public static final int guidedStepThemeFlag = 0x7f030296;
  public static final int guidedSubActionsListStyle = 0x7f030297;
  public static final int headerStyle = 0x7f0302a1;
  public static final int headersVerticalGridStyle = 0x7f0302a2;
  public static final int high_quality = 0x7f0302ad;
  /**
   * The six imageCardView ids run from 0x7f0302c4 to 0x7f0302c9 without a gap.
   */
  public static final int imageCardViewBadgeStyle = 0x7f0302c4;
  public static final int imageCardViewContentStyle = 0x7f0302c5;
  public static final int imageCardViewImageStyle = 0x7f0302c6;
  public static final int imageCardViewInfoAreaStyle = 0x7f0302c7;
  public static final int imageCardViewStyle = 0x7f0302c8;
  public static final int imageCardViewTitleStyle = 0x7f0302c9;
  public static final int infoAreaBackground = 0x7f0302d5;
  public static final int infoVisibility = 0x7f0302d6;
  public static final int is24HourFormat = 0x7f0302dc;
  public static final int itemsVerticalGridStyle = 0x7f030308;
  /**
   * After a jump from 0x7f030308, this id and the three below take 0x7f03035c, 0x7f03035e,
   * 0x7f03035f and 0x7f030360, skipping 0x7f03035d.
   */
  public static final int layout_viewType = 0x7f03035c;
  public static final int lbDotRadius = 0x7f03035e;
  public static final int lbImageCardViewType = 0x7f03035f;
  /**
   * lb_slideEdge comes after lbImageCardViewType because '_' (0x5f) sorts after every uppercase
   * letter in ASCII.
   */
  public static final int lb_slideEdge = 0x7f030360;
  public static final int maintainLineSpacing = 0x7f03038d;
  /**
   * The nine onboarding ids run without a gap from 0x7f030425 to 0x7f03042d.
   */
  public static final int onboardingDescriptionStyle = 0x7f030425;
  public static final int onboardingHeaderStyle = 0x7f030426;
  public static final int onboardingLogoStyle = 0x7f030427;
  public static final int onboardingMainIconStyle = 0x7f030428;
  public static final int onboardingNavigatorContainerStyle = 0x7f030429;
  public static final int onboardingPageIndicatorStyle = 0x7f03042a;
  public static final int onboardingStartButtonStyle = 0x7f03042b;
  public static final int onboardingTheme = 0x7f03042c;
  public static final int onboardingTitleStyle = 0x7f03042d;
  /**
   * The three overlayDim ids take consecutive values, 0x7f030433 to 0x7f030435.
   */
  public static final int overlayDimActiveLevel = 0x7f030433;
  public static final int overlayDimDimmedLevel = 0x7f030434;
  public static final int overlayDimMaskColor = 0x7f030435;
  /**
   * pause and play are not adjacent: the picker names and picture_in_picture sort between them, so
   * pause is 0x7f030449 and play is 0x7f03045a.
   */
  public static final int pause = 0x7f030449;
  public static final int pickerItemLayout = 0x7f03044f;
  public static final int pickerItemTextViewId = 0x7f030450;
  public static final int pickerStyle = 0x7f030451;
  public static final int picture_in_picture = 0x7f030452;
  public static final int pinPickerStyle = 0x7f030453;
  public static final int play = 0x7f03045a;
  /**
   * The twenty-two playback ids from here through playbackProgressSecondaryColor are contiguous,
   * 0x7f03045c to 0x7f030471.
   */
  public static final int playbackControlButtonLabelStyle = 0x7f03045c;
  public static final int playbackControlsActionIcons = 0x7f03045d;
  public static final int playbackControlsAutoHideTickleTimeout = 0x7f03045e;
  public static final int playbackControlsAutoHideTimeout = 0x7f03045f;
  public static final int playbackControlsButtonStyle = 0x7f030460;
  public static final int playbackControlsIconHighlightColor = 0x7f030461;
  public static final int playbackControlsTimeStyle = 0x7f030462;
  public static final int playbackMediaItemDetailsStyle = 0x7f030463;
  public static final int playbackMediaItemDurationStyle = 0x7f030464;
  public static final int playbackMediaItemNameStyle = 0x7f030465;
  public static final int playbackMediaItemNumberStyle = 0x7f030466;
  public static final int playbackMediaItemNumberViewFlipperLayout = 0x7f030467;
  public static final int playbackMediaItemNumberViewFlipperStyle = 0x7f030468;
  public static final int playbackMediaItemPaddingStart = 0x7f030469;
  public static final int playbackMediaItemRowStyle = 0x7f03046a;
  public static final int playbackMediaItemSeparatorStyle = 0x7f03046b;
  public static final int playbackMediaListHeaderStyle = 0x7f03046c;
  public static final int playbackMediaListHeaderTitleStyle = 0x7f03046d;
  public static final int playbackPaddingEnd = 0x7f03046e;
  public static final int playbackPaddingStart = 0x7f03046f;
  public static final int playbackProgressPrimaryColor = 0x7f030470;
  public static final int playbackProgressSecondaryColor = 0x7f030471;
  /**
   * repeat through resizedTextSize take six consecutive values, 0x7f0304c1 to 0x7f0304c6;
   * resizeTrigger precedes resizedPaddingAdjustmentBottom since 'T' (0x54) sorts before 'd'
   * (0x64).
   */
  public static final int repeat = 0x7f0304c1;
  public static final int repeat_one = 0x7f0304c2;
  public static final int resizeTrigger = 0x7f0304c3;
  public static final int resizedPaddingAdjustmentBottom = 0x7f0304c4;
  public static final int resizedPaddingAdjustmentTop = 0x7f0304c5;
  public static final int resizedTextSize = 0x7f0304c6;
  public static final int rewind = 0x7f0304c9;
  /**
   * The row ids skip one value: rowHeaderStyle is 0x7f0304d2 and rowHorizontalGridStyle is
   * 0x7f0304d4.
   */
  public static final int rowHeaderDescriptionStyle = 0x7f0304d0;
  public static final int rowHeaderDockStyle = 0x7f0304d1;
  public static final int rowHeaderStyle = 0x7f0304d2;
  public static final int rowHorizontalGridStyle = 0x7f0304d4;
  public static final int rowHoverCardDescriptionStyle = 0x7f0304d5;
  public static final int rowHoverCardTitleStyle = 0x7f0304d6;
  public static final int rowsVerticalGridStyle = 0x7f0304d7;
  /**
   * The five searchOrb ids are contiguous, 0x7f0304e3 to 0x7f0304e7.
   */
  public static final int searchOrbBrightColor = 0x7f0304e3;
  public static final int searchOrbColor = 0x7f0304e4;
  public static final int searchOrbIcon = 0x7f0304e5;
  public static final int searchOrbIconColor = 0x7f0304e6;
  public static final int searchOrbViewStyle = 0x7f0304e7;
  public static final int sectionHeaderStyle = 0x7f0304ec;
  public static final int selectedAnimationDelay = 0x7f0304f0;
  public static final int selectedAnimationDuration = 0x7f0304f1;
  public static final int shuffle = 0x7f03050c;
  public static final int skip_next = 0x7f030517;
  public static final int skip_previous = 0x7f030518;
  /**
   * The four thumb ids are contiguous, 0x7f0305cb to 0x7f0305ce, and each outline name takes the
   * value right after its base name.
   */
  public static final int thumb_down = 0x7f0305cb;
  public static final int thumb_down_outline = 0x7f0305cc;
  public static final int thumb_up = 0x7f0305cd;
  public static final int thumb_up_outline = 0x7f0305ce;
  public static final int timePickerStyle = 0x7f0305d8;
  /**
   * Last entry and highest value in the class, 0x7f030616, well above timePickerStyle at
   * 0x7f0305d8.
   */
  public static final int useCurrentTime = 0x7f030616;
}
