/*
 * Holds one setting value for the process. Each setDnsValue call stores true only for exactly "Y"
 * and false for anything else, including null. hasDnsValue is false only until the first such
 * call.
 */
package com.samsung.android.mas.internal.dns;

public class DnsSettingStore {

    private static DnsSettingStore instance;
    private volatile Boolean dnsValue = null;

    private DnsSettingStore() { }

    public static synchronized DnsSettingStore getInstance() {
        if (instance == null) {
            instance = new DnsSettingStore();
        }
        return instance;
    }

    public void setDnsValue(String value) {
        dnsValue = "Y".equals(value);
    }

    public boolean hasDnsValue() {
        return dnsValue != null;
    }

    public boolean isEnabled() {
        return dnsValue != null && dnsValue;
    }
}
