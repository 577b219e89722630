/*
 * Routes a click on a home-page content item to the screen for its type and records a click
 * statistic. clickAlbum stores the item in the static clickedContent and checks the network. It
 * then parses the numeric type and decodes the JSON parameter string with Gson. A switch on the
 * type opens a screen through ActivityNavigator, a plain Intent or ARouter, and reports the click
 * either as a raw StatRequest map (big layout) or through a RequestManager helper. Every branch
 * returns, and any exception thrown inside the switch is printed and swallowed, so a malformed
 * item does nothing. parseIntSafe gives -1 instead of throwing.
 */
package app.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.activity.PersonalCinemaActivity;
import com.cybenia.tv.vod.activity.SubjectActivity;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;

import java.util.HashMap;

import app.account3.ActivityNavigator;
import com.valsaro.base.utils.NetworkUtil;
import app.compress.StringUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import request.StatRequest;
import app.styles.AppLog;

public final class ContentClickHandler {

    /**
     * Shared by all callers and kept between calls. It is replaced only when a ContentsBean is
     * passed, so any other argument reuses the last clicked item.
     */
    public static ContentGroup.DataBean.ContentsBean clickedContent;

    /**
     * t is the clicked item and position is its index or -1. isBigType chooses between the raw
     * StatRequest and the RequestManager helper, and is also passed on to several navigators.
     */
    public static void clickAlbum(Context context, Object t, boolean isBigType, int position) {
        AppLog.logInfo("h", "clickAlbum t ? " + t);
        if (t instanceof ContentGroup.DataBean.ContentsBean) {
            clickedContent = (ContentGroup.DataBean.ContentsBean) t;
        }
        AppLog.logInfo("h", "clickAlbum content ? " + clickedContent);
        // This is null only until the first ContentsBean arrives; until then every call returns
        // here.
        if (clickedContent == null) {
            return;
        }
        // Without a network only the dialog is shown, and no stat is sent.
        if (!NetworkUtil.checkNetworkAvalible(context)) {
            ActivityNavigator.openNewNetworkDialog(context);
            return;
        }
        try {
            // A non-numeric type throws NumberFormatException here; the outer catch takes it, so
            // the click is dropped.
            int type = Integer.parseInt(clickedContent.type);
            AppLog.logInfo("h", "clickAlbum content.type ? " + clickedContent.type);
            Gson gson = new Gson();
            HomeRecommendBean.Data.Content.Parameter parameter = null;
            // A malformed parameter string leaves parameter null instead of aborting. Branches
            // that need it either check for null or end in the outer catch.
            try {
                parameter = gson.fromJson(clickedContent.parameter, HomeRecommendBean.Data.Content.Parameter.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // A position of -1 falls back to the content's own order
            switch (type) {
                case 0: {
                    // The int from parseInt is widened to long for the stat calls; the same string
                    // is parsed again below as an int for openListVideo.
                    long labelId = Integer.parseInt(parameter.labelId);
                    int order = position == -1 ? clickedContent.order : position;
                    if (isBigType) {
                        // The big layout reports a raw StatRequest. For position 3 it sends type
                        // "6_home_0", stype "6_home_0_dts_label", expend1 "3" and expend2 the
                        // label id.
                        StatRequest request = new StatRequest();
                        request.kind = 1;
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "6_home_" + String.valueOf(0L));
                        map.put("stype", "6_home_" + String.valueOf(0L) + "_dts_label");
                        map.put("expend1", String.valueOf(order));
                        map.put("expend2", String.valueOf(labelId));
                        request.params = map;
                        RequestManager.send(request);
                    } else {
                        RequestManager.getInstance().clickHomeLabel(order, 0L, labelId);
                    }
                    ActivityNavigator.openListVideo(context, Integer.parseInt(parameter.labelId), true, isBigType, false, 0, false);
                    return;
                }
                case 1:
                case 14: {
                    // Defaults to the album id. With a decoded parameter and dataType 2, the
                    // parameter's videoId is used instead, both for the stat and for the detail
                    // screen.
                    int vidOrAid = clickedContent.albumId;
                    int recommendStrategyId = 0;
                    String recommendTrackPosition = null;
                    if (parameter != null) {
                        // Only type 14 reads the tracking data. For type 1, recommendStrategyId
                        // stays 0 and the track position stays null.
                        if (type == 14) {
                            recommendTrackPosition = parameter.trackPosition;
                            recommendStrategyId = parameter.recommendStrategyId;
                        }
                        if (clickedContent.dataType == 2) {
                            vidOrAid = Integer.parseInt(parameter.videoId);
                        }
                    }
                    long id = vidOrAid;
                    int order = position == -1 ? clickedContent.order : position;
                    // A null or empty track position sends the plain recommend stat. Otherwise the
                    // detail stat also carries the strategy id and track position, as expend3 and
                    // expend4 in the big layout.
                    if (TextUtils.isEmpty(recommendTrackPosition)) {
                        if (isBigType) {
                            StatRequest request = new StatRequest();
                            request.kind = 1;
                            HashMap<String, String> map = new HashMap<>();
                            map.put("type", "6_home_" + String.valueOf(0L));
                            map.put("stype", "6_home_" + String.valueOf(0L) + "_dts_recommend");
                            map.put("expend1", String.valueOf(order));
                            map.put("expend2", String.valueOf(id));
                            request.params = map;
                            RequestManager.send(request);
                        } else {
                            RequestManager.getInstance().clickHomeRecommend(order, 0L, id);
                        }
                    } else {
                        if (isBigType) {
                            StatRequest request = new StatRequest();
                            request.kind = 1;
                            HashMap<String, String> map = new HashMap<>();
                            map.put("type", "6_home_" + String.valueOf(0L));
                            map.put("stype", "6_home_" + String.valueOf(0L) + "_dts_recommend");
                            map.put("expend1", String.valueOf(order));
                            map.put("expend2", String.valueOf(id));
                            map.put("expend3", String.valueOf(recommendStrategyId));
                            map.put("expend4", recommendTrackPosition);
                            request.params = map;
                            RequestManager.send(request);
                        } else {
                            RequestManager.getInstance().clickHomeRecommendDetail(0L, id, order, recommendStrategyId, recommendTrackPosition);
                        }
                    }
                    ActivityNavigator.openVideoDetailPlaying(1, vidOrAid, clickedContent.dataType, isBigType, 0);
                    return;
                }
                case 2: {
                    // Category entry: web template, labelled grid or plain grid
                    int ottCateCode = -1;
                    int cateCode = -1;
                    int showType = 0;
                    // A parse error inside this block keeps whatever was set before it. If
                    // ottCategoryId parses but cateCode is "x", cateCode stays -1 and showType
                    // stays 0, so the plain grid branch runs.
                    try {
                        ottCateCode = clickedContent.ottCategoryId != null ? Integer.parseInt(clickedContent.ottCategoryId) : -1;
                        if (parameter != null) {
                            if (!TextUtils.isEmpty(parameter.cateCode)) {
                                cateCode = Integer.parseInt(parameter.cateCode);
                            }
                            showType = parameter.showType;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // showType 1 takes priority over cateCode. The template open has its own
                    // catch, so if it fails the click stat is still sent, with id -1.
                    if (showType == 1) {
                        try {
                            ActivityNavigator.openTempletActivity(ottCateCode, clickedContent.dataType, context, clickedContent.name, clickedContent.picUrl2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int order = position == -1 ? clickedContent.order : position;
                        RequestManager.getInstance().clickHomeRecommend(order, 0L, -1L);
                    } else if (cateCode != -1) {
                        ActivityNavigator.openGridListWithReport(context, ottCateCode, cateCode, clickedContent.needLabel, clickedContent.dataType, 0L,
                                position == -1 ? clickedContent.order : position);
                    } else {
                        int order = position == -1 ? clickedContent.order : position;
                        ActivityNavigator.openGridList(context, ottCateCode, 0, clickedContent.dataType, clickedContent.needLabel, 0);
                        RequestManager.getInstance().clickHomeCategory(order, 0L);
                    }
                    return;
                }
                case 4:
                    ActivityNavigator.openWelfareActivity(context);
                    RequestManager.getInstance().clickHomeWelfare(position == -1 ? clickedContent.order : position, 0L);
                    return;
                case 5: {
                    // For dataType 2 the video and playlist ids come from the parameter. A null
                    // cateCodeSecond is passed as 0; otherwise it is parsed.
                    if (clickedContent.dataType == 2) {
                        int videoId = Integer.parseInt(parameter.videoId);
                        int playListId = Integer.parseInt(parameter.playListId);
                        int order = position == -1 ? clickedContent.order : position;
                        RequestManager.getInstance().clickHomeRecommend(order, 0L, videoId);
                        String cateCodeSecond = parameter.cateCodeSecond;
                        if (cateCodeSecond == null) {
                            ActivityNavigator.openVideoDetailByAlbum(1, videoId, playListId, clickedContent.dataType, isBigType, 0);
                            return;
                        }
                        ActivityNavigator.openVideoDetailByAlbum(1, videoId, playListId, clickedContent.dataType, isBigType,
                                Integer.parseInt(cateCodeSecond));
                        return;
                    }
                    // Other data types open by albumId and tvVerId, with cateCode parsed from the
                    // parameter. All three are parsed before navigating, so a parse error skips
                    // both the screen and the stat.
                    int albumId = Integer.parseInt(parameter.albumId);
                    ActivityNavigator.openVideoDetailByAlbum(1, albumId, Integer.parseInt(parameter.tvVerId), clickedContent.dataType, isBigType,
                            Integer.parseInt(parameter.cateCode));
                    int order = position == -1 ? clickedContent.order : position;
                    RequestManager.getInstance().clickHomeRecommend(order, 0L, albumId);
                    return;
                }
                case 7: {
                    if (clickedContent != null && clickedContent.parameter != null && parameter != null) {
                        // An empty or non-numeric ottCategoryId becomes -1 here. subClassifyId and
                        // dataType come from the parameter, not from the item.
                        int ottCateCode = parseIntSafe(parameter.ottCategoryId);
                        int cateCode = parameter.subClassifyId;
                        int order = position == -1 ? clickedContent.order : position;
                        ActivityNavigator.openGridList(context, ottCateCode, 0, parameter.dataType, clickedContent.needLabel, cateCode);
                        RequestManager.getInstance().clickHomeCategory(order, 0L);
                    }
                    return;
                }
                case 8:
                    // Without a decoded parameter, nothing opens and no stat is sent.
                    if (parameter != null) {
                        ActivityNavigator.openProducer(Integer.parseInt(parameter.uid), context);
                        RequestManager.getInstance().clickHomeProducer(position == -1 ? clickedContent.order : position, 0L);
                    }
                    return;
                case 10:
                    ActivityNavigator.openGridListTag(context, 0L);
                    return;
                case 11:
                    ActivityNavigator.openListVideo(context, 0L, false, false, false, 0, false);
                    RequestManager.getInstance().clickHomeTicket(position == -1 ? clickedContent.order : position, 0L);
                    return;
                case 12:
                    if (parameter == null) {
                        return;
                    }
                    // The two subject types are checked separately. Any other value opens nothing,
                    // yet the label stat below is still sent with the subject id.
                    if (parameter.subjectType == 1) {
                        ActivityNavigator.logCommingSoonJump(parameter.subjectId, context);
                    }
                    if (parameter.subjectType == 2) {
                        ActivityNavigator.openSubjectActivity(context, parameter.subjectId, parameter.picBigUrl, parameter.picBigUrl2, parameter.picSmallUrl2);
                    }
                    RequestManager.getInstance().clickHomeLabel(position == -1 ? clickedContent.order : position, 0L, parameter.subjectId);
                    return;
                case 13:
                    // Only the exact string "2" takes the first payment path; every other value
                    // takes openPayWithFlags. Both paths send the VIP pay stat.
                    if (parameter.activityType.equals("2")) {
                        ActivityNavigator.openPayActivity(context, 0, 0, "", clickedContent.picUrl2, 0, 1100010007L, false, true, 0, 0);
                    } else {
                        ActivityNavigator.openPayWithFlags(context, 1100010007L);
                    }
                    RequestManager.getInstance().clickAlbumVipPay(position == -1 ? clickedContent.order : position, 0L);
                    return;
                case 16: {
                    if (parameter == null) {
                        return;
                    }
                    String url;
                    String image = "";
                    if (clickedContent != null) {
                        url = clickedContent.picUrl2;
                        image = clickedContent.picUrl3;
                    } else {
                        url = "";
                    }
                    // Opens the route by its path, passing the item's two pictures and the channel
                    // id as string extras. This branch sends no stat.
                    ARouter.getInstance().build("/listView/activity")
                            .withString("mBackgroundImage", image)
                            .withString("mHeaderImageUrl", url)
                            .withString("mChannelId", String.valueOf(parameter.channelId))
                            .navigation();
                    return;
                }
                case 17:
                    // The stat is recorded only when the parameter has both anchorId and roomId;
                    // no screen is opened in this branch.
                    if (parameter != null && !TextUtils.isEmpty(parameter.anchorId) && !TextUtils.isEmpty(parameter.roomId)) {
                        RequestManager.getInstance().clickHomeQianfan(position == -1 ? clickedContent.order : position, 0L);
                    }
                    return;
                case 18: {
                    int zero = ActivityNavigator.zero;
                    // Starts PersonalCinemaActivity from the given context, then reports a
                    // recommend click with id -1.
                    Intent mMyFragmentActivity = new Intent(context, PersonalCinemaActivity.class);
                    context.startActivity(mMyFragmentActivity);
                    RequestManager.getInstance().clickHomeRecommend(position == -1 ? clickedContent.order : position, 0L, -1L);
                    return;
                }
                case 25:
                    if (parameter != null) {
                        // An empty live URL opens SubjectActivity with the item's picUrl2 in the
                        // "subject_pic2" extra. Otherwise the live screen gets the item id, both
                        // URLs and the large picture.
                        if (StringUtils.isEmpty(parameter.liveUrl)) {
                            String picUrl = clickedContent.picUrl2;
                            int zero = ActivityNavigator.zero;
                            Intent intent = new Intent(context, SubjectActivity.class);
                            intent.putExtra("subject_pic2", picUrl);
                            context.startActivity(intent);
                            return;
                        }
                        String liveUrl = parameter.liveUrl;
                        String liveUrlb = parameter.liveUrlb;
                        ActivityNavigator.openLiveTv(context, clickedContent.id, liveUrl, liveUrlb, parameter.picBigUrl);
                    }
                    return;
                // Types 26 to 29 pass 1, 3, 4 and 2 respectively as the first argument, and send
                // no stat.
                case 26:
                    ActivityNavigator.openEduUserListSafe(context, 1, "");
                    return;
                case 27:
                    ActivityNavigator.openEduUserListSafe(context, 3, "");
                    return;
                case 28:
                    ActivityNavigator.openEduUserListSafe(context, 4, "");
                    return;
                case 29:
                    ActivityNavigator.openEduUserListSafe(context, 2, "");
                    return;
                // Any other type, such as 3 or 6, is ignored without a stat.
                default:
                    return;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Returns -1 for null, empty or non-numeric text: "12" gives 12 and "abc" gives -1. A real
     * "-1" cannot be told apart from a failure.
     */
    public static int parseIntSafe(String value) {
        int result = -1;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
