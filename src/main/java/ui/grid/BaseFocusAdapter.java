/*
 * Abstract RecyclerView adapter base holding a menu list, a grid list, a focus border and a last
 * position; item ids are position plus 100.
 */
package ui.grid;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.view.FocusBorderView;

public abstract class BaseFocusAdapter extends RecyclerView.Adapter {
    public RecyclerView menuList;
    public FocusBorderView focusBorder;
    public RecyclerView gridList;
    public int lastPos = 0;

    @Override
    public long getItemId(int position) {
        return position + 100;
    }

}
