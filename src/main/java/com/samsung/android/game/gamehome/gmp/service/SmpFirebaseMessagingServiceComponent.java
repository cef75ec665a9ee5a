/*
 * Contract with one method that injects an SmpFirebaseMessagingService.
 */
package com.samsung.android.game.gamehome.gmp.service;

public interface SmpFirebaseMessagingServiceComponent {
    void injectSmpFirebaseMessagingService(SmpFirebaseMessagingService smpFirebaseMessagingService);
}
