/*
 * A row over a leanback ObjectAdapter that keeps its PayActivity and hands out a new ClickHandler,
 * built from this row and 0, on each getItemClickListener call.
 */
package app.ui;

import app.fragment.ObjectPresenterRow;

import com.cybenia.tv.vod.activity.PayActivity;

public final class PayRowAdapter extends ObjectPresenterRow {
    public final PayActivity activity;

    public PayRowAdapter(PayActivity act, androidx.leanback.widget.ObjectAdapter adapter) {
        super(adapter);
        this.activity = act;
    }

    @Override
    public ObjectPresenterRow.ItemClickListener getItemClickListener() {
        return new ClickHandler(this, 0);
    }
}
