/*
 * Per-service settings: whether calls need auth, whether they may be repeated, and an optional
 * cache timeout with its unit. Only DiscordBot and DiscordToken set a timeout. The other two leave
 * both timeout and timeUnit null, so readers must check for null.
 */
package com.samsung.android.game.gamehome.discord.network;

import java.util.concurrent.TimeUnit;

public enum ServiceType {

    /**
     * Arguments run needsAuth, repeatable, timeout, timeUnit, which is not the order the fields
     * are declared in.
     */
    DiscordBot(true, true, ServiceTypeKt.ID_BOT_CACHE, TimeUnit.MINUTES),
    DiscordToken(false, false, ServiceTypeKt.ID_TOKEN_CACHE, TimeUnit.SECONDS),
    DiscordPost(false, false, null, null),
    GameLauncher(false, false, null, null);

    public final boolean repeatable;
    /**
     * Boxed so it can be null. Set values come from ServiceTypeKt constants and are read in
     * timeUnit.
     */
    public final Integer timeout;
    public final TimeUnit timeUnit;
    public final boolean needsAuth;


    ServiceType(boolean needsAuth, boolean repeatable, Integer timeout, TimeUnit timeUnit) {
        this.needsAuth = needsAuth;
        this.repeatable = repeatable;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    public static final ServiceType[] getAll() {
        return new ServiceType[] {DiscordBot, DiscordToken, DiscordPost, GameLauncher};
    }

    public final boolean getRepeatable() {
        return repeatable;
    }

    public final Integer getTimeout() {
        return timeout;
    }

    public final TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public final boolean getNeedsAuth() {
        return needsAuth;
    }
}
