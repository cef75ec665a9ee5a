/*
 * BaseEvent holding one package name, set only by its constructor and read through getPackageName.
 */
package com.selvato.sdk.otto.events;

import support.common.tools.bus.BaseEvent;

public class PackageUninstallEvent implements BaseEvent {

    private String mPackageName;

    public PackageUninstallEvent(String PackageName) {
        mPackageName = PackageName;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
