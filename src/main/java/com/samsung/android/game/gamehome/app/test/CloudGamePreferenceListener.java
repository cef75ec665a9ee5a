/*
 * Starts a cloud game restore from a test settings entry. Each click launches a coroutine in the
 * fragment's lifecycle scope. That coroutine calls restoreCloudGame with the fragment, the stored
 * text preference and the stored switch preference.
 */
package com.samsung.android.game.gamehome.app.test;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


public final class CloudGamePreferenceListener implements Preference.OnPreferenceClickListener {
    public final EditTextPreference editTextPreference;
    public final TestServerFragment fragment;
    public final SwitchPreferenceCompat switchPreference;

    public CloudGamePreferenceListener(TestServerFragment testServerFragment, EditTextPreference editTextPreference, SwitchPreferenceCompat switchPreferenceCompat) {
        this.fragment = testServerFragment;
        this.editTextPreference = editTextPreference;
        this.switchPreference = switchPreferenceCompat;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        TestServerFragment testServerFragment = this.fragment;
        // restoreCloudGame is called without the continuation, so it runs as a plain call inside
        // the coroutine body. The lambda then returns Unit itself to finish the coroutine.
        // Repeated clicks each launch their own coroutine.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(testServerFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            CloudRestoreFlowKt.restoreCloudGame(testServerFragment, this.editTextPreference, this.switchPreference);
            return kotlin.Unit.INSTANCE;
        });
        // Returning true marks the click as consumed, so the preference does not go on to its
        // default handling.
        return true;
    }
}
