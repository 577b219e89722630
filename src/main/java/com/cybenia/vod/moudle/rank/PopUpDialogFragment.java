/*
 * Creates a dialog with the menuDialog style, anchored to the bottom of the window, and closes it
 * when MENU is pressed by calling BaseDialogFragment's dismissDialog with this class's Tag.
 */
package com.cybenia.vod.moudle.rank;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.dialog.BaseDialogFragment;

/**
 * {@link DialogFragment} for popping up menu dialog
 *
 */
public class PopUpDialogFragment extends BaseDialogFragment {
    /**
     * Tag that the key listener below passes to dismissDialog.
     */
    public static final String Tag = "CalmeLiaPopUpDialogFragment";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.menuDialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                boolean handled = false;
                // Only the key-down event of MENU is consumed. The key-up event and every other
                // key return false and fall through to the dialog's default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_MENU:
                            dismissDialog(Tag);
                            handled = true;
                            break;

                        default:
                            break;
                    }
                }
                return handled;
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
