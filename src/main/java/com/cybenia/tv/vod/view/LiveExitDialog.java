/*
 * Shows a two-button confirm dialog with a fixed style and layout, wiring caller-supplied click
 * listeners to its continue and exit buttons.
 */
package com.cybenia.tv.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class LiveExitDialog extends Dialog {

    private TextView mCancelBtn;
    private TextView mOkBtn;

    private View.OnClickListener mOkListen;
    private View.OnClickListener mCancelListen;

    public LiveExitDialog(@NonNull Context context) {
        super(context, R.style.LiveExitDialog);
    }

    /**
     * Both setters must be called before the dialog is first shown, because onCreate copies the
     * listeners onto the buttons once and later calls are not seen.
     */
    public void setCancelListen(View.OnClickListener cancelListen) {
        this.mCancelListen = cancelListen;
    }

    public void setOkListen(View.OnClickListener okListen) {
        this.mOkListen = okListen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_answer_layout);

        mCancelBtn = (TextView) findViewById(R.id.go_on_btn);
        mOkBtn = (TextView) findViewById(R.id.exit_btn);

        // The go-on button gets the cancel listener and the exit button gets the ok listener; a
        // listener that is still null here makes that click do nothing.
        mCancelBtn.setOnClickListener(mCancelListen);
        mOkBtn.setOnClickListener(mOkListen);
    }
}
