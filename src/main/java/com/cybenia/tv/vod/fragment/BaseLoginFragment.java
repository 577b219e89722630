/*
 * Shows a QR-code scan screen: it inflates the scan layout, binds the QR image and three
 * description texts, and offers empty hooks for subclasses to fill in. The lifecycle sets the
 * order: onAttach stores the context, onCreate builds the handler, onCreateView inflates and binds
 * the views, and onActivityCreated then calls initData. Each non-null ScanSuccessEvent delivered
 * by the event bus ends in the onScanSucceed hook.
 */
package com.cybenia.tv.vod.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.push.event.ScanSuccessEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

public class BaseLoginFragment extends BaseFragment {

    /**
     * Built in onCreate. The no-argument Handler constructor ties it to the Looper of the thread
     * that runs the lifecycle callbacks.
     */
    private MyHandler mHandler;
    private static final int MSG_SCAN_SUCCESS = 1;
    private static final int MSG_SCAN_FAILURE = 2;

    protected View mView;
    protected ImageView mQrCodeImage;
    protected TextView mQrCodeDescription, mQrCodeDescription2, mQrCodeDescription3;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new MyHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's own layout_* attributes are not resolved against a
        // parent. Passing false leaves the view unattached so the fragment can return it.
        mView = inflater.inflate(R.layout.fragment_scan_login, null, false);
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so overrides of initData can use mView and the bound widgets.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(ScanSuccessEvent event) {
        if (event != null) {
            // The handler case for MSG_SCAN_SUCCESS does nothing, so
            // onScanSucceed is the only effect of a scan.
            mHandler.sendEmptyMessage(MSG_SCAN_SUCCESS);
            onScanSucceed();
        }
    }

    /**
     * Empty hook that runs once per non-null ScanSuccessEvent. Subclasses override it to react to
     * a scan.
     */
    public void onScanSucceed() {

    }

    protected void update() {
        AppLogger.d("update()");
    }

    protected void initData() {
        AppLogger.d("initData()");
    }

    protected void setVisibility() {
        AppLogger.d("setVisibility()");
    }

    /**
     * Reads mQrCodeImage directly, so initView must have run first. It restores full opacity if an
     * earlier state dimmed the image, shows the failure drawable, and then lets the setVisibility
     * hook adjust the texts.
     */
    protected void updateView() {
        AppLogger.d("updateView()");
        if (mQrCodeImage.getAlpha() != 1) {
            mQrCodeImage.setAlpha(1.0f);
        }
        mQrCodeImage.setImageResource(R.drawable.ic_scan_failure);
        setVisibility();
    }

    private void initView() {
        AppLogger.d("initView()");
        mQrCodeDescription2 = (TextView) mView.findViewById(R.id.qrcode_description2);
        mQrCodeImage = (ImageView) mView.findViewById(R.id.qrcode_image);
        mQrCodeDescription = (TextView) mView.findViewById(R.id.qrcode_description);
        mQrCodeDescription3 = (TextView) mView.findViewById(R.id.qrcode_description3);
    }

    /**
     * Being static, it holds no implicit reference to the fragment, and the weak reference means
     * queued messages do not keep a destroyed fragment alive.
     */
    private static class MyHandler extends Handler {

        private WeakReference<BaseLoginFragment> reference;

        public MyHandler(BaseLoginFragment reference) {
            this.reference = new WeakReference<BaseLoginFragment>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseLoginFragment fragment = reference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case MSG_SCAN_SUCCESS:
                        break;
                    case MSG_SCAN_FAILURE:
                        break;
                }
            }

        }
    }
}
