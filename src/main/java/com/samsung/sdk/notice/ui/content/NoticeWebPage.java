/*
 * Shows one web page under a title bar with a back arrow, a close button and a title that follows
 * the page title, using a WebView created in code inside the fl_webView container. The constructor
 * builds a tid cookie from NoticeSdk's terminal id, inflates the layout, finds the views,
 * configures the WebView and loads the URL, setting the cookie for that URL first. Links on the
 * page's own host get the cookie again, and non-http links go to external apps. Back and close
 * requests go to the DialogCloseListener, and goBack also releases the page once there is no
 * history left.
 */
package com.samsung.sdk.notice.ui.content;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.sdk.notice.NoticeSdk;
import com.samsung.sdk.notice.callback.DialogCloseListener;
import com.samsung.ui.util.ResourceHelper;
import com.samsung.utils.Logger;

import java.net.URLDecoder;

public class NoticeWebPage implements View.OnClickListener {

    private static final String TAG = "b";
    /**
     * Nulled by release(); onClick and openAppScheme use it.
     */
    private Context context;
    private View rootView;
    private WebView webView;
    private String url;
    /**
     * Holds "tid=" plus the terminal id after URL-decoding, and is set both for the initial URL
     * and for same-host navigations.
     */
    private String cookie = "";

    private ImageView closeButton;
    private TextView titleView;
    private ProgressBar progressBar;
    private DialogCloseListener closeListener;

    public NoticeWebPage(Context context, String url) {
        this.context = context;
        this.url = url;
        cookie = "tid=" + NoticeSdk.getInstance().getTerminalId();
        // URLDecoder.decode turns percent escapes back into characters and '+' into spaces across
        // the whole string, including the "tid=" prefix.
        cookie = URLDecoder.decode(cookie);
        rootView = LayoutInflater.from(context).inflate(ResourceHelper.getLayout(context, "samsung_layout_notice_web_activity"), null, false);
        findViews();
        setupWebView();
        loadPage();
    }

    private boolean openAppScheme(String appScheme) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appScheme));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.log(TAG, "appScheme :" + appScheme + ",打开app失败：" + e.getMessage());
        }
        return false;
    }

    /**
     * CookieManager is app-wide, so setting the cookie for a URL before loading it makes the
     * request to that URL carry it.
     */
    private void syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
    }

    /**
     * Compares hosts ignoring case, so "News.Host" and "news.host" match while a sub-domain of the
     * page host does not; the result is false when either URL is empty or the page URL has no
     * host.
     */
    private boolean isPageHost(String target) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(target)) {
            return false;
        }
        String pageHost = Uri.parse(url).getHost();
        String targetHost = Uri.parse(target).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(targetHost);
    }

    private void findViews() {
        titleView = (TextView) rootView.findViewById(ResourceHelper.getId(context, "activity_title_bar_middle"));
        titleView.setText(ResourceHelper.getString(context, "samsung_notice_list_title"));

        ImageView leftImageView = (ImageView) rootView.findViewById(ResourceHelper.getId(context, "activity_title_bar_left"));
        leftImageView.setOnClickListener(this);

        closeButton = (ImageView) rootView.findViewById(ResourceHelper.getId(context, "activity_title_bar_close"));
        // The close button starts hidden; onPageFinished shows it only once the WebView has back
        // history.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(this);

        progressBar = (ProgressBar) rootView.findViewById(ResourceHelper.getId(context, "webview_progress"));
        // Called before the WebView below is constructed, as the static API requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        FrameLayout layout = (FrameLayout) rootView.findViewById(ResourceHelper.getId(context, "fl_webView"));
        // The WebView is built from the application context rather than the Activity and is added
        // to the container in code instead of being inflated.
        webView = new WebView(context.getApplicationContext());
        layout.addView(webView);
    }

    private void loadPage() {
        if (!TextUtils.isEmpty(url)) {
            // The cookie is set before loadUrl so the first request already includes it.
            syncCookie(url);
            webView.loadUrl(url);
        } else {
            if (closeListener != null) {
                closeListener.closeDialog();
            }
        }
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Text zoom is pinned, HTTP content inside HTTPS pages is blocked on API 21 and up,
            // and the cache is bypassed, the same settings as the tabbed list view.
            settings.setTextZoom(100);
        }
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress of 0 or less resets and hides the bar, 1 to 99 shows it, and 100 hides
                // it.
                if (newProgress <= 0) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                } else if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Replaces the default list title set in findViews with the loaded page's own
                // title.
                titleView.setText(title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once there is history, the back arrow navigates instead of closing, so a
                // separate close button is shown; on the first page it is hidden.
                if (webView.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log(TAG, "URL = " + url);
                // Any URL not starting with "http" is opened in an external app, and returning
                // true stops the WebView from following it.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    openAppScheme(url);
                    return true;
                }
                if (!TextUtils.isEmpty(url)) {
                    // The cookie is set again only for URLs on the same host as the initial page,
                    // so the tid value is not attached to other hosts.
                    if (isPageHost(url)) {
                        syncCookie(url);
                    }
                    view.loadUrl(url);
                }
                return false;
            }
        });
    }

    private void releaseWebView() {
        if (webView != null) {
            ViewGroup parent = ((ViewGroup) webView.getParent());
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.setTag(null);
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView.setVisibility(View.GONE);
            webView = null;
        }
    }

    public View getView() {
        return rootView;
    }

    public void setCloseListener(DialogCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Shared by the dialog's back press and the title bar's left arrow; it walks back through web
     * history, and on the first page it asks the listener to close and then releases everything.
     */
    public void goBack() {
        if ((webView != null) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
        } else {
            if (closeListener != null) {
                closeListener.closeDialog();
            }
            release();
        }
    }

    /**
     * After this getView returns null, and a later goBack only calls the listener again because
     * releaseWebView does nothing on a null WebView.
     */
    public void release() {
        this.context = null;
        this.rootView = null;
        releaseWebView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids are compared against resources looked up by name; the left arrow goes back, while
        // the close button asks the listener to close without calling release().
        if (id == ResourceHelper.getId(context, "activity_title_bar_left")) {
            goBack();
        } else if (id == ResourceHelper.getId(context, "activity_title_bar_close")) {
            if (closeListener != null) {
                closeListener.closeDialog();
            }
        }
    }
}
