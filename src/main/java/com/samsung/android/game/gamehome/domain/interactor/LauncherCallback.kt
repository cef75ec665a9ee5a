/*
 * Listens to LauncherApps package events and reacts only to suspension changes. Add, remove,
 * change, available and unavailable events are just logged. Suspend and unsuspend pass the
 * reported package names to the block given at construction, so the same block runs for both
 * events and cannot tell which one happened.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.LauncherApps
import android.os.UserHandle
import com.samsung.android.game.gamehome.log.logger.Logger

class LauncherCallback(private val block: (packageNames: Array<String>) -> Unit) :
        LauncherApps.Callback() {

    override fun onPackageRemoved(packageName: String, user: UserHandle) {
        Logger.debug("onPackageRemoved")
    }

    override fun onPackageAdded(packageName: String, user: UserHandle) {
        Logger.debug("onPackageAdded")
    }

    override fun onPackageChanged(packageName: String, user: UserHandle) {
        Logger.debug("onPackageChanged")
    }

    override fun onPackagesAvailable(packageNames: Array<String>?, user: UserHandle, replacing: Boolean) {
        Logger.debug("onPackagesAvailable")
    }

    override fun onPackagesUnavailable(packageNames: Array<String>?, user: UserHandle, replacing: Boolean) {
        Logger.debug("onPackagesUnavailable")
    }

    override fun onPackagesSuspended(packageNames: Array<String>?, user: UserHandle) {
        super.onPackagesSuspended(packageNames, user)
        Logger.info("onPackagesSuspended")
        // A null array is dropped, so the block only ever receives a non-null array.
        packageNames?.let { block.invoke(it) }
    }

    override fun onPackagesUnsuspended(packageNames: Array<String>?, user: UserHandle) {
        super.onPackagesUnsuspended(packageNames, user)
        Logger.info("onPackagesUnsuspended")
        packageNames?.let { block.invoke(it) }
    }
}
