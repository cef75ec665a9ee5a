/*
 * Carries the launch settings for a cloud game (app key, game code, optional account id, debug
 * flag and a string map of extra values) as a Serializable object that can travel in an Intent.
 * Instances come only from OptionBuilder: its setters fill the builder, and build checks the two
 * required values before calling the private constructor. The KEY_ constants name entries of the
 * extra map, which are read back through get.
 */
package com.netease.android.cloudgame.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>
 * 启动选择项
 * <br>
 * 通过 Option.OptionBuilder 构建，设置的属性如下
 * <p>AppKey：必选。商家应用标识
 * <p>GameCode：必选。要启动云游戏的编码
 * <p>AccountId：可选。游戏账号标识
 */
public final class Option implements Serializable {

  /**
   * token
   */
  public static final String KEY_TOKEN = "token";

  /**
   * openId，同时作为账号标识
   */
  public static final String KEY_OPENID = "openId";

  public static final String KEY_GT_FILE = "gtFile";

  public static final String KEY_TICKET = "ticket";

  public static final String KEY_SESSION_ID = "sessionId";

  /**
   * 其它数据
   */
  public static final String KEY_OTHER = "other";

  private static final long serialVersionUID = 11111111111L;

  private final String gameCode;
  private final String appId;
  private final String accountId;
  private final boolean debug;
  private final HashMap<String, String> extra;

  private Option(@NonNull String appId, @NonNull String accountId,
      @NonNull String gameCode, @NonNull HashMap<String, String> extra, boolean debug) {
    this.appId = appId;
    this.accountId = accountId;
    this.gameCode = gameCode;
    this.extra = extra;
    this.debug = debug;
  }

  /**
   * @see Option.OptionBuilder#set(String, String)
   */
  public final String get(String key) {
    // A missing key, or one mapped to null, comes back as an empty string, so callers cannot tell
    // an absent entry from an empty one; for example get(KEY_TOKEN) yields "" when no token was
    // set.
    String value = extra.get(key);
    if (value == null) {
      value = "";
    }
    return value;
  }

  public final String getAccountId() {
    return accountId;
  }

  public final String getAppId() {
    return appId;
  }

  public final HashMap<String, String> getExtra() {
    return extra;
  }

  public final String getGameCode() {
    return gameCode;
  }

  public final boolean isDebug() {
    return debug;
  }

  /**
   * The type Option builder.
   */
  public static final class OptionBuilder {

    private String appId;
    private String gameCode;
    private String accountId;
    private boolean debug = false;
    /**
     * build passes this same map to the Option, so set calls made on the builder after build also
     * change the extra map of the Option already built.
     */
    private HashMap<String, String> extra = new HashMap<>();

    /**
     * <p>
     * Build option.
     *
     * @return 构建对象
     */
    public final Option build() {
      // App key and game code are required, and a null or empty value in either makes build throw;
      // a missing account id becomes an empty string instead.
      if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(gameCode)) {
        throw new IllegalArgumentException("fail to build option");
      }
      return new Option(appId, TextUtils.isEmpty(accountId) ? "" : accountId, gameCode, extra,
          debug);
    }

    /**
     * <p>
     * Set 设置额外数据，KEY_OPENID 同时设置账号标识
     *
     * @param key   key
     * @param value value
     * @return this builder
     */
    public final OptionBuilder set(@NonNull String key, @NonNull String value) {
      // Setting KEY_OPENID also sets the account id, so whichever of set(KEY_OPENID, ...) and
      // setAccountId is called last decides the account id.
      if (key.equals(KEY_OPENID)) {
        setAccountId(value);
      }
      extra.put(key, value);
      return this;
    }

    /**
     * 设置账号标识。
     */
    public final OptionBuilder setAccountId(@NonNull String accountId) {
      this.accountId = accountId;
      return this;
    }

    /**
     * 设置appKey
     */
    public final OptionBuilder setAppKey(@NonNull String appKey) {
      this.appId = appKey;
      return this;
    }

    /**
     * 设置是否debug，设置为true则使用测试环境。
     */
    public final OptionBuilder setDebug(boolean debug) {
      this.debug = debug;
      return this;
    }

    /**
     * 设置游戏，gameCode为游戏标识。
     */
    public final OptionBuilder setGame(@NonNull String gameCode) {
      this.gameCode = gameCode;
      return this;
    }
  }
}
