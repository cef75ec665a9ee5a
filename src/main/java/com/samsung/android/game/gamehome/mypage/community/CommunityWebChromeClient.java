package com.samsung.android.game.gamehome.mypage.community;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The community page's chrome client: the spinner goes once the page has loaded, and the page's
 * file inputs open the gallery picker (after the storage permission, request 4012, when it is
 * missing); the picked files come back through CommunityActivity.sendFileChooserResult.
 */
public class CommunityWebChromeClient extends WebChromeClient {
    private final CommunityActivity activity;

    public CommunityWebChromeClient(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        activity.sendFileChooserResult(null);
        activity.filePathCallback = filePathCallback;
        activity.acceptTypes = fileChooserParams.getAcceptTypes();
        activity.multiplePick = fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
        if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4012);
        } else {
            activity.launchGalleryPicker(activity.acceptTypes, activity.multiplePick);
        }
        return true;
    }
}
