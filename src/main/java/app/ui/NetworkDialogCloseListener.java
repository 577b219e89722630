/*
 * Closes the network dialog activity when its close view is clicked, and does nothing else.
 */
package app.ui;

import android.view.View;

import com.cybenia.tv.vod.activity.NewNetworkDialogActivity;

public final class NetworkDialogCloseListener implements View.OnClickListener {
    public final NewNetworkDialogActivity activity;

    public NetworkDialogCloseListener(NewNetworkDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
