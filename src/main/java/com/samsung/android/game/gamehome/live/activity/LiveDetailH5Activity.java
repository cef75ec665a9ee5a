/*
 * Hosts a live stream page in a WebView built at runtime and placed in a container, with a follow
 * button, an anchor name and thumbnail, and a download or open button for the stream's game.
 * onCreate reads a serialized live info extra, derives the stream URL and game package, checks
 * connectivity and only then sets up and loads the WebView. onResume and onPause pair up to switch
 * the game mute policy off while the page is visible and back on when it leaves. A process-wide
 * follow bubble helper is bound to this page's views on create and unbound on destroy, and
 * download progress flows back through a listener registered with the install service.
 */
package com.samsung.android.game.gamehome.live.activity;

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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.downloadable.DownloadGuard;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.HashMap;

import com.samsung.android.game.gamehome.base.BaseActivity;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;
import com.samsung.android.game.gamehome.live.webview.VideoEnabledWebChromeClient;

public class LiveDetailH5Activity extends BaseActivity {

    public static final int DEFAULT_FLAG;

    static {
        // Assigned in a static initializer rather than inline, so it is not a compile-time
        // constant and is not inlined into callers.
        DEFAULT_FLAG = 0;
    }

    public final String douyuPackage = "air.tv.douyu.android";
    public final String kiwiPackage = "com.duowan.kiwi";
    public WebView webView;
    public String liveUrl = "";
    public String gamePackageName = "";
    public TextView anchorNameView;
    public FrameLayout webContainer;
    public GenericLiveInfo liveInfo;
    public RelativeLayout noNetworkLayout;
    public ImageView anchorThumbnail;
    public View anchorThumbnailWrapper;
    /**
     * Epoch seconds taken in onCreate; onDestroy subtracts it from the current time to log how
     * long the page stayed open.
     */
    public long startTimeSeconds = 0;

    /**
     * Sends two analytics events for one install: a keyed map carrying a fixed source label, the
     * package and the game name, then a download event carrying only the name.
     */
    public static void sendInstallLog(String pkg, String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Source", "\u76f4\u64ad\u9875\u6e38\u620f\u5b89\u88c5");
        params.put("PackageName", pkg);
        params.put("gameName", name);
        BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, params);
        BigData.sendFBLog(FirebaseKey.FollowStreamFlow.Download, name);
    }

    public Context appContext;
    public Button downloadButton;
    public Button followButton;
    public VideoEnabledWebChromeClient customChromeClient;
    public View nonVideoLayout;
    public ViewGroup videoLayout;
    public View loadingView;
    public View rootView;

    /**
     * Shows a first-run guide bubble at most once per flag. The server-follow case uses bubble
     * index 0 and is suppressed once either the follow-click or the first-enter preference holds a
     * positive time; the other case uses index 1 and checks only the follow-click time. A stored
     * 0, the default, means the event was never recorded.
     */
    public static void showFollowBubble(LiveDetailH5Activity activity, boolean isServerFollow) {
        int bubbleRes = FirstRunFlags.bubbleIds[isServerFollow ? 0 : 1];
        if (isServerFollow) {
            long firstClickTime = activity.getSharedPreferences("GameLiveH5", Context.MODE_PRIVATE).getLong("FIRST_CLICK_FOLLOW_BUTTON", 0);
            // Once the follow button has been clicked, the enter bubble is pointless, so the enter
            // flag is marked as well and nothing is shown.
            if (firstClickTime > 0) {
                FirstRunFlags.markShown(activity, "FIRST_ENTER_LIVE_H5");
                return;
            }
            long firstEnterTime = activity.getSharedPreferences("GameLiveH5", Context.MODE_PRIVATE).getLong("FIRST_ENTER_LIVE_H5", 0);
            if (firstEnterTime > 0) {
                return;
            }
            FirstRunFlags.markShown(activity, "FIRST_ENTER_LIVE_H5");
        } else {
            long firstClickTime = activity.getSharedPreferences("GameLiveH5", Context.MODE_PRIVATE).getLong("FIRST_CLICK_FOLLOW_BUTTON", 0);
            if (firstClickTime > 0) {
                return;
            }
            FirstRunFlags.markShown(activity, "FIRST_CLICK_FOLLOW_BUTTON");
        }
        // The runnable is posted 250 ms later rather than run at once, giving the layout time to
        // settle before the bubble is placed.
        HandlerUtil.postDelayed(new FollowBubbleRunnable(bubbleRes, 0), 250);
    }

    /**
     * Opens the URL through an implicit intent carrying only the data URI, so the system picks the
     * handling app. NEW_TASK allows a non-Activity context, and INCLUDE_STOPPED_PACKAGES lets apps
     * in the stopped state match. Any failure, such as no matching app, is logged and swallowed.
     */
    public static void openLiveUrl(Context context, String liveUrl) {
        try {
            LogUtil.d("GLF--toLoadLiveURL=" + liveUrl);
            Intent intent = new Intent();
            intent.setData(Uri.parse(liveUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("GLF--E:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Built once per activity and handed to the install service in each onResume.
     */
    public final GameDownloadListener downloadListener = new GameDownloadListener(this);

    /**
     * True when the game mute policy was on at the last onResume and was switched off for this
     * page; onPause uses it to switch the policy back on.
     */
    public boolean mutePolicyActive = false;

    /**
     * Shows either the no-network layout or the normal page, setting seven views together so they
     * never disagree. Returns true when a network is present; callers use it to decide whether to
     * set up or reload the WebView. Must run after onCreate has found these views.
     */
    public final boolean refreshNetworkState() {
        LogUtil.d("CheckNetwork");
        if (NetworkUtil.INSTANCE.getNetworkType(this) == NetworkUtil.NetworkType.NONE) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            anchorNameView.setVisibility(View.GONE);
            anchorThumbnail.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            anchorThumbnailWrapper.setVisibility(View.GONE);
            return false;
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
            anchorNameView.setVisibility(View.VISIBLE);
            anchorThumbnail.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            anchorThumbnailWrapper.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * Wires a chrome client that moves video between the normal and fullscreen layouts, a page
     * client and a download listener, applies the settings, then loads liveUrl. Needs webView
     * created and liveUrl set, as onCreate does before calling it.
     */
    public final void initWebView() {
        LogUtil.i("initWebviw()");
        nonVideoLayout = findViewById(R.id.nonVideoLayout);
        videoLayout = findViewById(R.id.videoLayout);
        loadingView = getLayoutInflater().inflate(R.layout.view_loading_video_chn, null);
        customChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView);
        customChromeClient.setContext(this);
        customChromeClient.setOnToggledFullscreen(new FullscreenToggle(this));
        webView.setWebChromeClient(customChromeClient);
        webView.setWebViewClient(new LiveWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Pages are always fetched from the network, so a live page is never shown from a stale
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        // Pins text zoom at 100 so the system font size does not rescale the page layout.
        webView.getSettings().setTextZoom(100);
        LogUtil.d("GLF--userAgent1=" + webView.getSettings().getUserAgentString());

        // 处理下载相关
        webView.setDownloadListener(new WebDownloadListener(this));

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        BindStatusLogger.appendAndLog(new StringBuilder("GLF--LiveUrl3="), liveUrl);
        webView.loadUrl(liveUrl);
    }

    /**
     * Chooses one of three states. An installed package shows an Open button. An allowed, active
     * download hides the button and shows the progress view; for example 30 of 120 gives
     * 30*100/120 = 25 and the text "25%", 0 or less shows the waiting text, and a full count shows
     * the install text. Otherwise a download button is shown, labelled install when downloads are
     * not allowed.
     */
    public final void updateDownloadButton(String pkg, long numDownloaded, long total) {
        if (PackageUtil.isAppInstalled(appContext, pkg)) {
            if (findViewById(R.id.game_download_view) != null) {
                findViewById(R.id.game_download_view).setVisibility(View.GONE);
            }
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setText(appContext.getString(R.string.MIDS_GH_BUTTON_OPEN));
            downloadButton.setTextColor(appContext.getColor(R.color.basic_text));
            downloadButton.setBackgroundResource(R.drawable.shape_open_button_chn);
            downloadButton.setOnClickListener(new ActionClickListener(this, 2));
        } else if (DownloadGuard.isAllowed() && DownloadInstallService.isDownloading(pkg)) {
            // If the layout has no progress view, the method returns early and leaves the buttons
            // as they were.
            if (findViewById(R.id.game_download_view) == null) {
                return;
            }
            downloadButton.setVisibility(View.GONE);
            findViewById(R.id.game_download_view).setVisibility(View.VISIBLE);
            int progress = 0;
            // Multiplying by 100 before dividing keeps integer precision, and doing it in long
            // avoids overflow for large byte counts; the guard prevents division by zero when
            // total is unknown.
            if (total > 0 && numDownloaded > 0) {
                progress = (int) (numDownloaded * 100 / total);
            }
            String percentStr = "";
            if (numDownloaded <= 0) {
                percentStr = getApplicationContext().getString(R.string.DREAM_GB_BUTTON_WAITING_7);
            } else if (numDownloaded == total) {
                percentStr = appContext.getString(R.string.MIDS_GH_TBOPT_INSTALL);
            } else {
                percentStr = progress + "%";
            }
            ((ProgressBar) findViewById(R.id.game_download_progress_btn)).setProgress(progress);
            ((TextView) findViewById(R.id.game_download_percent)).setText(percentStr);
        } else {
            if (findViewById(R.id.game_download_view) != null) {
                findViewById(R.id.game_download_view).setVisibility(View.GONE);
            }
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setText(!DownloadGuard.isAllowed() ? R.string.MIDS_GH_TBOPT_INSTALL : R.string.DREAM_GH_BUTTON_DOWNLOAD_10);
            downloadButton.setTextColor(appContext.getColor(android.R.color.white));
            downloadButton.setBackgroundResource(R.drawable.shape_download_button_chn);
            downloadButton.setOnClickListener(new DownloadClickListener(this));
        }
    }

    @Override
    public final void onBackPressed() {
        BigData.sendFBLog(FirebaseKey.FollowStreamFlow.BackButton);
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change such as rotation moves the follow button, so a bubble update is
        // posted after layout has had 250 ms to redo the positions.
        HandlerUtil.postDelayed(new FollowBubbleRunnable(0, 1), 250);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_webview);

        appContext = getApplicationContext();
        // liveInfo may be absent; then liveUrl and gamePackageName keep their empty defaults.
        liveInfo = (GenericLiveInfo) getIntent().getSerializableExtra("LiveInfo");
        if (liveInfo != null) {
            liveUrl = liveInfo.getLiveUrl();
            BindStatusLogger.appendAndLog(new StringBuilder("GLF--LiveUrl="), liveUrl);
            gamePackageName = liveInfo.getPackageName();
        }

        startTimeSeconds = System.currentTimeMillis() / 1000;

        rootView = findViewById(R.id.root);
        webContainer = findViewById(R.id.mFl);
        // The WebView is created in code and added to the container, so onDestroy must remove it
        // from its parent before destroying it.
        webView = new WebView(getApplicationContext());
        webContainer.addView(webView);
        followButton = findViewById(R.id.follow);
        downloadButton = findViewById(R.id.download);
        anchorNameView = findViewById(R.id.anchorname);
        anchorThumbnail = findViewById(R.id.Anchorthumbnail);
        anchorThumbnailWrapper = findViewById(R.id.Anchorthumbnail_wrapper);
        ((LinearLayout) findViewById(R.id.back_view)).setOnClickListener(new BackClickListener(this));

        noNetworkLayout = findViewById(R.id.ll_no_network);
        findViewById(R.id.network_try_again).setOnClickListener(new ActionClickListener(this, 1));
        // With no network the WebView is left unconfigured and never loaded here; the page stays
        // on the no-network layout.
        if (refreshNetworkState()) {
            initWebView();
        }
        if (liveInfo != null) {
            anchorNameView.setText(liveInfo.getAnchorNick());
            String imageUrl = liveInfo.getAnchorThumb();
            if (imageUrl != null) {
                ImageLoader.load(anchorThumbnail, imageUrl);
            }
        }
        // The button shows the following state only when a stored anchor record matches this
        // anchor id and source.
        if (liveInfo != null && DatabaseManager.getInstance().getAnchorItem(liveInfo.getAnchorId(), liveInfo.getSource()) != null) {
            followButton.setText(R.string.DREAM_GB_BUTTON_FOLLOWING_22_CHN);
            followButton.setTextColor(getColor(R.color.main_discovery_theme_more_text_blue));
            followButton.setBackgroundResource(R.drawable.shape_open_button_chn);
        } else {
            followButton.setText(R.string.DREAM_GB_BUTTON_FOLLOW_22_CHN);
            followButton.setBackgroundResource(R.drawable.shape_download_button_chn);
        }
        followButton.setOnClickListener(new FollowClickListener(this));
        // Bind the follow guide bubble to the root layout and the follow button
        FollowBubbleHelper bubbleHelper = FollowBubbleHelper.instance;
        // The bubble helper is a shared singleton, so binding it to this root, button and bubble
        // child views redirects any later bubble display to this page.
        if (rootView instanceof ViewGroup) {
            ViewGroup rootGroup = (ViewGroup) rootView;
            bubbleHelper.rootGroup = rootGroup;
            bubbleHelper.anchorView = followButton;
            bubbleHelper.bubbleView = rootGroup.findViewById(R.id.bubble_follow);
            bubbleHelper.marginHelper = new ViewUtil.MarginHelper(bubbleHelper.bubbleView);
            bubbleHelper.textView = (TextView) bubbleHelper.bubbleView.findViewById(R.id.text);
            bubbleHelper.arrowView = bubbleHelper.bubbleView.findViewById(R.id.arrow_up);
            bubbleHelper.closeView = bubbleHelper.bubbleView.findViewById(R.id.close);
            rootView.getContext();
        }
    }

    @Override
    public final void onDestroy() {
        LogUtil.d("onDestroy");
        // Elapsed whole seconds since onCreate, sent with the exit event.
        long duration = System.currentTimeMillis() / 1000 - startTimeSeconds;
        BigData.sendFBLog(FirebaseKey.FollowStreamFlow.Exit, duration);
        try {
            // Detaching the WebView and stopping loads, scripts and history before destroy frees
            // it from the view tree before it is released.
            ViewParent parent = webView.getParent();
            if (parent != null)
                ((ViewGroup) parent).removeView(webView);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        } catch (NullPointerException el) {
            LogUtil.e("NullPointerException");
        }
        FollowBubbleHelper bubbleHelper = FollowBubbleHelper.instance;
        // The helper is cleared only if it still points at this page's root, so a newer page that
        // has rebound it keeps its views.
        if (bubbleHelper.rootGroup == rootView) {
            bubbleHelper.rootGroup = null;
            bubbleHelper.anchorView = null;
            bubbleHelper.bubbleView = null;
            bubbleHelper.marginHelper = null;
            bubbleHelper.textView = null;
            bubbleHelper.arrowView = null;
            bubbleHelper.closeView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Restores the mute policy that onResume switched off, so leaving this page returns the
        // game setting to its earlier state.
        if (mutePolicyActive) {
            LogUtil.d("onPause GameMutePolicy is on, recovery to on when leave live H5 page");
            CommonDataInterface.setGameMutePolicy(appContext, true);
        }
        // Pausing the WebView and its timers stops media and scripts while the page is hidden;
        // onResume resumes both.
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public final void onResume() {
        LogUtil.d("onResume");
        BigData.sendFBLog(FirebaseKey.FollowStreamFlow.PageOpen);
        // Scripts are re-enabled on every resume, matching initWebView.
        webView.getSettings().setJavaScriptEnabled(true);
        // The current state is recorded first so onPause knows whether it must switch the policy
        // back on.
        mutePolicyActive = CommonDataInterface.isGameMutePolicyOn(appContext);
        if (mutePolicyActive) {
            LogUtil.d("onResume GameMutePolicy is on, turn off for live H5 page");
            CommonDataInterface.setGameMutePolicy(appContext, false);
        }

        findViewById(R.id.game_download_progress_btn).setOnClickListener(new ActionClickListener(this, 0));
        // Reloads liveUrl only when connected and the WebView has moved to some other non-empty
        // URL. A WebView that never loaded returns null and is skipped.
        if (refreshNetworkState() && (webView.getUrl() != null) && (!webView.getUrl().isEmpty()) && (!webView.getUrl().equals(liveUrl))) {
            BindStatusLogger.appendAndLog(new StringBuilder("GLF--LiveUrl2="), liveUrl);
            webView.loadUrl(liveUrl);
        }
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
        // Registers this page's listener with the install service on each resume so progress for
        // the shown game reaches this activity.
        DownloadInstallService.setListener(downloadListener);
        // The button is refreshed here with zero counts only when no download of this game is
        // running; an active download's progress view is left as it is.
        if (!DownloadGuard.isAllowed() || !DownloadInstallService.isDownloading(gamePackageName)) {
            updateDownloadButton(gamePackageName, 0, 0);
        }
    }

}
