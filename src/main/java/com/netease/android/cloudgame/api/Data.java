/*
 * Immutable result of a result code (see Code) and a non-null message, both fixed at construction;
 * NCGSDKActivity reports one to NCGApi when destroyed.
 */
package com.netease.android.cloudgame.api;

import androidx.annotation.NonNull;

/**
 * <p>
 * 返回结果
 */
public final class Data {

  private final int code;

  @NonNull
  private final String msg;

  public Data(int code, @NonNull String msg) {
    this.code = code;
    this.msg = msg;
  }

  /**
   * @see Code
   */
  public final int getCode() {
    return code;
  }

  @NonNull
  public final String getMsg() {
    return msg;
  }
}
