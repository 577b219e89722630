package app.ui;

import android.view.KeyEvent;
import android.view.View;

import com.cybenia.tv.vod.activity.PersonalCinemaActivity;

/**
 * The personal cinema page's login button has nothing beside it: left and right shake it
 * sideways and are consumed (up and down are handled by the page itself).
 */
public final class PersonalCinemaKeyListener implements View.OnKeyListener {
    public final PersonalCinemaActivity activity;

    public PersonalCinemaKeyListener(PersonalCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            activity.shakeLoginButton(false);
            return true;
        }
        return false;
    }
}
