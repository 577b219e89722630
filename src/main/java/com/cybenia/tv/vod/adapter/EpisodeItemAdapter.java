/*
 * Supplies the episode buttons for one page of an episode GridView that sits inside the custom
 * ViewPager, with a VIP badge on paid entries. Each button's number comes from the page's start
 * value and its position, counted up or down by mIsDescOrder. Focus, click and key events go to
 * one OnEpisodeItemViewKeyListener with an index of the pager's current item times 10 plus grid
 * position. The casts rely on the nesting ViewPager, then GridView, then the inflated item, then
 * the button.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.widgets.ViewPager;
import com.cybenia.tv.vod.model.EpisodeVideos;

import java.util.ArrayList;
import java.util.List;

public class EpisodeItemAdapter extends BaseAdapter implements View.OnFocusChangeListener {

    private OnEpisodeItemViewKeyListener mOnEpisodeItemViewKeyListener;
    private final List<EpisodeVideos.Video> list = new ArrayList<>();
    private Context mContext;
    /**
     * Episode number base for this page, set by addList.
     */
    private int start;
    /**
     * Grid position whose button requests focus when bound; -1, as passed for offscreen pages,
     * matches no item.
     */
    private int position;
    private boolean mIsDescOrder;

    public EpisodeItemAdapter(Context c, boolean isDescOrder) {
        mContext = c;
        mIsDescOrder = isDescOrder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof Button) {
            if (hasFocus && mOnEpisodeItemViewKeyListener != null) {
                // The button's parent is the inflated item and that item's parent the GridView, so
                // the position looked up is the item's place in the grid.
                GridView view = (GridView) v.getParent().getParent();
                if (view != null) {
                    int position = view.getPositionForView((View) v.getParent());
                    // Ten items per page: current page 2 and grid position 3 report overall index
                    // 23.
                    mOnEpisodeItemViewKeyListener.onEpisodeItemFocused(view, v,
                            ((ViewPager) view.getParent()).getCurrentItem() * 10 + position,
                            v.getId());
                }
            }
        }
    }

    public void setEpisodeOnKeyDownListener(OnEpisodeItemViewKeyListener listener) {
        mOnEpisodeItemViewKeyListener = listener;
    }

    public void initPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        final int size = getCount();
        if (size != 0 && position >= 0 && position < size && list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not used, so the listeners
        // below are attached to a new button each time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_episode_item, null);
        final Button button = (Button) view.findViewById(R.id.episode_item);
        ImageView imageView = (ImageView) view.findViewById(R.id.episode_vip);
        EpisodeVideos.Video entity = list.get(position);
        if (entity != null) {
            // Descending with start 25: position 0 shows 25 and position 9 shows 16; ascending
            // with start 10: position 0 shows 11.
            if (mIsDescOrder) {
                button.setText(start - position + "");
            } else {
                button.setText(start + position + 1 + "");
            }
            button.setBackgroundResource(R.drawable.detail_btn_selector);
        }
        // Either fee flag equal to 1 makes the VIP badge visible; otherwise it keeps its layout
        // visibility.
        if (entity.tvSetIsFee == 1 || entity.tvOttIsFee == 1) {
            imageView.setVisibility(View.VISIBLE);
        }
        button.setOnFocusChangeListener(EpisodeItemAdapter.this);
        // Only the item matching initPosition takes focus and reports it at once, so the listener
        // learns the focused episode without waiting for a focus change.
        if (position == this.position) {
            button.requestFocus();
            if (mOnEpisodeItemViewKeyListener != null) {
                mOnEpisodeItemViewKeyListener.onEpisodeItemFocused((GridView) parent, button,
                        ((ViewPager) parent.getParent()).getCurrentItem() * 10 + position,
                        view.getId());
            }
        }
        // Clicks report the item view, the button's parent, with the same
        // page-times-10-plus-position index.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEpisodeItemViewKeyListener != null) {
                    mOnEpisodeItemViewKeyListener.onEpisodeOnClick(parent, (View) v.getParent(),
                            ((ViewPager) parent.getParent()).getCurrentItem() * 10 + position);
                }
            }
        });
        button.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // DOWN is passed to the listener but not consumed, so the default focus search
                // still runs.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (mOnEpisodeItemViewKeyListener != null) {
                        mOnEpisodeItemViewKeyListener.onEpisodeKeyDown();
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (v.getParent().getParent().getParent() instanceof ViewPager) {
                        ViewPager viewPager = (ViewPager)v.getParent().getParent().getParent();
                        // Consumes RIGHT on the last item of this page when the pager's current
                        // item equals its child count minus one, which keeps focus inside the
                        // grid.
                        if(position == list.size() - 1 && viewPager.getChildCount() - 1 == viewPager.getCurrentItem()){
                            return true;
                        }
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    if (mOnEpisodeItemViewKeyListener != null) {
                        mOnEpisodeItemViewKeyListener.onEpisodeDialogDismiss();
                    }
                }
                // Returning false leaves DOWN, MENU and every other key to their default handling.
                return false;
            }
        });
        return view;
    }

    /**
     * Appends rather than replaces and overwrites start with the latest value; a null list changes
     * nothing, start included.
     */
    public void addList(List<EpisodeVideos.Video> dataList, int start) {
        if (dataList == null) {
            return;
        }
        list.addAll(dataList);
        this.start = start;
    }

    public List<EpisodeVideos.Video> getList() {
        return list;
    }

    public interface OnEpisodeItemViewKeyListener {
        void onEpisodeKeyDown();

        void onEpisodeItemFocused(AdapterView<?> parent, View view, int position, long id);

        void onEpisodeOnClick(ViewGroup parent, View view, int pos);

        void onEpisodeDialogDismiss();
    }
}
