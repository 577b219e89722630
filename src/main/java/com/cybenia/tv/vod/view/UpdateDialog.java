/*
 * Shows a styled confirmation dialog with a title, an optional message and up to two buttons, all
 * set up through the nested Builder. The Builder only stores strings, click listeners and a cancel
 * listener. create() builds the dialog and shows it, so that onCreate inflates the layout and
 * binds the four views. Only then does it push the stored values into those views through the
 * private setters. Calling those setters before show() would find the view fields still null.
 */
package com.cybenia.tv.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

/**
 * @描述 描述:更新Dialog
 */
public class UpdateDialog extends Dialog {

    /**
     * Bound in onCreate and null until the dialog is first shown.
     */
    private Button btnPositive, btnNegative;

    private TextView mTvTitle, mTvMsg;

    private Context mContext;

    public UpdateDialog(Context context) {
        super(context, R.style.UpdateDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);

        btnPositive = (Button) this.findViewById(R.id.btn_dialog_positive);
        btnNegative = (Button) this.findViewById(R.id.btn_dialog_negative);
        mTvTitle = (TextView) this.findViewById(R.id.tv_dialog_title);
        mTvMsg = (TextView) this.findViewById(R.id.tv_dialog_msg);

    }

    /**
     * Overloads Dialog.setTitle with a String parameter, so a String passed from the Builder goes
     * into the layout's title view, not the window title.
     */
    private void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * A null message leaves the message view with the visibility the layout gives it. Any non-null
     * text, even an empty one, makes it visible.
     */
    private void setMessage(String msg) {
        if (msg != null) {
            mTvMsg.setVisibility(View.VISIBLE);
            mTvMsg.setText(msg);
        }
    }

    /**
     * Null or empty text removes the button from the layout with GONE. Otherwise only the label is
     * set and the visibility is left unchanged.
     */
    private void setPositiveText(String positiveText) {
        if (positiveText == null || "".equals(positiveText)) {
            btnPositive.setVisibility(View.GONE);
        } else {
            btnPositive.setText(positiveText);
        }

    }

    private void setNegativeText(String negativeText) {
        if (negativeText == null || "".equals(negativeText)) {
            btnNegative.setVisibility(View.GONE);
        } else {
            btnNegative.setText(negativeText);
        }
    }

    private void setPositiveListener(View.OnClickListener btnPositiveListener) {
        btnPositive.setOnClickListener(btnPositiveListener);
    }

    private void setNegativeListener(View.OnClickListener btnNegativeListener) {
        btnNegative.setOnClickListener(btnNegativeListener);
    }

    /**
     * Collects the dialog's content in fields before the dialog exists. Each setter returns the
     * Builder for chaining, and the int overloads resolve a string resource through the stored
     * context.
     */
    public static class Builder {
        private Context context;
        public String mTitle;
        public String mMsg;
        public String mBtnPositiveText, mBtnNegativeText;
        public View.OnClickListener mBtnPositiveListener, mBtnNegativeListener;
        public DialogInterface.OnCancelListener mCancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int rid) {
            this.mTitle = context.getString(rid);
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

        public Builder setMsg(int rid) {
            this.mMsg = context.getString(rid);
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.mBtnPositiveText = text;
            this.mBtnPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int rid, View.OnClickListener listener) {
            this.mBtnPositiveText = context.getString(rid);
            this.mBtnPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.mBtnNegativeText = text;
            this.mBtnNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int rid, View.OnClickListener listener) {
            this.mBtnNegativeText = context.getString(rid);
            this.mBtnNegativeListener = listener;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.mCancelListener = cancelListener;
            return this;
        }

        public UpdateDialog create() {
            UpdateDialog dialog = new UpdateDialog(context);
            // Must come first: show() runs onCreate, which binds the views that every call below
            // writes to.
            dialog.show();
            dialog.setTitle(mTitle);
            dialog.setMessage(mMsg);
            dialog.setPositiveText(mBtnPositiveText);
            dialog.setNegativeText(mBtnNegativeText);
            dialog.setPositiveListener(mBtnPositiveListener);
            dialog.setNegativeListener(mBtnNegativeListener);
            // A null cancel listener is accepted and simply leaves no cancel callback.
            dialog.setOnCancelListener(mCancelListener);

            return dialog;
        }

        /**
         * Same as create(), which already shows the dialog.
         */
        public UpdateDialog show() {
            return create();
        }

    }
}
