/*
 * Builds a tabbed notice viewer with one tab per NoticeItem2 title and a single WebView that loads
 * the selected item's content URL. The constructor inflates a vertical or horizontal layout, looks
 * up its views, configures the WebView, adds tabs and selects tab 0, in that order because each
 * step uses views found earlier. Each tab panel carries its index as its view id, so onClick maps
 * a tap straight to selectTab, which recolors every tab and loads the matching content. release()
 * drops the context and destroys the WebView.
 */
package com.samsung.sdk.notice.ui.content;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.sdk.notice.protocol.model.NoticeItem2;
import com.samsung.ui.util.ResourceHelper;
import com.samsung.utils.DeviceUtils;
import com.samsung.utils.Logger;

public class NoticeListView implements View.OnClickListener {

    private static final String TAG = "a";

    /**
     * Index into notices of the tab last selected; onClick compares against it to skip reloading
     * the tab already shown.
     */
    private int currentIndex = 0;
    private NoticeItem2[] notices;
    private View rootView;
    private Context context;
    private ScrollView scrollView;
    private LinearLayout tabContainer;
    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Picks the layout resource and tab sizing (fixed 88x36 dp tabs when true, full-width 36 dp
     * rows when false); scrollView visibility is only managed when false.
     */
    private boolean vertical;

    public NoticeListView(Context context, boolean vertical, NoticeItem2[] notices) {
        this.context = context;
        this.vertical = vertical;
        this.notices = notices;

        // WebView.enableSlowWholeDocumentDraw must run before any WebView is created, so it comes
        // before inflation builds the layout's WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }

        if (vertical) {
            rootView = LayoutInflater.from(context).inflate(ResourceHelper.getLayout(context, "samsung_layout_notice_body_v"), null, false);
        } else {
            rootView = LayoutInflater.from(context).inflate(ResourceHelper.getLayout(context, "samsung_layout_notice_body_h"), null, false);
        }

        findViews();
        setupWebView();
        setupLayout();
        // With an empty notices array no tabs exist, and selectTab(0) returns early without
        // loading anything.
        selectTab(0);
    }

    private void selectTab(int position) {
        int childCount = tabContainer.getChildCount();
        // Ids assigned in addTabs run from 0 to length-1, so this only rejects positions past the
        // last tab; e.g. with 3 notices, a tap on the third panel gives 2, which passes because 3
        // > 2.
        if (childCount <= position) {
            Logger.log(TAG, "切换消息按钮时 childCount <= position");
            return;
        }
        currentIndex = position;
        for (int i = 0; i < childCount; i++) {
            // Relies on the structure built in addTabs: each child is a LinearLayout whose first
            // child is the title TextView.
            LinearLayout messageNamePanel = (LinearLayout) tabContainer.getChildAt(i);
            TextView name = (TextView) messageNamePanel.getChildAt(0);
            if (i == position) {
                // The selected tab gets the highlight text and background colors, and every other
                // tab is reset to the defaults used in addTabs.
                name.setTextColor(ResourceHelper.getColor(context, "samsung_notice_color_value_7"));
                messageNamePanel.setBackgroundColor(ResourceHelper.getColor(context, "samsung_notice_color_value_1"));
            } else {
                name.setTextColor(ResourceHelper.getColor(context, "samsung_notice_color_value_5_3"));
                messageNamePanel.setBackgroundColor(ResourceHelper.getColor(context, "samsung_notice_color_value_2_4"));
            }
        }
        // Tabs and notices share indices, so a position checked against childCount also indexes
        // notices.
        NoticeItem2 item = notices[position];
        loadUrl(item.getContent());
    }

    private void addTabs(LinearLayout.LayoutParams layoutParams) {
        int length = notices.length;

        // With 0 or 1 notices the strip is hidden (and in horizontal mode its ScrollView too), but
        // a panel is still added for each notice; one notice gives one hidden tab that
        // selectTab(0) still highlights and loads.
        if (length <= 1) {
            if (!vertical) {
                scrollView.setVisibility(View.GONE);
            }
            tabContainer.setVisibility(View.GONE);
        } else {
            if (!vertical) {
                scrollView.setVisibility(View.VISIBLE);
            }
            tabContainer.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < length; i++) {
            TextView messageNameView = new TextView(context);
            messageNameView.setText(notices[i].getTitle());
            messageNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            messageNameView.setSingleLine();
            messageNameView.setEllipsize(TextUtils.TruncateAt.END);
            messageNameView.setTextColor(ResourceHelper.getColor(context, "samsung_notice_color_value_5_3"));
            // Transparent text background lets the panel's color show through, so selectTab only
            // needs to recolor the panel.
            messageNameView.setBackgroundColor(0x00000000);
            messageNameView.setGravity(Gravity.CENTER);

            LinearLayout lllMessageNamePanel = new LinearLayout(context);
            lllMessageNamePanel.setLayoutParams(layoutParams);
            // Padding is given in raw pixels, not dp, so it does not scale with screen density.
            lllMessageNamePanel.setPadding(10, 0, 10, 0);
            lllMessageNamePanel.setGravity(Gravity.CENTER);
            lllMessageNamePanel.setBackgroundColor(ResourceHelper.getColor(context, "samsung_notice_color_value_2_4"));
            // The loop index becomes the view id, which onClick reads back as the tab position.
            lllMessageNamePanel.setId(i);
            lllMessageNamePanel.setOnClickListener(this);
            lllMessageNamePanel.addView(messageNameView);

            tabContainer.addView(lllMessageNamePanel);
        }
    }

    private void loadUrl(String url) {
        // A null or empty content URL is logged and the WebView keeps whatever page it last
        // showed.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            Logger.log(TAG, "ur 为空");
        }
    }

    /**
     * Hands a non-web URL to any activity that handles ACTION_VIEW; any exception, such as no
     * matching activity, is logged and reported as false.
     */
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

    private void findViews() {
        // Ids are resolved by name at runtime, so both layout variants must define these ids.
        scrollView = (ScrollView) rootView.findViewById(ResourceHelper.getId(context, "dialog_scroll_view"));
        tabContainer = (LinearLayout) rootView.findViewById(ResourceHelper.getId(context, "dialog_notice_list"));
        progressBar = (ProgressBar) rootView.findViewById(ResourceHelper.getId(context, "webview_progress"));
        webView = (WebView) rootView.findViewById(ResourceHelper.getId(context, "dialog_webview"));
    }

    private void setupLayout() {
        if (vertical) {
            layoutVertical();
        } else {
            layoutHorizontal();
        }
    }

    private void layoutVertical() {
        // Vertical tabs use a fixed 88 by 36 dp size converted to pixels for the current density.
        int widthFirst = DeviceUtils.dipToPx(context, 88.0f);
        int nHeightFirst = DeviceUtils.dipToPx(context, 36.0f);
        addTabs(new LinearLayout.LayoutParams(widthFirst, nHeightFirst));
    }

    private void layoutHorizontal() {
        int nHeightFirst = DeviceUtils.dipToPx(context, 36.0f);
        // Horizontal tabs fill the width and are 36 dp high, stacking as rows.
        addTabs(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nHeightFirst));
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Text zoom is pinned at 100% so the system font scale does not resize page text.
            settings.setTextZoom(100);
        }
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, HTTP resources inside HTTPS pages are never loaded.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The cache is bypassed, so every load fetches the content again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress of 0 or less resets and hides the bar, 1 to 99 shows the value, and 100
                // hides it; e.g. 45 shows the bar at 45 and a later 100 hides it.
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
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log(TAG, "URL = " + url);
                // Any URL not starting with "http" (which also covers "https") is sent to an
                // external app, and returning true keeps the WebView from navigating.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    openAppScheme(url);
                    return true;
                }
                // Web URLs are loaded explicitly into this same view, so links stay inside the
                // dialog.
                if (!TextUtils.isEmpty(url)) {
                    view.loadUrl(url);
                }
                return false;
            }
        });
    }

    /**
     * The WebView is detached from its parent before destroy(), and the field is then nulled so
     * repeated calls do nothing.
     */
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

    /**
     * After this the WebView is gone, so tab selection can no longer load content.
     */
    public void release() {
        this.context = null;
        releaseWebView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Logger.log(TAG, "button click ID = " + id + ",lastPosition = " + currentIndex);
        // Tapping the tab already selected does nothing, so its page is not reloaded.
        if (currentIndex != id) {
            selectTab(id);
        }
    }
}
