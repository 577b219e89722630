/*
 * Decides how far the vertical list scrolls when a child asks to be shown, in place of the default
 * behaviour. It measures how far the child's rect lies above a 100 px top margin or below the
 * bottom edge, then shifts those amounts by fixed offsets for the first items and the rest. It
 * skips small moves, enlarges large ones near the end and smooth-scrolls the parent. In horizontal
 * orientation it returns false without scrolling.
 */
package com.cybenia.tv.vod.videodetail.vlist;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

import app.debug.VodLogger;

public class VlayoutManager extends VirtualLayoutManager {
    public VlayoutManager(Context context) {
        super(context);
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (getOrientation() == HORIZONTAL) {
            return false;
        } else { // VERTICAL
            final int parentHeight = getHeight();
            int top = child.getTop() + rect.top;
            int bottom = top + rect.height();
            VodLogger.info("position : " + getPosition(child) + " , getItemCount(): " + getItemCount());
            // Negative when the rect's top is within 100 px of the top: a top of 60 gives -40.
            int scrollTop = Math.min(0, top - 0 - 100);
            int scrollBottom = Math.max(0, bottom - parentHeight);
            if (scrollTop == 0) {
                if (getPosition(child) < 2) {
                    //If one of the first two was foucused, scrollby 0
                    return true;
                } else if (getPosition(child) == 2) {
                    //If current was foucused, use the original scrollby value minus the offset value
                    scrollBottom = Math.max(0, bottom - parentHeight);
                    if (scrollBottom > 0) {
                        scrollBottom = Math.max(0, bottom - parentHeight - 80);
                    }
                } else {
                    // From position 3 on, the list scrolls once the bottom is within 250 px of the
                    // edge: a bottom of 900 in a 1080 px list gives 70.
                    scrollBottom = Math.max(0, bottom - parentHeight + 250);
                }
            }

            if (scrollBottom == 0) {
                if (getPosition(child) == 0) {
                    scrollTop = Math.min(0, top);
                } else if (getPosition(child) == 2) {
                    scrollTop = Math.min(0, top - 160);
                }
            }

            VodLogger.info("getPosition(child):" + getPosition(child) + " , offScreenTop : " + scrollTop + ", offScreenBottom : " + scrollBottom);

            int dy = scrollTop != 0 ? scrollTop : scrollBottom;

            if (dy != 0) {
                VodLogger.info("scrollby=" + dy);
                // Moves between -70 and 10 are reported as done without scrolling.
                if(dy > -70 && dy < 10) {
                    return true;
                }
                // For the last two items moving down, moves under 80 are skipped and any over 400
                // becomes 1000.
                if ((getPosition(child) == getItemCount() - 1 || getPosition(child) == getItemCount() - 2) && scrollTop == 0) {
                    //Near the end of the list, ignore small scrolls and jump further on large ones
                    if(dy > -160 && dy < 80)
                        return true;
                    else if(dy > 400)
                        dy = 1000;
                }
                // Vertical smooth scroll by dy.
                parent.smoothScrollBy(0, dy);
                return true;
            }
            return false;
        }
    }
}
