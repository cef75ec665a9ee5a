/*
 * Checks two parts of WebViewEx's chrome client under Robolectric. First, a fake permission
 * request from the page's own host is granted while one from another host is denied. Second, a
 * JavaScript alert carrying a setVolume call shows no toast.
 */
package com.netease.android.cloudgame.corelibrary.web;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.netease.android.cloudgame.corelibrary.R;

/**
 * Camera and microphone go only to the cloud game's own pages; a page from another host is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewExTest {

    /**
     * Fake request that only records the outcome. It always asks for video capture, and its origin
     * comes from the string given to it.
     */
    private static class Request extends PermissionRequest {
        final String origin;
        boolean granted;
        boolean denied;

        Request(String origin) {
            this.origin = origin;
        }

        @Override public Uri getOrigin() { return Uri.parse(origin); }
        @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
        /**
         * The granted resource array is ignored, so the tests only see that grant was called, not
         * what was granted.
         */
        @Override public void grant(String[] resources) { granted = true; }
        @Override public void deny() { denied = true; }
    }

    @Test
    public void mediaIsGrantedOnlyToTheGamesOwnHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewEx view = new WebViewEx(activity);
        Request own = new Request("https://play.cloud.example/");
        Request other = new Request("https://other.example/");
        // Both requests go to the same chrome client of the same view, so the host check is the
        // only thing that tells them apart.
        Shadows.shadowOf(view).getWebChromeClient().onPermissionRequest(own);
        Shadows.shadowOf(view).getWebChromeClient().onPermissionRequest(other);

        assertTrue(own.granted);
        assertFalse(other.granted);
        // Checking both flags makes sure the foreign request was explicitly denied and not just
        // left without an answer.
        assertTrue(other.denied);
    }

    @Test
    public void aHandledVolumeCallShowsNoToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is looked up by R.id.webview inside the layout that NWebView builds, so the
        // client tested is the one NWebView sets up.
        WebViewEx view = new NWebView(activity).findViewById(R.id.webview);
        // The result's receiver does nothing; the test only looks at toasts, not at how the alert
        // is confirmed.
        JsResult result = new JsResult(done -> { });
        Shadows.shadowOf(view).getWebChromeClient()
                .onJsAlert(view, "https://play.cloud.example/", "{\"method\":\"setVolume\",\"arg1\":\"0.5\"}", result);

        // A null latest toast means no toast was shown at all while the test ran.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
