package app.setting.listener;

import android.app.Application;

import app.lifecycle.ViewModelBase;

/**
 * Only forwards the Application to ViewModelBase and adds no state or behaviour.
 */
public final class AppViewModelFactory extends ViewModelBase {
    public AppViewModelFactory(final Application application) {
        super(application);
    }
}
