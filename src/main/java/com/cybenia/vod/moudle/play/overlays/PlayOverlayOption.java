/*
 * Builds and runs the player's options panel, which offers up to three selectable lists for
 * episode, definition and screen ratio. init(PlayInfo, List) turns the play info into WheelData
 * entries of types 1, 2 and 3 and fills the OptionContainer with them. When the user picks a row,
 * the container calls back here, and postListener forwards only real changes to the
 * IPlayerCallback. The three mFocus fields hold the last selected row of each type for that
 * comparison. Key handling toggles the panel with MENU, closes it with BACK, and restarts a
 * 3-second auto-hide on any other key activity while it is visible.
 */
package com.cybenia.vod.moudle.play.overlays;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.WheelData;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.entity.AlbumVideo;
import com.cybenia.vod.moudle.play.views.OptionContainer;
import com.cybenia.vod.moudle.play.views.OptionItemView;
import com.cybenia.vod.moudle.usershop.fragment.UserShopPlayerActivity;
import com.calmelia.tv.player.entity.PlayInfo;
import com.calmelia.tv.player.entity.PlayUrl;
import com.calmelia.tv.player.util.constant.PlayerSetting;
import com.calmelia.tv.util.KeyEventUtil;
import com.calmelia.tv.util.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public class PlayOverlayOption extends RelativeLayout implements IPlayOverlay, OptionContainer.OnOptionListClickListener {

    protected OptionContainer mOptionContainer;
    protected List<WheelData> mWheelDatas;
    protected IPlayerCallback mPlayerCallback;
    protected Context mContext;

    /**
     * Start at -1 so the first pick is always treated as a change; initData later sets them to the
     * rows that match the current playback state.
     */
    protected int mFocusEpisode = -1;
    protected int mFocusDefinition = -1;
    protected int mFocusRatio = -1;

    private boolean isFee;
    /**
     * Used only for the auto-hide; every removeCallbacksAndMessages(null) on it cancels any
     * pending mHideRunnable.
     */
    private Handler handler = new Handler();

    /** 清晰度选项的清晰度列表 */
    protected ArrayList<String> listNames;
    /**
     * Runs parallel to listNames: for a given row, listNames holds the label and listDefinition
     * holds the PlayUrl id, both in urlMap iteration order.
     */
    protected ArrayList<Integer> listDefinition;

    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PlayOverlayOption(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PlayOverlayOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PlayOverlayOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init()
    {
        // The root layout does not take focus itself; key events reach the option lists through
        // dispatchKeyEvent.
        LayoutInflater.from(mContext).inflate(R.layout.video_overlay_option, this, true);
        setFocusable(false);
        setFocusableInTouchMode(false);
        mOptionContainer = (OptionContainer) findViewById(R.id.option_container);
        mOptionContainer.setOnOptionListClickListener(this);
    }

    /**
     * Call this before show() so the container has lists to display. If playInfo is null, initData
     * changes nothing, and any wheels from an earlier call are filled in again.
     */
    public void init(PlayInfo playInfo_,List<AlbumVideo> videoList)
    {
        initData(playInfo_, videoList);
        if(mWheelDatas != null && mWheelDatas.size() != 0) {
            mOptionContainer.fillData(mWheelDatas);
            requestLayout();
        }
    }

    @Override
    public void onOptionItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must be an OptionListAdapter, because the WheelData that owns the clicked
        // list comes from it; the clicked position becomes that wheel's focus index.
        OptionItemView.OptionListAdapter optionListAdapter = (OptionItemView.OptionListAdapter) parent.getAdapter();
        WheelData data = optionListAdapter.getWheelData();
        if(data != null) {
            data.setFocusIndex(position);
            postListener(data);
        }
    }

    @Override
    public void onOptionClick(View view) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first ACTION_DOWN counts, so holding MENU down does not make the panel flicker
        // between shown and hidden.
        boolean isKeyDown= event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;

        if(isKeyDown) {
            if(keyCode == KeyEvent.KEYCODE_MENU)
            {
                if(isShown())
                   hide();
                else
                   show();
                return true;
            }
            if(KeyEventUtil.isBackKey(keyCode))
            {
                if(isShown())
                {
                    hide();
                    return true;
                } else
                {
                    // A BACK press while the panel is hidden is not consumed, which leaves it to
                    // other handlers.
                    return false;
                }
            }
        }

        // Any event that gets this far while the panel is visible, including key-ups and repeats,
        // pushes the auto-hide back to a full 3 seconds.
        if(getVisibility() == VISIBLE) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(mHideRunnable,3*1000);
        }

        return mOptionContainer == null?
                super.dispatchKeyEvent(event): mOptionContainer.dispatchKeyEvent(event);

    }

    /**
     * The type values match the ones initData passes to WheelData: 1 is episode, 2 is definition
     * and 3 is ratio. A callback fires only when the focus row differs from the one stored for
     * that type.
     */
    protected void postListener(WheelData data) {
        if(data == null)
            return;
        switch (data.getType())
        {
            case 1:
                if(mFocusEpisode != data.getFocusIndex())
                {
                    if(mPlayerCallback != null)
                        mPlayerCallback.onEpisodeChange(Integer.valueOf(data.getItemKeys().get(data.getFocusIndex())));
                    mFocusEpisode = data.getFocusIndex();
                }
                break;
            case 2:
                // Definition changes are not forwarded when the panel belongs to
                // UserShopPlayerActivity. Otherwise the row index picks the id and the name from
                // the two parallel lists.
                if(!(mFocusDefinition == data.getFocusIndex()) && !(mContext instanceof UserShopPlayerActivity)) {
                    LogManager.d("option" ,"TYPE_DEFINITION focusIndex = " +
                            Integer.valueOf(data.getItemKeys().get(data.getFocusIndex()))
                    );
                    LogManager.d("option","isFee = " + isFee);
                    mPlayerCallback.onDefinitionChange(listDefinition.get(data.getFocusIndex()), listNames.get(data.getFocusIndex()),false);
                    mFocusDefinition = data.getFocusIndex();
                    int fFocusIndex = Integer.valueOf(data.getItemKeys().get(data.getFocusIndex()));
                }
                break;
            case 3:
                if(mFocusRatio != data.getFocusIndex())
                {
                    if(mPlayerCallback != null)
                        mPlayerCallback.onRotioChange(Integer.valueOf(data.getItemKeys().get(data.getFocusIndex())));
                    mFocusRatio = data.getFocusIndex();
                }
                break;
            default:break;
        }
    }

    /**
     * Rebuilds the wheels in a fixed order: episode (optional), definition (when a URL map
     * exists), then ratio (always). Nothing happens when playInfo is null.
     */
    protected void initData(PlayInfo playInfo, List<AlbumVideo> videoList) {
        if(playInfo != null)
        {
            this.isFee = playInfo.isFee();
            if(mWheelDatas == null)
                mWheelDatas = new ArrayList<>();
            mWheelDatas.clear();
            //集数选项
            String title = mContext.getString(R.string.controller_option_episode_title);
            List<String> itemNames = new ArrayList<>();
            List<String> itemKeys = new ArrayList<>();
            if(videoList != null)
            {
                int videoCount = videoList.size();
                // bit is the digit count of the episode total, used to zero-pad fallback labels.
                // For 12 episodes bit is 2, giving "01" through "12".
                int bit = Integer.toString(videoCount).length();
                String temp;
                int playableCount = videoCount;
                // With at most one episode and category id "1", no episode wheel is added.
                if(playableCount <= 1 && playInfo.getCategoryID().equals(String.valueOf(1)))
                {
                    //分类为1且只有一集时不显示剧集选项
                } else {
                    WheelData wheelData;
                    if(playInfo.getVideoOrderType() == 1) {
                        // Order type 1 lists episodes in reverse. Row r gets key videoCount-1-r
                        // but the label of videoList[r]. With 3 videos the keys are "2", "1", "0"
                        // and the labels come from entries 0, 1 and 2.
                        for (int i = videoCount - 1; i >= 0 ; i--) {
                            temp = Integer.toString(i + 1);
                            LogManager.d("option", "temp = " + temp);
                            while (temp.length() < bit) {
                                temp = "0" + temp;
                            }
                            itemKeys.add(Integer.toString(i));
                            AlbumVideo tmp = videoList.get(videoCount - 1 - i);
                            if (tmp != null) {
                                // Label choice: the video title if it is non-empty. Otherwise,
                                // inside VideoDetailActivity, play_order plus one ("4" gives "5"),
                                // or the raw play_order if it is not a number. Anywhere else, the
                                // zero-padded position.
                                if (!TextUtils.isEmpty(tmp.getVideo_title()))
                                    itemNames.add(tmp.getVideo_title());
                                else if(mContext instanceof VideoDetailActivity){
                                    try {
                                        int playOrder = Integer.parseInt(tmp.getPlay_order());
                                        itemNames.add(String.valueOf(playOrder+1));
                                    }catch (NumberFormatException e){
                                        itemNames.add(tmp.getPlay_order());
                                    }
                                }
                                else
                                    itemNames.add(temp);
                            }
                        }
                    }else {
                        for (int i = 0; i < videoCount; i++) {
                            temp = Integer.toString(i + 1);
                            LogManager.d("option", "temp = " + temp);
                            while (temp.length() < bit) {
                                temp = "0" + temp;
                            }
                            itemKeys.add(Integer.toString(i));
                            AlbumVideo tmp = videoList.get(i);
                            if (tmp != null) {
                                if (!TextUtils.isEmpty(tmp.getVideo_title()))
                                    itemNames.add(tmp.getVideo_title());
                                else if(mContext instanceof VideoDetailActivity){
                                    try {
                                        int playOrder = Integer.parseInt(tmp.getPlay_order());
                                        itemNames.add(String.valueOf(playOrder+1));
                                    }catch (NumberFormatException e){
                                        itemNames.add(tmp.getPlay_order());
                                    }
                                }
                                else
                                    itemNames.add(temp);
                            }
                        }
                    }
                    wheelData = new WheelData(title, itemNames, itemKeys, 1);
                    if(playInfo.getVideoOrderType() == 1)
                        wheelData.setFocusIndex(videoCount - playInfo.getVideoOrder() - 1);
                    else
                        wheelData.setFocusIndex(playInfo.getVideoOrder());
                    mWheelDatas.add(wheelData);
                    // This stores the focus row, so it matches the wheel's own focus index for
                    // either order.
                    mFocusEpisode = wheelData.getFocusIndex();
                }

            }
            // One row per URL map entry. The focus row is the one whose PlayUrl id equals
            // PlayerSetting.DEFINITION; if none matches, mFocusDefinition keeps the value it held
            // before.
            if(playInfo.getUrlMap() != null && playInfo.getUrlMap().keySet() != null)
            {
                int index = 0;
                title = mContext.getString(R.string.set_definition);
                listNames = new ArrayList<>();
                itemKeys = new ArrayList<>();
                listDefinition = new ArrayList<>();
                for(String cname : playInfo.getUrlMap().keySet())
                {
                    listNames.add(cname);
                    PlayUrl playUrl= playInfo.getUrlMap().get(cname);
                    itemKeys.add(String.valueOf(playUrl.getId()));
                    listDefinition.add(playUrl.getId());
                    if(playUrl.getId() == PlayerSetting.DEFINITION)
                        mFocusDefinition = index;
                    index++;
                }
                WheelData wheelData = new WheelData(title, listNames, itemKeys, 2);
                wheelData.setFocusIndex(mFocusDefinition);
                mWheelDatas.add(wheelData);
            }
            //屏幕比例选项
            title = mContext.getString(R.string.controller_option_ratio_title);
            itemNames = new ArrayList<>();
            itemKeys = new ArrayList<>();
            itemNames.add(mContext.getString(R.string.set_mode_auto));
            itemNames.add(mContext.getString(R.string.set_mode_4_3));
            itemNames.add(mContext.getString(R.string.set_mode_16_9));
            itemNames.add(mContext.getString(R.string.set_mode_full_screen));
            itemKeys.add(Integer.toString(2));
            itemKeys.add(Integer.toString(4));
            itemKeys.add(Integer.toString(3));
            itemKeys.add(Integer.toString(1));
            // Maps the current RATIO_TYPE to the row whose key equals it; any unknown value falls
            // back to row 0, the auto mode.
            switch (PlayerSetting.RATIO_TYPE)
            {
                case 1:
                    mFocusRatio = 3;
                    break;
                case 2:
                    mFocusRatio = 0;
                    break;
                case 3:
                    mFocusRatio = 2;
                    break;
                case 4:
                    mFocusRatio = 1;
                    break;
                default:
                    mFocusRatio = 0;
                    break;
            }
            WheelData wheelData1 = new WheelData(title, itemNames, itemKeys, 3);
            wheelData1.setFocusIndex(mFocusRatio);
            mWheelDatas.add(wheelData1);
        }
    }

    @Override
    public void onItemClickData(WheelData data, int position) {

    }

    @Override
    public void show() {
        // clearAnimation cancels a push animation that is still running, so a quick show after
        // hide starts clean.
        clearAnimation();
        // A panel that is already visible is left alone; in that case the auto-hide timer is not
        // restarted here.
        if(getVisibility() != VISIBLE) {
            setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in));
            LogManager.d("OptionContainer","PlayOverlayOption show ");
            setVisibility(VISIBLE);
            if (mOptionContainer != null) {
                mOptionContainer.show();
                handler.removeCallbacksAndMessages(null);
                // The auto-hide is armed only when the container exists, so the panel closes
                // itself 3 seconds after opening unless keys keep arriving.
                handler.postDelayed(mHideRunnable, 3 * 1000);
            }
        }
    }

    @Override
    public void hide() {
        clearAnimation();
        if(getVisibility() == VISIBLE) {
            setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_down_out));
            // Cancelling the pending auto-hide keeps a stale runnable from running hide() again
            // after a later show.
            handler.removeCallbacksAndMessages(null);
            setVisibility(GONE);
        }
    }

    @Override
    public void setPlayerCallback(IPlayerCallback callback) {
        mPlayerCallback = callback;
    }
}
