/*
 * Wraps android.util.Log so every message goes out under one fixed tag, with a label placed before
 * the text as "label - message". The one-argument debug and error build the label from the call
 * stack. The other variants take it as a string or as an object's simple class name. The Throwable
 * variants log a stack trace for the throwable and each of its causes. Each method returns what
 * the Log call returns.
 */
package com.samsung.android.mas.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Logger {
  private static final String TAG = "[MAS-SDK]";

  public static int debug(String msg) {
    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
    StringBuilder sb = new StringBuilder();
    // Element 3 is taken as the caller. From "a.b.Bar.foo(Bar.java:12)" the label becomes
    // "foo(Bar.java:12)". With fewer than four frames the label stays empty.
    if (stackTraceElements.length >= 3 + 1) {
      String traceStr = stackTraceElements[3].toString();
      // If there is no '(' both searches give -1, so substring(0) keeps the whole frame text.
      int l = traceStr.lastIndexOf('.', traceStr.indexOf('('));
      sb.append(traceStr.substring(l + 1));
    }
    return Log.d(TAG, sb.toString() + " - " + msg);
  }

  public static int debug(String tag, String msg) {
    return Log.d(TAG, tag + " - " + msg);
  }

  public static int debugWithTag(Object object, String msg) {
    // object must be non-null, since its class is read.
    return Log.d(TAG, object.getClass().getSimpleName() + " - " + msg);
  }

  public static int debug(String tag, Throwable tr) {
    return Log.d(TAG, tag + " - " + stackTraceToString(tr));
  }

  public static int error(String msg) {
    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
    StringBuilder sb = new StringBuilder();
    if (stackTraceElements.length >= 3 + 1) {
      String traceStr = stackTraceElements[3].toString();
      int l = traceStr.lastIndexOf('.', traceStr.indexOf('('));
      sb.append(traceStr.substring(l + 1));
    }
    return Log.e(TAG, sb.toString() + " - " + msg);
  }

  public static int error(String tag, String msg) {
    return Log.e(TAG, tag + " - " + msg);
  }

  public static int error(String tag, Throwable tr) {
    return Log.e(TAG, tag + " - " + stackTraceToString(tr));
  }

  private static String stackTraceToString(Throwable t) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    // Each cause is printed again as its own trace after its parent, all into one string.
    while (t != null) {
      t.printStackTrace(pw);
      t = t.getCause();
    }
    String ret = sw.toString();
    pw.close();
    return ret;
  }

  public static int info(String tag, String msg) {
    return Log.i(TAG, tag + " - " + msg);
  }

  public static int warn(String tag, String msg) {
    return Log.w(TAG, tag + " - " + msg);
  }
}
