/*
 * Function0 that gives feedback on a SettingsAboutFragment. Kind 0 starts work on a background
 * thread and shows the test_mode_activated toast. Any other kind shows the
 * test_mode_wrong_password toast. Both paths take their context from the fragment's binding root,
 * so invoke must run while that binding exists.
 */
package app.settings.about;

import android.content.Context;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.setting.about.SettingsAboutFragment;

import app.background.ContextTask;
import app.di.AppContextProvider;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.util8.TestUtils;

public final class TestModeToggle implements Function0<Object> {
    public final int kind;
    public final SettingsAboutFragment fragment;

    public TestModeToggle(SettingsAboutFragment settingsAboutFragment, int i) {
        this.kind = i;
        this.fragment = settingsAboutFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        SettingsAboutFragment fragment = this.fragment;
        switch (i) {
            case 0:
                AppContextProvider provider = TestUtils.hostRef;
                // When hostRef is unset, the task receives a null context instead of invoke
                // failing here.
                Context appContext = provider != null ? provider.context.getApplicationContext() : null;
                // The task runs on a new thread, so the toast is shown without waiting for the
                // task to finish.
                new Thread(new ContextTask(appContext, 1)).start();
                Context context = fragment.bindingHolder.root().getContext();
                TestUtils.showToast(context, R.string.test_mode_activated, 12);
                break;
            default:
                Context context2 = fragment.bindingHolder.root().getContext();
                TestUtils.showToast(context2, R.string.test_mode_wrong_password, 12);
                break;
        }
        return Unit.INSTANCE;
    }
}
