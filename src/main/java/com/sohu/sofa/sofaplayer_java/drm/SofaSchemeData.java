/*
 * Holds the DRM init data, its mime type and a fallback license server URL for one key request;
 * the String constructor Base64-decodes the pssh with default flags and leaves psshData null when
 * given null.
 */
package com.sohu.sofa.sofaplayer_java.drm;

import android.util.Base64;

public class SofaSchemeData {
	public byte[] psshData;
	public String mimeType;
	public String licenseServerUrl;

	public SofaSchemeData(String psshBase64, String mimeType, String licenseServerUrl) {
		if (psshBase64 != null) {
			this.psshData = Base64.decode(psshBase64, 0);
		}
		this.mimeType = mimeType;
		this.licenseServerUrl = licenseServerUrl;
	}

	public SofaSchemeData(byte[] psshData, String mimeType, String licenseServerUrl) {
		this.psshData = psshData;
		this.mimeType = mimeType;
		this.licenseServerUrl = licenseServerUrl;
	}
}
