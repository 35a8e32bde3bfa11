package top.valvanix.friendtrack;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "top.valvanix.friendtrack";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tencent";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.1.7";
  public static final String GIT_TAG = "b2405050223";
}
