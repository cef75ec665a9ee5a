/*
 * Calls MobileAdsConsent.requestDnsInfo with a listener that appends each callback's name to a
 * StringBuilder, then checks what was recorded as soon as the call returns. The test runs under a
 * plain Application, so nothing has loaded a US configuration beforehand.
 */
package com.samsung.android.mas.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's DNS request answers "not required" at once when no US configuration is loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileAdsConsentDnsTest {

    @Test
    public void dnsInfoIsNotRequiredOutsideTheUs() {
        Context context = ApplicationProvider.getApplicationContext();
        StringBuilder calls = new StringBuilder();

        MobileAdsConsent.requestDnsInfo(context, new MobileAdsConsent.DnsInfoListener() {
            @Override
            public void onDnsValueReceived(boolean dnsValue) {
                calls.append("received;");
            }

            @Override
            public void onDnsValueFailedToReceive() {
                calls.append("failed;");
            }

            @Override
            public void onDnsValueNotRequired() {
                calls.append("notRequired;");
            }
        });

        // No looper is idled before this check. An asynchronous answer would leave the string
        // empty, and a second callback would make it longer, so the assertion proves exactly one
        // synchronous callback.
        assertEquals("notRequired;", calls.toString());
    }
}
