/*
 * Wraps a transport-level request failure so that callers can tell it apart from a parse error;
 * the cause is kept.
 */
package com.cybenia.vod.http;

public class ErrorNetThrowable extends Throwable {
	/**
	 * 服务器端和前端交互的时候，引起异常
	 */
	private static final long serialVersionUID = -1478893688564080174L;

	public ErrorNetThrowable() {
		super();
	}

	public ErrorNetThrowable(String detailMessage) {
		super(detailMessage);
	}

	public ErrorNetThrowable(Throwable throwable) {
		super(throwable);
	}

}
