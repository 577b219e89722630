/*
 * Single-method callback that hands one boolean decision back to its caller.
 */
package com.valsaro.base.solib;

public interface DownloadLibComfirmListener {
    public void onComfirm(boolean isDownLoadLibs);
}
