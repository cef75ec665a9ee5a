package com.netease.android.cloudgame.api;

/**
 * <p>
 * 相关错误码说明
 */

public interface Code {

  /**
   * 正常结果
   */
  int OK = 0;

  /**
   * 已经处于启动状态
   */
  int ALREADY_STARTING = 8001;

  /**
   * 参数错误
   */
  int INVALID_PARAM = 8002;

  /**
   * 用户主动取消
   */
  int USER_CANCEL = 8003;

  /**
   * 网络错误
   */
  int NET_ERROR = 8004;

  /**
   * 未知错误
   */
  int UNKNOWN_ERROR = 8005;

  /**
   * SDK 版本过低
   */
  int SDK_VERSION_TOO_LOW = 8007;
}
