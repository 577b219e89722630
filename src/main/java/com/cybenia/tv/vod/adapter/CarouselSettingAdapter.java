/*
 * Shows the carousel player's settings as a short list of rows: definition, frame size and, except
 * on touch builds, arrow-key direction. Each bind reads the current value from settings kept
 * through Util and shows it as text. A left/right key press or an arrow tap runs update, which
 * works out the next value from the text on screen, saves it and passes it to the listener. All
 * rows share mIsRightKeyPressed, which sets the cycling direction and which arrow is lit. The
 * focused row's position is also saved through Util, so a later bind can give focus back to the
 * same row.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.utils.Util;

import java.util.List;

/**
 * Holders are created from mContext, so the adapter must be built with a Context that stays valid
 * while the list is shown.
 */
public class CarouselSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = CarouselSettingAdapter.class.getSimpleName();
    private Context mContext;
    private RecyclerView mRecyclerView;
    private List<Integer> mDefinitionList;
    /**
     * Shared by every row rather than kept per holder, so the last left/right press on any row
     * sets which arrow lights up when another row gains focus; the default true means forward
     * cycling.
     */
    private boolean mIsRightKeyPressed = true;
    /**
     * Maps definition codes to display names; refreshItem looks the code up again from the shown
     * text with indexOfValue, so each name needs to be unique in this map.
     */
    SparseArray<String> defNameMap;
    OnSettingItemClickListener onSettingItemClickListener;


    /**
     * Touch builds show COUNT_TOUCH rows, which leaves out the row at POSITION_KEY; the position
     * constants are matched against adapter positions in onBindViewHolder and update.
     */
    private static final int COUNT_COMMON = 3;
    private static final int COUNT_TOUCH = 2;
    private static final int POSITION_DEFINITION = 0;
    private static final int POSITION_FRAME = 1;
    private static final int POSITION_KEY = 2;

    public CarouselSettingAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    @Override
    public int getItemCount() {
        return Util.isSupportTouchVersion(mContext) ? COUNT_TOUCH : COUNT_COMMON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.carousel_setting, parent, false);
        return new CarouselSettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarouselSettingViewHolder vh = (CarouselSettingViewHolder) holder;
        Resources resources = mContext.getApplicationContext().getResources();
        // Finds the saved definition in mDefinitionList; if it is missing, index stays 0. For
        // example, with list [a, b, c], a saved b gives index 1, while a saved value not in the
        // list falls back to a. If the list is null or empty the content text is left as inflated,
        // and defNameMap must have been set together with the list.
        if(position == POSITION_DEFINITION) {
            vh.title.setText(resources.getString(R.string.txt_activity_carousel_player_setting_definition));
            int oldDefinition = Util.getCarouselSettingDefinition(mContext);
            if(mDefinitionList != null && mDefinitionList.size() > 0) {
                Integer definition;
                int i = 0;
                int index = 0;
                for (i = 0; i < mDefinitionList.size(); i++) {
                    definition = mDefinitionList.get(i);
                    if (oldDefinition == definition) {
                        index = i;
                        break;
                    }
                }
                definition = mDefinitionList.get(index);
                vh.content.setText(defNameMap.get(definition));
                // Writes the chosen entry back, so after this bind the saved definition is always
                // one of the listed values.
                Util.putCarouselSettingDefinition(mContext, definition);
            }
        } else if(position == POSITION_FRAME) {
            vh.title.setText(resources.getString(R.string.txt_activity_carousel_player_setting_frame));
            // A saved frame value of 101 shows the "origin" string; any other value shows
            // "fullscreen", which matches the codes refreshItem writes.
            vh.content.setText(Util.getCarouselSettingFrame(mContext) == 101 ?
                    resources.getString(R.string.txt_activity_carousel_player_setting_frame_origin) :
                    resources.getString(R.string.txt_activity_carousel_player_setting_frame_fullscreen));
        } else if(position == POSITION_KEY) {
            vh.title.setText(resources.getString(R.string.txt_activity_carousel_player_setting_key));
            // A saved key value of 1001 shows the "reverse" string; any other value shows
            // "positive".
            vh.content.setText(Util.getCarouselSettingKey(mContext) == 1001 ?
                    resources.getString(R.string.txt_activity_carousel_player_setting_key_reverse) :
                    resources.getString(R.string.txt_activity_carousel_player_setting_key_positive));
        }

        // The saved focus position is set on every key event and arrow click; a negative value,
        // such as -1 saved when the holder had no adapter position, is treated as row 0.
        int tmp = Util.getCarouselSettingFocusPosition(mContext);
        if(tmp < 0) {
            tmp = 0;
        }
        // Only key-driven builds move focus here; rows without focus get their arrows reset
        // because a recycled holder may still show a lit arrow.
        if(position == tmp) {
            if (!Util.isSupportTouchVersion(mContext)) {
                vh.rootView.requestFocus();
            }
        } else {
            vh.arrowLeft.setImageResource(R.drawable.icon_setting_arrow_left_default);
            vh.arrowRight.setImageResource(R.drawable.icon_setting_arrow_right_default);
        }
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list for the new values
     * to appear.
     */
    public void setDefinitionList(List<Integer> list, SparseArray<String> defNameMap) {
        mDefinitionList = list;
        this.defNameMap = defNameMap;
    }

    private class CarouselSettingViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener,View.OnClickListener {
        private ViewGroup rootView;
        private ImageView arrowLeft;
        private ImageView arrowRight;
        private TextView title;
        private TextView content;
        /**
         * Time of the last accepted arrow click, used to drop clicks that come too quickly; kept
         * per holder.
         */
        private long mLastClickTime;
        /**
         * Last value chosen on this row; update reads it right after refreshItem, and it starts at
         * 0, which update treats as no change.
         */
        private int nextValue;

        public CarouselSettingViewHolder(View itemView) {
            super(itemView);
            rootView = (ViewGroup) itemView;
            if(Util.isSupportTouchVersion(itemView.getContext())) {
                rootView.setBackgroundResource(R.drawable.carousel_item_selector_ontouch);
            }
            initUI();

            rootView.setOnFocusChangeListener(this);
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int position = getAdapterPosition();
                    // The position is saved before the action is checked, so key-up events and
                    // keys that are not handled also update it.
                    Util.putCarouselSettingFocusPosition(mContext, position);
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                            // Up on the first row and down on the last row play a bounce animation
                            // and consume the key, which keeps focus inside the list.
                            if(position == 0) {
                                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.out_to_up);
                                rootView.startAnimation(anim);
                                return true;
                            }
                        } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                            if(position == getItemCount() - 1) {
                                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.out_to_up);
                                rootView.startAnimation(anim);
                                return true;
                            }
                        } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            // Both arrows are reset first so that only the arrow for the pressed
                            // direction ends up lit.
                            arrowLeft.setImageResource(R.drawable.icon_setting_arrow_left_default);
                            arrowRight.setImageResource(R.drawable.icon_setting_arrow_right_default);
                            if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                                arrowLeft.setImageResource(R.drawable.icon_setting_arrow_left_focus);
                                mIsRightKeyPressed = false;
                            } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                arrowRight.setImageResource(R.drawable.icon_setting_arrow_right_focus);
                                mIsRightKeyPressed = true;
                            }
                            // Left/right is consumed after the value changes, so the RecyclerView
                            // never moves focus sideways.
                            update(position);
                            return true;
                        }
                    }
                    // Any other key, and any key-up, falls through to normal focus handling.
                    return false;
                }
            });
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v == rootView) {
                int colorId = R.color.color_carousel_player_05;
                int idLeft = R.drawable.icon_setting_arrow_left_default;
                int idRight = R.drawable.icon_setting_arrow_right_default;

                // Touch builds leave the text colour alone and always show default arrows; on key
                // builds the focused row gets the highlight colour and one lit arrow.
                if(!Util.isSupportTouchVersion(mContext)) {
                    if (hasFocus) {
                        colorId = R.color.color_search_15;
                        if(mIsRightKeyPressed) {
                            idRight = R.drawable.icon_setting_arrow_right_focus;
                        } else {
                            idLeft = R.drawable.icon_setting_arrow_left_focus;
                        }
                    }
                    content.setTextColor(mContext.getApplicationContext().getResources()
                            .getColor(colorId));
                }

                arrowLeft.setImageResource(idLeft);
                arrowRight.setImageResource(idRight);
            }
        }

        private void initUI() {
            arrowLeft = (ImageView) rootView.findViewById(R.id.arrow_left);
            arrowRight = (ImageView) rootView.findViewById(R.id.arrow_right);
            title = (TextView) rootView.findViewById(R.id.title);
            content = (TextView) rootView.findViewById(R.id.content);

            // Only touch builds make the arrows clickable; on key builds they are just direction
            // markers.
            if (Util.isSupportTouchVersion(mContext)) {
                arrowLeft.setImageResource(R.drawable.icon_setting_arrow_left_default);
                arrowRight.setImageResource(R.drawable.icon_setting_arrow_right_default);

                arrowLeft.setOnClickListener(this);
                arrowRight.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            long time = System.currentTimeMillis();
            // 300 ms debounce. With clicks at 1000, 1200 and 1350 ms, the 1200 click is dropped
            // and does not reset the time, so the 1350 click is accepted.
            if(time - mLastClickTime < 300) {
                return;
            } else {
                mLastClickTime = time;
            }

            // Any view other than the left arrow counts as a right press.
            if(v.getId() == R.id.arrow_left) {
                mIsRightKeyPressed = false;
            } else {
                mIsRightKeyPressed = true;
            }
            int position = getAdapterPosition();
            Util.putCarouselSettingFocusPosition(mContext, position);
            update(position);
        }

        private void refreshItem(int position) {
            Resources resources = mContext.getApplicationContext().getResources();
            // The current value is taken from the text on screen rather than from saved settings,
            // so the content must already have been bound; empty text changes nothing.
            String text = content.getText().toString();
            if(!TextUtils.isEmpty(text)) {
                if(position == 0) { //浏览清晰度
                    // Reverse lookup from display name to definition code, which is then stepped
                    // by setNextDefinition.
                    int index = defNameMap.indexOfValue(text);
                    setNextDefinition(defNameMap.keyAt(index));
                } else if(position == 1) { //画面大小
                    // Switches between the two frame strings and sets nextValue to the code that
                    // onBindViewHolder maps back to the new text.
                    if(text.equals(resources.getString(R.string.txt_activity_carousel_player_setting_frame_origin))) {
                        content.setText(resources.getString(R.string.txt_activity_carousel_player_setting_frame_fullscreen));
                        nextValue = 102;
                    } else if(text.equals(resources.getString(R.string.txt_activity_carousel_player_setting_frame_fullscreen))){
                        content.setText(resources.getString(R.string.txt_activity_carousel_player_setting_frame_origin));
                        nextValue = 101;
                    }

                    RequestManager.getInstance().onEvent("5_carousel_setting_menu_key_show", "5_carousel_setting_frame_click", nextValue + "", null, null, null, null);
                } else if(position == 2) { //方向键
                    // Switches between the two key-direction strings, setting 1002 for positive
                    // and 1001 for reverse, which agrees with the binding rule.
                    if(text.equals(resources.getString(R.string.txt_activity_carousel_player_setting_key_reverse))) {
                        content.setText(resources.getString(R.string.txt_activity_carousel_player_setting_key_positive));
                        nextValue = 1002;
                    } else if(text.equals(resources.getString(R.string.txt_activity_carousel_player_setting_key_positive))){
                        content.setText(resources.getString(R.string.txt_activity_carousel_player_setting_key_reverse));
                        nextValue = 1001;
                    }

                    RequestManager.getInstance().onEvent("5_carousel_setting_menu_key_show", "5_carousel_setting_key_click", nextValue + "", null, null, null, null);
                }
            }
        }

        /**
         * Steps through mDefinitionList with wrap-around: with [a, b, c], right from c gives a and
         * left from a gives c. If the code is not in the list, neither the text nor nextValue
         * changes.
         */
        private void setNextDefinition(int definition) {
            if(mDefinitionList != null && mDefinitionList.size() > 0) {
                for (int i = 0; i < mDefinitionList.size(); i++) {
                    Integer definiton = mDefinitionList.get(i);
                    if (definiton == definition) {
                        if (mIsRightKeyPressed) {
                            if (i == mDefinitionList.size() - 1) {
                                definiton = mDefinitionList.get(0);
                            } else {
                                definiton = mDefinitionList.get(i + 1);
                            }
                        } else {
                            if (i == 0) {
                                definiton = mDefinitionList.get(mDefinitionList.size() - 1);
                            } else {
                                definiton = mDefinitionList.get(i - 1);
                            }
                        }
                        content.setText(defNameMap.get(definiton));
                        nextValue = definiton;
                        RequestManager.getInstance().onEvent("5_carousel_setting_menu_key_show", "5_carousel_setting_denifition_click", nextValue + "", null, null, null, null);
                        break;
                    }
                }
            }
        }

        /**
         * refreshItem has to run first because it sets nextValue; the value is then saved to the
         * setting for this row's position. The listener gets only the value, not the row it came
         * from.
         */
        private void update(int position) {
            refreshItem(position);

            // A positive nextValue is required, so nothing is saved or reported until this holder
            // has picked a value at least once.
            if(nextValue > 0) {
                if(position == POSITION_DEFINITION) {
                    Util.putCarouselSettingDefinition(mContext, nextValue);
                } else if(position == POSITION_FRAME) {
                    Util.putCarouselSettingFrame(mContext, nextValue);
                } else if(position == POSITION_KEY) {
                    Util.putCarouselSettingKey(mContext, nextValue);
                }
                if(onSettingItemClickListener != null) {
                    onSettingItemClickListener.onSettingItemClick(nextValue);
                }
            }
        }
    }


    /**
     * Called after a changed setting value has been saved.
     */
    public interface OnSettingItemClickListener{
        public void onSettingItemClick(int value);
    }

    public void setOnSettingItemClickListener(OnSettingItemClickListener onSettingItemClickListener) {
        this.onSettingItemClickListener = onSettingItemClickListener;
    }
}
