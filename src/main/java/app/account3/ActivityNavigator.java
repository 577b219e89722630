/*
 * Static launchers for the app's screens. Each method builds an Intent with extras or a "yt" data
 * URI and starts the target activity, while video detail pages go through ARouter postcards on the
 * "/detail/video/detail/activity" route. Convenience overloads fill the arguments they leave out
 * with zero, false or "" and funnel into openVideoDetailChecked or openPayActivity.
 * openVideoDetailChecked stops shared playback and reads TabFlagStore page flags to choose between
 * the regular detail launch and openVideoDetailFull. Some launches also send statistics through
 * RequestManager; the class keeps no state between calls, and most methods use the context without
 * a null check.
 */
package app.account3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.activity.AboutActivity;
import com.cybenia.tv.vod.activity.ActorListActivity;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.activity.GridListTagActivityNew;
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.activity.ListVideoActivity;
import com.cybenia.tv.vod.activity.LiveTvActivity;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.activity.NewNetworkDialogActivity;
import com.cybenia.tv.vod.activity.PayActivity;
import com.cybenia.tv.vod.activity.ProducerActivity;
import com.cybenia.tv.vod.activity.SubjectActivity;
import com.cybenia.tv.vod.activity.TeenagerLockActivity;
import com.cybenia.tv.vod.activity.TempletActivity;
import com.cybenia.tv.vod.activity.TicketUseActivity;
import com.cybenia.tv.vod.activity.WelfareActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.search.SearchActivity;

import java.util.HashMap;
import java.util.Map;

import app.launcher.TabFlagStore;
import app.debug.VodLogger;
import app.player.PlayerController;
import com.alibaba.android.arouter.launcher.ARouter;
import request.StatRequest;

public final class ActivityNavigator {

    /**
     * Default passed for int arguments that the convenience overloads leave out; in
     * openVideoDetailChecked, a vid or type of 0 means that extra is not sent.
     */
    public static final int	zero	= 0;

    public static void openSearchActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public static void openSubjectActivity(Context context, int subjectId, String subjectPic1, String subjectPic2, String subjectSmallPic) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_pic1", subjectPic1);
        intent.putExtra("subject_pic2", subjectPic2);
        intent.putExtra("subject_small_pic", subjectSmallPic);
        context.startActivity(intent);
    }

    /**
     * cateCode is sent as cate_id and cateId as video_type, both as decimal strings in the data
     * URI's query, together with the raw title and poster.
     */
    public static void openTempletActivity(int cateCode, int cateId, Context context, String title, String poster) {
        Intent intent = new Intent(context, TempletActivity.class);
        Uri data = new Uri.Builder()
                .scheme("yt")
                .appendPath("vod.example")
                .path("/templet.internal")
                .appendQueryParameter("cate_id", String.valueOf(cateCode))
                .appendQueryParameter("video_type", String.valueOf(cateId))
                .appendQueryParameter("album_title", title)
                .appendQueryParameter("album_poster", poster)
                .build();
        intent.setData(data);
        context.startActivity(intent);
    }


    public static void openTicketUseActivity(Context context, String albumTitle, String albumPoster, long tvId, long vid) {

        // A null context returns without launching, so callers without a live context get no
        // error.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, TicketUseActivity.class);
        // tvId is stored under the "aid" key as a long extra, next to vid.
        intent.putExtra("aid", tvId);
        intent.putExtra("vid", vid);
        intent.putExtra("album_poster", albumPoster);
        intent.putExtra("album_title", albumTitle);
        context.startActivity(intent);
    }

    /**
     * With type 0, openVideoDetailChecked always takes the regular route, whatever the page flags
     * are.
     */
    public static void openVideoDetail(int aid, int pageSource) {
        openVideoDetailChecked(pageSource, aid, zero, zero, false, zero, false, "", zero);
    }

    /**
     * cataCode is fixed at 0 here, so a non-zero type opens full screen only when key 0 is flagged
     * in TabFlagStore.
     */
    public static void openVideoDetailWithType(int aid, int type, int pageSource) {
        openVideoDetailChecked(pageSource, aid, type, zero, false, zero, false, "", zero);
    }

    /**
     * This is the only overload that forwards a vid, and the vid reaches the postcard only when
     * type is 0; isShuffle is passed in the dts slot.
     */
    public static void openVideoDetailByAlbum(int pageSource, int aid, int vid, int type, boolean isShuffle, int cataCode) {
        openVideoDetailChecked(pageSource, aid, type, vid, isShuffle, zero, false, "", cataCode);
    }

    /**
     * On the regular route, dts true adds dts=1; the full-screen route drops it.
     */
    public static void openVideoDetailPlaying(int pageSource, int aid, int type, boolean dts, int cataCode) {
        openVideoDetailChecked(pageSource, aid, type, zero, dts, zero, false, "", cataCode);
    }

    /**
     * Example: cataCode 7 with getLoadedPages() holding 7→true and type 3 calls
     * openVideoDetailFull(aid, vid, 3). The same call with type 0, or with neither map marking 7,
     * builds the regular postcard instead. On the full-screen route, every argument except aid,
     * vid and type is dropped.
     */
    public static void openVideoDetailChecked(int pageSource, int aid, int type, int vid, boolean dts, int sourceId, boolean gotoBackHome, String jumpExtend, int cataCode) {
        // Playback on the shared controller is stopped before either route opens the detail page.
        PlayerController.Companion.getInstance().stopPlayback();
        Map<Integer, Boolean> recommendMap = TabFlagStore.Companion.getInstance().getLoadedPages();
        Map<Integer, Boolean> playlistMap = TabFlagStore.Companion.getInstance().getShownPages();
        boolean isPlaying = false;
        // A null map or a missing key counts as not flagged; Boolean.TRUE.equals also treats a
        // stored null as false.
        if (recommendMap != null) {
            isPlaying = Boolean.TRUE.equals(recommendMap.get(cataCode));
        }
        boolean isPlayList = false;
        if (playlistMap != null) {
            isPlayList = Boolean.TRUE.equals(playlistMap.get(cataCode));
        }
        VodLogger.info("catecode : " + (Boolean.TRUE.equals(isPlaying)) + " ,playlist : " + (Boolean.TRUE.equals(isPlayList)));
        // 分类或播单已标记且指定了类型时，以全屏方式打开详情页
        if ((!Boolean.TRUE.equals(isPlaying) && !Boolean.TRUE.equals(isPlayList)) || type == 0) {
            Postcard postcard = ARouter.getInstance().build("/detail/video/detail/activity");
            postcard.withString("pagesource", String.valueOf(pageSource))
                    .withString("aid", String.valueOf(aid))
                    .withString("source_id", String.valueOf(sourceId));
            // vid is sent only with type 0, so a typed launch leaves it out.
            if (vid != 0 && type == 0) {
                postcard.withString("vid", String.valueOf(vid));
            }
            if (type != 0) {
                postcard.withString("type", String.valueOf(type));
            }
            if (dts) {
                postcard.withString("dts", String.valueOf(1));
            }
            if (gotoBackHome) {
                postcard.withString("backhome", String.valueOf(1));
            }
            // pdna is added only when jumpExtend is not empty. Callers in this file pass
            // "".
            if (!TextUtils.isEmpty(jumpExtend)) {
                postcard.withString("pdna", jumpExtend);
            }
            // CLEAR_TOP brings a detail activity that is already in the task back to the top and
            // clears the activities above it, instead of stacking a second copy.
            postcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            postcard.navigation();
        }else {
            openVideoDetailFull(aid, vid, type);
        }
    }


    /**
     * The activity class is resolved by name at run time. A null context returns before the
     * lookup, and a ClassNotFoundException is only printed, so no activity starts.
     */
    public static void openWelfareActivity(Context context){
        String clsstr = WelfareActivity.class.getName();
        Class cls;
        Intent it = new Intent();
        if (context == null) {
            return;
        }
        try {
            cls = Class.forName(clsstr);
            it.setClass(context, cls);
            context.startActivity(it);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }


    public static void openAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * aid goes under director_id when iDirector is true and under actor_id otherwise, so the
     * receiver sees exactly one of the two keys.
     */
    public static void openActorList(Context context, String name, int aid, boolean iDirector) {
        Intent intent = new Intent(context, ActorListActivity.class);
        if (iDirector) {
            intent.putExtra("director_id", aid);
        } else {
            intent.putExtra("actor_id", aid);
        }
        intent.putExtra("actor_name", name);
        context.startActivity(intent);
    }

    public static void openTeenagerLock(Context context, int type, int requestCode, Long tabCode) {
        Intent intent = new Intent(context, TeenagerLockActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("bundleKeyTabCode", tabCode);
        // A requestCode of -1 or a non-Activity context falls back to a plain start, so no result
        // comes back to the caller.
        if (context instanceof Activity && requestCode != -1) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * This method only logs the subject id and starts no activity; a null context suppresses even
     * the log.
     */
    public static void logCommingSoonJump(int subjectId, Context context) {
        if (context == null) {
            return;
        }
        VodLogger.debug("startCommingSoonActivity 跳转 subjectId is :" + subjectId);
    }


    /**
     * Any exception thrown while building or starting the launch is logged here instead of
     * reaching the caller.
     */
    public static void openEduUserListSafe(Context context, int index, String isVip) {
        if (context == null) {
            return;
        }
        try {
            openEduUserRelated(context, index, isVip);
        } catch (Exception e) {
            VodLogger.debugWithError("Start EDU user activity fail!", e);
        }
    }

    public static void openEduUserRelated(Context context, int index, String isVip) {
        Intent intent = new Intent(context, ListEduUserRelatedActivity.class);
        Uri.Builder builder = new Uri.Builder()
                .scheme("yt")
                .appendPath("vod.example")
                .path("/eduuserrelated.internal");
        // left_index is kept within 1..4; any other index, such as 0 or 9, is sent as 1.
        if (index >= 1 && index <= 4) {
            builder.appendQueryParameter("left_index", String.valueOf(index));
        } else {
            builder.appendQueryParameter("left_index", String.valueOf(1));
        }
        // isVip is passed through unchanged as the is_vip query parameter.
        builder.appendQueryParameter("is_vip", isVip);
        intent.setData(builder.build());
        context.startActivity(intent);
    }

    /**
     * cataCodeFirst goes out as catecode_first, cataId as video_type, and isTopBar as the string
     * "true" or "false".
     */
    public static void openGridList(Context context, int cataCode, int cataCodeFirst, int cataId, boolean isTopBar, int subCate) {
        // For these eight category codes an impression event is reported before the screen opens;
        // other codes launch without a report.
        if (cataCode == 19 || cataCode == 14 || cataCode == 20 || cataCode == 15 || cataCode == 16 || cataCode == 32 || cataCode == 24 || cataCode == 23) {
            HashMap<String, String> params = new HashMap<>(1);
            params.put("pageId", "1019");
            RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), params, null,null);

        }
        Intent intent = new Intent(context, GridListActivityNew.class);
        Uri data = new Uri.Builder()
                .scheme("yt")
                .appendEncodedPath("vod.example")
                .path("/gridlist.internal")
                .appendQueryParameter("cate_id", String.valueOf(cataCode))
                .appendQueryParameter("catecode_first", String.valueOf(cataCodeFirst))
                .appendQueryParameter("video_type", String.valueOf(cataId))
                .appendQueryParameter("cate_show_header", String.valueOf(isTopBar))
                .appendQueryParameter("subcate", String.valueOf(subCate))
                .build();
        intent.setData(data);
        context.startActivity(intent);
    }


    /**
     * The argument order differs from openGridList: categoryType fills catecode_first, cateId
     * fills video_type, and subcate is fixed at 0. The click report is skipped when reportCateCode
     * is -1, and a null context skips both the launch and the report.
     */
    public static void openGridListWithReport(Context context, int cateCode,
                                              int categoryType, boolean isTopBar, int cateId,
                                              long reportCateCode, int postionReport) {

        if (context != null) {
            openGridList(context, cateCode, categoryType, cateId, isTopBar, zero);
            if (reportCateCode != -1) {
                RequestManager.getInstance().clickHomeCategory(postionReport, reportCateCode);
            }
        }
    }


    /**
     * GridListTagActivityNew starts without extras. mLabelId is used only in the statistics
     * request; for example, label 42 gives type "6_home_42".
     */
    public static void openGridListTag(Context context, long mLabelId) {
        if (context != null) {
            context.startActivity(new Intent(context, GridListTagActivityNew.class));
            StatRequest request = new StatRequest();
            request.kind = 1;
            HashMap<String, String> urlParams = new HashMap<>();
            urlParams.put("type", "6_home_" + String.valueOf(mLabelId));
            urlParams.put("stype", "6_home_alllabel");
            request.params = urlParams;
            RequestManager.send(request);
        }
    }


    public static void openLauncher(Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
        context.startActivity(intent);
    }

    public static void openUserRelatedSafe(int index, Context context) {
        if (context == null) {
            return;
        }
        try {
            // As with openEduUserListSafe, a failing launch is logged rather than thrown.
            openUserRelatedList(index, context);
        } catch (Exception e) {
            VodLogger.debugWithError("Start user activity fail!", e);
        }
    }

    public static void openUserRelatedList(int index, Context context) {
        Intent intent = new Intent(context, ListUserRelatedActivity.class);
        Uri.Builder builder = new Uri.Builder()
                .scheme("yt")
                .appendPath("vod.example")
                .path("/listuserrelated.internal");
        // The range here is 1..7; outside it, left_index falls back to 1.
        if (index >= 1 && index <= 7) {
            builder.appendQueryParameter("left_index", String.valueOf(index));
        } else {
            builder.appendQueryParameter("left_index", String.valueOf(1));
        }
        intent.setData(builder.build());
        context.startActivity(intent);
    }

    /**
     * Every argument except needNewTask is sent as a string query parameter in the data URI.
     */
    public static void openListVideo(Context context, long mLabelId, boolean mLabelNormal, boolean mIsDts, boolean isFromPopupWindow, int sourceId, boolean needNewTask) {
        Intent intent = new Intent(context, ListVideoActivity.class);
        Uri data = new Uri.Builder()
                .scheme("yt")
                .appendPath("vod.example")
                .path("listvideo.internal")
                .appendQueryParameter("label_id", String.valueOf(mLabelId))
                .appendQueryParameter("label_normal", String.valueOf(mLabelNormal))
                .appendQueryParameter("is_dts", String.valueOf(mIsDts))
                .appendQueryParameter("is_from_popup_window", String.valueOf(isFromPopupWindow))
                .appendQueryParameter("source_id", String.valueOf(sourceId))
                .build();
        intent.setData(data);
        if (needNewTask) {
            // NEW_TASK lets the launch succeed when the context is not an Activity, for example an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public static void openLiveTv(Context context, int sourceId, String uri, String tvPicUrl, String poster) {
        Intent intent = new Intent(context, LiveTvActivity.class);
        intent.putExtra("live_tv_url", uri);
        intent.putExtra("live_tv_url_bakup", tvPicUrl);
        intent.putExtra("live_room_id", sourceId);
        intent.putExtra("live_tv_pic", poster);
        context.startActivity(intent);
    }


    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void openLoginFromLauncher(Context context, int sourceId) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("page_source", "launcher_source");
        intent.putExtra("channel_id", sourceId);
        context.startActivity(intent);
    }

    public static void openNewNetworkDialog(Context context) {
        Intent intent = new Intent(context, NewNetworkDialogActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fixed defaults for a generic purchase; unlike openPayActivity, this sends no category_id
     * extra.
     */
    public static void openPay(Context context) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("aid", 0);
        intent.putExtra("vid", 0);
        intent.putExtra("album_title", "");
        intent.putExtra("album_poster", "");
        intent.putExtra("pay_type", 0);
        intent.putExtra("pay_source_come_from", 1100010003L);
        intent.putExtra("is_from_bootactivity", false);
        intent.putExtra("source_id", 0);
        intent.putExtra("param_child", false);
        context.startActivity(intent);
    }

    public static void openPayForAlbum(Context context, int aid, int vid, String title) {
        openPayActivity(context, aid, vid, title, "", 1, 1100010013L, false, false, 0, 0);
    }

    /**
     * Arguments map by position: isPaid becomes album_title, source_id becomes album_poster, from
     * becomes pay_type and payType becomes pay_source_come_from, while the source_id extra is
     * fixed at 0.
     */
    public static void openPayWithSource(Context context, int aid, int vid, String isPaid,
                                         String source_id, int from, long payType, int cateCode) {
        openPayActivity(context, aid, vid, isPaid, source_id, from, payType, false, false, 0, cateCode);
    }

    /**
     * Shared pay launcher that every pay overload except openPay funnels into. Every extra is
     * written on each call, so the intent always carries the full key set; paySource goes out as
     * pay_type and payRequestCode as the long pay_source_come_from.
     */
    public static void openPayActivity(Context context, int aid, int vid, String albumTitle, String albumPoster, int paySource, long payRequestCode, boolean isFromBoot, boolean newTask, int sourceId, int cateCode) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        intent.putExtra("album_title", albumTitle);
        intent.putExtra("album_poster", albumPoster);
        intent.putExtra("pay_type", paySource);
        intent.putExtra("pay_source_come_from", payRequestCode);
        intent.putExtra("category_id", cateCode);
        intent.putExtra("is_from_bootactivity", isFromBoot);
        if (newTask) {
            // setFlags replaces the flags, and since the intent is new, NEW_TASK ends up as its
            // only flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("source_id", sourceId);
        intent.putExtra("param_child", false);
        context.startActivity(intent);
    }

    /**
     * The only pay overload that passes newTask true; every other field takes the empty defaults.
     */
    public static void openPayWithFlags(Context context, long source) {
        openPayActivity(context, 0, 0, "", "", 0, source, false, true, 0, 0);
    }

    public static void openPayForSource(Context context, long source) {
        openPayActivity(context, 0, 0, "", "", 0, source, false, false, 0, 0);
    }

    public static void openPayForVideo(Context context, int aid, int vid, long source) {
        openPayActivity(context, aid, vid, "", "", 0, source, false, false, 0, 0);
    }

    /**
     * Full-screen detail route with isAllFull set to true. type is always sent, even when it is 0,
     * but vid is added only with type 0, so vid is not sent when this is reached from
     * openVideoDetailChecked with a non-zero type.
     */
    public static void openVideoDetailFull(int aid, int vid, int type) {
        Postcard postcard = ARouter.getInstance().build("/detail/video/detail/activity");
        postcard.withString("aid", String.valueOf(aid));
        postcard.withBoolean("isAllFull", true);
        if (vid != 0 && type == 0) {
            postcard.withString("vid", String.valueOf(vid));
        }
        postcard.withString("type", String.valueOf(type));
        postcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        postcard.navigation();
    }

    public static void openProducer(int producerId, Context context) {
        Intent intent = new Intent(context, ProducerActivity.class);
        intent.putExtra("producer_id", producerId);
        context.startActivity(intent);
    }
}
