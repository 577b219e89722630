package com.sohu.qianfan.qfhttp.download;

/**
 * 下载回调信息
 * 
 */
public class QFDownloadInfo {

	/**
	 * 已下载长度
	 */
	public long bytesWritten;

	/**
	 * 总共长度
	 */
	public long contentLength;

	/**
	 * 进度
	 */
	public int progress;

}
