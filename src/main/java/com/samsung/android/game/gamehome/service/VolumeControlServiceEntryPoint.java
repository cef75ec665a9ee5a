/*
 * Hilt entry point that injects dependencies into a VolumeControlService.
 */
package com.samsung.android.game.gamehome.service;

public interface VolumeControlServiceEntryPoint {
    void injectVolumeControlService(VolumeControlService volumeControlService);
}
