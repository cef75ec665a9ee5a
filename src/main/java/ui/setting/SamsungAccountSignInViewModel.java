/*
 * Application-scoped view model holding a ClearPrivateDataUseCase, a
 * PrepareSamsungAccountSignInDataUseCase, a signing-in flag and a LiveData holder, all set up in
 * the constructor.
 */
package ui.setting;

import android.app.Application;

import com.samsung.android.game.gamehome.account.domain.usecase.PrepareSamsungAccountSignInDataUseCase;

import com.samsung.android.game.gamehome.app_domain.usecase.ClearPrivateDataUseCase;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.AndroidViewModel;

public final class SamsungAccountSignInViewModel extends AndroidViewModel {

    /**
     * Starts false, since the constructor does not assign it.
     */
    public boolean isSigningIn;
    public final ClearPrivateDataUseCase appUseCase;
    public final PrepareSamsungAccountSignInDataUseCase signInDataUseCase;
    /**
     * Created with no value, so getValue returns null and observers receive nothing until a value
     * is set.
     */
    public final MutableLiveData signInDataHolder;

    public SamsungAccountSignInViewModel(
        Application application,
        ClearPrivateDataUseCase appUseCase,
        PrepareSamsungAccountSignInDataUseCase signInDataUseCase
    ) {
        // AndroidViewModel keeps this Application, which getApplication later returns.
        super(application);
        this.appUseCase = appUseCase;
        this.signInDataUseCase = signInDataUseCase;
        signInDataHolder = new MutableLiveData();
    }
}
