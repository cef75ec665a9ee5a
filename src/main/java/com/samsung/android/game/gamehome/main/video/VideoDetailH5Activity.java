/*
 * Shows a single video's HTML page in a WebView that is built with the application context and
 * added to a frame in the layout. onCreate reads the video info from the intent and sets the
 * toolbar title. It then either loads the page through initWebView or shows the no-network panel,
 * and the retry button repeats that check. onResume brings the WebView back to videoUrl if it has
 * moved to another URL, and onDestroy detaches and destroys the WebView. Analytics events are sent
 * on page open, back, navigate up and exit, with exit carrying the seconds spent on the page.
 */
package com.samsung.android.game.gamehome.main.video;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;

import uihelper.ActivityHelper;

import com.samsung.android.game.gamehome.live.activity.FullscreenToggle;
import com.samsung.android.game.gamehome.live.activity.LiveWebViewClient;
import com.samsung.android.game.gamehome.live.activity.WebDownloadListener;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericVideoInfo;
import com.samsung.android.game.gamehome.live.webview.VideoEnabledWebChromeClient;

import com.samsung.android.game.gamehome.base.BaseActivity;

/**
 * Shows one video's page (a GenericVideoInfo) in a WebView created in code, with a retry panel when there is no
 * network.
 */
public class VideoDetailH5Activity extends BaseActivity {
    public static final int DEFAULT_INT = 0;

    public FrameLayout videoFrame;
    public ViewGroup videoLayout;
    public View nonVideoView;
    public View loadingView;
    public WebView webView;
    public GenericVideoInfo videoInfo;
    /**
     * Stays empty unless onCreate finds a video info extra; initWebView loads whatever value it
     * holds.
     */
    public String videoUrl = "";
    public final String douyuPackage = "air.tv.douyu.android";
    public final String kiwiPackage = "com.duowan.kiwi";

    public RelativeLayout noNetworkLayout;

    /**
     * Seconds since the epoch, taken in onCreate; onDestroy subtracts it from its own timestamp.
     */
    public long startTime = 0;

    public VideoDetailH5Activity() {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 250L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setContentLayout(this, R.layout.activity_video_webview);
        setSupportActionBar(ActivityHelper.createToolbar(this, ""));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getApplicationContext();

        // The LiveVideoInfo extra is required. Without it videoUrl stays "" and the title is
        // left unset.
        videoInfo = (GenericVideoInfo) getIntent().getSerializableExtra("LiveVideoInfo");
        if (videoInfo != null) {
            videoUrl = videoInfo.getmVideoHtmlUrl();
        }
        BindStatusLogger.appendAndLog(new StringBuilder("GT------------24-1:"), videoUrl);

        if (videoInfo != null) {
            ActivityHelper.setToolbarTitle(this, videoInfo.getmVideoTitle());
        }

        startTime = System.currentTimeMillis() / 1000;

        findViewById(R.id.root);

        videoFrame = findViewById(R.id.mFl);
        // Built with the application context rather than the activity and added to the mFl frame.
        // onDestroy removes it from whatever parent it has before destroying it.
        webView = new WebView(getApplicationContext());
        videoFrame.addView(webView);


        noNetworkLayout = findViewById(R.id.ll_no_network);
        Button networkTryAgain = findViewById(R.id.network_try_again);
        // Retry only builds and loads the WebView once a network is present; otherwise
        // checkNetwork keeps the panel showing.
        networkTryAgain.setOnClickListener((View v) -> {
            if (checkNetwork()) {
                initWebView();
            }
        });
        if (checkNetwork()) {
            initWebView();
        }
    }

    /**
     * Returns false and shows the no-network panel in place of the WebView when NetworkUtil
     * reports no network type. Otherwise it hides the panel, shows the WebView and returns true.
     * onCreate, the retry button and onResume all use the result to decide whether to load.
     */
    public final boolean checkNetwork() {
        LogUtil.d("CheckNetwork");
        if (NetworkUtil.INSTANCE.getNetworkType(this) == NetworkUtil.NetworkType.NONE) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            return false;
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * Links the chrome client to the layout's non-video and video containers plus an inflated
     * loading view, so full-screen video can swap views. It then applies the settings before
     * loadUrl, so the first load already uses them.
     */
    public final void initWebView() {
        LogUtil.i("initWebviw()");
        nonVideoView = findViewById(R.id.nonVideoLayout);
        videoLayout = findViewById(R.id.videoLayout);
        loadingView = getLayoutInflater().inflate(R.layout.view_loading_video_chn, null);

        //WebChromeClient and WebViewClient
        VideoEnabledWebChromeClient chrClient = new VideoEnabledWebChromeClient(nonVideoView, videoLayout, loadingView);
        chrClient.setContext(this);
        webView.setWebChromeClient(chrClient);
        webView.setWebViewClient(new LiveWebViewClient(this));

        //WebSettings settings
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes each load ignore cached content, so a retry fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Text zoom is pinned at 100 percent, so the system font scale does not resize page text.
        settings.setTextZoom(100);

        webView.setDownloadListener(new WebDownloadListener(this));
        chrClient.setOnToggledFullscreen(new FullscreenToggle(this));

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.loadUrl(videoUrl);
    }

    @Override
    public final void onBackPressed() {

        BigData.sendFBLog(FirebaseKey.FollowStreamFlow.BackButton);

        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        LogUtil.d("onDestroy");

        long endTime = System.currentTimeMillis() / 1000;
        // Reports the time on the page in seconds: opened at 1000 and closed at 1090 gives 90.
        BigData.sendFBLog(FirebaseKey.FollowStreamFlow.Exit, endTime - startTime);

        // Any NullPointerException during teardown is only logged, so super.onDestroy below still
        // runs.
        try {
            final ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        } catch (NullPointerException ex) {
            LogUtil.e("NullPointerException");
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The toolbar's up arrow, enabled in onCreate, logs NavigateUp and finishes directly
        // without passing through onBackPressed, so BackButton is not logged for it.
        if (id == android.R.id.home) {
            BigData.sendFBLog(FirebaseKey.FollowStreamFlow.NavigateUp);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        LogUtil.d("onResume");

        BigData.sendFBLog(FirebaseKey.FollowStreamFlow.PageOpen);

        webView.getSettings().setJavaScriptEnabled(true);
        // Reloads only when online and the WebView already holds a non-empty URL that differs from
        // videoUrl. For example, after the page has moved to another address, this returns it to
        // the video page.
        if (checkNetwork() && webView.getUrl() != null && !webView.getUrl().isEmpty() && !webView.getUrl().equals(videoUrl)) {
            webView.loadUrl(videoUrl);
        }
        super.onResume();
    }
}
