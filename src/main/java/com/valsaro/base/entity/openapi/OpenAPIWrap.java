package com.valsaro.base.entity.openapi;

import com.valsaro.base.entity.AppKeyValidation;
import com.valsaro.base.entity.LibVersion;

/** The envelope of the player SDK's open API answers: a status and the data. */
public class OpenAPIWrap<T> {

	private int status;
	private String statusText;
	private T data;

	public int getStatus() {
		return status;
	}

	public String getStatusText() {
		return statusText;
	}

	public T getData() {
		return data;
	}

	/** The answer of the native player library's version query. */
	public static class LibVersionWrap extends OpenAPIWrap<LibVersion> {
	}

	/** The answer of the app key validation. */
	public static class AppKeyValidationWrap extends OpenAPIWrap<AppKeyValidation> {
	}
}
