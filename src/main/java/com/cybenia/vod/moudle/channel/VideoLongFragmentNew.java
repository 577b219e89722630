/*
 * Builds a channel's long-video page on a SmoothListView from the "channel" and "fee" arguments.
 * Loader 1 keeps at most three recommended items, and its success starts loader 2 for the first
 * list page. The result of loader 2 installs a LongVideoAdapter, and loader 3 appends later pages
 * to it. createLoader maps loader ids and loaderInfos to URLs and Gson types; onLoadSuccess and
 * onLoadFailure consume the results and manage the inherited in-flight flag loader. On resume, fee
 * 1 refreshes the host's top bar with the user's VIP state, and show events are reported for
 * several cate codes; onDestroy drops references and pending handler work.
 */
package com.cybenia.vod.moudle.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.entity.BaseItemData;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.channel.adapter.LongVideoAdapter;
import com.cybenia.vod.moudle.channel.entity.LongShortVideo;
import com.cybenia.vod.moudle.channel.entity.LongShortVideoResponse;
import com.cybenia.vod.moudle.channel.entity.MediaChannel;
import com.cybenia.vod.moudle.channel.entity.RecomemndLongVideo;
import com.cybenia.vod.moudle.channel.entity.RecomemndLongVideoResponse;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.widgets.SmoothListView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class VideoLongFragmentNew extends VideoListFragment<BaseMediaItemInfo> {
    public static final String TAG = "VideoLongFragmentNew";
    /**
     * Set from the "fee" argument (default 0); 1 turns on the top-bar VIP update and the adapter's
     * setSohuVip, and the value goes into every URL.
     */
    private int fee = 0;
    // 推荐分类参数
    private int position = 1;
    /**
     * Up to three recommended items from loader 1; loader 2's handler installs them as the
     * adapter's first section.
     */
    List<BaseMediaItemInfo> firstData;
    RecomemndLongVideoResponse responseRecomend;

    private View mContainer;
    /**
     * This declaration hides the inherited currentChannel, so code in this class reads the channel
     * taken from the arguments in onCreate.
     */
    MediaChannel currentChannel;
    private LoginUserInformationHelper mHelper;
    private SmoothListView smoothListView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set so the first successful list load takes focus; onLoadFailure clears it for loaders 1
        // and 2.
        firstLoader=true;
        mHelper = LoginUserInformationHelper.getHelper(getActivity());
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // The arguments must carry "channel": the log line below, onResume and createLoader
            // all dereference currentChannel without a null check.
            currentChannel = (MediaChannel) mBundle
                    .getSerializable("channel");
            fee = mBundle.getInt("fee",0);
            LogManager.d(TAG, "currentChannel:" + currentChannel.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mContainer = inflater
                .inflate(R.layout.fragment_video_long_layout, container, false);
        smoothListView = (SmoothListView) mContainer.findViewById(R.id.smooth_listview);
        smoothListView.setItemsCanFocus(true);

        smoothListView.setOnScrollListener(scrollListener);
        super.findPromptViews(mContainer,smoothListView);
        return mContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only for fee 1 on a ChannelListActivity host, because it writes into that
        // activity's top layout.
        if (fee == 1&&getActivity() instanceof ChannelListActivity) {
            SohuLoggerAgent.getInstance().onUserBehavior(getActivity().getApplicationContext(), "MainAPK_VIP_list","MainAPK_show",null,null, null,null,null, null);
            // Three tiers follow: logged out, logged in with grade 0, and graded users whose VIP
            // times decide the message.
            if (!mHelper.getIsLogin()) {
                ((ChannelListActivity) getActivity()).getTopLayout().setMemIcon("");
                ((ChannelListActivity) getActivity()).getTopLayout().setMemInfo(
                        getActivity().getResources().getString(
                                R.string.login_state_not));
            } else {
                if (mHelper.getUserGrade() == 0) {
                    ((ChannelListActivity) getActivity()).getTopLayout().setMemIcon("");
                    ((ChannelListActivity) getActivity()).getTopLayout().setMemInfo(
                            getString(R.string.login_item_login_title));
                } else {
                    ((ChannelListActivity) getActivity()).getTopLayout().setMemIcon("");
                    // An empty VIP time shows the login title and returns from onResume, which
                    // also skips the show events at the end.
                    if(mHelper.getMovieVipTime().equals(""))
                    {
                        ((ChannelListActivity) getActivity()).getTopLayout()
                                .setMemIcon("");
                        ((ChannelListActivity) getActivity()).getTopLayout()
                                .setMemInfo(
                                        getString(R.string.login_item_login_title));
                        return;
                    }
                    // Both strings must be decimal longs, or Long.parseLong throws
                    // NumberFormatException, and nothing here catches it. The expire-in value is
                    // divided by milliseconds per day, and the VIP time is used as a millisecond
                    // epoch for Date.
                    long higher_remainTime = Long.parseLong(mHelper.getMovieVipExpireIn());
                    long timeEnd = Long.parseLong(mHelper.getMovieVipTime());
                    // 剩余天数
                    long remainTimeHour = (higher_remainTime / (1000 * 60 * 60 * 24));
                    // Zero or negative time left is shown as expired; this is tested before the
                    // day count, which would also be 0 or less.
                    if (higher_remainTime <= 0) {
                        ((ChannelListActivity) getActivity()).getTopLayout().setMemInfo(
                                getActivity().getResources().getString(
                                        R.string.has_logined_user_fee_status_super_vip)
                                        + ","
                                        + getActivity().getResources().getString(
                                                R.string.exceed_time_limit));
                    } else if (remainTimeHour <= 1) {
                        // With a count of 0 or 1, the end time is shown as HH:mm in the default
                        // time zone. A count of 0 uses today_expire_time, and a count of 1 uses
                        // tomorrow_expire_time.
                        Date d = new Date(timeEnd);
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        if (remainTimeHour < 1) {
                            ((ChannelListActivity) getActivity())
                                    .getTopLayout()
                                    .setMemInfo(
                                            getActivity().getResources().getString(
                                                    R.string.has_logined_user_fee_status_super_vip)
                                                    + ","
                                                    + getActivity()
                                                            .getResources()
                                                            .getString(
                                                                    R.string.today_expire_time,
                                                                    sdf.format(d)));
                        } else {
                            ((ChannelListActivity) getActivity())
                                    .getTopLayout()
                                    .setMemInfo(
                                            getActivity().getResources().getString(
                                                    R.string.has_logined_user_fee_status_super_vip)
                                                    + ","
                                                    + getActivity()
                                                            .getResources()
                                                            .getString(
                                                                    R.string.tomorrow_expire_time,
                                                                    sdf.format(d)));
                        }
                    } else if (remainTimeHour <= 10) {
                        ((ChannelListActivity) getActivity())
                                .getTopLayout()
                                .setMemInfo(
                                        getActivity().getResources().getString(
                                                R.string.has_logined_user_fee_status_super_vip)
                                                + ","
                                                + getActivity()
                                                        .getResources()
                                                        .getString(
                                                                R.string.member_remain_days,
                                                                remainTimeHour + ""));
                    } else {
                        // Counts from 2 to 10 show the day count through member_remain_days above;
                        // beyond 10, the end date is shown as yyyy-MM-dd.
                        Date d = new Date(timeEnd);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        ((ChannelListActivity) getActivity()).getTopLayout()
                                .setMemInfo(
                                        getActivity().getResources().getString(
                                                R.string.has_logined_user_fee_status_super_vip)
                                                + ","
                                                + getActivity().getResources().getString(
                                                        R.string.has_logined_vip_buy_success_tip2)
                                                + sdf.format(d));
                    }
                }
            }
        }
        // Only the first branch also needs fee 0, so with fee 1 a cate code of 100 matches no
        // branch and no show event is sent.
        if(fee==0&& currentChannel.getCate_code()==100){
            SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_type_movie","MainAPK_show",null,null,null,null,null,  null);
        }
        else if(currentChannel.getCate_code()==101){
            SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_type_drama","MainAPK_show",null,null,null,null,null,  null);
        }
        else if(currentChannel.getCate_code()==106){
            SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_type_show","MainAPK_show",null,null,null,null,null,  null);
        }
        else if(currentChannel.getCate_code()==9004){
            SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_type_sohu","MainAPK_show",null,null,null,null,null,  null);
        }
        else if(currentChannel.getCate_code()==115){
            SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_type_cartoon","MainAPK_show",null,null,null,null,null,  null);
        }
        else if(currentChannel.getCate_code()==107){
            SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_type_newsreel","MainAPK_show",null,null,null,null,null,  null);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only the base setup runs; no item-click listener is attached in this class.
        super.onActivityCreated(savedInstanceState);

    }
    @Override
    public LoaderInfo createLoader(int loadID) {
        // The local loader hides the inherited boolean; only branches that actually build a
        // LoaderInfo set this.loader.
        LoaderInfo loader = null;
        // isEmpty covers null too, so every filter is a non-null string before it goes into a URL.
        if (TextUtils.isEmpty(sort)) {
            sort = "";
        }
        if (TextUtils.isEmpty(year)) {
            year = "";
        }
        if (TextUtils.isEmpty(cat)) {
            cat = "";
        }
        if (TextUtils.isEmpty(area)) {
            area = "";
        }
        // Nothing is built, and null is returned, until loaderInfos holds a positive page and
        // pageStart.
        if (loaderInfos != null && loaderInfos.page > 0
                && loaderInfos.pageStart > 0) {
            String url = "";
            Type type = null;
            switch (loadID) {
                case 1:
                    // Recommended request: stat code, the recommend-category position and fee; it
                    // ignores paging and filters.
                    url = URLConstants.getRecomemndLongVideoUrl(currentChannel.getStat_code(), position, fee);
                    type = new TypeToken<OttAPIResponse<RecomemndLongVideoResponse>>() {
                    }.getType();
                    loader = new LoaderInfo(loadID, url, type);
                    this.loader = true;
                    break;
                case 2:
                    // Loader 2 resets loaderInfos to the first page, so repeating it always starts
                    // from page 1.
                    loaderInfos = getFirstLoaderInfo(2);
                    int cateCode = currentChannel.getCate_code();
                    url = URLConstants.getLongShortVideoUrl(cateCode, loaderInfos.page, loaderInfos.pageStart, Integer.toString(cateCode), sort, year,
                            cat, area, fee);
                    type = new TypeToken<OttAPIResponse<LongShortVideoResponse>>() {
                    }.getType();
                    loader = new LoaderInfo(loadID, url, type);
                    this.loader = true;
                    break;
                case 3:
                    LogManager.d(TAG,"Loader By Scroll!"+ loaderInfos.toString());
                    if (loaderInfos != null) {
                        // Later pages branch on loaderInfos.type: 1 rebuilds the recommended
                        // request, 2 requests loaderInfos' list page, and other types leave the
                        // result null.
                        if(loaderInfos.type == 1)
                        {
                            url = URLConstants.getRecomemndLongVideoUrl(currentChannel.getStat_code(), position, fee);
                            type = new TypeToken<OttAPIResponse<RecomemndLongVideoResponse>>() {
                            }.getType();
                            loader = new LoaderInfo(loadID, url, type);
                            this.loader = true;
                        }
                        else if(loaderInfos.type == 2) {
                            cateCode = currentChannel.getCate_code();
                            url = URLConstants.getLongShortVideoUrl(cateCode, loaderInfos.page, loaderInfos.pageStart, Integer.toString(cateCode), sort, year,
                                    cat, area, fee);
                            type = new TypeToken<OttAPIResponse<LongShortVideoResponse>>() {
                            }.getType();
                            loader = new LoaderInfo(loadID, url, type);
                            this.loader = true;
                        }
                    }
                    break;
            }
        }
        return loader;
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> rawData) {
        Object data = ReqResultUtils.getResultData(rawData);
        switch (loaderID) {
            case 1:
                // A missing or other-typed payload goes to onLoadFailure, which in this class also
                // clears the in-flight flag.
                if (data != null && data instanceof  RecomemndLongVideoResponse)
                {
                    RecomemndLongVideoResponse response = (RecomemndLongVideoResponse)data;
                    firstData = new ArrayList<>();

                    List<RecomemndLongVideo> ls = response.getVideos();
                    if(ls != null) {
                        for (RecomemndLongVideo v : ls) {
                            // Caps the recommended section at three: items are added while the
                            // list holds 0, 1 or 2, so 5 videos keep the first 3 and the loop
                            // skips the rest.
                            if(firstData.size()<=2) {
                                firstData.add(v);
                            }
                        }
                    }
                    // loaderInfos is reset to list page 1 before loader 2 starts, since
                    // createLoader builds nothing without a positive page and pageStart.
                    loaderInfos = getFirstLoaderInfo(2);
                    loadData(loaderInfos.type);
                }else
                    onLoadFailure(loaderID,null);
                break;
            case 2:
                // Cleared before branching, so the flag drops whether the list is empty, filled or
                // rejected.
                loader = false;
                if (data != null && data instanceof  LongShortVideoResponse)
                {
                    LongShortVideoResponse response = (LongShortVideoResponse)data;
                    List<LongShortVideo> tempList = response.getVideos();
                    // A null or empty list shows the no-data prompt and keeps the current adapter.
                    if (tempList == null || tempList.size() <= 0) {
                        showNoDataPrompt();
                    }    else {
                        List<BaseMediaItemInfo> temp = new ArrayList<BaseMediaItemInfo>(tempList.size());
                        for (LongShortVideo i : tempList) {
                            // Each item's poster_url is replaced with its vertical big picture
                            // before it reaches the adapter.
                            i.setPoster_url(i.getVer_big_pic());
                            temp.add(i);
                        }
                        // A fresh adapter per first-page result discards appended pages;
                        // setSohuVip gets true only when fee is 1.
                        adapter = new LongVideoAdapter(getActivity(), getActivity()
                                .getLayoutInflater());
                        ((LongVideoAdapter)adapter).setSohuVip(fee==1);
                        adapter.setItemSize(getResources(), getWindowSize());
                        // firstData.size() needs loader 1 to have succeeded first, or it throws
                        // NullPointerException; the size is 0 to 3 here.
                        adapter.setItemCount(firstData.size(),getString(R.string.classfication_long_video_recommend_label),
                                response.getCount(),getString(R.string.classfication_long_video_newest_label));
                        adapter.addFirstPageDatas(firstData, temp);
                        smoothListView.setAdapter(adapter);
                        setContent(1);

                        // Focus and selection go to the first row only while firstLoader is still
                        // set.
                        if (firstLoader) {
                            smoothListView.requestFocus();
                            smoothListView.setSelection(0);
                        }
                    }
                }else
                    onLoadFailure(loaderID,null);
                break;
            case 3:
                LogManager.d(TAG, "Loader By Scroll result !");
                loader = false;
                // Other result types are ignored apart from the cleared flag.
                if (data != null && data instanceof  LongShortVideoResponse)
                {
                    LongShortVideoResponse response = (LongShortVideoResponse)data;
                    List<BaseMediaItemInfo> s = new ArrayList<BaseMediaItemInfo>();
                    List<LongShortVideo> ls = response.getVideos();
                    if(ls !=null) {
                        for (LongShortVideo v : ls) {
                            v.setPoster_url(v.getVer_big_pic());
                            s.add(v);
                        }
                    }
                    // Appends at loaderInfos.position, the start that getLoaderStart gave for this
                    // page.
                    adapter.addItemDatas1(loaderInfos.position, s);
                    // A positive waitLoaderPosition marks a pending page request; it becomes the
                    // next loader 3, or is dropped if getLoaderStart returns null, and is reset to
                    // -1 either way.
                    if (waitLoaderPosition > 0) {
                        loaderInfos = adapter.getLoaderStart(waitLoaderPosition);
                        if (loaderInfos != null) {
                            loadData(3);
                        }
                        waitLoaderPosition = -1;
                    }
                }
                break;
        }
    }
    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> rawData) {
        // Cleared before any branch, so a failure never leaves a load marked as running.
        loader = false;
        switch (loaderID) {
            case 1:
            // First-page failures show the network error and clear firstLoader, so a later
            // successful list load does not move focus.
            case 2:
                showNetErrorPrompt();
                firstLoader = false;
                break;
            case 3:
                // Failures of loader 3 only show a toast and drop any pending page request; rows
                // already shown stay.
                showToast(R.string.base_load_err);
                waitLoaderPosition = -1;
                break;
        }
    }

    @Override
    protected BaseItemData<BaseMediaItemInfo> getFirstLoaderInfo(int tag)
    {
        BaseItemData<BaseMediaItemInfo> firstLoader = new BaseItemData<BaseMediaItemInfo>();
        firstLoader.type = tag;
        firstLoader.page = 1;
        // Scales pageStart with the grid, e.g. 4 columns and a row of 3 give 24; the local
        // firstLoader hides the boolean field.
        firstLoader.pageStart = columnNum * row * 2;
        return firstLoader;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are dropped after super.onDestroy, and removeCallbacksAndMessages(null)
        // removes every pending callback and message, so none runs against the nulled fields.
        smoothListView = null;
        currentChannel = null;
        handler.removeCallbacksAndMessages(null);
    }
}
