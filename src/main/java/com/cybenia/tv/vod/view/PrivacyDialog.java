/*
 * Shows a dimmed privacy consent dialog that cannot be cancelled; its title and HTML message come
 * from an optional PrivacyInfo, and the user's choice goes to an ExitListener. setPrivacyInfo has
 * to run before the dialog is first shown, because onCreate builds the views and reads the info
 * once. Each of the two buttons logs a click event and passes true or false to the listener before
 * closing. The agreement and privacy links both open the about screen and leave the dialog open.
 * Focused buttons are enlarged and brightened.
 */
package com.cybenia.tv.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.PrivacyInfo;
import com.cybenia.tv.vod.utils.ActivityLauncher;

import java.util.HashMap;

public class PrivacyDialog extends Dialog implements View.OnFocusChangeListener, View.OnClickListener {

    private Button btnPositive, btnNegative;
    private ExitListener mExitListener;
    private Context mContext;
    private TextView mMsgtextview;
    private PrivacyInfo mPrivacyInfo;
    private TextView mPrivacyTitle;
    private TextView mAgreementTextview;
    private TextView mPrivacyTextview;
    private static final String TAG = PrivacyDialog.class.getSimpleName();

    @Override
    public void onClick(View v) {
        // Positive passes true to the listener and dismisses before it logs its event, while
        // negative logs first. In both cases the listener given to the constructor must be
        // non-null.
        if (v == btnPositive) {
            mExitListener.onExit(true);
            dismiss();
            RequestManager.getInstance().onAllEvent(new EventInfo(10232, "clk"), null, null, null);
        } else if (v == btnNegative) {
            RequestManager.getInstance().onAllEvent(new EventInfo(10233, "clk"), null, null, null);
            mExitListener.onExit(false);
            dismiss();
        } else if(v == mAgreementTextview){
            ActivityLauncher.startAboutActivity(mContext);
        } else if(v == mPrivacyTextview){
            ActivityLauncher.startAboutActivity(mContext);
        }
    }


    public interface ExitListener {
        void onExit(boolean isExit);
    }


    public PrivacyDialog(Context context, ExitListener listener) {
        super(context, R.style.UpdateDialogNew);
        mContext = context;
        mExitListener = listener;
    }

    public void setPrivacyInfo(PrivacyInfo privacyInfo){
        mPrivacyInfo = privacyInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A dim amount of 0.8 together with FLAG_DIM_BEHIND darkens the screen behind the dialog
        // by 80 percent.
        lp.dimAmount=0.8f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        btnPositive = (Button) findViewById(R.id.btn_dialog_positive);
        btnNegative = (Button) findViewById(R.id.btn_dialog_negative);
        mMsgtextview = (TextView) findViewById(R.id.msg_textview);
        mPrivacyTitle = (TextView)findViewById(R.id.privacy_title);
        mAgreementTextview = (TextView)findViewById(R.id.agreement_textview);
        mPrivacyTextview = (TextView)findViewById(R.id.privacy_textview);
        btnPositive.setOnFocusChangeListener(this);
        btnNegative.setOnFocusChangeListener(this);
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        mAgreementTextview.setOnClickListener(this);
        mPrivacyTextview.setOnClickListener(this);
        initData();
        // With cancelling turned off, the back key and touches outside do not close the dialog, so
        // only the two buttons dismiss it.
        setCancelable(false);
        HashMap<String,String> infoMap = new HashMap<>();
        infoMap.put("pageId","1026");
        // Logs an impression event tagged with a page id when the dialog's views are created.
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"), infoMap, null, null);
    }

    private void initData() {
        // The config reply wraps the fields in data, the batch config hands them unwrapped; with no
        // info, the layout's own title and message text stay in place.
        PrivacyInfo info = mPrivacyInfo != null && mPrivacyInfo.data != null ? mPrivacyInfo.data : mPrivacyInfo;
        if(info != null){
            mPrivacyTitle.setText(info.title);
            mMsgtextview.setText(Html.fromHtml(info.content));
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == null || !(v instanceof Button)) {
            return;
        }
        Button btn = (Button) v;
        // A focused button gets fully opaque text and a 1.1 scale. Losing focus restores the 1.0
        // scale and drops the text alpha to 0xb3, about 70 percent, on the same color.
        if (hasFocus) {
            btn.setTextColor(0xffe8e8ff);
            btn.setScaleX(1.1f);
            btn.setScaleY(1.1f);

        } else {
            btn.setTextColor(0xb3e8e8ff);
            btn.setScaleX(1.0f);
            btn.setScaleY(1.0f);
        }
    }


}
