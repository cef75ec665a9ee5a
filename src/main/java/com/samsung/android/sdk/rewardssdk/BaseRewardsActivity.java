/*
 * Forwards activity results, back presses, permission results and destruction to the
 * RewardsWebView that a subclass supplies, and loads the intent's "url" extra into it once. Each
 * forwarding step checks getRewardsWebView() for null first, so a subclass may return null before
 * its view exists.
 */
package com.samsung.android.sdk.rewardssdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;

@Keep
public abstract class BaseRewardsActivity extends AppCompatActivity implements RewardsWebView.OnSetTitleListener {
    /**
     * Set after the first load so that later onStart calls, such as when the user returns from
     * another activity, do not reload the URL over the current page.
     */
    private boolean isLoaded = false;

    public abstract RewardsWebView getRewardsWebView();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getRewardsWebView() != null) {
            getRewardsWebView().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's history and leaves the activity only when there
        // is no history left.
        if (getRewardsWebView() == null || !getRewardsWebView().canGoBack()) {
            super.onBackPressed();
        } else {
            getRewardsWebView().goBack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getRewardsWebView() != null) {
            getRewardsWebView().destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getRewardsWebView() != null) {
            // Only the request code and the grant results are passed on; the permission names are
            // dropped.
            getRewardsWebView().onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = getIntent();
        if (getRewardsWebView() != null && intent != null && !TextUtils.isEmpty(intent.getStringExtra("url")) && !this.isLoaded) {
            getRewardsWebView().loadUrl(intent.getStringExtra("url"));
            this.isLoaded = true;
        }
    }
}
