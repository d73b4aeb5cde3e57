/*
 * Static facade forwarding every log, warning, error, caught-exception and tracking-event call to
 * a single BaseLogger, built lazily from a fixed string on first use; the private constructor
 * keeps the class from being instantiated.
 */
package com.fenvatro.sdk.utils;

import com.garnelin.logger.BaseLogger;

/**
 * @description: 日志管理工具类
 */
public class Logger {

  private static BaseLogger mLogger;
  private Logger() {

  }

  public static void caughtException(Throwable throwable) {
    loadLogger().caughtException(throwable);
  }

  public static void debug(String string) {
    loadLogger().debug(string);
  }

  public static void error(String string) {
    loadLogger().error(string);
  }

  /**
   * Every public method goes through here, so the logger exists whichever method is called first.
   */
  private static BaseLogger loadLogger() {
    if (mLogger == null) {
      mLogger = new BaseLogger("5aw");
    }
    return mLogger;
  }

  public static void log(String string) {
    loadLogger().log(string);
  }

  public static void warn(String string) {
    loadLogger().warn(string);
  }

  public static void error(Exception exception) {
    loadLogger().error(exception);
  }

  public static void error(String string, Exception exception) {
    loadLogger().error(string, exception);
  }

  public static void burialPoint(String event) {
    loadLogger().burialPoint(event);
  }
}
