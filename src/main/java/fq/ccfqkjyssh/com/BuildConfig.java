package fq.ccfqkjyssh.com;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fq.ccfqkjyssh.com";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.1.0";
  public static final int VERSION_CODE = 100;
}
