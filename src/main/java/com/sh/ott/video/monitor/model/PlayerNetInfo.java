/*
 * Accumulates playback monitoring data for one video at a time in a Video.PlayLog builder and
 * turns it into upload records. Player callbacks (videoStart, videoInfo, videoFrame,
 * videoExtraInfo, videoCaton and the two videoHttp overloads) write into the shared playLogBuilder
 * and a single pending httpBuilder node. They set videoHandled or httpHandled to false to mark
 * data not yet sent. buildLog folds the pending HTTP node into the log, wraps the event text as
 * JSON, builds a snapshot and clears the per-upload parts; videoStart and videoEnd hand its result
 * to LogSenderManager. videoStart must run first, because until it sets isVideoPlaying most
 * callbacks return at once.
 */
package com.sh.ott.video.monitor.model;

import android.content.Context;
import android.text.TextUtils;

import com.sh.ott.video.monitor.ShMonitorManger;
import com.sh.ott.video.monitor.control.LogSenderManager;
import com.sh.ott.video.monitor.model.local.PlayerInfo;
import com.sh.ott.video.monitor.proto.Video;
import com.sh.ott.video.monitor.utils.config.ConfigUtils;
import com.sh.ott.video.monitor.utils.config.NetUtils;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 *
 * 处理单个视频相关数据的关系
 *
 */

public class PlayerNetInfo {

    private static final String TAG = "PlayerNetInfo";
    /**
     * Used only to read the current network state when a log is built.
     */
    private Context mContext;

    //记录播放数据
    private Video.PlayLog.Builder playLogBuilder;

    //http数据节点
    private Video.HTTP.Builder httpBuilder;

    //视频是否已经播放
    private boolean isVideoPlaying = false;

    //记录卡顿时，节点属于哪个http
    private String curHttpUrl = null;

    /**
     * JSON object text supplied by videoSummay; buildLog nests it under "summary" once and then
     * resets it to empty, so each summary rides on a single upload.
     */
    private String playSummay = "";

    /**
     * Start timestamp of the current play, from which the first-frame duration is measured; it is
     * reset to 0 once that duration is recorded, so 0 means no measurement is pending.
     */
    private long videoStartTime = 0;


    /**
     * The cap applies per built log, since buildLog clears the HTTP list after each build; at the
     * cap a pending node is no longer appended.
     */
    private static final int MAX_HTTP_COUNT = 2000;// 链路节点单时序最多2000个节点
    /**
     * Player event text is cut to this many characters before being wrapped in JSON.
     */
    private static final int MAX_MEMO_LENGTH = 4 * 1024;// 播放情况的最大长度

    /**
     * False means video fields or event text changed since the last buildLog; buildLog sets it
     * true, and it also decides whether videoExtraInfo replaces or appends event text.
     */
    private volatile boolean videoHandled = false; //是否处理了video相关数据 ,包含playerinfo

    /**
     * True means httpBuilder holds no pending node waiting to be copied into the log.
     */
    private volatile boolean httpHandled = true;//是否处理HTTP相关的数据


    /**
     * Only the app and user identity fields are set here; exitClearBuilder never clears them, so
     * they stay on every log this instance builds.
     */
    public PlayerNetInfo(Context context, BaseAppInfo info) {
        mContext = context;
        playLogBuilder = Video.PlayLog.newBuilder();
        playLogBuilder
                .setAppChannel(info.getAppChannel())
                .setAppId(info.getAppId())
                .setAppVer(info.getAppVer())
                .setSdkVer(info.getSdkVer())
                .setUserId(info.getUserId())
                .setUserPassport(info.getUserPassport())
                .setPlatform(info.getPlatform());
    }

    /**
     * Resets the per-play fields between videos but keeps the identity fields from the constructor
     * and fields such as createTime, vSite, decodeType and network, which the next videoStart or
     * buildLog overwrites. The pending HTTP node is dropped without being logged, and httpHandled
     * returns to true so no later flush touches it.
     */
    private void exitClearBuilder() {
        if (null != playLogBuilder) {
            playLogBuilder.clearVid().clearVRate().clearVDuration().clearVCode().clearVFormat().clearVType()
                    .clearPlayId().clearPlayType().clearPlayP2P().clearPlayFfDuration()
                    .clearMemo().clearCatonAvg().clearCatonCount()
                    .clearPlayerEvent().clearHttp();
        }
        if (httpBuilder != null) {
            httpBuilder.clear();
            httpBuilder = null;
            httpHandled = true;
        }
    }

    /**
     * Merges a PlayerInfo snapshot into the log. With isVideoStart it restarts timing, writes -1
     * defaults and a new playId. It then copies each non-zero video field, play type and P2P (0
     * mapped to 1) and decode type. A later first-frame value becomes a duration, and HTTP info
     * replaces the pending node after flushing the previous one.
     */
    private void updatePlayerInfo(PlayerInfo playerInfo, boolean isVideoStart) {
        if (playerInfo == null) {
            return;
        }
        if (playLogBuilder == null) {
            playLogBuilder = Video.PlayLog.newBuilder();
        }
        if (isVideoStart) {
            //重新设置起始时间
            if (playerInfo.getPlayInfo() != null) {
                // At start the first-frame field supplies the start time; later calls read the
                // same field as the first-frame time, so their difference is the first-frame
                // duration.
                if (playerInfo.getPlayInfo().getPlay_first_frame_duration() != 0) {
                    videoStartTime = playerInfo.getPlayInfo().getPlay_first_frame_duration();
                }
            }
            playLogBuilder.setCreateTime(videoStartTime == 0 ? System.currentTimeMillis() : videoStartTime);
            if (playerInfo.getVideoInfo() != null) {
                // The playId comes from ConfigUtils.getSHA1Code applied to the string of
                // createTime combined with the video id, so the same start time and id give the
                // same playId.
                playLogBuilder.setPlayId(ConfigUtils.getSHA1Code(String.valueOf(playLogBuilder.getCreateTime() +
                        playerInfo.getVideoInfo().getVideo_id())))
                        .setVid(-1).setVRate(-1)
                        .setVDuration(-1).setVCode(-1)
                        .setVFormat(-1).setVType(-1)
                        .setPlayType(1).setPlayP2P(1)
                        .setDecodeType(-1)
                        .setPlayFfDuration(-1);
            }
        }
        //baseInfo
        if (playerInfo.getVideoInfo() != null) {
            // Any video info marks the log as holding unsent video data, even when every field
            // below is 0.
            this.videoHandled = false;
            // Zero means not reported, so each field is copied only when non-zero and otherwise
            // keeps its -1 default or earlier value.
            if (playerInfo.getVideoInfo().getVideo_id() != 0) {
                playLogBuilder.setVid(playerInfo.getVideoInfo().getVideo_id());
            }
            if (playerInfo.getVideoInfo().getVideo_site() != 0) {
                playLogBuilder.setVSite(playerInfo.getVideoInfo().getVideo_site());
            }
            if (playerInfo.getVideoInfo().getVideo_rate() != 0) {
                playLogBuilder.setVRate(playerInfo.getVideoInfo().getVideo_rate());
            }
            if (playerInfo.getVideoInfo().getVideo_duration() != 0) {
                playLogBuilder.setVDuration(playerInfo.getVideoInfo().getVideo_duration());
            }
            if (playerInfo.getVideoInfo().getVideo_code() != 0) {
                playLogBuilder.setVCode(playerInfo.getVideoInfo().getVideo_code());
            }
            if (playerInfo.getVideoInfo().getVideo_format() != 0) {
                playLogBuilder.setVFormat(playerInfo.getVideoInfo().getVideo_format());
            }
            if (playerInfo.getVideoInfo().getVideo_type() != 0) {
                playLogBuilder.setVType(playerInfo.getVideoInfo().getVideo_type());
            }
        }
        if (playerInfo.getPlayInfo() != null) {
            // A play type or P2P value of 0 is stored as 1, the same default videoStart writes.
            playLogBuilder.setPlayType(playerInfo.getPlayInfo().getPlay_type() == 0 ? 1 : (int) playerInfo.getPlayInfo().getPlay_type());
            playLogBuilder.setPlayP2P(playerInfo.getPlayInfo().getPlay_p2p() == 0 ? 1 : (int) playerInfo.getPlayInfo().getPlay_p2p());
            if (playerInfo.getPlayInfo().getDecodeType() != 0) {
                playLogBuilder.setDecodeType(playerInfo.getPlayInfo().getDecodeType());
            }
            // Computed once per play, because -1 marks it unset and videoStartTime is cleared
            // after use. Example: start 1000 and a later first frame at 1600 give 600.
            if (!isVideoStart && videoStartTime != 0 && playerInfo.getPlayInfo().getPlay_first_frame_duration() != 0) {
                if (playLogBuilder.getPlayFfDuration() < 0) {
                    //设置首帧时长
                    playLogBuilder.setPlayFfDuration(playerInfo.getPlayInfo().getPlay_first_frame_duration() - videoStartTime);
                    videoStartTime = 0;
                }
            }
        }

        if (playerInfo.getHttpInfo() != null) {
            //上一次有数据
            if (httpBuilder != null && !httpHandled && playLogBuilder.getHttpCount() < MAX_HTTP_COUNT) {
                //添加上一次的http节点信息
                Video.HTTP http = httpBuilder.build();
                playLogBuilder.addHttp(http);
                httpBuilder = null;
            }

            //这次有数据
            httpBuilder = Video.HTTP.newBuilder();
            httpHandled = false;

            //设置http节点信息
            httpBuilder.setStep(playerInfo.getHttpInfo().getHttp_step())
                    .setUrl(playerInfo.getHttpInfo().getHttp_url())
                    .setServerIp(playerInfo.getHttpInfo().getHttp_server_ip())
                    .setStartTime(playerInfo.getHttpInfo().getHttp_start_time())
                    .setEndTime(playerInfo.getHttpInfo().getHttp_end_time())
                    .setDnsDuration(playerInfo.getHttpInfo().getHttp_dns_duration())
                    .setFirstDuration(playerInfo.getHttpInfo().getHttp_first_duration())
                    .setHttpHead(playerInfo.getHttpInfo().getHttp_http_head())
                    .setSize(playerInfo.getHttpInfo().getHttp_size())
                    .setStuckAveRate(playerInfo.getHttpInfo().getHttp_frozen_rate())
                    .setNetworkError(playerInfo.getHttpInfo().getHttp_network_error());

            // Keeps the last non-blank URL so stall records created after the node is flushed can
            // still carry it.
            if (ConfigUtils.isNotBlank(playerInfo.getHttpInfo().getHttp_url())) {
                curHttpUrl = playerInfo.getHttpInfo().getHttp_url();
            }
        }
    }

    /**
     * 构建播放日志：设置网络状态和memo，加入未处理的http节点，
     * 封装播放事件，构建后清空http、memo和事件数据
     */
    public Video.PlayLog buildLog() {
        try {
            // Returns null when nothing is new (video data already built, no stored HTTP nodes and
            // no pending node), or when the play has no identity (vid 0 or blank playId), which
            // holds right after exitClearBuilder.
            if (playLogBuilder == null || ((videoHandled && playLogBuilder.getHttpCount() <= 0) && httpHandled)
                    || playLogBuilder.getVid() == 0
                    || !ConfigUtils.isNotBlank(playLogBuilder.getPlayId())) {
                LogMonitor.w("playLogBuilder is null: " + (playLogBuilder == null ? "true" : "false"));
                LogMonitor.w("httpHandled: " + httpHandled);
                LogMonitor.w("videoHandled: " + videoHandled);
                return null;
            }
            //设置网络状态
            playLogBuilder.setNetwork(NetUtils.getNetworkState(mContext));
            //设置MEMO
            playLogBuilder.setMemo("{ " +
                    "isDlna:" + ShMonitorManger.getInstance().getIsDlna() + "}");

            //上一次有数据
            if (httpBuilder != null && !httpHandled && playLogBuilder.getHttpCount() < MAX_HTTP_COUNT) {
                //添加上一次的http节点信息
                Video.HTTP http = httpBuilder.build();
                // Setting httpHandled true here means a node flushed by buildLog is not flushed
                // again by a later callback.
                playLogBuilder.addHttp(http);
                httpBuilder = null;
                httpHandled = true;
            }
            // Marks everything collected so far as sent, so the guard above rejects another build
            // until a callback adds new data.
            videoHandled = true;
            String playerEvent = playLogBuilder.getPlayerEvent();
            // Example: a 5000-character event string keeps its first 4096 characters.
            if (playerEvent != null && playerEvent.length() > MAX_MEMO_LENGTH) {
                playerEvent = playerEvent.substring(0, MAX_MEMO_LENGTH);
            }

            // json格式的封装
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", playerEvent);
            if (!TextUtils.isEmpty(playSummay)) {
                // playSummay must be JSON object text; otherwise the JSONObject constructor
                // throws, the catch below returns null, and the summary is kept for the next
                // build.
                jsonObject.put("summary", new JSONObject(playSummay));
                playSummay = "";
            }
            // The stored event becomes JSON such as {"event":"...","summary":{...}}, replacing the
            // raw text.
            playLogBuilder.setPlayerEvent(jsonObject.toString());
            Video.PlayLog playlog = playLogBuilder.build();
            // Only HTTP nodes, memo and event text are cleared after building; video identity and
            // metrics remain, so the next log of the same play repeats them.
            playLogBuilder.clearHttp()
                    .clearMemo().clearPlayerEvent();
            return playlog;
        } catch (Exception e) {
            // Any failure while building is logged and reported as a null log rather than thrown.
            LogMonitor.e(TAG, e);
        }
        return null;
    }


    /**
     * 播放卡顿
     **/
    public void videoCaton(int time) {
        if (!isVideoPlaying) {
            return;
        }
        LogMonitor.d(TAG, "PLAYER_CATON_INFO: " + time);
        // A stall with no pending node starts a fresh node carrying the last known URL, so the
        // stall counts attach to that URL.
        if (httpBuilder == null) {
            httpBuilder = Video.HTTP.newBuilder();
            if (curHttpUrl != null) {
                httpBuilder.setUrl(curHttpUrl);
            }
        }
        // Running mean with integer division: avg + (time - avg) / (count + 1). Example: an
        // average of 100 over 1 stall plus a 200 stall gives 100 + 100 / 2 = 150; an average of
        // 100 over 2 stalls plus a 101 stall stays 100 because 1 / 3 truncates to 0.
        int aveRate = httpBuilder.getStuckAveRate() + (time - httpBuilder.getStuckAveRate()) / (httpBuilder.getStuckCount() + 1);
        LogMonitor.d(TAG, "aveRate: " + aveRate + " stuckAveRate: " + httpBuilder.getStuckAveRate());
        httpBuilder.setStuckAveRate(aveRate).setStuckCount(httpBuilder.getStuckCount() + 1);
        httpHandled = false;
        // The log-level average copies the current node's average, while catonCount keeps counting
        // every stall of the play across uploads until exitClearBuilder.
        playLogBuilder.setCatonAvg(aveRate).setCatonCount(playLogBuilder.getCatonCount() + 1);
    }

    /**
     * 播放结束
     **/
    public void videoEnd() {
        LogMonitor.d(TAG, "APP_PLAY_END");
        // The final log is built and queued before the builders are cleared, since
        // exitClearBuilder drops vid and playId and buildLog would then return null.
        LogSenderManager.getInstance().sendUploadInfo(buildLog());
        LogSenderManager.getInstance().notifyPlayerExit();
        exitClearBuilder();
        videoStartTime = 0;
        videoHandled = false;
        // With isVideoPlaying false, the gated callbacks are ignored until the next videoStart.
        isVideoPlaying = false;
    }

    /**
     * 视频播放信息
     **/
    public void videoExtraInfo(String time) {
        if (!isVideoPlaying) {
            return;
        }
        LogMonitor.d(TAG, "PLAYER_EXTER_INFO: " + time);
        if (ConfigUtils.isNotBlank(time)) {
            // After a build the new text starts a fresh event string; otherwise it is appended to
            // the text not yet sent.
            if (videoHandled) {
                playLogBuilder.setPlayerEvent(time);
            } else {
                playLogBuilder.setPlayerEvent(playLogBuilder.getPlayerEvent() + time);
            }
            videoHandled = false;
        }
    }

    /**
     * 视频第一帧信息
     **/
    public void videoFrame(long endTime) {
        if (!isVideoPlaying) {
            return;
        }
        LogMonitor.d(TAG, "APP_PLAY_FIRST_FRAME: " + endTime);
        videoHandled = false;
        // Both times must be positive, and the duration is set once per play because
        // videoStartTime is zeroed after use. Example: start 1000 and endTime 1450 give 450.
        if (endTime > 0 && videoStartTime > 0) {
            //如果设置过,则不再重新设置
            if (playLogBuilder.getPlayFfDuration() <= 0) {
                playLogBuilder.setPlayFfDuration(endTime - videoStartTime);
                videoStartTime = 0;
            }
        }
    }


    /**
     * 视频http请求信息
     **/
    public void videoHttp(HttpInfoModel param) {
        if (!isVideoPlaying) {
            return;
        }
        LogMonitor.d(TAG, "PLAYER_HTTP_INFO: " + param.toString());
        //上一次有数据
        if (!httpHandled && playLogBuilder.getHttpCount() < MAX_HTTP_COUNT) {
            //添加上一次的http节点信息
            Video.HTTP http = httpBuilder.build();
            playLogBuilder.addHttp(http);
            httpBuilder = null;
            httpHandled = true;
        }

        //这次有数据
        if (httpBuilder == null) {
            httpBuilder = Video.HTTP.newBuilder();
            httpHandled = false;
        }
        // Engine 1 marks nodes from this overload and engine 2 those from the HttpCronetModel one;
        // firstDuration is endtime minus starttime, for example 200 and 350 give 150.
        httpBuilder.setEngine(1)
                .setUrl(param.getUrl())
                .setStep(param.getStep())
                .setDnsDuration(param.getDnsduration())
                .setEndTime(param.getEndtime())
                .setFirstDuration(param.getEndtime() - param.getStarttime())
                .setHttpHead(param.getHttpcode())
                .setNetworkError(param.getNeterror())
                .setServerIp(param.getIp())
                .setStartTime(param.getStarttime())
                .setTcpIp(param.getTcpIp())
                .setTcpPort(param.getTcpPort())
                .setTcpStart(param.getTcpStart())
                .setTcpEnd(param.getTcpEnd())
                .setTcpError(param.getTcpError())
                .setDnsIp(param.getDnsIps())
                .setDnsCache(param.getDnsHitCache())
                .setDnsError(param.getDnsError())
                .setPreloadHit(param.getPreLoadHitCache());
        httpHandled = false;
    }


    /**
     * 视频开始播放
     **/
    public void videoStart(VideoBaseModel param, String path) {
        LogMonitor.d(TAG, "APP_PLAY_START: " + param.toString());
        // Queues whatever the previous play still had unsent before the builders are cleared for
        // the new video.
        LogSenderManager.getInstance().sendUploadInfo(buildLog());
        isVideoPlaying = true;

        videoHandled = false;
        exitClearBuilder();

        videoStartTime = param.getVideoStartTime();
        // A zero start time makes createTime the current clock, but the playId still uses 0. The
        // playId is built from String.valueOf of the numeric sum of id and start time, e.g. id 5
        // and start 1000 give "1005".
        playLogBuilder.setCreateTime(videoStartTime == 0 ? System.currentTimeMillis() : videoStartTime)
                .setPlayId(ConfigUtils.getSHA1Code(String.valueOf(param.getVideoId() + videoStartTime)))
                .setVid(param.getVideoId())
                .setVSite(param.getVideoSite())
                .setVRate(-1)
                .setVDuration(-1)
                .setVCode(-1)
                .setVFormat(-1)
                .setVType(param.getVideoType())
                .setPlayType(1)
                .setPlayP2P(1)
                .setDecodeType(-1)
                .setPlayFfDuration(-1);

        // Formatted with the device's default locale and time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        long playid = param.getVideoId();
        String others = playLogBuilder.getPlayerEvent();
        playLogBuilder.setPlayerEvent("【SDKBegin|time: " + time +
                " |path:"+path+
                " | vid: " + playid +
                "】" + others);
        // A second build sends a start record at once, carrying the begin marker and the -1 metric
        // defaults; it yields null if the video id is 0.
        LogSenderManager.getInstance().sendUploadInfo(buildLog());
    }

    /**
     * 视频信息：码率、时长、编码、格式和解码类型
     **/
    public void videoInfo(VideoInfoModel param) {
        LogMonitor.d(TAG, "PLAYER_BASE_INFO: " + param.toString());
        // Unlike the other data callbacks, this one is not gated by isVideoPlaying; the long
        // bitrate is narrowed to int.
        videoHandled = false;
        playLogBuilder.setVRate((int) param.getBitrate())
                .setVDuration(param.getDuration())
                .setVCode(param.getRealCode())
                .setVFormat(param.getRealFormat())
                .setDecodeType(param.getDecodetype());
    }

    public void videoSummay(String object) {
        // The text is parsed only later, in buildLog, where it must be a JSON object.
        playSummay = object;
    }

    // cronet引擎的http请求信息
    public void videoHttp(HttpCronetModel param) {
        if (!isVideoPlaying) {
            return;
        }
        LogMonitor.d(TAG, "PLAYER_HTTP_CRONET_INFO: " + param.toString());
        //上一次有数据
        if (!httpHandled && playLogBuilder.getHttpCount() < MAX_HTTP_COUNT) {
            //添加上一次的http节点信息
            Video.HTTP http = httpBuilder.build();
            playLogBuilder.addHttp(http);
            httpBuilder = null;
            httpHandled = true;
        }

        //这次有数据
        if (httpBuilder == null) {
            httpBuilder = Video.HTTP.newBuilder();
            httpHandled = false;
        }
        // Every numeric field arrives as a string and must parse as a decimal number; a
        // non-numeric value throws NumberFormatException out of this method after the previous
        // node has already been flushed.
        int networkError  = Integer.parseInt(param.getNet_error());
        // A network error of 0 is stored as -1, while any other value is kept as parsed.
        httpBuilder.setEngine(2)
                .setUrl(param.getUrl())
                .setStep(param.getStep())
                .setInfo(param.getLocation())
                .setServerIp(param.getHost_info())
                .setProtocol(param.getProtocol())
                .setFlag(param.getCronetFlag())
                .setNetworkError(networkError == 0 ? -1: networkError)
                .setQuicError(Integer.parseInt(param.getQuic_error()))
                .setHttpHead(Integer.parseInt(param.getStatus_code()))
                .setStartTime(Long.parseLong(param.getRequest_start()))
                .setDnsStart(Long.parseLong(param.getDns_start()))
                .setDnsEnd(Long.parseLong(param.getDns_end()))
                .setConStart(Long.parseLong(param.getConnect_start()))
                .setConEnd(Long.parseLong(param.getConnect_end()))
                .setSslStart(Long.parseLong(param.getSsl_start()))
                .setSslEnd(Long.parseLong(param.getSsl_end()))
                .setSendStart(Long.parseLong(param.getSend_start()))
                .setSendEnd(Long.parseLong(param.getSend_end()))
                .setPushStart(Long.parseLong(param.getPush_start()))
                .setPushEnd(Long.parseLong(param.getPush_end()))
                .setHeaderStart(Long.parseLong(param.getReceive_headers_start()))
                .setHeaderEnd(Long.parseLong(param.getReceive_headers_end()))
                .setEndTime(Long.parseLong(param.getRequest_end()))
                .setSendCount(Long.parseLong(param.getSent_bytes_count()))
                .setRecvCount(Long.parseLong(param.getReceived_bytes_count()));
        httpHandled = false;
    }

 }
