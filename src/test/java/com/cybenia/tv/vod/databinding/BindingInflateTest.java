package com.cybenia.tv.vod.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates every view binding of the app through its own static inflate, so each layout in
 * src/main/res holds the views, classes and ids that its binding looks up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class BindingInflateTest {

    /**
     * Bindings that are not in the build yet, with the classes they wait for (still left out of
     * the build or not written yet). Remove a line once its binding compiles and inflates.
     */
    private static final Map<String, String> NOT_BUILT_YET = new HashMap<>();

    static {
        NOT_BUILT_YET.put("ActivityCarouselPlayerBinding", "CommonVideoView");
        NOT_BUILT_YET.put("ActivitySettingBinding", "PlaySettingFragment (the nav graph's start destination)");
        NOT_BUILT_YET.put("ActivityChildAllclassifyBinding", "FocusBorderView, ChildTopVerticalRecyclerView");
        NOT_BUILT_YET.put("ActivityChildCartoonBinding", "FocusBorderView, GlideImageView, ChildCartoonRecyclerView");
        NOT_BUILT_YET.put("ActivityChildGridListBinding", "ChildGridRecyclerView, FocusBorderView");
        NOT_BUILT_YET.put("ActivityChildHistoryBinding", "ChildHistoryRecyclerView, FocusBorderView");
        NOT_BUILT_YET.put("ActivityChildHomeBinding", "FocusBorderView, ScaleScreenView, ChildHomeRecyclerView");
        NOT_BUILT_YET.put("ActivityChildSubPlayBinding", "CommonVideoView, FocusBorderView, ChildSubcategoryPlayRecyclerView");
        NOT_BUILT_YET.put("ActivityChildVideoDetailBinding", "ChildVideoDetailVListView, FocusBorderView, ScaleScreenView");
        NOT_BUILT_YET.put("ActivityComingsoonBinding", "CommonVideoView, FocusBorderView");
        NOT_BUILT_YET.put("ActivityEduUserRelatedBinding", "q0_2, FocusBorderView, GlideImageView, UserRelatedHeaderView");
        NOT_BUILT_YET.put("ActivityLabelGridListBinding", "q0_2, FocusBorderView, TopBar");
        NOT_BUILT_YET.put("ActivityListGridNewBinding", "q0_2, FocusBorderView, GridScrollViewForTouch, UserRelatedHeaderView");
        NOT_BUILT_YET.put("ActivityListGridTagNewBinding", "q0_2, FocusBorderView, TopBar");
        NOT_BUILT_YET.put("ActivityListUserRelatedBinding", "q0_2, FocusBorderView, GlideImageView, UserRelatedHeaderView");
        NOT_BUILT_YET.put("ActivityMainBinding", "q0_2, TabHorizontalGridView, TopViewBar, ShVideoView");
        NOT_BUILT_YET.put("ActivityNewSearchBinding", "q0_2, BlinkingCursorTextView, CustomScrollview, CustomVerticalGridView, SearchFullKeyboardLayout, TNineKeyboardLayout, TNineKeyboardPopLayout");
        NOT_BUILT_YET.put("ActivityPlayerNewBinding", "FocusBorderView, ScaleScreenView");
        NOT_BUILT_YET.put("ActivitySubjectBinding", "VerticalViewPager, GlideImageView");
        NOT_BUILT_YET.put("ActivityTeenagerLockBinding", "SimpleNumberKeyboard");
        NOT_BUILT_YET.put("ActivityVideoBinding", "q0_2, RoundedImageView, FocusBorderView, UserRelatedHeaderView, VideoDetailVListViewNew, ShVideoView");
        NOT_BUILT_YET.put("ActivityVideoDetailBinding", "VideoDetailVListView, FocusBorderView");
        NOT_BUILT_YET.put("ChildActivityNewSearchBinding", "FocusBorderView, DrawableVerticalCenterTextView, ChildSearchFullKeyboardLayout, ChildTNineKeyboardLayout, ChildTNineKeyboardPopLayout");
        NOT_BUILT_YET.put("ChildScalePlayerBinding", "AdvertView, ScaleScreenViewMenuView, DrawableVerticalCenterTextView, FlogoAdView, GlideImageView, PlayerLoadingView, VideoBannerAdView, SohuScreenView");
        NOT_BUILT_YET.put("ChildSearchNoInputAdapterHotSearchWithPicLayoutItemBinding", "SearchActorView, ChildHotSearchItemView");
        NOT_BUILT_YET.put("ChildTnineKeyboardLayoutBinding", "ChildTNineKeyboardItemView2");
        NOT_BUILT_YET.put("ChildVideoDetailIntroBinding", "DetailCircleButton, EpisodeLayoutNew, GlideImageView, LastLineNoSpaceTextView");
        NOT_BUILT_YET.put("CommonVideoviewBinding", "VideoBannerAdView (in its layout)");
        NOT_BUILT_YET.put("CommonVideoviewChildBinding", "VideoBannerAdView (in its layout)");
        NOT_BUILT_YET.put("EpisodeGroupLayoutBinding", "q0_2, EpisodeLayoutNew, EpisodeTabLayout");
        NOT_BUILT_YET.put("EpisodeLayoutNewBinding", "q0_2, EpisodeHorzTabView");
        NOT_BUILT_YET.put("FragmentConsumeEduBinding", "q0_2, FocusBorderView, EduEmptyView");
        NOT_BUILT_YET.put("FragmentConsumeRecordBinding", "q0_2, FocusBorderView, MyEmptyView");
        NOT_BUILT_YET.put("FragmentEduListBinding", "EduEmptyView");
        NOT_BUILT_YET.put("FragmentHistoryFavorCollectionBinding", "q0_2, MyEmptyView");
        NOT_BUILT_YET.put("FragmentHomeAllCategoryBinding", "q0_2, FocusBorderView, HomeBaseRecyclerView");
        NOT_BUILT_YET.put("FragmentHomeCarouselBinding", "FocusBorderView, HomeCarouseVideoViewBg");
        NOT_BUILT_YET.put("FragmentHomeContentBinding", "q0_2, TabVerticalGridView");
        NOT_BUILT_YET.put("FragmentNetflixHomeContentBinding", "q0_2, TabVerticalGridView");
        NOT_BUILT_YET.put("FragmentSearchResultBinding", "q0_2, CustomScrollview, CustomVerticalGridView");
        NOT_BUILT_YET.put("FragmentWelfareActivityListBinding", "q0_2, FocusBorderView, WelfareRecyclerView");
        NOT_BUILT_YET.put("HomeChildContentBinding", "HomeCategoryItemView, HomeEpisodeLabel, HomeVerticalAlbumView");
        NOT_BUILT_YET.put("HomeCoursesContentBinding", "HomeAlbumView, HomeCoursesItemView, HomeEpisodeLabel, HomeWheelView");
        NOT_BUILT_YET.put("HomeDtsContentBinding", "HomeAlbumView, HomeCategoryItemView, HomeVerticalAlbumView");
        NOT_BUILT_YET.put("HomeEpisodeContentBinding", "HomeAlbumView, HomeCategoryItemView, HomeEpisodeLabel, HomeWheelView");
        NOT_BUILT_YET.put("HomeListItemEpisodeSmallBlockBinding", "HomeCategoryItemView, HomeEpisodeLabel");
        NOT_BUILT_YET.put("HomeListItemWheelviewBinding", "HomeWheelView");
        NOT_BUILT_YET.put("HomeMovieContentBinding", "HomeAlbumView, HomeCategoryItemView, HomeEpisodeLabel");
        NOT_BUILT_YET.put("HomePgcContentBinding", "HomeAlbumView, HomeCategoryItemView, HomeProducerItemView, HomeWheelView");
        NOT_BUILT_YET.put("HomeRecommendContentBinding", "HomeAlbumView, HomeHistoryView, HomeImageViewLayout, HomeWheelView");
        NOT_BUILT_YET.put("HomeVipContentBinding", "HomeAlbumView, HomeCategoryItemView, HomeEpisodeLabel, HomeVideoView");
        NOT_BUILT_YET.put("ItemChildCartoonCharacterBinding", "GlideImageView, ChildCartoonTagsView");
        NOT_BUILT_YET.put("ItemChildHistoryEmptyBinding", "ChildHistoryEmptyView");
        NOT_BUILT_YET.put("ItemChildRoundVideoBinding", "ChildCircleProgressView, RoundCornerImageView");
        NOT_BUILT_YET.put("ItemHistoryBinding", "HomeHistoryView");
        NOT_BUILT_YET.put("ItemNetflixTvExpandablePosterBinding", "q0_2, StrongBoldTextView, NetflixHoverCardContainer");
        NOT_BUILT_YET.put("ItemTvBannerBinding", "PriorityFocusLinearLayout, BannerIndicatorView, StrongBoldTextView");
        NOT_BUILT_YET.put("ItemVipBannerBinding", "VipBannerView");
        NOT_BUILT_YET.put("ItemVipUserBinding", "VipUserView");
        NOT_BUILT_YET.put("LayoutCommonAdBinding", "DrawableVerticalCenterTextView, FlogoAdView, GlideImageView, VideoBannerAdView");
        NOT_BUILT_YET.put("LayoutLauncherHomeContentBinding", "TabHorizontalGridView, TabViewPager, TopViewBar");
        NOT_BUILT_YET.put("LayoutScaleMenuNewViewBinding", "EpisodeLayoutNew");
        NOT_BUILT_YET.put("LayoutTopBarBinding", "q0_2, GlideImageView, HomeMessageView");
        NOT_BUILT_YET.put("LayoutVideoDetailHeaderViewNewBinding", "q0_2, RoundedImageView");
        NOT_BUILT_YET.put("LayoutViedeoDetailHeaderViewBinding", "RoundedImageView, ScaleFocusBorderView, ScaleScreenView, UserRelatedHeaderView");
        NOT_BUILT_YET.put("PlayerLayoutControllerBarNewBinding", "q0_2, ScaleScreenViewMenuNewView, ValsaRoProgressBar");
        NOT_BUILT_YET.put("ScalePlayerBinding", "AdvertView, DrawableVerticalCenterTextView, FlogoAdView, GlideImageView, PlayerLoadingView, VideoBannerAdView, ScaleScreenViewMenuNewView, ValsaRoProgressBar, SohuScreenView");
        NOT_BUILT_YET.put("ScalePlayerMenuViewBinding", "q0_2, EpisodeLayoutNew");
        NOT_BUILT_YET.put("SearchNoInputAdapterHotSearchWithPicLayoutItemBinding", "SearchActorView, HotSearchItemView");
        NOT_BUILT_YET.put("TnineKeyboardLayoutBinding", "TNineKeyboardItemView2");
        NOT_BUILT_YET.put("VideoComponentConfigMenuBinding", "q0_2, EpisodeLayoutNew");
        NOT_BUILT_YET.put("VideoDetailContentBinding", "EpisodeLayoutNew, DrawableCenterTextView, GlideImageView, EpisodeTabLayout");
        NOT_BUILT_YET.put("VideoDetailTrailerBinding", "q0_2, EpisodeLayoutNew");
        NOT_BUILT_YET.put("VideoDetailUserHolderItemBinding", "q0_2, UserRelatedHeaderView");
        NOT_BUILT_YET.put("WelfareHeaderActivityListBinding", "WelfareViewPager");
    }

    /** Layouts that hold a fragment (a NavHostFragment) inflate only inside a FragmentActivity. */
    private static final List<String> HOSTS_A_FRAGMENT = Arrays.asList("ActivitySettingBinding");

    /**
     * scale_player.xml follows ScaleScreenView, the one class that inflates it (its bar's
     * realProgress is a SeekBar, as in the child player's bar, and its menu is menu_frame);
     * ScalePlayerBinding, which no class uses, names a later generation of that layout (a bar with a
     * ValsaRoProgressBar and a ScaleScreenViewMenuNewView), so it cannot bind it. Likewise
     * carousel_channel follows CarouselChannelListAdapter (its channel_playing is a PlayingView, as in
     * the home's carousel row), while CarouselChannelBinding names a LottiePlayingView there.
     */
    private static final List<String> LATER_LAYOUT = Arrays.asList("ScalePlayerBinding", "CarouselChannelBinding");

    /** The old home tab's small player (HomeVideoView) plays over its activity's video view. */
    private static final List<String> NEEDS_AN_ACTIVITY = Arrays.asList("HomeVipContentBinding");

    /** The launcher's top bar takes its listener from its host (the launcher activities). */
    private static final List<String> HOSTS_THE_TOP_BAR = Arrays.asList("LayoutLauncherHomeContentBinding", "ActivityMainBinding");

    private static class TopBarHost extends android.view.ContextThemeWrapper
            implements com.cybenia.tv.vod.widget.lb.TopViewBar.OnTopViewBarInteractionListener {
        TopBarHost(Context base) {
            super(base, R.style.AppTheme);
        }

        @Override
        public void openUri(android.net.Uri uri) {
        }
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Views that show the user (TopBarView) read the app context through UserSession from
        // AppContextHolder, which no start code sets yet; the test sets it as the start would.
        app.network.AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        // The user views read the user store, which lives in MMKV; the app's start opens it first.
        app.compress.MmkvUtils.migrateIfNeeded(RuntimeEnvironment.getApplication());
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String[] sources = new File("src/main/java/com/cybenia/tv/vod/databinding").list();
        assertTrue("binding sources not found", sources != null && sources.length > 0);
        Arrays.sort(sources);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String source : sources) {
            String name = source.replaceFirst("\\.(java|kt)$", "");
            Class<?> binding;
            try {
                binding = Class.forName("com.cybenia.tv.vod.databinding." + name);
            } catch (ClassNotFoundException e) {
                if (!NOT_BUILT_YET.containsKey(name)) {
                    failures.add(name + ": not compiled");
                }
                continue;
            }
            try {
                Context host = context;
                if (HOSTS_A_FRAGMENT.contains(name) || NEEDS_AN_ACTIVITY.contains(name)) {
                    host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                    host.setTheme(R.style.AppTheme);
                }
                if (NEEDS_AN_ACTIVITY.contains(name)) {
                    com.cybenia.tv.vod.player.CommonVideoView video = new com.cybenia.tv.vod.player.CommonVideoView(host);
                    video.setId(R.id.cvv);
                    ((android.app.Activity) host).setContentView(video);
                }
                if (HOSTS_THE_TOP_BAR.contains(name)) {
                    host = new TopBarHost(context);
                }
                ViewBinding result = inflate(binding, LayoutInflater.from(host), new FrameLayout(host));
                if (result.getRoot() == null) {
                    failures.add(name + ": no root view");
                } else {
                    inflated++;
                }
            } catch (Throwable e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                // a listed binding may still miss one of its view classes at run time
                boolean knownMismatch = LATER_LAYOUT.contains(name)
                        && (rootCause(cause) instanceof NullPointerException || rootCause(cause) instanceof ClassCastException);
                if (!knownMismatch && (!NOT_BUILT_YET.containsKey(name) || !missesAClass(cause))) {
                    failures.add(name + ": " + cause);
                }
            }
        }
        assertTrue("no binding inflated", inflated > 0);
        assertTrue(failures.size() + " bindings fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static Throwable rootCause(Throwable e) {
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e;
    }

    private static boolean missesAClass(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException || t instanceof NoClassDefFoundError) {
                return true;
            }
        }
        return false;
    }

    /** The three-argument inflate, or for a <merge> layout the two-argument one into a parent. */
    private static ViewBinding inflate(Class<?> binding, LayoutInflater inflater, ViewGroup parent) throws Exception {
        try {
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (ViewBinding) inflate.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException e) {
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            return (ViewBinding) inflate.invoke(null, inflater, parent);
        }
    }
}
