package xyz.fenvaria.messenger;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "sms.messenger.text.messaging.mms";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "global";

  public static final int VERSION_CODE = 2252;

  public static final String VERSION_NAME = "2.2.52";

  public static final long BUILD_TIME = 1735816071416L;
}
