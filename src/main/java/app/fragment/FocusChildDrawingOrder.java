package app.fragment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swaps the drawing order of the focused child and the child after it, so the focused one is drawn
 * later and on top.
 */
public final class FocusChildDrawingOrder implements RecyclerView.ChildDrawingOrderCallback {
    public final EduRelatedFragment host;

    public FocusChildDrawingOrder(EduRelatedFragment host) {
        this.host = host;
    }

    // Draws the focused child after its following sibling so it stays on top of it.
    @Override // androidx.recyclerview.widget.RecyclerView.ChildDrawingOrderCallback
    public int onGetChildDrawingOrder(int childCount, int position) {
        ViewGroup viewGroup = host.recordList;
        int indexOfChild = viewGroup.indexOfChild(viewGroup.getFocusedChild());
        // No focused child, or the focused child is already last: keep the natural order.
        if (indexOfChild < 0 || indexOfChild >= childCount - 1) {
            return position;
        }
        if (indexOfChild == position) {
            return position + 1;
        }
        // E.g. focus at 2 with 5 children gives the order 0,1,3,2,4.
        return position == indexOfChild + 1 ? position - 1 : position;
    }
}
