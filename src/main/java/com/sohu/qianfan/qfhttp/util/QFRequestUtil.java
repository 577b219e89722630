package com.sohu.qianfan.qfhttp.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

/** Parameter encoding and answer parsing shared by the QianFan requests and modules. */
public final class QFRequestUtil {

    private QFRequestUtil() {
    }

    /** key=value pairs joined by '&', both sides url-encoded in the given charset. */
    public static String encodeParameters(Map<String, String> params, String charset) throws UnsupportedEncodingException {
        StringBuilder encoded = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (encoded.length() > 0) {
                encoded.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            encoded.append(URLEncoder.encode(entry.getKey(), charset)).append('=').append(URLEncoder.encode(value, charset));
        }
        return encoded.toString();
    }

    /** The whole answer is the data; a String listener gets the JSON text. */
    public static <T> T standardDeserialize(Gson gson, JsonElement json, Type typeOfT) {
        return qfSuccessDeserialize(gson, json, typeOfT);
    }

    /** The data part of a successful answer; a String listener gets a string as is, else the JSON text. */
    @SuppressWarnings("unchecked")
    public static <T> T qfSuccessDeserialize(Gson gson, JsonElement data, Type typeOfT) {
        if (typeOfT == String.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return gson.fromJson(data, typeOfT);
    }

    /** The server's error text: a string as is, anything else as JSON text, nothing as "". */
    public static String qfErrorDeserialize(JsonElement message) {
        if (message == null || message.isJsonNull()) {
            return "";
        }
        return message.isJsonPrimitive() ? message.getAsString() : message.toString();
    }
}
