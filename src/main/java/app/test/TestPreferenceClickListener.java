/*
 * Click handler for two test-screen preferences, with kind choosing the action. Kind 0 writes 0 to
 * the key_gamelauncher_foldering_intent_receive_status secure setting and shows a done summary;
 * any other kind deletes the app's cache directory. Both branches return true, reporting the click
 * as handled.
 */
package app.test;

import android.content.Context;
import android.provider.Settings;

import androidx.preference.Preference;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.test.TestServerFragment;
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl;

import java.io.File;

import kotlin.io.FilesKt;

public final class TestPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final int kind;
    public final TestServerFragment fragment;
    public final Preference preference;

    public TestPreferenceClickListener(TestServerFragment fragment, Preference preference, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference clicked) {
        switch (kind) {
            case 0:
                {
                    TestServerFragment fragment = this.fragment;
                    // Reaches the content resolver through the fragment's settings repository,
                    // which must be a GameLauncherSettingRepositoryImpl or the cast throws.
                    Settings.Secure.putInt(((GameLauncherSettingRepositoryImpl) fragment.getSettingRepository()).getSecureSource().getContext().getContentResolver(), "key_gamelauncher_foldering_intent_receive_status", 0);
                    String string = fragment.getString(R.string.test_oobe_never_run_foldering_status_done);
                    this.preference.setSummary(string);
                    return true;
                }
            default:
                {
                    Context context = this.fragment.getContext();
                    // When the fragment is detached the context is null and nothing is deleted,
                    // yet true is still returned.
                    if (context != null) {
                        File cacheDir = context.getCacheDir();
                        if (cacheDir != null) {
                            // The boolean result of deleteRecursively is ignored, so the entry is
                            // disabled whether or not every file was removed.
                            FilesKt.deleteRecursively(cacheDir);
                            // The entry is disabled after one run, so a repeated click does
                            // nothing.
                            this.preference.setEnabled(false);
                        }
                    }
                    return true;
                }
        }
    }
}
