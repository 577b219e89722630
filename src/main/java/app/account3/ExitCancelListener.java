/*
 * Cancelling the attached dialog, for example with the back key, calls
 * StartupInitializer.stopAndKillProcesses with the Context captured at construction.
 */
package app.account3;

import android.content.Context;
import android.content.DialogInterface;

import app.startup.StartupInitializer;

public final class ExitCancelListener implements DialogInterface.OnCancelListener {
    public final Context context;

    public ExitCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onCancel(DialogInterface it) {
        StartupInitializer.stopAndKillProcesses(this.context);
    }
}
