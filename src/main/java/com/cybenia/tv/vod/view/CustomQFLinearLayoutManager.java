package com.cybenia.tv.vod.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds tolerance for index errors during layout on top of CustomLinearLayoutManager.
 */
public class CustomQFLinearLayoutManager extends CustomLinearLayoutManager{

   protected CustomQFLinearLayoutManager() {
      // Constructed with a null Context.
      super((Context) null);
   }

   @Override
   public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      // Only IndexOutOfBoundsException is swallowed; other exceptions still propagate.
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
