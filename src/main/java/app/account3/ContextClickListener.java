/*
 * Clicking the attached view calls StartupInitializer.stopAndKillProcesses with the Context
 * captured at construction; the clicked View is ignored.
 */
package app.account3;

import android.content.Context;
import android.view.View;

import app.startup.StartupInitializer;

public final class ContextClickListener implements View.OnClickListener {
    public final Context context;

    public ContextClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View it) {
        StartupInitializer.stopAndKillProcesses(this.context);
    }
}
