/*
 * Shares the network header from a server test preference. Each click launches a coroutine in the
 * ServerPreference's own scope that calls shareNetworkHeader with the continuation, and returns
 * true to mark the click handled.
 */
package com.samsung.android.game.gamehome.app.test.preference;

import androidx.preference.Preference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


public final class ServerPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final ServerPreference serverPreference;

    public ServerPreferenceClickListener(ServerPreference serverPreference) {
        this.serverPreference = serverPreference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ServerPreference serverPreference = this.serverPreference;
        // The clicked preference argument is ignored; the stored serverPreference supplies both
        // the scope and the action.
        BuildersKt.launch(serverPreference.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> serverPreference.shareNetworkHeader(continuation));
        return true;
    }
}
