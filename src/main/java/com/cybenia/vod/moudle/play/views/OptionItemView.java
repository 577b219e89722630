/*
 * A single option column: a title TextView over a dropdown HeightLimitedListView whose rows are a
 * WheelData's item names. init picks one of two layouts by type; type 1 uses the episode layout
 * and never rewrites the title from the selection. A title click first notifies the listener, such
 * as OptionContainer, which may hide other columns, and then shows, hides or toggles the list
 * depending on type. Choosing a row updates the title for columns other than type 1 and reports
 * both the AdapterView click and the WheelData with the row position.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.WheelData;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.widgets.hlistview.HeightLimitedListView;

import java.util.List;

public class OptionItemView extends RelativeLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    protected TextView mOption;
    protected HeightLimitedListView mOptionList;
    private View mDivider;
    protected OnOptionItemClickListener mOnOptionItemClickListener;
    protected OptionListAdapter mAdapter;
    private int type = -1;//1：集数类型

    public void setOnOptionItemClickListener(OnOptionItemClickListener listener) {
        mOnOptionItemClickListener = listener;
    }

    public OptionItemView(Context context, int type) {
        super(context);
        init(type);
    }

    /**
     * type still holds -1 here, so init inflates the default, non-episode layout.
     */
    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(type);
    }

    public OptionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(type);
    }

    public void init(int type) {
        setFocusable(false);
        setFocusableInTouchMode(false);
        this.type = type;
        if (type == 1) {
            LayoutInflater.from(getContext()).inflate(R.layout.option_item_episode_view, this, true);
            mOption = (TextView) findViewById(R.id.option_episode_item);
            mOptionList = (HeightLimitedListView) findViewById(R.id.option_item_episode_list);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.option_item_view, this, true);
            mOption = (TextView) findViewById(R.id.option_item);
            mOptionList = (HeightLimitedListView) findViewById(R.id.option_item_list);
            // Down from the list goes to the title and up from the title goes to the list, so the
            // D-pad moves between the two in the default layout.
            mOptionList.setNextFocusDownId(R.id.option_item);
            mOption.setNextFocusUpId(R.id.option_item_list);
        }
        // The divider id is looked up whichever layout was inflated; if that layout lacks it,
        // mDivider stays null and showDivider does nothing.
        mDivider = findViewById(R.id.option_episode_divider);
        // The list starts INVISIBLE: it keeps its space but is not drawn until a click shows it.
        mOptionList.setVisibility(View.INVISIBLE);
        mOption.setOnClickListener(this);
        mOptionList.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The list hides itself once it loses focus.
                if (!hasFocus || !mOptionList.isFocused()) {
                    mOptionList.setVisibility(View.INVISIBLE);
                }
            }
        });
        mOptionList.setOnItemClickListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogManager.d("OptionItemView", "event " + event.getKeyCode() + ", getChildCount = " + getChildCount());
        View child = getFocusedChild();
        if (child != null) {
            // While the list has focus, its down target is reset before each key: if the last
            // visible row is selected, down moves to the title; otherwise the list names itself,
            // so focus stays inside it. An empty list gives a null last child, so the list stays
            // the target.
            if (child instanceof ListView) {
                int childCount = ((ListView) child).getChildCount();
                View lastChild = ((ListView) child).getChildAt(childCount - 1);
                if (lastChild != null && lastChild.isSelected()) {
                    child.setNextFocusDownId(R.id.option_item);
                } else {
                    child.setNextFocusDownId(child.getId());
                }
            }
            return child.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public void showDivider(boolean show) {
        if (mDivider != null) {
            mDivider.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    public void setOptionTitle(String optionTitle) {
        mOption.setText(optionTitle);
    }

    public String getOptionTitle() {
        if (mOption != null) {
            return mOption.getText().toString();
        }
        return null;
    }

    public void setOptionList(WheelData wheelData) {
        mAdapter = new OptionListAdapter(getContext(), wheelData);
        mOptionList.setAdapter(mAdapter);
        // Lists other than type 1 with more than 5 rows are capped at the option_listview_height
        // dimension; 5 or fewer keep their natural height.
        if (type != 1 && mAdapter.getCount() > 5) {
            mOptionList.setListViewHeight(
                    getContext().getResources().getDimensionPixelSize(R.dimen.option_listview_height));
            mOptionList.requestLayout();
        }
    }

    public void update(String title, WheelData wheelData) {
        setOptionTitle(title);
        // For columns other than type 1 the title shows the chosen item: with names [a, b, c] and
        // focus index 1 the title becomes b. An index outside 0..size-1 keeps the given title.
        if (type != 1) {
            List<String> list = wheelData.getItemNames();
            if (list != null && list.size() > 0 && wheelData.getFocusIndex() > -1 &&
                    wheelData.getFocusIndex() < list.size()) {
                setOptionTitle(wheelData.getItemNames().get(wheelData.getFocusIndex()));
            }
        }
        // The adapter is only replaced when item names exist; otherwise the previous adapter stays
        // in place.
        if (wheelData != null && wheelData.getItemNames() != null) {
            setOptionList(wheelData);
        }
    }

    public void hideOptionList() {
        mOptionList.setVisibility(GONE);
    }

    public void showOptionList() {
        mOptionList.setVisibility(VISIBLE);
    }

    public void hideOption() {
        mOption.setVisibility(GONE);
        showDivider(false);
    }

    public void showOption() {
        mOption.setVisibility(VISIBLE);
    }

    public int getType() {
        return type;
    }

    /**
     * Moves the list selection to position; OptionContainer passes the WheelData focus index here.
     */
    public void setItemFocus(int position) {
        mOptionList.setSelection(position);
    }

    @Override
    public void onClick(View v) {
        LogManager.d("OptionContainer", "OptionItemView onOptionClick1");
        // The listener runs before the list changes, so the container's hiding of other columns
        // happens first.
        if (mOnOptionItemClickListener != null) {
            mOnOptionItemClickListener.onOptionClick(this);
        }
        mOption.clearFocus();
        // Type 1 swaps the title for the list and focuses it; type 4 closes the list and keeps
        // focus on the title; other types toggle the list, focusing it only when it opens.
        if (type == 1) {
            mOption.setVisibility(GONE);
            mOptionList.setVisibility(VISIBLE);
            mOptionList.requestFocus();
        } else if (type == 4) {
            mOptionList.setVisibility(GONE);
            mOption.requestFocus();
        } else {
            if (mOptionList.getVisibility() == View.VISIBLE) {
                mOptionList.setVisibility(View.GONE);
            } else {
                mOptionList.setVisibility(View.VISIBLE);
                mOptionList.requestFocus();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The title takes the chosen row's name, read from the clicked AdapterView's own adapter.
        if (type != 1) {
            OptionListAdapter adapter = (OptionListAdapter) parent.getAdapter();
            WheelData data = adapter.getWheelData();
            setOptionTitle(data.getItemNames().get(position));
        }
        if (mOnOptionItemClickListener != null) {
            //return parent，view，position
            mOnOptionItemClickListener.onItemClick(parent, view, position, id);
            // mAdapter is the adapter set last by setOptionList, so this reports its WheelData
            // together with the row position.
            mOnOptionItemClickListener.onItemClickData(mAdapter.mWheelData, position);
        }
    }

    private static class ViewHolder {
        public TextView text;
    }

    /**
     * Adapter over a WheelData's item names, one TextView row per name, with each row id equal to
     * its position.
     */
    public static class OptionListAdapter extends BaseAdapter {

        private WheelData mWheelData;
        private Context mContext;

        public OptionListAdapter(Context context, WheelData wheelData) {
            mContext = context;
            mWheelData = wheelData;
        }

        public List<String> getItemNames() {
            return mWheelData == null ? null : mWheelData.getItemNames();
        }
        public List<String> getItemKeys() {
            return mWheelData == null ? null : mWheelData.getItemKeys();
        }
        public WheelData getWheelData() {
            return mWheelData;
        }
        @Override
        public int getCount() {
            // A null WheelData or a null name list counts as zero rows.
            return getItemNames() == null ? 0 : getItemNames().size();
        }

        @Override
        public Object getItem(int position) {
            // With no names an empty string is returned; getView then clears the row text.
            return getItemNames() == null ? "" : getItemNames().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A row is inflated only when no recycled view is passed in; recycled rows reuse the
            // ViewHolder stored in their tag.
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                convertView = layoutInflater.inflate(R.layout.option_list_item_view, null, false);

                viewHolder = new ViewHolder();
                viewHolder.text = (TextView) convertView.findViewById(R.id.option_list_item);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String item = (String) getItem(position);
            // Empty names clear the row text, so a recycled row shows no earlier item's text.
            if (!TextUtils.isEmpty(item)) {
                viewHolder.text.setText(item);
            } else {
                viewHolder.text.setText("");
            }
            return convertView;
        }
    }
}
