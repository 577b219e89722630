/*
 * Shows a topic page of recommended videos. onCreate reads the subject id, channel, position and
 * type from the intent, builds the layout, shows the loading view and asks the base activity's
 * loader for the topic data with caching on. createLoader builds that request from the subject id
 * and type. onLoadSuccess unwraps the result, and when it holds videos fillData draws a full-width
 * background poster with a horizontal gallery along the bottom. Clicking a video cell opens the
 * detail or VIP player screen, and clicking the trailing "more" cell opens a channel list and
 * closes this screen.
 */
package com.cybenia.vod.moudle.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.cache.CacheParams;
import com.cybenia.vod.constants.SystemInfo;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.itemviews.BubbleItemView;
import com.cybenia.vod.itemviews.ItemViewFlowUnit;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.cybenia.vod.moudle.channel.ChannelListActivity;
import com.cybenia.vod.moudle.channel.entity.MediaChannel;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.VipPlayerActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.utils.CalmeLiaLoadingView;
import com.cybenia.vod.utils.VideoTools;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.model.ReqResultUtils;
import android.widget.AdapterView;
import com.calmelia.tv.widgets.ListGallery;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class RecommendSpecialActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Intent extra keys read in onCreate; a missing subject id or type falls back to 1 and a
     * missing position to 0.
     */
    public static final String SPECIAL_ID_KEY = "special_id_key";
    public static final String CHANNEL = "currentChannel";
    public static final String POSITION = "position";
    public static final String TYPE = "type";
    /**
     * Loader id passed to loadData and matched in createLoader to pick the topic request.
     */
    public static final int SPECIAL_LOAD_ID = 1001;

    private RelativeLayout mViewRoot;
    private FrameLayout mGalleryContainer;
    private ListGallery mListGallery;
    private int mSubjectId;
    private int mType;
    private SpecialRecomGalleryAdapter mGalleryAdapter;
    private SpecialRecomData mSpecialRecomData;
    private CalmeLiaLoadingView loadingView;
    MediaChannel currentChannel;
    int iconPosition;
    public static String videoSource;

    public static String getVideoSource() {
        return videoSource;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null){
            mSubjectId = getIntent().getIntExtra(SPECIAL_ID_KEY, 1);
            // The channel is read as a raw extra and cast, so it is null when the intent carries
            // no such extra.
            currentChannel =(MediaChannel) getIntent().getExtras().get(CHANNEL);
            iconPosition =getIntent().getIntExtra(POSITION, 0);
            mType = getIntent().getIntExtra(TYPE, 1);
        }
        // findViews also starts the data load, so the subject id and type above must be set before
        // it runs.
        findViews();
        // The incoming page source becomes the current one and is forwarded with every detail or
        // player launch in onItemClick.
        last_page_source = getIntent().getStringExtra("page_source");
        current_page_source = last_page_source;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a topic page-show event each time the screen comes back to the foreground, not only
        // on first creation.
        SohuLoggerAgent.getInstance().onUserBehavior(this,"MainAPK_topic_one","MainAPK_show",null,null,null,null,null,null);
    }

    private void findViews() {
        // Inflated against mContainer without attaching, so the root gets layout params from that
        // parent before becoming the content view.
        mViewRoot = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.fragment_special_recommend_layout, mContainer, false);
        mGalleryContainer = (FrameLayout) mViewRoot.findViewById(R.id.special_gallery_container);
        loadingView =(CalmeLiaLoadingView) mViewRoot.findViewById(R.id.special_loading);
        setContentView(mViewRoot);
        // The gallery container stays invisible until data arrives or the load fails.
        showLoading(true);
        // Caching is enabled, so the result may come from a stored response rather than the
        // network.
        loadData(SPECIAL_LOAD_ID,new CacheParams().setCacheEnable(true));
    }

    @Override
    public LoaderInfo createLoader(int loaderID) {
        LoaderInfo loaderInfo;
        if(loaderID == SPECIAL_LOAD_ID){
            String url = URLConstants.getSpecialRecommendUrl(mSubjectId, mType);
            // The anonymous TypeToken subclass keeps the full generic type that erasure would
            // drop, so Gson parses the JSON into OttAPIResponse holding SpecialRecomData.
            Type type = new TypeToken<OttAPIResponse<SpecialRecomData>>(){}.getType();
            loaderInfo = new LoaderInfo(SPECIAL_LOAD_ID, url, type);
        }else{
            loaderInfo = super.createLoader(SPECIAL_LOAD_ID);
        }
        return loaderInfo;
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> data) {
        Object object = null;
        if(data!=null){
            // Pulls the parsed payload out of the loader's result map; a null map leaves the
            // object null and falls to the error path.
            object = ReqResultUtils.getResultData(data);
        }
        // When the data is missing, of the wrong type or has no videos, nothing is drawn, the
        // loading view is hidden and an error message is shown.
        if(object !=null  && object instanceof  SpecialRecomData){
            mSpecialRecomData = (SpecialRecomData) object;
            if(mSpecialRecomData.getVideos() != null && mSpecialRecomData.getVideos().size() > 0){
                fillData(mSpecialRecomData.getVideos());
                // Returning here skips the error toast; fillData hides the loading view itself.
                return;
            }
        }
        showLoading(false);
        ToastUtil.toast(this, R.string.play_data_error);
    }

    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> data) {
        showLoading(false);
        ToastUtil.toast(this, R.string.play_data_error);
    }

    /**
     * Rebuilds the whole gallery area on each successful load, using mSpecialRecomData, which must
     * already be set for the background poster.
     */
    private void fillData(List<SpecialRecomData.SpecialVideo> videos) {
        // Clears views left by an earlier load without a layout pass; the addView calls below
        // trigger one.
        mGalleryContainer.removeAllViewsInLayout();
        // The poster is added first so the gallery added afterwards draws on top of it.
        createBgPoster();
        mListGallery = new ListGallery(mContext);
        FrameLayout.LayoutParams listGalleryLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listGalleryLp.gravity = Gravity.BOTTOM;
        listGalleryLp.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.special_recom_container_left_margin);
        listGalleryLp.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.special_recom_container_bottom_margin);
        mListGallery.setLayoutParams(listGalleryLp);
        mListGallery.setOnItemClickListener(this);
        // Negative spacing makes neighbouring cells overlap, for example a 100 px gap dimension
        // gives spacing -10, an overlap of 10 px.
        mListGallery.setSpacing((int)(-0.1*mContext.getResources().getDimensionPixelSize(R.dimen.special_recom_item_gap)));
        // The adapter is kept across reloads and only its video list is replaced.
        if(mGalleryAdapter == null){
            mGalleryAdapter = new SpecialRecomGalleryAdapter(mContext, 0);
        }
        mGalleryAdapter.setVideoList(videos);
        mListGallery.setAdapter(mGalleryAdapter);
        mGalleryContainer.addView(mListGallery);
        showLoading(false);
    }

    private void createBgPoster() {
        ItemViewUnit.ItemParams itemParams = new ItemViewUnit.ItemParams();
        int width = SystemInfo.getInfo().getScreenWidth();
        // A 16:9 poster across the full screen width, for example a width of 1920 gives a height
        // of 1080.
        int height = width* 9 /16;
        itemParams.setItemWidth(width).setItemHeight(height).setClickable(false).setFocusable(false);
        final ItemViewUnit poster = new ItemViewUnit(mContext, itemParams);
        poster.setFocusExtra(0);
        String bgPic = mSpecialRecomData.getBgPic();
        poster.setPosterBitmap(bgPic);
        mGalleryContainer.addView(poster);
    }

    public void showLoading(boolean show) {
        // The container is made INVISIBLE rather than GONE, so it keeps its layout space while
        // loading.
        if(show){
            loadingView.show();
        }else{
            loadingView.hide();
        }
        mGalleryContainer.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view == null) {
            return;
        }
        if(view instanceof BubbleItemView){
            BubbleItemView itemView =(BubbleItemView) view;
            // info is the video the adapter set with setMediaItemInfo when binding this cell.
            if(itemView.info != null && itemView.info instanceof SpecialRecomData.SpecialVideo) {
                SpecialRecomData.SpecialVideo video = (SpecialRecomData.SpecialVideo) itemView.info;
                boolean isLongVideo = true;
                if(isLongVideo){
                    Intent intent;
                    // Only a video with fee 0, ottFee 0 and a corner type other than 5 opens the
                    // detail screen; anything else, for example fee 2, goes to the VIP player.
                    if (video.getFee() == 0 && video.getCorner_type() !=5 && video.getottFee() ==0 ) {
                        intent = new Intent(mContext, VideoDetailActivity.class);
                    } else {
                        intent = new Intent(mContext, VipPlayerActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    // VideoTools converts the topic entry into the play entity the target screen
                    // reads from the "video" extra.
                    VideoPlayEntity videoPlayEntity = VideoTools.getVideoFromSpecial(video);
                    if(currentChannel == null){
                        videoPlayEntity.source = "MainAPK_topic";
                    }else{
                        videoPlayEntity.source = "MainAPK_topic";
                    }
                    bundle.putSerializable("video", videoPlayEntity);
                    // A video type of 0 adds play_by_vid=true; other types leave the flag out.
                    if (video.getVideoType() == 0) {
                        bundle.putBoolean("play_by_vid", true);
                    }
                    intent.putExtras(bundle);
                    intent.putExtra("page_source",current_page_source);
                    startActivity(intent);
                }
            }
        }else if(view instanceof ItemViewFlowUnit){
            // The "more" cell opens a channel of type 3 with this screen's type, then finishes so
            // Back does not return here.
            Intent intent =new Intent(mContext,ChannelListActivity.class);
            MediaChannel channel =new MediaChannel();
            channel.setType(3);
            intent.putExtra("channel",channel);
            intent.putExtra(TYPE,mType);
            startActivity(intent);
            finish();
        }
    }
}
