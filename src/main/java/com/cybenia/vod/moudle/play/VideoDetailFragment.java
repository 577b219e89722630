/*
 * Shows an album's detail page inside a fragment and reacts to EventBus events. An album detail
 * event fills the header, description and subscription button and stores the play entity and
 * category values. A video list event builds the episode list and may add an episodes button.
 * Subscription events adjust the subscription button, and comment load requests run a loader whose
 * result is posted again as a comment data event. Button clicks open one reused episode popup, in
 * browse or download mode, or save or delete a subscription through CloudAndDBUtil.
 */
package com.cybenia.vod.moudle.play;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.itemviews.CommonNoDataView;
import com.cybenia.vod.moudle.cache.SDCardUtil;
import com.cybenia.vod.moudle.cache.StorageEngine;
import com.cybenia.vod.moudle.play.entity.AlbumComment;
import com.cybenia.vod.moudle.play.entity.AlbumDetail;
import com.cybenia.vod.moudle.play.entity.AlbumVideo;
import com.cybenia.vod.moudle.play.entity.AlbumVideoListData;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.play.event.AddSubscribeEvent;
import com.cybenia.vod.moudle.play.event.AlbumDetailEvent;
import com.cybenia.vod.moudle.play.event.AlbumVideoListDataEvent;
import com.cybenia.vod.moudle.play.event.CommentDataEvent;
import com.cybenia.vod.moudle.play.event.CommentDataLoadEvent;
import com.cybenia.vod.moudle.play.event.DeleteSubscribeEvent;
import com.cybenia.vod.moudle.play.event.SubscribeCheckEvent;
import com.cybenia.vod.moudle.play.event.VideoLoadErrEvent;
import com.cybenia.vod.moudle.play.views.EpisodeItemPagerAdapter;
import com.cybenia.vod.moudle.play.views.EpisodePopupWindow;
import com.cybenia.vod.moudle.play.views.VideoDetailButtonContainer;
import com.cybenia.vod.moudle.play.views.VideoDetailHeader;
import com.cybenia.vod.moudle.usercenter.cloud.CloudSubscribe;
import com.cybenia.vod.moudle.usercenter.entity.CommonUserCenterSubResponse;
import com.cybenia.vod.moudle.usercenter.entity.SubscribeAddRecordRoot;
import com.cybenia.vod.moudle.usercenter.entity.SubscribeCheckRecordRoot;
import com.cybenia.vod.moudle.usercenter.utils.CloudAndDBUtil;
import com.calmelia.tv.player.entity.PlayUrl;
import com.calmelia.tv.player.util.constant.PlayerSetting;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The button container reports its clicks to this fragment through onButtonClick, which findViews
 * registers.
 */
public class VideoDetailFragment extends BaseFragment implements VideoDetailButtonContainer.OnButtonClickListener {

    private VideoDetailHeader mHeaderContainLayout;
    private TextView mContentTextView;
    private VideoDetailButtonContainer mButtonContainer;
    private String mAlbumTitle;
    private String mAlbumHorPicUrl;
    private String mAlbumPicUrl;

    /**
     * Created on the first showEpisodeListDialog call and then reused, so the popup entity built
     * at that point is kept for later calls.
     */
    private PopupWindow mEpisodeWindow;
    private EpisodePopupWindow mEpisodePopupWindow;

    /**
     * Stays null until the first video list event, and is assigned on the UI thread inside the
     * posted runnable.
     */
    private AlbumVideoListData mAlbumVideoListData;
    /**
     * The same list object is handed to the popup entity and refilled in place by fillEpisodeList,
     * so the popup and this fragment share it.
     */
    private List<EpisodeItemPagerAdapter.EpisodeItemEntity> mEpisodeList;
    private boolean mIsDownloadValid;
    /**
     * Taken in onCreate and used by subscribe to find the player fragment.
     */
    private FragmentManager mFragmentManager;
    /**
     * Comes from the album detail event; subscribe, unsubscribe and showEpisodeListDialog do
     * nothing while it is null.
     */
    private VideoPlayEntity videoPlayEntity;
    /**
     * The first comment load and every later comment load use this one loader id.
     */
    private static final int LOADER_ID_COMMENT = 0;
    private CloudSubscribe cloudSubscribe;
    private CommonNoDataView mNoDataView;
    /**
     * Set from the album detail and 0 until then; it chooses the header layout and, with the video
     * count, whether the episodes button appears.
     */
    private int cid;
    private String catecode;

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_videodetail_layout, container, false);
        findViews(view);
        return view;
    }

    /**
     * Binds the views, registers this fragment as the click listener and sets the no-data view's
     * icon and text. The views must be bound here before any event handler touches them.
     */
    private void findViews(View view) {
        mHeaderContainLayout = (VideoDetailHeader) view.findViewById(R.id
                .videodetail_header_container);
        mContentTextView = (TextView) view.findViewById(R.id.videodetail_content);
        mButtonContainer = (VideoDetailButtonContainer) view.findViewById(R.id.layout);
        mButtonContainer.setOnButtonClickListener(this);
        // 缺省页
        mNoDataView = (CommonNoDataView) view.findViewById(R.id.detail_no_content);
        mNoDataView.setNodataInfo(R.drawable.error_icon, getString(R.string.video_detail_nodata_server), null);
        // The guard keeps one CloudSubscribe even when the view is created again.
        if (cloudSubscribe == null) {
            cloudSubscribe = new CloudSubscribe(getActivity(), null);
        }
    }

    /**
     * Does nothing when the view has not been created yet.
     */
    public void clearButtons() {
        if (mButtonContainer != null) {
            mButtonContainer.removeAllViews();
        }
    }

    private void addButtons(VideoDetailButtonContainer.BUTTONS btn) {
        if (mButtonContainer != null) {
            mButtonContainer.addButton(btn);
        }
    }

    /**
     * Inserts the button at a position, so the episodes button can be placed first with index 0.
     */
    private void addButtons(int idx, VideoDetailButtonContainer.BUTTONS btn) {
        if (mButtonContainer != null) {
            mButtonContainer.addButton(idx, btn);
        }
    }

    /**
     * Has no null check, so it may only run after findViews has bound the header.
     */
    private void setHeader(String first, String second, String third, String fourth) {
        mHeaderContainLayout.setText(first, second, third, fourth);
    }

    private void setDes(String des) {
        if (mContentTextView != null) mContentTextView.setText(des);
    }

    /**
     * A missing record shows the album as not subscribed; otherwise only is_sub equal to 1 shows
     * it as subscribed.
     */
    public void onEvent(SubscribeCheckEvent event) {
        SubscribeCheckRecordRoot sr = event.getSr();
        if (sr == null) {
            if (mButtonContainer != null) mButtonContainer.updateSubscibeButton(false);
        } else {
            if (mButtonContainer != null) mButtonContainer.updateSubscibeButton(sr.getIs_sub() == 1 ? true : false);
        }
    }

    /**
     * A null add result turns the button back to not subscribed, undoing the early switch made in
     * subscribe.
     */
    public void onEvent(AddSubscribeEvent event) {
        SubscribeAddRecordRoot sr = event.getSr();
        if (sr == null) {
            if (mButtonContainer != null) mButtonContainer.updateSubscibeButton(false);
        } else {
            if (mButtonContainer != null) mButtonContainer.updateSubscibeButton(true);
        }
    }

    /**
     * Only a null delete result acts, putting the button back to subscribed and undoing the early
     * switch in unsubscribe. A non-null result leaves the button as it is.
     */
    public void onEvent(DeleteSubscribeEvent event) {
        CommonUserCenterSubResponse sr = event.getSr();
        if (sr == null) {
            if (mButtonContainer != null) mButtonContainer.updateSubscibeButton(true);
        }
    }

    /**
     * Both branches end in the same loader call, so first and further loads differ only in what
     * the loader does with them.
     */
    public void onEvent(CommentDataLoadEvent event) {
        if (event.isFirst()) {
            loadComment();
        } else {
            loadMoreComment();
        }
    }

    /**
     * EventBus delivers onEventAsync on a background thread, so the list filling and the
     * button change are posted to the UI thread with runOnUiThread.
     */
    public void onEventAsync(AlbumVideoListDataEvent event) {
        final AlbumVideoListData data = event.getAlbumVideoListData();
        Activity activity = getActivity();
        // A detached fragment has no activity, so the event is dropped and the list is not stored.
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumVideoListData = data;
                if (data != null) {
                    LogManager.d("EpisodeItem", "refreshDownloadState");
                    // With a null state map every entity gets downloadState 0.
                    fillEpisodeList(null);

                    // For example, cid 1 with count 1 adds no button, cid 1 with count 3 adds it,
                    // and any other cid adds it even with count 1. If this event arrives before
                    // the album detail event, cid is still 0 and the button is added.
                    if (data.getCount() > 1 || cid != 1) {
                        addButtons(0, VideoDetailButtonContainer.BUTTONS.EPISODES);
                    }
                }
            }
        });
    }

    public void onEvent(AlbumDetailEvent event) {
        // New details hide the no-data view that an earlier load error may have shown.
        showDataErr(false);
        videoPlayEntity = event.getVideoPlayEntity();
        AlbumDetail details = event.getAlbumDetail();
        if (details != null) {
            mAlbumTitle = details.getAlbum_title();
            mAlbumHorPicUrl = details.getHor_big_pic();
            mAlbumPicUrl = details.getVer_big_pic();
            String first = "";
            String second = "";
            String third = "";
            String fourth = "";
            cid = details.getCid();
            catecode = details.getCate_code();
            // cid picks the header fields: 7 fills the second, third and fourth fields with tv
            // source, genre and area; 8 fills only genre and area; 16 fills year and genre; any
            // other value uses actors, year, genre and director.
            switch (cid) {
                case 7:
                    second = details.getTv_source() == null ? "" : details.getTv_source();
                    third = details.getGenre();
                    fourth = details.getArea();
                    break;
                case 8:
                    third = details.getGenre();
                    fourth = details.getArea();
                    break;
                case 16:
                    // A year of "2010" becomes "2010年"; a null year becomes an empty string.
                    second = details.getYear() == null ? "" : details.getYear() + "年";
                    fourth = details.getGenre();
                    break;
                default:
                    String strLeader = getResources().getString(R.string.videodetail_leader);
                    String strDirector = getResources().getString(R.string.videodetail_director);
                    // A null actor is formatted as the text "null", which the replace removes and
                    // leaves only the label. Any "null" inside real names is removed as well.
                    first = String.format(strLeader, details.getActor()).replace("null", "");
                    second = details.getYear() == null ? "" : details.getYear() + "年";
                    third = details.getGenre();
                    fourth = String.format(strDirector, details.getDirector()).replace("null", "");
                    break;
            }
            setHeader(first, second, third, fourth);
            setDes(details.getAlbum_desc());
            addButtons(VideoDetailButtonContainer.BUTTONS.SUBSCRIPTION);
            // The first button state comes from the local subscription record for this sid and
            // vid, not from the server check event.
            boolean isSubscibe = CloudAndDBUtil.getInstance(getActivity()).querySubscribeBySubjectId(videoPlayEntity.sid, videoPlayEntity.vid);
            if(mButtonContainer != null){
                mButtonContainer.updateSubscibeButton(isSubscibe);
            }
        }
    }
    public void onEvent(VideoLoadErrEvent event){
        if(event != null){
            // Only error id 30000 swaps in the no-data view; other ids are ignored.
            if(event.getID() == 30000){
                showDataErr(true);
            }
        }
    }
    /**
     * The no-data view is shown opposite to the header, description and buttons. Only the no-data
     * view is null-checked, since findViews binds all four together.
     */
    public void showDataErr(boolean isShow){
        if(mNoDataView != null){
            mNoDataView.setVisibility(isShow?View.VISIBLE:View.GONE);
            mHeaderContainLayout.setVisibility(isShow?View.GONE:View.VISIBLE);
            mContentTextView.setVisibility(isShow?View.GONE:View.VISIBLE);
            mButtonContainer.setVisibility(isShow?View.GONE:View.VISIBLE);
        }
    }

    @Override
    public void onButtonClick(VideoDetailButtonContainer.BUTTONS btn) {
        switch (btn) {
            case EPISODES://剧集
                SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_free_info", "MainAPK_free_info_btnvideos", null, null,
                        null, null, null, ((VideoDetailActivity) getActivity()).last_page_source);
                showEpisodeListDialog(false);
                break;
            case SUBSCRIPTION:
                SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_free_info", "MainAPK_free_info_btnfollow", null, null,
                        null, null, null, ((VideoDetailActivity) getActivity()).last_page_source);
                subscribe();
                break;
            case UNSUBSCRIPTION:
                unsubscribe();
                break;
            // The checks run in order: storage present, then free space, then the popup in
            // download mode. If storage is missing and the save type is neither USB nor an
            // external SD card, no toast appears and nothing happens.
            case DOWNLOAD://缓存
                String str = "";
                if (!SDCardUtil.checkDownloadAvailable(getActivity().getApplicationContext())) {
                    if (StorageEngine.getSaveType() == StorageEngine.StorageType.USB) {
                        str = "请插入可用USB存储设备";
                        ToastUtil.toast(getActivity(), str);
                    } else if (StorageEngine.getSaveType() == StorageEngine.StorageType.EXTERNAL_SD) {
                        str = "请插入可用SD存储卡";
                        ToastUtil.toast(getActivity(), str);
                    }
                } else if (!SDCardUtil.checkAvailableSizeForDownload(getActivity().getApplicationContext())) {
                    str = "存储设备已满，无法下载";
                    ToastUtil.toast(getActivity(), str);
                } else {
                    showEpisodeListDialog(true);
                }
                break;
        }
    }

    /**
     * The button switches to subscribed before the save, and a later AddSubscribeEvent with a null
     * record switches it back. The title is read from the player fragment at R.id.fragment_player,
     * so that fragment must be in the same manager.
     */
    private void subscribe() {
        if (videoPlayEntity != null) {
            if (mButtonContainer != null) mButtonContainer.updateSubscibeButton(true);
            PlayerFragment pf = (PlayerFragment) mFragmentManager.findFragmentById(R.id
                    .fragment_player);
            String name = pf.getTvTitle();
            // The corner type is read from the global PlayerSetting response, so that response
            // must be present at this point.
            CloudAndDBUtil.getInstance(getActivity()).saveSubscribe(videoPlayEntity, 0L, mAlbumPicUrl, mAlbumHorPicUrl,
                    name, 0L, 15, 0,
                    videoPlayEntity.playOrder, false, PlayerSetting.mResponsePlayInfo.getCorner_type(), videoPlayEntity.getOttFee());
        }
    }

    /**
     * The button switches to unsubscribed before the delete. Any NumberFormatException is printed
     * and swallowed, and the button stays unsubscribed.
     */
    private void unsubscribe() {
        if (videoPlayEntity != null) {
            try {
                if (mButtonContainer != null) mButtonContainer.updateSubscibeButton(false);
                CloudAndDBUtil.getInstance(getActivity()).deleteSubscribe(videoPlayEntity.vid);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The list is emptied on each call, so it holds only the album's latest videos. If
     * play_order, video_id or video_order is not a numeric string, parseInt or parseLong throws
     * NumberFormatException and the loop stops part-way.
     */
    private void fillEpisodeList(SparseArray<Integer> vidDownloadState) {
        // The list is created once and then reused, because the popup keeps a reference to this
        // object.
        if (mEpisodeList == null)
            mEpisodeList = new ArrayList<EpisodeItemPagerAdapter.EpisodeItemEntity>();
        mEpisodeList.clear();

        // Without data or videos the method returns with the list left empty.
        if (mAlbumVideoListData == null || mAlbumVideoListData.getVideos() == null) return;

        for(AlbumVideo albumVideo : mAlbumVideoListData.getVideos()) {
            EpisodeItemPagerAdapter.EpisodeItemEntity entity = new EpisodeItemPagerAdapter.EpisodeItemEntity();
            entity.playOrder = Integer.parseInt(albumVideo.getPlay_order());
            entity.title = albumVideo.getVideo_title();
            entity.vid = Long.parseLong(albumVideo.getVideo_id());
            entity.pic_url = albumVideo.getHor_pic();
            entity.video_order = Integer.parseInt(albumVideo.getVideo_order());

            // When the state map has entries, downloadState is set to 0 only for a vid absent from
            // it; otherwise the entity keeps its default. The SparseArray takes int keys, so the
            // long vid is narrowed with a cast.
            if(vidDownloadState != null && vidDownloadState.size() != 0) {
                Integer integer = vidDownloadState.get((int) entity.vid);
                if(integer == null) {
                    entity.downloadState = 0;
                }
            }
            else {
                entity.downloadState = 0;
            }
            LogManager.d("EpisodeItem", "fillEpisodeList down state " + entity.downloadState);
            mEpisodeList.add(entity);
        }
    }

    /**
     * Builds the popup on the first call and pushes the current list on later calls. isDownload
     * chooses the popup mode and which button is shown as pressed.
     */
    private void showEpisodeListDialog(boolean isDownload) {
        if(videoPlayEntity == null) return;
        if (mEpisodeWindow == null) {
            EpisodePopupWindow.EpisodePopupWindowEntity entity = new EpisodePopupWindow.EpisodePopupWindowEntity();
            entity.sid = videoPlayEntity.sid;
            entity.albumPicUrl = mAlbumPicUrl;
            entity.albumTitle = mAlbumTitle;
            entity.isDescOrder = videoPlayEntity.orderType == 1;
            entity.cid = cid;
            // A null or empty catecode leaves the entity's catecode at its default; a non-numeric
            // value makes parseInt throw.
            if (catecode != null && !catecode.equals("")) {
                entity.catecode = Integer.parseInt(catecode);
            }
            entity.list = mEpisodeList;
            if (mAlbumVideoListData != null && mAlbumVideoListData.getVideos() != null
                    && mAlbumVideoListData.getVideos().size() > 0) {
                // The download quality is chosen from the first video's play infos only, mapping
                // each name to its id. If two infos share a name, the later one wins.
                List<PlayUrl> mPlayUrls = mAlbumVideoListData.getVideos().get(0).getPlayinfos();
                HashMap<String, Integer> urlMapType = new HashMap<>();
                for (PlayUrl playUrl : mPlayUrls) {
                    urlMapType.put(playUrl.getName(), playUrl.getId());
                }
                //设置下载默认质量
                int def = 2;
                if(urlMapType != null){
                    if (urlMapType.containsKey("超清")) {
                        def = urlMapType.get("超清");
                    } else if (urlMapType.containsKey("高清")) {
                        def = urlMapType.get("高清");
                    } else if (urlMapType.containsKey("流畅")) {
                        def = urlMapType.get("流畅");
                    }
                }
                entity.defForDownload = def;
            }
            mEpisodePopupWindow = new EpisodePopupWindow(getActivity(), entity, isDownload, mIsDownloadValid);
            // The true argument makes the window focusable, so key presses reach the popup
            // content.
            mEpisodeWindow = new PopupWindow(mEpisodePopupWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.videodetail_dialog_episode_height), true) {
            };
            mEpisodeWindow.setOutsideTouchable(true);
            // One window serves both modes, so closing it clears the pressed look of both buttons.
            mEpisodeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mButtonContainer.setButtonBgPressed(VideoDetailButtonContainer.BUTTONS.DOWNLOAD, false);
                    mButtonContainer.setButtonBgPressed(VideoDetailButtonContainer.BUTTONS.EPISODES, false);
                }
            });
            mEpisodeWindow.setAnimationStyle(R.style.DialogAnimation);
        } else {
            // Later calls keep the entity from the first build and only refresh the list shown.
            if (mEpisodeList != null)
                mEpisodePopupWindow.updateContent(mEpisodeList);
        }
        if(isDownload) mButtonContainer.setButtonBgPressed(VideoDetailButtonContainer.BUTTONS.DOWNLOAD, true);
        else mButtonContainer.setButtonBgPressed(VideoDetailButtonContainer.BUTTONS.EPISODES, true);
        mEpisodePopupWindow.updateDownloadBtn(isDownload);
        // The listener is set again on every show; back from inside the popup dismisses the
        // window.
        mEpisodePopupWindow.setOnEpisodePopupWindowListener(new EpisodePopupWindow.OnEpisodePopupWindowListener() {

            @Override
            public void onBackPressed() {
                mEpisodeWindow.dismiss();
            }
        });
        mEpisodeWindow.setContentView(mEpisodePopupWindow);
        // The window is anchored to the bottom-left of the activity's detail container, which must
        // be in the current layout.
        mEpisodeWindow.showAtLocation((View) getActivity().findViewById(R.id.video_detail_layout_container), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    public void loadComment() {
        loadData(LOADER_ID_COMMENT);
    }

    public void loadMoreComment() {
        loadData(LOADER_ID_COMMENT);
    }

    @Override
    public LoaderInfo createLoader(int loaderId) {
        return super.createLoader(loaderId);
    }

    @Override
    public void onLoadSuccess(int loaderId, Map<String, Object> dataMap) {
        // The result payload is cast below according to the loader id.
        Object res = ReqResultUtils.getResultData(dataMap);
        switch (loaderId) {

            case LOADER_ID_COMMENT:
                AlbumComment.CommentData commentData = (AlbumComment.CommentData) res;
                // An empty or missing comment list is posted as null, the same as a failure, so
                // subscribers handle one no-comments case.
                if (commentData != null && commentData.getList() != null && commentData.getList().size() > 0)
                    EventBus.getDefault().post(new CommentDataEvent(commentData));
                else EventBus.getDefault().post(new CommentDataEvent(null));
                break;
        }
    }

    @Override
    public void onLoadFailure(int loaderId, Map<String, Object> dataMap) {
        switch (loaderId) {

            case LOADER_ID_COMMENT:
                // A failed load posts a null payload so listeners can stop waiting for comments.
                EventBus.getDefault().post(new CommentDataEvent(null));
                break;
        }
    }


    /**
     * Is false until the popup has been built once, and false again once it is dismissed.
     */
    public boolean isEpisodeDialogShown() {
        return mEpisodeWindow != null && mEpisodeWindow.isShowing();
    }
}
