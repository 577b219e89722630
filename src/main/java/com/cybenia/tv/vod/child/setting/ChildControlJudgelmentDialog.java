/*
 * Gates an action behind a multiplication question. Each show() makes a new question: two factors
 * whose product is between 10 and 81, shown with four distinct digit buttons that include both of
 * its digits. The user taps the tens digit, then the units digit. userinput records how far they
 * got, and a wrong tap restarts the entry. A full answer calls onSuccess and dismisses. A third
 * wrong tap or the back key goes through cancel(), which calls onFailed.
 */
package com.cybenia.tv.vod.child.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.utils.ToastUtils;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 乘法表计算的dialog
 */

public class ChildControlJudgelmentDialog extends Dialog implements View.OnClickListener {
    /**
     * Distinct digits for the four buttons; being a set, duplicates of the product's digits are
     * never added twice.
     */
    private HashSet<Integer> btnValues = new HashSet<>();
    private TextView mFunctionView;
    private TextView mResultView;
    private TextView mHint;
    private TextView mHintText;
    private TextView mHintText1;
    private TextView mHintText2;
    private TextView mHintText3;
    private InputSuccessListener mInputListener;
    /**
     * Factors and product of the current question; result is between 10 and 81.
     */
    int input1;
    int input2;
    int result;
    /**
     * 0 while the tens digit is awaited; the tens digit is at least 1, so 0 never collides with a
     * correct entry.
     */
    int userinput;
    private int mWrongTime;


    public ChildControlJudgelmentDialog(Context context) {
        super(context, R.style.ChildControlDialog);
    }

    public ChildControlJudgelmentDialog(Context context, InputSuccessListener listener) {
        this(context);
        mInputListener = listener;
    }

    public void setInputListener(InputSuccessListener listener) {
        this.mInputListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_child_control_judge);
        mFunctionView = (TextView) findViewById(R.id.function);
        mResultView =(TextView) findViewById(R.id.result);
        mHint =(TextView) findViewById(R.id.hint);
        mHintText =(TextView) findViewById(R.id.hint0);
        mHintText1 =(TextView) findViewById(R.id.hint1);
        mHintText2 =(TextView) findViewById(R.id.hint2);
        mHintText3 =(TextView) findViewById(R.id.hint3);
        // All four buttons share onClick, which reads the digit back from the button text.
        mHintText.setOnClickListener(this);
        mHintText1.setOnClickListener(this);
        mHintText2.setOnClickListener(this);
        mHintText3.setOnClickListener(this);

    }

    void initView() {
        genInput();
        mFunctionView.setText(input1 + " x " + input2 + " =");
        // The buttons follow the set's iteration order, not insertion order, so the answer digits
        // are not tied to fixed buttons.
        Iterator<Integer> iterator = btnValues.iterator();

        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    mHintText.setText(String.valueOf(iterator.next()));
                    break;
                case 1:
                    mHintText1.setText(String.valueOf(iterator.next()));
                    break;
                case 2:
                    mHintText2.setText(String.valueOf(iterator.next()));
                    break;
                case 3:
                    mHintText3.setText(String.valueOf(iterator.next()));
                    break;
            }
        }
    }

    /**
     * 保证乘积为两位数
     */
    void genInput() {
        // input1 is 2 to 9. min is 10 / input1 rounded up, and input2 falls in min to 9. For
        // input1 = 3: min = 4, minNum = 6, input2 is 4 to 9, product 12 to 27. For input1 = 9,
        // input2 is 2 to 9, product 18 to 81.
        input1 = (int) (Math.random() * 8) + 2;
        int min = 10 % input1 == 0 ? 10 / input1 : (((10 / input1) + 1));
        int minNum = 10 - min;
        input2 = (int) (Math.random() * minNum) + 10 - minNum;
        result = input1 * input2;
        btnValues.clear();
        btnValues.add(result / 10);
        btnValues.add(result % 10);
        // Random digits 0 to 9 are added until four distinct values exist.
        while (btnValues.size() < 4) {
            btnValues.add((int) (Math.random() * 10));
        }
        mResultView.setText("");
    }


    @Override
    public void onClick(View v) {
        // The button text always holds one digit, set in initView.
        int value = Integer.valueOf(((TextView)v).getText().toString());
        mHint.setText("");
        if (userinput == 0) { //需要输入第一个数的结果
            if (value == result / 10) {
                userinput = value;
                mResultView.setText(userinput + "");
            } else {
                wrongResult();
            }
        } else { //需要输入第二个数的结果
            // Second stage: only the units digit completes the answer.
            if (value == result % 10) {
                userinput = result;
                mResultView.setText(userinput + "");
                if (mInputListener != null) {
                    mInputListener.onSuccess();
                }
                // dismiss() does not go through cancel(), so a success never also reports
                // onFailed.
                dismiss();
            } else {
                wrongResult();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        boolean result;
        // Back on key-down cancels and consumes the event, so onFailed is called. Other keys,
        // including back's key-up, go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            cancel();
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    private void wrongResult() {
        // A wrong tap at either stage sends the user back to the tens digit.
        userinput = 0;
        mResultView.setText("");
        mWrongTime ++;
        // The third wrong tap shows a toast and cancels; mWrongTime is only reset in show().
        if (mWrongTime == 3) {
            ToastUtils.showToastChild(getContext(), "答错3次啦");
            cancel();
        }
        mHint.setText("输入错误"+mWrongTime+"次了，还有"+(3 - mWrongTime)+"次机会");
    }

    @Override
    public void cancel() {
        // Every cancel path, including back and three wrong answers, reports onFailed after
        // closing.
        super.cancel();
        if (mInputListener != null) {
            mInputListener.onFailed();
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate the first time, so the views exist before initView uses them.
        super.show();
        initView();
        // Counters reset on every show, so each opening starts with three chances.
        mWrongTime = 0;
        userinput = 0;
        mHint.setText("");
        ToastUtils.cancleToastChild(getContext().getApplicationContext());
    }

    /**
     * 输入结果的监听
     */
    public static interface InputSuccessListener{
        void onSuccess();
        void onFailed();
    }
}
