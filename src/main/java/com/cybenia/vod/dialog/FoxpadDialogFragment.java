/*
 * Builds a full-screen, dimmed dialog with a title, a message and one or two buttons, configured
 * from a serializable params object in the arguments bundle. onCreate copies the params into
 * fields through getArgument. onCreateDialog then builds the window and calls findViews, which
 * binds the views and applies those fields. Subclasses customise it by supplying params in a
 * factory, overriding setFocus, and overriding the confirm, cancel and back hooks, which run
 * before or after dismiss.
 */
package com.cybenia.vod.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import java.io.Serializable;

public class FoxpadDialogFragment extends BaseDialogFragment implements View.OnClickListener, View.OnKeyListener {

    private String mTitle;

    /**
     * Defaults used when no arguments bundle is set: one button, a centred message and no
     * cancelling; getArgument overwrites each of them from the params.
     */
    private boolean mIsShowTitle = false;
    protected boolean mIsSingleButton = true;
    protected boolean mIsNeedCenter = true;
    protected boolean mCancelable = false;

    protected String mMessage;

    protected String mConfirmBtnString;

    protected String mCancelBtnString;

    protected Context mContext;

    private int mDialogWidth;

    private int mDialogHeight;

    private TextView mTitleView;

    protected TextView mMidView;

    protected TextView mConfirm;

    protected TextView mCancel;

    private ImageView mConfirmAndCancelDivider;

    /**
     * Static methods are hidden, not overridden, so the factory called depends on the class named;
     * this one returns a plain instance with no arguments, so the field defaults apply.
     */
    public static BaseDialogFragment newInstance() {
        return newInstance_2();
    }

    public static FoxpadDialogFragment newInstance_2() {
        return new FoxpadDialogFragment();
    }

    public FoxpadDialogFragment() {
    }

    /**
     * Payload stored in the arguments under the key "params"; width and height default to 944 by
     * 378 and are copied into fields by getArgument.
     */
    public static class FoxpadDialogFragmentParams implements Serializable {
        private static final long serialVersionUID = -4461667862891963510L;
        public String mTitle;

        public boolean mIsShowTitle = false;
        public boolean mIsSingleButton = true;
        public boolean mCancelable = false;
        public boolean mIsNeedCenter = true;

        public String mMessage;

        public String mTotalInfoString;

        public String mConfirmBtnString;

        public String mCancelBtnString;

        public int mMaxProgress;

        public int mDialogWidth = 944;

        public int mDialogHeight = 378;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be read here, before onCreateDialog runs findViews, because findViews
        // applies the copied flags and strings to the views.
        getArgument();
    }

    /**
     * When getArguments() is null, every field keeps its default; otherwise the bundle is expected
     * to hold a FoxpadDialogFragmentParams under "params".
     */
    protected void getArgument() {
        if (getArguments() != null) {
            FoxpadDialogFragmentParams params = (FoxpadDialogFragmentParams) getArguments().get("params");
            mTitle = params.mTitle;
            mMessage = params.mMessage;
            mConfirmBtnString = params.mConfirmBtnString;
            mCancelBtnString = params.mCancelBtnString;
            mIsShowTitle = params.mIsShowTitle;
            mIsSingleButton = params.mIsSingleButton;
            mIsNeedCenter = params.mIsNeedCenter;
            mCancelable = params.mCancelable;
            mDialogWidth = params.mDialogWidth;
            mDialogHeight = params.mDialogHeight;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Inflates the same layout without attaching it to container; onCreateDialog sets its content
     * directly instead of calling this.
     */
    protected ViewGroup inflateView(LayoutInflater inflater, ViewGroup container) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.dialog_model_layout, container, false);

        return viewGroup;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must be called before setContentView, or the window throws; theme,
        // fullscreen, dimming, background and animation are all set before the content.
        Dialog dialog = new Dialog(getActivity(), R.style.menuDialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawableResource(R.color.translucent);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setContentView(R.layout.dialog_model_layout);

        // Views are looked up on the dialog itself, because onCreateDialog runs before any
        // fragment view exists.
        findViews(dialog);
        return dialog;
    }

    protected void findViews(Dialog dialog) {
        mTitleView = (TextView) dialog.findViewById(R.id.dialog_title_text);

        mMidView = (TextView) dialog.findViewById(R.id.dialog_mid_layout);

        // Cast to Button but kept as TextView; onClick compares the clicked view by identity
        // against these two references.
        mConfirm = (Button) dialog.findViewById(R.id.dialog_confirm);
        mConfirm.setOnClickListener(this);

        mCancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        mCancel.setOnClickListener(this);

        mConfirmAndCancelDivider = (ImageView) dialog.findViewById(R.id.confirm_and_cancel_divider);

        // Hook for subclasses, called after the views are bound but before visibility and text are
        // applied.
        setFocus();

        // GONE rather than INVISIBLE, so a single-button dialog takes no space for cancel or the
        // divider; NoNetDialogFragment sets mIsSingleButton false to show both.
        if (!mIsSingleButton) {
            mCancel.setVisibility(View.VISIBLE);
            mConfirmAndCancelDivider.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
            mConfirmAndCancelDivider.setVisibility(View.GONE);
        }

        // CENTER_VERTICAL replaces the whole gravity, so horizontal alignment falls back to the
        // start.
        if (!mIsNeedCenter) {
            mMidView.setGravity(Gravity.CENTER_VERTICAL);
        }

        setCancelable(mCancelable);

        // Null or empty strings leave the layout's own text in place.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleView.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mMessage)) {
            mMidView.setText(mMessage);
        }

        if (!TextUtils.isEmpty(mConfirmBtnString)) {
            mConfirm.setText(mConfirmBtnString);
        }

        if (!TextUtils.isEmpty(mCancelBtnString)) {
            mCancel.setText(mCancelBtnString);
        }
    }

    public void setFocus() {
    }

    public TextView getmCancel() {
        return mCancel;
    }

    /**
     * These setters need onCreateDialog to have run first; before that, mConfirm and mCancel are
     * null.
     */
    public void setConfirmBtn(String text) {
        mConfirm.setText(text);
    }

    public void setCancelBtn(String text) {
        mCancel.setText(text);
    }

    public void setConfirmBtn(int rid) {
        mConfirm.setText(rid);
    }

    public void setCancelBtn(int rid) {
        mCancel.setText(rid);
    }

    @Override
    public void onClick(View v) {
        // Each hook runs before dismiss, so an override still sees the dialog showing.
        if (v == mConfirm) {
            onConfirmClick();
            dismiss();
        } else if (v == mCancel) {
            onCancelClick();
            dismiss();
        }
    }

    protected void onConfirmClick() {
    }

    protected void onCancelClick() {
    }

    protected void onKeyBack() {
    }

    /**
     * Back dismisses first and then calls onKeyBack; returning false in both branches leaves the
     * key event unconsumed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            onKeyBack();
            return false;
        } else {
            return false;
        }
    }
}
