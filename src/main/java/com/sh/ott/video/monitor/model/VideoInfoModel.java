/*
 * Parses a JSON string of video metadata into plain fields and, on request, maps the codec and
 * container strings to small byte codes. getRealCode and getRealFormat each compute their code
 * once and cache it in realCode or realFormat, where 0 means not yet computed and -1 means
 * unrecognised. toString prints only the parsed fields, not the derived codes.
 */
package com.sh.ott.video.monitor.model;

import com.sh.ott.video.monitor.utils.config.ConfigUtils;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfoModel {

    private final String TAG = "VideoInfoModel";
    private String path = "";
    private long bitrate = -1;
    private long duration = -1;
    private String code = "";
    private byte realCode = 0x00;
    private String format = "";
    private byte realFormat = 0x00;
    private byte decodetype = 0x00;

    /**
     * Blank or null input, or JSON that fails to parse, leaves the defaults: empty strings, -1 for
     * bitrate and duration. Once the object parses, a missing key yields "" for strings and 0 for
     * numbers, so -1 survives only when nothing was parsed.
     */
    public VideoInfoModel(String jsonStr) {
        if (jsonStr != null && !jsonStr.isEmpty()) {
            try {
                JSONObject object = new JSONObject(jsonStr);
                this.path = object.optString("path");
                this.bitrate = object.optLong("bitrate");
                this.duration = object.optLong("duration");
                this.code = object.optString("code");
                this.format = object.optString("format");
                // The cast keeps only the low 8 bits, so 257 becomes 1 and 255 becomes -1.
                this.decodetype = (byte) object.optInt("decodetype");
            } catch (JSONException e) {
                LogMonitor.e(TAG, e);
            } catch (Exception e) {
                LogMonitor.e(TAG, e);
            }
        }
    }

    public long getBitrate() {
        return bitrate;
    }

    public String getCode() {
        return code;
    }

    public byte getDecodetype() {
        return decodetype;
    }

    public long getDuration() {
        return duration;
    }

    public String getFormat() {
        return format;
    }

    public byte getRealCode() {
        if (realCode != 0x00) {
            return realCode;
        }
        // Storing -1 before matching marks the result as computed, so an unknown code is not
        // rescanned. "h264" gives 1, "hevc" gives 2, and anything else or blank gives -1.
        realCode = -1;
        if (ConfigUtils.isNotBlank(code)) {
            switch (code) {
                case "h264":
                    realCode = 1;
                    break;
                case "hevc":
                    realCode = 2;
                    break;
            }
        }
        return realCode;
    }

    public byte getRealFormat() {
        if (realFormat != 0x00) {
            return realFormat;
        }
        realFormat = -1;
        // A path containing the checked host wins over format and gives 3 whatever format says.
        // Otherwise format must equal one of the exact comma lists below, including their order.
        if (path != null && path.contains("video-cdn.example")) {
            realFormat = 3;
        } else if (ConfigUtils.isNotBlank(format)) {
            switch (format) {
                case "hls,applehttp":
                    realFormat = 1;
                    break;
                case "mov,mp4,m4a,3gp,3g2,mj2":
                    realFormat = 2;
                    break;
            }
        }
        return realFormat;
    }

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("VideoInfoModel{");
        sb.append(", path='").append(path).append('\'');
        sb.append(", bitrate=").append(bitrate);
        sb.append(", duration=").append(duration);
        sb.append(", code='").append(code).append('\'');
        sb.append(", format='").append(format).append('\'');
        sb.append(", decodetype=").append(decodetype);
        sb.append('}');
        return sb.toString();
    }
}
