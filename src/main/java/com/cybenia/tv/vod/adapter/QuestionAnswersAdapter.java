/*
 * Shows one quiz question's answer options as a RecyclerView list, each labelled with a letter and
 * its text. It works in one of two modes, chosen before any row is created. In answering mode, a
 * click checks the user state and forwards the first valid choice to the registered listener. In
 * result mode, rows cannot be clicked. Each row instead shows its vote count and a progress bar
 * filled to its share of all counts, coloured by whether it is the right answer or the user's own.
 */
package com.cybenia.tv.vod.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.qianfanott.bean.AnswerInfoBean;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.interfaces.AnswerItemClickListen;

import java.util.List;

public class QuestionAnswersAdapter extends RecyclerView.Adapter {
    private List<AnswerInfoBean> mAnswerInfoBeanList;
    private String mExamId;
    private AnswerItemClickListen mItemClickListen;

    /**
     * Set on the first accepted click and never cleared, so each adapter instance forwards at most
     * one answer.
     */
    private boolean mIsSelected = false;
    /**
     * Each ViewHolder reads this once in its constructor, so changing it later does not restyle
     * rows that already exist.
     */
    private boolean mIsOnlyDisplayResult = false;
    private int mUserState;
    /**
     * 1-based index of the correct option; 0 matches no row, because the comparison uses position
     * + 1.
     */
    private int mRight = 0;
    private long mReliveNum;
    /**
     * 1-based like mRight; for example, 3 marks the row at position 2 ("C").
     */
    private int mMyAnswer;

    public QuestionAnswersAdapter(String examId, List<AnswerInfoBean> answerInfoBeanList, int userState, int myAnswer) {
        this.mAnswerInfoBeanList = answerInfoBeanList;
        mExamId = examId;
        mUserState = userState;
        mMyAnswer = myAnswer;
    }

    public void setItemClickListen(AnswerItemClickListen itemClickListen) {
        this.mItemClickListen = itemClickListen;
    }

    /**
     * Call this before the list creates its rows, since the ViewHolder constructor reads the flag
     * to set focusability, background and progress bar visibility.
     */
    public void setOnlyDisplayResult(boolean mIsOnlyDisplayResult) {
        this.mIsOnlyDisplayResult = mIsOnlyDisplayResult;
    }

    public void setRight(int mRight) {
        this.mRight = mRight;
    }

    public void setReliveNum(long reliveNum) {
        this.mReliveNum = reliveNum;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.answer_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder viewholder = (ViewHolder) viewHolder;
        if (viewholder == null)
            return;
        // The label is the position's letter plus the option text, so position 0 with content
        // "Yes" shows "A:Yes".
        viewholder.mAnswerText.setText(intToChar(position) + ":" + mAnswerInfoBeanList.get(position).content);
        // Counts and progress are only filled in result mode; in answering mode the row shows just
        // its label.
        if (mIsOnlyDisplayResult && mAnswerInfoBeanList != null && mAnswerInfoBeanList.size() > 0) {
            // The total is summed again over every option on each bind, so each bar is a share of
            // the current list.
            long mTotalNumber = 0;
            for (int i = 0; i < mAnswerInfoBeanList.size(); i++) {
                long number = 0;
                try {
                    // A count that is not a number logs the exception and adds 0 to the total.
                    number = Long.parseLong(mAnswerInfoBeanList.get(i).count);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mTotalNumber += number;
            }
            viewholder.mAnswerNumber.setText(mAnswerInfoBeanList.get(position).count);
            // The correct row is drawn as selected whatever the user picked.
            viewholder.itemView.setSelected(position + 1 == mRight);
            // The correct-answer drawable takes precedence, so a user who picked the right option
            // sees only the right-answer style on that row. Other rows go back to the drawable
            // captured at creation, because holders are reused.
            if (position + 1 == mRight) {
                viewholder.mProgressBar.setProgressDrawable(viewholder.itemView.getContext().getResources().getDrawable(R.drawable.answer_right_progressbar));
            } else if (position + 1 == mMyAnswer) {
                viewholder.mProgressBar.setProgressDrawable(viewholder.itemView.getContext().getResources().getDrawable(R.drawable.answer_wrong_progressbar));
            } else {
                viewholder.mProgressBar.setProgressDrawable(viewholder.mDefaultProgressDrawable);
            }
            long number = 0;
            try {
                number = Long.parseLong(mAnswerInfoBeanList.get(position).count);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int progress = 0;
            // Integer share in percent: counts "30", "10" and "60" give a total of 100, so the
            // first row gets 30. When all counts are 0 or unparsable, the total stays 0, the
            // division is skipped and every bar is empty.
            if (mTotalNumber > 0) {
                progress = (int) (number * 100 / mTotalNumber);
            }
            viewholder.mProgressBar.setProgress(progress);
        }
    }

    @Override
    public int getItemCount() {
        return mAnswerInfoBeanList != null ? mAnswerInfoBeanList.size() : 0;
    }

    /**
     * Maps 0 to 'A', 1 to 'B' and so on by adding the code of 'A' (65).
     */
    private char intToChar(int position) {
        return (char) (position + 65);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mAnswerText;
        private TextView mAnswerNumber;
        private ProgressBar mProgressBar;
        private Drawable mDefaultProgressDrawable;

        public ViewHolder(View itemView) {
            super(itemView);
            mAnswerText = (TextView) itemView.findViewById(R.id.answer_string);
            mAnswerNumber = (TextView) itemView.findViewById(R.id.answer_number);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_answer);
            // Kept so that rows that are neither right nor the user's answer can be reset after a
            // reused holder was given another drawable.
            mDefaultProgressDrawable = mProgressBar.getProgressDrawable();
            // Result mode takes focus and the background off the row and shows the bar.
            if (mIsOnlyDisplayResult) {
                itemView.setFocusable(false);
                itemView.setBackgroundResource(R.color.transparent);
                mProgressBar.setVisibility(View.VISIBLE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if(mIsOnlyDisplayResult) {
                        return;
                    }
                    // User states -1, 2 and 10 each only show a toast and block answering; any
                    // other value may answer.
                    if (mUserState == -1) {
                        Toast.makeText(view.getContext(), "您还未登录，不能答题！", Toast.LENGTH_SHORT).show();
                    } else if (mUserState == 2) {
                        Toast.makeText(view.getContext(), "您已被淘汰！", Toast.LENGTH_SHORT).show();
                    } else if (mUserState == 10) {
                        Toast.makeText(view.getContext(), "您来晚了！", Toast.LENGTH_SHORT).show();
                    } else if (!mIsSelected) {
                        // The flag is set before the listener check, so with no listener the one
                        // allowed choice is used up without being reported.
                        mIsSelected = true;
                        if (mItemClickListen != null) {
                            itemView.setSelected(true);
                            mAnswerText.setFocusable(true);
                            // Focus moves to the answer text, whose key listener below then keeps
                            // it there.
                            mAnswerText.requestFocus();
                            mItemClickListen.onAnswerItemClick(mExamId, position);
                        }
                    }
                }
            });
            mAnswerText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // Consuming all four D-pad directions keeps focus on the chosen answer; other
                    // keys, such as centre or back, pass through.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                            || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return true;
                    }
                    return false;
                }
            });

        }
    }
}
