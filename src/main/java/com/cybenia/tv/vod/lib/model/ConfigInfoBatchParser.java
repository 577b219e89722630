/*
 * Turns the JSON root of a batch configuration response into a ConfigInfoBatch. Each of ten
 * sections of the data object is decoded separately, so one malformed section becomes null without
 * stopping the rest. Every section goes through parseObjectElement, which accepts a JSON object or
 * a string holding JSON object text, and then through one shared Gson instance. Status and message
 * are read leniently, with defaults.
 */
package com.cybenia.tv.vod.lib.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cybenia.tv.vod.lib.model.launcher.TeenModePopDialogBean;

/**
 * 手动解析配置批量接口的返回体，各字段解析失败时返回 null。
 */
public final class ConfigInfoBatchParser {

    /**
     * Gson instances are thread-safe, so one static instance serves every call.
     */
    private static final Gson GSON = new Gson();

    private ConfigInfoBatchParser() {
    }

    public static ConfigInfoBatch parse(JsonObject root) {
        // A null root, a missing data key, or data that is neither an object nor a string holding
        // one makes parse return null. The later root.get calls are therefore reached only when
        // root is non-null.
        JsonObject data = parseObjectElement(root == null ? null : root.get("data"));
        if (data == null) {
            return null;
        }
        ConfigInfoBatchData configInfoBatchData = new ConfigInfoBatchData(
            parseObject(data.get("pay_info"), PayInfo.class),
            parseObject(data.get("privacy_agreement"), PrivacyInfo.class),
            parseBootTips(data.get("boot_tips")),
            parseObject(data.get("ad_copy"), AdvertisingCopyModel.CopyBean.class),
            parseObject(data.get("launcher_config"), Data.class),
            parseObjectElement(data.get("url_change")),
            parseObjectElement(data.get("nc_domain_name_config_https")),
            parseObject(data.get("initApp"), LocationConfigInfo.DataBean.class),
            parseObjectElement(data.get("player_config")),
            parseObject(data.get("teen_mode_popup"), TeenModePopDialogBean.Data.class));
        // message falls back to "" and status to 0 when either is missing or of the wrong type.
        return new ConfigInfoBatch(
            configInfoBatchData,
            readString(root.get("message"), ""),
            readInt(root.get("status")));
    }

    /**
     * boot_tips may arrive as an object or as plain text. A string such as Welcome is not object
     * text, so parseObject returns null and the text is wrapped in a DataBean. An object that Gson
     * cannot map yields null, because readString accepts only strings.
     */
    private static DataBean parseBootTips(JsonElement element) {
        DataBean dataBean = parseObject(element, DataBean.class);
        if (dataBean != null) {
            return dataBean;
        }
        String text = readString(element, null);
        return text != null ? new DataBean(text) : null;
    }

    /**
     * Any exception from Gson, such as a field of the wrong type, is swallowed and reported as
     * null.
     */
    private static <T> T parseObject(JsonElement element, Class<T> type) {
        JsonObject object = parseObjectElement(element);
        if (object == null) {
            return null;
        }
        try {
            return GSON.fromJson(object, type);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Public so that other code can unwrap objects sent as strings. A JSON string whose text is
     * {"a":1} yields that object, while arrays, numbers, booleans, blank strings, JSON null and
     * malformed text all give null.
     */
    public static JsonObject parseObjectElement(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            return element.getAsJsonObject();
        }
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
            return null;
        }
        String raw = element.getAsString();
        if (raw == null || raw.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement parsed = JsonParser.parseString(raw);
            return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * getAsInt also parses numeric strings, so "200" gives 200, while text such as "ok" throws and
     * falls back to 0.
     */
    private static int readInt(JsonElement element) {
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) {
            return 0;
        }
        try {
            return element.getAsInt();
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Only JSON strings count, so the number 5 returns the default rather than "5". JsonNull is
     * not a primitive, so it also returns the default.
     */
    private static String readString(JsonElement element, String defaultValue) {
        if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
            return defaultValue;
        }
        return element.getAsString();
    }
}
