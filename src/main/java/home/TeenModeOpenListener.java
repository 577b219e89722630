package home;

import android.content.Intent;
import android.view.View;

import app.account.UserSession;
import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;

/**
 * "Open now" on the launcher's teen-mode popup: the popup closes and, as on the teen-mode page,
 * a logged-in user sets the teenager lock while others log in first.
 */
public final class TeenModeOpenListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public TeenModeOpenListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.teenModeDialog != null) {
            this.activity.teenModeDialog.dismiss();
            this.activity.teenModeDialog = null;
        }
        if (UserSession.isLogin()) {
            ActivityNavigator.openTeenagerLock(this.activity, 1, -1, -1L);
        } else {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            intent.putExtra("page_source", "teenager");
            this.activity.startActivity(intent);
        }
    }
}
