/*
 * Swallows D-pad down key-downs while PayActivity's payType is 1, so focus cannot move down from
 * the attached view; all other events pass through.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import com.cybenia.tv.vod.activity.PayActivity;

public final class PayKeyListener implements View.OnKeyListener {
    public final PayActivity activity;

    public PayKeyListener(PayActivity act) {
        activity = act;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                && activity.payType == 1;
    }
}
