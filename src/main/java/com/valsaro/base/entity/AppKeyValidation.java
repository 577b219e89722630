package com.valsaro.base.entity;

/** The open API's verdict on the SDK's app key. */
public class AppKeyValidation {

	private boolean valid;

	public boolean isValid() {
		return valid;
	}
}
