package ui2;

import android.view.KeyEvent;
import android.view.View;

import com.cybenia.tv.vod.view.PointRecordLayout;

/**
 * Keys of the point record popup: its rows are not focusable, so the list itself holds the focus
 * and the up and down keys scroll it by one row.
 */
public final class T9KeyCallback implements View.OnKeyListener {

    private final PointRecordLayout layout;

    public T9KeyCallback(PointRecordLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN
                || (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_UP)) {
            return false;
        }
        View row = layout.recyclerView.getChildAt(0);
        int step = row == null ? 0 : row.getHeight();
        layout.recyclerView.scrollBy(0, keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? step : -step);
        return true;
    }
}
