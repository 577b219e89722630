/*
 * Captures this process's logcat output into a timestamped file, then zips it and uploads it as a
 * multipart POST when capture stops. A caller first sets the debug flag and base URL with init,
 * then starts capture with startLogcatManager. That method picks external storage when it is
 * mounted, or else the app files directory, wipes that folder, recreates its logcat and logcat_zip
 * subfolders and launches a LogDumper thread. setFeedbackUploadUrl builds the target URL and must
 * run before stopLogcatManager, which zips the log folder and posts it. The upload result comes
 * back through a Handler that shows a Toast.
 */
package com.cybenia.tv.vod.lib.logsdk.manager;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cybenia.tv.vod.lib.logsdk.util.ZipUtil;
import com.cybenia.tv.vod.lib.utils.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogcatFileManager {

    private static final String TAG = LogcatFileManager.class.getSimpleName();

    /**
     * Absolute paths of the logcat and logcat_zip subfolders, assigned only by setFolderPath, so
     * they stay null until a start has run.
     */
    private static String PATH_LOGCAT;
    private static String PATH_ZIPLOG;

    private static LogcatFileManager INSTANCE = null;
    /**
     * The single capture thread, or null when none exists; start relies on this to avoid a second
     * thread, and isRunning reports false while it is null.
     */
    private LogDumper mLogDumper = null;
    private boolean isDebug;
    /**
     * Joined into the log and zip file names; if it was never set, string concatenation inserts
     * the text "null".
     */
    private String mGid;
    private Context mContext;
    /**
     * Upload headers, passed to Headers.of exactly as given at start.
     */
    private Map<String, String> mHeaders;

    /**
     * File-name timestamp with underscores in place of spaces and colons, used for both the .log
     * and the .zip names.
     */
    private SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
    private SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final int MSG_LOG_UPLOAD_SUCCESS = 1; //上传成功
    private static final int MSG_LOG_UPLOAD_FAILURE = 2; //上传失败
    /**
     * The no-argument Handler binds to the looper of the thread that first builds the singleton,
     * so the Toasts run there and not on the OkHttp callback thread.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){

                case MSG_LOG_UPLOAD_SUCCESS:
                    Toast.makeText(mContext, "日志已上传，正在提交反馈", Toast.LENGTH_LONG).show();
                    break;

                case MSG_LOG_UPLOAD_FAILURE:
                    Toast.makeText(mContext, "日志上传失败", Toast.LENGTH_LONG).show();
                    break;

                default:
                    break;
            }
        }
    };

    private LogcatFileManager() {
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static LogcatFileManager getInstance() {
        if (LogcatFileManager.INSTANCE == null) {
            LogcatFileManager.INSTANCE = new LogcatFileManager();
        }
        return LogcatFileManager.INSTANCE;
    }

    /**
     * This process id, turned into text, is the filter the dumper applies to each logcat line.
     */
    private int mPId = android.os.Process.myPid();

    /**
     * Static and read only when setFeedbackUploadUrl builds the URL, so init must run before that
     * call.
     */
    private static String sBaseUrl = "";

    public void init(boolean debug,String baseUrl) {
        isDebug = debug;
        sBaseUrl = baseUrl;
    }

    /**
     * 启动LogcatFileManager
     */
    public void startLogcatManager(Context context,Map<String,String> headers) {
        mContext = context;
        // Stores the headers, chooses the storage root and starts capture.
        init(context,headers);
    }

    /**
     * 启动LogcatFileManager
     */
    public void startLogcatManager(Context context,Map<String,String> headers,String gid) {
        // The gid is stored before init because the dumper created inside start reads it for the
        // file name.
        mGid = gid;
        mContext = context;
        init(context, headers);
    }


    /**
     * 停止LogcatFileManager
     */
    public void stopLogcatManager() {
        // Ends capture and starts the zip and upload; if capture never started, it does nothing.
        stop();
    }

    /**
     * False when the target path could not become a directory; no dumper is created then, and stop
     * skips its work.
     */
    private boolean canStart;

    /**
     * 开始
     */
    private void start(String directoryPath) {
        // Old logs are removed before the folders are recreated, so the zip made at stop holds
        // only this run's log file.
        clearLogFile(directoryPath);
        canStart = setFolderPath(directoryPath);
        if (canStart) {
            // A second start while a dumper exists leaves the existing thread in place.
            if (mLogDumper == null) {
                mLogDumper = new LogDumper(String.valueOf("" + mPId),
                        PATH_LOGCAT, PATH_ZIPLOG);
                mLogDumper.start();
            }
        }
    }

    /**
     * 停止
     */
    private void stop() {
        if (canStart && mLogDumper != null) {
            mLogDumper.stopLogs();
            // Clearing the reference lets a later start create a fresh dumper.
            mLogDumper = null;
        }
    }

    /**
     * 清除logcat日志文件
     */
    private void clearLogFile(String path) {
        // Deletes depth-first, nested folders first and the folder itself last; any exception is
        // printed and ignored, so start still goes on to recreate the folders.
        try {
            File f = new File(path);
            if (f.exists() && f.isDirectory()) {
                File[] files = f.listFiles();
                for (File file : files) {
                    if (file.isDirectory()) {
                        clearLogFile(file.getAbsolutePath());
                    } else {
                        file.delete();
                    }
                }
            }
            // Also deletes the path when it is a plain file, which clears the way for mkdirs.
            f.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置目录
     */
    private boolean setFolderPath(String path) {

        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Reached when mkdirs could not create the folder; capture then stays off.
        if (!folder.isDirectory()) {
            Log.e(TAG,
                    "The logcat folder path is not a directory: " + path);
            return false;
        }

        // The mkdir results are not checked, and the paths are recorded either way.
        File logDir = new File(path, "logcat");
        logDir.mkdir();

        File ziplogDir = new File(path, "logcat_zip");
        ziplogDir.mkdir();

        PATH_LOGCAT = logDir.getAbsolutePath();
        PATH_ZIPLOG = ziplogDir.getAbsolutePath();
        return true;
    }

    private void init(Context context,Map<String,String> headers) {
        mHeaders = headers;
        String rootPath;
        //sdcard可用时使用sdcard目录，否则使用应用内部目录
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // External storage root plus a fixed subfolder, used only when the state equals
            // MEDIA_MOUNTED.
            rootPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "MMF-Logcat"
                    + File.separator;
        } else {
            rootPath = context.getFilesDir().getAbsolutePath() + File.separator
                    + "MMF-Logcat" + File.separator;
        }

        // With storage mounted, the log goes to the external root's subfolder under logcat, and
        // the zip goes to logcat_zip beside it.
        start(rootPath);
    }

    private StringBuilder mUrl;

    /**
     * feedback upload url
     */
    public void setFeedbackUploadUrl(int uploadType, String gid, String problemId, String passport,
                                     int feedbackType, String content, String contact, int playerType) {
        // Rebuilt on every call, so only the latest parameters reach the upload. Example: base B,
        // uploadType 1, gid g, problemId p, playerType 2 gives
        // B/feedback/feedback.json?uploadType=1&gid=g&problemId=p&passport=&content=…&contact=…&playerType=2.
        // String.valueOf turns a null content into "null" before encoding.
        mUrl = new StringBuilder(sBaseUrl);
        // Content and contact are URL encoded, other values are appended as is; feedbackType is
        // accepted but not added to the query.
        mUrl.append("/feedback/feedback.json?uploadType=" + uploadType + "&gid=" + gid + "&problemId=" + problemId
                + "&passport=" + passport + "&content=" + Util.encode(String.valueOf(content)) + "&contact=" + Util.encode(String.valueOf(contact)) + "&playerType=" + playerType);
        printLog("feedback upload url = " + mUrl.toString());
    }

    /**
     * Also stores gid as mGid, which changes file names only for dumpers created after this call.
     */
    public void setFeedbackUploadUrl(int uploadType, String gid, String problemId, int playerType) {
        mGid = gid;
        setFeedbackUploadUrl(uploadType, gid, problemId, "",  0, "", "", playerType);
    }

    /**
     * Returns "" when no URL was built; OkHttp's Request.Builder then rejects it, stopLogs catches
     * the exception, and nothing is uploaded.
     */
    private String getFeedbackUploadUrl() {
        String tmp = "";
        if (mUrl != null) {
            tmp = mUrl.toString();
        }
        return tmp;
    }


    /**
     * Reads logcat on its own thread and appends matching lines to one file; it also performs the
     * zip and upload at stop.
     */
    private class LogDumper extends Thread {

        private Process logcatProc;
        private BufferedReader mReader = null;
        /**
         * Volatile because stopLogs writes it on the caller's thread while run reads it in its
         * loop.
         */
        private volatile boolean mRunning = true;
        String cmds = null;
        private String mPID;
        private FileOutputStream out = null;
        private String mLogcatDir;
        private String mZipDir;
        private String mFileNamePrefix;

        public LogDumper(String pid, String logcatAbsDir, String zipAbsDir) {
            mPID = pid;
            mLogcatDir = logcatAbsDir;
            mZipDir = zipAbsDir;
            try {
                // The .log and the later .zip share this prefix, in the form
                // logcat-<yyyy_MM_dd_HH_mm_ss>-<gid>.
                mFileNamePrefix = "logcat-" + simpleDateFormat1.format(new Date()) + "-" + mGid;
                // Opened in append mode; if opening fails, out stays null, and run keeps reading
                // logcat but writes nothing.
                out = new FileOutputStream(new File(logcatAbsDir, mFileNamePrefix + ".log"), true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The threadtime format puts date, time, pid, tid, level and tag on each line.
            cmds = "logcat -v threadtime";
        }

        private void stopLogs() {
            // Runs on the caller's thread: the loop notices the flag only after its next readLine
            // returns, while the zip of the logcat folder starts right away.
            mRunning = false;
            try {
                File zipFile = new File(mZipDir, mFileNamePrefix + ".zip");
                ZipUtil.zipFileDir(new File(mLogcatDir), zipFile);
                // The upload is asynchronous, and its result arrives later through mHandler.
                postFile(getFeedbackUploadUrl(), mHeaders, zipFile);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                // 清理缓存
                Process proc = Runtime.getRuntime().exec("logcat -c");
                // logcat -c clears the device buffer so that earlier output is not captured; the
                // clear process is destroyed without waiting for it to finish.
                if (proc != null) {
                    proc.destroy();
                }
                logcatProc = Runtime.getRuntime().exec(cmds);
                mReader = new BufferedReader(new InputStreamReader(
                        logcatProc.getInputStream()), 1024);
                String line;
                while (mRunning) {
                    line = mReader.readLine();
                    // A null line means logcat's stream ended; checking mRunning again drops a
                    // line read after stop was requested.
                    if (line == null || !mRunning) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // The pid filter is a substring test: with pid 123, a line from pid 1234, or
                    // one with 123 anywhere in its text, also passes.
                    if (out != null && line.contains("" + mPID)) {
                        // Each line gets the write time ahead of logcat's own timestamp, two
                        // spaces, and a newline; getBytes uses the platform default charset.
                        String content = simpleDateFormat2.format(new Date()) + "  " + line + "\n";
                        out.write(content.getBytes());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs however the loop ends, destroying the logcat process and closing the reader
                // and the file.
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    out = null;
                }
            }

        }

        /**
         * Android主动上传文件
         */
        private void postFile(String url, Map<String,String> headers, File file) {
            // A new client for each upload, rebuilt below with a 5000 ms read timeout for this
            // call only.
            OkHttpClient httpClient = new OkHttpClient();

            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (file != null) {
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                requestBody.addFormDataPart("file", file.getName(), body);
            }

            Request request = new Request.Builder()
                    .url(url)
                    .headers(Headers.of(headers))
                    .post(requestBody.build())
                    .build();
            Call call = httpClient.newBuilder()
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .build()
                    .newCall(request);
            // OkHttp runs these callbacks on a worker thread, which is why the Toasts are routed
            // through mHandler.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    printLog("postFile onFailure, e = " + e.toString());
                    mHandler.sendEmptyMessage(MSG_LOG_UPLOAD_FAILURE);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // isSuccessful covers codes 200 to 299; any other code counts as failure, and
                    // the body is read in both cases for the debug log.
                    if (response.isSuccessful()) {
                        String str = response.body().string();
                        printLog(response.message() + " , body " + str);
                        mHandler.sendEmptyMessage(MSG_LOG_UPLOAD_SUCCESS);
                    } else {
                        printLog(response.message() + " error : body " + response.body().string());
                        mHandler.sendEmptyMessage(MSG_LOG_UPLOAD_FAILURE);
                    }
                }
            });
        }
    }

    /**
     * Writes only when init set debug to true.
     */
    private void printLog(String str) {
        if (isDebug) {
            Log.d(TAG, str);
        }
    }

    /**
     * True only while a dumper exists and has not been asked to stop; BasicNetwork uses it to
     * decide whether to log upload errors.
     */
    public boolean isRunning() {
        return mLogDumper != null && mLogDumper.mRunning;
    }

}
