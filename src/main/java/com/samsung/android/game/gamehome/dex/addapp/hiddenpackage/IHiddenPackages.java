/*
 * Common contract for sources that each supply a set of package names.
 */
package com.samsung.android.game.gamehome.dex.addapp.hiddenpackage;

import java.util.Set;

public interface IHiddenPackages {
    Set<String> getPackages();
}
