package com.valrovex.nb;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.valrovex.nbha";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bit64Nb";
  public static final int VERSION_CODE = 30402062;
  public static final String VERSION_NAME = "2.8.25(24)";
  public static final String BASE_RESOURCE_API = "https://care-api.example/resource/";
  public static final String BASE_API_IMAGE = "https://docs.care-api.example/";
  public static final String BASE_API = "https://care-api.example/locationCare/";
  public static final String WEB_SOCKET_API = "wss://care-api.example/locationCare/webSocketServer";
  public static final String BUGLY_APPKEY = "YOUR_BUGLY_APP_KEY";
  public static final boolean HaveValrovexSign = true;
  public static final boolean HaveCenter = true;
  public static final boolean haveDeviceBind = true;
  public static final String CHANNEL_NAME = "bit64Nb";
  public static final boolean IS_BETA = false;
  public static final boolean ISValrovexApp = true;
}
