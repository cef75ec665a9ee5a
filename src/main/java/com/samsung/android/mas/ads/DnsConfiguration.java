package com.samsung.android.mas.ads;

import com.samsung.android.mas.internal.dns.DnsConfigState;

/**
 * Class for setting DNS configuration.
 */
public class DnsConfiguration {

    /**
     * Sets whether Samsung Account info is provided.
     *
     * @param saInfoProvided whether Samsung Account info is provided.
     */
    public static void setSamsungAccountInfoProvided(final boolean saInfoProvided) {
        // This writes to the shared DnsConfigState, which shouldShowDnsSetting reads to choose
        // between its two checks.
        DnsConfigState.getInstance().setSaInfoProvided(saInfoProvided);
    }
}
