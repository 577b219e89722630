package com.calmelia.tv.widgets.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A one-line choice wheel for the remote: it shows the current item of its adapter, up and down
 * turn it to the previous or next item, and OK (or a click) reports the current item to the
 * clicking listener.
 */
public class WheelView extends FrameLayout {

    /** Told when the user presses OK on a wheel. */
    public interface OnWheelClickedListener {
        void onItemClicked(WheelView wheel, int itemIndex);
    }

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private OnWheelClickedListener clickingListener;
    private View currentView;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setCurrentItem(currentItem);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClicked();
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        currentView = null;
        setCurrentItem(currentItem);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index, kept within the adapter's items. */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            currentItem = 0;
        } else {
            currentItem = Math.max(0, Math.min(index, count - 1));
        }
        showCurrentItem();
    }

    public void setClickingListener(OnWheelClickedListener listener) {
        clickingListener = listener;
    }

    private void notifyClicked() {
        if (clickingListener != null) {
            clickingListener.onItemClicked(this, currentItem);
        }
    }

    private void showCurrentItem() {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            removeAllViews();
            currentView = null;
            return;
        }
        View view = viewAdapter.getItem(currentItem, currentView, this);
        if (view != currentView) {
            removeAllViews();
            if (view != null) {
                addView(view);
            }
            currentView = view;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (currentItem > 0) {
                    setCurrentItem(currentItem - 1);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (viewAdapter != null && currentItem < viewAdapter.getItemsCount() - 1) {
                    setCurrentItem(currentItem + 1);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                notifyClicked();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
