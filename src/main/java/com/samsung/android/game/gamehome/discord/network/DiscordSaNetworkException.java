/*
 * An unchecked error carrying a numeric code. The constructor logs the message and code once, when
 * it is created, and toString appends the code to the standard description.
 */
package com.samsung.android.game.gamehome.discord.network;

import com.samsung.android.game.gamehome.log.logger.Logger;

public class DiscordSaNetworkException extends IllegalAccessError {

    public int errorCode = 0;

    public DiscordSaNetworkException(String message, int errorCode) {
        super(message);
        Logger.error(message + " code: " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return super.toString() + " occured " + errorCode;
    }

}
