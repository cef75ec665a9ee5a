/*
 * Stand-in for the network-accelerator SDK's supported-game entry (com.dalvolin.common.intf.GameInformation);
 * the SDK's core is not in the tree.
 */
package com.dalvolin.common.intf;

public class GameInformation {
    private final String packageName;

    public GameInformation(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
