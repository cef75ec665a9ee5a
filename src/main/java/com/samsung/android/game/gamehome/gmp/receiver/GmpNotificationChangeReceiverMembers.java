package com.samsung.android.game.gamehome.gmp.receiver;

import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateGmpConsentsUseCase;

/**
 * Static helper that writes an UpdateGmpConsentsUseCase into the receiver's field, with no null
 * check, overwriting any earlier value.
 */
public abstract class GmpNotificationChangeReceiverMembers {
    public static void injectUpdateConsentsUseCase(GmpNotificationChangeReceiver gmpNotificationChangeReceiver, UpdateGmpConsentsUseCase updateGmpConsentsUseCase) {
        gmpNotificationChangeReceiver.updateGmpConsentsUseCase = updateGmpConsentsUseCase;
    }
}
