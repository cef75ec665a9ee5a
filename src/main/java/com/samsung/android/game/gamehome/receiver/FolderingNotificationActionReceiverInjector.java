/*
 * Static setters that place the BigData instance and the user-segment use case into the receiver's
 * fields. The second writes the field getUserSegmentDataUseCase, not a field named after its
 * parameter.
 */
package com.samsung.android.game.gamehome.receiver;

import com.samsung.android.game.gamehome.app_domain.usecase.GetUserSegmentDataUseCase;
import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class FolderingNotificationActionReceiverInjector {
    public static void injectBigData(FolderingNotificationActionReceiver instance,
            BigData bigData) {
        instance.bigData = bigData;
    }

    public static void injectGetUserSegmentDataUseCase(FolderingNotificationActionReceiver instance,
            GetUserSegmentDataUseCase userSegmentDataUseCase) {
        instance.getUserSegmentDataUseCase = userSegmentDataUseCase;
    }
}
