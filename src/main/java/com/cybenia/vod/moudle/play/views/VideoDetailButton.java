/*
 * A button built from a FrameLayout holding a text label and an icon, inflated from
 * video_detail_button_layout and drawn on btn_default_selector. init shows the text and hides the
 * icon, so the setImage overloads change the picture without making it visible. The view registers
 * itself as its own focus-change listener.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class VideoDetailButton extends FrameLayout implements View.OnFocusChangeListener{

    protected TextView mText;
    protected ImageView mIcon;

    public VideoDetailButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public VideoDetailButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoDetailButton(Context context) {
        super(context);
        init(context);
    }

    /**
     * Protected, so subclasses can override the setup; every constructor runs it.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.video_detail_button_layout, this, true);
        mText = (TextView) findViewById(R.id.button_text);
        mIcon = (ImageView) findViewById(R.id.button_icon);
        mText.setVisibility(View.VISIBLE);
        mIcon.setVisibility(View.GONE);
        setBackgroundResource(R.drawable.btn_default_selector);
        setOnFocusChangeListener(this);
    }

    public void setText(String text) {
        if (mText != null) {
            mText.setText(text);
        }
    }

    public void setText(int resID) {
        // -1 stands for no text, and the label keeps its current text.
        if(mText != null && resID != -1) {
            mText.setText(getResources().getString(resID));
        }
    }
    /**
     * Neither setImage overload changes the icon's visibility, which init leaves GONE.
     */
    public void setImage(Bitmap bitmap) {
        if (mIcon != null) {
            mIcon.setImageBitmap(bitmap);
        }
    }
    public void setImage(int resID) {
        if (mIcon != null) {
            mIcon.setImageResource(resID);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
