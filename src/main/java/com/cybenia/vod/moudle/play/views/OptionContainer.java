/*
 * Builds a horizontal row of option columns from a list of WheelData and relays their clicks to
 * one outer listener. fillData makes one OptionItemView per entry, gives each an equal share of
 * the width, tags it with its WheelData and registers this container as its listener. A click on a
 * column title closes the lists of the other columns (for a type 1 column it also hides every
 * title), forwards the click, then resets that column's selection to its data's focus index. Key
 * events go to the focused child, and show() brings back every title with its list closed and
 * focuses the first column.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybenia.vod.entity.WheelData;
import com.calmelia.tv.util.log.LogManager;

import java.util.List;

public class OptionContainer extends LinearLayout implements OnOptionItemClickListener {

    /**
     * Outer receiver of column clicks, list-row clicks and row data; it stays null until set, and
     * every forwarding method checks for null first.
     */
    private OnOptionListClickListener mOnOptionListClickListener;

    public void setOnOptionListClickListener(OnOptionListClickListener listener) {
        mOnOptionListClickListener = listener;
    }

    public OptionContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each constructor turns focus off for the container itself, so focus lands on the columns
        // it holds.
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public OptionContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public OptionContainer(Context context) {
        super(context);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    public void fillData(List<WheelData> datas) {
        // A null or empty list returns early and keeps the existing columns; only a non-empty list
        // clears and rebuilds them.
        if (datas == null || datas.size() == 0) {
            return;
        }
        removeAllViews();
        // RelativeLayout params with MATCH_PARENT in both directions are set on this view, so it
        // fills its parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(params);
        setFocusable(false);
        setFocusableInTouchMode(false);

        // Zero width with weight 1 splits the width evenly: with three entries each column gets a
        // third. All children share this one params object.
        LinearLayout.LayoutParams optionItemParams = new LayoutParams(0,
                LayoutParams.MATCH_PARENT);
        optionItemParams.weight = 1;
        for (int i = 0, size = datas.size(); i < size; i++) {
            WheelData data = datas.get(i);
            String optionTitle = data.getName();
            OptionItemView optionItemView = new OptionItemView(getContext(), data.getType());
            optionItemView.update(optionTitle, data);
            optionItemView.setItemFocus(data.getFocusIndex());
            optionItemView.setTag(data);
            optionItemView.setOnOptionItemClickListener(this);
            addView(optionItemView, optionItemParams);
            // Only the last column hides its divider, so dividers appear between columns and not
            // after the final one.
            if (i == size - 1) {
                optionItemView.showDivider(false);
            } else {
                optionItemView.showDivider(true);
            }
        }
    }

    //直接把事件交给focus的控件处理
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogManager.d("OptionContainer", "event " + event.getKeyCode() + ", getChildCount = " + getChildCount());
        View child = getFocusedChild();
        if (child != null) {
            return child.dispatchKeyEvent(event);
        }
        // With no focused child the normal ViewGroup dispatch runs.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnOptionListClickListener != null) {
            mOnOptionListClickListener.onOptionItemClick(parent, view, position, id);
        }
    }

    @Override
    public void onOptionClick(View view) {
        LogManager.d("PlayerLocal", "onOptionClick2");
        if (view instanceof OptionItemView) {
            // Type 1 columns also hide every title, including the clicked one's; other types only
            // close the other columns' lists.
            if (((OptionItemView) view).getType() == 1) {
                hideOptionList(view);
                hideOption();
            } else {
                hideOptionList(view);
            }
        }
        if (mOnOptionListClickListener != null) {
            mOnOptionListClickListener.onOptionClick(view);
        }
        // Every child is cast to OptionItemView, which holds because fillData adds only that type;
        // the clicked column gets its list selection reset to the focus index of its tagged
        // WheelData.
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            OptionItemView childView = (OptionItemView) getChildAt(i);
            if (childView == view) {
                WheelData wheelData = (WheelData) childView.getTag();
                childView.setItemFocus(wheelData.getFocusIndex());
            }
        }
    }

    /**
     * Sets the list of every column except exclude to GONE.
     */
    private void hideOptionList(View exclude) {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            OptionItemView childView = (OptionItemView) getChildAt(i);
            if (childView != exclude) {
                if (childView != null) {
                    childView.hideOptionList();
                }
            }
        }
    }

    private void hideOption() {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            OptionItemView childView = (OptionItemView) getChildAt(i);
            if (childView != null) {
                childView.hideOption();
            }
        }
    }

    /**
     * Each column's title is shown and its list set GONE, and focus goes to the first column.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            OptionItemView childView = (OptionItemView) getChildAt(i);
            if (childView != null) {
                childView.showOption();
                childView.hideOptionList();
            }
            if (i == 0) {
                childView.requestFocus();
            }
        }
    }

    /**
     * Callbacks for the owner: onOptionClick for a column title, onOptionItemClick and
     * onItemClickData for a row chosen in a column's list.
     */
    public interface OnOptionListClickListener {
        void onOptionClick(View view);

        void onOptionItemClick(AdapterView<?> parent, View view, int position, long id);

        void onItemClickData(WheelData data, int position);
    }

    @Override
    public void onItemClickData(WheelData data, int position) {
        if (mOnOptionListClickListener != null)
            mOnOptionListClickListener.onItemClickData(data, position);
    }
}
