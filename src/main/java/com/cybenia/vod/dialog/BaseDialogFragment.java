/*
 * Gives dialog fragments a shared slot for a confirm/cancel listener that receives an int type
 * code, plus helpers that hand showing and dismissing of tagged dialogs to the hosting activity.
 * The host must be a BaseActivity, or the cast throws ClassCastException.
 */
package com.cybenia.vod.dialog;

import android.app.DialogFragment;

import com.cybenia.vod.base.BaseActivity;

public class BaseDialogFragment extends DialogFragment {
    public static final int PLAY_CONTROL_DIALOG_TYPE = 0x01;
    public static final int SONG_LIST_DIALOG_TYPE = 0x02;
    public static final int CLEAR_DIALOG_TYPE = 0x03;

    protected DialogBtnClickListener mDialogBtnClickListener;

    public static BaseDialogFragment newInstance() {
        return new BaseDialogFragment();
    }

    public BaseDialogFragment() {
    }

    public void setDialogBtnClickListener(DialogBtnClickListener listener) {
        this.mDialogBtnClickListener = listener;
    }

    /**
     * getActivity() is null before attach and after detach, so calling either helper then throws
     * NullPointerException.
     */
    public void showDialog(String tag, DialogFragment dialog) {
        ((BaseActivity) getActivity()).showDialog(tag, dialog);
    }

    public void dismissDialog(String tag) {
        ((BaseActivity) getActivity()).dismissDialog(tag);
    }

    public interface DialogBtnClickListener {
        public void onConfirmClick(int type);

        public void onCancelClick(int type);
    }
}
