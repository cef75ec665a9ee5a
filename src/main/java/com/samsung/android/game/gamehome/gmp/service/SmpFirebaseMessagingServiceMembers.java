package com.samsung.android.game.gamehome.gmp.service;

/**
 * Stores a dagger.Lazy, so the helper is not built until the service first calls get() on it.
 */
public abstract class SmpFirebaseMessagingServiceMembers {
    public static void injectHelper(SmpFirebaseMessagingService smpFirebaseMessagingService, dagger.Lazy<SmpFirebaseMessagingServiceHelper> smpFirebaseMessagingServiceHelper) {
        smpFirebaseMessagingService.smpFirebaseMessagingServiceHelper = smpFirebaseMessagingServiceHelper;
    }
}
