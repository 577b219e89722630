/*
 * Shows a vertical menu of tag rows, a fixed first row plus one row per labelled tag entry, and
 * refreshes the host activity's grid as rows take focus. updateMenuDate filters and stores the
 * entries, then rebuilds the rows. While mChangeFocus is set, a focused row stores its index in
 * mPos and asks the host GridListTagActivity for either the full grid or that tag's category.
 * requestFocus and lostFocus switch the flag on and off, and D-pad keys move between rows or close
 * the menu.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.GridListTagActivity;
import com.cybenia.tv.vod.lib.model.GridListTagMenuModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TagMenuListFragment extends Fragment{

    private LinearLayout mLinearLayout;
    /**
     * Index 0 is always the fixed first label, so this list is one longer than mMenuDate, and row
     * i (i ≥ 1) is backed by mMenuDate element i - 1.
     */
    private ArrayList<String> mMenuNameList = new ArrayList<>();
    private ArrayList<GridListTagMenuModel.DataEntity> mMenuDate = new ArrayList<>();
    private int mPos = 0;
    /**
     * While false, rows can gain focus without changing mPos or reloading the grid.
     */
    private boolean mChangeFocus;
    private TagFragmentDismissListener mDismissListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_list_tag, container, false);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
        return view;
    }

    /**
     * Items are inflated without a parent, so the full-width, wrap-height params are set by hand;
     * callers clear the layout first.
     */
    private void addSubView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mMenuNameList.size(); i++) {
            TextView view = (TextView) inflater.inflate(R.layout.menu_list_item, null);
            view.setText(mMenuNameList.get(i));
            view.setLayoutParams(lp);
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (mChangeFocus && hasFocus && v instanceof TextView) {
                        // The row index is found by the view's position in the layout, so duplicate
                        // or empty tag names still map to their own row.
                        mPos = mLinearLayout.indexOfChild(v);
                        if(getActivity() != null) {
                            // Row 2, for example, reads mMenuDate.get(1); the cast assumes the
                            // host is a GridListTagActivity.
                            if (mPos == 0) {
                                ((GridListTagActivity) getActivity()).updateGridListViewAll();
                            } else {
                                ((GridListTagActivity) getActivity()).updateGridListViewWithOttCategory(mMenuDate.get(mPos - 1).id, mMenuDate.get(mPos - 1).name);
                            }
                        }
                    }
                }
            });
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handle = false;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // At the top row the view animates and the key is consumed, so focus
                            // cannot leave the menu upward.
                            if (mPos < 1) {
                                v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.out_to_up));
                                handle = true;
                                break;
                            }
                            // Focus moves on the press only, but the release is consumed as well;
                            // the next row's focus listener then updates mPos.
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                mLinearLayout.getChildAt(mPos - 1).requestFocus();
                            }
                            handle = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (mPos >= mMenuNameList.size() - 1) {
                                v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.out_to_up));
                                handle = true;
                                break;
                            }
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                mLinearLayout.getChildAt(mPos + 1).requestFocus();
                            }
                            handle = true;
                            break;
                        // Without a listener this key stays unhandled.
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            if (mDismissListener != null) {
                                mDismissListener.dismissFragment();
                                handle = true;
                            }
                            break;
                    }
                    return handle;
                }
            });
            mLinearLayout.addView(view);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setDismissListener(TagFragmentDismissListener dismissListener) {
        this.mDismissListener = dismissListener;
    }

    /**
     * Removes entries through the iterator, so the caller's list loses them too. An entry stays
     * only if ishave_label is non-empty and is neither "null" nor "0". For example, labels "1",
     * "0" and "null" keep one entry and give two rows. This must run after onCreateView, since the
     * rebuild uses mLinearLayout.
     */
    public void updateMenuDate(List<GridListTagMenuModel.DataEntity> menuDate) {
        // Old indexes no longer match the new rows, so focus returns to the fixed row.
        mPos = 0;
        mMenuDate.clear();
        mMenuNameList.clear();
        mMenuNameList.add("全部标签");
        Iterator<GridListTagMenuModel.DataEntity> sListIterator = menuDate.iterator();
        while(sListIterator.hasNext()){
            GridListTagMenuModel.DataEntity dataEntity = sListIterator.next();
            if(TextUtils.isEmpty(dataEntity.ishave_label) || dataEntity.ishave_label.equals("null") || dataEntity.ishave_label.equals("0")){
                sListIterator.remove();
            }
        }
        for (int i = 0; i < menuDate.size(); i++) {
            mMenuNameList.add(menuDate.get(i).name);
        }
        mMenuDate.addAll(menuDate);
        if(mMenuNameList.size() > 0) {
            updateMenuList();
        }
    }

    public void onMenuError(){
        mMenuDate.clear();
        mMenuNameList.clear();
    }

    public void lostFocus() {
        mChangeFocus = false;
    }

    /**
     * The flag is set before focusing so that the row at mPos reacts. With no rows built,
     * getChildAt returns null and this call throws.
     */
    public void requestFocus() {
        mChangeFocus = true;
        mLinearLayout.getChildAt(mPos).requestFocus();
    }

    private void updateMenuList() {
        mLinearLayout.removeAllViews();
        addSubView();
    }

    /**
     * Implemented by whatever must close this menu when right or center is pressed.
     */
    public interface TagFragmentDismissListener {
        void dismissFragment();
    }
}
