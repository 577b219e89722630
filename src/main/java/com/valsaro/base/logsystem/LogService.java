/*
 * Background service that keeps log items in files and sends each one as a URL request. A received
 * item comes in through onStartCommand, is counted and handed to a SaveLogItemThread, which sends
 * it at once or stores it through the Storage for its type from getWriter. While running,
 * LogHandler re-posts its message every two minutes and starts a SendThread when none is alive.
 * That thread waits for a network, takes the file with the largest numeric name, pings each item's
 * URL, and writes the failed items back into that file. Counters in StatisticsState, each under
 * its own lock, are broadcast when a send run ends, except when no storage matches the file.
 */
package com.valsaro.base.logsystem;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valsaro.base.service.CancelService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;

import com.valsaro.base.logsystem.bean.LogItem;
import com.valsaro.base.logsystem.bean.Logable;
import com.valsaro.base.logsystem.storage.PlayQualityStorage;
import com.valsaro.base.logsystem.storage.Storage;
import com.valsaro.base.logsystem.storage.UserActionStorage;
import com.valsaro.base.logsystem.storage.VideoPlayStorage;

import util.NotificationHelper;

public class LogService extends Service
{

    /**
     * Channel numbers for getWriter are the log item types: 0 user actions, 1 video play, 2 play
     * quality; each has its storage of log files.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * The only message LogHandler acts on; handling it starts a send thread and re-posts it.
     */
    private static final int MSG_SEND = 0;
    /** Each stored log item is written to its own file at once, so none is lost with the process. */
    private static final int STORE_COUNT = 1;
    /**
     * Bound to the looper of the thread that creates the service, and holds the service weakly.
     */
    public final LogHandler mHandler = new LogHandler(this);

    public UserActionStorage mEventWriter;
    public VideoPlayStorage mLogWriter;
    public PlayQualityStorage mCrashWriter;
    /**
     * The same three storages in the order initWriters makes them; SendThread uses the first whose
     * suffix matches a file.
     */
    public final ArrayList<Storage> mWriters = new ArrayList<Storage>();

    /**
     * Guarded by mLock; it is true from startSending until onDestroy, and while it is false
     * LogHandler drops its messages and stops re-posting.
     */
    public boolean mIsRunning = false;
    public final Object mLock = new Object();

    /**
     * Created and replaced only in LogHandler, and only when absent or finished, so one send run
     * is active at a time.
     */
    public SendThread mSendingThread;  // 发送线程
    public final LogService.StatisticsState mStatistics = new LogService.StatisticsState();


    public final class StatisticsState
    {
        public final Object receivedLock = new Object();
        public int received = 0;
        public final Object savedLock = new Object();
        public int saved = 0;
        public final Object skippedLock = new Object();
        public int skipped = 0;
        public final Object uploadedLock = new Object();
        public int uploaded = 0;
        public final Object retryLock = new Object();
        public int retries = 0;

        /**
         * Broadcasts the counters together with the count of files still in the log directory; a
         * missing directory gives 0.
         */
        public static void sendStatistics(LogService.StatisticsState paramStatistics)
        {
            Intent intent = new Intent();
            intent.setAction("com.sohu.app.logsystem.broadcast.log_statistics");
            LogService logService = paramStatistics.getService();
            String[] remaining = new File(logService.getLogDir()).list();
            // Sent at once on arrival: uploaded; sent from the files: skipped (their ping
            // succeeded, so they are not kept); put back into a file: retries.
            LogStatisticsResult statisticsResult = new LogStatisticsResult("send_finished",
                    paramStatistics.received, paramStatistics.uploaded, paramStatistics.saved,
                    paramStatistics.skipped, paramStatistics.retries, remaining == null ? 0 : remaining.length);
            intent.putExtra("com.sohu.app.logsystem.param.log_statistics_result", statisticsResult);
            logService.sendBroadcast(intent);
        }

        private LogService getService() {
            return LogService.this;
        }
    }


    public final class SendThread extends Thread
    {
        @Override
        public final void run()
        {
            // Failed pings since the last successful one, kept across files and loop turns; three
            // or more end the run.
            int skipCount = 0;

            while (true)
            {
                //1.判断网络是否可用，等待网络
                // 如果等待4秒还未能获得可用的网络，就退出
                if (!waitForNetwork())
                {
                    StatisticsState.sendStatistics(mStatistics);
                    break;
                }

                //2.查找最新的log文件
                File logDir = new File(getLogDir());
                File logFile = null;
                File[] files;
                // Example: files 9.ext and 12.ext give 12.ext; a name with no dot, a leading dot
                // or a non-number before the dot is deleted.
                if (logDir.exists() && (files = logDir.listFiles()) != null && files.length != 0)
                {
                    long newestTime = 0L;
                    for (File file : files)
                    {
                        try
                        {
                            String name = file.getName();
                            if (TextUtils.isEmpty(name))
                            {
                                throw new RuntimeException("unexpected empty filename");
                            }
                            int dotIndex = name.lastIndexOf(".");
                            if (dotIndex <= 0)
                            {
                                throw new RuntimeException("unexpected filename, no suffix");
                            }
                            // 文件名是数字，取数值最大的文件
                            long time = Long.parseLong(name.substring(0, dotIndex));
                            if (time > newestTime)
                            {
                                logFile = file;
                                newestTime = time;
                            }
                        }
                        catch (Exception e)
                        {
                            // 无法识别的文件直接删除
                            file.delete();
                        }
                    }
                }

                // 检查能否获得log文件，没有文件就退出
                if (logFile == null)
                {
                    StatisticsState.sendStatistics(mStatistics);
                    break;
                }

                //3.查找能够处理log文件的writer
                Storage matchedWriter = null;
                // The suffix compared keeps its leading dot, and a path without a dot gives null,
                // which equalsIgnoreCase never matches.
                String fileName = logFile.getAbsolutePath();
                String ext = null;
                if (!TextUtils.isEmpty(fileName))
                {
                    int i = fileName.lastIndexOf(".");
                    ext = i == -1 ? null : fileName.substring(i);
                }
                Iterator iterator = mWriters.iterator();
                while (iterator.hasNext())
                {
                    Storage item = (Storage)iterator.next();
                    if (item.getFileSuffix().equalsIgnoreCase(ext))
                    {
                        matchedWriter = item;
                        break;
                    }
                }
                if (matchedWriter == null)
                {
                    // No storage for this suffix: the run ends without a broadcast, and the file
                    // stays for the next run.
                    break;
                }

                //4.解析log文件内容
                List<LogItem> matchedRecords = null;
                try
                {
                    matchedRecords = matchedWriter.readLogItemsFromFile(logFile);
                }
                catch (Exception e)
                {
                    // 解析失败时按空文件处理
                }
                // A read error or an empty file is removed so the loop goes on to the next newest
                // file.
                if (matchedRecords == null || matchedRecords.isEmpty())
                {
                    logFile.delete();
                    continue;
                }

                //5.过滤已经无法成功的上报的url
                ArrayList<Logable> needUploadRecords = new ArrayList<Logable>();
                Iterator<LogItem> logItemIterator = matchedRecords.iterator();
                while (logItemIterator.hasNext())
                {
                    LogItem item = logItemIterator.next();
                    String adurls = item.toUrl();
                    // ping的时候只要有一个ping不通就标记重试，全部上报完删除文件
                    if (!pingUrl(adurls))
                    {
                        needUploadRecords.add(item);
                        // Each failure counts toward the three; a later success sets the count
                        // back to zero.
                        ++skipCount;
                    }
                    else
                    {
                        StatisticsState statistics2 = mStatistics;
                        synchronized (statistics2.skippedLock)
                        {
                            ++statistics2.skipped;
                            skipCount = 0;
                        }
                    }
                }

                //6.删除已经读出的log文件
                logFile.delete();

                //7.处理未成功上报的log
                if (!needUploadRecords.isEmpty())
                {
                    try
                    {
                        // Written back under the path that was just deleted, so the next turn
                        // picks this file again while it is still the newest.
                        matchedWriter.saveLogItemsToFile(needUploadRecords, logFile);
                        synchronized (mStatistics.retryLock)
                        {
                            mStatistics.retries += needUploadRecords.size();
                        }
                    }
                    catch (Exception e)
                    {
                        // 忽略
                    }
                }
                // Example: a file of two failing items leaves the count at 2, so the loop sleeps
                // 10 ms and reads the rewritten file again; its failures make 3 and then 4, so
                // after saving them back the run broadcasts and ends.
                if (skipCount < 3){
                    try {
                        sleep(10L);
                    } catch (Exception e){
                        // 忽略
                    }
                } else {
                    StatisticsState.sendStatistics(mStatistics);
                    break;
                }
            }
        }
    }

    /**
     * Locks the service so concurrent SaveLogItemThreads make the storages only once; a channel
     * other than 0, 1 or 2 gives null, which SaveLogItemThread treats as send-only.
     */
    public static Storage getWriter(LogService service, int channel)
    {
        synchronized (service)
        {
            service.initWriters();
            switch (channel)
            {
                default:
                    return null;
                case 0:
                    return service.mEventWriter;
                case 1:
                    return service.mLogWriter;
                case 2:
                    return service.mCrashWriter;
            }
        }
    }

    public static final class LogHandler extends Handler
    {
        public final WeakReference<LogService> serviceRef;

        public LogHandler(LogService service) { serviceRef = new WeakReference<LogService>(service); }

        @Override
        public final void handleMessage(Message msg)
        {
            // The service may be gone while messages are still queued; then nothing happens.
            LogService service = serviceRef.get();
            if (service == null)
            {
                return;
            }

            // 如果没有启动运行，就直接返回
            boolean isRunning;
            synchronized (service.mLock)
            {
                isRunning = service.mIsRunning;
            }
            if (!isRunning)
            {
                // 移除发送消息
                removeMessages(MSG_SEND);
                return;
            }

            switch (msg.what)
            {
                default:
                    break;
                // A run still in progress is left alone; either way the next check is posted
                // 120000 ms (two minutes) later.
                case MSG_SEND:

                    // 未设置发送线程或者线程离开, 就新建一个发送线程并启动
                    if (service.mSendingThread == null || !service.mSendingThread.isAlive())
                    {
                        service.mSendingThread =service.new SendThread();
                        service.mSendingThread.setName("send_thread");
                        service.mSendingThread.start();
                    }

                    // 发出下次循环的消息
                    sendEmptyMessageDelayed(MSG_SEND, 120000L);
            }
        }
    }


    /**
     * Checks up to four times, sleeping a second after each miss, so it gives up after about four
     * seconds. Success needs a connected active network with a name; the extra info only replaces
     * the name of a non-Wi-Fi network, and a name of None counts as no network.
     */
    public final boolean waitForNetwork() {
        for (int i = 0; i <= 3; i++) {
            Context context = getApplicationContext();
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            String typeName = "None";
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                typeName = networkInfo.getTypeName();
                if (typeName != null && !typeName.equalsIgnoreCase("WIFI")) {
                    String name = networkInfo.getExtraInfo();
                    if (name != null && !name.equals("")) {
                        typeName = name;
                    }
                }
            }
            if (!TextUtils.isEmpty(typeName) && !typeName.equals("None")) {
                return true;
            }
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                // 忽略
            }
        }
        return false;
    }

    /**
     * Does nothing when already running; otherwise it marks the service running and posts the
     * first send message, which starts the two-minute cycle.
     */
    public final void startSending() {
        boolean isRunning;
        synchronized (mLock)
        {
            isRunning = mIsRunning;
        }
        if (isRunning)
        {
            return;
        }
        setRunning(true);
        mHandler.sendEmptyMessage(MSG_SEND);
    }

    public final String getLogDir() {
        // Shared by all three storages and by the file count in the statistics broadcast.
        return getFilesDir() + File.separator + "logger";
    }

    public final void initWriters() {
        // Returns at once after the first call has filled the list, so repeated calls from
        // getWriter cost nothing.
        if (!mWriters.isEmpty())
        {
            return;
        }
        if (mLogWriter == null)
        {
            mLogWriter = new VideoPlayStorage(STORE_COUNT);
            mLogWriter.setBaseDir(getLogDir());
            mWriters.add(mLogWriter);
        }
        if (mEventWriter == null)
        {
            mEventWriter = new UserActionStorage(STORE_COUNT);
            mEventWriter.setBaseDir(getLogDir());
            mWriters.add(mEventWriter);
        }
        if (mCrashWriter == null)
        {
            mCrashWriter = new PlayQualityStorage(STORE_COUNT);
            mCrashWriter.setBaseDir(getLogDir());
            mWriters.add(mCrashWriter);
        }
    }

    /**
     * Sends a GET with a fresh client, reads and discards the body, and shuts the client's
     * connections down afterwards. Success is status 200 or 206 with the body read to the end, or
     * any other status from 200 to 399, so 204 and 302 pass and 404 fails; any exception leaves -1
     * and gives false.
     */
    public static boolean pingUrl(String url) {
        int errorCode = -1;
        InputStream is = null;
        HttpClient client = null;

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();

        try {
            UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(nvps);
            HttpGet method = new HttpGet(url);
            client = new DefaultHttpClient();
            HttpResponse response = client.execute(method);
            int code = response.getStatusLine().getStatusCode();

            if ((code != HttpStatus.SC_OK) && code != HttpStatus.SC_PARTIAL_CONTENT) {
                // 其它状态码交给下面的范围判断
                errorCode = code;
            } else {
                is = response.getEntity().getContent();
                byte[] bs = new byte[1024];

                // Reads to the end so that a read error turns the ping into a failure.
                while (is.read(bs, 0, 1024) != -1) {

                }
                errorCode = 0;
            }
        } catch (ConnectTimeoutException e) {
            String timeErr = e.toString();
        } catch (UnsupportedEncodingException e) {
            String supportEncodingErr = e.toString();
        } catch (ClientProtocolException e) {
            String exceptionStr = e.toString();
        } catch (IOException e) {
            String ioStr = e.toString();
        } catch (Exception e) {
            String exceptionStr = e.toString();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    String errStr = e.toString();
                }
            }
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }

        // 返回0表示OK，否则为HTTP状态码或-1
        return (errorCode == 0 || (errorCode >= 200 && errorCode < 400));
    }

    /**
     * mIsRunning is written only here and in onDestroy, both under mLock.
     */
    public final void setRunning(boolean isRunning) {
        synchronized (mLock)
        {
            mIsRunning = isRunning;
        }
    }

    @Override
    public final IBinder onBind(Intent paramIntent)
    {
        // Used only as a started service: no binder is given.
        return null;
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();

        // From API 26 the service puts itself in the foreground with notification id 1 and also
        // starts CancelService as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            startForeground(0x01, NotificationHelper.createNotification(getApplicationContext()));
            Intent intent = new Intent(this, CancelService.class);
            startForegroundService(intent);
        }

        // 初始化统计状态
        mStatistics.received = 0;
        mStatistics.saved = 0;
        mStatistics.skipped = 0;

        initWriters();
        // Starts the send cycle at creation, so files stored earlier are sent even before any new
        // item arrives.
        startSending();
    }

    @Override
    public final void onDestroy()
    {
        synchronized (mLock)
        {
            // Clearing the flag makes LogHandler drop and remove its next message; a send thread
            // already running goes on to its end.
            mIsRunning = false;
        }

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);
        // Work is chosen only by the action; a null intent does nothing, and START_NOT_STICKY
        // keeps the system from restarting the service with a null intent.
        if (intent == null || TextUtils.isEmpty(intent.getAction()))
        {
            return START_NOT_STICKY;
        }
        String intentAction = intent.getAction();

        if ("com.sohu.app.logsystem.cmd.exit".equals(intentAction))
        {
            stopSelf();
        }
        else if ("com.sohu.app.logsystem.cmd.log_received".equals(intentAction))
        {
            // Counted as received before saving; the item is handled on its own thread because
            // sending and file writes block.
            Logable logItem = (Logable)intent.getSerializableExtra("com.sohu.app.logsystem.param.log_item");
            if (logItem != null)
            {
                StatisticsState statistics = mStatistics;
                synchronized (statistics.receivedLock)
                {
                    ++statistics.received;
                }
                Thread thread = new SaveLogItemThread(this, logItem);
                thread.setName("received_thread");
                thread.start();
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Handles one received item off the main thread: an item to send at once is sent, and kept in
     * the storage of its type when that fails; any other item is kept there for the send thread.
     * Items of a type without storage (search) are only sent.
     */
    public static final class SaveLogItemThread extends Thread
    {
        private final LogService service;
        private final Logable item;

        public SaveLogItemThread(LogService service, Logable item)
        {
            this.service = service;
            this.item = item;
        }

        @Override
        public void run()
        {
            // A type without a storage comes back null here and is sent even when it is not marked
            // real time.
            Storage storage = getWriter(service, item.getItemType());
            if (item.needSendRealtime() || storage == null)
            {
                // A failed send falls through to storing, so the send thread retries the item
                // later; a failed item without a storage is dropped.
                if (pingUrl(item.toUrl()))
                {
                    synchronized (service.mStatistics.uploadedLock)
                    {
                        ++service.mStatistics.uploaded;
                    }
                    return;
                }
            }
            if (storage != null)
            {
                // Counted as saved only after store returns.
                storage.store(item);
                synchronized (service.mStatistics.savedLock)
                {
                    ++service.mStatistics.saved;
                }
            }
        }
    }
}
