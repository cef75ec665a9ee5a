/*
 * Shows a key tutorial page in a WebView inside a panel with close, back and collapse buttons. At
 * construction it picks a region mode, inflates the views, configures the WebView and loads the
 * tutorial. The page is opened directly when a game id for mappingKey is cached under the current
 * mode; otherwise a cached HTTP request is made with a GameIdCallback holding this view. A
 * JavaScript bridge named JsOperation gives the page app, version, account and device details. The
 * account and device details are only returned while currentUrl, recorded at each page start,
 * passes isTrustedUrl.
 */
package com.selvato.sdk.inject.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import lib.base.common.util.AccountEncoder;
import lib.base.common.util.DeviceChecker;
import lib.base.app.support.NavigationClickListener;
import lib.base.app.support.http.HttpRequest;

import lib.base.app.util.PackageInfoHelper;

import com.selvato.common.shareprefs.DefaultSharePreModel;
import com.selvato.sdk.R;
import com.selvato.sdk.app.LApplication;
import com.selvato.sdk.config.Config;
import com.selvato.sdk.log.LogUtils;

import keymap.sdk.inject.core.MappingCache;
import keymap.sdk.inject.core.action.TutorialNavigator;
import keymap.sdk.inject.core.view.GameIdCallback;

/**
 * 按键教程页
 */
public class KeyTutorialView extends RelativeLayout implements View.OnClickListener {

    /**
     * Only notified by the close and back buttons; it may stay null.
     */
    public OnButtonClickListener buttonClickListener;

    private static final int MODE_GLOBAL = 1;
    private static final int MODE_DOMESTIC = 2;
    private static final int MODE_JAPAN = 3;

    public int mode;

    public ScrollWebView webView;
    public ProgressBar progressBar;
    public String mappingKey;
    /**
     * Written by the WebViewClient on page start and read by the bridge methods, which run on a
     * different thread, hence volatile.
     */
    private volatile String currentUrl;

    public KeyTutorialView(Context context, AttributeSet attrs, String mappingKey) {
        this(context, attrs, 0, mappingKey);
    }

    /**
     * The order matters: initViews assigns webView, initWebView configures it, and only then does
     * loadTutorial start a load.
     */
    public KeyTutorialView(Context context, AttributeSet attrs, int defStyleAttr, String mappingKey) {
        super(context, attrs, defStyleAttr);
        this.mappingKey = mappingKey;
        initMode();
        initViews();
        initWebView();
        loadTutorial();
    }

    /**
     * Returns true only for an exact "https" scheme and one exact host. For example, an http link,
     * or another subdomain of that host, gives false.
     */
    private static boolean isTrustedUrl(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        return "https".equals(uri.getScheme()) && "www.keymap-portal.example".equals(uri.getHost());
    }

    /**
     * Only the domestic or global mode is chosen here.
     */
    public final void initMode() {
        if (DeviceChecker.isDomestic()) {
            mode = MODE_DOMESTIC;
        } else {
            mode = MODE_GLOBAL;
        }
    }

    /**
     * An empty mappingKey, the global mode, or a missing cache entry all leave gameId empty, which
     * leads to the server request below.
     */
    public final void loadTutorial() {
        String gameId = null;
        if (!TextUtils.isEmpty(mappingKey)) {
            switch (mode) {
                case MODE_DOMESTIC:
                    if (MappingCache.mappingsMode2 != null && MappingCache.mappingsMode2.get(mappingKey) != null) {
                        gameId = MappingCache.mappingsMode2.get(mappingKey).getGameId();
                    }
                    break;

                case MODE_JAPAN:
                    if (MappingCache.mappingsMode3 != null && MappingCache.mappingsMode3.get(mappingKey) != null) {
                        gameId = MappingCache.mappingsMode3.get(mappingKey).getGameId();
                    }
                    break;
                default:
                    break;
            }
        }
        if (TextUtils.isEmpty(gameId)) {
            // No cached game id: ask the server for it
            String key = mappingKey;
            // The request carries the mapping key as its only value, and its response is cached
            // under a key built from the mapping key and the method name.
            HttpRequest.Params params = new HttpRequest.Params();
            params.reset();
            params.values.add(key);
            String url = DeviceChecker.buildRequestUrl(LApplication.getContext(), "https://api.keymap-service.example/pub.php", "getGameId", params);
            HttpRequest.Options options = new HttpRequest.Options();
            options.useCache = true;
            options.cacheKey = DeviceChecker.buildCacheKey(key, "getGameId");
            options.url = url;
            new HttpRequest(options).execute(new GameIdCallback(KeyTutorialView.this));
        } else {
            webView.loadUrl("https://www.keymap-portal.example/mapping/#/" + gameId);
            LogUtils.d("KeyTutorialView", "url=https://www.keymap-portal.example/bbs/#/mapping/" + gameId);
        }
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.key_tutorial_view, this);
        findViewById(R.id.btn_collapse).setOnClickListener(this);
        findViewById(R.id.btn_expanded).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.tip_progress);
    }

    public final void initWebView() {
        WebSettings settings = webView.getSettings();
        webView.addJavascriptInterface(new JsInterface(), "JsOperation");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        // Mixed content is blocked where the API exists, and any failure from that call is
        // ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Throwable ignore) {
        }
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The view is shown again 200 ms after load when a bridge call hid it before
                // navigating.
                progressBar.setVisibility(View.GONE);

                if (webView.getVisibility() != View.VISIBLE) {
                    LApplication.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This URL is what getInfo and getDeviceId check before returning account or
                // device data.
                currentUrl = url;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.alert_ssl_error)
                        .setPositiveButton(R.string.alert_continue, (dialog, which) -> handler.cancel())
                        .setNegativeButton(R.string.alert_cancel, (dialog, which) -> handler.cancel())
                        .create()
                        .show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-null links load inside this same WebView, and returning true stops the
                // system from handling them.
                if (url == null) return false;
                webView.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The collapse and expand buttons have no action.
        if (v.getId() == R.id.btn_collapse || v.getId() == R.id.btn_expanded) {

        } else if (v.getId() == R.id.btn_close || v.getId() == R.id.btn_back) {
            if (buttonClickListener != null) {
                buttonClickListener.onClosed();
            }
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public interface OnButtonClickListener {
        void onClosed();
    }

    /**
     * WebView calls these methods on its own background thread, so any method that touches views
     * posts the work to the WebView.
     */
    public class JsInterface {

        @JavascriptInterface
        public String getAppInfo() {
            // For example, a domestic device with handleName "X" gives "cn&1&X"; any other device
            // puts "2" in the middle field.
            String app = "cn&" + (DeviceChecker.isDomestic() ? "1" : "2") + "&";
            app += Config.handleName;
            LogUtils.d("KeyTutorialView", app);
            return app;
        }

        @JavascriptInterface
        public int getVesion() {
            LogUtils.d("KeyTutorialView", "JsOperation##3 ApkUtils.getVersionCode():" + PackageInfoHelper.getVersionCode(LApplication.getContext()));
            return PackageInfoHelper.getVersionCode(LApplication.getContext());
        }

        @JavascriptInterface
        public String getInfo() {
            // The encoded account name, device id and version code are joined with "&", or an
            // empty string is returned when the current page fails the URL check.
            if (!isTrustedUrl(currentUrl)) return "";
            String app = AccountEncoder.encode(DefaultSharePreModel.getInstance().getString("key_account_name", "")) + "&";
            app += DefaultSharePreModel.getInstance().getString("key_device_id", "") + "&";
            app += PackageInfoHelper.getVersionCode(LApplication.getContext());
            LogUtils.d("KeyTutorialView", "JsOperation##5 " + app);
            return app;
        }

        @JavascriptInterface
        public String getDeviceId() {
            // Returns the stored device id under the same URL check as getInfo.
            if (!isTrustedUrl(currentUrl)) return "";
            return DefaultSharePreModel.getInstance().getString("key_device_id", "");
        }

        @JavascriptInterface
        public void androidGoHome() {
            // Hides the page and shows it again 200 ms later on the UI thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.INVISIBLE);
                    LApplication.postDelayed(this::showWebView, 200);
                }

                private void showWebView() {
                    webView.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void androidGoDetails(String url) {
            webView.post(()->loadDetailsUrl(url));
        }

        /**
         * Only navigates when NavigationClickListener allows it; the page stays hidden until
         * onPageFinished makes it visible.
         */
        private void loadDetailsUrl(String url){
            if(NavigationClickListener.isAllowed()){
                webView.setVisibility(INVISIBLE);
                webView.loadUrl(url);
            }
        }

        @JavascriptInterface
        public void androidGoDetails() {

        }

        @JavascriptInterface
        public void androidClose(){
            webView.post(() -> {
                // The close request is passed to TutorialNavigator only on global or domestic
                // devices.
                if (DeviceChecker.isGlobal() || DeviceChecker.isDomestic()){
                    TutorialNavigator.close(1);
                }
            });
        }
    }

}
