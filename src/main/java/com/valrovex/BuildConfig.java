package com.valrovex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.valrovex";
  public static final String BUILD_TYPE = "release";
  // Fields from default config.
  public static final boolean EXTERNAL_VERSION = false;
}
