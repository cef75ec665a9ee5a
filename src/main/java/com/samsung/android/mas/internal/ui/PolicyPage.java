/*
 * Shows a web page, whose address comes from the PrivacyUrl intent extra, in a WebView with
 * JavaScript, wide viewport, text zoom fixed at 100 % and dark-theme darkening. MasWebViewClient
 * keeps http and https navigation inside the WebView, except under one account-page prefix, and
 * hands every other link to another app through ACTION_VIEW, falling back to a chooser. The
 * WebView is destroyed together with the activity.
 */
package com.samsung.android.mas.internal.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.samsung.android.mas.databinding.PolicyPageBinding;
import com.samsung.android.mas.internal.utils.view.ViewUtils;
import com.samsung.android.mas.utils.MasLogger;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class PolicyPage extends AppCompatActivity {
    private PolicyPageBinding binding;

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PolicyPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final String url = getIntent().getStringExtra("PrivacyUrl");
        binding.webView.setWebViewClient(new MasWebViewClient(PolicyPage.this));
        final WebSettings webSettings = binding.webView.getSettings();
        // Enable javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); // Enable Wide View
        // Fixed at 100 so the system font size does not rescale the page.
        int defaultFontScale = 100;
        webSettings.setTextZoom(defaultFontScale); // Lock font scale to default
        configureWebSettings(webSettings);
        binding.webView.loadUrl(url);

        View decorView = getWindow().getDecorView();
        // Applied after setContentView, so the inset padding lands on the decor view that holds
        // the page.
        ViewUtils.applyWindowInsetPadding(decorView);
    }

    private void configureWebSettings(WebSettings webSettings) {
        // Allow the page to be darkened in dark theme
        webSettings.setAlgorithmicDarkeningAllowed(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.webView.destroy();
    }

    public static class MasWebViewClient extends WebViewClient {

        final Context context;
        /**
         * Filled by the instance initializer for each client. The match is exact and
         * case-sensitive, and a null scheme is never in the list.
         */
        final List<String> allowedSchemes = new ArrayList<>();

        {
            allowedSchemes.add("http");
            allowedSchemes.add("https");
        }

        public MasWebViewClient(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            MasLogger.logError("PolicyPage", "Policy Page error - " + error.toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return handleUri(Uri.parse(url));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUri(request.getUrl());
        }

        /**
         * Returns false to let the WebView load the page itself and true when the link was handled
         * here; a null URI is simply consumed. E.g. an https link to an ordinary page stays in the
         * view, while a mailto link, or an https link under the account prefix, opens in another
         * app.
         */
        private boolean handleUri(Uri uri) {
            if (uri == null) return true;
            String scheme = uri.getScheme();
            if (allowedSchemes.contains(scheme) && !isAccountUrl(uri.toString())) {
                return false;
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // When no app handles the link, a chooser is started; an
                    // ActivityNotFoundException from this second call is not caught.
                    Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), null);
                    context.startActivity(intent);
                }
                return true;
            }
        }

        private boolean isAccountUrl(String url) {
            // A plain prefix match on the full URL string, so only links that begin exactly with
            // that prefix count.
            return url != null && url.startsWith("https://account.example/");
        }
    }
}
