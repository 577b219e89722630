package com.cybenia.tv.vod.activity;

import static com.cybenia.tv.vod.ModesStart.press;
import static com.cybenia.vod.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.cybenia.tv.vod.ModesStart;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.cybenia.tv.vod.utils.WeatherInfoHelper;
import com.cybenia.vod.Views;

import contentserver.ContentServer;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The older home's weather box opens the place picker on the server's places (the start's initApp config names their file). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class WeatherLocationActivityTest {
    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.startShared();
    }

    /** The remote picks another province's area, which the home's weather then shows; the page's next opening reuses the file. */
    @Test
    public void theRemotePicksThePlaceOfTheOlderHomesWeather() throws Exception {
        // a TV: no touch screen
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, false);
        ModesStart.throughThePrivacyGate();
        SohuAppUtil.init(RuntimeEnvironment.getApplication()); // the start (its initApp config) for this test's app
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View screen = home.get().getWindow().getDecorView();
        ModesStart.waitUntil(() -> texts(screen, R.id.tv_home_weather).contains("12\u00b0"));
        ActivityController<WeatherLocationActivity> page = openThePicker(home);
        assertEquals(Arrays.asList("Northshire", "Southvale", "Eastmoor"), wheel(page, R.id.wheel_province));
        assertEquals(Arrays.asList("Ashford", "Bramley"), wheel(page, R.id.wheel_city));
        assertEquals(Arrays.asList("Old Town", "Riverside", "Hillcrest"), wheel(page, R.id.wheel_area));
        // the stored place's province row (the page marks it focused as it binds it, before it is in the window) takes
        // the focus as a real key leaves the window's touch mode: down to Southvale, right to its city, right to its
        // areas, down to the second
        View province = (View) Views.findText(page.get().findViewById(R.id.wheel_province), "Northshire").getParent();
        province.clearFocus();
        province.requestFocusFromTouch();
        press(page.get(), KeyEvent.KEYCODE_DPAD_DOWN);
        ModesStart.waitUntil(() -> wheel(page, R.id.wheel_area).contains("Lighthouse Point"));
        press(page.get(), KeyEvent.KEYCODE_DPAD_RIGHT);
        press(page.get(), KeyEvent.KEYCODE_DPAD_RIGHT);
        press(page.get(), KeyEvent.KEYCODE_DPAD_DOWN);
        press(page.get(), KeyEvent.KEYCODE_BACK);
        assertEquals("120102", new WeatherInfoHelper(page.get()).getCityId());
        page.pause().stop().destroy();
        home.restart().start().resume();
        ModesStart.waitUntil(() -> texts(screen, R.id.tv_home_weather).contains("17\u00b0"));

        // the next opening finds the places' timestamp unchanged: it reads the file it has, no new download
        File places = new File(home.get().getCacheDir(), "location.xml");
        places.setLastModified(1000);
        openThePicker(home);
        assertEquals(1000, places.lastModified());
    }

    /** The weather box by the remote: focused, then the centre key; the page it opens, once its wheels are filled. */
    private static ActivityController<WeatherLocationActivity> openThePicker(ActivityController<HomeActivity> home) throws Exception {
        View box = home.get().findViewById(R.id.layout_home_weather_msg);
        box.requestFocusFromTouch();
        press(home.get(), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent open = ModesStart.started(home.get());
        assertEquals(WeatherLocationActivity.class.getName(), open.getComponent().getClassName());
        home.pause();
        ActivityController<WeatherLocationActivity> page = Robolectric.buildActivity(WeatherLocationActivity.class, open).setup();
        ModesStart.waitUntil(() -> !wheel(page, R.id.wheel_province).isEmpty());
        return page;
    }

    private static List<String> wheel(ActivityController<WeatherLocationActivity> page, int id) {
        return texts(page.get().findViewById(id), R.id.tv_wheel_title).stream().filter(t -> !t.isEmpty()).collect(Collectors.toList());
    }
}
