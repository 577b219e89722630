package com.cybenia.tv.vod.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The T9 pop-up: a pressed key's letters go on its buttons, focus on the middle one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TNineKeyboardPopLayoutTest {

    @Test
    public void keyLettersFillTheButtonsAndTwoLetterKeysUseTheMiddlePair() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TNineKeyboardPopLayout pop = new TNineKeyboardPopLayout(activity);
        activity.setContentView(pop);
        List<Button> buttons = pop.popView.buttons;

        pop.show("ab", "DEF3");
        assertEquals("ab", pop.contentView.getText().toString());
        assertEquals("D", buttons.get(0).getText().toString());
        assertEquals("3", buttons.get(3).getText().toString());
        assertEquals(View.INVISIBLE, buttons.get(4).getVisibility());
        assertTrue(buttons.get(2).hasFocus());

        pop.show("ab", "01");
        assertEquals(View.INVISIBLE, buttons.get(0).getVisibility());
        assertEquals(View.INVISIBLE, buttons.get(4).getVisibility());
        assertEquals("0", buttons.get(2).getText().toString());
        assertEquals("1", buttons.get(3).getText().toString());
        assertEquals(buttons.get(2).getId(), buttons.get(2).getNextFocusLeftId());
    }
}
