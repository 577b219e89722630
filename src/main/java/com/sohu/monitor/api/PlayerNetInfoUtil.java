/*
 * Turns a player's "key=value|key=value" report string into a PlayerInfo. convertPlayInfo splits
 * the content on '|', passes each piece to toKeyValuePair, and routes the value by key to the
 * matching builder setter, parsing numbers as byte, int or long. Each pair is parsed inside its
 * own try, so one bad value drops only that field. Unknown keys and pieces without '=' are
 * ignored.
 */
package com.sohu.monitor.api;

import com.sh.ott.video.monitor.model.local.PlayerInfo;
import com.sh.ott.video.monitor.utils.config.ConfigUtils;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

public class PlayerNetInfoUtil {
    private static final String TAG = "PlayerNetInfoUtil";

    private static final String TYPE_QOS = "qos";
    private static final String HTTP_STEP = "step";//当前步骤
    private static final String HTTP_URL = "url";
    private static final String HTTP_SERVER_IP = "ip";//http服务器地址
    private static final String HTTP_START_TIME = "starttime";//开始时间
    private static final String HTTP_END_TIME = "endtime";//结束时间
    private static final String HTTP_DNS_DURATION = "dnsduration";//dns解析过程耗时
    private static final String HTTP_FIRST_DURATION = "firstduration";// 首包耗时
    private static final String HTTP_HTTP_CODE = "httpcode";//http code
    private static final String HTTP_NETERROR = "neterror";//网络错误
    private static final String HTTP_KALTON = "downloadspeed";//下载速度

    private static final String VIDEO_BIT_RATE = "bitrate";//视频的码率
    private static final String VIDEO_DURATION = "duration";//视频时长
    private static final String VIDEO_CODE = "code";// 视频编码格式
    private static final String VIDEO_DECODE_TYPE = "decodetype";// 解码类型
    private static final String VIDEO_FORMAT = "format";//视频格式

    // 该类型的内容不做转换
    private static final byte HTTP_FINISH = 3;

    /**
     * Returns null for blank content or type 3; otherwise always returns a built PlayerInfo,
     * without the fields whose values did not parse.
     */
    public static PlayerInfo convertPlayInfo(final int type, final String content) {
        if (ConfigUtils.isBlank(content) || type == HTTP_FINISH) {
            return null;
        }

        PlayerInfo.Builder builder = PlayerInfo.newBuilder();
        try {
            // The bar is escaped because String.split takes a regular expression, and an unescaped
            // "|" would match the empty string and split between every character.
            String[] strings = content.split("\\|");
            if (content.length() > 0) {
                for (String s : strings) {
                    try {
                    String[] values = toKeyValuePair(s);
                    // Example: "qos=2" sets state 3, while any other qos value, including an empty
                    // one, sets state 2.
                    if (TYPE_QOS.equals(values[0])) {
                        if ("2".equals(values[1])) {
                            builder.setState((byte) 3);
                        } else {
                            builder.setState((byte) 2);
                        }
                    } else if (HTTP_STEP.equals(values[0])) {
                        // A value outside the byte range or non-numeric throws here; that pair is
                        // skipped and the remaining pairs are still read.
                        builder.setHttp_step(Byte.parseByte(values[1]));
                    } else if (HTTP_URL.equals(values[0])) {
                        builder.setHttp_url(values[1]);
                    } else if (HTTP_SERVER_IP.equals(values[0])) {
                        builder.setHttp_server_ip(values[1]);
                    } else if (HTTP_START_TIME.equals(values[0])) {
                        // The time values must be plain decimal longs; "12.5" or an empty value
                        // throws NumberFormatException, which is caught below, and the field stays
                        // unset.
                        builder.setHttp_start_time(Long.parseLong(values[1]));
                    } else if (HTTP_END_TIME.equals(values[0])) {
                        builder.setHttp_end_time(Long.parseLong(values[1]));
                    } else if (HTTP_DNS_DURATION.equals(values[0])) {
                        builder.setHttp_dns_duration(Integer.parseInt(values[1]));
                    } else if (HTTP_FIRST_DURATION.equals(values[0])) {
                        builder.setHttp_first_duration(Integer.parseInt(values[1]));
                    } else if (HTTP_HTTP_CODE.equals(values[0])) {
                        // The httpcode value is stored with setHttp_http_head, and the
                        // downloadspeed value below is stored with setHttp_frozen_rate.
                        builder.setHttp_http_head(Integer.parseInt(values[1]));
                    } else if (HTTP_NETERROR.equals(values[0])) {
                        builder.setHttp_network_error(Integer.parseInt(values[1]));
                    } else if (HTTP_KALTON.equals(values[0])) {
                        builder.setHttp_frozen_rate(Integer.parseInt(values[1]));
                    } else if (VIDEO_BIT_RATE.equals(values[0])) {
                        builder.setVideo_rate(Integer.parseInt(values[1]));
                    } else if (VIDEO_DURATION.equals(values[0])) {
                        builder.setVideo_duration(Integer.parseInt(values[1]));
                    } else if (VIDEO_CODE.equals(values[0])) {
                        // Byte.parseByte accepts only -128..127, so a value such as "200" is
                        // logged and skipped.
                        builder.setVideo_code(Byte.parseByte(values[1]));
                    } else if (VIDEO_FORMAT.equals(values[0])) {
                        builder.setVideo_format(Byte.parseByte(values[1]));
                    } else if (VIDEO_DECODE_TYPE.equals(values[0])) {
                        builder.setDecodeType(Byte.parseByte(values[1]));
                    }
                    } catch (Exception e) {
                        // Catching per pair lets the loop go on with the next piece after a failed
                        // parse.
                        LogMonitor.e(TAG, e);
                    }
                }
            }
        } catch (Exception e) {
            LogMonitor.e(TAG, e);
        }
        // The builder is built even when no pair matched, so the caller gets a PlayerInfo with
        // only default fields rather than null.
        return builder.build();
    }

    /**
     * 以第一个等号隔开 即key=value，key记为values[0], value记为values[1]
     * 基于key是不含等号的字符串
     * @param content 一个key=value
     * @return 一个String数组，包含两个元素，分别为key和value
     */
    private static String[] toKeyValuePair(final String content) {
        // key starts as "", so a blank piece returns {"", ""}, which matches no known key.
        String key = "";
        String value = null;
        try{
            if (ConfigUtils.isNotBlank(content)){
                int index = content.indexOf("=");
                if (index < 0){
                    // A piece with no '=' keeps its text as the value under an empty key, so
                    // convertPlayInfo ignores it.
                    return new String[] {"", content};
                }
                // The post-increment takes the key up to the '=' and then moves index past it, so
                // "step=4" gives key "step" and value "4", and "step=" gives an empty value.
                key = content.substring(0, index++);
                value = content.substring(index);
            }
        }catch(Exception e){
            LogMonitor.e(TAG, e);
        }
        return new String[] {key, value == null ? "" : value};
    }
}
