/*
 * Callback that receives a connectivity check's outcome together with a model that may be null.
 */
package com.sohu.monitor.api;

public interface IDetectCallback {
    void detectResult(boolean isConncet, BlockUploadModel blockUploadModel);
}
