/*
 * Queues play logs in a local database and uploads them in batches from a background thread.
 * sendUploadInfo serialises each PlayLog into a row. notifyPlayerStart starts a HandlerThread
 * whose runnable wakes every 60 seconds, reads the pending rows, skips those past the expiry,
 * stamps a submit time and key on each, and posts them in batches of at most 64 KiB. Rows are
 * deleted only after a successful post. The runnable reschedules itself until destoryInstance sets
 * isStopHandler and tears the thread down.
 */
package com.sohu.monitor.control;

import com.sh.ott.video.monitor.control.LogSenderUtil;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.protobuf.InvalidProtocolBufferException;
import com.sh.ott.video.monitor.proto.Video.PlayLog;
import com.sh.ott.video.monitor.utils.config.AppConfig;
import com.sh.ott.video.monitor.utils.config.ConfigUtils;
import com.sh.ott.video.monitor.utils.config.NetUtils;
import com.sohu.monitor.utils.database.DbManager;
import com.sh.ott.video.monitor.utils.database.dao.LogDbModel;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import java.util.ArrayList;
import java.util.List;

public class LogSenderManager {
    private static final String TAG = "LogSenderManager";
    private static volatile LogSenderManager manager;

    private static final String LOG_SEND_URI = "https://upload.monitor.example/caton";

    // 两次上报之间的间隔为60s
    private static final long SEND_INTERVAL = 60 * 1000;

    // 每次发送最大数据不能超过64k
    private static final int MAX_UPLOAD_SIZE = 1024 * 64;

    // 缓存日志的过期时间
    private static final long EXPIRE_TIME = 5 * 24 * 60 * 60 * 1000L;

    private HandlerThread handlerThread;
    private Handler handler;
    private Runnable runnable;
    /**
     * The field is volatile because destoryInstance sets it from the caller's thread while the
     * runnable reads it on the HandlerThread; once it is true, the runnable stops posting itself
     * again.
     */
    private volatile boolean isStopHandler = false;
    /**
     * Optional hook that runs at the start of every cycle, before the network check.
     */
    private IQueueCheck iQueueCheck = null;

    /**
     * 释放相关资源，释放后，再次调用，必须重新生成单例
     */
    public static void destoryInstance() {
        if (manager == null) {
            return;
        }
        synchronized (LogSenderManager.class) {
            if (manager == null) {
                return;
            }
            // The flag is set before the thread quits so that a run already in progress does not
            // post the next cycle.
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
            // Clearing the singleton means the next getInstance builds a fresh manager with a new
            // runnable, and notifyPlayerStart must be called again to resume uploads.
            manager = null;
        }
    }


    private LogSenderManager() {
        handlerThread = null;
        handler = null;
        runnable = null;

        initRunnable();
    }

    /**
     * Lazy singleton guarded by the class lock; the field is volatile.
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

    private void initRunnable() {
        runnable = new Runnable() {
            @Override
            public void run() {
                if (iQueueCheck != null) {
                    iQueueCheck.preCheck();
                }

                if (!NetUtils.isNetOnline(AppConfig.getInstance().getContext())) {
                    LogMonitor.w(TAG, "Net is not online");
                    // handler is read once into a local because destoryInstance may null the field
                    // on another thread between the check and the post.
                    Handler h = handler;
                    if (!isStopHandler && h != null) {
                        h.postDelayed(runnable, SEND_INTERVAL);
                    }
                    return;
                }

                int currentCount = DbManager.getInstance().getCurrentCount();
                LogMonitor.d(TAG, "Database size: " + currentCount);
                if (currentCount <= 0) {
                    Handler h = handler;
                    if (!isStopHandler && h != null) {
                        h.postDelayed(runnable, SEND_INTERVAL);
                    }
                    return;
                }

                List<PlayLog> logs = new ArrayList<>(currentCount);
                List<Integer> idList = new ArrayList<>(currentCount);

                long currentSize = 0;
                List<LogDbModel> models = DbManager.getInstance().queryNeedSendLogs();
                for (LogDbModel model : models) {
                    try {
                        PlayLog temp = PlayLog.parseFrom(model.getLogBytes());
                        long size = model.getDataSize();

                        // Only logs created less than EXPIRE_TIME before now are sent.
                        if (System.currentTimeMillis() - temp.getCreateTime()
                                < EXPIRE_TIME) {
                            final PlayLog playLog = prepareSendLog(temp);
                            LogMonitor.d(TAG, "logs prepareSendLog: " + logs);

                            // The batch is flushed before adding a log that would push it past 64
                            // KiB. Example: with stored sizes 40960 then 30720, the first log is
                            // added, then 40960 + 30720 = 71680 > 65536, so the first log is sent
                            // alone and the second starts a new batch.
                            if (currentSize + size > MAX_UPLOAD_SIZE) {
                                realSendLog(logs, idList, AppConfig.getInstance().getContext());
                                currentSize = 0;
                                logs.clear();
                                idList.clear();
                            }

                            logs.add(playLog);
                            idList.add(model.getLogId());
                            currentSize += size;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        LogMonitor.e(TAG, e);
                    } catch (Exception e) {
                        LogMonitor.e(TAG, e);
                    }
                }
                LogMonitor.d(TAG, "logs size: " + logs.size());
                if (logs.size() > 0) {
                    realSendLog(logs, idList, AppConfig.getInstance().getContext());
                }

                // Every path through run ends by posting itself again after 60 s, so a single
                // initial post keeps the cycle going.
                Handler h = handler;
                if (!isStopHandler && h != null) {
                    h.postDelayed(runnable, SEND_INTERVAL);
                }
            }
        };
    }

    /**
     * 生成最终的发送数据，设置提交时间和 key
     *
     * @param rawPlayLog 原始日志
     * @return 生成最终的发送数据
     */
    private PlayLog prepareSendLog(final PlayLog rawPlayLog) {
        if (rawPlayLog == null) {
            return null;
        }
        // The log is copied into a new builder, so the stored row is left untouched. Because the
        // submit time is taken now, each retry of the same row gets a new key.
        final PlayLog.Builder builder = rawPlayLog.toBuilder();

        builder.setSubmitTime(System.currentTimeMillis());

        // key 为 appId 与提交时间的 SHA1
        builder.setKey(ConfigUtils.getSHA1Code(builder.getAppId() + builder.getSubmitTime()));
        return builder.build();
    }

    /**
     * 发送日志
     *
     * @param logs   日志列表
     * @param idList 日志在数据库中的 id，发送成功后删除
     * @param context 发送使用的 Context
     */
    private void realSendLog(List<PlayLog> logs, List<Integer> idList, Context context) {
        ConfigUtils.printLogsData(logs);
        boolean result = false;
        // The network is checked again here because a batch may be sent well after the check at
        // the start of the run.
        if (NetUtils.isNetOnline(AppConfig.getInstance().getContext())) {
            result = LogSenderUtil.sendBytesByPost(LOG_SEND_URI, logs, context);
        } else {
            LogMonitor.w(TAG, "Send logs fail, net is unreachable.");
        }
        LogMonitor.d(TAG, "Real send logs size: " + logs.size());
        // On failure nothing is deleted, so the same rows are read and sent again on a later cycle
        // while they remain inside the expiry window.
        if (result) {
            DbManager.getInstance().deleteSuccessLogs(idList);
        }
    }

    private void saveToDb(PlayLog playLog) {
        if (playLog == null) {
            return;
        }

        byte[] temp = null;
        int size = 0;
        try {
            temp = playLog.toByteArray();
            // A serialisation failure leaves temp null and an empty message gives zero bytes, and
            // in either case nothing is stored.
            size = playLog.getSerializedSize();
        } catch (Exception e) {
            LogMonitor.e(TAG, e);
        }

        if (temp == null || temp.length <= 0) {
            return;
        }

        LogDbModel logDbModel = new LogDbModel();
        logDbModel.setLogId(null);
        logDbModel.setType((byte) 1);
        logDbModel.setCreateTime(playLog.getCreateTime());
        logDbModel.setDataSize(size);
        logDbModel.setLogBytes(temp);

        DbManager.getInstance().insertOrReplace(logDbModel);
    }

    /**
     * 接收播放器退出通知
     */
    public void notifyPlayerExit() {
        LogMonitor.d(TAG, "Receive player exit.");
    }

    /**
     * 播放器启动后调用，异步开启发送日志服务
     */
    public void notifyPlayerStart() {
        // A missing, dead or interrupted thread is replaced, and handler is cleared so that a new
        // Handler is bound to the new thread's looper.
        if (handlerThread == null || !handlerThread.isAlive() || handlerThread.isInterrupted()) {
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();

            handler = null;
        }

        isStopHandler = false;
        // While a handler already exists no new post is made, so repeated calls keep a single
        // 60-second cycle instead of stacking several. The first upload runs one interval after
        // the call.
        if (handler == null) {
            handler = new Handler(handlerThread.getLooper());
            handler.postDelayed(runnable, SEND_INTERVAL);
        }
    }

    /**
     * 保存日志到数据库，等待发送
     *
     * @param playLog 视频通用日志
     */
    public void sendUploadInfo(final PlayLog playLog) {
        if (playLog == null) {
            return;
        }

        // The log is only stored here; the upload happens on a later cycle, and only once
        // notifyPlayerStart has started the thread.
        saveToDb(playLog);
    }

    public void setQueueCheck(IQueueCheck iQueueCheck) {
        this.iQueueCheck = iQueueCheck;
    }

    public interface IQueueCheck {
        void preCheck();
    }
}
