/*
 * AndroidViewModel that stores two use-case dependencies handed in by its creator and creates its
 * own StateLiveData. Construction does no other work.
 */
package app.settings.about;

import android.app.Application;

import com.samsung.android.game.gamehome.app_domain.usecase.GameHomeUseCases;
import com.samsung.android.game.gamehome.app_domain.usecase.GameLauncherUrlUseCase;

import app.lifecycle.StateLiveData;
import androidx.lifecycle.AndroidViewModel;

public final class SettingsAboutViewModel extends AndroidViewModel {
    public final GameHomeUseCases gameHomeUseCases;
    public final GameLauncherUrlUseCase gameLauncherUrlUseCase;
    public final StateLiveData singleLiveEvent;

    public SettingsAboutViewModel(Application application, GameHomeUseCases gameHomeUseCases, GameLauncherUrlUseCase gameLauncherUrlUseCase) {
        super(application);
        this.gameHomeUseCases = gameHomeUseCases;
        this.gameLauncherUrlUseCase = gameLauncherUrlUseCase;
        // Created here rather than injected, so each view model instance owns a fresh
        // StateLiveData.
        this.singleLiveEvent = new StateLiveData();
    }
}
