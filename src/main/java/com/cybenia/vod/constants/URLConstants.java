package com.cybenia.vod.constants;

import com.calmelia.tv.player.util.constant.SettingConstants;
import com.calmelia.tv.util.CommonPropertiesHelper;

import app.network.HostRegistry;

/**
 * The legacy app's client settings (from assets/common.properties) and its API urls on the common
 * server host (through the host setting when the url is made); every query value is appended as
 * name=value in the order the method takes it, and an absent value leaves an empty one.
 */
public class URLConstants {
    public static final String SOHU_HOST = "api.partner-one.example";
    public static final String CIBN_HOST = "api.partner-two.example";
    public static final String poid = common(CommonPropertiesHelper.POID);
    public static final String client = common(CommonPropertiesHelper.CLIENT);
    public static final String platform = common(CommonPropertiesHelper.PLATFORM);
    public static final String partner_no = common(CommonPropertiesHelper.PARTNERNO);
    public static final String type = common(CommonPropertiesHelper.TYPE);
    public static boolean isSecurity = "true".equals(common(CommonPropertiesHelper.SECURITY));

    private static String common(String key) {
        return CommonPropertiesHelper.getValueA(CommonPropertiesHelper.PROPERTIES_COMMON_PATH, key);
    }

    public static String getLogApkType() {
        return type;
    }

    private static String url(String path, Object... nameValues) {
        StringBuilder sb = new StringBuilder(SettingConstants.Common_server_host).append(path)
                .append("?poid=").append(poid).append("&partner=").append(partner_no)
                .append("&platform=").append(platform);
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            sb.append('&').append(nameValues[i]).append('=')
                    .append(nameValues[i + 1] == null ? "" : nameValues[i + 1]);
        }
        return HostRegistry.resolve(sb.toString());
    }

    public static String getStartUpURL() { return url("/startup.json"); }
    public static String getVersionTip() { return url("/version/tip.json"); }
    public static String getUpgradeUrlWithVerify(Object upgradeType) { return url("/version.json", "type", upgradeType); }
    public static String getHitContentUrl() { return url("/hit/content.json"); }
    public static String getLauncherContentUrl(Object page) { return url("/launcher/content.json", "page", page); }
    public static String getPackageListURL() { return url("/member/packages.json"); }
    public static String getTicketUseUrl() { return url("/user/ticket/use.json"); }
    public static String loginWithPassport() { return url("/user/login.json"); }
    public static String refreshUserInfoWithToken() { return url("/user/refresh.json"); }

    public static String getRecommendURL(Object ids) { return url("/video/recommend.json", "ids", ids); }
    public static String getRankVideoListUrl(Object category) { return url("/rank/videos.json", "category", category); }
    public static String getUrlAlbum(Object sid) { return url("/album/info.json", "sid", sid); }
    public static String getSearchHintWords(Object fee, Object keyword) { return url("/search/hint.json", "fee", fee, "key", keyword); }
    public static String getSpecialRecommendUrl(Object subjectId, Object subjectType) { return url("/special/recommend.json", "subjectId", subjectId, "type", subjectType); }
    public static String getSpecialVideoUrl(Object page, Object pageSize, Object fee) { return url("/special/videos.json", "page", page, "pageSize", pageSize, "fee", fee); }
    public static String getRecomemndLongVideoUrl(Object cateCode, Object position, Object fee) { return url("/video/recommend/long.json", "cateCode", cateCode, "position", position, "fee", fee); }
    public static String getChannelScreeningUrl(Object cateCode, Object year, Object area, Object cat) { return url("/channel/screening.json", "cateCode", cateCode, "year", year, "area", area, "cat", cat); }
    public static String getUserTickets(Object passport, Object token) { return url("/user/tickets.json", "passport", passport, "token", token); }

    public static String getLongShortVideoUrl(Object cateCode, Object page, Object pageSize, Object cid, Object sort,
            Object year, Object cat, Object area, Object fee) {
        return url("/video/list.json", "cateCode", cateCode, "page", page, "pageSize", pageSize, "cid", cid,
                "sort", sort, "year", year, "cat", cat, "area", area, "fee", fee);
    }

    public static String getSearchVideosUrl(Object keyword, Object cid, Object searchType, Object page, Object pageSize,
            boolean all, Object fee) {
        return url("/search/videos.json", "key", keyword, "cid", cid, "type", searchType, "page", page,
                "pageSize", pageSize, "all", all, "fee", fee);
    }

    public static String getUrlAlbumVideoList(Object sid, Object page, Object pageSize, Object withTrailer,
            Object cateCode, Object order, Object site) {
        return url("/album/videos.json", "sid", sid, "page", page, "pageSize", pageSize, "trailer", withTrailer,
                "cateCode", cateCode, "order", order, "site", site);
    }

    public static String getUrlPlayInfo(Object vid, Object sid, Object site, Object cateCode) {
        return url("/video/playinfo.json", "vid", vid, "sid", sid, "site", site, "cateCode", cateCode);
    }

    public static String filmCheckPermission(Object passport, Object token, Object aid, Object vid, Object time) {
        return url("/film/permission.json", "passport", passport, "token", token, "aid", aid, "vid", vid, "ts", time);
    }

    public static String getFilmCommodities(Object passport, Object token, Object aid, Object vid) {
        return url("/film/commodities.json", "passport", passport, "token", token, "aid", aid, "vid", vid);
    }

    public static String getGenerateQrcode(Object clientName, Object deviceId, Object nickname, Object commodityId,
            Object passport, Object token, Object memo) {
        return url("/pay/qrcode.json", "client", clientName, "deviceId", deviceId, "nickname", nickname,
                "commodityId", commodityId, "passport", passport, "token", token, "memo", memo);
    }

    public static String getOrders(Object status, Object passport, Object cursor, Object refresh, Object pageSize,
            Object token) {
        return url("/user/orders.json", "status", status, "passport", passport, "cursor", cursor, "refresh", refresh,
                "pageSize", pageSize, "token", token);
    }
}
