package app.setting.listener;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Only forwards the Application to AndroidViewModel and adds no state or behaviour.
 */
public final class AppViewModelFactory extends AndroidViewModel {
    public AppViewModelFactory(final Application application) {
        super(application);
    }
}
