/*
 * Static setter for injection: it assigns the given ShowVolumeControlPopupUseCase to the service's
 * field, overwriting any prior value.
 */
package com.samsung.android.game.gamehome.service;

import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.ShowVolumeControlPopupUseCase;

public abstract class InstantPlaysServiceInjector {
    public static void injectPopupUseCase(InstantPlaysIntentService instance, ShowVolumeControlPopupUseCase usecase) {
        instance.showVolumeControlPopupUseCase = usecase;
    }
}
