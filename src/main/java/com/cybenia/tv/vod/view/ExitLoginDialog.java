/*
 * Two-button confirmation dialog. Each button logs its own click event, tells the ExitListener
 * whether the user chose to exit, then closes. Opening it logs an impression event for page 10027,
 * and focused buttons are highlighted by text color and scale.
 */
package com.cybenia.tv.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;

import java.util.HashMap;

/**
 * 取消登录dialog
 */

public class ExitLoginDialog extends Dialog implements View.OnFocusChangeListener, View.OnClickListener {

    private static final String TAG = ExitLoginDialog.class.getSimpleName();
    private Context mContext;
    private Button btnPositive;
    private Button btnNegative;
    private ExitListener mExitListener;
    HashMap<String, String> mPathInfo;


    /**
     * The listener is called without a null check, so it must be passed to the constructor;
     * mPathInfo is built in onCreate, which runs before the buttons exist to be clicked.
     */
    @Override
    public void onClick(View v) {
        if (v == btnPositive) {
            RequestManager.getInstance().onAllEvent(new EventInfo(10186, "clk"), mPathInfo, null, null);
            mExitListener.onExit(true);
            dismiss();
        } else if (v == btnNegative) {
            RequestManager.getInstance().onAllEvent(new EventInfo(10187, "clk"), mPathInfo, null, null);
            mExitListener.onExit(false);
            dismiss();
        }
    }

    public ExitLoginDialog(Context context, ExitListener exitListener) {
        super(context, R.style.UpdateDialogNew);
        mContext = context;
        mExitListener = exitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_login);
        // Dims whatever lies behind the dialog to 80%; the dim flag is what makes dimAmount take
        // effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.8f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        btnPositive = findViewById(R.id.btn_dialog_positive);
        btnNegative = findViewById(R.id.btn_dialog_negative);
        btnPositive.setOnFocusChangeListener(this);
        btnNegative.setOnFocusChangeListener(this);
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        mPathInfo = new HashMap<>();
        mPathInfo.put("pageId", "10027");
        RequestManager.getInstance().onAllEvent(new EventInfo(10135, "imp"), mPathInfo, null, null);
    }

    public interface ExitListener {
        void onExit(boolean exit);
    }

    /**
     * Focused buttons get fully opaque text at 110% size; unfocused ones drop to text alpha 0xb3
     * (about 70%) at normal size.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v != null && v instanceof Button) {
            Button button = (Button) v;
            if (hasFocus) {
                button.setTextColor(0xffE8E8FF);
                button.setScaleX(1.1f);
                button.setScaleY(1.1f);
            } else {
                button.setTextColor(0xb3E8E8FF);
                button.setScaleX(1.0f);
                button.setScaleY(1.0f);
            }
        }
    }


}
