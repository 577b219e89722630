/*
 * Vertical or horizontal list layout whose requestChildRectangleOnScreen scrolls the focused child
 * into view while keeping the topOffset and bottomOffset margins set by setCustomPadding clear of
 * the edges. In horizontal mode topOffset serves as the left margin and bottomOffset as the right
 * one.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomHistoryLayoutManager extends LinearLayoutManager{

   /**
    * Only delegates to the base class; being final, subclasses cannot change it.
    */
   @Override
   public final void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
      super.onItemsRemoved(recyclerView,positionStart,itemCount);

   }

   public int topOffset = 0;
   public int bottomOffset = 0;

   public CustomHistoryLayoutManager(Context context) {
      super(context);
   }

   /** The margins kept before the first and after the last child when a child is scrolled on screen. */
   public void setCustomPadding(int topOffset, int bottomOffset) {
      this.topOffset = topOffset;
      this.bottomOffset = bottomOffset;
   }

   @Override
   public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
      if (getOrientation() == VERTICAL) {
         int parentBottom = getHeight();
         int childTop = child.getTop() + rect.top;
         int childBottom = childTop + rect.height();
         int offScreenTop = Math.min(0, childTop - 0 - topOffset);
         int offScreenBottom // offScreen BOTTOM
                 = Math.max(0, childBottom - parentBottom + bottomOffset);
         // Top overflow wins when both edges overflow, and any nonzero amount scrolls, with no
         // minimum.
         int dy = offScreenTop == 0 ? offScreenBottom : offScreenTop;
         if (dy != 0) {
            parent.smoothScrollBy(0, dy);
            return true;
         }
      } else if (getOrientation() == HORIZONTAL) {
         int parentRight = getWidth();
         int childLeft = child.getLeft() + rect.left;
         int childRight = childLeft + rect.width();
         int offScreenLeft = Math.min(0, childLeft - 0 - topOffset);
         int offScreenRight // offScreen RIGHT
                 = Math.max(0, childRight - parentRight + bottomOffset);
         // In right-to-left layouts right overflow wins; in other layouts left overflow wins.
         // Example: width 1920, bottomOffset 40 and a rect from 1800 to 2000 give offScreenRight
         // 120, so dx is 120 when the left edge is inside.
         int dx = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL ? (offScreenRight != 0 ? offScreenRight : offScreenLeft) : (offScreenLeft == 0 ? offScreenRight : offScreenLeft);
         if (dx != 0) {
            parent.smoothScrollBy(dx, 0);
            return true;
         }
      }
      return false;
   }

}
