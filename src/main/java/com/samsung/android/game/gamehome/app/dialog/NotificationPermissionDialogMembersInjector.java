/*
 * Writes the BigData, the GMP consent-update use case and the application CoroutineScope into a
 * NotificationPermissionDialog, one field per setter.
 */
package com.samsung.android.game.gamehome.app.dialog;

import kotlinx.coroutines.CoroutineScope;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.gmp.domain.usecase.UpdateGmpConsentsUseCase;

/**
 * Static setters writing bigData, gmpConsentsUseCase and applicationScope straight into the fields;
 * the instance must not be null.
 */
public abstract class NotificationPermissionDialogMembersInjector {
    /**
     * Each setter works on its own: calling one leaves the other two fields unchanged, and a later
     * call overwrites the earlier value.
     */
    public static void setBigData(NotificationPermissionDialog instance, BigData bigData) {
        instance.bigData = bigData;
    }

    public static void setUpdateGmpConsentsUseCase(
        NotificationPermissionDialog instance,
        UpdateGmpConsentsUseCase gmpConsentsUseCase) {
        instance.gmpConsentsUseCase = gmpConsentsUseCase;
    }

    public static void setApplicationScope(NotificationPermissionDialog instance, CoroutineScope applicationScope) {
        instance.applicationScope = applicationScope;
    }
}
