/*
 * Hosts a rewards SDK web page chosen by the "page_type" intent extra. onCreate sets up the
 * toolbar and the RewardsWebView, matches the page's forced dark setting to night mode, and
 * installs a RewardsWebViewClient and a back-key listener. It then resolves the URL through
 * RewardsSDK.getRewardsUrl and loads it, or shows a toast and finishes when no URL is found.
 * Activity and permission results are passed on to the web view, and onDestroy tears the view
 * down.
 */
package com.samsung.android.game.gamehome.rewards;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.samsung.android.game.gamehome.base.BaseActivity;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.sdk.rewardssdk.RewardsSDK;
import com.samsung.android.sdk.rewardssdk.RewardsWebView;

import uihelper.ActivityHelper;

public class RewardsSDKPageActivity extends BaseActivity
        implements RewardsWebView.OnSetTitleListener {

    public RewardsWebView webView = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setContentLayout(this, R.layout.activity_rewards_sdk_page);
        setSupportActionBar(ActivityHelper.createToolbar(this, RewardsSDKPageActivity.this.getString(
                R.string.DREAM_GB_BUTTON_SAMSUNG_REWARDS_20_CHN)));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        webView = findViewById(R.id.rewards_webview);

        // Where PlatformUtil.overQ holds, the web content's forced dark setting follows the night
        // bits of the current configuration. UI_MODE_NIGHT_YES turns it on, and any other value
        // turns it off.
        if (PlatformUtil.overQ()) {
            int oldUiMode =
                    webView.getResources().getConfiguration().uiMode;
            if ((oldUiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            } else {
                webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
            }
        }

        RewardsWebViewClient webViewClient = new RewardsWebViewClient();
        webViewClient.handleUrls = false;
        webView.setWebViewClient(webViewClient);

        webView.setOnKeyListener(new BackKeyListener(this));

        // The two callers in MyRewardsActivity pass URL_REWARD_PAGE or URL_REWARD_MALL_PAGE. Any
        // value that matches no case leaves webUrl null, and the check after the switch turns that
        // into the toast and finish.
        String pageType = getIntent().getStringExtra("page_type");
        LogUtil.i("pageType = " + pageType);
        String webUrl = null;
        switch (pageType) {
            case "URL_REWARD_PAGE":
                webUrl = RewardsSDK.getRewardsUrl("URL_REWARD_PAGE");
                break;
            case "URL_REWARD_MALL_PAGE":
                webUrl = RewardsSDK.getRewardsUrl("URL_REWARD_MALL_PAGE");
                break;
            // This case needs its own empty check because a return link is added to guideUrl.
            // Without the check, an empty guideUrl would still produce a non-empty webUrl that
            // passes the later test.
            case "ActivateRewards":
                String guideUrl = RewardsSDK.getRewardsUrl("URL_REWARD_GUIDE_PAGE");
                if (guideUrl == null || guideUrl.isEmpty()) {
                    LogUtil.e("guideUrl is null or empty");
                    Toast toast =
                            Toast.makeText(getApplicationContext(), "获取星钻H5地址失败！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();
                    finish();
                    return;
                }
                // webUrl is guideUrl followed by the app's own gamelauncher rewards link, passed
                // through Uri.encode.
                webUrl = BindStatusLogger.newBuilder(guideUrl).append(
                        Uri.encode("gamelauncher://com.samsung.android.game.gamehome/rewards",
                                "utf-8")).toString();
                break;
        }
        // A null URL and an empty URL both end the activity after the toast, so it never stays
        // open on a blank web view.
        if (webUrl != null && !webUrl.isEmpty()) {
            LogUtil.i("webUrl: " + webUrl);
            webView.loadUrl(webUrl);
        } else {
            LogUtil.e("webUrl is null or empty");
            Toast toast =
                    Toast.makeText(getApplicationContext(), "获取星钻H5地址失败！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // removeAllViews runs before destroy. The null check covers a destroy that comes before
        // the view was found.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtil.i("onActivityResult. requestCode: " + requestCode + " ,resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, intent);
        // After the base handling, the same request code, result code and intent reach the web
        // view.
        if (webView != null) {
            webView.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BindStatusLogger.logValue("onRequestPermissionsResult. requestCode: ", requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (webView != null) {
            // Only the request code and the grant results are passed on; the permission names are
            // not.
            webView.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * Titles reported by the web view are dropped, so the toolbar keeps the rewards title set in
     * onCreate.
     */
    @Override
    public final void onSetTitle(String s) {
    }
}
