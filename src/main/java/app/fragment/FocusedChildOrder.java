package app.fragment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusedChildOrder implements RecyclerView.ChildDrawingOrderCallback {
    public final UserRelatedFragment owner;

    public FocusedChildOrder(UserRelatedFragment owner) {
        this.owner = owner;
    }

    // Swaps the focused child with the one after it so the focused child is drawn on top
    @Override
    public final int onGetChildDrawingOrder(int childCount, int i) {
        UserRelatedFragment owner = this.owner;
        ViewGroup recyclerView = owner.customRecyclerView2;
        int indexOfChild = recyclerView.indexOfChild(recyclerView.getFocusedChild());
        // No reordering is done when nothing is focused or the focused child is already drawn
        // last.
        if (indexOfChild < 0 || indexOfChild >= childCount - 1) return i;
        // Example: with childCount 5 and the focused child at index 2, drawing slot 2 returns 3
        // and slot 3 returns 2. The focused child then draws after its neighbour, on top of it.
        if (indexOfChild == i) return i + 1;
        if (i == indexOfChild + 1) return indexOfChild;
        return i;
    }
}
