/*
 * BaseEvent holding one package name, fixed at construction; it has a getter but no setter.
 */
package com.selvato.sdk.otto.events;

import support.common.tools.bus.BaseEvent;

public class PackageInstallEvent implements BaseEvent {

    private String mPackageName;

    public PackageInstallEvent(String PackageName) {
        mPackageName = PackageName;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
