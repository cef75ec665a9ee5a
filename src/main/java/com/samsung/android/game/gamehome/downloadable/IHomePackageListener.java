/*
 * Receives the package name and install status when the running installation's package-added
 * broadcast is handled.
 */
package com.samsung.android.game.gamehome.downloadable;

public interface IHomePackageListener {
    void onPackageInstalled(String packageName, int result);
}
