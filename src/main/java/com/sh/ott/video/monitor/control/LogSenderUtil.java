/*
 * Two POST helpers built on HttpURLConnection share 5-second connect and read timeouts.
 * sendBytesByPost writes each PlayLog length-delimited into one buffer, gzips that buffer and
 * posts it as octet-stream, reporting success for any 2xx or 3xx status. sendPostByParams
 * form-encodes a string map as UTF-8 and returns the response body as text. Both open one
 * connection per call and disconnect in finally whatever the outcome.
 */
package com.sh.ott.video.monitor.control;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.sh.ott.video.monitor.proto.Video.PlayLog;
import com.sh.ott.video.monitor.utils.config.ConfigUtils;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * 日志发送类，将PlayLog发送到服务器中
 */
public class LogSenderUtil {

    private final static String TAG = "LogSenderUtil";

    /**
     * Both timeouts are in milliseconds, 5000 each.
     */
    private final static int READ_TIMEOUT = 5 * 1000;
    private final static int CONNECT_TIMEOUT = 5 * 1000;

    /**
     * Example: {"a":"1 2","b":""} yields the bytes of "a=1+2"; a null or empty map gives null, and
     * a map holding only blank values gives an empty array.
     */
    private static byte[] generateBytes(Map<String, String> paramMap){
        if (paramMap == null || paramMap.size() <= 0) {
            return null;
        }
        String value;
        StringBuilder builder = new StringBuilder();
        for (String key : paramMap.keySet()) {
            value = paramMap.get(key);
            // Blank values are dropped together with their key; keys and values are appended
            // URL encoded as UTF-8.
            if (!ConfigUtils.isNotBlank(value)) {
                continue;
            }
            builder.append(encodeParam(key));
            builder.append('=');
            builder.append(encodeParam(value));
            builder.append('&');
        }
        // 去掉末尾的'&'
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        try {
            return builder.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * If UTF-8 is unsupported the text is returned unencoded.
     */
    private static String encodeParam(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogMonitor.e(TAG, e);
            return text;
        }
    }

    /**
     * 将字节数据进行gzip压缩
     *
     * @param data 原始数据
     * @return 压缩后的数据
     */
    private static byte[] gzipCompress(byte[] data) {
        // Null and empty input are returned unchanged, so callers get null or empty rather than a
        // gzip header wrapping no content.
        if (data == null || data.length <= 0) {
            return data;
        }
        ByteArrayOutputStream outputStream = null;
        byte[] result = null;
        GZIPOutputStream gZIPOutputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            gZIPOutputStream = new GZIPOutputStream(outputStream);
            gZIPOutputStream.write(data);
            // finish writes the gzip trailer before the buffer is read; reading earlier would
            // yield a truncated stream. On any failure the method returns null.
            gZIPOutputStream.finish();
            gZIPOutputStream.close();
            result = outputStream.toByteArray();
        } catch (Exception e) {
            LogMonitor.e(TAG, e);
        } finally {
            try {
                if (gZIPOutputStream != null) {
                    gZIPOutputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                LogMonitor.e(TAG, e);
            }
        }
        return result;
    }

    /**
     * 发送PlayLog信息
     *
     * @param uri       要发送到的URL地址
     * @param logList     PlayLog数组
     * @param context   Context
     * @return 发送结果
     */
    public static boolean sendBytesByPost(String uri, List<PlayLog> logList, Context context) {
        // Returns false without opening a connection for a null or empty list, including the empty
        // batch the manager can pass.
        if (logList == null || logList.size() <= 0) {
            return false;
        }
        boolean result = false;
        HttpURLConnection connection = null;
        try {
            // A serialization failure surfaces as an IOException from generateBytes and is caught
            // below, giving false.
            byte[] bytes = generateBytes(logList);
            if (bytes == null || bytes.length <= 0) {
                return false;
            }
            LogMonitor.d(TAG, "url = " + uri + " size = " + bytes.length);
            URL url = new URL(uri);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // The body is gzip data labelled only as octet-stream; the receiver must gunzip it and
            // then read length-prefixed PlayLog messages.
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream outputStream = connection.getOutputStream();
            if (outputStream != null) {
                outputStream.write(bytes);
                outputStream.flush();
                outputStream.close();
            }
            // getResponseCode waits for the server's reply, bounded by READ_TIMEOUT.
            int responseCode = connection.getResponseCode();
            LogMonitor.d(TAG, "post request = " + responseCode);
            connection.disconnect();
            // Any 2xx or 3xx status counts as success; all other statuses leave the result false.
            if (responseCode >= 200 && responseCode < 400) {
                result = true;
            }
        } catch (MalformedURLException e) {
            LogMonitor.e(TAG, uri, e);
            result = false;
        } catch (IOException e) {
            LogMonitor.e(TAG, uri, e);
            result = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * 包含POST方式传送参数到指定连接
     *
     * @param uri     post到的链接
     * @param paramMap 参数
     * @return 服务器返回的内容
     */
    public static String sendPostByParams(String uri, Map<String, String> paramMap) {
        if (paramMap == null || paramMap.size() <= 0) {
            return null;
        }
        String result = null;
        HttpURLConnection connection = null;
        try {
            byte[] bytes = generateBytes(paramMap);
            // Covers a map whose values are all blank, which encodes to an empty array.
            if (bytes == null || bytes.length <= 0) {
                return result;
            }
            LogMonitor.d(TAG, "url = " + uri + " size = " + bytes.length);
            StringBuilder builder = new StringBuilder();
            URL url = new URL(uri);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream outputStream = connection.getOutputStream();
            if (outputStream != null) {
                DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
                dataOutputStream.write(bytes);
                dataOutputStream.flush();
                dataOutputStream.close();
                outputStream.close();
            }
            int responseCode = connection.getResponseCode();
            LogMonitor.d(TAG, "post request = " + responseCode);
            // The body is read only for 2xx or 3xx; any other status yields an empty string rather
            // than null.
            if (responseCode >= 200 && responseCode < 400) {
                InputStream inputStream = connection.getInputStream();
                if (inputStream != null) {
                    BufferedReader bufferedReader =
                            new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    String line;
                    // readLine strips line breaks, so a multi-line body comes back joined without
                    // separators.
                    while ((line = bufferedReader.readLine()) != null) {
                        builder.append(line);
                    }
                    bufferedReader.close();
                    inputStream.close();
                }
            }
            connection.disconnect();
            result = builder.toString();
        } catch (MalformedURLException e) {
            LogMonitor.e(TAG, uri, e);
            // Null on a bad URL or I/O error distinguishes failure from an empty body.
            result = null;
        } catch (IOException e) {
            LogMonitor.e(TAG, uri, e);
            result = null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * 根据日志内容生成字节数据
     *
     * @param logList PlayLog数组
     * @return 要发送的字节数据
     */
    private static byte[] generateBytes(List<PlayLog> logList) throws IOException {
        if (logList == null || logList.size() <= 0) {
            return null;
        }
        byte[] data = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            for (PlayLog item : logList) {
                // writeDelimitedTo prefixes each message with its varint length; without the
                // prefix the concatenated messages could not be split apart again.
                item.writeDelimitedTo(outputStream);
            }
            data = outputStream.toByteArray();
        } catch (InvalidProtocolBufferException e) {
            LogMonitor.e(TAG, e);
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        // The compressed bytes are returned, or null if compression failed.
        return gzipCompress(data);
    }

}
