/*
 * Contract for any source that supplies a set of package name strings.
 */
package com.raltarex.addapp.hiddenpackage;

import java.util.Set;

public interface IHiddenPackages {
    public Set<String> getPackages();
}
