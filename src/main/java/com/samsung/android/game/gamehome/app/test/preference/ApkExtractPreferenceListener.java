/*
 * Starts copying a game APK from a test settings entry. On click it first sets the preference
 * summary to a copying message that names the APK's parent directory. It then launches
 * extractGameApkAndShowSummary in the owner's coroutine scope, passing the owner and the same
 * preference. The click is reported as handled.
 */
package com.samsung.android.game.gamehome.app.test.preference;

import androidx.preference.Preference;

import com.samsung.android.game.gamehome.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.io.File;


import test.TestServerActions;

public final class ApkExtractPreferenceListener implements Preference.OnPreferenceClickListener {
    public final File apkFile;
    public final TestServerActions owner;
    public final Preference preference;

    public ApkExtractPreferenceListener(Preference preference, TestServerActions testServerActions, File file) {
        this.preference = preference;
        this.owner = testServerActions;
        this.apkFile = file;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        File file = this.apkFile;
        // String.valueOf turns a null file, or a file with no parent, into "null" in the message.
        // For /a/b/game.apk the message shows /a/b.
        String formatted = this.owner.getFragment().getString(R.string.test_db_extract_game_apk_summary_copying, String.valueOf(file != null ? file.getParent() : null));
        Preference preference = this.preference;
        // The summary is set before the launch, so the copying text appears even before the
        // coroutine starts.
        preference.setSummary(formatted);
        BuildersKt.launch(this.owner.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ExtractGameApkActionKt.extractGameApkAndShowSummary(this.owner, this.preference, continuation));
        return true;
    }
}
