/*
 * Turns a click on a home-page or category tile into navigation. Each main entry point first
 * checks the network, then parses the tile's numeric type and its JSON parameter string with Gson.
 * A switch on that type starts the matching screen through ActivityLauncher and, in most branches,
 * reports the click through RequestManager. The generic clickAlbum and clickAllCategoryItem share
 * the same branch table: the first reads a ContentsBean through the shared static field, the
 * second reads a HomeRecommendBean content through getters. The smaller overloads open a detail
 * page, or the screen for type codes 26 to 29, directly. setCornerType derives poster corner-tag
 * inputs from the same content model, and string2Int supplies lenient number parsing with -1 as
 * the fallback.
 */
package com.cybenia.tv.vod.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.HomeActivity;
import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.lib.base.ActivityManagerUtil;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.valsaro.base.utils.NetworkUtil;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.utils.StringUtil;

/**
 * Holds only static methods plus one static field, so every caller on every screen works through
 * the same content reference.
 */
public class HomeViewJump {

    private static final String TAG = HomeViewJump.class.getSimpleName();

    /**
     * Holds the last ContentsBean passed to the generic clickAlbum or to getContent, which are its
     * only writers. Both overwrite it only when handed a ContentsBean, so in any other case the
     * value from an earlier call stays in place. It starts out null.
     */
    static ContentGroup.DataBean.ContentsBean content;

    //首页区块点击跳转
    public static <T> void clickAlbum(Context context, T t, long channelListId, boolean isDts, int channelPosition) {
        // Dispatches a home-page tile click. t is written to the shared field only when it is a
        // ContentsBean. channelListId and channelPosition feed the click report, and isDts selects
        // the DTS flavour of reports and screens.
        LogManager.d(TAG, "clickAlbum t ? " + t);
        // Only a ContentsBean replaces the shared field; any other t leaves the earlier value, so
        // the null check below stops the click only while nothing has been stored yet.
        if (t instanceof ContentGroup.DataBean.ContentsBean) {
            content = (ContentGroup.DataBean.ContentsBean) t;
        }
        LogManager.d(TAG, "clickAlbum content ? " + content);
        if (content == null) {
            return;
        }
        // Without a connection only the network dialog opens; no type parsing, screen launch or
        // report happens.
        boolean isNetworkConnected = NetworkUtil.checkNetworkAvalible(context);
        if (!isNetworkConnected) {
            ActivityLauncher.startNetworkDialogActivity(context);
        } else {
            // The outer catch covers the whole dispatch. A non-numeric type, a failed number parse
            // inside a branch, or an exception from a launcher ends the click after printing the
            // trace. Launches or reports already made before the failure are not undone.
            try {
                // Type values with no case, such as 3, 6, 9 or 19 to 24, fall through the switch
                // and the click does nothing.
                int type = Integer.parseInt(content.type);
                LogManager.d(TAG, "clickAlbum content.type ? " + content.type);
                Gson gson = new Gson();
                HomeRecommendBean.Data.Content.Parameter parameter = null;
                // A malformed JSON parameter is caught here, leaving parameter null; Gson also
                // yields null for a null input. Branches that test parameter != null then skip
                // their work.
                try {
                    parameter = gson.fromJson(content.parameter, HomeRecommendBean.Data.Content.Parameter.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                switch (type) {
                    case 0: { //标签
                        // A channelListId of -1 means no report is sent here, but the tag list
                        // still opens. The reported position falls back to the tile's order when
                        // channelPosition is -1: channelPosition -1 with order 3 reports 3, while
                        // channelPosition 5 reports 5.
                        if (channelListId != -1) {
                            // isDts chooses the DTS report and is also passed on to the list
                            // screen, so both stay in the same mode.
                            if (isDts) {
                                RequestManager.getInstance().onClickLabelDtsItem(channelListId, Integer.parseInt(parameter.labelId), channelPosition == -1 ? content.order : channelPosition);
                            } else {
                                RequestManager.getInstance().onClickLabelItem(channelListId, Integer.parseInt(parameter.labelId), channelPosition == -1 ? content.order : channelPosition);
                            }
                        }
                        // The label id is parsed from the JSON string; a non-numeric labelId
                        // aborts the click through the outer catch.
                        ActivityLauncher.startListVideoActivity(context, Integer.parseInt(parameter.labelId), isDts);
                    }
                    break;

                    case 1: //专辑
                    case 14: {
                        // aid starts as the tile's albumId. Only type 14 copies trackPosition and
                        // recommendStrategyId, so a type 1 tile always takes the shorter report
                        // below.
                        String trackPosition = null;
                        int recommendStrategyId = 0;
                        int aid = content.albumId;
                        if (parameter != null) {
                            if (type == 14) {
                                trackPosition = parameter.trackPosition;
                                recommendStrategyId = parameter.recommendStrategyId;
                            }
                            // For video data the id comes from parameter.videoId instead: dataType
                            // 2 with videoId "805" gives aid 805. A non-numeric videoId aborts the
                            // click.
                            if (content.dataType == 2) {// dataType: 1专辑/2视频
                                aid = Integer.parseInt(parameter.videoId);
                            }
                        }
                        // An empty or null trackPosition selects the three-argument report. A type
                        // 14 tile with trackPosition "2" and strategy 7 sends both extra values.
                        // Both paths open the same detail page in mode 1 with the tile's dataType.
                        if (TextUtils.isEmpty(trackPosition)) {

                            if (channelListId != -1) {
                                if (isDts) {
                                    RequestManager.getInstance().onClickRecommendDtsItem(channelListId, aid, channelPosition == -1 ? content.order : channelPosition);
                                } else {
                                    RequestManager.getInstance().onClickRecommendItem(channelListId, aid, channelPosition == -1 ? content.order : channelPosition);
                                }
                            }
                            ActivityLauncher.startVideoDetailDts(context, 1, aid, content.dataType, isDts);
                        } else {
                            if (channelListId != -1) {
                                if (isDts) {
                                    RequestManager.getInstance().onClickRecommendDtsItem(channelListId, aid, channelPosition == -1 ? content.order : channelPosition, recommendStrategyId, trackPosition);
                                } else {
                                    RequestManager.getInstance().onClickRecommendItem(channelListId, aid, channelPosition == -1 ? content.order : channelPosition, recommendStrategyId, trackPosition);
                                }
                            }
                            ActivityLauncher.startVideoDetailDts(context, 1, aid, content.dataType, isDts);
                        }
                    }
                    break;

                    case 2: { //分类
                        // -1 and 0 are the defaults when values are missing or unparsable. The
                        // local catch keeps the click alive, but parsing stops at the first
                        // failure: a bad ottCategoryId also leaves cateCode at -1 and showType at
                        // 0.
                        int ottCategoryId = -1;
                        int cateCode = -1;
                        int showType = 0;
                        try {
                            if (content.ottCategoryId != null) {
                                ottCategoryId = Integer.parseInt(content.ottCategoryId);
                            }
                            if (parameter != null) {
                                if (!TextUtils.isEmpty(parameter.cateCode)) {
                                    cateCode = Integer.parseInt(parameter.cateCode);
                                }
                                showType = parameter.showType;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // showType 1 opens the template screen with the tile name and reports with
                        // item id -1. This report is not gated on channelListId, unlike the tag
                        // and album branches.
                        if (showType == 1) {
                            ActivityLauncher.startTempletActivity(context, ottCategoryId, content.dataType, content.name);
                            RequestManager.getInstance().onClickRecommendItem(channelListId, -1, channelPosition == -1 ? content.order : channelPosition);
                        } else {
                            // Without a cateCode the plain grid list opens; otherwise the parsed
                            // code is passed along, e.g. cateCode "100" gives 100. Both variants
                            // receive needLabel, dataType, channelListId and the resolved
                            // position.
                            if (cateCode == -1) {
                                ActivityLauncher.startGridListActivity(context, ottCategoryId, content.needLabel, content.dataType, channelListId, channelPosition == -1 ? content.order : channelPosition);
                            } else {
                                ActivityLauncher.startGridListActivityWithCatecode(context, ottCategoryId, cateCode, content.needLabel, content.dataType, channelListId, channelPosition == -1 ? content.order : channelPosition);
                            }
                        }
                    }
                    break;

                    case 4: //福利
                        // Welfare reports the tile's order directly, never channelPosition, and is
                        // not gated on channelListId.
                        ActivityLauncher.startWelfareActivity(context);
                        RequestManager.getInstance().onClickWelfare(channelListId, content.order);
                        break;

                    case 5: { //视频
                        // dataType 2 needs only videoId; other data types need both albumId and
                        // tvVerId, and a parse failure in either aborts before anything opens.
                        // Here the report precedes the launch, while in the else branch the launch
                        // comes first, so a throwing launcher skips the report only there.
                        if (content.dataType == 2) {
                            int aid = Integer.parseInt(parameter.videoId);
                            RequestManager.getInstance().onClickRecommendItem(channelListId, aid, channelPosition == -1 ? content.order : channelPosition);
                            ActivityLauncher.startVideoDetailDts(context, 1, aid, content.dataType, isDts);
                        } else {
                            int aid = Integer.parseInt(parameter.albumId);
                            int vid = Integer.parseInt(parameter.tvVerId);
                            ActivityLauncher.startVideoDetailDts(context, 1, aid, vid, content.dataType, isDts);
                            RequestManager.getInstance().onClickRecommendItem(channelListId, aid, channelPosition == -1 ? content.order : channelPosition);
                        }
                    }
                    break;

                    case 7: //title分类
                        if (content != null && content.parameter != null && parameter != null) {
                            // string2Int turns an empty or non-numeric ottCategoryId into -1
                            // instead of aborting. This branch passes parameter.dataType rather
                            // than the tile's own dataType.
                            ActivityLauncher.startGridListActivityWithSub(context, string2Int(parameter.ottCategoryId), parameter.subClassifyId, content.needLabel, parameter.dataType, channelListId, channelPosition == -1 ? content.order : channelPosition);
                        }
                        break;

                    case 8: //作者
                        if (parameter != null) {
                            // uid is parsed before the producer screen opens, so a non-numeric uid
                            // aborts both the launch and the report. The report is still gated on
                            // channelListId.
                            ActivityLauncher.startProducerActivity(context, Integer.parseInt(parameter.uid));
                            if (channelListId != -1) {
                                RequestManager.getInstance().onClickProducer(channelListId, channelPosition == -1 ? content.order : channelPosition);
                            }
                        }
                        break;

                    case 10: //标签列表
                        // Opens the tag grid for the channel list and sends no report.
                        ActivityLauncher.startGridListTagActivity(context, channelListId);
                        break;

                    case 11: //观影券
                        // The ticket list opens with no label id, and the ticket report is not
                        // gated on channelListId.
                        ActivityLauncher.startListVideoActivity(context);
                        RequestManager.getInstance().onClickTicket(channelListId, channelPosition == -1 ? content.order : channelPosition);
                        break;

                    case 12:  // 12: 专题页/即将上线
                        if (parameter != null) {
                            // subjectType 1 opens the upcoming page and 2 opens the subject page
                            // with its three picture URLs. Any other value opens nothing, yet the
                            // click is still reported with subjectId in the label slot.
                            if (parameter.subjectType == 1) {
                                ActivityLauncher.startCommingSoonActivity(context, parameter.subjectId);
                            }
                            if (parameter.subjectType == 2) {
                                ActivityLauncher.startSubjectActivity(context, parameter.subjectId, parameter.picBigUrl, parameter.picBigUrl2, parameter.picSmallUrl2);
                            }
                            RequestManager.getInstance().onClickLabelItem(channelListId, parameter.subjectId, channelPosition == -1 ? content.order : channelPosition);
                        }
                        break;

                    case 13:// 支付
                        // activityType "2" also passes the tile's picUrl2 to the pay screen; any
                        // other value opens it with the fixed id alone. The VIP-pay report follows
                        // either way.
                        if (parameter.activityType.equals("2")) {
                            ActivityLauncher.startPayActivity(context, 1100010007L, content.picUrl2);
                        } else {
                            ActivityLauncher.startPayActivity(context, 1100010007L);
                        }
                        RequestManager.getInstance().onClickAlbumVipPay(channelListId, channelPosition == -1 ? content.order : channelPosition);
                        break;

                    //首页轮播
                    case 15:
                        if (parameter != null) {
                            // loopChannelId is parsed as a long inside its own try. A missing or
                            // non-numeric value skips both launch and report without reaching the
                            // outer catch.
                            try {
                                long channelId = Long.parseLong(parameter.loopChannelId);
                                ActivityLauncher.startCarouselPlayerActivity(context, channelId);
                                RequestManager.getInstance().onClickCarousel(channelListId, channelPosition == -1 ? content.order : channelPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    case 16://亲子频道
                        // Only channelType 15 switches to the child home; any other value does
                        // nothing.
                        if (parameter != null && parameter.channelType == 15) {
                            // The top activity is captured before the child home starts, so the
                            // finish below targets the screen on top at click time, and only when
                            // that screen is a HomeActivity. The child channel id is stored before
                            // the launch.
                            Activity activity = ActivityManagerUtil.getTopActivity();
                            Util.setChildChannelId(context, parameter.channelId);
                            ChildActivityLauncher.startChildHomeActivity(context);
                            if (activity != null && activity instanceof HomeActivity) {
                                activity.finish();
                            }
                        }
                        break;

                    case 17://千帆直播
                        // Both anchorId and roomId must be non-empty. The live screen opens in
                        // mode 0, and the report uses -1 as the item id.
                        if (parameter != null && !TextUtils.isEmpty(parameter.anchorId) && !TextUtils.isEmpty(parameter.roomId)) {
                            ActivityLauncher.startLiveActivity(context, 0, parameter.roomId, parameter.anchorId);
                            RequestManager.getInstance().onClickQianFanItem(channelListId, -1, channelPosition == -1 ? content.order : channelPosition);
                        }
                        break;

                    case 18://个人影院
                        // Opens with no parameter and always reports with item id -1, not gated on
                        // channelListId.
                        ActivityLauncher.startPersonalCinemaActivity(context);
                        RequestManager.getInstance().onClickRecommendItem(channelListId, -1, channelPosition == -1 ? content.order : channelPosition);
                        break;

                    case 25://搜狐直播
                        if (parameter != null) {
                            // With no liveUrl, the tile's picUrl2 is opened as a page. Otherwise
                            // the live TV screen gets both stream URLs, the tile id and the big
                            // picture URL.
                            if (StringUtil.isEmpty(parameter.liveUrl)) {
                                ActivityLauncher.startSubjectActivity(context, content.picUrl2);//picUrl2 直接采用h5地址
                            } else {
                                ActivityLauncher.startLiveTvActivity(context, parameter.liveUrl, parameter.liveUrlb, content.id, parameter.picBigUrl);
                            }
                        }
                        break;

                    case 26:
                        // Types 26, 27, 28 and 29 map to modes 1, 3, 4 and 2 respectively, e.g.
                        // type 28 opens mode 4. Here supportLogin is always empty.
                        ActivityLauncher.startEduUserRelatedActivity(context, 1, "");
                        break;
                    case 27:
                        ActivityLauncher.startEduUserRelatedActivity(context, 3, "");
                        break;
                    case 28:
                        ActivityLauncher.startEduUserRelatedActivity(context, 4, "");
                        break;
                    case 29:
                        ActivityLauncher.startEduUserRelatedActivity(context, 2, "");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //全部分类界面点击跳转
    public static <T> void clickAllCategoryItem(Context context, HomeRecommendBean.Data.Content categoryContent, long channelListId, boolean isDts, int channelPosition) {
        // Dispatches a click in the all-category screen. It mirrors the home-tile branch table
        // case by case, but reads a HomeRecommendBean content through getters and never touches
        // the shared static field.
        LogManager.d(TAG, "clickAllCategoryItem categoryContent ? " + categoryContent);
        LogManager.d(TAG, "clickAllCategoryItem categoryContent ? " + categoryContent);
        if (categoryContent == null) {
            return;
        }
        boolean isNetworkConnected = NetworkUtil.checkNetworkAvalible(context);
        // The same network rule applies: without a connection only the dialog opens.
        if (!isNetworkConnected) {
            ActivityLauncher.startNetworkDialogActivity(context);
        } else {
            try {
                // A non-numeric type is caught by the outer catch, and unlisted types do nothing,
                // exactly as in the home-tile dispatch.
                int type = Integer.parseInt(categoryContent.getType());
                LogManager.d(TAG, "clickAllCategoryItem categoryContent.getType ? " + categoryContent.getType());
                Gson gson = new Gson();
                HomeRecommendBean.Data.Content.Parameter parameter = null;
                try {
                    // A bad JSON parameter leaves parameter null, so the null-guarded branches
                    // below skip their work.
                    parameter = gson.fromJson(categoryContent.getParameter(), HomeRecommendBean.Data.Content.Parameter.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                switch (type) {
                    case 0: { //标签
                        if (channelListId != -1) {
                            if (isDts) {
                                RequestManager.getInstance().onClickLabelDtsItem(channelListId, Integer.parseInt(parameter.labelId), channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                            } else {
                                RequestManager.getInstance().onClickLabelItem(channelListId, Integer.parseInt(parameter.labelId), channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                            }
                        }
                        ActivityLauncher.startListVideoActivity(context, Integer.parseInt(parameter.labelId), isDts);
                    }
                    break;

                    case 1: //专辑
                    case 14: {
                        String trackPosition = null;
                        int recommendStrategyId = 0;
                        // As on the home page, aid comes from getAlbumId, switching to
                        // parameter.videoId for dataType 2. Only type 14 reads the track and
                        // strategy values.
                        int aid = categoryContent.getAlbumId();
                        if (parameter != null) {
                            if (type == 14) {
                                trackPosition = parameter.trackPosition;
                                recommendStrategyId = parameter.recommendStrategyId;
                            }
                            if (categoryContent.getDataType() == 2) {// dataType: 1专辑/2视频
                                aid = Integer.parseInt(parameter.videoId);
                            }
                        }
                        // An empty trackPosition selects the short report; both paths open the
                        // same detail page.
                        if (TextUtils.isEmpty(trackPosition)) {

                            if (channelListId != -1) {
                                if (isDts) {
                                    RequestManager.getInstance().onClickRecommendDtsItem(channelListId, aid, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                                } else {
                                    RequestManager.getInstance().onClickRecommendItem(channelListId, aid, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                                }
                            }
                            ActivityLauncher.startVideoDetailDts(context, 1, aid, categoryContent.getDataType(), isDts);
                        } else {
                            if (channelListId != -1) {
                                if (isDts) {
                                    RequestManager.getInstance().onClickRecommendDtsItem(channelListId, aid, channelPosition == -1 ? categoryContent.getOrder() : channelPosition, recommendStrategyId, trackPosition);
                                } else {
                                    RequestManager.getInstance().onClickRecommendItem(channelListId, aid, channelPosition == -1 ? categoryContent.getOrder() : channelPosition, recommendStrategyId, trackPosition);
                                }
                            }
                            ActivityLauncher.startVideoDetailDts(context, 1, aid, categoryContent.getDataType(), isDts);
                        }
                    }
                    break;

                    case 2: { //分类
                        int ottCategoryId = -1;
                        int cateCode = -1;
                        int showType = 0;
                        try {
                            if (categoryContent.getOttCategoryId() != null) {
                                // getOttCategoryId is cast to String before parsing. A value of
                                // another type throws here, and the local catch leaves all three
                                // defaults in place.
                                ottCategoryId = Integer.parseInt((String) categoryContent.getOttCategoryId());
                            }
                            if (parameter != null) {
                                if (!TextUtils.isEmpty(parameter.cateCode)) {
                                    cateCode = Integer.parseInt(parameter.cateCode);
                                }
                                showType = parameter.showType;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Same choice as on the home page: showType 1 opens the template screen,
                        // otherwise the grid with or without cateCode.
                        if (showType == 1) {
                            ActivityLauncher.startTempletActivity(context, ottCategoryId, categoryContent.getDataType(), categoryContent.getName());
                            RequestManager.getInstance().onClickRecommendItem(channelListId, -1, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                        } else {
                            if (cateCode == -1) {
                                ActivityLauncher.startGridListActivity(context, ottCategoryId, categoryContent.isNeedLabel(), categoryContent.getDataType(), channelListId, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                            } else {
                                ActivityLauncher.startGridListActivityWithCatecode(context, ottCategoryId, cateCode, categoryContent.isNeedLabel(), categoryContent.getDataType(), channelListId, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                            }
                        }
                    }
                    break;

                    case 4: //福利
                        ActivityLauncher.startWelfareActivity(context);
                        // Reports getOrder directly, ignoring channelPosition.
                        RequestManager.getInstance().onClickWelfare(channelListId, categoryContent.getOrder());
                        break;

                    case 5: { //视频
                        // dataType 2 reports before launching; other data types launch before
                        // reporting, the same order as the home-tile branch.
                        if (categoryContent.getDataType() == 2) {
                            int aid = Integer.parseInt(parameter.videoId);
                            RequestManager.getInstance().onClickRecommendItem(channelListId, aid, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                            ActivityLauncher.startVideoDetailDts(context, 1, aid, categoryContent.getDataType(), isDts);
                        } else {
                            int aid = Integer.parseInt(parameter.albumId);
                            int vid = Integer.parseInt(parameter.tvVerId);
                            ActivityLauncher.startVideoDetailDts(context, 1, aid, vid, categoryContent.getDataType(), isDts);
                            RequestManager.getInstance().onClickRecommendItem(channelListId, aid, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                        }
                    }
                    break;

                    case 7: //title分类
                        if (categoryContent != null && categoryContent.getParameter() != null && parameter != null) {
                            // string2Int maps a bad ottCategoryId to -1, and parameter.dataType is
                            // used instead of the content's dataType.
                            ActivityLauncher.startGridListActivityWithSub(context, string2Int(parameter.ottCategoryId), parameter.subClassifyId, categoryContent.isNeedLabel(), parameter.dataType, channelListId, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                        }
                        break;

                    case 8: //作者
                        if (parameter != null) {
                            ActivityLauncher.startProducerActivity(context, Integer.parseInt(parameter.uid));
                            if (channelListId != -1) {
                                RequestManager.getInstance().onClickProducer(channelListId,channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                            }
                        }
                        break;

                    case 10: //标签列表
                        ActivityLauncher.startGridListTagActivity(context, channelListId);
                        break;

                    case 11: //观影券
                        ActivityLauncher.startListVideoActivity(context);
                        RequestManager.getInstance().onClickTicket(channelListId, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                        break;

                    case 12:  // 12: 专题页/即将上线
                        if (parameter != null) {
                            // subjectType 1 and 2 choose the page; the report with subjectId is
                            // sent for any subjectType.
                            if (parameter.subjectType == 1) {
                                ActivityLauncher.startCommingSoonActivity(context, parameter.subjectId);
                            }
                            if (parameter.subjectType == 2) {
                                ActivityLauncher.startSubjectActivity(context, parameter.subjectId, parameter.picBigUrl, parameter.picBigUrl2, parameter.picSmallUrl2);
                            }
                            RequestManager.getInstance().onClickLabelItem(channelListId, parameter.subjectId, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                        }
                        break;

                    case 13:// 支付
                        if (parameter.activityType.equals("2")) {
                            ActivityLauncher.startPayActivity(context, 1100010007L, categoryContent.getPicUrl2());
                        } else {
                            ActivityLauncher.startPayActivity(context, 1100010007L);
                        }
                        RequestManager.getInstance().onClickAlbumVipPay(channelListId, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                        break;

                    //首页轮播
                    case 15:
                        if (parameter != null) {
                            try {
                                // A bad loopChannelId is handled in the local try, so only this
                                // case is skipped.
                                long channelId = Long.parseLong(parameter.loopChannelId);
                                ActivityLauncher.startCarouselPlayerActivity(context, channelId);
                                RequestManager.getInstance().onClickCarousel(channelListId, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    case 16://亲子频道
                        if (parameter != null && parameter.channelType == 15) {
                            // As on the home page, the top activity is captured first and finished
                            // only if it is a HomeActivity.
                            Activity activity = ActivityManagerUtil.getTopActivity();
                            Util.setChildChannelId(context, parameter.channelId);
                            ChildActivityLauncher.startChildHomeActivity(context);
                            if (activity != null && activity instanceof HomeActivity) {
                                activity.finish();
                            }
                        }
                        break;

                    case 17://千帆直播
                        if (parameter != null && !TextUtils.isEmpty(parameter.anchorId) && !TextUtils.isEmpty(parameter.roomId)) {
                            ActivityLauncher.startLiveActivity(context, 0, parameter.roomId, parameter.anchorId);
                            RequestManager.getInstance().onClickQianFanItem(channelListId, -1, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                        }
                        break;

                    case 18://个人影院
                        ActivityLauncher.startPersonalCinemaActivity(context);
                        RequestManager.getInstance().onClickRecommendItem(channelListId, -1, channelPosition == -1 ? categoryContent.getOrder() : channelPosition);
                        break;

                    case 25://搜狐直播
                        if (parameter != null) {
                            // An empty liveUrl opens getPicUrl2 as a page instead of the live TV
                            // screen.
                            if (StringUtil.isEmpty(parameter.liveUrl)) {
                                ActivityLauncher.startSubjectActivity(context, categoryContent.getPicUrl2());//picUrl2 直接采用h5地址
                            } else {
                                ActivityLauncher.startLiveTvActivity(context, parameter.liveUrl, parameter.liveUrlb, categoryContent.getId(), parameter.picBigUrl);
                            }
                        }
                        break;

                    case 26:
                        // Same mode mapping for 26 to 29 as the home-tile dispatch, with an empty
                        // supportLogin.
                        ActivityLauncher.startEduUserRelatedActivity(context, 1, "");
                        break;
                    case 27:
                        ActivityLauncher.startEduUserRelatedActivity(context, 3, "");
                        break;
                    case 28:
                        ActivityLauncher.startEduUserRelatedActivity(context, 4, "");
                        break;
                    case 29:
                        ActivityLauncher.startEduUserRelatedActivity(context, 2, "");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the detail page for a list album by its id, in mode 1 with dataType 0. This overload
     * sends no click report.
     */
    public static void clickAlbum(Context context, ContentGroup.DataBean.ContentsBean.AlbumListBean content, long channelListId, boolean isDts, int position) {
        if (content == null) {
            return;
        }
        if (!NetworkUtil.checkNetworkAvalible(context)) {
            ActivityLauncher.startNetworkDialogActivity(context);
        } else {
            int aid = content.id;
            ActivityLauncher.startVideoDetailDts(context, 1, aid, 0, isDts);
        }
    }

    /**
     * Opens the detail page for a producer album entry, taking videoId as the id. It fixes
     * dataType to 2, the video value named in the dataType comment above, and sends no report.
     */
    public static void clickAlbum(Context context, PgcAlbumInfo.DataEntity content, long channelListId, boolean isDts, int position) {
        if (content == null) {
            return;
        }
        if (!NetworkUtil.checkNetworkAvalible(context)) {
            ActivityLauncher.startNetworkDialogActivity(context);
        } else {
            int aid = content.videoId;
            ActivityLauncher.startVideoDetailDts(context, 1, aid, 2, isDts);
        }
    }

    /**
     * Returns the shared field after replacing it only when t is a ContentsBean. A different t
     * returns whatever an earlier call stored, which may be null.
     */
    private static <T> ContentGroup.DataBean.ContentsBean getContent(T t) {
        if (t instanceof ContentGroup.DataBean.ContentsBean) {
            content = (ContentGroup.DataBean.ContentsBean) t;
        }
        return content;
    }

    /**
     * Handles only types 26 to 29 and passes the caller's supportLogin through. Any other type, or
     * an unparsable one, does nothing beyond the network check.
     */
    public static void clickAlbum(Context context, HomeRecommendBean.Data.Content albumContent, long channelListId, boolean isDts, int channelPosition, String supportLogin) {
        if (albumContent == null) {
            return;
        }
        boolean isNetworkConnected = NetworkUtil.checkNetworkAvalible(context);
        if (!isNetworkConnected) {
            ActivityLauncher.startNetworkDialogActivity(context);
        } else {
            try {
                // A non-numeric type is caught below and the click is dropped.
                int type = Integer.parseInt(albumContent.getType());
                Gson gson = new Gson();
                HomeRecommendBean.Data.Content.Parameter parameter = null;
                try {
                    parameter = gson.fromJson(albumContent.getParameter(), HomeRecommendBean.Data.Content.Parameter.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                switch (type) {
                    case 26:
                        ActivityLauncher.startEduUserRelatedActivity(context, 1, supportLogin);
                        break;
                    case 27:
                        ActivityLauncher.startEduUserRelatedActivity(context, 3, supportLogin);
                        break;
                    case 28:
                        ActivityLauncher.startEduUserRelatedActivity(context, 4, supportLogin);
                        break;
                    case 29:
                        ActivityLauncher.startEduUserRelatedActivity(context, 2, supportLogin);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skips the network check and maps the four codes to modes 1, 3, 4 and 2 with an empty
     * supportLogin; other values do nothing.
     */
    public static void clickAlbum(Context context, int type) {
        String supportLogin = "";
        switch (type) {
            case 26:
                ActivityLauncher.startEduUserRelatedActivity(context, 1, supportLogin);
                break;
            case 27:
                ActivityLauncher.startEduUserRelatedActivity(context, 3, supportLogin);
                break;
            case 28:
                ActivityLauncher.startEduUserRelatedActivity(context, 4, supportLogin);
                break;
            case 29:
                ActivityLauncher.startEduUserRelatedActivity(context, 2, supportLogin);
                break;
        }
    }

    /**
     * Sets corner padding on the poster and then its corner type. Tag tiles get a fixed style;
     * other tiles pass fee, early-access, ticket, separate-pay and corner codes to
     * resolveCornerType. A null content leaves the poster untouched.
     */
    public static void setCornerType(HomeRecommendBean.Data.Content content, CornerTagImageView posterIV) {
        try {
            if (content != null) {
                // Padding is applied before the type is parsed, so a tile whose type fails to
                // parse still gets the padding but no corner type.
                int paddingX = posterIV.getResources().getDimensionPixelSize(R.dimen.x7);
                int paddingY = posterIV.getResources().getDimensionPixelSize(R.dimen.y7);
                posterIV.setCornerPaddingX(paddingX);
                posterIV.setCornerPaddingY(paddingY);
                int type = Integer.parseInt(content.getType());
                // Type 0 is the tag tile and gets the fixed corner style; every other type
                // computes its corner from the album flags.
                if (type == 0) {
                    posterIV.setCornerType(true);
                } else {
                    String cornerType = "";
                    // For video data the corner code is the parameter's cateCodeFirst; otherwise
                    // it comes from albumParam. A missing albumParam leaves the string fields
                    // empty and the int flags 0.
                    if (content.getDataType() == 2) {
                        Gson gson = new Gson();
                        HomeRecommendBean.Data.Content.Parameter parameter = gson.fromJson(content.getParameter(), HomeRecommendBean.Data.Content.Parameter.class);
                        if (parameter != null)
                            cornerType = parameter.cateCodeFirst;
                    } else {
                        if (content.getAlbumParam() != null)
                            cornerType = content.getAlbumParam().getCornerType();
                    }
                    String tvIsFee = "";
                    if (content.getAlbumParam() != null)
                        tvIsFee = content.getAlbumParam().getTvIsFee();
                    String tvIsEarly = "";
                    if (content.getAlbumParam() != null)
                        tvIsEarly = content.getAlbumParam().gettvIsEarly();
                    int isUseTicket = 0;
                    if (content.getAlbumParam() != null)
                        isUseTicket = content.getAlbumParam().getUseTicket();
                    int isPaySeparate = 0;
                    if (content.getAlbumParam() != null)
                        isPaySeparate = content.getAlbumParam().getPaySeparate();
                    // Empty strings become -1 through string2Int: tvIsFee "1" gives 1, while a
                    // missing tvIsFee gives -1. resolveCornerType therefore receives -1 for each
                    // absent string field and 0 for each absent int flag.
                    int tvIsFeeNum = string2Int(tvIsFee);
                    int cornerTypeNum = string2Int(cornerType);
                    int tvIsEarlyNum = string2Int(tvIsEarly);
                    posterIV.resolveCornerType(tvIsFeeNum, tvIsEarlyNum, isUseTicket, isPaySeparate, cornerTypeNum);
                }
            }
        } catch (Exception e) {
            // Bad JSON, a non-numeric type or any other exception is printed, and
            // resolveCornerType is not called.
            e.printStackTrace();
        }
    }

    /**
     * Parses a decimal int and returns -1 for null, empty or non-numeric input: "42" gives 42,
     * while "4x" gives -1 after printing the trace. An input of "-1" returns the same value as a
     * failure.
     */
    public static int string2Int(String value) {
        int ret = -1;
        try {
            if (!TextUtils.isEmpty(value)) {
                ret = Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
