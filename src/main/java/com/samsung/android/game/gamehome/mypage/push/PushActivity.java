/*
 * Opens a URL delivered by an Intent in an embedded WebView, or hands it to another app when it is
 * not a web or file URL. initUrl reads the URL, logs the push click and decides whether the
 * activity should go on. onCreate and onNewIntent both call initUrl and then either load the page
 * or show the offline layout. The url field is what onNewIntent compares against to skip reloading
 * the same address, and onBackPressed walks the WebView history before closing.
 */
package com.samsung.android.game.gamehome.mypage.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.m3_2;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;


import com.samsung.android.game.gamehome.base.BaseActivity;

import com.samsung.android.game.gamehome.benefit.BenefitInterface;

import com.samsung.android.game.gamehome.utility.NetworkUtil;

public class PushActivity extends BaseActivity {
    public RelativeLayout noNetworkLayout;
    public WebView webView;
    public ProgressBar progressBar;
    public Context appContext;
    /**
     * Address of the page being shown; set only in initUrl.
     */
    public String url;
    /**
     * Caller tag from the "from" extra: "push" logs an analytics event, and "member" exposes
     * BenefitInterface to page scripts.
     */
    public String from;

    public final boolean initUrl(final Intent i) {
        from = i.getStringExtra("from");
        url = i.getDataString();
        // A "widgetToDetail" extra takes priority over the Intent's data URI.
        if (i.hasExtra("widgetToDetail")) {
            url = i.getStringExtra("widgetToDetail");
        }
        Log.i("GameLauncherWidget", "initUrl:" + url);
        if (!TextUtil.isEmpty(from) && from.equals("push")) {
            BigData.sendFBLog(FirebaseKey.GamePush.ClickPushPackage);
        }
        // A missing URL returns false, and both callers then finish the activity.
        if (TextUtil.isEmpty(url)) {
            return false;
        }
        final String lowerCase = url.toLowerCase();
        // Non-web schemes are handed to another app
        if (!lowerCase.startsWith("http") && !lowerCase.startsWith("https") && !lowerCase.startsWith("file")) {
            openExternalApp(url);
            return false;
        }
        return true;
    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface", "SetJavaScriptEnabled"})
    public final void initWebView(final String url) {
        BindStatusLogger.logJoined("initWebView: ", url);
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The script bridge is added only for the "member" caller, under the name
        // BenefitInterface.
        if (!TextUtil.isEmpty(from) && from.equals("member")) {
            webView.addJavascriptInterface(new BenefitInterface(), "BenefitInterface");
        }

        webView.setWebChromeClient(new PushWebChromeClient(this));
        webView.setWebViewClient(new PushWebViewClient(this));
        webView.loadUrl(url);
    }

    /**
     * The WebView is made invisible rather than gone, so it still takes part in layout and can
     * load while the spinner shows.
     */
    public final void showLoading() {
        webView.setVisibility(View.INVISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void openExternalApp(final String url) {
        LogUtil.i("toLoadInnerApp");
        // A failure to start, such as no app handling the scheme, is only logged, and initUrl
        // still returns false.
        try {
            final Intent launchIntent = new Intent("android.intent.action.VIEW");
            launchIntent.setData(Uri.parse(url));
            launchIntent.putExtra("caller", getPackageName());
            startActivity(launchIntent);
        } catch (Exception exception) {
            final StringBuilder sb = new StringBuilder("Occur exception:: ");
            BindStatusLogger.logException(exception, sb);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        LogUtil.d("PushActivity onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Log.i("GameLauncherWidget", "pushActivity");
        // initUrl runs before setContentView, so a rejected or forwarded URL finishes the activity
        // without inflating a layout.
        if (!initUrl(getIntent())) {
            finish();
            return;
        }
        setContentView(R.layout.activity_push_content);
        appContext = getApplicationContext();
        webView = findViewById(R.id.push_webView);
        progressBar = findViewById(R.id.push_progress_bar);
        noNetworkLayout = findViewById(R.id.ll_no_network);
        ((Button) findViewById(R.id.network_try_again)).setOnClickListener(new m3_2(3, this));
        if (NetworkUtil.INSTANCE.isNetworkAvailable(appContext)) {
            showLoading();
            initWebView(url);
        } else {
            // Offline: only the retry layout is shown, and the URL stays in url without being
            // loaded.
            webView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtil.d("PushActivity onDestroy");
        // webView is still null when onCreate returned early; otherwise loading is stopped and the
        // view is destroyed to free its resources.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("PushActivity onNewIntent");
        final String url = intent.getDataString();
        // Skip reloading when the same URL arrives again
        if (TextUtil.isEmpty(url) || !this.url.equalsIgnoreCase(url)) {
            if (!initUrl(intent)) {
                finish();
                return;
            }
            if (NetworkUtil.INSTANCE.isNetworkAvailable(appContext)) {
                showLoading();
                initWebView(this.url);
            } else {
                webView.setVisibility(View.GONE);
                noNetworkLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
