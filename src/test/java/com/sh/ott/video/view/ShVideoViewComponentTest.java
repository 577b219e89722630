package com.sh.ott.video.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.sh.ott.video.contor.ShControlComponent;
import com.sh.ott.video.contor.ShVideoViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The player view's own control components: a component added again stays where it is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShVideoViewComponentTest {

    @Test
    public void aComponentAddedTwiceIsPlacedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShVideoView video = new ShVideoView(activity);
        video.setShVideoViewControl(new ShVideoViewController(activity));
        ShControlComponent component = new ShControlComponent(activity);

        video.addVideoControlComponent(component);
        ShVideoViewController host = (ShVideoViewController) component.getParent();
        int children = host.getChildCount();
        video.addVideoControlComponent(component);

        assertEquals(host, component.getParent());
        assertEquals(children, host.getChildCount());
    }
}
