package test;

import com.samsung.android.game.gamehome.app.test.TestServerFragment;

import receiver.ReceiverBase;

import app.flow.switching.SettingsRepositoryOps;

/**
 * Receiver tied to a TestServerFragment through ReceiverBase. It keeps the given
 * SettingsRepositoryOps as viewModel.
 */
public final class TestServerReceiver extends ReceiverBase {
    public final SettingsRepositoryOps viewModel;

    public TestServerReceiver(TestServerFragment testServerFragment, SettingsRepositoryOps settingsRepositoryOps) {
        super(testServerFragment);
        this.viewModel = settingsRepositoryOps;
    }
}
