/*
 * Calls AdLinkManager.openPrivacyPolicy with the application context and takes the intent it
 * starts from the application's shadow. It checks that the manifest resolves that intent to
 * PolicyPage. It then builds that page from the same intent and reads the URL its WebView last
 * loaded, so the URL has to pass through the intent untouched.
 */
package com.samsung.android.mas.internal.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.mas.internal.utils.AdLinkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ad SDK's privacy link opens the policy page of this app, which loads the linked policy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PolicyPageTest {

    @Test
    public void privacyLinkOpensThePolicyPageWithItsUrl() {
        Application app = ApplicationProvider.getApplicationContext();
        // Because the application context is used rather than an activity, the start is recorded
        // on the application's shadow.
        new AdLinkManager(app).openPrivacyPolicy("https://policies.example/privacy");

        Intent started = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(started, 0);
        assertEquals(PolicyPage.class.getName(), target.activityInfo.name);

        PolicyPage page = Robolectric.buildActivity(PolicyPage.class, started).setup().get();
        WebView webView = page.findViewById(com.samsung.android.mas.R.id.webview);
        // Robolectric's WebView shadow records loadUrl calls without fetching anything.
        assertEquals("https://policies.example/privacy", shadowOf(webView).getLastLoadedUrl());
    }
}
