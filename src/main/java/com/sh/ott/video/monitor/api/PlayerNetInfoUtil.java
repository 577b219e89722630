/*
 * Parses a pipe-separated string of key=value pairs from the player into a PlayerInfo built
 * through its Builder. convertPlayInfo splits the input on '|', turns each piece into a key and a
 * value with toKeyValuePair, and matches the key against the fixed names in the constants. Each
 * match picks one Builder setter and a number parse of the right width (byte, int or long).
 * Unknown keys are ignored, and a pair whose value fails to parse is logged and skipped, so one
 * bad value does not drop the others.
 */
package com.sh.ott.video.monitor.api;

import com.sh.ott.video.monitor.model.local.PlayerInfo;
import com.sh.ott.video.monitor.utils.config.ConfigUtils;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

public class PlayerNetInfoUtil {
    private static final String TAG = "PlayerNetInfoUtil";
    private static final String TYPE_QOS = "qos";
    private static final String HTTP_STEP = "step";
    /**
     * Used both as the type that makes convertPlayInfo return null and as the state stored when
     * qos is "2".
     */
    private static final byte HTTP_FINISH = 3;
    private static final String HTTP_URL = "url";
    private static final String HTTP_SERVER_IP = "ip";
    private static final String HTTP_START_TIME = "starttime";
    private static final String HTTP_END_TIME = "endtime";


    private static final String HTTP_DNS_DURATION = "dnsduration";
    private static final String HTTP_CODE = "httpcode";
    private static final String HTTP_FIRST_DURATION = "firstduration";
    private static final String HTTP_NETERROR = "neterror";
    /**
     * The value under this key is stored through setHttp_frozen_rate.
     */
    private static final String HTTP_STUCK = "downloadspeed";
    private static final String VIDEO_CODE = "code";
    private static final String VIDEO_FORMAT = "format";
    private static final String VIDEO_BIT_RATE = "bitrate";
    private static final String VIDEO_DURATION = "duration";
    private static final String VIDEO_DECODE_TYPE = "decodetype";

    public static PlayerInfo convertPlayInfo(int type, String n5PlayerInfo) {
        // Returns null, not an empty PlayerInfo, when ConfigUtils.isBlank accepts the input or
        // when type equals 3 (HTTP_FINISH).
        if (ConfigUtils.isBlank(n5PlayerInfo) || type == HTTP_FINISH) {
            return null;
        }
        PlayerInfo.Builder mBuilder = PlayerInfo.newBuilder();

        try {
            // split takes a regex, so the pipe is escaped; "url=a|step=1" gives the two pieces
            // "url=a" and "step=1".
            String[] messages = n5PlayerInfo.split("\\|");
            if (n5PlayerInfo.length() > 0) {
                for (String message : messages) {
                    // This per-piece try means a NumberFormatException from any parse below is
                    // logged and the loop moves on to the next piece.
                    try {
                    String[] messChild = toKeyValuePair(message);
                    // Keys are compared case-sensitively; each match sets one field and jumps to
                    // the next piece.
                    if (TYPE_QOS.equals(messChild[0])) {
                        String qos = messChild[1];
                        // Only qos=2 maps to state 3 (HTTP_FINISH); any other qos value, including
                        // an empty one, maps to state 2.
                        if ("2".equals(qos)) {
                            mBuilder.setState(HTTP_FINISH);
                        } else {
                            mBuilder.setState((byte) 2);
                        }
                        continue;
                    }
                    if (HTTP_STEP.equals(messChild[0])) {
                        // Byte.parseByte accepts only -128..127, so a value such as 200 throws and
                        // the step stays unset.
                        byte qos = Byte.parseByte(messChild[1]);
                        mBuilder.setHttp_step(qos);
                        continue;
                    }
                    if (HTTP_URL.equals(messChild[0])) {
                        mBuilder.setHttp_url(messChild[1]);
                        continue;
                    }
                    if (HTTP_SERVER_IP.equals(messChild[0])) {
                        mBuilder.setHttp_server_ip(messChild[1]);
                        continue;
                    }
                    if (HTTP_START_TIME.equals(messChild[0])) {
                        // Times are parsed as long; the field is set only if the whole value is a
                        // decimal number.
                        long qos = Long.parseLong(messChild[1]);
                        mBuilder.setHttp_start_time(qos);
                        continue;
                    }
                    if (HTTP_END_TIME.equals(messChild[0])) {
                        long qos = Long.parseLong(messChild[1]);
                        mBuilder.setHttp_end_time(qos);
                        continue;
                    }
                    if (HTTP_DNS_DURATION.equals(messChild[0])) {
                        int qos = Integer.parseInt(messChild[1]);
                        mBuilder.setHttp_dns_duration(qos);
                        continue;
                    }
                    if (HTTP_FIRST_DURATION.equals(messChild[0])) {
                        int qos = Integer.parseInt(messChild[1]);
                        mBuilder.setHttp_first_duration(qos);
                        continue;
                    }
                    if (HTTP_CODE.equals(messChild[0])) {
                        int qos = Integer.parseInt(messChild[1]);
                        mBuilder.setHttp_http_head(qos);
                        continue;
                    }
                    if (HTTP_NETERROR.equals(messChild[0])) {
                        int qos = Integer.parseInt(messChild[1]);
                        mBuilder.setHttp_network_error(qos);
                        continue;
                    }
                    if (HTTP_STUCK.equals(messChild[0])) {
                        int qos = Integer.parseInt(messChild[1]);
                        mBuilder.setHttp_frozen_rate(qos);
                        continue;
                    }
                    if (VIDEO_BIT_RATE.equals(messChild[0])) {
                        int qos = Integer.parseInt(messChild[1]);
                        mBuilder.setVideo_rate(qos);
                        continue;
                    }
                    if (VIDEO_DURATION.equals(messChild[0])) {
                        int qos = Integer.parseInt(messChild[1]);
                        mBuilder.setVideo_duration(qos);
                        continue;
                    }
                    if (VIDEO_CODE.equals(messChild[0])) {
                        byte qos = Byte.parseByte(messChild[1]);
                        mBuilder.setVideo_code(qos);
                        continue;
                    }
                    if (VIDEO_FORMAT.equals(messChild[0])) {
                        byte qos = Byte.parseByte(messChild[1]);
                        mBuilder.setVideo_format(qos);
                        continue;
                    }
                    if (VIDEO_DECODE_TYPE.equals(messChild[0])) {
                        byte qos = Byte.parseByte(messChild[1]);
                        mBuilder.setDecodeType(qos);
                        continue;
                    }
                    } catch (Exception e) {
                        LogMonitor.e(TAG, e);
                    }
                }
            }
        } catch (Exception e) {
            // The outer catch covers the split and the loop setup; whatever the builder already
            // holds is still built below.
            LogMonitor.e(TAG, e);
        }

        // Builds from whatever fields were set, so input holding only unknown keys still yields a
        // PlayerInfo rather than null.
        return mBuilder.build();
    }

    private static String[] toKeyValuePair(String content) {
        String[] result = new String[2];
        String key = "";
        String value = null;
        try {
            if (ConfigUtils.isNotBlank(content)) {
                int position = content.indexOf("=");
                // With no '=', position becomes 0, so the key is empty and the value is the piece
                // minus its first character: "abc" gives key "" and value "bc". An empty key
                // matches none of the constants.
                if (position == -1) {
                    position = 0;
                }
                key = content.substring(0, position);
                value = content.substring(position + 1);
            }
        } catch (Exception e) {
            LogMonitor.e(TAG, e);
        }
        // A blank piece never sets value, so it becomes an empty string and the pair is {"", ""}.
        if (value == null)
            value = "";
        result[0] = key;
        result[1] = value;
        return result;
    }


}
