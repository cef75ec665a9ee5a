package com.samsung.android.game.gamehome.mypage.community;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.samsung.android.game.common.utility.LogUtil;

/**
 * The community page's web client: the page shows once loaded; the page's sign-in link
 * (/login/samsunggameapplogin) asks the account for a token (request 4002, or sign-in first,
 * 4001) and the page is loaded again with it on resume; other schemes go to their app.
 */
public class CommunityWebViewClient extends WebViewClient {
    private static final String LOGIN_PATH = "/login/samsunggameapplogin";
    private final CommunityActivity activity;

    public CommunityWebViewClient(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if (LOGIN_PATH.equalsIgnoreCase(uri.getPath())) {
            activity.communityUri = uri;
            activity.pageLoaded = false;
            if (CommunityActivity.accountHelper.isSamsungAccountLogin(activity.appContext)) {
                CommunityActivity.accountHelper.requestAccessTokenAndUserId(activity, null);
            } else {
                CommunityActivity.accountHelper.requestToLoginSA(activity);
            }
            return true;
        }
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            LogUtil.e("no app for " + uri);
        }
        return true;
    }
}
