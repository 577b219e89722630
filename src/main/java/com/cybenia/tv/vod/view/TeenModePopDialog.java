/*
 * Builds a dimmed two-button dialog whose buttons grow and brighten when they get focus. The
 * Builder collects the title, message, button texts and listeners. create() shows the dialog
 * first, because onCreate, which inflates the layout and finds the views, runs on the first show;
 * only then does it pass each value to the private setters. Each onCreate also reports an exposure
 * to TeenagersManger.
 */
package com.cybenia.tv.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.teenagers.TeenagersManger;

public class TeenModePopDialog extends Dialog implements View.OnFocusChangeListener {
    private static final String TAG = TeenModePopDialog.class.getSimpleName();
    private ProgressBar mProgressBar;
    private Button btnPositive;
    private Button btnNegative;
    private TextView mTvTitle;
    private TextView desc_textview;

    private Context mContext;

    public TeenModePopDialog(Context context) {
        super(context, R.style.UpdateDialogNew);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teenmodepop_dialog);
        // Dims the window behind the dialog to 0.8; the dim amount takes effect only together with
        // FLAG_DIM_BEHIND.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.8f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        btnPositive = (Button) findViewById(R.id.btn_dialog_positive);
        btnNegative = (Button) findViewById(R.id.btn_dialog_negative);

        btnPositive.setOnFocusChangeListener(this);
        btnNegative.setOnFocusChangeListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        desc_textview = (TextView) findViewById(R.id.desc_textview);
        // The negative button gets focus first, so a stray confirm key press chooses that option.
        btnNegative.requestFocus();
        TeenagersManger.getInstance().exposureShowDecDialog();
    }

    /**
     * 设置 标题
     */
    private void setTitle(String mTitle) {
        mTvTitle.setText(mTitle);
    }

    private void setMessage(String mMsg) {
        desc_textview.setText(mMsg);
    }

    /**
     * 设置 积极按钮 文字
     */
    private void setPositiveText(String mBtnPositiveText) {
        // A null or empty text hides the button instead of showing a blank label; setNegativeText
        // follows the same rule.
        if (mBtnPositiveText != null && !mBtnPositiveText.equals("")) {
            btnPositive.setText(mBtnPositiveText);
        } else {
            btnPositive.setVisibility(View.GONE);
        }
    }

    private void setNegativeText(String mBtnNegativeText) {
        if (mBtnNegativeText != null && !mBtnNegativeText.equals("")) {
            btnNegative.setText(mBtnNegativeText);
        } else {
            btnNegative.setVisibility(View.GONE);
        }
    }

    private void setPositiveListener(View.OnClickListener btnPositiveListener){
        btnPositive.setOnClickListener(btnPositiveListener);
    }

    private void setNegativeListener(View.OnClickListener btnNegativeListener){
        btnNegative.setOnClickListener(btnNegativeListener);
    }

    /**
     * Non-Button views are ignored. A focused button is scaled to 1.1 with the brighter color, and
     * losing focus puts back scale 1.0 and the dimmer color.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == null) return;
        if (v instanceof Button) {
            Button currentBtn = (Button) v;
            if (hasFocus) {
                currentBtn.setTextColor(0xFFE8E8FF);
                currentBtn.setScaleX(1.1f);
                currentBtn.setScaleY(1.1f);
            } else {
                currentBtn.setTextColor(0xB3E8E8FF);
                currentBtn.setScaleX(1.0f);
                currentBtn.setScaleY(1.0f);
            }
        }
    }

    /**
     * Setters return the builder for chaining; the int overloads resolve string resources through
     * the context as soon as they are called.
     */
    public static class Builder {
        private Context context;
        public String mTitle;
        public String mMsg;
        public String mBtnPositiveText;
        public String mBtnNegativeText;
        public View.OnClickListener mBtnPositiveListener;
        public View.OnClickListener mBtnNegativeListener;
        public DialogInterface.OnCancelListener mCancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(int resId) {
            this.mTitle = context.getString(resId);
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMsg(String msg) {
            this.mMsg = msg;
            return this;
        }

        public Builder setMsg(int msg) {
            this.mMsg = context.getString(msg);
            return this;
        }

        public Builder setPositiveButton(String btnPositiveText, View.OnClickListener listener) {
            this.mBtnPositiveText = btnPositiveText;
            this.mBtnPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int id, View.OnClickListener listener) {
            this.mBtnPositiveText = context.getString(id);
            this.mBtnPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String btnNegativeText, View.OnClickListener listener) {
            this.mBtnNegativeText = btnNegativeText;
            this.mBtnNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int id, View.OnClickListener listener) {
            this.mBtnNegativeText = context.getString(id);
            this.mBtnNegativeListener = listener;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            mCancelListener = cancelListener;
            return this;
        }

        /**
         * show() must come before the setters: until onCreate has run the views are null, so
         * create() always shows the dialog.
         */
        public TeenModePopDialog create() {
            TeenModePopDialog dialog = new TeenModePopDialog(context);
            dialog.show();
            dialog.setTitle(mTitle);
            dialog.setMessage(mMsg);
            dialog.setPositiveText(mBtnPositiveText);
            dialog.setNegativeText(mBtnNegativeText);

            dialog.setPositiveListener(mBtnPositiveListener);
            dialog.setNegativeListener(mBtnNegativeListener);
            dialog.setOnCancelListener(mCancelListener);
            return dialog;
        }

        /**
         * Same as create(); both show the dialog.
         */
        public TeenModePopDialog show() {
            return create();
        }
    }
}
