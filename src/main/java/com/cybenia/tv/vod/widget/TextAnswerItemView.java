package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

/**
 * Answer row whose content comes from view_text_answer_item; every constructor inflates it, so the
 * child views exist once construction returns.
 */
public class TextAnswerItemView extends RelativeLayout {
    public TextAnswerItemView(Context context) {
        super(context);
        initView(context);
    }

    public TextAnswerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TextAnswerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TextView answerString;
    public TextView answerNumber;
    public ProgressBar answerProgressBar;

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view (third argument true) makes the layout's children direct
        // descendants, which the findViewById calls below depend on.
        inflater.inflate(R.layout.view_text_answer_item, this, true);

        // The row itself takes focus and shows the selector background, so D-pad focus lands on
        // the row rather than on its text.
        setFocusable(true);
        setBackgroundResource(R.drawable.answer_btn_selector);

        answerProgressBar = findViewById(R.id.progressbar_answer);
        answerString = findViewById(R.id.answer_string);
        answerNumber = findViewById(R.id.answer_number);

        // Arrow keys on the answer text are consumed here and never move focus away from it.
        answerString.setOnKeyListener(new DirectionKeyListener());
    }

    /**
     * Fills the row as QuestionAnswersAdapter fills its rows: the letter from the index ("A" for 0)
     * and the text; in result mode (answering false) also the vote count and the percent bar, drawn
     * in the right-answer colour for type 1 and the wrong-pick colour for type 2.
     */
    public void setData(int index, String content, String count, int progress, boolean answering, int type) {
        answerString.setText((char) (index + 65) + ":" + content);
        int resultVisibility = answering ? GONE : VISIBLE;
        answerNumber.setVisibility(resultVisibility);
        answerProgressBar.setVisibility(resultVisibility);
        if (answering) {
            return;
        }
        answerNumber.setText(count);
        if (type == 1) {
            answerProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.answer_right_progressbar));
            setSelected(true);
        } else if (type == 2) {
            answerProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.answer_wrong_progressbar));
        }
        answerProgressBar.setProgress(progress);
    }

    /** Marks the row as the user's pick: it keeps the selected look once focus moves on. */
    public void setAnswerSelected() {
        setSelected(true);
        answerString.setTextColor(0xFF000000);
    }
}
