/*
 * Shows a TV episode picker: a tab row of page titles above a pager of episode grids, plus a title
 * line for the highlighted episode. The constructor copies the episode list and sort order from
 * the entity, then inflates the layout and hands mList and the order to the pager adapter, which
 * the tab indicator is bound to. Choosing an episode posts a play event on the default EventBus,
 * either a free or a fee event depending on the episode's fee. The first press of BACK goes to the
 * listener. Other key codes are recorded on the indicator before normal dispatch.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.play.event.EpisodePlayEvent;
import com.cybenia.vod.moudle.play.event.FeeEpisodePlayEvent;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.widgets.BaseViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EpisodePopupWindow extends RelativeLayout implements BaseViewPager.OnPageChangeListener,
        View.OnClickListener, EpisodeItemPagerAdapter.OnEpisodeItemViewListener {
    private static final int EPISODE_ITEM_STATE_IDLE = 0;
    private static final int EPISODE_ITEM_STATE_DOWNLOAD = 1;
    /**
     * Copied from the entity before init so the adapter built in findViews receives it; the XML
     * constructors leave it false.
     */
    private boolean mIsDescOrder;

    private Context mContext;
    private EpisodeTabIndicator mTabIndicator;
    private BaseViewPager mViewPager;
    /**
     * Handed to the adapter at construction; updateContent refills this same list in place rather
     * than assigning a new one.
     */
    private List<EpisodeItemPagerAdapter.EpisodeItemEntity> mList = new ArrayList<EpisodeItemPagerAdapter.EpisodeItemEntity>();
    private EpisodeItemPagerAdapter mAdapter;
    private TextView mEpisodeTitle;
    private boolean mIsDownload;
    /**
     * Episode clicks post play events only while this equals EPISODE_ITEM_STATE_IDLE.
     */
    private int state = EPISODE_ITEM_STATE_IDLE;

    public OnEpisodePopupWindowListener mListener;
    /**
     * Kept for its videoType, which decides whether an episode click is also sent to the behaviour
     * logger.
     */
    private EpisodePopupWindowEntity mEntity;
    private EpisodeItemView mDownloadBtn;

    public interface OnEpisodePopupWindowListener{
        void onBackPressed();
    }

    public void setOnEpisodePopupWindowListener(OnEpisodePopupWindowListener listener){
        mListener = listener;
    }

    public static class EpisodePopupWindowEntity{
        public boolean isDescOrder;
        public int defForDownload;
        public String albumTitle;
        public String albumPicUrl;
        public String videoPicUrl;
        public long sid;
        public int cid;
        public int catecode;
        public int videoType;
        public List<EpisodeItemPagerAdapter.EpisodeItemEntity> list;
    }

    /**
     * Fills mList and the order flag before init runs, because findViews builds the adapter from
     * both.
     */
    public EpisodePopupWindow(Context context, EpisodePopupWindowEntity entity, boolean isDownload, boolean canDownload) {
        super(context);
        mEntity = entity;
        if (entity !=null ){
            if (entity.list != null) {
                mList.clear();
                mList.addAll(entity.list);
            }
            mIsDescOrder = entity.isDescOrder;

            init(context);
        }

    }

    /**
     * Used when inflated from XML: mList starts empty and the order flag false, so content arrives
     * later through updateContent.
     */
    public EpisodePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EpisodePopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        // The application context is kept for the logger calls made on episode clicks, while
        // inflation uses the given context.
        mContext = context.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.dialog_episode, this, true);
        findViews();
    }

    private void findViews(){
        mDownloadBtn = (EpisodeItemView) this.findViewById(R.id.episode_download);
        mDownloadBtn.createFlowView();

        mEpisodeTitle = (TextView)findViewById(R.id.episode_title);
        mTabIndicator = (EpisodeTabIndicator) findViewById(R.id.episode_indicator);
        // The indicator passes page change callbacks on to this view after updating its own tab
        // highlight.
        mTabIndicator.setOnPageChangeListener(this);
        // Built from the already filled mList and order flag; this view receives its item click
        // and selection callbacks.
        mAdapter = new EpisodeItemPagerAdapter(getContext(), mList,mIsDescOrder);
        mAdapter.setOnItemViewClickListener(this);

        mViewPager = (BaseViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(mAdapter);
        mViewPager.requestFocus();

        // Must follow setAdapter: the indicator reads the pager's adapter, throws
        // IllegalStateException if there is none, and builds one tab per page.
        mTabIndicator.setViewPager(mViewPager);

        mDownloadBtn.setOnClickListener(this);

    }


    /**
     * Replaces the list contents in place, refreshes the pager, then has the indicator rebuild its
     * tabs from the adapter's new page count.
     */
    public void updateContent(List<EpisodeItemPagerAdapter.EpisodeItemEntity> list){
        mList.clear();
        mList.addAll(list);
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }

        mTabIndicator.notifyDataSetChanged();
    }

    public void updateDownloadBtn(boolean isDownload){
        mDownloadBtn.setVisibility(INVISIBLE);
        mIsDownload = false;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onClick(View v) {}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean retValue = true;
        // Only the first ACTION_DOWN of a press (repeat count 0) is handled here; key-ups and
        // auto-repeats go straight to the default dispatch below.
        retValue = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (retValue) {
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                Log.d("onKey","dispatchKeyEvent KEYCODE_BACK ");

                // BACK is reported as consumed; while toPlayState returns false the listener, if
                // one is set, is told to handle back.
                if (!toPlayState()) {
                    if(mListener != null){
                        mListener.onBackPressed();;
                    }
                }
            }else {
                if (mTabIndicator != null) {
                    // Other keys are recorded on the indicator before the normal focus handling
                    // moves focus.
                    mTabIndicator.setLastKeyCode(event.getKeyCode());
                }
                retValue = super.dispatchKeyEvent(event);
            }
        } else {
            retValue = super.dispatchKeyEvent(event);
        }
        return retValue;
    }

    /**
     * Returning false sends every handled BACK press on to the listener.
     */
    public boolean toPlayState() {
        return false;
    }

    @Override
    public void onEpisodeItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogManager.d("EpisodeItem", "onEpisodeItemClick ");

        // The parent's adapter is cast to EpisodeItemAdapter; the count check drops positions past
        // its size.
        EpisodeItemAdapter episodeItemAdapter = ((EpisodeItemAdapter)parent.getAdapter());
        if(episodeItemAdapter != null && episodeItemAdapter.getCount() > position){
            EpisodeItemPagerAdapter.EpisodeItemEntity entity
                    = (EpisodeItemPagerAdapter.EpisodeItemEntity)episodeItemAdapter.getItem(position);
            if(entity != null && state == EPISODE_ITEM_STATE_IDLE) {
                // A fee of 0 posts a free play event, and any other value posts the fee event;
                // both carry the entity's playOrder.
                if (entity.fee == 0) {
                    EventBus.getDefault().post(new EpisodePlayEvent(entity.playOrder));
                    // Only when the album's videoType is 1 is the click also reported to the
                    // behaviour logger.
                    if (mEntity != null && mEntity.videoType == 1){
                        SohuLoggerAgent.getInstance().onUserBehavior(mContext,"MainAPK_VIPorfree_info","MainAPK_VIPorfree_info_freebtnvideos", null,null,null,null,null,null);
                    }
                } else {
                    EventBus.getDefault().post(new FeeEpisodePlayEvent(entity.playOrder));
                    if (mEntity != null && mEntity.videoType == 1){
                        SohuLoggerAgent.getInstance().onUserBehavior(mContext,"MainAPK_VIPorfree_info","MainAPK_VIPorfree_info_VIPbtnvideos",null,null,null,null,null,null);
                    }
                }
            }
        }

    }

    @Override
    public void onEpisodeItemSelected(AdapterView<?> parent, View view, int position, long id) {
        EpisodeItemAdapter episodeItemAdapter = ((EpisodeItemAdapter)parent.getAdapter());
        if(episodeItemAdapter != null && episodeItemAdapter.getCount() > position) {
            EpisodeItemPagerAdapter.EpisodeItemEntity entity
                    = (EpisodeItemPagerAdapter.EpisodeItemEntity) episodeItemAdapter.getItem(position);
            if(entity != null){
                // Shows the highlighted episode's title above the grid.
                mEpisodeTitle.setText(entity.title);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Clears the title when the grid has no selection.
        mEpisodeTitle.setText("");
    }
}
