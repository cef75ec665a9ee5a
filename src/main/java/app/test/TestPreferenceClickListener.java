package app.test;

import android.content.Context;
import android.provider.Settings;

import androidx.preference.Preference;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.test.TestServerFragment;
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl;

import java.io.File;

import q7.m_2;

import sy.g_2;

public final class TestPreferenceClickListener implements m_2 {
    public final int kind;
    public final TestServerFragment fragment;
    public final Preference preference;

    public TestPreferenceClickListener(TestServerFragment fragment, Preference preference, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean o(Preference clicked) {
        // Kind 0 resets a secure setting and shows a done summary. Other kinds clear the cache
        // directory. Both return true.
        switch (kind) {
            case 0:
                {
                    TestServerFragment fragment = this.fragment;
                    // Settings.Secure.putInt needs WRITE_SECURE_SETTINGS and throws
                    // SecurityException without it.
                    Settings.Secure.putInt(((GameLauncherSettingRepositoryImpl) fragment.getSettingRepository()).secureSource.context.getContentResolver(), "key_gamelauncher_foldering_intent_receive_status", 0);
                    String string = fragment.getString(R.string.test_oobe_never_run_foldering_status_done);
                    this.preference.C(string);
                    return true;
                }
            default:
                {
                    Context context = this.fragment.getContext();
                    // Nothing is cleared when the fragment has no context or no cache directory.
                    // True is still returned.
                    if (context != null) {
                        File cacheDir = context.getCacheDir();
                        if (cacheDir != null) {
                            g_2.Q(cacheDir);
                            Preference preference = this.preference;
                            // This branch runs only while p is true. p is cleared before k and j
                            // are called, so a repeated click skips it.
                            if (preference.p) {
                                preference.p = false;
                                preference.k(preference.F());
                                preference.j();
                            }
                        }
                    }
                    return true;
                }
        }
    }
}
