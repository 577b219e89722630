/*
 * Builds the request URLs for the content, user and push services as plain strings. Each static
 * method starts from one base (BASE_URL or USER_URL, both set through HostRegistry.resolve, or one
 * of the fixed push bases) and appends a path and a query. Values are concatenated as given; only
 * the login and register builders pass values through Util.encode. Several methods return a
 * template with %1$d/%2$s slots that the caller fills with String.format. Nothing is cached: the
 * base fields are public and not final, so every call reads whatever they hold at that moment.
 */
package com.cybenia.tv.vod.lib.utils;

import app.network.HostRegistry;

import android.content.Context;
import android.text.TextUtils;

import com.cybenia.tv.vod.lib.log.AppLogger;

public class UrlWrapper {

    public static final boolean IS_CIBN = false;
    public static final boolean DEBUG = false;
    public static final boolean LOGDEBUG = false;

    /**
     * The builders append paths that start with '/', so these bases are joined without a trailing
     * slash; RETROFI_BASE_URL is the same content base with one.
     */
    public static String BASE_URL = HostRegistry.resolve("http://content.example/ott-api-v4/v4");
    public static String RETROFI_BASE_URL = HostRegistry.resolve("http://content.example/ott-api-v4/v4/");
    public static String USER_URL = HostRegistry.resolve("http://portal.example");
    public static String ADPRELOAD_HOST = "http://preload.example/openload";//广告接口预拉取

    private static final String LOGIN_PUSH_URL_BASE = "http://messaging.example/ottsub/";
    private static final String LOGIN_TOKEN_URL_BASE = "http://messaging.example/ott-push/msgPush/createToken.do";
    /**
     * Ends in 'token=', so getLoginStaticsUrl appends the token directly after it.
     */
    public static final String LOGIN_STATIS_URL_BASE = "http://messaging.example/ott-push/msgPush/backMsg.do?token=";

    /*******************分类接口*****************************/
    //视频，电影，综艺等二级类别数据
    public static String getVideoListForAll(int catecode, int pageSize, int page) {
        // Example: getVideoListForAll(5, 20, 1) gives BASE_URL +
        // /search/albumList.json?pageSize=20&page=1&ott_category_id=5.
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/search/albumList.json");
        stringBuilder.append("?pageSize=" + pageSize + "&page=" + page + "&ott_category_id=" + catecode);
        return stringBuilder.toString();
    }

    //微鲸号 类别数据
    public static String getPgcVideoListForAll(int ottCatecode, int pageSize, int page) {
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/video/searchPgcVideoList.json");
        // Sort field, order and queryType=2 are fixed here, while getSohuclassVideoListForAll
        // below sends queryType=1 and no sort.
        stringBuilder.append("?orderField=1&order=1&pageSize=" + pageSize + "&page=" + page + "&ottCategoryId=" + ottCatecode + "&queryType=2");
        return stringBuilder.toString();
    }

    //搜狐卡 类别数据
    public static String getSohuclassVideoListForAll(int ottCatecode, int pageSize, int page) {
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/album/pgcAlbumList.json");
        stringBuilder.append("?pageSize=" + pageSize + "&page=" + page + "&ottCategoryId=" + ottCatecode + "&queryType=1");
        return stringBuilder.toString();
    }

    //获取三级子列表数据: ott_category_id不为零，表示左父类
    public static String getVideoListForMenu(int ottCateId, int subCateCode, int pageSize, int page) {
        // Both overloads hit the same albumList path. This one sends ott_category_id before id;
        // the next sends id alone.
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/search/albumList.json");
        stringBuilder.append("?pageSize=" + pageSize + "&page=" + page + "&ott_category_id=" + ottCateId + "&id=" + subCateCode);
        return stringBuilder.toString();
    }

    //获取三级子列表数据: ott_category_id为零，表示第一级父类
    public static String getVideoListForMenu(int subCateCode, int pageSize, int page) {
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/search/albumList.json");
        stringBuilder.append("?pageSize=" + pageSize + "&page=" + page + "&id=" + subCateCode);
        return stringBuilder.toString();
    }

    //获取微鲸号列表
    public static String getPgcListForMenu(int catecode, int subCateCode, int pageSize, int page) {
        // queryType=2 is fixed in both overloads; this one also narrows by ottCategoryId before
        // subClassifyId.
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/video/searchPgcVideoList.json");
        stringBuilder.append("?pageSize=" + pageSize + "&page=" + page + "&queryType=2&ottCategoryId=" + catecode + "&subClassifyId=" + subCateCode);
        return stringBuilder.toString();
    }

    //获取微鲸号子列表
    public static String getPgcListForMenu(int subCateCode, int pageSize, int page) {
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/video/searchPgcVideoList.json");
        stringBuilder.append("?pageSize=" + pageSize + "&page=" + page + "&queryType=2&subClassifyId=" + subCateCode);
        return stringBuilder.toString();
    }

    //获取搜狐卡列表
    public static String getSohuclassListForMenu(int catecode, int subCateCode, int pageSize, int page) {
        // Uses the same pgcAlbumList path as getSohuclassVideoListForAll, but with queryType=2 and
        // a subClassifyId.
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/album/pgcAlbumList.json");
        stringBuilder.append("?pageSize=" + pageSize + "&page=" + page + "&queryType=2&ottCategoryId=" + catecode + "&subClassifyId=" + subCateCode);
        return stringBuilder.toString();
    }


    //按分类筛选接口( 通过左父类id筛选
    public static String getVideoListForFilterByOttCateId(int ottCateId, int pageSize, int page, String params) {
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/search/ottCategoryList.json");
        // params is appended straight after ott_category_id with no separator, so it has to start
        // with '&'. For example, ottCateId 9 with params "&year=2" gives
        // ...&ott_category_id=9&year=2.
        stringBuilder.append("?pageSize=" + pageSize + "&page=" + page + "&ott_category_id=" + ottCateId + params.toString());
        return stringBuilder.toString();
    }

    // cateCode为-1时按少儿筛选, 否则按cateCode筛选
    public static String getVideoListForFilterByCateCode(int cateCode, int pageSize, int page, String params) {
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/search/ottCategoryList.json");

        // Example: cateCode -1, pageSize 20, page 1 and params "area=1" give
        // ...?pageSize=20&page=1&isChildren=true&area=1. Here an '&' is inserted before params,
        // unlike the method above.
        if (cateCode == -1) {
            stringBuilder.append("?pageSize=" + pageSize + "&page=" + page + "&isChildren=true&" + params.toString());
        } else {
            stringBuilder.append("?pageSize=" + pageSize + "&page=" + page + "&cateCode=" + cateCode + "&" + params.toString());
        }
        return stringBuilder.toString();
    }

    // 获取微鲸号列表
    public static String getPgcListForFilter(int catecode, int pageSize, int page, String params) {
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/video/searchPgcVideoList.json");

        /*catecode为0时不带ottCategoryId*/
        if (catecode != 0) {
            stringBuilder.append("?pageSize=" + pageSize + "&page=" + page + "&queryType=1&ottCategoryId=" + catecode + params.toString());
        } else {
            stringBuilder.append("?pageSize=" + pageSize + "&page=" + page + "&queryType=1&" + params.toString());
        }
        return stringBuilder.toString();
    }

    // 获取搜狐卡列表
    public static String getSohuclassListForFilter(int catecode, int pageSize, int page, String params) {
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/album/pgcAlbumList.json");
        // catecode is sent even when it is zero, and params follows it directly with no separator.
        stringBuilder.append("?pageSize=" + pageSize + "&page=" + page + "&queryType=1&ottCategoryId=" + catecode + params.toString());
        return stringBuilder.toString();
    }

    /**
     * ottCateId不为0时按ott_category_id获取筛选项, 否则按cateCode获取
     */
    public static String getFilterListUrl(int cateCode, int ottCateId) {
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        // Both branches use the same categoryListInfo path. When ottCateId is non-zero, cateCode
        // is not sent at all.
        if (ottCateId != 0) {
            stringBuilder.append("/common/categoryListInfo.json?ott_category_id=" + ottCateId);
        } else {
            stringBuilder.append("/common/categoryListInfo.json?cateCode=" + cateCode);
        }
        return stringBuilder.toString();
    }

    public static String getFeedbackQrCodeUrl(int height, int width, String gid, String logId , String passport, int uploadType) {
        StringBuilder sb = new StringBuilder(USER_URL);
        sb.append("/api/feedback/reportQrCode.png");
        sb.append("?height=" + height + "&width=" + width + "&gid=" + gid + "&logId="
                + logId + "&passport=" + passport + "&uploadType=" + uploadType);
        AppLogger.d("feedback qrcode url = " + sb.toString());
        return sb.toString();
    }

    //登录url
    public static String getScanLoginQrCodeUrl(int height, int width, String deviceId) {
        StringBuilder sb = new StringBuilder(USER_URL);
        sb.append("/api/v1/device/login/qrCode.jpg");
        sb.append("?height=" + height + "&width=" + width + "&deviceId=" + deviceId);
        AppLogger.d("login qrcode url = " + sb.toString());
        return sb.toString();
    }

    //预订户url
    public static String getScanPrepayQrCodeUrl(int height, int width, String deviceId, String passport, String token, int commodityId,int isSign) {
        StringBuilder sb = new StringBuilder(USER_URL);
        sb.append("/api/v1/device/prepay/renew/qrCode.jpg");
        sb.append("?height=" + height + "&width=" + width + "&deviceId=" + deviceId + "&passport=" + passport+"&token="+token);
        // A commodityId of 0 leaves out both id and isSign, so isSign only reaches the server
        // together with a real id.
        if (commodityId != 0) {
            sb.append("&id=" + commodityId+"&isSign="+isSign);
        }
        AppLogger.d("prepay qrcode url built");
        return sb.toString();
    }

    //自动续费url
    public static String getScanRenewQrCodeUrl(int height, int width, String deviceId, String passport,String token, String apikey) {
        StringBuilder sb = new StringBuilder(USER_URL);
        sb.append("/api/v1/device/prepay/autoRenew/qrCode.jpg");
        sb.append("?height=" + height + "&width=" + width + "&deviceId=" + deviceId + "&passport=" + passport+"&token="+token);
        // apikey is appended as given; StringBuilder turns a null String into the text "null".
        sb.append("&api_key=").append(apikey);
        AppLogger.d("renew qrcode url built");
        return sb.toString();
    }

    //青少年url
    public static String getTeenagerQrCodeUrl(String deviceId, String passport) {
        // Unlike the USER_URL QR builders, this one uses BASE_URL, fixes the size at 500 by 500
        // and sends deviceId under the name gid.
        StringBuilder sb = new StringBuilder(BASE_URL);
        sb.append("/teenager/passwordResetCode.jpg");
        sb.append("?height=");
        sb.append("500");
        sb.append("&width=");
        sb.append("500");
        sb.append("&gid=" + deviceId);
        sb.append("&passport=" + passport);
        return sb.toString();
    }

    //激活url
    public static String getScanActivationQrCodeUrl(int height, int width, String deviceId, String passport, String token, String apikey) {
        StringBuilder sb = new StringBuilder(BASE_URL);
        // Built on BASE_URL rather than USER_URL like the renew code, but with the same query
        // shape.
        sb.append("/vip/activationCode.jpg");
        sb.append("?height=" + height + "&width=" + width + "&deviceId=" + deviceId + "&passport=" + passport+"&token="+token);
        sb.append("&api_key=").append(apikey);
        AppLogger.d("renew qrcode url built");
        return sb.toString();
    }

    //季播单点影片url
    public static String getScanPrepayQrCodeUrlForSingleAlbum(int width , int height, String deviceId, String passport,String token, long aid, long vid, int categoryId) {
        StringBuilder sb = new StringBuilder(USER_URL);
        sb.append("/api/v1/device/prepay/tpay/qrCode.jpg");
        // Width comes before height here, matching the argument order; a categoryId of 0 is left
        // out.
        sb.append("?width=" + width + "&height=" + height + "&deviceId=" + deviceId + "&passport=" + passport+"&token="+token + "&aid=" + aid + "&vid=" + vid);
        if (categoryId != 0) {
            sb.append("&categoryId=" + categoryId);
        }
        AppLogger.d("prepay qrcode url built");
        return sb.toString();
    }

    //用户券url
    public static String getUserTicketUrl(String passport,String token) {
        StringBuilder sb = new StringBuilder(USER_URL);
        sb.append("/api/v1/user/ticket.json");
        sb.append("?passport=" + passport+"&token="+token);
        AppLogger.d("user ticket url built");
        return sb.toString();
    }

    //使用体验券
    public static String getTicketUseUrl(String passport,String token, long aid, long vid) {
        StringBuilder sb = new StringBuilder(USER_URL);
        sb.append("/api/v1/pay/ticket/use.json");
        sb.append("?passport=" + passport +"&token="+token+ "&aid=" + aid + "&vid=" + vid);
        AppLogger.d("ticket use url built");
        return sb.toString();
    }

    //getAppVersion.json 更新接口
    public static String getPatchInfoUrl(Context context, long product_id, String parentId, String isTest, String gid) {
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        // parentId is sent as partnerId, curVersion comes from Util.getVersionName for the given
        // context, and isDifference=1 is always sent.
        stringBuilder.append("/common/getAppVersion.json?product_id=" + product_id)
                .append("&partnerId=" + parentId)
                .append("&isTest=" + isTest)
                .append("&curVersion=" + Util.getVersionName(context)).append("&gid=" + gid)
                .append("&isDifference=1");
        return stringBuilder.toString();
    }


    public static String getPgcAlbumVideosUrl(int playListId, int page, int pageSize, int sortOrder) {
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        /*sortOrder 标示正逆序*/
        stringBuilder.append("/album/pgcVideoLists.json?videoId=&playListId=%1$d&page=%2$d&pageSize=%3$d&sortOrder=%4$d");
        // String.format fills the four slots in order. For example, (7, 1, 20, 0) gives
        // ...videoId=&playListId=7&page=1&pageSize=20&sortOrder=0, with videoId always empty.
        return String.format(stringBuilder.toString(), playListId, page, pageSize, sortOrder);
    }

    //COMING SOON
    public static String getComingSoonUrl(int subjectId, String passport) {
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/subject/subjectInfo.json?page=1&pageSize=40&subjectId=" + subjectId);
        // TextUtils.isEmpty is true for null and for "", so passport is sent only when it has
        // text; page 1 and 40 per page are fixed.
        if (!TextUtils.isEmpty(passport)) {
            stringBuilder.append("&passport=" + passport);
        }
        return stringBuilder.toString();
    }

    //getCommodities.json 商品套餐接口
    public static String getCommoditiesUrl() {
        StringBuilder stringBuilder = new StringBuilder(USER_URL);
        // Returned unformatted: the caller fills %1$d with aid and %2$d with vid.
        // getEducationPrivilege below has the same template form.
        stringBuilder.append("/api/v1/pay/film/getCommodities.json?aid=%1$d&vid=%2$d");
        return stringBuilder.toString();
    }

    //privilege.json 教育版权益接口
    public static String getEducationPrivilege() {
        StringBuilder stringBuilder = new StringBuilder(USER_URL);
        stringBuilder.append("/api/v1/pay/education/privilege.json?aid=%1$d&vid=%2$d");
        return stringBuilder.toString();
    }


    public static String getLoginTokenUrl(String productId, String channelId, String gid, String api_key, String sver,String serviceVersion,String verify) {
        StringBuilder stringBuilder = new StringBuilder(LOGIN_TOKEN_URL_BASE);
        // Values are appended unencoded in this fixed order; any null value becomes the text
        // "null".
        stringBuilder.append("?productId=").append(productId)
                .append("&channelId=").append(channelId)
                .append("&gid=").append(gid).append("&api_key=").append(api_key)
                .append("&sver=").append(sver)
                .append("&serviceVersion=").append(serviceVersion)
                .append("&verify=").append(verify);
        AppLogger.d("getLoginTokenUrl built");
        return stringBuilder.toString();
    }

    //订阅地址
    public static String getLoginPushUrl(String token) {
        // The current time in milliseconds makes each subscription URL differ, and it is wrapped
        // in single quotes, giving ...ottsub/<token>?ts='<millis>'.
        return LOGIN_PUSH_URL_BASE + token + "?ts='" + System.currentTimeMillis() + "'";
    }

    //状态返回
    public static String getLoginStaticsUrl(String token,long id) {
        return LOGIN_STATIS_URL_BASE+ token +"&ids=" + id;
    }


    //天气接口
    public static String getWeatherInfoUrl(String area, String ip) {
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        stringBuilder.append("/weather/weatherInfo.json?");
        // Both parts are optional. area alone gives ...weatherInfo.json?area=X& with the trailing
        // '&', ip alone gives ...?ip=Y, and neither leaves the bare '?'.
        if (!TextUtils.isEmpty(area)) {
            stringBuilder.append("area=" + area + "&");
        }
        if (!TextUtils.isEmpty(ip)) {
            stringBuilder.append("ip=" + ip);
        }
        return stringBuilder.toString();
    }

    /*******************详情、播放、轮播、记录接口*****************************/
    //视频播放信息; the system player asks for the unencrypted stream
    public static String getVideoInfoUrl(boolean isSystem, long vid, String partner) {
        StringBuilder sb = new StringBuilder(BASE_URL);
        sb.append("/video/videoInfo.json?tvVerId=" + vid + "&partner=" + partner);
        if (isSystem) {
            sb.append("&ptype=1&ency=0");
        }
        return sb.toString();
    }

    public static String getVideoInfoUrl(long vid, String partner) {
        // Delegates with isSystem false, so no ptype or ency is sent.
        return getVideoInfoUrl(false, vid, partner);
    }

    //微鲸号视频信息
    public static String getPgcAlbumInfoUrl(long videoId) {
        return BASE_URL + "/video/pgcVideoInfo.json?videoId=" + videoId;
    }

    //专辑信息: the caller formats in albumId and partner
    public static String getAlbumInfoUrl() {
        // Template only: %1$d takes a whole-number albumId and %2$s the partner string.
        return BASE_URL + "/album/info.json?albumId=%1$d&partner=%2$s";
    }

    //专辑视频列表
    public static String getAlbumVideosUrl(long albumId, int type, int sortOrder, String partner, int page, int pageSize) {
        return BASE_URL + "/album/videos.json?albumId=" + albumId + "&type=" + type + "&sortOrder=" + sortOrder
                + "&partner=" + partner + "&page=" + page + "&pageSize=" + pageSize;
    }

    public static String getAlbumVideosUrl(long albumId, int type, int sortOrder, int partner, int page, int pageSize) {
        // The int partner becomes its decimal text, so a partner of 3 sends partner=3, exactly as
        // the String overload would.
        return getAlbumVideosUrl(albumId, type, sortOrder, String.valueOf(partner), page, pageSize);
    }

    //专辑相关推荐: the caller formats in albumId and partner
    public static String getVideoRecommendUrl() {
        return BASE_URL + "/album/albumRelative.json?albumId=%1$d&partner=%2$s";
    }

    //微鲸号视频相关推荐
    public static String getPgcVideoRecommendUrl(long videoId, int count) {
        return BASE_URL + "/album/pgcVideoRelative.json?videoId=" + videoId + "&count=" + count;
    }

    //微鲸号相关制作方
    public static String getPgcRelativeProducersUrl(long producerId, int count) {
        return BASE_URL + "/common/getRelateProducers.json?producerId=" + producerId + "&count=" + count;
    }

    //标签视频列表
    public static String getVideoListForLabel(long labelId) {
        // Fixed to the first page with 100 items per page.
        return BASE_URL + "/common/labelInfo.json?page=1&pageSize=100&labelId=" + labelId;
    }

    //收藏 (POST)
    public static String getLikeUrl() {
        return BASE_URL + "/like/like.json";
    }

    //收藏列表
    public static String getVideoListForFavorInPassport(String passport) {
        // Same likelist path keyed by passport; the next method keys it by deviceid instead.
        return BASE_URL + "/like/likelist.json?passport=" + passport;
    }

    public static String getVideoListForFavorInDeviceId(String deviceId) {
        return BASE_URL + "/like/likelist.json?deviceid=" + deviceId;
    }

    //首页
    public static String getHomeTabUrl() {
        return BASE_URL + "/common/channelList.json";
    }

    /** A page of the labels of a home label block (recommendId is the block's id). */
    public static String getHomeLabelUrl(long recommendId, int page, int pageSize) {
        return BASE_URL + "/common/labelList.json?recommendId=" + recommendId + "&page=" + page + "&pageSize=" + pageSize;
    }

    public static String getHomeChannelUrl(long channelListId) {
        return BASE_URL + "/common/groupList.json?channelListId=" + channelListId;
    }

    //轮播
    public static String getCarouselServerTimeUrl() {
        return BASE_URL + "/loop/getTime.json";
    }

    public static String getCarouselChannelListUrl(int page, int pageSize) {
        return BASE_URL + "/loop/loopChannelList.json?page=" + page + "&pageSize=" + pageSize;
    }

    public static String getCarouselVideoListUrl(long loopChannelId) {
        return BASE_URL + "/loop/loopVideos.json?loopChannelId=" + loopChannelId;
    }

    //播放记录
    public static String getPlayHistoryUrlById(String passport, int dataType, long albumId) {
        return BASE_URL + "/playrecord/playrecord.json?passport=" + passport + "&albumId=" + albumId + "&dataType=" + dataType;
    }

    // (POST passport, playrecords, op)
    public static String managePlayHistoryUrl() {
        return BASE_URL + "/playrecord/manage.json";
    }

    //重置数据
    public static String getResetDataUrl() {
        return USER_URL + "/api/v1/device/resetData.json";
    }

    //用户
    public static String getLoginUrl(String passport, String password) {
        // Both passport and password go through Util.encode before they are joined into the query.
        return USER_URL + "/api/v1/user/login.json?passport=" + Util.encode(passport) + "&password=" + Util.encode(password);
    }

    //刷新登录信息
    public static String getRefreshUserUrl(String passport, String token) {
        return USER_URL + "/api/v1/user/login/token.json?passport=" + passport + "&token=" + token;
    }

    /** The logged-in user's account info (the login refresh with the kept passport and token). */
    public static String getUserInfoUrl() {
        LoginUserInformationHelper helper = LoginUserInformationHelper.getHelper(app.core.AppContext.context);
        // Reads the stored passport and token through the helper for the app-wide context, then
        // builds exactly what getRefreshUserUrl builds.
        return getRefreshUserUrl(helper.getLoginPassport(), helper.getLoginToken());
    }

    // The older login and user screens: the user's like rank, the SMS captcha and registration,
    // the user's likes and the like rank list.
    public static String getUserLikeRankUrl(String passport, String token) {
        return BASE_URL + "/like/likerank.json?passport=" + passport + "&token=" + token;
    }

    public static String getMessageCaptchaUrl(String mobile, int type) {
        return USER_URL + "/api/v1/user/captcha.json?mobile=" + mobile + "&type=" + type;
    }

    public static String getRegisterUrl(String mobile, String password, String captcha) {
        // Only password is encoded here; mobile and captcha are appended as given.
        return USER_URL + "/api/v1/user/register.json?mobile=" + mobile + "&password=" + Util.encode(password) + "&captcha=" + captcha;
    }

    public static String getUserLikeCountUrl(int page, int pageSize, String passport, String token) {
        return BASE_URL + "/like/likecount.json?page=" + page + "&pageSize=" + pageSize + "&passport=" + passport + "&token=" + token;
    }

    public static String getLikeRankListUrl(int page, int pageSize, String token) {
        return BASE_URL + "/like/rankList.json?page=" + page + "&pageSize=" + pageSize + "&token=" + token;
    }

    public static String getLogoutUrl() {
        return USER_URL + "/api/v1/user/logout.json";
    }

    public static String getUserConsumeRecordUrl(String passport, String token, long privilegeId, long cursor, int refresh, int pageSize) {
        // Query names switch to snake case here (privilege_id, page_size); cursor and refresh are
        // passed through unchanged.
        return USER_URL + "/api/v1/user/orders.json?passport=" + passport + "&token=" + token + "&privilege_id=" + privilegeId
                + "&cursor=" + cursor + "&refresh=" + refresh + "&page_size=" + pageSize;
    }

    //按v接口限免; tvid is sent only when set
    public static String getFilmCheckPermissionUrl(String passport, String authToken, long aid, long vid, long tvid) {
        StringBuilder sb = new StringBuilder(USER_URL);
        sb.append("/api/security/film/checkpermission.json?passport=" + passport + "&auth_token=" + authToken
                + "&aid=" + aid + "&vid=" + vid);
        // A tvid of 0 or below counts as unset and is left out.
        if (tvid > 0) {
            sb.append("&tvid=" + tvid);
        }
        return sb.toString();
    }
}
