/*
 * Drives one scrolling picker column for choosing a weather location: province, city or area,
 * chosen by the RecyclerView's tag (1, 2 or 3). setFocusedPos and then setDataSource build a
 * padded list with two blank rows at each end, so real items sit at indices 2 to size-3. On
 * non-touch devices the current choice is tracked from binding and focus changes, and D-pad moves
 * past the ends shake the row. Each accepted move also schedules a delayed location update on the
 * owning activity. On touch devices the choice is read back from the activity's selected position.
 * releaseAll drops the context, list, handler and data.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.WeatherLocationActivity;
import com.cybenia.tv.vod.lib.model.LocationInfo;
import com.cybenia.tv.vod.lib.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class RvWheelAdapter extends RecyclerView.Adapter<RvWheelAdapter.WheelViewHolder> {
    private static final int MSG_UPDATE = 1;
    private RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * Layout after setDataSource: [blank, blank, item0 … itemN-1, blank, blank], where the blanks
     * are empty objects of the same type as the data.
     */
    private List<Object> mDataSource = new ArrayList<>();
    private LocationInfo.Province mSelectedProvince;
    private LocationInfo.Province.City mSelectedCity;
    private LocationInfo.Province.City.Area mSelectedArea;
    /**
     * An index into the padded list, set as pos + 2. The first bind of that row resets it to -1,
     * so the highlight and focus request happen once.
     */
    private int mFocusedPos;
    private MyHandler mHandler;
    /**
     * When false, left and right keys are not consumed here, and gaining focus does not apply the
     * focus colour.
     */
    private boolean isFocusable = true;

    public RvWheelAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        mHandler = new MyHandler();
    }


    @Override
    public WheelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_weather_wheel, parent, false);
        return new WheelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WheelViewHolder holder, int position) {
        int curPos = holder.getAdapterPosition();
        // Keeps the value from entry, because the matching row resets mFocusedPos in this same
        // call. After that reset, ±2 can only match padding index 1, so the far colour only
        // reaches rows bound before the focused one.
        int modifyPos = mFocusedPos;
        // The two rows at each end are padding: blank and not focusable, so D-pad focus cannot
        // land on them.
        if (curPos == 0 || curPos == 1 || curPos == getItemCount() - 1 || curPos == getItemCount() - 2) {
            holder.itemView.setFocusable(false);
            holder.textView.setText("");
        } else {
            holder.itemView.setFocusable(true);
            Object object = mDataSource.get(curPos);
            if (object == null)
                return;
            if (object instanceof LocationInfo.Province) {
                holder.textView.setText(((LocationInfo.Province) object).getName());
            } else if (object instanceof LocationInfo.Province.City) {
                holder.textView.setText(((LocationInfo.Province.City) object).getName());
            } else if (object instanceof LocationInfo.Province.City.Area) {
                holder.textView.setText(((LocationInfo.Province.City.Area) object).getName());
            }
            // Touch devices skip all size and colour styling here; their selection is read from
            // the activity instead.
            if (!Util.isSupportTouchVersion(mContext)) {
                if (curPos == mFocusedPos) {
                    holder.textView.setTextSize(28);
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.text_wheel_selector));
                    if (object instanceof LocationInfo.Province) {
                        // Only the province column takes focus and records its choice during
                        // binding; city and area rows are just enlarged and coloured.
                        holder.itemView.requestFocus();
                        holder.textView.setTextColor(mContext.getResources().getColor(R.color.filter_wheel_focus));
                        mSelectedProvince = ((LocationInfo.Province) object);
                    }
                    mFocusedPos = -1;
                } else if (curPos == modifyPos + 2 || curPos == modifyPos - 2) {
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.filter_wheel_far));
                } else {
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.filter_wheel_near));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataSource != null ? mDataSource.size() : 0;
    }

    /**
     * setFocusedPos must be called first, because the selected item is read from the caller's list
     * at mFocusedPos - 2. The size() < 0 check never matches, so only null is rejected.
     */
    public void setDataSource(List<Object> dataSource) {
        if (dataSource == null || dataSource.size() < 0)
            return;
        // An empty list gets one area named "无" with an empty id added to the caller's own list,
        // so the wheel always has a row and is typed as areas.
        if (dataSource.size() == 0) {
            LocationInfo.Province.City.Area area = new LocationInfo.Province.City.Area();
            area.setName("无");
            area.setId("");
            dataSource.add(area);
        }
        mDataSource.clear();
        // Each of the four passes adds one blank of the data's type and re-reads the same selected
        // item; all four blanks go at the end before the real data is inserted.
        for (int i = 0; i < 4; i++) {
            if (dataSource.get(0) instanceof LocationInfo.Province) {
                mDataSource.add(new LocationInfo.Province());
                mSelectedProvince = (LocationInfo.Province) (dataSource.get(mFocusedPos - 2));
            } else if (dataSource.get(0) instanceof LocationInfo.Province.City) {
                mDataSource.add(new LocationInfo.Province.City());
                mSelectedCity = (LocationInfo.Province.City) (dataSource.get(mFocusedPos - 2));
            } else if (dataSource.get(0) instanceof LocationInfo.Province.City.Area) {
                mDataSource.add(new LocationInfo.Province.City.Area());
                mSelectedArea = (LocationInfo.Province.City.Area) dataSource.get(mFocusedPos - 2);
            }
        }
        // Inserting at index 2 splits the blanks two and two: for 3 provinces the list becomes 7
        // long, with the provinces at indices 2, 3 and 4.
        mDataSource.addAll(2, dataSource);

    }

    /**
     * Stores the padded index; for example, the caller's index 0 becomes 2, the first real row.
     */
    public void setFocusedPos(int pos) {
        this.mFocusedPos = pos + 2;
    }

    public LocationInfo.Province getSelectedProvince() {
        if (!Util.isSupportTouchVersion(mContext)) {
            return mSelectedProvince;
        } else {
            // Touch devices ask the activity for this column's position. A position within the
            // data maps to pos + 2, any larger position clamps to the last real item at size - 3,
            // and a negative one gives null. For 7 entries, pos 1 gives index 3 and pos 9 gives
            // index 4.
            int pos = ((WeatherLocationActivity) mContext).getSelectedPos((int) mRecyclerView.getTag());
            return pos >= 0 && pos < mDataSource.size() - 4 ? ((LocationInfo.Province) mDataSource.get(pos + 2))
                    : pos >= mDataSource.size() - 4 ? ((LocationInfo.Province) mDataSource.get(mDataSource.size() - 3)) : null;
        }
    }

    public LocationInfo.Province.City getSelectedCity() {
        if (!Util.isSupportTouchVersion(mContext)) {
            return mSelectedCity;
        } else {
            int pos = ((WeatherLocationActivity) mContext).getSelectedPos((int) mRecyclerView.getTag());
            return pos >= 0 && pos < mDataSource.size() - 4 ? ((LocationInfo.Province.City) mDataSource.get(pos + 2))
                    : pos >= mDataSource.size() - 4 ? ((LocationInfo.Province.City) mDataSource.get(mDataSource.size() - 3)) : null;
        }
    }

    public LocationInfo.Province.City.Area getSelectedArea() {
        if (!Util.isSupportTouchVersion(mContext)) {
            return mSelectedArea;
        } else {
            int pos = ((WeatherLocationActivity) mContext).getSelectedPos((int) mRecyclerView.getTag());
            return pos >= 0 && pos < mDataSource.size() - 4 ? ((LocationInfo.Province.City.Area) mDataSource.get(pos + 2))
                    : pos >= mDataSource.size() - 4 ? ((LocationInfo.Province.City.Area) mDataSource.get(mDataSource.size() - 3)) : null;
        }
    }

    /**
     * Returns the index in the padded list (so at least 2 when found), or -1 when nothing is
     * selected, the item is absent, or the tag is not 1, 2 or 3.
     */
    public int getSelectedPos() {
        int curPos;
        switch ((int) mRecyclerView.getTag()) {
            case 1:
                curPos = mDataSource.indexOf(mSelectedProvince);
                break;
            case 2:
                curPos = mDataSource.indexOf(mSelectedCity);
                break;
            case 3:
                curPos = mDataSource.indexOf(mSelectedArea);
                break;
            default:
                curPos = -1;
                break;
        }
        return curPos;
    }

    public void setFocusable(boolean focusable) {
        isFocusable = focusable;
    }

    /**
     * After this the adapter must not be bound again: the context and list are null. Clearing
     * pending messages keeps a queued update from reaching the activity.
     */
    public void releaseAll() {
        mContext = null;
        mRecyclerView = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mDataSource != null) {
            mDataSource.clear();
            mDataSource = null;
        }
    }

    /**
     * Debounces location updates: every accepted arrow press restarts a 500 ms timer, so the
     * activity updates once, after scrolling pauses.
     */
    private void updateExtraTxt() {
        mHandler.removeMessages(MSG_UPDATE);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE, 500);
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The instanceof test is false once releaseAll has nulled mContext, so a late message
            // does nothing.
            if (msg.what == MSG_UPDATE && mContext instanceof WeatherLocationActivity) {
                ((WeatherLocationActivity) mContext).updateCurLocation();
            }
        }
    }


    class WheelViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public WheelViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_wheel_title);
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    final int pos = getAdapterPosition();
                    // Only key-down events are handled; key-up passes through unconsumed.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // getItemCount() - 3 is the last real row; moving down from it shakes the
                        // row and consumes the key instead of reaching the padding.
                        if (pos == getItemCount() - 3) {
                            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.shake_y);
                            v.startAnimation(anim);
                            return true;
                        } else {
                            updateExtraTxt();
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Index 2 is the first real row, so moving up from it shakes instead.
                        if (pos == 2) {
                            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.shake_y);
                            v.startAnimation(anim);
                            return true;
                        } else {
                            updateExtraTxt();
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Returning false here lets the system move focus sideways without the
                        // edge shake below.
                        if (!isFocusable)
                            return false;
                    }
                    // Column 1 has nothing to its left and column 3 nothing to its right, so those
                    // moves shake; other moves return false and scroll or move focus normally.
                    switch ((int) mRecyclerView.getTag()) {
                        case 1:
                            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.shake_x);
                                v.startAnimation(anim);
                                return true;
                            }
                            break;
                        case 3:
                            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.shake_x);
                                v.startAnimation(anim);
                                return true;
                            }
                    }
                    return false;
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    int pos = getAdapterPosition();
                    // Padding rows are ignored, so a blank can never become the selection.
                    if (pos < 2 || pos > getItemCount() - 3)
                        return;
                    Object object = mDataSource.get(getAdapterPosition());
                    textView.setSelected(hasFocus);
                    if (hasFocus) {
                        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        // A repeat limit of -1 scrolls the marquee without end while the row is
                        // focused; losing focus switches back to an end ellipsis and the near
                        // colour.
                        textView.setMarqueeRepeatLimit(-1);
                        if (isFocusable)
                            textView.setTextColor(mContext.getResources().getColor(R.color.filter_wheel_focus));
                        if (object instanceof LocationInfo.Province) {
                            mSelectedProvince = ((LocationInfo.Province) object);
                        } else if (object instanceof LocationInfo.Province.City) {
                            mSelectedCity = ((LocationInfo.Province.City) object);
                        } else if (object instanceof LocationInfo.Province.City.Area) {
                            mSelectedArea = ((LocationInfo.Province.City.Area) object);
                        }
                    } else {
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setTextColor(mContext.getResources().getColor(R.color.filter_wheel_near));
                    }
                }
            });
        }
    }
}
