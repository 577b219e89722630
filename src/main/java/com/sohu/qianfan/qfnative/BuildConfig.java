package com.sohu.qianfan.qfnative;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sohu.qianfan.qfnative";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qianfanAar";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.3.2";
}
