package com.samsung.android.game.gamehome.gmp.service;

public abstract class SmpFirebaseMessagingServiceMembers {
    public static void injectHelper(SmpFirebaseMessagingService smpFirebaseMessagingService, dagger.a_2 smpFirebaseMessagingServiceHelper) {
        // Stored as passed, with no call made on it here.
        smpFirebaseMessagingService.smpFirebaseMessagingServiceHelper = smpFirebaseMessagingServiceHelper;
    }
}
