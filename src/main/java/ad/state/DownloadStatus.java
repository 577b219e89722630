/*
 * Enumerates a download's states: not started, in progress, failed, or succeeded.
 */
package ad.state;

/**
 * 下载状态
 */
public enum DownloadStatus {
	UNSTART,
	DOWNLOADING,
	FAILED,
	SUCESS
	;

	private DownloadStatus() {
	}
}
