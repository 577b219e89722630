/*
 * Shows an exit prompt with confirm and cancel buttons; confirming stores DEFAULT_VERSION as 1 in
 * preferences, exits the app and closes the dialog, while cancelling only closes it.
 */
package com.cybenia.tv.vod.child.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.cybenia.tv.vod.lib.utils.PrefUtil;

public class ChildExitDialog extends Dialog {
    private Context mContext;

    public ChildExitDialog(@NonNull Context context) {
        super(context, R.style.ChildExitDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    /**
     * findViewById finds the buttons only after setContentView has inflated the layout, so that
     * call has to stay first.
     */
    private void init() {
        setContentView(R.layout.dialog_view_child_exit);
        Button confirm = (Button) findViewById(R.id.btn_child_exit_ok);
        Button cancel = (Button) findViewById(R.id.btn_child_exit_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before exitApp runs, while the dialog's context is
                // still in use.
                setDefaultVersion(true);
                SohuAppUtil.exitApp(mContext);
                dismiss();
            }
        });
        // Gives the confirm button the initial focus, so key navigation starts on it.
        confirm.requestFocus();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setDefaultVersion(boolean defaultVersion) {
        PrefUtil.putInt(mContext, "DEFAULT_VERSION", defaultVersion ? 1 : 0);
    }
}
