/*
 * A single static setter that stores the data use case into the receiver's field. A later call
 * replaces it.
 */
package com.samsung.android.game.gamehome.receiver;

import com.samsung.android.game.gamehome.app_domain.usecase.SmartSwitchDataUseCase;

public abstract class SmartSwitchReceiverInjector {
    public static void injectSmartSwitchDataUseCase(SmartSwitchReceiver instance,
            SmartSwitchDataUseCase smartSwitchDataUseCase) {
        instance.smartSwitchDataUseCase = smartSwitchDataUseCase;
    }
}
