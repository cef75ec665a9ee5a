/*
 * Process-wide holder for the DNS flag, which has three states: unknown (null), enabled and
 * disabled.
 */
package com.samsung.android.mas.internal.dns;

public class DnsValueHolder {
    private static DnsValueHolder instance = null;

    /**
     * Boxed so that null can mean no value yet; volatile for reads on other threads.
     */
    private volatile Boolean dnsEnabled;

    private DnsValueHolder() {
    }

    public static synchronized DnsValueHolder getInstance() {
        if(instance == null) {
            instance = new DnsValueHolder();
        }

        return instance;
    }

    public void clearDnsValue(){
        dnsEnabled = null;
    }

    public void setDnsEnabled(boolean enabled) {
        dnsEnabled = enabled;
    }

    public boolean hasDnsValue(){
        return dnsEnabled != null;
    }

    public boolean isDnsEnabled() {
        // Unknown reads as enabled, so a caller that must tell the two apart has to check
        // hasDnsValue first.
        return dnsEnabled != null ? dnsEnabled : true;
    }
}
