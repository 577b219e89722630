/*
 * Builds the on-screen search keyboard and a QR code image shown beside it. onCreate makes one
 * click listener, onCreateView inflates the layout, attaches that listener to every letter, digit,
 * search and cancel key and records each key in keyViews. A click forwards the key's label text to
 * the KeyboardItemClickCallback registered through setKeyboardItemClickCallback; with no callback
 * set, clicks are ignored. onActivityCreated then renders a QR code for the controller address and
 * places it above the scan label. The framework calls onCreate, onCreateView and onActivityCreated
 * in that order, which is what makes the listener exist before it is attached and the scan label
 * exist before the image is set.
 */
package com.cybenia.vod.moudle.search;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.application.LauncherApp;
import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.moudle.usercenter.utils.QRCodeUtil;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class KeyboardFragmentNew extends BaseFragment{

    /**
     * Single listener shared by all keys; it is created in onCreate, which runs before
     * onCreateView attaches it to each key.
     */
    View.OnClickListener clickListener;
    /**
     * Receiver of key presses; may be null, in which case clicks do nothing. SearchActivity
     * registers itself here and clears it again in its onDestroy.
     */
    KeyboardItemClickCallback keyClickListener;
    /**
     * Key views in layout order: letters a to z, then digits, then the search and cancel keys.
     */
    List<View> keyViews;
    View rootView;
    /**
     * Label that carries the QR code as its top compound drawable; stays null until onCreateView
     * has run.
     */
    TextView scanImageView;
    /**
     * Implemented by the host screen to receive the pressed view together with the text it
     * displays.
     */
    public static interface KeyboardItemClickCallback{

        public void onItemClick(View v, String text);
    }
    public void setKeyboardItemClickCallback(KeyboardItemClickCallback callback){

        keyClickListener = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only TextView keys carry a label to pass on, and the receiver decides what a key
                // means by comparing that label text, for example against the search and remove
                // strings.
                if(keyClickListener != null && v instanceof TextView){
                    TextView textView = (TextView) v;
                    keyClickListener.onItemClick(v, textView.getText().toString());
                }
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String url;
        // A fixed fallback address is used only when no controller address is configured; a
        // configured value is used as is, even when empty, and the emptiness check below then
        // skips the QR code.
        if(LauncherApp.TV_CONTROLLER_URL == null){
             url = "http://android.myapp.com/myapp/detail.htm?apkName=com.sohu.tvcontroller";
        }else{
            url = LauncherApp.TV_CONTROLLER_URL;
        }
        LogManager.d("cx","url dlna = "+url);
        int defaultSize = getResources().getDimensionPixelSize(R.dimen.fragment_search_scan_width);
        // The code is three quarters of the scan width dimension, and the int cast drops
        // fractions: 200 px gives 150 px, 201 px gives 150.75 and so also 150 px.
        defaultSize = (int)(defaultSize*0.75f);
        if(!StringUtil.isEmptyStr(url)){
            // Encodes the address at the highest error correction level, producing a square bitmap
            // of defaultSize pixels per side.
            Bitmap mBitmap = QRCodeUtil.createQRCodeBitmap(url, defaultSize, ErrorCorrectionLevel.H);
            // A failed generation or a missing label just leaves the label without an image.
            if(mBitmap != null && scanImageView != null){
                BitmapDrawable mBitmapDrawable = new BitmapDrawable(getResources(),mBitmap);
                // setCompoundDrawables draws the drawable at its own bounds, so they must be set
                // here or the image would not appear at the intended size.
                mBitmapDrawable.setBounds(0, 0, defaultSize, defaultSize);
                scanImageView.setCompoundDrawables(null, mBitmapDrawable, null, null);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_keyboard_layout, container, false);
        keyViews = new ArrayList<View>(38);
        View temp;

        // Every key gets the same three steps: look it up, attach the shared listener, record it.
        // An id missing from the layout makes findViewById return null and the following
        // setOnClickListener call throw.
        temp  = rootView.findViewById(R.id.button_a);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_b);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_c);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_d);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_e);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_f);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_g);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_h);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_i);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_j);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_k);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_l);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_m);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_n);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_o);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_p);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_q);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_r);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_s);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_t);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_u);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_v);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_w);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_x);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_y);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_z);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_0);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_1);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_2);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_3);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_4);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_5);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_6);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_7);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_8);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_9);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_9);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_search);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        temp  = rootView.findViewById(R.id.button_cannel);
        temp.setOnClickListener(clickListener);
        keyViews.add(temp);

        // Looked up last; onActivityCreated relies on this field to place the QR code.
        scanImageView = (TextView)rootView.findViewById(R.id.textview_scan);

        return rootView;
    }
}
