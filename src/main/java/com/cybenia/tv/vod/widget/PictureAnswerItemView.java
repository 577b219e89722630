package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

/**
 * Description : 答案选项
 */
public class PictureAnswerItemView extends RelativeLayout {
    public TextView answerNumber;
    public GlideImageView pictureView;
    public ImageView coverImage;

    public PictureAnswerItemView(Context context) {
        super(context);
        initView(context);
    }

    public PictureAnswerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PictureAnswerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated with attachToRoot true, so its views sit directly under this item.
     * Focus belongs to the whole item, and the selector background shows that focus.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_picture_answer_item, this, true);
        setFocusable(true);
        setBackgroundResource(R.drawable.answer_pic_btn_selector);
        pictureView = findViewById(R.id.picture_view);
        answerNumber = findViewById(R.id.answer_number);
        coverImage = findViewById(R.id.cover_image);
        // Arrow keys that reach the number label are consumed, so the D-pad cannot move focus from
        // it.
        answerNumber.setOnKeyListener(new DirectionKeyListener());
    }

    /**
     * Shows the answer's picture; in result mode (answering false) also its vote count, and a cover
     * mark on the right answer (type 1) or the user's wrong pick (type 2).
     */
    public void setData(String pic, String count, boolean answering, int type) {
        pictureView.setImageRes(pic);
        answerNumber.setVisibility(answering ? GONE : VISIBLE);
        coverImage.setVisibility(answering || type == 0 ? GONE : VISIBLE);
        if (answering) {
            return;
        }
        answerNumber.setText(count);
        if (type == 1) {
            coverImage.setImageResource(R.drawable.anser_right);
            setSelected(true);
        } else if (type == 2) {
            coverImage.setImageResource(R.drawable.answer_wrong);
        }
    }

    /** Marks the item as the user's pick: it keeps the selected look once focus moves on. */
    public void setAnswerSelected() {
        setSelected(true);
        answerNumber.setTextColor(0xFF000000);
    }
}
