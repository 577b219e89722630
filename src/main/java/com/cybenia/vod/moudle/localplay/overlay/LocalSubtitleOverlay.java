/*
 * Shows one line of subtitle text in a RelativeLayout overlay inflated from a layout resource.
 * Each constructor calls init, which inflates the layout into this view and finds the TextView.
 * update writes new text and makes the overlay visible, while hide sets it to GONE so it takes no
 * layout space.
 */
package com.cybenia.vod.moudle.localplay.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.vod.moudle.play.overlays.IPlayOverlay;
import com.cybenia.vod.moudle.play.overlays.IPlayerCallback;
import com.calmelia.tv.util.log.LogManager;

import java.io.UnsupportedEncodingException;

public class LocalSubtitleOverlay extends RelativeLayout implements IPlayOverlay {


    private IPlayerCallback mPlayerCallback;

    private TextView mTextView;

    public LocalSubtitleOverlay(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LocalSubtitleOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocalSubtitleOverlay(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflter = LayoutInflater.from(context);
        inflter.inflate(com.cybenia.tv.vod.R.layout.video_overlay_local_subtitle,LocalSubtitleOverlay.this);
        mTextView = (TextView)findViewById(com.cybenia.tv.vod.R.id.local_subtitle);
    }

    public void update(String text) {
        // Null becomes an empty string, so passing null clears the displayed line but still shows
        // the overlay.
        if(text == null) {
            text = "";
        }
        LogManager.d("track", "update text = " + text);
        try {
            // convertionString returns its input unchanged, and if it throws, the old text stays
            // and the overlay is still shown.
            mTextView.setText(convertionString(text));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        show();
    }

    public String convertionString(String text) throws UnsupportedEncodingException {
        return text;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setPlayerCallback(IPlayerCallback callback) {
        mPlayerCallback = callback;
    }

}
