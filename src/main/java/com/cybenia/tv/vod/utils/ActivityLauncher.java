package com.cybenia.tv.vod.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.AboutActivity;
import com.cybenia.tv.vod.activity.ActorListActivity;
import com.cybenia.tv.vod.activity.CarouselPlayerActivity;
import com.cybenia.tv.vod.activity.ComingSoonActivity;
import com.cybenia.tv.vod.activity.FeedbackActivity;
import com.cybenia.tv.vod.activity.GridListActivityNew;
import com.cybenia.tv.vod.activity.GridListTagActivityNew;
import com.cybenia.tv.vod.activity.HasLoginActivity;
import com.cybenia.tv.vod.activity.LabelGridListActivity;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.activity.ListEduUserRelatedActivity;
import com.cybenia.tv.vod.activity.ListUserRelatedActivity;
import com.cybenia.tv.vod.activity.ListVideoActivity;
import com.cybenia.tv.vod.activity.LiveTvActivity;
import com.cybenia.tv.vod.activity.LivingActivity;
import com.cybenia.tv.vod.activity.LivingPlayerActivity;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.activity.MyMessageActivity;
import com.cybenia.tv.vod.activity.NewNetworkDialogActivity;
import com.cybenia.tv.vod.activity.PayActivity;
import com.cybenia.tv.vod.activity.PersonalCinemaActivity;
import com.cybenia.tv.vod.activity.ProducerActivity;
import com.cybenia.tv.vod.activity.RenewActivity;
import com.cybenia.tv.vod.activity.SearchInputActivity;
import com.cybenia.tv.vod.activity.SearchResultActivity;
import com.cybenia.tv.vod.activity.SubjectActivity;
import com.cybenia.tv.vod.activity.TableManagerActivity;
import com.cybenia.tv.vod.activity.TeenagerLockActivity;
import com.cybenia.tv.vod.activity.TempletActivity;
import com.cybenia.tv.vod.activity.TicketUseActivity;
import com.cybenia.tv.vod.activity.TokenExpiredActivity;
import com.cybenia.tv.vod.activity.TvHelperActivity;
import com.cybenia.tv.vod.activity.WeatherLocationActivity;
import com.cybenia.tv.vod.activity.WelfareActivity;
import com.cybenia.tv.vod.activity.teenagers.TeenagersActivity;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.videodetail.activity.VideoDetailActivity;
import com.valsaro.base.log.LogManager;

import java.io.File;
import java.util.HashMap;

public class ActivityLauncher {
    private static final String TAG = ActivityLauncher.class.getSimpleName();

    public static void startInstallActivity(Context context, String path) {
        LogManager.d(TAG, "startInstallActivity path ? " + path);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets this run from a non-Activity context such as an Application or
            // Service.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(context, "com.cybenia.tv.vod.FileProvider", new File(path));
                // The installer can only read the content URI with this grant. Without it, it
                // cannot open the APK.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            } else {
                // Below API 24 a plain file URI is still accepted, so no provider or grant is
                // needed.
                intent.setDataAndType(Uri.fromFile(new File(path)),
                        "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogManager.d(TAG, "install updataApk e ? " + e);
            e.printStackTrace();
        }
    }

    public static void startAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public static void startActorListActivity(Context context, int selectedId, String info) {
        startActorListActivity(context, selectedId, false, info);
    }

    public static void startActorListActivity(Context context, int selectedId,
                                              boolean isSelectedDirector, String info) {
        Intent intent = new Intent(context, ActorListActivity.class);

        if (isSelectedDirector) {
            // Exactly one of director_id or actor_id is set, so the list screen can tell which
            // role is selected by which key is present.
            intent.putExtra("director_id", selectedId);
        } else {
            intent.putExtra("actor_id", selectedId);
        }
        intent.putExtra("actor_name", info);

        context.startActivity(intent);
    }

    public static void startCarouselPlayerActivity(Context context) {
        Intent intent = new Intent(context, CarouselPlayerActivity.class);
        context.startActivity(intent);
        // The slide transition is applied only when the caller is an Activity. A non-Activity
        // context starts the player with the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    public static void startCarouselPlayerActivity(Context context, long loopChannelId) {
        Intent intent = new Intent(context, CarouselPlayerActivity.class);
        // The loop-channel overload does not apply the custom transition.
        intent.putExtra("loop_channel_id", loopChannelId);
        context.startActivity(intent);
    }

    public static void startFeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    public static void startGridListActivity(Context context, int cate_id, final boolean isFirstPosition,
                                             final int video_type, final long labelId, int position_id) {
        // A null context makes this a silent no-op, and no tracking is sent either.
        if (context != null) {
            // This overload always passes catecode 0 and subcate 0. It also reports the click even
            // when labelId is -1, unlike the two variants below.
            startGridListActivityUri(context, cate_id, 0, video_type, isFirstPosition, 0);
            RequestManager.getInstance().onClickCategoryItem(labelId, position_id);
        }
    }

    public static void startGridListActivityWithCatecode(Context context, int cate_id, int catecode,
                                                         final boolean isFristPosition, final int video_type, final long labelId, int position_id) {
        if (context != null) {
            startGridListActivityUri(context, cate_id, catecode, video_type, isFristPosition, 0);
            // -1 means there is no label to report, so click tracking is skipped while the screen
            // still opens.
            if (labelId != -1)
                RequestManager.getInstance().onClickCategoryItem(labelId, position_id);
        }
    }

    public static void startGridListActivityWithSub(Context context, int cate_id, int subcate,
                                                    boolean isFirstPosition, int video_type, long labelId, int position_id) {
        if (context != null) {
            startGridListActivityUri(context, cate_id, 0, video_type, isFirstPosition, subcate);
            // Same rule as the catecode variant: a labelId of -1 opens the grid without reporting
            // a click.
            if (labelId != -1)
                RequestManager.getInstance().onClickCategoryItem(labelId, position_id);
        }
    }

    private static void startGridListActivityUri(Context context, int cate_id, int catecode_first, int video_type,
                                                 boolean is_show_header, int subcate) {
        // Only these category ids send an impression event before the grid opens. The pageId and
        // event code are passed through as they stand. The event is sent even if the launch below
        // later fails.
        if (cate_id == 19 || cate_id == 14 || cate_id == 20
                || cate_id == 15 || cate_id == 16 || cate_id == 32
                || cate_id == 24 || cate_id == 23) {
            HashMap<String, String> cvParams = new HashMap<String, String>(1);
            cvParams.put("pageId", "1019");
            EventInfo eventInfo = new EventInfo(10135, "imp");
            RequestManager.getInstance().onAllEvent(eventInfo, cvParams, null, null);
        }

        Intent intent = new Intent(context, GridListActivityNew.class);

        // path() replaces whatever path was set before it, so the segment appended just above does
        // not survive. For cate_id 5 the data ends up as
        // yt:/gridlist.internal?cate_id=5&catecode_first=0&... The receiving activity reads these
        // query keys by name, so renaming one here breaks it.
        Uri.Builder builder = new Uri.Builder().scheme("yt")
                .appendEncodedPath("sohu.tv").path("/gridlist.internal")
                .appendQueryParameter("cate_id", String.valueOf(cate_id))
                .appendQueryParameter("catecode_first", String.valueOf(catecode_first))
                .appendQueryParameter("video_type", String.valueOf(video_type))
                .appendQueryParameter("cate_show_header", String.valueOf(is_show_header))
                .appendQueryParameter("subcate", String.valueOf(subcate));
        intent.setData(builder.build());
        context.startActivity(intent);
    }

    public static void startGridListTagActivity(Context context, long labelId) {
        // The label id is only reported. It is not passed to the tag screen.
        if (context != null) {
            Intent intent = new Intent(context, GridListTagActivityNew.class);
            context.startActivity(intent);
            RequestManager.getInstance().onClickAllLabel(labelId);
        }
    }

    public static void startCommingSoonActivity(Context context, int subjectId) {
        if (context != null) {
            Intent intent = new Intent(context, ComingSoonActivity.class);
            intent.putExtra("subject_id", subjectId);
            context.startActivity(intent);
        }
    }

    public static void startListUserRelatedActivity(Context context, int selectedId) {
        if (context != null) {
            // Launch errors are logged and swallowed, so callers never see an exception from this
            // entry point.
            try {
                startListUserRelatedActivityUri(context, selectedId);
            } catch (Exception e) {
                AppLogger.e("Start user activity fail!", e);
            }
        }
    }

    public static void startEduUserRelatedActivity(Context context, int selectedId, String viewFrom) {
        if (context != null) {
            try {
                startEduUserRelatedActivityUri(context, selectedId, viewFrom);
            } catch (Exception e) {
                AppLogger.e("Start EDU user activity fail!", e);
            }
        }
    }

    private static void startListUserRelatedActivityUri(Context context, int selectedId) {
        Intent intent = new Intent(context, ListUserRelatedActivity.class);
        Uri.Builder builder = new Uri.Builder().scheme("yt")
                .appendPath("sohu.tv").path("/listuserrelated.internal");
        // Only left indexes 1 to 7 are passed through. Anything else, including 0 and negatives,
        // falls back to 1. For example, 9 opens index 1.
        if (selectedId >= 1 && selectedId <= 7) {
            builder.appendQueryParameter("left_index", String.valueOf(selectedId));
        } else {
            builder.appendQueryParameter("left_index", String.valueOf(1));
        }
        intent.setData(builder.build());
        context.startActivity(intent);
    }

    private static void startEduUserRelatedActivityUri(Context context, int selectedId, String viewFrom) {
        Intent intent = new Intent(context, ListEduUserRelatedActivity.class);
        Uri.Builder builder = new Uri.Builder().scheme("yt")
                .appendPath("sohu.tv").path("/eduuserrelated.internal");
        // The education list accepts 1 to 4 only. For example, 5 becomes 1.
        if (selectedId >= 1 && selectedId <= 4) {
            builder.appendQueryParameter("left_index", String.valueOf(selectedId));
        } else {
            builder.appendQueryParameter("left_index", String.valueOf(1));
        }
        // viewFrom goes in unchanged under "is_vip". A null value is handed straight to
        // appendQueryParameter.
        builder.appendQueryParameter("is_vip", viewFrom);
        intent.setData(builder.build());
        context.startActivity(intent);
    }

    public static void startHomeActivity(Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
        context.startActivity(intent);
    }

    public static void startHomeActivity(Context context, Boolean showUpdate) {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.putExtra("is_show_update", showUpdate);
        context.startActivity(intent);
    }

    public static void startHomeActivityPosition(Context context, String selectTab) {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.putExtra("select_tab", selectTab);
        context.startActivity(intent);
    }

    public static void startListVideoActivity(Context context) {
        startListVideoActivityUri(context, 0, false, false, false, 0, false);
    }

    public static void startListVideoActivity(Context context, long label_id) {
        startListVideoActivityUri(context, label_id, true, false, false, 0, false);
    }

    /** A label card of a home tab: the click is reported (card position, the tab's channel, label) and the label's videos open. */
    public static void startListVideoActivity(Context context, long channelId, long labelId, int position) {
        com.velravia.manager.RequestManager.clickHomeLabel(position, channelId, labelId);
        startListVideoActivity(context, labelId);
    }

    public static void startListVideoActivity(Context context, long label_id, boolean is_enter_from_page_click, int source_id) {
        startListVideoActivityUri(context, label_id, true, false, is_enter_from_page_click, source_id, true);
    }

    public static void startListVideoActivity(Context context, long label_id, boolean is_dts) {
        startListVideoActivityUri(context, label_id, true, is_dts, false, 0, false);
    }

    private static void startListVideoActivityUri(Context context, long label_id, boolean label_normal,
                                                  boolean is_dts, boolean is_enter_from_page_click, int source_id, boolean isNeedNewTask) {
        Intent intent = new Intent(context, ListVideoActivity.class);

        // The path here has no leading slash, unlike the other internal URIs built in this class.
        Uri.Builder builder = new Uri.Builder().scheme("yt").
                appendPath("sohu.tv").path("listvideo.internal")
                .appendQueryParameter("label_id", String.valueOf(label_id))
                .appendQueryParameter("label_normal", String.valueOf(label_normal))
                .appendQueryParameter("is_dts", String.valueOf(is_dts))
                .appendQueryParameter("is_from_popup_window", String.valueOf(is_enter_from_page_click))
                .appendQueryParameter("source_id", String.valueOf(source_id));
        intent.setData(builder.build());
        // Only the page-click overload asks for NEW_TASK. The others rely on the caller being an
        // Activity.
        if (isNeedNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void startLoginActivity(Context context, int source) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    public static void startLoginActivity(Context context, String page_source) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("page_source", page_source);
        context.startActivity(intent);
    }

    /**
     * setFlags here discards any other flags. This is the only login overload that starts a new
     * task.
     */
    public static void startLoginActivity(Context context, boolean isMyNormal) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("is_normal_login", isMyNormal);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startLoginActivity(Context context, String page_source, int tabId) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("page_source", page_source);
        intent.putExtra("channel_id", tabId);
        context.startActivity(intent);
    }

    public static void startLoginActivity(Context context, int aid, int vid, String albumTitle, String page_source) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        intent.putExtra("album_title", albumTitle);
        intent.putExtra("page_source", page_source);
        context.startActivity(intent);
    }

    public static void startHasLoginActivity(Context context) {
        context.startActivity(new Intent(context, HasLoginActivity.class));
    }

    public static void startMyMessageActivity(Context context) {
        Intent intent = new Intent(context, MyMessageActivity.class);
        context.startActivity(intent);
    }

    //PayActivity
    public static void startPayActivity(Context context) {
        // This overload fills every extra with a fixed default except category_id, which is never
        // set. It also adds no NEW_TASK flag, unlike the single-source overloads below.
        Intent intent = new Intent(context, PayActivity.class);//put default value here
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

    public static void startPayActivity(Context context, long pay_source_come_from) {
        // These shorter overloads all route to the full version. They pass pay_type 0 and request
        // a new task, so they also work from a non-Activity context.
        startPayActivity(context, 0, 0, "", "", 0, pay_source_come_from, false, true, 0, false, 0);
    }

    public static void startPayActivity(Context context, long pay_source_come_from, String pic_url) {
        startPayActivity(context, 0, 0, "", pic_url, 0, pay_source_come_from, false, true, 0, false, 0);
    }

    public static void startPayActivity(Context context, long pay_source_come_from, int source_id) {
        startPayActivity(context, 0, 0, "", "", 0, pay_source_come_from, false, true, source_id, false, 0);
    }

    public static void startPayActivity(Context context, boolean is_from_bootactivity, long pay_source_come_from) {
        startPayActivity(context, 0, 0, "", "", 0, pay_source_come_from, is_from_bootactivity, true, 0, false, 0);
    }

    public static void startPayActivity(Context context, boolean is_from_bootactivity, long pay_source_come_from, int source_id) {
        startPayActivity(context, 0, 0, "", "", 0, pay_source_come_from, is_from_bootactivity, true, source_id, false, 0);
    }

    public static void startPayActivity(Context context, String poster, long pay_source_come_from, boolean is_from_kids) {
        // The poster argument is not forwarded, so an empty poster is sent.
        startPayActivity(context, 0, 0, "", "", 0, pay_source_come_from, false, false, 0, is_from_kids, 0);
    }

    public static void startPayActivity(Context context, int aid, int vid, String albumTitle, long pay_source_come_from) {
        // pay_type 1 is used when an album title is supplied.
        startPayActivity(context, aid, vid, albumTitle, "", 1, pay_source_come_from, false, false, 0, false, 0);
    }

    public static void startPayActivity(Context context, String poster, int aid, int vid, long pay_source_come_from) {
        // pay_type 3 is used when a poster is supplied with the ids.
        startPayActivity(context, aid, vid, "", poster, 3, pay_source_come_from, false, false, 0, false, 0);
    }

    public static void startPayActivity(Context context, int aid, int vid, String albumTitle,
                                        String poster, int payType, long sourceId, int mCatecode) {
        startPayActivity(context, aid, vid, albumTitle, poster, payType, sourceId, false, false, 0, false, mCatecode);
    }

    public static void startPayActivity(Context context, int aid, int vid, String albumTitle,
                                        String poster, int payType, long sourceId,
                                        boolean is_from_bootactivity, boolean isNeedNewTask, int source_id, boolean isFormKids, int catecodeFirst) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("aid", aid);
        intent.putExtra("vid", vid);
        intent.putExtra("album_title", albumTitle);
        intent.putExtra("album_poster", poster);
        intent.putExtra("pay_type", payType);
        intent.putExtra("pay_source_come_from", sourceId);
        // The category code travels under the key "category_id", not under a catecode key.
        intent.putExtra("category_id", catecodeFirst);
        intent.putExtra("is_from_bootactivity", is_from_bootactivity);
        if (isNeedNewTask) {
            // setFlags clears any flag already present. Only NEW_TASK remains when this is
            // requested.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("source_id", source_id);
        intent.putExtra("param_child", isFormKids);
        context.startActivity(intent);
    }

    public static void startRenewActivity(Context context, int acType) {
        Intent intent = new Intent(context, RenewActivity.class);
        intent.putExtra("ac_type", acType);
        context.startActivity(intent);
    }

    public static void startProducerActivity(Context context, int producerId) {
        Intent intent = new Intent(context, ProducerActivity.class);
        intent.putExtra("producer_id", producerId);
        context.startActivity(intent);
    }

    public static void startProducerActivity(Context context, int producerId, int subProducerId) {
        Intent intent = new Intent(context, ProducerActivity.class);
        intent.putExtra("producer_id", producerId);
        intent.putExtra("producer_sub_id", subProducerId);
        context.startActivity(intent);
    }

    public static void startSearchActivity(Context context) {
        Intent intent = new Intent(context, SearchInputActivity.class);
        context.startActivity(intent);
    }

    //SearchResultActivity
    public static void startSearchActivity(Context context, String text, boolean isViceSearch) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("search_txt", text);
        // The voice and result search path forces a new task. The plain result overload below does
        // not.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key is "is_voice_search", whatever the parameter is named.
        intent.putExtra("is_voice_search", isViceSearch);
        context.startActivity(intent);
    }

    public static void startSearchResultActivity(Context context, String text) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("search_txt", text);
        context.startActivity(intent);
    }

    public static void startTvHelperActivity(Context context) {
        Intent intent = new Intent(context, TvHelperActivity.class);
        context.startActivity(intent);
    }

    //VideoDetailActivity
    public static void startVideoDetailActivity(Context context, int aid, int pageSource) {
        startVideoPlayerActvityUri(context, pageSource, aid, 0, 0, false, 0, false, false);
    }

    public static void startVideoDetailActivity(Context context, int aid, int type, int pageSource) {
        startVideoPlayerActvityUri(context, pageSource, aid, type, 0, false, 0, false, false);
    }

    public static void startVideoDetailWithNewTask(Context context, int aid, int source, int type) {
        // NEW_TASK is required when the context is not an Activity.
        startVideoPlayerActvityUri(context, source, aid, type, 0, false, 0, false, true);
    }

    public static void startVideoDetailDts(Context context, int pageSource, int aid, int type, boolean isDTS) {
        startVideoPlayerActvityUri(context, pageSource, aid, type, 0, isDTS, 0, false, false);
    }

    public static void startVideoDetailDts(Context context, int pageSource, int aid, int vid, int type, boolean isDTS) {
        startVideoPlayerActvityUri(context, pageSource, aid, type, vid, isDTS, 0, false, false);
    }

    public static void startVideoDetailBackToLauncher(Context context, int pageSource, int aid, int type, boolean isStartForCVLAUNCHER) {
        startVideoPlayerActvityUri(context, pageSource, aid, type, 0, false, 0, isStartForCVLAUNCHER, true);
    }

    public static void startVideoDetailWithAppSource(Context context, int pageSource, int aid, int type, int sourceId) {
        // This variant always asks for backhome and a new task, because the launch carries an
        // external source id.
        startVideoPlayerActvityUri(context, pageSource, aid, type, 0, false, sourceId, true, true);
    }

    public static void startVideoDetailFromCarousel(Context context, int pageSource, int aid, int type, int vid) {
        startVideoPlayerActvityUri(context, pageSource, aid, type, vid, false, 0, false, false);
    }

    public static void startVideoPlayerActvityUri(Context context, int pageSource, int aid, int type, int vid,
                                                  boolean isDTS, int sourceId, boolean isStartForCVLAUNCHER, boolean isNeedNewTask) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        Uri.Builder builder = new Uri.Builder().scheme("yt").
                appendPath("sohu.tv").path("/videodetail.internal")
                .appendQueryParameter("pagesource", String.valueOf(pageSource))
                .appendQueryParameter("aid", String.valueOf(aid));
        // type and vid are left out when 0, so the detail screen sees them as absent rather than
        // as zero. source_id is always sent, even when it is 0.
        if (type != 0) {
            builder.appendQueryParameter("type", String.valueOf(type));
        }
        if (vid != 0) {
            builder.appendQueryParameter("vid", String.valueOf(vid));
        }
        if (isDTS) {
            // DTS is flagged by the presence of dts=1. It is never written as false.
            builder.appendQueryParameter("dts", String.valueOf(1));
        }
        builder.appendQueryParameter("source_id", String.valueOf(sourceId));

        // backhome=1 is added only when requested. The detail screen uses its presence, not a
        // value.
        if (isStartForCVLAUNCHER) {
            builder.appendQueryParameter("backhome", String.valueOf(1));
        }
        intent.setData(builder.build());
        // addFlags keeps any flags already on the intent. The setFlags calls elsewhere replace
        // them all.
        if (isNeedNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWelfareActivity(Context context) {
        // An empty intent is passed, so the welfare screen starts with no extras.
        navigatorTo(context, WelfareActivity.class.getName(), new Intent());
    }

    public static void startNetworkDialogActivity(Context context) {
        Intent intent = new Intent(context, NewNetworkDialogActivity.class);
        context.startActivity(intent);
    }

    public static void startTicketUseActivity(Context context, String albumTitle, String pic_url, long aid, long vid) {
        if (context != null) {
            Intent intent = new Intent(context, TicketUseActivity.class);
            // aid and vid are written as longs here, while the pay and login screens receive them
            // as ints.
            intent.putExtra("aid", aid);
            intent.putExtra("vid", vid);
            intent.putExtra("album_poster", pic_url);
            intent.putExtra("album_title", albumTitle);
            context.startActivity(intent);
        }
    }

    public static void startTableManagerActivity(Context context, int channelListId) {
        if (context != null) {
            Intent intent = new Intent(context, TableManagerActivity.class);
            intent.putExtra("channel_list_id", channelListId);
            context.startActivity(intent);
        }
    }

    public static void startWeatherLocationActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, WeatherLocationActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Launch failures are printed and swallowed.
     */
    public static void startTempletActivity(Context context, int cate_id, int is_dts, String album_title){
        if (context != null) {
            try{
                startTempletActivityUri(context, cate_id, is_dts, album_title);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void startTempletActivityUri(Context context, int cate_id, int is_dts, String album_title){
        Intent intent = new Intent(context, TempletActivity.class);
        Uri.Builder builder = new Uri.Builder().scheme("yt").appendPath("sohu.tv")
                .path("/templet.internal")
                .appendQueryParameter("cate_id",String.valueOf(cate_id))
                .appendQueryParameter("video_type",String.valueOf(is_dts))
                .appendQueryParameter("album_title",album_title);
        intent.setData(builder.build());
        context.startActivity(intent);
    }

    public static void startLabelGridListActivity(Context context, int cateCode, String filter, String filterValue){
        if (context != null) {
            Intent intent = new Intent(context, LabelGridListActivity.class);
            intent.putExtra("video_cate_code",cateCode);
            intent.putExtra("video_filter",filter);
            intent.putExtra("video_filter_value",filterValue);
            context.startActivity(intent);
        }
    }

    /**
     * The token-expiry screen always starts in a new task, so it can be raised from a non-Activity
     * context.
     */
    public static void startTokenExpiredActivity(Context context) {
        Intent intent = new Intent(context, TokenExpiredActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPersonalCinemaActivity(Context context) {
        Intent intent = new Intent(context, PersonalCinemaActivity.class);
        context.startActivity(intent);
    }

    /**
     * This opens an activity by class name through reflection. Nothing happens if any argument is
     * null. An unknown class name is only printed, never thrown. The given intent is changed in
     * place, because its target class is overwritten.
     */
    public static void navigatorTo(Context context, String className, Intent intentMessage) {
        if (context != null && className != null && intentMessage != null) {
            try {
                Class c = Class.forName(className);
                // Class.forName either returns a class or throws, so this check never fails in
                // practice.
                if (c != null) {
                    intentMessage.setClass(context, c);
                    context.startActivity(intentMessage);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void startLivePlayerActivity(Context context, String liveRoomId, String anchorId) {
        Intent intent = new Intent(context, LivingPlayerActivity.class);
        intent.putExtra("live_room_id", liveRoomId);
        intent.putExtra("live_anchor_id", anchorId);
        context.startActivity(intent);
    }

    public static void startLiveActivity(Context context, int livePos) {
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("live_type", livePos);
        context.startActivity(intent);
    }

    public static void startLiveActivity(Context context, int livePos, String liveRoomId, String anchorId) {
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("live_type", livePos);
        intent.putExtra("live_room_id", liveRoomId);
        intent.putExtra("live_anchor_id", anchorId);
        context.startActivity(intent);
    }

    public static void startLiveTvActivity(Context context, String live_tv_url, String live_tv_url_bakup, int roomId, String livePic) {
        Intent intent = new Intent(context, LiveTvActivity.class);
        intent.putExtra("live_tv_url", live_tv_url);
        intent.putExtra("live_tv_url_bakup", live_tv_url_bakup);
        // The room id is an int here, but the live player overloads pass it as a String under the
        // same key.
        intent.putExtra("live_room_id", roomId);
        intent.putExtra("live_tv_pic", livePic);
        context.startActivity(intent);
    }

    public static void startSubjectActivity(Context context, int subjectId, String subjectPosterPic, String subjectMaximalPic, String subjectSmallPosterPic) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_pic1", subjectPosterPic);
        intent.putExtra("subject_pic2", subjectMaximalPic);
        intent.putExtra("subject_small_pic", subjectSmallPosterPic);
        context.startActivity(intent);
    }

    public static void startSubjectActivity(Context context, String subjectMaximalPic) {
        Intent intent = new Intent(context, SubjectActivity.class);
        // Only the large picture is supplied. The subject id extra is absent, so the reader sees
        // its default.
        intent.putExtra("subject_pic2", subjectMaximalPic);
        context.startActivity(intent);
    }

    public static void startChildLockActivity(Context context, int type) {
        // -1 serves as the "none" value for both the request code and the channel id. The id is
        // boxed because the full overload takes a Long.
        startChildLockActivity(context, type, -1, Long.valueOf(-1L));
    }

    public static void startChildLockActivity(Context context, int type, Long id) {
        startChildLockActivity(context, type, -1, id);
    }

    /**
     * @param context     上下文
     * @param type        锁定类型
     * @param requestCode 不为 -1 且 context 为 Activity 时以 startActivityForResult 跳转
     * @param channelId   菜单id
     */
    public static void startChildLockActivity(Context context, int type, int requestCode, Long channelId) {
        Intent intent = new Intent(context, TeenagerLockActivity.class);
        intent.putExtra("TYPE", type);
        // A Long extra is written here, so the reader must fetch it as a long. Reading it as an
        // int returns the default.
        intent.putExtra("bundleKeyTabCode", channelId);
        // A result is expected only when there is an Activity to receive it and a real request
        // code. Otherwise the launch is fire-and-forget.
        if (context instanceof Activity && requestCode != -1) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public static void startTeenagersActivity(Context context, Long tabCode) {
        // Extras and launch mode for the teenagers screen are decided by TeenagersActivity itself.
        TeenagersActivity.actionStart(context, tabCode);
    }
}
