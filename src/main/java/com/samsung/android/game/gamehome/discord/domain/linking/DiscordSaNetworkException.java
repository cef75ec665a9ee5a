/*
 * Carries a numeric result code from the account backend alongside the message, and maps that code
 * to an SaExtendedResult for callers. Because it extends IllegalAccessError it is unchecked and is
 * not caught by catch (Exception) blocks.
 */
package com.samsung.android.game.gamehome.discord.domain.linking;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult;
import com.samsung.android.game.gamehome.log.logger.GLog;

public class DiscordSaNetworkException extends IllegalAccessError {
    private int mCode;

    /**
     * Logs the message and code on every construction, even when the throw is later handled.
     */
    public DiscordSaNetworkException(String msg, int code) {
        super(msg);
        GLog.e(msg + " code: " + code);
        mCode = code;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + " occured " + mCode;
    }

    /**
     * Codes 600, 602, 500 and 604 map to their own results, 777 (used for a missing body) maps to
     * NoConnection, and any other code maps to Error.
     */
    public SaExtendedResult getResult() {
        switch (mCode) {
            case 600:
                return SaExtendedResult.Error600;
            case 602:
                return SaExtendedResult.Eror602;
            case 500:
                return SaExtendedResult.Error500;
            case 604:
                return SaExtendedResult.Error604;
            case 777:
                return SaExtendedResult.NoConnection;
            default:
                return SaExtendedResult.Error;
        }
    }

    public int getCode() {
        return mCode;
    }
}
