package app.fragment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusedChildOrder implements RecyclerView.ChildDrawingOrderCallback {
    public final UserRelatedFragment owner;

    public FocusedChildOrder(UserRelatedFragment owner) {
        this.owner = owner;
    }

    // Draws the focused child after every child that follows it, so it is drawn on top
    @Override
    public final int onGetChildDrawingOrder(int childCount, int i) {
        ViewGroup recyclerView = this.owner.customRecyclerView2;
        int indexOfChild = recyclerView.indexOfChild(recyclerView.getFocusedChild());
        // No reordering is done when nothing is focused or the focused child is already drawn
        // last.
        if (indexOfChild < 0 || indexOfChild >= childCount - 1) return i;
        // Example: with childCount 5 and the focused child at index 2, the order is 0,1,3,4,2.
        // The focused child then draws last, on top of the row below it.
        if (i == childCount - 1) return indexOfChild;
        if (i >= indexOfChild) return i + 1;
        return i;
    }
}
