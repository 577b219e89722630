/*
 * Drives a remote DLNA renderer by posting UPnP control actions such as SetAVTransportURI, Play,
 * Seek and SetVolume through a shared DLNABaseCommand. Callers queue commands with sendCommand,
 * and they run one at a time, in order, on a dedicated HandlerThread. A play command sets the
 * media URI, starts playback and launches a background task that polls transport state, position,
 * URI and volume about once a second. Status, progress, volume and errors go back as Messages to
 * the Handler passed to setHandle. The play flow, the poll loop and seekTo share the wait-to-seek
 * flag, the position fields and the MP4 flag; release tears down the thread and the singleton.
 */
package com.valsaro.base.player.dlna;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.valsaro.base.log.LogManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cybergarage.upnp.Argument;
import org.cybergarage.upnp.ArgumentList;

/**
 * DLNA播放控制
 * <p>
 * 1、实现功能函数方法
 * <p>
 * 2、独立线程执行命令
 * <p>
 * 本类为单例，通过getInstance()获取
 * <p>
 * 调用sendCommand(DLNACommand command, Object extra)即可
 *
 */
public class DLNAPlayerController {

    private static final String       TAG                         = "zj";

    /**
     * Values of Message.what posted to mHandler. For exception and status messages obj is a
     * String, for process messages it is "position;duration" in milliseconds, and for volume
     * messages it is an Integer.
     */
    public static final int DLNA_EXCEPTION_MESSAGE      = 1;
    public static final int DLNA_STATUS_MESSAGE         = 2;
    public static final int DLNA_PROCESS_MESSAGE      	= 3;
    public static final int DLNA_VOLUME_MESSAGE      	= 4;
    
    
    /**
     * Transport state strings returned by GetTransportInfo; only PLAYING is compared against, in
     * isPlayingStatus.
     */
    public static final String DLNA_STATUS_STOPPED = "STOPPED";
    public static final String DLNA_STATUS_PLAYING = "PLAYING";
    public static final String DLNA_STATUS_TRANSITIONING = "TRANSITIONING";
    public static final String DLNA_STATUS_PAUSED_PLAYBACK = "PAUSED_PLAYBACK";

    /**
     * Track length in milliseconds from the last position poll; it is volatile because the poll
     * task writes it off the command thread.
     */
    private volatile int mDuration = 0;

    /**
     * Receiver of the outgoing status and error Messages; while it is null, every send* method
     * drops its message.
     */
    private Handler mHandler;

    private DLNABaseCommand mBaseCommand;

    private Timer mTimer;
    private RefreshInfoTimerTask mTimerTask;
    /**
     * True while a poll task is meant to run. The task's loop tests it, so clearing it in
     * stopRefreshInfo ends the loop at its next check.
     */
    private volatile boolean mRunning = false;
    /**
     * Set by play so that the poll loop holds back progress messages and makes one seek to
     * mStartPostion once the renderer first reports PLAYING.
     */
    private volatile boolean mWait2Seek = false;
    /**
     * Playback position in milliseconds from the last poll's RelTime value.
     */
    private int mCurrPosition;
    /**
     * URL sent by the last play; the deferred seek runs only if the renderer's CurrentURI still
     * equals it.
     */
    private String mCurrentUrl;

    private static DLNAPlayerController sInstance;
    private Handler                   mControllerHandler;
    private HandlerThread             mHandlerThread;

    public static enum DLNACommand {
        PLAY, RESUME, PAUSE, MUTE, VOLUMN, SEEK, STOP
    }
    
    /**
     * Argument bundle for a PLAY command; pos is the start position in milliseconds that the poll
     * loop seeks to after playback begins.
     */
    public static class RemotePlayData {
    	private String itemId;
    	private String title;
    	private String url;
    	private int pos;
    	public RemotePlayData(String itemId, String title, String url, int pos) {
    		this.itemId = itemId;
    		this.title = title;
    		this.url = url;
    		this.pos = pos;
    	}
    }

    /**
     * Pairs a command with its argument so that both travel in a single Message.obj to the command
     * thread.
     */
    private class CommandHolder {
        DLNACommand mCommand;
        Object mExtra;
    }

    /**
     * Start position in milliseconds requested by the last play.
     */
    private int mStartPostion;

    /**
     * Each new instance, including one created after release, starts its own command thread.
     */
    private DLNAPlayerController(){
        mBaseCommand = DLNABaseCommand.getInstance();
        initHandlertThread();
    }

    private void initHandlertThread() {
        mHandlerThread = new HandlerThread("dlnaThread");
        mHandlerThread.start();
        // Runs on the dlnaThread looper, so each DLNA request blocks only that thread. Every
        // message here comes from sendCommand, which is why obj can be cast to CommandHolder.
        mControllerHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                CommandHolder holder = (CommandHolder) msg.obj;
                doCommand(holder.mCommand, holder.mExtra);
            }
        };
    }

    /**
     * Creates the controller lazily on first call; after release sets sInstance to null, the next
     * call builds a fresh one with a new thread.
     */
    public static DLNAPlayerController getInstance() {
        if (sInstance == null) {
            sInstance = new DLNAPlayerController();
        }
        return sInstance;
    }
    
    /**
     * Commands sent after release are dropped without notice, because release clears
     * mControllerHandler.
     */
    public void sendCommand(DLNACommand command, Object extra) {
        if (mControllerHandler != null) {
            Message message = mControllerHandler.obtainMessage();
            CommandHolder holder = new CommandHolder();
            holder.mCommand = command;
            holder.mExtra = extra;
            message.obj = holder;
            mControllerHandler.sendMessage(message);
        }
    }

    /**
     * The type of extra depends on the command: PLAY needs a RemotePlayData, MUTE, VOLUMN and SEEK
     * need an Integer, and the other commands ignore it. Any other type makes the cast throw on
     * the command thread.
     */
    private void doCommand(DLNACommand command, Object extra) {
        switch (command) {
            case PLAY: {
                RemotePlayData data = (RemotePlayData) extra;
                play(data.itemId, data.title, data.url, data.pos);
                break;
            } 
            case RESUME:  resume(); break;
            case PAUSE:  pause(); break;
            case MUTE: {
           	 int value = (Integer) extra;
             mute(value);
             break;
            }
            case VOLUMN: {
            	int value = (Integer) extra;
            	setVolume(value);
            	break;
            }
            case SEEK: {
                int postition = (Integer) extra;
                seekTo(postition);
                break;
            }
            case STOP:  stopPlay(); break;
            default: break;
        }
    }

    private synchronized void startRefreshInfo() {
        LogManager.d(TAG, "startRefreshInfo");
        // The guard keeps a second play from starting a second poll task while one is running;
        // stopPlay inside play clears it first.
        if (!mRunning && mTimer == null) {
            mRunning = true;
            mTimer = new Timer();
            mTimerTask = new RefreshInfoTimerTask();
            // The task is scheduled once with no delay. Its run method loops internally and sleeps
            // between rounds, rather than relying on a repeating Timer schedule.
            mTimer.schedule(mTimerTask, 0);
        }
    }

    /**
     * Cancelling the task sets its mStopped flag, and clearing mRunning also ends the loop.
     * TimerTask.cancel alone does not stop a run method that has already started.
     */
    private synchronized void stopRefreshInfo() {
        LogManager.e(TAG, "stopRefreshInfo");
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = null;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        mRunning = false;
    }


    /**
     * 播放视频  在此函数中调用stopPlay()方法先停止之前正在播放的视频
     * @param url
     * @param startPosition
     */
    private void play(String itemId, String title, String url, int startPosition) {
        mStartPostion = startPosition;
        try {
            LogManager.d(TAG, " dlna play is running ");
            // Stopping first also halts the previous poll task, so startRefreshInfo below can
            // create a new one for this URL.
            stopPlay();
            // Decides how seeks are formatted and whether pause and seek errors are reported; for
            // example, a URL ending in ".MP4?x=1" counts as MP4.
            mIsMP4 = url.toLowerCase().contains(".mp4");
            Result result = setAVTransportURI(itemId, "-1", title, url);
            if (result.isSuccess()) {
                play();
            }
            // Set before the poll task starts, so the first rounds send no progress and the task
            // performs the deferred seek to startPosition.
            mWait2Seek = true;
            mCurrentUrl = url;
            startRefreshInfo();
        } catch (DlnaException e) {
            e.printStackTrace();
            sendFailedMessage("play error," + e.getMessage());
        }
    }

    public void next(String itemId, String title, String url) throws DlnaException {
    }

    /**
     * 恢复播放 调用play()函数
     */
    private void resume() {
        try {
            play();
        } catch (DlnaException e) {
            e.printStackTrace();
            sendFailedMessage("resume error," + e.getMessage());
        }
    }

    /**
     * 暂停，非mp4格式时失败才报错
     */
    private void pause() {
        try {
            Parameter parameter = mBaseCommand.createInstanceParameter();
            mBaseCommand.postControlAction("Pause", parameter);
        } catch (DlnaException e) {
            e.printStackTrace();

            // 当正在播放是mp4格式时候，就不发送错误了
            if (!isPlayingMp4()) {
                sendFailedMessage("pause error," + e.getMessage());
            }
        }
    }

    /**
     * 停止播放视频，并停止刷新播放信息
     */
    private void stopPlay() {
        try {

            Parameter parameter = mBaseCommand.createInstanceParameter();
            mBaseCommand.postControlAction("Stop", parameter);
        } catch (DlnaException e) {
            e.printStackTrace();
        }
        // Runs even when the Stop action throws, so polling always halts.
        stopRefreshInfo();
    }

    /**
     * 静音，参数为0：不静音  ，参数为1：静音
     * @param mute
     */
    private void mute(int mute) {
        try {
            Parameter parameter = mBaseCommand.createInstanceParameter();

            Parameter parameter1 = mBaseCommand.createParamter("Channel", "Master");
            Parameter parameter2 = mBaseCommand.createParamter("DesiredMute", String.valueOf(mute));

            mBaseCommand.postControlAction("SetMute", parameter, parameter1, parameter2);

        } catch (DlnaException e) {
            e.printStackTrace();
            sendFailedMessage("mute error," + e.getMessage());
        }
    }

    /***
     * seeking video to "relTime(start position)" 播放位置
     * @param relTime : 相对时间，单位：毫秒
     */
    private void seekTo(int relTime) {
        try {
            Parameter parameter = mBaseCommand.createInstanceParameter();

            // 此处转换为时:分:秒（mp4时带毫秒）的格式
            String mode = "ABS_TIME";
            String formatLast = "%d:%02d:%02d";
            
            if (isPlayingMp4()) {
                mode = "REL_TIME";
                formatLast = "%d:%02d:%02d.%03d";
            }
            
            Parameter parameter1 = mBaseCommand.createParamter("Unit", mode);

            int msec = relTime % 1000;
            
            relTime = relTime / 1000;
            int hour = relTime / 3600;
            int min = relTime % 3600 / 60;
            int sec = (relTime % 3600) % 60;

            String fs = String.format(formatLast, hour, min, sec, msec).toString();
            LogManager.e(TAG, "seek to " + fs);
            
            Parameter parameter2 = mBaseCommand.createParamter("Target", fs);

            mBaseCommand.postControlAction("Seek", parameter, parameter1, parameter2);

        } catch (DlnaException e) {
            e.printStackTrace();
            if (!isPlayingMp4()) {
                sendFailedMessage("seekTo error," + e.getMessage());
            }
        }

    }

    private int getCurrentVolume() throws DlnaException {
        Parameter parameter = mBaseCommand.createInstanceParameter();
        Parameter parameter1 = mBaseCommand.createParamter("Channel", "Master");
        Result result = mBaseCommand.postControlAction("GetVolume", parameter, parameter1);

        int ret = 0;
        // Returns 0 when the code is not 200, the argument list is empty, or CurrentVolume is
        // missing or not an integer.
        if (result.getCode() == 200) {
            ArgumentList vList = result.getArgumentList();
            if (vList != null && vList.size() != 0) {
                try {
                    ret = Integer.parseInt(vList.getArgument("CurrentVolume").getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    private void setVolume(int volume) {
        try {
            Parameter parameter = mBaseCommand.createInstanceParameter();
            Parameter parameter1 = mBaseCommand.createParamter("Channel", "Master");
            Parameter parameter2 = mBaseCommand.createParamter("DesiredVolume", String.valueOf(volume));
            mBaseCommand.postControlAction("SetVolume", parameter, parameter1, parameter2);
        } catch (DlnaException e) {
            e.printStackTrace();
            sendFailedMessage("setVolume error," + e.getMessage());
        }
    }

    /**
     * 获取当前的播放状态，失败时返回结果码
     * STOPPED,PLAYING,PAUSED_PLAYBACK,TRANSITIONING
     * @return
     * @throws DlnaException
     */
    private String getCurrentTransportState() throws DlnaException {
        Parameter parameter = mBaseCommand.createInstanceParameter();
        Result result = mBaseCommand.postControlAction("GetTransportInfo", parameter);

        if (result.isSuccess()) {
            ArgumentList vList = result.getArgumentList();
            return vList.getArgument("CurrentTransportState").getValue();
        }
        // On failure the numeric result code is returned as text, so callers receive either a
        // state name or a code string in the same status message.
        return String.valueOf(result.getCode());
    }

    /**
     * 执行播放命令
     * @throws DlnaException
     */
    private Result play() throws DlnaException {
        Parameter parameter = mBaseCommand.createInstanceParameter();
        Parameter parameter1 = mBaseCommand.createParamter("Speed", String.valueOf(1));
        return mBaseCommand.postControlAction("Play", parameter, parameter1);
    }

	/**
	 * 设置播放地址及元数据，成功后可再调用play()开始播放
	 * @throws DlnaException
	 */
    private Result setAVTransportURI(String itemId, String parentId, String title, String testURL) throws DlnaException {
        Parameter parameter = mBaseCommand.createInstanceParameter();
        
        Parameter parameter1 = mBaseCommand.createParamter("CurrentURI", testURL);
        Parameter parameter2 = mBaseCommand.createMetadataURLParamter(itemId, parentId, title, testURL);

        return mBaseCommand.postControlAction("SetAVTransportURI", parameter, parameter1, parameter2);
    }

    private String getCurrentPlayingUrl() throws DlnaException {
        Result result = getInfoByAction("GetMediaInfo");
        // Returns null when the response carries no argument list.
        return result.getArgumentList() != null ? (result.getArgumentList().getArgument("CurrentURI").getValue()) : null;
    }

    private Result getInfoByAction(String actionName) throws DlnaException {
        Parameter parameter = mBaseCommand.createInstanceParameter();
        Result infoResult = mBaseCommand.postControlAction(actionName, parameter);
        return infoResult;
    }

    private Result getPositionInfo() throws DlnaException {
        return getActikonInfoByInstanceID("GetPositionInfo");
    }

    private Result getActikonInfoByInstanceID(String actionname) throws DlnaException {
        Parameter parameter = mBaseCommand.createInstanceParameter();
        return mBaseCommand.postControlAction(actionname, parameter);
    }

    private void getCurrentInfo() {
        try {
            // Only TrackDuration and RelTime are used; a missing or empty value leaves the
            // previous mDuration or mCurrPosition unchanged.
            Map<String, String> infoMap = getCurrentPostionInfo();

            String totalTime = infoMap.get("TrackDuration");
            if (totalTime != null && !"".equals(totalTime)) {
                mDuration = convertMovieDurationToM(totalTime);
            }
            String currentPlayTime = infoMap.get("RelTime");
            if (currentPlayTime != null && !"".equals(currentPlayTime)) {
                mCurrPosition = convertMovieDurationToM(currentPlayTime);
            }
        } catch (DlnaException e) {
            e.printStackTrace();
        }
    }

    private Map<String, String> getCurrentPostionInfo() throws DlnaException {
        Result result = getPositionInfo();

        ArgumentList list = result.getArgumentList();

        // Holds only the arguments that are present, so absent keys are missing from the map
        // rather than mapped to null.
        Map<String, String> infoMap = new HashMap<String, String>();

        if (list != null) {
            Argument arg = null;
            arg = list.getArgument("RelTime");
            if (arg != null) {
                infoMap.put("RelTime", arg.getValue());
            }
            arg = list.getArgument("REL_TIME");
            if (arg != null) {
                infoMap.put("REL_TIME", arg.getValue());
            }

            arg = list.getArgument("TrackDuration");
            if (arg != null) {
                infoMap.put("TrackDuration", arg.getValue());
            }

            arg = list.getArgument("ABS_TIME");
            if (arg != null) {
                LogManager.e(TAG, arg.getName() + " : " + arg.getValue());
                infoMap.put("ABS_TIME", arg.getValue());
            }
        }

        return infoMap;
    }

    /**
     * Converts an H:MM:SS time into milliseconds; for example, "0:01:05" gives 0 + 60000 + 5000 =
     * 65000. An unparseable string gives 0.
     */
    private int convertMovieDurationToM(String time) {

        String[] m = time.split(".");
        String currenttime = time;
        if (m.length > 0) {
            currenttime = m[0];
        }

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

        Date date = null;
        try {
            // DateFormat.parse(String) reads from the start of the text and ignores anything after
            // the matched H:MM:SS.
            date = sdf.parse(currenttime);

            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        int h = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        return (h * 60 * 60 * 1000 + minute * 60 * 1000 + second * 1000);
    }

    public boolean isPlayingStatus(String status) {

        return DLNA_STATUS_PLAYING.equals(status);
    }

    private void sendFailedMessage(String err) {
        LogManager.e(TAG, "sendFailedMessage err: " + err + ", mHandler: " + mHandler);
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = DLNA_EXCEPTION_MESSAGE;
            message.obj = err;
            mHandler.sendMessage(message);
        }

    }

    private void sendStatusMessage(String status) {
        LogManager.e(TAG, "sendStatusMessage status: " + status);
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = DLNA_STATUS_MESSAGE;
            message.obj = status;
            mHandler.sendMessage(message);
        }
    }

    private void sendProcessMessage(String processAndDuration) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = DLNA_PROCESS_MESSAGE;
            message.obj = processAndDuration;
            mHandler.sendMessage(message);
        }
    }

    private void sendVolumeMessage(int volume) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.what = DLNA_VOLUME_MESSAGE;
            message.obj = volume;
            mHandler.sendMessage(message);
        }

    }

    private class RefreshInfoTimerTask extends TimerTask {

        /**
         * Set by cancel so that a loop already inside run sees the stop, since TimerTask.cancel
         * does not interrupt a running task.
         */
        private volatile boolean mStopped = false;

        @Override
        public boolean cancel() {
            mStopped = true;
            return super.cancel();
        }

        @Override
        public void run() {
            // Each round fetches the transport state, position, current URI and volume, posting
            // messages for each, then sleeps 1000 ms. A DlnaException posts an error and goes
            // straight to the next round without the sleep.
            while (mRunning && !mStopped) {
                try {
                    LogManager.d(TAG, "RefreshInfoTimerTask start ");
                    String status = getCurrentTransportState();
                    sendStatusMessage(status);
                    LogManager.d(TAG, "RefreshInfoTimerTask status:  " + status);
                    getCurrentInfo();

                    if (!mWait2Seek) {
                        sendProcessMessage(mCurrPosition + ";" + mDuration);
                    }

                    // Checked again between the blocking network calls so that a stop takes effect
                    // without waiting for the rest of the round.
                    if (!mRunning || mStopped) {
                        break;
                    }
                    String url = getCurrentPlayingUrl();

                    LogManager.d(TAG, "RefreshInfoTimerTask currentPlayTime: " + mCurrPosition + ", mStartPostion: " + mStartPostion);
                    // 开始播放后，seek到指定的起始位置
                    if (mWait2Seek && isPlayingStatus(status)) {

                        // Seeks only when the renderer is still on the URL that play sent and the
                        // start is more than 5000 ms ahead. For example, a start of 60000 with a
                        // position of 2000 seeks, but a start of 4000 does not.
                        if (mCurrentUrl != null && mCurrentUrl.equals(url) && (mStartPostion - mCurrPosition) > 5 * 1000) {
                            seekTo(mStartPostion);
                        }

                        // Cleared on the first PLAYING round even when no seek was needed, which
                        // also enables progress messages from the next round on.
                        mWait2Seek = false;
                    }

                    if (!mRunning || mStopped)
                        break;
                    
                    int vol = getCurrentVolume();
                    sendVolumeMessage(vol);
     
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    	e.printStackTrace();
                    }
                } catch (final DlnaException e) {
                    e.printStackTrace();
                    sendFailedMessage("RefreshInfoTimerTask error," + e.getMessage());
                }
            }
        }
    }

    public void setHandle(Handler handle) {
        mHandler = handle;
    }

    /**
     * The mHandlerThread.quit call ends the command thread, and with mControllerHandler cleared,
     * sendCommand ignores anything sent later.
     */
    public void release() {
        LogManager.e(TAG, "release() is running ");
        mHandler = null;
        stopRefreshInfo();
        mControllerHandler = null;
        mHandlerThread.quit();
        sInstance = null;
    }

    private boolean mIsMP4;
    
    public boolean isPlayingMp4() {
        return mIsMP4;
    }
}
