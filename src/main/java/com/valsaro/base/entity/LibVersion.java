package com.valsaro.base.entity;

/** The native player library's current version and where to download it. */
public class LibVersion {

	private String version;
	private String updateUrl;

	public String getVersion() {
		return version;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}
}
