/*
 * An on-screen keyboard table whose buttons pass their label text to a listener set through
 * setOnClickFullKeyboardListener and log each press under the current page name. On builds without
 * touch support each button also moves and animates the shared focus border; on touch builds
 * buttons are kept from taking focus in touch mode instead.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.NewSearchActivity;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.FocusUtil;

public class SearchFullKeyboardLayout extends TableLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private NewSearchActivity.OnClickFullKeyboardListener onClickFullKeyboardListener;
    /**
     * Page name reported with every key press; setPageName replaces it.
     */
    private String mPageName = "6_search";
    protected FocusBorderView focusBorderView;
    public SearchFullKeyboardLayout(Context context) {
        super(context);
        initUI(context);
    }

    public SearchFullKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    /**
     * Walks only two levels: each direct child is cast to ViewGroup as a row, and only Button
     * children of a row are wired; deeper views are not visited.
     */
    private void initUI(Context context){
        LayoutInflater.from(context).inflate(R.layout.search_full_keyboard_layout, this, true);
        for(int i = 0; i < getChildCount(); i++){
            ViewGroup viewGroup = (ViewGroup) getChildAt(i);
            for(int j = 0; j < viewGroup.getChildCount(); j++){
                if(viewGroup.getChildAt(j) instanceof Button){
                    viewGroup.getChildAt(j).setOnClickListener(this);
                    if(!Util.isSupportTouchVersion(context)){
                        viewGroup.getChildAt(j).setOnFocusChangeListener(this);
                    } else {
                        viewGroup.getChildAt(j).setFocusableInTouchMode(false);
                    }
                }
            }
        }
    }

    public void setPageName(String pageName) {
        mPageName = pageName;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a press does nothing, including the logging.
        if(onClickFullKeyboardListener!=null){
            onClickFullKeyboardListener.onClickFullKeyboard(((Button)v).getText().toString());
            RequestManager.getInstance().onClickSearchFullkeyboardItem(mPageName, ((Button)v).getText().toString());
        }
    }

    public void setOnClickFullKeyboardListener(NewSearchActivity.OnClickFullKeyboardListener onClickFullKeyboardListener) {
        this.onClickFullKeyboardListener = onClickFullKeyboardListener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The border is only moved and animated when one is set; losing focus clears the border
        // but runs no unfocus animator.
        if(hasFocus) {
            if(focusBorderView!=null) {
                focusBorderView.setFocusView(view);
                FocusUtil.setFocusAnimator(view, focusBorderView, 1.0f);
            }
        } else {
            if(focusBorderView!=null) focusBorderView.setUnFocusView(view);
        }
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }
}
