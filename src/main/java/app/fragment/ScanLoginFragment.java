/*
 * Scan-to-login page: it inflates its layout, looks up the QR code image and two description
 * texts, and reacts to a ScanSuccessEvent. Setup follows the fragment lifecycle: onAttach keeps
 * the context, onCreate makes the handler, onCreateView inflates and binds views, and
 * onActivityCreated runs initData. On a scan event a message with code 1 goes to the handler and
 * then the onScanSuccess hook runs; updateView makes the QR image fully opaque, clears it and
 * calls setVisibility.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.close.VisibilityFragment;
import app.debug.VodLogger;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.push.event.ScanSuccessEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

/**
 * 扫码登录
 */
public class ScanLoginFragment extends VisibilityFragment {
    public View rootView;
    public Context context;
    public ImageView qrcodeImageView;
    public TextView qrcodeDescriptionTextView;
    public TextView  descriptionTextView;
    public LoginHandler handler;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final boolean isStatPage() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler exists from onCreate on; onEventMainThread uses it without a null check.
        handler = new LoginHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout parameters for the layout's
        // root element.
        rootView = inflater.inflate(R.layout.fragment_scan_login, null, false);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initView() {
        VodLogger.info("initView()");
        descriptionTextView = (TextView) rootView.findViewById(R.id.qrcode_description2);
        qrcodeImageView = (ImageView) rootView.findViewById(R.id.qrcode_image);
        qrcodeDescriptionTextView = (TextView) rootView.findViewById(R.id.qrcode_description);
    }

    public void initData() {
        VodLogger.info("initData()");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // initView reads rootView, so it may only run after onCreateView has set it again.
        if (rootView != null) rootView = null;
    }



    public void setVisibility() {
        VodLogger.info("setVisibility()");
    }


    public final void updateView() {
        VodLogger.info("updateView()");
        if (qrcodeImageView.getAlpha() != 1)
            qrcodeImageView.setAlpha(1f);

        qrcodeImageView.setImageDrawable(null);

        setVisibility();



    }

    /**
     * Holds the fragment through a WeakReference, so queued messages do not keep a destroyed
     * fragment reachable; messages arriving after it is collected are dropped at once.
     */
    public static final class LoginHandler extends Handler {

        public final WeakReference<ScanLoginFragment> fragment;

        public LoginHandler(ScanLoginFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (fragment.get() == null) return;
            switch (msg.what) {

            }
        }
    }

    /**
     * EventBus calls this for each ScanSuccessEvent once the fragment is registered with it; a
     * null event is ignored.
     */
    @Subscribe
    public void onEventMainThread(ScanSuccessEvent scanSuccessEvent) {
        if (scanSuccessEvent == null) return;
        handler.sendEmptyMessage(1);

        onScanSuccess();

    }

    public void onScanSuccess() {

    }
}
