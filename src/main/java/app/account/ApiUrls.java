/*
 * Builds request URLs for the API host and the H5 host. Both base URLs are set once in the static
 * initializer: fixed test hosts when StatisticsReporter.useTestServer is set, otherwise production
 * hosts passed through HostRegistry.resolve. Each method copies a base into a StringBuilder and
 * appends a path and query string from its arguments. Optional parameters are left out when they
 * hold a zero or empty value.
 */
package app.account;

import app.network.HostRegistry;

import android.text.TextUtils;

import app.close.StatisticsReporter;
import app.debug.VodLogger;

public final class ApiUrls {
    public static String apiBaseUrl;
    public static String h5BaseUrl;

    static {
        // The flag is read only once, during class initialization, so changing it later does not
        // rebuild either base URL.
        if (StatisticsReporter.useTestServer) {
            apiBaseUrl = "http://api-test.example/test/ott-api-v4/v4";
            h5BaseUrl = "http://h5-test.example/test";
        } else {
            apiBaseUrl = HostRegistry.resolve("https://api.example/ott-api-v4/v4");
            h5BaseUrl = HostRegistry.resolve("https://h5.example");
        }
    }

    /** Film commodities of one album and video: a format string taking aid then vid. */
    public static String getCommoditiesUrl() {
        return h5BaseUrl + "/api/v1/pay/film/getCommodities.json?aid=%1$d&vid=%2$d";
    }

    /**
     * A cateCode of -1 requests the children list with isChildren=true instead of a cateCode
     * parameter. str is appended unchanged after a final '&', and a null str throws. For example,
     * cateCode 5, pageSize 20, page 1 and str "a=b" give apiBaseUrl +
     * "/search/ottCategoryList.json?pageSize=20&page=1&cateCode=5&a=b".
     */
    public static String buildCategoryListUrl(String str, int cateCode, int pageSize, int page) {
        StringBuilder builder = new StringBuilder(apiBaseUrl);
        if (cateCode == -1) {
            builder.append(new StringBuilder("/search/ottCategoryList.json?pageSize=").append(pageSize).append("&page=").append(page).append("&isChildren=true&").append(str.toString()).toString());
        } else {
            builder.append(new StringBuilder("/search/ottCategoryList.json?pageSize=").append(pageSize).append("&page=").append(page).append("&cateCode=").append(cateCode).append("&").append(str.toString()).toString());
        }
        return builder.toString();
    }

    public static String buildPrepayQrCodeUrl(String deviceId, String passport, String token, long aid, long vid, int categoryId, String encrypt) {
        StringBuilder builder = new StringBuilder(h5BaseUrl);
        builder.append("/api/v1/device/prepay/tpay/qrCode.jpg?width=420&height=420&deviceId=" + deviceId + "&passport=" + passport + "&token=" + token + "&aid=" + aid + "&vid=" + vid);
        // A categoryId of 0 leaves the parameter out.
        if (categoryId != 0) {
            builder.append("&categoryId=" + categoryId);
        }
        // A null or whitespace-only encrypt value leaves the parameter out.
        if (!(encrypt == null || encrypt.trim().isEmpty())) {
            builder.append("&encrypt=" + encrypt);
        }
        // The query holds passport and token, so only the endpoint is logged
        VodLogger.info("prepay qrcode url = " + h5BaseUrl + "/api/v1/device/prepay/tpay/qrCode.jpg");
        return builder.toString();
    }

    public static String buildSubjectInfoUrl(int subjectId, String passport, String token) {
        StringBuilder builder = new StringBuilder(apiBaseUrl);
        builder.append("/subject/subjectInfo.json?page=1&pageSize=40&subjectId=" + subjectId);
        // TextUtils.isEmpty treats null and "" alike, so either leaves passport or token out.
        if (!TextUtils.isEmpty(passport)) {
            builder.append("&passport=" + passport);
        }
        if (!TextUtils.isEmpty(token)) {
            builder.append("&token=" + token);
        }
        return builder.toString();
    }
}
