package com.lanberel.ezanvaktinamazzamani;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lanberel.ezanvaktinamazzamani";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 95;
  public static final String VERSION_NAME = "2.2.95";
}
