/*
 * Bridges WebView fullscreen video into the hosting activity. When a page shows a custom view, the
 * client hides the normal content, puts the video frame in a separate container and flips the
 * screen orientation; hiding the view undoes each step. Popup windows the page asks for get a new
 * WebView whose navigations are sent to LiveDetailH5Activity instead. The views must come from one
 * of the view-taking constructors, and the context from setContext, before these callbacks fire.
 */
package com.samsung.android.game.gamehome.live.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.live.activity.LiveDetailH5Activity;

public class VideoEnabledWebChromeClient extends WebChromeClient {
    /**
     * True only between a handled onShowCustomView and the next onHideCustomView; onHideCustomView
     * does nothing while it is false.
     */
    private boolean addedCustomView;
    private View activityNonVideoView;
    private ViewGroup activityVideoView;
    private View loadingView;
    private FrameLayout videoViewContainer;
    private CustomViewCallback videoViewCallback;

    private ToggledFullscreenCallback toggledFullscreenCallback;
    private Context context;


    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    /**
     * Leaves the view fields null, so the fullscreen callbacks need one of the other constructors.
     */
    public VideoEnabledWebChromeClient() {
    }

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = null;
        this.addedCustomView = false;
    }

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView,
            View loadingView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
        this.addedCustomView = false;
    }

    /**
     * Must be an Activity, because fullScreen casts it to change orientation; popup navigations
     * are also opened with it.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    /**
     * The new WebView goes back through the WebViewTransport carried in resultMsg, and the message
     * must be sent for the platform to use it; returning true reports that a window was supplied.
     */
    @Override
    public boolean onCreateWindow(final WebView view, boolean dialog,
            final boolean userGesture, final Message resultMsg) {
        LogUtil.d("onCreateWindow view.getUrl = " + view.getUrl());
        WebView newWebView = new WebView(view.getContext());
        newWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("shouldOverrideUrlLoading url = " + url);
                LiveDetailH5Activity.openLiveUrl(context, url);
                return true;
            }

        });
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        LogUtil.d("onShowCustomView()");
        // Views that are not FrameLayouts are ignored, and their callback is never stored or
        // called.
        if (view instanceof FrameLayout) {
            fullScreen();
            FrameLayout frameLayout = (FrameLayout) view;
            addedCustomView = true;
            videoViewContainer = frameLayout;
            videoViewCallback = callback;

            activityNonVideoView.setVisibility(View.INVISIBLE);
            activityVideoView.addView(videoViewContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            activityVideoView.setVisibility(View.VISIBLE);

            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback.toggledFullscreen(true);
            }
        }
   }

    /**
     * Flips the requested orientation rather than forcing one: portrait becomes landscape and
     * anything else becomes portrait, so the show and hide paths each flip it once.
     */
    private void fullScreen() {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is dropped, so fullScreen alone decides the orientation.
        onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        LogUtil.d("onHideCustomView()");
        if (addedCustomView) {
            fullScreen();

            activityVideoView.setVisibility(View.INVISIBLE);
            activityVideoView.removeView(videoViewContainer);

            activityNonVideoView.setVisibility(View.VISIBLE);

            // onCustomViewHidden is called only when the callback's class name does not contain
            // ".chromium.".
            if (videoViewCallback != null && !videoViewCallback.getClass().getName().contains(".chromium.")) {
                videoViewCallback.onCustomViewHidden();
            }

            // Resetting state here makes a repeated hide a no-op and lets the next show start from
            // a clean slate.
            addedCustomView = false;
            videoViewContainer = null;
            videoViewCallback = null;

            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback.toggledFullscreen(false);
            }
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The loading view is made visible each time it is handed out, and nothing in this class
        // hides it again.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        } else {
            return super.getVideoLoadingProgressView();
        }
    }

}
