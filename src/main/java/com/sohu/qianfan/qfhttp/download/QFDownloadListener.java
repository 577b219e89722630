package com.sohu.qianfan.qfhttp.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.qianfan.qfhttp.http.QFRequestListener;
import com.sohu.qianfan.qfhttp.http.ResultBean;

import java.io.File;

import okhttp3.Response;

/**
 * 下载回调
 * 
 *
 */
public abstract class QFDownloadListener extends QFRequestListener<File> {

	/**
	 * These four overrides are final so a download listener cannot hook the generic request
	 * callbacks; download outcomes are reported through onPrepared, onProgress, onDownloadFail,
	 * onPause and onResume instead.
	 */
	@Override
	public final void onResponse(@NonNull ResultBean<File> t) throws Exception {
		super.onResponse(t);
	}

	@Override
	public final void onFail(@NonNull Throwable e) {
		super.onFail(e);
	}

	@Override
	public final void onError(int statusCode, @NonNull String statusMessage) throws Exception {
		super.onError(statusCode, statusMessage);
	}

	/**
	 * onErrorOrFail is locked too, so subclasses cannot add a shared error path that bypasses
	 * onDownloadFail.
	 */
	@Override
	public final void onErrorOrFail() {
		super.onErrorOrFail();
	}

	/**
	 * Called before downloading
	 * 
	 * @param fileName
	 *            下载文件名
	 * @param contentLenght
	 *            文件长度，如果文件已经存在并不相等，将要下载部分的长度
	 */
	public void onPrepared(@NonNull String fileName, long contentLenght) {
	}

	/**
	 * @param downloadSize
	 *            已经下载文件的大小
	 * @param totalSize
	 *            文件的大小
	 * @param downloadSpeed
	 *            下载的速度
	 * @param downloadProgress
	 *            下载的进度
	 * @throws Exception
	 */
	public void onProgress(long downloadSize, long totalSize, long downloadSpeed, int downloadProgress)
			throws Exception {
	}

	/**
	 * 下载失败回调
	 * 
	 * @param throwable
	 *            Throwable-异常
	 * @param response
	 *            如果失败，返回的错误信息
	 */
	public void onDownloadFail(@NonNull Throwable throwable, @Nullable Response response) {
	}

	/**
	 * 下载暂停回调
	 */
	public void onPause() {
	}

	/**
	 * 下载恢复回调
	 */
	public void onResume() {
	}
}
