/*
 * Sets the order in which RecyclerView draws its children so that the child holding focus is drawn
 * last, above its neighbours.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.view.HomeBaseRecyclerView;

public class FocusSearchListener implements RecyclerView.ChildDrawingOrderCallback {

    public final HomeBaseRecyclerView recyclerView;

    public FocusSearchListener(HomeBaseRecyclerView rv) {
        this.recyclerView = rv;
    }

    @Override
    public int onGetChildDrawingOrder(int focusDirection, int focused) {
        int top = -1;
        for (int i = 0; i < focusDirection; i++) {
            View view = recyclerView.getChildAt(i);
            if (view.hasFocus()) {
                top = i;
                break;
            }
        }
        // Example with 5 children and focus on index 2: slots 0 to 4 draw children 0, 1, 3, 4, 2.
        // Without a focused child the order is unchanged.
        if (top >= 0 && top < focusDirection) {
            if (focused == focusDirection - 1) {
                return top;
            } else if (focused < top) {
                return focused;
            } else {
                return focused + 1;
            }
        }
        return focused;
    }
}
