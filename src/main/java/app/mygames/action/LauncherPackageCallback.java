/*
 * Listens for package events from LauncherApps and answers add, change and remove by calling the
 * binder's dismissQuickOption, whatever the package or user. Availability events do nothing.
 * Suspend and unsuspend events write a fixed info line to the log before passing to the base
 * class.
 */
package app.mygames.action;

import android.content.pm.LauncherApps;
import android.os.UserHandle;

import app.logging.Forest;

import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder;

public final class LauncherPackageCallback extends LauncherApps.Callback {
    /**
     * Every dismissal goes through this one binder, held for the callback's lifetime.
     */
    public final MyGamesViewBinder presenter;

    public LauncherPackageCallback(MyGamesViewBinder myGamesViewBinder) {
        super();
        this.presenter = myGamesViewBinder;
    }

    @Override // android.content.pm.LauncherApps.Callback
    public final void onPackageAdded(String packageName, UserHandle user) {
        this.presenter.dismissQuickOption();
    }

    @Override // android.content.pm.LauncherApps.Callback
    public final void onPackageChanged(String packageName, UserHandle user) {
        this.presenter.dismissQuickOption();
    }

    @Override // android.content.pm.LauncherApps.Callback
    public final void onPackageRemoved(String packageName, UserHandle user) {
        this.presenter.dismissQuickOption();
    }

    /**
     * Left empty, as is onPackagesUnavailable, so these events never reach the binder.
     */
    @Override // android.content.pm.LauncherApps.Callback
    public final void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
    }

    @Override // android.content.pm.LauncherApps.Callback
    public final void onPackagesSuspended(String[] packageNames, UserHandle user) {
        // Only the event name is logged, not the packages or the user.
        Forest.info("onPackagesSuspended");
        super.onPackagesSuspended(packageNames, user);
    }

    @Override // android.content.pm.LauncherApps.Callback
    public final void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
    }

    @Override // android.content.pm.LauncherApps.Callback
    public final void onPackagesUnsuspended(String[] packageNames, UserHandle user) {
        Forest.info("onPackagesUnsuspended");
        super.onPackagesUnsuspended(packageNames, user);
    }
}
