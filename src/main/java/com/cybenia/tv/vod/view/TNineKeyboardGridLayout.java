/*
 * Builds a T9 search keypad by inflating a layout whose children are all key views, giving each
 * child a digit and letter group from a fixed table. Later setters push the page name, click
 * listener and focus border to every child already inflated. The listener field is still null when
 * the constructors run `init`, so keys only get a click handler once
 * `setOnClickTNineKeyboardListener` is called.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.NewSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class TNineKeyboardGridLayout extends RelativeLayout {

    /**
     * Read in consecutive pairs, with child i taking entries i*2 and i*2+1. For example, child 2
     * gets "3" and "DEF", and child 1 gets "2" and "ABC". Nine pairs exist, so more than nine
     * children would index past the array.
     */
    private final static String[] KEYBOARD_NUM = {
            "0","1","2","ABC","3","DEF","4","GHI","5","JKL","6","MNO","7","PQRS","8","TUV","9","WXYZ"};
    private NewSearchActivity.OnClickTNineKeyboardListener mOnClickTNineKeyboardListener;
    private List<TNineKeyboardItemView2> tNineKeyboardItemView2List;
    /**
     * Only stored at construction; children receive a page name only through `setPageName`.
     */
    private String mPageName = "6_search";

    public TNineKeyboardGridLayout(Context context) {
        super(context);
        init(context);
    }

    public TNineKeyboardGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TNineKeyboardGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setPageName(String pageName){
        mPageName = pageName;
        for(int i = 0; i < getChildCount(); i++){
            TNineKeyboardItemView2 tNineKeyboardItemView2 = (TNineKeyboardItemView2)getChildAt(i);
            tNineKeyboardItemView2.setPageName(mPageName);
        }
    }

    /**
     * Runs from the constructors via `init`, so a subclass override executes before that
     * subclass's own field initializers.
     */
    protected void setCustomLayout(Context context){
        LayoutInflater.from(context).inflate(R.layout.tnine_keyboard_layout,this,true);
    }

    private void init(Context context){
        setCustomLayout(context);
        tNineKeyboardItemView2List = new ArrayList<>();
        for(int i = 0; i < getChildCount(); i++){
            TNineKeyboardItemView2 tNineKeyboardItemView2 = (TNineKeyboardItemView2)getChildAt(i);
            // The cast requires every inflated child to be a `TNineKeyboardItemView2`.
            tNineKeyboardItemView2.initData(i,KEYBOARD_NUM[i*2],KEYBOARD_NUM[i*2+1]);
            tNineKeyboardItemView2.setOnClickTNineKeyboardListener(mOnClickTNineKeyboardListener == null ? null : mOnClickTNineKeyboardListener::onClickTNineKeyboard);
            tNineKeyboardItemView2List.add(tNineKeyboardItemView2);
        }
    }

    public void setInitFocus(){
        // Child 4 is the key that `init` paired with "5" and "JKL".
        getChildAt(4).requestFocus();
    }

    /**
     * Focuses the first child whose `containsText` matches. If none match, focus stays where it
     * was.
     */
    public void setFocusView(String inputTVContent) {
        for(int i = 0; i < getChildCount(); i++){
            TNineKeyboardItemView2 tNineKeyboardItemView2 = (TNineKeyboardItemView2)getChildAt(i);
            if(tNineKeyboardItemView2.containsText(inputTVContent)){
                tNineKeyboardItemView2.requestFocus();
                break;
            }
        }
    }

    public void setOnClickTNineKeyboardListener(NewSearchActivity.OnClickTNineKeyboardListener onClickTNineKeyboardListener){
        this.mOnClickTNineKeyboardListener = onClickTNineKeyboardListener;
        for(int i = 0; i < getChildCount(); i++){
            TNineKeyboardItemView2 tNineKeyboardItemView2 = (TNineKeyboardItemView2)getChildAt(i);
            tNineKeyboardItemView2.setOnClickTNineKeyboardListener(onClickTNineKeyboardListener == null ? null : onClickTNineKeyboardListener::onClickTNineKeyboard);
        }
    }

    /**
     * The same border view instance is handed to all keys.
     */
    public void setFocusBorderView(FocusBorderView focusBorderView) {
        for(int i = 0; i < getChildCount(); i++){
            TNineKeyboardItemView2 tNineKeyboardItemView2 = (TNineKeyboardItemView2)getChildAt(i);
            tNineKeyboardItemView2.setFocusBorderView(focusBorderView);
        }
    }
}
