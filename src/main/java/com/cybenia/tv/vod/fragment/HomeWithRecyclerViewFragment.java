/*
 * Base fragment for tabs built on a recycler view. Its scroll, focus and image hooks are empty
 * defaults that subclasses may override; getRecyclerView returns the mRecyclerView field.
 */
package com.cybenia.tv.vod.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;

import com.cybenia.tv.vod.view.HomeBaseRecyclerView;

public class HomeWithRecyclerViewFragment extends HomeBaseFragment {
    protected HomeBaseRecyclerView mRecyclerView;

    public HomeWithRecyclerViewFragment() {

    }

    public void scrollToLeftStart() {

    }

    public void scrollToRightEnd() {

    }

    public void rightEndViewFocus() {

    }

    public void leftStartViewFocus() {

    }


    public void attachImages() {

    }

    public void detachImages() {

    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void horScroll(KeyEvent keyEvent) {

    }

    public boolean getIsFocusUpPosition() {
        // Always false here; the setter below keeps nothing.
        return false;
    }

    public void setIsFocusUpPosition(boolean isFocusUpPosition) {

    }
}
