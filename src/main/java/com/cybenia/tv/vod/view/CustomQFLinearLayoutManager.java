/*
 * Linear list layout that can hold focus inside the list at its ends and tolerates index errors
 * during layout. After SetJumpOutRecycleView(false), a failed focus search returns the focused row
 * instead of letting focus leave the list.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CustomQFLinearLayoutManager extends CustomLinearLayoutManager{

   /** While false, a focus search that finds nothing keeps focus on the focused row. */
   private boolean jumpOutRecycleView = true;

   public CustomQFLinearLayoutManager(Context context) {
      super(context);
   }

   public void SetJumpOutRecycleView(boolean jumpOut) {
      jumpOutRecycleView = jumpOut;
   }

   @Override
   public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
      if (!jumpOutRecycleView) {
         return focused;
      }
      return super.onFocusSearchFailed(focused, direction, recycler, state);
   }

   @Override
   public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      try {
         super.onLayoutChildren(recycler, state);
      } catch (IndexOutOfBoundsException e) {
         e.printStackTrace();
      }
   }

   @Override
   public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
      return super.scrollVerticallyBy(dy, recycler, state);
   }
}
