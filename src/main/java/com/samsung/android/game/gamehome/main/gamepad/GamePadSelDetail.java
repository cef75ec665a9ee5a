/*
 * Shows a web page in a WebView built at runtime, using the URL from the launching intent's "AAA"
 * extra. With no network at creation, a no-network layout is shown and the WebView setup waits;
 * webViewInitialized records whether setup has run. Each onResume re-checks the network, then
 * either sets up the WebView or reloads the target URL. onDestroy detaches and destroys the
 * WebView. launchUrl, a static helper, opens any URI through the system with an implicit intent.
 */
package com.samsung.android.game.gamehome.main.gamepad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.CommonActivity;

public class GamePadSelDetail extends CommonActivity {
    private Context context;
    private FrameLayout frameLayout;
    private WebView webView;
    private RelativeLayout noNetworkLayout;
    private String url = "";
    /**
     * Set at the start of initWebView so onResume knows whether setup still has to run.
     */
    private boolean webViewInitialized = false;

    /**
     * Builds an intent with only data and flags, with no action or component, so the system picks
     * the handler. NEW_TASK allows a non-activity context to start it, and any failure is caught
     * and printed, so the caller gets no signal.
     */
    public static void launchUrl(Context context, String url) {
        try {
            Intent i = new Intent();
            Uri uri = Uri.parse(url);
            i.setData(uri);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webViewInitialized = true;
        webView.setWebViewClient(new SelDetailWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setTextZoom(100);
        webView.loadUrl(url);
    }

    /**
     * Shows the no-network layout and returns false when the type is NONE; otherwise hides it and
     * returns true.
     */
    private boolean checkNetwork() {
        LogUtil.d("CheckNetwork");
        NetworkUtil.NetworkType networkType = NetworkUtil.INSTANCE.getNetworkType(this);
        if (networkType == NetworkUtil.NetworkType.NONE) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            return false;
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            return true;
        }
    }

    private void initLayout() {
        frameLayout = (FrameLayout) findViewById(R.id.mFl);
        // Built with the application context and added to the frame in code, not inflated from the
        // layout.
        webView = new WebView(getApplicationContext());
        frameLayout.addView(webView);
        noNetworkLayout = findViewById(R.id.ll_no_network);
        // The WebView is set up only with a network; otherwise onResume does it later.
        if (checkNetwork()) {
            initWebView();
        }
    }

    @Override
    public void onBackPressed() {
        // Logs a back-button event before the default back handling.
        BigData.sendFBLog(FirebaseKey.FollowStreamFlow.BackButton);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_pad_webview);
        context = getApplicationContext();
        // The URL is null when the extra is missing.
        url = getIntent().getStringExtra("AAA");

        initLayout();
    }

    @Override
    public void onDestroy() {
        LogUtil.d("onDestroy");
        try {
            // The WebView is removed from its parent before destroy. Loading is then stopped,
            // JavaScript turned off and history cleared, and a NullPointerException in these steps
            // is logged so super.onDestroy still runs.
            final ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        } catch (NullPointerException e) {
            LogUtil.e("NullPointerException");
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUtil.d("onResume");
        BigData.sendFBLog(FirebaseKey.FollowStreamFlow.PageOpen);
        // JavaScript is turned on again on every resume, before the page may be reloaded.
        webView.getSettings().setJavaScriptEnabled(true);
        if (checkNetwork()) {
            // Reloads only when a page has loaded and it is not the target URL. A WebView that
            // was never set up, because the screen opened without network, is set up and loaded now.
            if (!webViewInitialized) {
                initWebView();
            } else if (webView.getUrl() != null && !webView.getUrl().isEmpty() && !webView.getUrl().equals(url)) {
                webView.loadUrl(url);
            }
        }
        super.onResume();
    }
}
