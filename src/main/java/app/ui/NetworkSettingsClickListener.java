/*
 * Opens the system Wi-Fi settings on click and then closes the network dialog, whether or not the
 * settings screen could be started.
 */
package app.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.account.ToastUtil;
import app.debug.VodLogger;
import com.cybenia.tv.vod.activity.NewNetworkDialogActivity;

public final class NetworkSettingsClickListener implements View.OnClickListener {
    public final NewNetworkDialogActivity activity;

    public NetworkSettingsClickListener(NewNetworkDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // startActivity throws when no activity handles the Wi-Fi settings action; the catch
            // shows a toast asking the user to connect through the device's system settings.
            this.activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (Exception unused) {
            ToastUtil.showToast(this.activity, "启动网络设置失败，请到您的设备的系统中连接网络");
            VodLogger.debug("can not start network setting");
        }
        // finish runs after either path.
        this.activity.finish();
    }
}
