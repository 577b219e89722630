/*
 * Gives upgrade tasks a blocking HTTP GET that parses the UTF-8 JSON body with Gson into the
 * OttAPIResponse type named by the TypeToken. Each task instance reuses its one client for every
 * request.
 */
package com.cybenia.vod.moudle.upgrade.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybenia.vod.http.OttAPIResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class BaseHttpTask implements BaseTask {
    HttpClient client = new DefaultHttpClient();

    public <T> OttAPIResponse<T> requestObject(String url, TypeToken<OttAPIResponse<T>> typeToken) throws ClientProtocolException, IOException {
        Object t = null;
        BufferedReader reader = null;
        try {
            HttpGet get = new HttpGet(url);
            HttpResponse httpResponse = client.execute(get);
            HttpEntity entity = httpResponse.getEntity();
            reader = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"), 1024);
            Gson gson = new Gson();
            // Gson yields null for an empty body, and the method then returns null. Network and
            // I/O errors propagate to the caller.
            t = gson.fromJson(reader, typeToken.getType());
            if (t != null) {
                if (t instanceof OttAPIResponse) {
                    return (OttAPIResponse<T>) t;
                }
            }
        } finally {
            // The reader is closed even when parsing throws.
            if (reader != null)
                reader.close();
        }
        return null;
    }

}
