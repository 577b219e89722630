/*
 * AlertDialog that sets its content to the dialog_qf_transparent layout in onCreate and fills the
 * QR code view's tips with qf_cash_tips.
 */
package com.cybenia.tv.vod.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.QFQRcodeView;

public class TransparentAlertDialog extends AlertDialog {

    private QFQRcodeView mQFCashWithdrawQRcode;

    public TransparentAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TransparentAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qf_transparent);

        mQFCashWithdrawQRcode = (QFQRcodeView) findViewById(R.id.QFCashDialogQRcode);
        // findViewById returns null when the layout has no such id, so the tips are set only if
        // the view is found.
        if(mQFCashWithdrawQRcode != null){
            mQFCashWithdrawQRcode.setTipsText(R.string.qf_cash_tips);
        }
    }
}
