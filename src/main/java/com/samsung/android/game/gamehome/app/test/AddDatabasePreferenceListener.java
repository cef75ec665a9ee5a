/*
 * Starts a database export from a test settings entry. Each click launches a coroutine in the
 * fragment's lifecycle scope. That coroutine calls exportDatabase with the fragment, the stored
 * preference and the coroutine's continuation.
 */
package com.samsung.android.game.gamehome.app.test;

import androidx.preference.Preference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


public final class AddDatabasePreferenceListener implements Preference.OnPreferenceClickListener {
    public final TestServerFragment fragment;
    public final Preference preference;

    public AddDatabasePreferenceListener(TestServerFragment testServerFragment, Preference preference) {
        this.fragment = testServerFragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        TestServerFragment testServerFragment = this.fragment;
        // Clicks are not de-duplicated, so every click starts another export. Leaving the
        // fragment's lifecycle cancels a running export along with its lifecycle scope.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(testServerFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DatabaseExportKt.exportDatabase(testServerFragment, this.preference, continuation));
        // Returning true tells the preference framework that this click was handled.
        return true;
    }
}
