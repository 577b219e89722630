/*
 * Marks an empty or unparseable response body; the data loader reports it as result type 3.
 */
package com.cybenia.vod.http;

public class ErrorFormatThrowable extends Throwable {

	private static final long serialVersionUID = -4016027110008377432L;

	public ErrorFormatThrowable() {
		super();
	}

	public ErrorFormatThrowable(String detailMessage) {
		super(detailMessage);
	}

	public ErrorFormatThrowable(Throwable throwable) {
		super(throwable);
	}

}
