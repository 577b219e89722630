package com.sh.ott.video.monitor.api;

/**
 * Receives the result of SohuMonitor.startDetect; on failure model may be null.
 */
public interface IDetectCallback {
    /**
     * 网络检测结果回调
     *
     * @param detectSucess 是否检测成功，true-成功，此时model不为空，false-失败
     * @param model        设备的相关信息，包括检测结构的码值等
     */
    void detectResult(boolean detectSucess, BlockUploadModel model);
}
