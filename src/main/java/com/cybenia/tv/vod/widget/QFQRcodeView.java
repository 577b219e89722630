/*
 * A vertical view showing a fixed QR code drawable above a line of tips. setTipsText fills the
 * tips from a string resource, and getQRCodeView exposes the image view.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class QFQRcodeView extends LinearLayout {

    public GlideImageView qrCodeImage;
    public TextView tipsView;
    public String tipsText;
    public QFQRcodeView(Context context) {
        super(context);
        initView(context);
    }

    public QFQRcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QFQRcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.qf_qrcode_view, this, true);
        qrCodeImage = (GlideImageView)findViewById(R.id.QFCashQrcode);
        qrCodeImage.setImageResource(R.drawable.qf_cash_qrcode);
        tipsView= (TextView)findViewById(R.id.QFQrCodeTips);
        // Every constructor reaches this before tipsText can be set, so the tips line starts empty
        // until setTipsText is called.
        tipsView.setText(tipsText);

    }

    /**
     * Keeps the resolved string in tipsText as well as showing it. A missing resource id throws
     * Resources.NotFoundException.
     */
    public void setTipsText(int textRes) {
        tipsText = getResources().getString(textRes);
        if (tipsView != null) {
            tipsView.setText(textRes);
        }
    }

    public ImageView getQRCodeView() {
        return qrCodeImage;
    }
}
