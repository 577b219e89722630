package com.cybenia.tv.vod;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cybenia.tv.vod";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ncdangbei";
  public static final int VERSION_CODE = 77010000;
  public static final String VERSION_NAME = "7.1.0";
  public static final String TINKER_ID = "5a197862f";
  public static final String PLATFORM = "all";
  public static final String MESSAGE = "I am the base apk";
}
