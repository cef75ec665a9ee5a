/*
 * Test preference bound to a TestServerFragment through its superclass. It also keeps the given
 * SettingsRepositoryOps in the public final viewModel field, which is set once at construction and
 * never reassigned.
 */
package test;

import com.samsung.android.game.gamehome.app.test.TestServerFragment;

import com.samsung.android.game.gamehome.app.test.preference.BaseTestPreference;

import app.flow.switching.SettingsRepositoryOps;

public final class TestServerReceiver extends BaseTestPreference {
    public final SettingsRepositoryOps viewModel;

    public TestServerReceiver(TestServerFragment testServerFragment, SettingsRepositoryOps settingsRepositoryOps) {
        super(testServerFragment);
        this.viewModel = settingsRepositoryOps;
    }
}
