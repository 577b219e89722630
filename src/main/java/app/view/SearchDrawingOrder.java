/*
 * Draws the focused child of the recycler view last so it sits above its neighbours, while the
 * other children keep their relative order.
 */
package app.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.ui.SearchResultRecyclerView;

public final class SearchDrawingOrder implements RecyclerView.ChildDrawingOrderCallback {
  public final  SearchResultRecyclerView recyclerView;

  public SearchDrawingOrder(SearchResultRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public int onGetChildDrawingOrder(int childCount, int i) {
    int focusedView = -1;
    for (int j = 0; j < childCount; j++) {
      View view = recyclerView.getChildAt(j);
      if (view.hasFocus()) {
        focusedView = j;
        break;
      }
    }

    // Example with 5 children and focus at 1: i maps 0→0, 1→2, 2→3, 3→4, 4→1. With no focused
    // child, i is returned unchanged.
    if (focusedView >= 0 && focusedView < childCount) {
      if (i == childCount - 1) {
        return focusedView;
      } else if (i < focusedView) {
        return i;
      } else {
        return i + 1;
      }
    }

    return i;
  }
}
