/*
 * A FrameLayout that holds one inflated prompt layout with a text line and an image; callers set
 * both by resource id and switch the whole view on or off.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class SohuPromptView extends FrameLayout {
    private TextView promptTextView;
    private ImageView promptImageView;

    public SohuPromptView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    public SohuPromptView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public SohuPromptView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflated without a parent and then added, so the root gets the FrameLayout's default
        // layout params rather than those in its XML.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.prompt_data_layout, null);
        promptTextView = (TextView) root.findViewById(R.id.prompt_text_view);
        promptImageView = (ImageView) root.findViewById(R.id.prompt_image_view);
        addView(root);
    }

    /**
     * Set prompt text
     *
     * @param resId text res id
     */
    public void setText(int resId) {
        // If the layout lacks the view, the setter does nothing.
        if (promptTextView != null) {
            promptTextView.setText(resId);
        }
    }
    public void setImage(int resId) {
        if (promptImageView != null) {
            promptImageView.setImageResource(resId);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE, so the view stops taking space while hidden.
        setVisibility(GONE);
    }
}
