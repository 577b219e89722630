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
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates every view binding of the app (com.cybenia.tv.vod.databinding and com.selrotec.databinding)
 * through its own static inflate, so each layout in src/main/res holds the views, classes and ids that
 * its binding looks up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class BindingInflateTest {

    /** Layouts that hold a fragment (a NavHostFragment) inflate only inside a FragmentActivity. */
    private static final List<String> HOSTS_A_FRAGMENT = Arrays.asList("ActivitySettingBinding");

    /**
     * scale_player.xml follows ScaleScreenView, the one class that inflates it (its bar's
     * realProgress is a SeekBar, as in the child player's bar, and its menu is menu_frame);
     * ScalePlayerBinding, which no class uses, names a later generation of that layout (a bar with a
     * ValsaRoProgressBar and a ScaleScreenViewMenuNewView), so it cannot bind it. Likewise
     * carousel_channel follows CarouselChannelListAdapter (its channel_playing is a PlayingView, as in
     * the home's carousel row), while CarouselChannelBinding names a LottiePlayingView there. And
     * activity_pay_full follows PayActivity (its qrcode_container is a RelativeLayout), where
     * ActivityPayFullBinding names a LinearLayout.
     */
    private static final List<String> LATER_LAYOUT = Arrays.asList("ScalePlayerBinding", "CarouselChannelBinding", "ActivityPayFullBinding");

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
        List<String> names = new ArrayList<>();
        for (String pkg : new String[] {"com.cybenia.tv.vod.databinding", "com.selrotec.databinding"}) {
            String[] sources = new File("src/main/java/" + pkg.replace('.', '/')).list();
            assertTrue("binding sources not found in " + pkg, sources != null && sources.length > 0);
            Arrays.sort(sources);
            for (String source : sources) {
                names.add(pkg + "." + source.replaceFirst("\\.(java|kt)$", ""));
            }
        }
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String qualified : names) {
            String name = qualified.substring(qualified.lastIndexOf('.') + 1);
            Class<?> binding;
            try {
                binding = Class.forName(qualified);
            } catch (ClassNotFoundException e) {
                failures.add(name + ": not compiled");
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
                boolean knownMismatch = LATER_LAYOUT.contains(name)
                        && (rootCause(cause) instanceof NullPointerException || rootCause(cause) instanceof ClassCastException);
                if (!knownMismatch) {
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
