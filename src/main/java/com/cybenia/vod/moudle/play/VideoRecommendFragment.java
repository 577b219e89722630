/*
 * Shows the recommended-video row under a playing video and opens the chosen video. onAttach keeps
 * the host BaseVideoPlayActivity, and onActivityCreated asks it to load recommendations. The
 * result comes back through the event bus as a RecommendDataEvent. onEvent then builds one
 * BubbleItemView per video in the items layout, or shows the no-data view. A click logs a
 * user-behavior event, packs the video into a VideoPlayEntity, saves the host's play history and
 * starts the target activity. The views must exist before an event arrives, which holds because
 * onCreateView runs before onActivityCreated triggers the load.
 */
package com.cybenia.vod.moudle.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.sohu.logger.SohuLoggerAgent;
import com.sohu.logger.bean.LogItem;
import com.sohu.logger.bean.RecommendedClickLogItem;
import com.sohu.logger.bean.RecommendedShowLogItem;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.itemviews.BubbleItemView;
import com.cybenia.vod.itemviews.CommonNoDataView;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.play.event.RecommendDataEvent;
import com.cybenia.vod.moudle.play.event.VideoLoadErrEvent;
import com.cybenia.vod.moudle.usercenter.entity.RecommendData;
import android.widget.AdapterView;

import java.util.List;

public class VideoRecommendFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Horizontal container that recommendView fills with poster views; showDataErr hides it
     * whenever the no-data view is shown.
     */
    LinearLayout items;
    private BaseVideoPlayActivity mActivity;
    private CommonNoDataView mNoDataView;
    /**
     * Written by sendRecommendedShowLog and read by sendRecommendedClickLogItem, so a click log
     * reuses the id of the last show log; before any show log it is still null.
     */
    String uuid;

    @Override
    protected boolean isEventBusAvailable(){
        // Returning true opts this fragment into the event bus, so the onEvent overloads below
        // receive RecommendDataEvent and VideoLoadErrEvent.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.video_detail_recomment, container, false);
        findViews(v);
        return v;
    }

    private void findViews(View v) {
        items = (LinearLayout) v.findViewById(R.id.recommend_items);
        mNoDataView = (CommonNoDataView) v.findViewById(R.id.recommend_no_content);
        // The no-data view is set up once here, and showDataErr only toggles its visibility later.
        mNoDataView.setNodataInfo(R.drawable.no_recommend,
                getString(R.string.video_detail_no_recommend), null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast only succeeds when the clicked list is backed by HListAdapter, whose getItem
        // returns the RecommendVideo at that position.
        HListAdapter adapter = (HListAdapter) parent.getAdapter();
        RecommendData.RecommendVideo recommendVideo = (RecommendData.RecommendVideo) adapter.getItem(position);

        VideoPlayEntity entity = new VideoPlayEntity();
        entity.vid = recommendVideo.getVid();
        entity.cid = recommendVideo.getCid();
        entity.catecode = recommendVideo.getCate_code();
        entity.sid = recommendVideo.getAlbum_id();
        // Unlike itemClickListener, this path fixes the source to "1" instead of copying it from
        // the host's entity.
        entity.source = "1";
        entity.videoName = recommendVideo.getAlbum_title();
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", entity);
        Intent intent;
        if (recommendVideo.getCorner_type() == 5 || recommendVideo.getFee() ==2) {
            //VIP视频跳转到VipPlayerActivity
            intent = new Intent(getActivity(), VipPlayerActivity.class);
        }else {
            intent = new Intent(getActivity(), VideoDetailActivity.class);
        }
        intent.putExtras(bundle);
        intent.putExtra("page_source",((BaseActivity)getActivity()).current_page_source);
        // CLEAR_TOP clears any activities above an existing instance of the target in the task, so
        // repeated jumps between recommendations do not stack up screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Play history is saved before leaving, while the host still holds the current video's
        // state.
        mActivity.savePlayHistory();
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity, so
        // it may only be hosted by a BaseVideoPlayActivity subclass.
        mActivity = (BaseVideoPlayActivity) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only starts the request; the data arrives later through onEvent(RecommendDataEvent).
        mActivity.loadRecommend();
    }

    public void onEvent(RecommendDataEvent event) {
        RecommendData recommendData = event.getRecommendData();
        // A count of zero, or a null or empty video list, shows the no-data view; a null
        // RecommendData changes nothing.
        if (recommendData != null && recommendData.getCount() == 0) {
            showDataErr(true);
        } else if (recommendData != null) {
            List<RecommendData.RecommendVideo> recommendVideos = recommendData.getVideos();
            if (recommendVideos != null && recommendVideos.size() > 0){
                showDataErr(false);
                recommendView(recommendVideos);
            }else{
                showDataErr(true);
            }
        }
    }

    private void recommendView(List<RecommendData.RecommendVideo> recommendVideos){
        // One shared set of item parameters sizes every poster from dimension resources, with the
        // bottom text pulled up by the focus-extra dimension.
        BubbleItemView.BubbleItemParams mBubbleItemParams = new BubbleItemView.BubbleItemParams()
                .setMarginBtwViews(getResources().
                        getDimensionPixelOffset(R.dimen.fragment_search_itemview_buttomtextview_margin_vertical))
                .setBottomNameColor(getResources().getColor(com.sohu.util.R.color.white))
                .setItemWidth(getResources().getDimensionPixelSize(R.dimen.video_recommend_image_width))
                .setItemHeight(getResources().getDimensionPixelSize(R.dimen.video_recommend_image_height))
                .setSelectable(false)
                .setClickable(false)
                .setFocusable(true)
                .setTextSize(getResources().getDimensionPixelSize(R.dimen.general_middle_text_size))
                .setmBottomTextViewMarginTop(-getResources().getDimensionPixelSize(R.dimen.item_default_focus_extra));

        for (int i = 0; i < recommendVideos.size(); i++){
            BubbleItemView bubbleItemView = new BubbleItemView(mActivity, mBubbleItemParams);
            bubbleItemView.setId(i);
            RecommendData.RecommendVideo recommendVideo = recommendVideos.get(i);
            // Every item gets half the top-margin dimension as top spacing, and only items after
            // the first also get half the left-margin dimension. For example, with 40px left and
            // 20px top, item 0 gets margins (0,10,0,0) and each later item gets (20,10,0,0).
            if (i > 0){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins((int) (getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_left_margin) * 0.5),
                        (int) (getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_top_margin) * 0.5), 0, 0);
                bubbleItemView.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, (int)(getResources().getDimensionPixelSize(R.dimen.long_video_short_focus_top_margin) * 0.5), 0, 0);
                bubbleItemView.setLayoutParams(params);
            }
            // A null entry still adds an empty, non-clickable BubbleItemView, which keeps the
            // remaining ids equal to their list indexes.
            if (recommendVideo != null){
                // The tag carries the RecommendVideo that itemClickListener reads back on click.
                bubbleItemView.setTag(recommendVideo);
                bubbleItemView.setBottomName(recommendVideo.getName());
                bubbleItemView.createBubbleBottomView();
                bubbleItemView.setPosterBitmap(recommendVideo.getPosterUrl());
                bubbleItemView.setOnClickListener(itemClickListener);
                // The video's own corner badge appears only when fee is 0 and ottFee is not 1;
                // otherwise -1 is passed in place of a corner type.
                if (recommendVideo.getFee()==0 && recommendVideo.ottFee!=1){
                    bubbleItemView.changeCornerType(recommendVideo.getCorner_type());
                } else {
                    bubbleItemView.changeCornerType(-1);
                }

            }
            items.addView(bubbleItemView);
        }
    }

    public void onEvent(VideoLoadErrEvent event) {
        if (event != null){
            // Only this error id switches to the no-data view; every other load error leaves the
            // current list on screen.
            if (event.getID() == 30002){
                showDataErr(true);
            }
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof BubbleItemView){
                // Picks one of three behavior events: VIP host with an album TV, VIP host
                // otherwise, or a non-VIP host.
                if (mActivity instanceof VipPlayerActivity){
                    VipPlayerActivity vipPlayerActivity = (VipPlayerActivity) getActivity();
                    if (vipPlayerActivity.isAlbumTv()){
                        SohuLoggerAgent.getInstance().onUserBehavior(vipPlayerActivity, "MainAPK_VIPorfree_info",
                                "MainAPK_VIPorfree_info_btnrelated", null,
                                null, null, null, null,null);
                    } else {
                        SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIP_info",
                                "MainAPK_VIP_info_btnmenu_related", null,
                                null, null, null, null,null);
                    }

                } else {
                    SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_free_info",
                            "MainAPK_free_info_btnrelated", null,
                            null, null, null, null,null);
                }

                RecommendData.RecommendVideo mRecommendVideo = (RecommendData.RecommendVideo) ((BubbleItemView) v).getTag();

                VideoPlayEntity entity = new VideoPlayEntity();
                entity.vid = mRecommendVideo.getVid();
                entity.cid = mRecommendVideo.getCid();
                entity.catecode = mRecommendVideo.getCate_code();
                entity.sid = mRecommendVideo.getAlbum_id();
                // Keeps the host's source, so the source value carries over from one
                // recommendation to the next.
                entity.source = mActivity.getVideoPlayEntity().source;
                entity.videoName = mRecommendVideo.getAlbum_title();
                Bundle bundle = new Bundle();
                bundle.putSerializable("video", entity);
                Intent intent;
                boolean loadNeedFinish = false;
                // When corner type is 5 or fee is 2, a VIP host reopens its own class. Any other
                // host opens VipPlayerActivity and is finished after the start. All other videos
                // reopen the host's own class.
                if ((mRecommendVideo.getCorner_type() == 5) || mRecommendVideo.getFee() == 2){
                    if (mActivity instanceof VipPlayerActivity){
                        intent = new Intent(getActivity(), mActivity.getClass());
                    } else {
                        intent = new Intent(getActivity(), VipPlayerActivity.class);
                        loadNeedFinish = true;
                    }
                }else {
                    intent = new Intent(getActivity(), mActivity.getClass());
                }
                intent.putExtras(bundle);
                intent.putExtra("page_source",((BaseActivity)getActivity()).current_page_source);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.savePlayHistory();
                startActivity(intent);
                if (loadNeedFinish){
                    // finish comes after startActivity so the new screen is already launched when
                    // the non-VIP host closes.
                    mActivity.finish();
                }
            }
        }
    };


    public void sendRecommendedShowLog(List<RecommendData.RecommendVideo> videos) {
        // Only category codes 101 and 115 are logged, with formwork 73 and 74 respectively; any
        // other code sends nothing and leaves uuid unchanged.
        if (mActivity.getVideoPlayEntity().catecode == 101) {
            String rec = "";
            LogItem item = new RecommendedShowLogItem();
            item.setParamsMapItem("formwork", 73);
            item.setParamsMapItem("rec", rec);
            // The current time in milliseconds becomes the id for this show log; it is kept in the
            // uuid field so later click logs can match it.
            uuid = String.valueOf(System.currentTimeMillis());
            item.setParamsMapItem("uuid", uuid);
            SohuLoggerAgent.getInstance().onEvent(mActivity, item);
        } else if (mActivity.getVideoPlayEntity().catecode == 115) {
            String rec = "";
            LogItem item = new RecommendedShowLogItem();
            item.setParamsMapItem("formwork", 74);
            item.setParamsMapItem("rec", rec);
            uuid = String.valueOf(System.currentTimeMillis());
            item.setParamsMapItem("uuid", uuid);
            SohuLoggerAgent.getInstance().onEvent(mActivity, item);
        }

    }

    public void sendRecommendedClickLogItem(RecommendData.RecommendVideo video) {
        // Uses the same category-to-formwork mapping as sendRecommendedShowLog and attaches the
        // uuid from the most recent show log.
        if (mActivity.getVideoPlayEntity().catecode == 101) {
            LogItem item = new RecommendedClickLogItem();
            item.setParamsMapItem("vid", video.getVideo_id());
            item.setParamsMapItem("pid", video.getAlbum_id());
            item.setParamsMapItem("cid", video.getCid());
            item.setParamsMapItem("formwork", 73);
            item.setParamsMapItem("uuid", uuid);
            SohuLoggerAgent.getInstance().onEvent(mActivity, item);
        } else if (mActivity.getVideoPlayEntity().catecode == 115) {
            LogItem item = new RecommendedClickLogItem();
            item.setParamsMapItem("vid", video.getVideo_id());
            item.setParamsMapItem("pid", video.getAlbum_id());
            item.setParamsMapItem("cid", video.getCid());
            item.setParamsMapItem("formwork", 74);
            item.setParamsMapItem("uuid", uuid);
            SohuLoggerAgent.getInstance().onEvent(mActivity, item);
        }

    }

    /**
     * List adapter that offers the same poster views as recommendView, using parameters without
     * the between-view margin; getItem returns the RecommendVideo that onItemClick reads back.
     */
    private class HListAdapter extends BaseAdapter {
        private List<RecommendData.RecommendVideo> recommendVideos;
        private Context context;
        private int width;
        private int height;
        private BubbleItemView.BubbleItemParams params;

        public HListAdapter(Context context, List<RecommendData.RecommendVideo> videos) {
            this.context = context;
            this.recommendVideos = videos;
            this.width = getResources().getDimensionPixelSize(R.dimen.video_recommend_image_width);
            this.height = getResources().getDimensionPixelSize(R.dimen.video_recommend_image_height);
            this.params = new BubbleItemView.BubbleItemParams()
                    .setBottomNameColor(getResources().getColor(com.sohu.util.R.color.white))
                    .setItemWidth(width)
                    .setItemHeight(height)
                    .setSelectable(false)
                    .setClickable(false)
                    .setFocusable(true)
                    .setTextSize(getResources().getDimensionPixelSize(R.dimen.general_middle_text_size))
                    .setmBottomTextViewMarginTop(-getResources().getDimensionPixelSize(R.dimen.item_default_focus_extra));
        }

        @Override
        public int getCount() {
            // A null list is treated as empty, so a list view shows no rows instead of failing.
            return recommendVideos == null ? 0 : recommendVideos.size();
        }

        @Override
        public Object getItem(int position) {
            return recommendVideos == null ? null : recommendVideos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new BubbleItemView is made only when there is no recycled view, so the id reflects
            // the position it was created at, not the current position.
            if (convertView == null) {
                BubbleItemView view = new BubbleItemView(context, params);
                convertView = view;
                convertView.setId(position);
            }
            RecommendData.RecommendVideo recommendVideo = (RecommendData.RecommendVideo) getItem(position);
            // Recycled views are always refilled with the current item's name and poster so they
            // do not keep the previous row's content.
            if (recommendVideo != null) {
                ((BubbleItemView) convertView).setBottomName(recommendVideo.getName());
                ((BubbleItemView) convertView).createBubbleBottomView();

                ((BubbleItemView) convertView).setPosterBitmap(recommendVideo.getPosterUrl());
            }
            return convertView;
        }
    }

    public void showDataErr(boolean show){
        // Does nothing until findViews has run, because mNoDataView is still null before
        // onCreateView.
        if (mNoDataView != null){
            mNoDataView.setVisibility(show ? View.VISIBLE : View.GONE);
            items.setVisibility(show ? View.GONE: View.VISIBLE);
        }
    }
}
