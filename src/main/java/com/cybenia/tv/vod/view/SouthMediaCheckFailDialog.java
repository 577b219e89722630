/*
 * Shows a failure dialog in the UpdateDialog style with the GID from DeviceConstant, and lets the
 * caller attach a click listener to its OK button.
 */
package com.cybenia.tv.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;

public class SouthMediaCheckFailDialog extends Dialog {
    private Button mOkButton;
    private TextView mUserGid;

    public SouthMediaCheckFailDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.south_media_dialog_failed);
        mOkButton = (Button) findViewById(R.id.ok);
        mUserGid = (TextView) findViewById(R.id.user_gid);
        mUserGid.setText("GID : " + DeviceConstant.getInstance().getGID());
    }

    /**
     * mOkButton is assigned in onCreate, so this works only after the dialog has been shown.
     */
    public void setOkButtonListener(View.OnClickListener onClickListener) {
        mOkButton.setOnClickListener(onClickListener);
    }
}
