package com.sohu.android.plugin.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sohu.android.plugin.helper.PluginHostHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The download tasks DownloadManager keeps across restarts, one JSON record per task id in the
 * framework's preferences; ids are handed out in order.
 */
public final class DownloadTaskStore {

    private static DownloadTaskStore instance;

    private final SharedPreferences preferences;

    private DownloadTaskStore(Context context) {
        preferences = PluginHostHelper.getApplicationContext(context)
                .getSharedPreferences("steamer_download_tasks", Context.MODE_PRIVATE);
    }

    public static synchronized DownloadTaskStore getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadTaskStore(context);
        }
        return instance;
    }

    public synchronized List<DownloadTaskInfo> getAllTasks() {
        List<DownloadTaskInfo> tasks = new ArrayList<DownloadTaskInfo>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith("task.")) {
                DownloadTaskInfo task = DownloadTaskInfo.fromJson((String) entry.getValue());
                if (task != null) {
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }

    public synchronized DownloadTaskInfo getTask(long id) {
        return DownloadTaskInfo.fromJson(preferences.getString("task." + id, null));
    }

    /** Gives the task the next id and stores it. */
    public synchronized void addTask(DownloadTaskInfo task) {
        task.id = preferences.getLong("lastId", 0L) + 1;
        preferences.edit().putLong("lastId", task.id).putString("task." + task.id, task.toJson()).commit();
    }

    public synchronized void updateTask(DownloadTaskInfo task) {
        preferences.edit().putString("task." + task.id, task.toJson()).commit();
    }

    public synchronized void removeTask(DownloadTaskInfo task) {
        preferences.edit().remove("task." + task.id).commit();
    }

    /** Drops the tasks whose expiry time has passed. */
    public synchronized void removeExpiredTasks() {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        for (DownloadTaskInfo task : getAllTasks()) {
            if (task.expTime > 0 && task.expTime < now) {
                editor.remove("task." + task.id);
            }
        }
        editor.commit();
    }

    public static class DownloadTaskInfo {
        public long id;
        public String url;
        public String realUrl;
        public String localFile;
        public long fileId;
        public String md5;
        public String tag;
        public long createTime;
        public long expTime;
        public boolean usingMobile;
        public int allowedNetType;
        public int showInNotification;

        public DownloadTaskInfo() {
        }

        /** A task described by the extras of a download request sent to PluginCoreService. */
        public DownloadTaskInfo(Bundle values) {
            url = values.getString("url");
            realUrl = values.getString("realUrl");
            localFile = values.getString("localFile");
            fileId = values.getLong("fileId");
            md5 = values.getString("md5");
            tag = values.getString("tag");
            createTime = values.getLong("createTime", System.currentTimeMillis());
            expTime = values.getLong("expTime");
            usingMobile = values.getBoolean("usingMobile");
            allowedNetType = values.getInt("allowedNetType");
            showInNotification = values.getInt("showInNotification");
        }

        String toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("id", id).put("url", url).put("realUrl", realUrl).put("localFile", localFile)
                        .put("fileId", fileId).put("md5", md5).put("tag", tag)
                        .put("createTime", createTime).put("expTime", expTime)
                        .put("usingMobile", usingMobile).put("allowedNetType", allowedNetType)
                        .put("showInNotification", showInNotification);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json.toString();
        }

        static DownloadTaskInfo fromJson(String text) {
            if (text == null) {
                return null;
            }
            try {
                JSONObject json = new JSONObject(text);
                DownloadTaskInfo task = new DownloadTaskInfo();
                task.id = json.optLong("id");
                task.url = json.optString("url", null);
                task.realUrl = json.optString("realUrl", null);
                task.localFile = json.optString("localFile", null);
                task.fileId = json.optLong("fileId");
                task.md5 = json.optString("md5", null);
                task.tag = json.optString("tag", null);
                task.createTime = json.optLong("createTime");
                task.expTime = json.optLong("expTime");
                task.usingMobile = json.optBoolean("usingMobile");
                task.allowedNetType = json.optInt("allowedNetType");
                task.showInNotification = json.optInt("showInNotification");
                return task;
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
