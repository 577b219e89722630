/*
 * An empty-state panel with a message and an optional button, inflated from a layout into this
 * RelativeLayout. setParentTag picks the message from the tag and the login state.
 * setBtnVisibility shows or hides the button and moves the message's bottom margin to match.
 * setBtnListener makes the button open login or call the coming-soon jump and report the click.
 * requestButtonFocus moves focus onto the button when it is visible, and detaching drops the focus
 * controller and the context.
 */
package com.cybenia.tv.vod.widget;

import app.ui.view.EduEmptyKeyListener;
import app.ui.view.FocusAnimListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.UserSession;
import app.account3.ActivityNavigator;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;

import ui.grid.HistoryFavorAdapter;
import ui.grid.EduHistoryFavorAdapter;

/**
 * 空View：2:历史记录；3:收藏；4:消费记录
 */
public class EduEmptyView extends RelativeLayout implements HistoryFavorAdapter.OnTopEdgeListener {

    /**
     * Used by the button's click handler; cleared on detach and restored from getContext() on
     * attach.
     */
    public Context context;
    /**
     * Tag passed to setParentTag; it chooses the message and is sent with the login click report.
     */
    public int parentTag;

    public TextView msgText;

    public Button button;

    public EduEmptyView(Context context) {
        super(context);
        this.context = context;
        initViews();
        button.setOnKeyListener(new EduEmptyKeyListener(this));
        button.setOnFocusChangeListener(new FocusAnimListener());
    }

    public EduEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        button.setOnKeyListener(new EduEmptyKeyListener(this));
        button.setOnFocusChangeListener(new FocusAnimListener());
    }

    public void setFocusBorderView(FocusBorderView floatFocusBorderView) {
    }

    public EduHistoryFavorAdapter.ActionCallback focusController;

    public void setFocusController(EduHistoryFavorAdapter.ActionCallback floatFocusController) {
        focusController = floatFocusController;
    }

    /**
     * A null or empty string keeps the text already shown.
     */
    private void setMsgTxt(String msgTxt) {
        if (msgText != null && !TextUtils.isEmpty(msgTxt)) {
            msgText.setText(msgTxt);
        }
    }

    /**
     * Focus moves only when the button is visible, so a hidden button is never focused here.
     */
    @Override
    public final void requestButtonFocus() {
        if (button != null) {
            if (button.getVisibility() == View.VISIBLE) {
                button.requestFocus();
            }
        }
    }

    /**
     * Must run before the constructors attach listeners to button, because button is only found in
     * the inflated layout.
     */
    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_edu_empty_view, this, true);
        msgText = findViewById(R.id.tv_edu_empty_view);
        button = findViewById(R.id.btn_edu_empty_view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the context cleared in onDetachedFromWindow.
        this.context = getContext();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops references on detach. The context is set again when the view is reattached.
        focusController = null;
        this.context = null;
        FocusUtil.clearAnimation();
    }

    /**
     * Action 1 opens login and reports the click with parentTag, and action 2 calls the
     * coming-soon jump and reports that; any other value leaves the click doing nothing, and
     * context is read at click time.
     */
    public void setBtnListener(final int action) {
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action == 1) {
                    ActivityNavigator.openLogin(context);
                    RequestManager.getInstance().reportLoginClick(parentTag);
                } else if (action == 2) {
                    ActivityNavigator.logCommingSoonJump(0, context);
                    RequestManager.getInstance().clickBookedComingSoon();
                }
            }
        });
    }

    public void setBtnVisibility(boolean visible) {
        if (button == null){
            return;
        }
        // The message's bottom margin is y297 with the button shown and y204 without it.
        LayoutParams lp = (LayoutParams) msgText.getLayoutParams();
        if (visible) {
            button.setVisibility(VISIBLE);
            lp.setMargins(0,0,0, getContext().getResources().getDimensionPixelOffset(R.dimen.y297));

        } else {
            button.setVisibility(GONE);
            lp.setMargins(0,0,0, getContext().getResources().getDimensionPixelOffset(R.dimen.y204));
        }
        // Setting the params again makes the new margin take effect.
        msgText.setLayoutParams(lp);
    }

    /**
     * Null or empty text keeps the current label.
     */
    public void setBtnText(String btnText) {
        if (!TextUtils.isEmpty(btnText)) {
            button.setText(btnText);
        }
    }

    /**
     * Tags other than 2, 3 and 4 are stored but leave the message unchanged; for tags 2 and 3,
     * both login branches use the same string.
     */
    public void setParentTag(int tag) {
        boolean isLogin = UserSession.getInstance().isLogin();
        this.parentTag = tag;
        switch (this.parentTag) {
            case 4:
                if (isLogin) {
                    setMsgTxt(getResources().getString(R.string.txt_fragment_edu_consume_record_empty_msg));
                } else {
                    setMsgTxt(getResources().getString(R.string.txt_fragment_edu_consume_record_nologin_msg));
                }
                break;
            case 3:
                if (isLogin) {
                    setMsgTxt(getResources().getString(R.string.txt_fragment_edu_collection_empty_msg));
                } else {
                    setMsgTxt(getResources().getString(R.string.txt_fragment_edu_collection_empty_msg));
                }
                break;
            case 2:
                if (isLogin) {
                    setMsgTxt(getResources().getString(R.string.txt_fragment_edu_history_empty_msg));
                } else {
                    setMsgTxt(getResources().getString(R.string.txt_fragment_edu_history_empty_msg));
                }
                break;

        }
    }

}
