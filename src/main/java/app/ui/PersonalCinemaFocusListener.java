package app.ui;

import android.view.View;

import com.cybenia.tv.vod.activity.PersonalCinemaActivity;

/**
 * The personal cinema page's login button: its focus image shows while the button has focus.
 */
public final class PersonalCinemaFocusListener implements View.OnFocusChangeListener {
    public final PersonalCinemaActivity activity;

    public PersonalCinemaFocusListener(PersonalCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (activity.loginButtonFocus != null) {
            activity.loginButtonFocus.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
