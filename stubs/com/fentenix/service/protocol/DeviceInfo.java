/*
 * Stand-in for the pay SDK's statistics device section (com.fentenix.service.protocol.DeviceInfo); not
 * in the tree and not served. Holds the terminal id and whether the position may be collected.
 */
package com.fentenix.service.protocol;

public class DeviceInfo {
    private static volatile boolean permitPosition;

    public String terminalId;

    public static void setPermitPosition(boolean permit) {
        permitPosition = permit;
    }

    public String getTerminalId() {
        return terminalId;
    }
}
