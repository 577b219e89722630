/*
 * On click, a logged-in user goes to the teenager lock screen and any other user goes to the login
 * screen with page_source set to "teenager". The listener then reports action 10215 and closes the
 * description activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.account.UserSession;
import app.account3.ActivityNavigator;
import app.teenager.TeenagerMode;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.activity.TeenModeDescActivity;

public final class TeenModeDescClickListener implements View.OnClickListener {
    public final TeenModeDescActivity activity;

    public TeenModeDescClickListener(TeenModeDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UserSession.getInstance();
        if (UserSession.isLoggedIn()) {
            ActivityNavigator.openTeenagerLock(this.activity, 1, -1, -1L);
        } else {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            intent.putExtra("page_source", "teenager");
            this.activity.startActivity(intent);
        }
        TeenagerMode.getInstance();
        TeenagerMode.reportAction(10215);
        // finish runs after the next screen is started, which removes this activity from the back
        // stack.
        this.activity.finish();
    }
}
