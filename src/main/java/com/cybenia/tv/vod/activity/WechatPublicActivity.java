/*
 * Shows a QR code fetched with the passport, type 3 and device name, then reacts to push events
 * that arrive through EventBus. A BindEvent marks the code as scanned: it sets bindSuccess and
 * asks ActivityHandler to dim the QR image and show the success image and tips. A PlayVideoEvent
 * sets playStarted and closes the screen. After a bind, and before any playback, the back key
 * finishes the activity directly. A page event "5_play_tv" is reported on create.
 */
package com.cybenia.tv.vod.activity;

import app.account.AppUtil;
import app.account.Logger;
import org.greenrobot.eventbus.Subscribe;
import app.network.ApiClient;
import app.ui.WechatPublicObserver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.push.event.BindEvent;
import com.cybenia.tv.vod.lib.push.event.PlayVideoEvent;

import java.lang.ref.WeakReference;

public class WechatPublicActivity extends BaseActivity {
    public ImageView qrcodeImage;
    public ImageView scanSuccessImage;
    /**
     * Created in onCreate; the BindEvent handler posts message 1 to it to update the views.
     */
    public ActivityHandler handler;
    public boolean bindSuccess;
    public boolean playStarted;
    public TextView scanTipText;//扫描成功
    public TextView scanTipText2;

    @Override
    public final boolean isEventBusAvailable() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_public);
        scanTipText = findViewById(R.id.qrcode_scan_success_txt_tip);
        scanTipText2 = findViewById(R.id.qrcode_scan_success_txt_tip2);
        qrcodeImage = findViewById(R.id.qrcode_image);
        scanSuccessImage = findViewById(R.id.qrcode_scan_success_image);

        String passport = Logger.getPassport();
        String deviceName = AppUtil.getDeviceName();

        WechatPublicObserver qrcodeObserver = new WechatPublicObserver(this);
        ApiClient.subscribeDefault(ApiClient.secondaryApi.getWechatQrcode(passport, 3, deviceName), qrcodeObserver);

        handler = new ActivityHandler();

        RequestManager.getInstance().reportCustomEvent("5_play_tv", "100001", null, null,null,null);
    }

    // 扫码成功事件
    @Subscribe
    public void onEventMainThread(BindEvent bindEvent) {
        // The flag is set after the message is posted; both happen on the subscriber's call.
        if (bindEvent == null) return;
        handler.sendEmptyMessage(1);
        bindSuccess = true;
    }

    //返回键处理 扫码成功后 当未点播片源时 返回键用户控制
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only applies between a successful scan and a playback start. The key is consumed by
        // finishing at once; any other case falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK  &&  bindSuccess == true && playStarted == false)
        {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    // 点播成功事件
    @Subscribe
    public void onEventMainThread(PlayVideoEvent playVideoEvent) {
        if (playVideoEvent == null) return;
        playStarted = true;
        finish();
    }

    public final class ActivityHandler extends Handler {

        /**
         * The weak reference only gates the work: when it has been cleared, messages are ignored.
         */
        public final WeakReference<WechatPublicActivity> activityRef = new WeakReference<>(WechatPublicActivity.this);

        @Override
        public final void handleMessage(Message msg) {
            WechatPublicActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Message 1 dims the QR code to 20% opacity and reveals the success image and
                    // both tip texts. Each view is null-checked before use.
                    case 1:// 扫码成功
                        if (qrcodeImage != null)
                            qrcodeImage.setAlpha(0.2f);
                        if (scanSuccessImage != null)
                            scanSuccessImage.setVisibility(View.VISIBLE);
                        if (scanTipText != null)
                            scanTipText.setVisibility(View.VISIBLE);
                        if (scanTipText2 != null)
                            scanTipText2.setVisibility(View.VISIBLE);
                        break;
                    // Message 2 hides the success image and tips again but leaves the QR image at
                    // the opacity it has.
                    case 2:
                        if (scanSuccessImage != null)
                            scanSuccessImage.setVisibility(View.GONE);
                        if (scanTipText != null)
                            scanTipText.setVisibility(View.GONE);
                        if (scanTipText2 != null)
                            scanTipText2.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
