/*
 * Click handler whose mode is fixed at construction and picks the debug switch that a click flips.
 * Mode 0 raises the media player's log level and toggles its logging. Any other mode turns on
 * debug in the shared monitor manager.
 */
package app.handlers;

import android.view.View;

import com.selrotec.BizLoggerConfigActivity;
import com.sh.ott.video.monitor.ShMonitorManger;
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer;

public final class DebugClickListener implements View.OnClickListener {

    public final int mode;

    public DebugClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // enables the player's own logging
                BizLoggerConfigActivity.Companion companion = BizLoggerConfigActivity.Companion;
                SofaMediaPlayer.setLogLevel(2);
                SofaMediaPlayer.toggleLog(1, 1);
                break;
            // Every mode other than 0 lands here, negative values included.
            default:
                BizLoggerConfigActivity.Companion companion1 = BizLoggerConfigActivity.Companion;
                ShMonitorManger.Companion.getInstance().setDebug(true);
                break;
        }
    }

}
