package app.fragment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the focused child last, after every child that follows it, so it is drawn on top.
 */
public final class FocusChildDrawingOrder implements RecyclerView.ChildDrawingOrderCallback {
    public final EduRelatedFragment host;

    public FocusChildDrawingOrder(EduRelatedFragment host) {
        this.host = host;
    }

    // Draws the focused child after every following child so it stays on top of them.
    @Override // androidx.recyclerview.widget.RecyclerView.ChildDrawingOrderCallback
    public int onGetChildDrawingOrder(int childCount, int position) {
        ViewGroup viewGroup = host.recordList;
        int indexOfChild = viewGroup.indexOfChild(viewGroup.getFocusedChild());
        // No focused child, or the focused child is already last: keep the natural order.
        if (indexOfChild < 0 || indexOfChild >= childCount - 1) {
            return position;
        }
        if (position == childCount - 1) {
            return indexOfChild;
        }
        // E.g. focus at 2 with 5 children gives the order 0,1,3,4,2.
        return position >= indexOfChild ? position + 1 : position;
    }
}
