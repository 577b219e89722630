/*
 * Full-width dialog anchored to the bottom of the screen, offering either two clear actions or a
 * single confirm button, plus an optional title. The window is set up in the constructor and the
 * views are looked up in onCreate. The setters use those views, so they need onCreate to have run
 * first.
 */
package com.cybenia.tv.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.utils.FocusUtil;

public class ClearDialog extends Dialog {
    private Button btn_dialog_clear_item;
    private Button btn_dialog_clear_all;
    private Button btn_dialog_clear_ok;
    private TextView tv_dialog_clear_title;

    public ClearDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        init();
    }

    public ClearDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear);
        btn_dialog_clear_item = (Button) findViewById(R.id.btn_dialog_clear_item);
        btn_dialog_clear_all = (Button) findViewById(R.id.btn_dialog_clear_all);
        btn_dialog_clear_ok = (Button) findViewById(R.id.btn_dialog_clear_ok);
        tv_dialog_clear_title = (TextView) findViewById(R.id.tv_dialog_clear_title);

        // Focused buttons grow to 107% over 300 ms and shrink back when focus leaves; the confirm
        // button gets no such effect.
        btn_dialog_clear_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    FocusUtil.setFocusAnimator(v,1.07f,300);
                }else {
                    FocusUtil.setUnFocusAnimator(v);
                }
            }
        });

        btn_dialog_clear_all.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    FocusUtil.setFocusAnimator(v,1.07f,300);
                }else {
                    FocusUtil.setUnFocusAnimator(v);
                }
            }
        });
    }

    /**
     * Runs from the constructor because requestFeature must come before any content is set, which
     * happens later in onCreate. Zero decor padding with MATCH_PARENT width lets the layout span
     * edge to edge, and the transparent background leaves only the layout's own drawing visible.
     */
    private void init() {
        Window win = getWindow();
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomInOutStyle;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        win.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setClearItemListener(View.OnClickListener onClickListener) {
        btn_dialog_clear_item.setOnClickListener(onClickListener);
    }

    public void setClearAllListener(View.OnClickListener onClickListener) {
        btn_dialog_clear_all.setOnClickListener(onClickListener);
    }

    /**
     * Switches to the single-button form: both clear buttons are hidden and the confirm button is
     * shown with the given handler.
     */
    public void setClearNetualListener(View.OnClickListener onClickListener) {
        btn_dialog_clear_item.setVisibility(View.GONE);
        btn_dialog_clear_all.setVisibility(View.GONE);
        btn_dialog_clear_ok.setVisibility(View.VISIBLE);
        btn_dialog_clear_ok.setOnClickListener(onClickListener);
    }

    /**
     * Overloads rather than overrides Dialog.setTitle(CharSequence), so only calls with a String
     * reach it; the title view becomes visible only here.
     */
    public void setTitle(String title) {
        tv_dialog_clear_title.setVisibility(View.VISIBLE);
        tv_dialog_clear_title.setText(title);
    }
}
