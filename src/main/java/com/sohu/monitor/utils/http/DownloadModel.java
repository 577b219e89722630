/*
 * Mutable record of one URL with an HTTP duration and an average speed, both -1 until set;
 * toString joins all three for logging.
 */
package com.sohu.monitor.utils.http;

public class DownloadModel {
	private String url;

	private long httpDuration = -1;

	private long aveSpeed = -1;

	public DownloadModel(String url) {
		this.url = url;
	}

	public long getAveSpeed() {
		return aveSpeed;
	}

	public long getHttpDuration() {
		return httpDuration;
	}

	public String getUrl() {
		return url;
	}

	public void setAveSpeed(long aveSpeed) {
		this.aveSpeed = aveSpeed;
	}

	public void setHttpDuration(long httpDuration) {
		this.httpDuration = httpDuration;
	}

	@Override
	public String toString() {
		return "url: " + url + " httpDuration: " + httpDuration + " aveSpeed: "
				+ aveSpeed;
	}

}
