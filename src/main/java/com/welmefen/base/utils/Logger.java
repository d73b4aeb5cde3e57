/*
 * Static log helpers for the Impl module that share one lazily created BaseLogger tagged "Impl".
 */
package com.welmefen.base.utils;

import com.garnelin.logger.BaseLogger;

/**
 * @description: 日志管理工具类
 */
public class Logger {

  private static BaseLogger mLogger;

  /**
   * Private, so the class is used only through its static methods.
   */
  private Logger() {

  }

  private static BaseLogger loadLogger() {
    // Created on the first log call and reused afterwards.
    if (mLogger == null) {
      mLogger = new BaseLogger("Impl");
    }
    return mLogger;
  }

  public static void debug(String string) {
    loadLogger().debug(string);
  }

  public static void warn(String string) {
    loadLogger().warn(string);
  }

  public static void error(String string) {
    loadLogger().error(string);
  }

  public static void error(Exception exception) {
    loadLogger().error(exception);
  }

  public static void error(String string, Exception exception) {
    loadLogger().error(string, exception);
  }
}
