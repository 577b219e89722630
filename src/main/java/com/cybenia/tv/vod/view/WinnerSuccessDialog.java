/*
 * Shows a winnings dialog whose amount text and OK action are supplied before it is shown. Tapping
 * the take-out view runs the OK listener, if one is set, and then dismisses the dialog.
 */
package com.cybenia.tv.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class WinnerSuccessDialog extends Dialog {

    private View.OnClickListener mOKOnClickListener;
    private TextView mTakeOutMoneyBtn;
    private TextView mMoneyTextView;
    private String mMoneyInfoText;

    public WinnerSuccessDialog(@NonNull Context context) {
        super(context, R.style.WinnerSuccessDialog);
    }

    public void setOkOnClickListen(View.OnClickListener listen) {
        mOKOnClickListener = listen;
    }

    /**
     * The text is read only once, in onCreate, so calling this after the first show does not
     * change what is displayed.
     */
    public void setMoneyInfo(String content) {
        mMoneyInfoText = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_winner_success);

        mMoneyTextView = (TextView) findViewById(R.id.bonus_id);
        mTakeOutMoneyBtn = (TextView) findViewById(R.id.take_out_money_id);

        mMoneyTextView.setText(mMoneyInfoText);

        mTakeOutMoneyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after the dialog is shown.
                // Without one, the tap only dismisses.
                if (mOKOnClickListener != null) {
                    mOKOnClickListener.onClick(v);
                }
                dismiss();
            }
        });
    }
}
