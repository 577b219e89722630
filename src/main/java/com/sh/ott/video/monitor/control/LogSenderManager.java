/*
 * Playback logs are stored as serialized PlayLog rows by sendUploadInfo and uploaded later by a
 * repeating task on a private HandlerThread. notifyPlayerStart creates the thread and handler and
 * schedules the task. Each run calls the optional queue check and skips the cycle when offline or
 * when the table is empty. Otherwise it reads pending rows, drops those older than the expiry
 * window, stamps each with a fresh submit time and key, and posts them in batches capped by total
 * stored size. Rows are deleted only after their batch uploads, and the task reschedules itself
 * until destoryInstance sets the stop flag and tears the thread down.
 */
package com.sh.ott.video.monitor.control;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.protobuf.InvalidProtocolBufferException;
import com.sh.ott.video.monitor.proto.Video.PlayLog;
import com.sh.ott.video.monitor.utils.config.AppConfig;
import com.sh.ott.video.monitor.utils.config.ConfigUtils;
import com.sh.ott.video.monitor.utils.config.NetUtils;
import com.sh.ott.video.monitor.utils.database.DbManager;
import com.sh.ott.video.monitor.utils.database.dao.LogDbModel;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理日志发送，单例
 */
public class LogSenderManager {

    private final static String TAG = "LogSenderManager";
    private final static String LOG_SEND_URI = "https://monitor.example/caton";//日志发送的URL

    /**
     * Upper bound in bytes (65536) on the summed stored sizes of one upload batch; a row whose
     * size alone exceeds it is still sent, in a batch of its own.
     */
    private final static int MAX_UPLOAD_SIZE = 64 * 1024;
    private final static long SEND_INTERVAL = 60 * 1000;//日志发送的时间间隔，单位ms
    /**
     * Send window of 5 days, 432,000,000 ms, which fits in int arithmetic before widening to long;
     * it is compared against the current time minus the log's create time.
     */
    private final static long EXPIRE_TIME = 5 * 24 * 60 * 60 * 1000;


    /**
     * Volatile together with the double-checked locking in getInstance, so other threads see a
     * fully constructed instance.
     */
    private static volatile LogSenderManager manager = null;

    private HandlerThread handlerThread = null;
    private Handler handler = null;
    private Runnable runnable = null;
    /**
     * Written by callers and read by the handler thread before every reschedule; once true, the
     * task stops re-posting itself.
     */
    private volatile boolean isStopHandler = false;

    private LogSenderManager() {
        initRunnable();
    }

    /**
     * 销毁单例
     */
    public static void destoryInstance() {
        if (manager == null) {
            return;
        }
        synchronized (LogSenderManager.class) {
            if (manager == null) {
                return;
            }
            // The flag is set before callbacks are removed, so a run already in progress does not
            // post itself again afterwards.
            manager.isStopHandler = true;
            if (manager.handlerThread != null) {
                manager.handlerThread.quit();
                manager.handlerThread = null;
            }
            if (manager.handler != null) {
                if (manager.runnable != null) {
                    manager.handler.removeCallbacks(manager.runnable);
                    manager.runnable = null;
                }
                manager.handler = null;
            }
            // The runnable was cleared above, so the next getInstance builds a fresh manager with
            // a new runnable rather than reusing this one.
            manager = null;
        }
    }

    /**
     * 获取单例的接口
     *
     * @return LogSenderManager
     */
    public static LogSenderManager getInstance() {
        if (manager == null) {
            synchronized (LogSenderManager.class) {
                if (manager == null) {
                    manager = new LogSenderManager();
                }
            }
        }
        return manager;
    }

    /**
     * 初始化定时执行的Runnable
     */
    private void initRunnable() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // Runs on the handler thread at the start of every cycle, before the network
                // check.
                if (iQueueCheck != null) {
                    iQueueCheck.preCheck();
                }
                if (!NetUtils.isNetOnline(AppConfig.getInstance().getContext())) {
                    LogMonitor.w(TAG, "Net is not online");
                    // The handler is copied to a local so that destoryInstance nulling the field
                    // between the check and the post cannot cause a null dereference.
                    Handler currentHandler = handler;
                    if (!isStopHandler && currentHandler != null) {
                        currentHandler.postDelayed(this, SEND_INTERVAL);
                    }
                    return;
                }
                // The count only decides whether to skip the cycle; the list from
                // queryNeedSendLogs drives the loop.
                int size = DbManager.getInstance().getCurrentCount();
                LogMonitor.d(TAG, "Database size: " + size);
                if (size <= 0) {
                    Handler currentHandler = handler;
                    if (!isStopHandler && currentHandler != null) {
                        currentHandler.postDelayed(this, SEND_INTERVAL);
                    }
                    return;
                }
                List<PlayLog> logs = new ArrayList<>(size);
                List<Integer> ids = new ArrayList<>(size);
                long totalSize = 0;
                PlayLog playLog;
                LogDbModel logDbModel;
                List<LogDbModel> list = DbManager.getInstance().queryNeedSendLogs();
                for (int i = 0; i < list.size(); i++) {
                    try {
                        logDbModel = list.get(i);
                        playLog = PlayLog.parseFrom(logDbModel.getLogBytes());
                        long logSize = logDbModel.getDataSize();
                        // Rows past EXPIRE_TIME are skipped and their ids are not collected, so
                        // this loop neither sends nor deletes them.
                        if (System.currentTimeMillis() - playLog.getCreateTime() < EXPIRE_TIME) {
                            playLog = prepareSendLog(playLog);
                            LogMonitor.d(TAG, "logs prepareSendLog: " + logs);
                            // Example: stored sizes 40000 then 30000; after the first row the
                            // total is 40000, and 40000 + 30000 = 70000 > 65536 flushes the first
                            // row alone, then the second starts a new batch at 30000. With an
                            // empty batch the flush passes an empty list, which sendBytesByPost
                            // rejects, so nothing is deleted.
                            if (totalSize + logSize > MAX_UPLOAD_SIZE) {
                                realSendLog(logs, ids, AppConfig.getInstance().getContext());
                                totalSize = 0;
                                logs.clear();
                                ids.clear();
                            }
                            logs.add(playLog);
                            ids.add(logDbModel.getLogId());
                            totalSize += logSize;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        LogMonitor.e(TAG, e);
                    } catch (Exception e) {
                        LogMonitor.e(TAG, e);
                    }
                }
                LogMonitor.d(TAG, "logs size: " + logs.size());
                // Sends the remainder that stayed below the cap.
                if (logs.size() > 0) {
                    realSendLog(logs, ids, AppConfig.getInstance().getContext());
                }

                Handler currentHandler = handler;
                if (!isStopHandler && currentHandler != null) {
                    currentHandler.postDelayed(this, SEND_INTERVAL);
                }
            }
        };
    }

    /**
     * 重新设置 playlog 的submitTime和key
     */
    private PlayLog prepareSendLog(PlayLog playLog) {
        if (playLog == null) {
            return null;
        }
        PlayLog.Builder builder = playLog.toBuilder();
        builder.setSubmitTime(System.currentTimeMillis());
        // The submit time is set first, so getSubmitTime returns the new value; the key therefore
        // changes on every upload attempt.
        builder.setKey(ConfigUtils.getSHA1Code(builder.getAppId() + builder.getSubmitTime()));
        return builder.build();
    }

    /**
     * 真实发送日志
     *
     * @param logList playLog数组
     * @param ids     记录
     * @param context Context
     */
    private void realSendLog(List<PlayLog> logList, List<Integer> ids, Context context) {
        ConfigUtils.printLogsData(logList);
        boolean success = false;
        // The network is checked again because a batch may be sent well after the cycle's own
        // check.
        if (NetUtils.isNetOnline(AppConfig.getInstance().getContext())) {
            success = LogSenderUtil.sendBytesByPost(LOG_SEND_URI, logList, context);
        } else {
            LogMonitor.w(TAG, "Send logs fail, net is unreachable.");
        }
        LogMonitor.d(TAG, "Real send logs size: " + logList.size());
        // On failure the ids are kept and the rows are picked up again next cycle.
        if (success) {
            DbManager.getInstance().deleteSuccessLogs(ids);
        }
    }

    /**
     * 将PlayLog存储到数据库
     *
     * @param playLog PlayLog对象
     */
    private void saveToDb(PlayLog playLog) {
        if (playLog == null) {
            return;
        }
        byte[] logBytes = null;
        int dataLength = 0;
        try {
            logBytes = playLog.toByteArray();
            // The serialized size becomes the row's data size, which the send loop sums against
            // MAX_UPLOAD_SIZE.
            dataLength = playLog.getSerializedSize();
        } catch (Exception e) {
            LogMonitor.e(TAG, e);
        }
        if (logBytes == null || logBytes.length <= 0) {
            return;
        }
        LogDbModel model = new LogDbModel();
        model.setLogId(null);
        model.setType((byte) 1);
        model.setCreateTime(playLog.getCreateTime());
        model.setDataSize(dataLength);
        model.setLogBytes(logBytes);
        DbManager.getInstance().insertOrReplace(model);
    }

    /**
     * 开始播放，启动发送线程并定时发送日志
     */
    public void notifyPlayerStart() {
        // A new thread is created when none exists or the old one has died; the handler is reset
        // so it gets bound to the new looper.
        if (handlerThread == null || !handlerThread.isAlive() || handlerThread.isInterrupted()) {
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            handler = null;
        }
        isStopHandler = false;
        // Posting only when no handler exists keeps repeated calls from scheduling the runnable
        // twice; the first run comes after SEND_INTERVAL.
        if (handler == null) {
            handler = new Handler(handlerThread.getLooper());
            handler.postDelayed(runnable, SEND_INTERVAL);
        }
    }

    /**
     * 结束播放，方法中只打印日志
     */
    public void notifyPlayerExit() {
        LogMonitor.d(TAG, "Receive player exit.");
    }

    /**
     * 将PlayLog对象存储到数据库中，等待定时发送
     *
     * @param playLog PlayLog对象
     */
    public void sendUploadInfo(PlayLog playLog) {
        if (playLog == null) {
            return;
        }
        // Nothing is uploaded here; the row waits for the next timed cycle.
        saveToDb(playLog);
    }

    /**
     * 每次发送前调用的检查回调
     */
    public interface IQueueCheck {
        void preCheck();
    }

    /**
     * Optional; when null, cycles run without a pre-check.
     */
    private IQueueCheck iQueueCheck = null;

    /**
     * setter
     *
     * @param iQueueCheck IQueueCheck
     */
    public void setQueueCheck(IQueueCheck iQueueCheck) {
        this.iQueueCheck = iQueueCheck;
    }

}
