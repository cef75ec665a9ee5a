/*
 * Makes sure a current Discord auth token is stored. An unexpired stored token is reused;
 * otherwise a new one is fetched through DiscordAccountManager and saved with an expiry time. Each
 * branch ends in one postResult call, with True, False, Error or the result carried by the network
 * exception, and SaGetGuid is named as the command to run first.
 */
package com.samsung.android.game.gamehome.discord.domain.linking.statemachine.command;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.discord.domain.DiscordCommonInterface;
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult;
import com.samsung.android.game.gamehome.discord.domain.linking.DiscordAccountManager;
import com.samsung.android.game.gamehome.discord.domain.linking.DiscordSaNetworkException;
import com.samsung.android.game.gamehome.discord.network.SamsungAccountStatusGuid;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.network.RequestHeader;

class SaRefreshToken extends BaseCommand<SaExtendedResult> {
    @Nullable
    @Override
    public BaseCommand<SaExtendedResult> getPreconditionCommand() {
        return new SaGetGuid();
    }

    @Override
    protected void networkExecute() {
        DiscordCommonInterface commonInterface = discordCommonInterface;

        RequestHeader requestHeader = mRequestHeader;
        String authToken = authRepository.getAuthToken();
        // Without a request header or Discord support nothing is sent, and the result is False.
        if (requestHeader == null
                || !commonInterface.isDiscordSupported()) {
            GLog.d("shall not call");
            postResult(SaExtendedResult.False);
            return;
        }
        // A stored token that has not expired is reused without a network call.
        if (authToken != null && !authRepository.isExpiredToken()) {
            postResult(SaExtendedResult.True);
            return;
        }
        SamsungAccountStatusGuid newStatus;
        try {
            // The last argument is true only when no token was stored at all, which tells an empty
            // store apart from an expired token.
            newStatus = DiscordAccountManager.getInstance().getDiscordToken(authRepository.getSaGuid(), requestHeader, authToken == null);
        } catch (DiscordSaNetworkException e) {
            GLog.e(e);
            // Clearing the token on failure means the next run sees authToken as null and passes
            // true as the last argument.
            authRepository.clearToken();
            check602Error(e.getResult());
            postResult(e.getResult());
            return;
        }
        String newToken = newStatus == null ? null : newStatus.getAccessToken();
        GLog.d(" discordToken new " + (newToken != null) + " old " + (authToken != null));
        if (newToken == null) {
            postResult(SaExtendedResult.Error);
            return;
        }
        // expiry in ms, shortened by 5 s so the token is refreshed a bit early
        Long millis = newStatus.getExpiresIn() * 1000L + System.currentTimeMillis() - 5000L;
        authRepository.setAuthToken(newToken, millis);

        postResult(SaExtendedResult.True);
    }


    @NonNull
    @Override
    public CommandType getType() {
        return CommandType.SA_REFRESH_TOKEN;
    }
}
