/*
 * A single static setter that stores the volume-control popup use case into the receiver's field,
 * overwriting any earlier value.
 */
package com.samsung.android.game.gamehome.receiver;

import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.ShowVolumeControlPopupUseCase;

public abstract class GameToolsEventReceiverInjector {
    public static void injectShowVolumeControlPopupUseCase(GameToolsEventReceiver instance,
            ShowVolumeControlPopupUseCase showVolumeControlPopupUseCase) {
        instance.showVolumeControlPopupUseCase = showVolumeControlPopupUseCase;
    }
}
