/*
 * Static setters that write a BigData and a GetUserSegmentDataUseCase straight into the matching
 * fields of an OobeNeverRunNotificationActionReceiver; each call overwrites any earlier value.
 */
package com.samsung.android.game.gamehome.app.oobe;

import com.samsung.android.game.gamehome.app_domain.usecase.GetUserSegmentDataUseCase;
import com.samsung.android.game.gamehome.bigdata.BigData;

public abstract class OobeNeverRunReceiverMembersInjector {
    public static void injectBigData(OobeNeverRunNotificationActionReceiver instance, BigData bigData) {
        instance.bigData = bigData;
    }

    public static void injectGetUserSegmentDataUseCase(OobeNeverRunNotificationActionReceiver instance, GetUserSegmentDataUseCase getUserSegmentDataUseCase) {
        instance.getUserSegmentDataUseCase = getUserSegmentDataUseCase;
    }
}
