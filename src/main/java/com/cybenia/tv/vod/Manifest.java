/*
 * Exposes permission name constants through a nested class holding one string.
 */
package com.cybenia.tv.vod;

public final class Manifest {
  public static final class permission {
    public static final String permission_null = "permission_null";
  }
}
