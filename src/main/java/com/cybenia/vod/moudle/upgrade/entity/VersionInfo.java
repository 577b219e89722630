/*
 * Holds the parts of a parsed version name, namely the device letter, the version code kept as
 * text, the full name, the model number and the build type, with constants for known values.
 */
package com.cybenia.vod.moudle.upgrade.entity;

import java.io.Serializable;

public class VersionInfo implements Serializable {
	private static final long serialVersionUID = 7732768273462596410L;

	public static final int MODEL_23 = 10;

	public static final int MODEL_17 = 11;

	public static final String DEVICE_R = "R";

	public static final String DEVICE_L = "L";

	public static final String DEVICE_W = "W";

	public static final String DEVICE_U = "U";

	///////////////////////////////////////
	public String device;

	/**
	 * Kept as text with leading zeros; the database engine strips one zero before binding it for a
	 * numeric comparison.
	 */
	public String versionCode;// 0424

	/** The version name. */
	public String versionName;

	/** The model. */
	public int model;// series 10

	/**
	 * The version type.
	 * 构建类型编号：10(Official)，11(Test)，12(Prepare)
	 */
	public int versionType;// version type


	public static final int VERSION_TYPE_OFFICIAL=10;
	public static final int VERSION_TYPE_TEST=11;
	public static final int VERSION_TYPE_PREPARE=12;

	@Override
	public String toString() {
		return "VersionInfo [device=" + device + ", versionCode="
				+ versionCode + ", versionName=" + versionName + ", versionType="
				+ versionType + "]";
	}

}
