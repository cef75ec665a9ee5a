/*
 * Passes null to the consent flag setter and to the stored setting value, then lets the chain
 * continue.
 */
package com.samsung.android.mas.internal.dns;

public class ClearDnsSettingJob implements DnsJob {
    @Override
    public void execute(DnsJobContext context, JobCallback callback) {
        PrivacyConfig.getInstance().setConsentAgreed(null);
        DnsSettingStore.getInstance().setDnsValue(null);
        callback.onDone();
    }
}
