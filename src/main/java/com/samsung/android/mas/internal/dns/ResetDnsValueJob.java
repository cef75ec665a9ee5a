/*
 * Clears dnsSkipped and the stored DNS flag, then finishes at once, so later jobs start from an
 * unknown value.
 */
package com.samsung.android.mas.internal.dns;

public class ResetDnsValueJob implements Job {

    @Override
    public void run(JobState jobState, JobCallback jobCallback) {
        DnsConfigState.getInstance().setDnsSkipped(false);
        DnsValueHolder.getInstance().clearDnsValue();
        jobCallback.onDone();
    }
}
