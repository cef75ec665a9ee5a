/*
 * Wraps a WebViewEx with a progress view and an error panel, showing one of them according to a
 * loading, error or normal state driven by page callbacks. Commands from the page arrive through
 * the delegate's download hook and go to handleJsCall. It forwards them to the RtcBridge set by
 * setTRCDelegate or to the hosting NCGSDKActivity, and replies go back as calls evaluated on
 * window.NCGJsBridge. Once destroyWebView has run, every method that needs the web view does
 * nothing.
 */
package com.netease.android.cloudgame.corelibrary.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.cloudgame.corelibrary.NCGSDKActivity;
import com.netease.android.cloudgame.corelibrary.R;
import com.netease.android.cloudgame.corelibrary.display.DeviceInfo2;
import com.netease.android.cloudgame.corelibrary.display.Logger;
import com.netease.android.cloudgame.corelibrary.rtc.RtcBridge;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NWebView extends FrameLayout implements RtcBridge.RtcBridgeListener {

    private static final String TAG = "NWebView";

    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_NORMAL = 3;

    @Nullable
    private WebViewEx webView;
    @Nullable
    private View progressView;
    @Nullable
    private LinearLayout errorLayout;
    private String currentUrl;
    /**
     * Written by setState and read by isPlaying; volatile gives any thread's read the latest
     * written value.
     */
    private volatile int state = STATE_LOADING;
    @Nullable
    private RtcBridge bridge;

    public NWebView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NWebView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NWebView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Does nothing until all three child views exist. Loading shows the progress view over the
     * page; error hides the page behind the error panel and drops its focus.
     */
    private void setState(int value) {
        if (webView == null || errorLayout == null || progressView == null) {
            return;
        }
        state = value;
        progressView.setVisibility(value == STATE_LOADING ? VISIBLE : GONE);
        errorLayout.setVisibility(value == STATE_ERROR ? VISIBLE : GONE);
        webView.setVisibility(value == STATE_ERROR ? GONE : VISIBLE);
        if (value != STATE_ERROR) {
            webView.requestFocus();
        } else {
            webView.clearFocus();
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ncg_view_nwebview, this);
        findViewById(R.id.error_reload).setOnClickListener(this::onReloadClick);
        progressView = findViewById(R.id.progress);
        errorLayout = findViewById(R.id.error_layout);

        webView = findViewById(R.id.webview);
        webView.setDelegate(new DefaultWebViewCallback() {

            // Per-navigation flag, reset in onPageStarted, so an error on the loaded URL keeps the
            // error panel up even when onPageCommitVisible fires afterwards.
            boolean errorOccurred;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.debug("onReceivedError" + String.format(Locale.CHINA,"%s\n%s,code:[%d]", failingUrl, description, errorCode));
                // Only a failure of the URL being loaded switches to the error panel; a failing
                // image on the page, for example, is just logged.
                if(!TextUtils.isEmpty(currentUrl) && currentUrl.equals(failingUrl)) {
                    errorOccurred = true;
                    setState(STATE_ERROR);
                } else {
                    Logger.debug("onReceivedError" + description + failingUrl);
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String s) {
                setState(errorOccurred ? STATE_ERROR : STATE_NORMAL);
            }

            @Override
            public boolean shouldHandleDownload(String type, String data) {
                // The page's commands arrive through the download hook; returning true marks them
                // as handled.
                return handleJsCall(type, data);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.verbose("onPageStarted", url);
                currentUrl = url;
                errorOccurred = false;
                setState(STATE_LOADING);
            }

            @Override
            public boolean shouldInterceptUrl(String url) {
                // Records the target so that reload and error matching follow each navigation;
                // returning false lets the web view load it.
                currentUrl = url;
                return false;
            }
        });
    }

    private void onReloadClick(View v) {
        reload();
    }

    private void notifyStart(String success) {
        Logger.debug(TAG, success);
        // Every newline in the result becomes the literal word kitty, and JSONObject.quote then
        // escapes the text into a string literal for the script.
        String message = success.replace("\n", "kitty");
        if (webView != null) {
            webView.evaluateJs("window.NCGJsBridge.onStart(" + JSONObject.quote(message) + ")");
        }
    }

    private void notifyStats(String cloudgame_stats) {
        if (webView != null) {
            webView.evaluateJs("window.NCGJsBridge.onStats(" + JSONObject.quote(cloudgame_stats) + ")");
        }
    }

    /**
     * Returns true for a known command even when no bridge is set, in which case the command is
     * dropped. False means an empty or unknown type, or a page or quit request that could not be
     * carried out.
     */
    private boolean handleJsCall(String type, String data) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        switch (type) {
            case "getStats":
                if (bridge != null) {
                    bridge.getStats(this::notifyStats);
                }
                return true;
            case "getStatsOld":
                if (bridge != null) {
                    bridge.getLegacyStats(this::notifyStatsOld);
                }
                return true;
            case "start":
                if (bridge != null) {
                    bridge.start(data, this::notifyStart);
                }
                return true;
            case "stop":
                if (bridge != null) {
                    bridge.stop();
                }
                return true;
            case "setVideoRatio":
                if (bridge != null) {
                    bridge.setAspectRatio(data);
                }
                return true;
            // Expects JSON with a url and an optional orientation. A missing host activity, empty
            // data or an empty url return false, while malformed JSON is logged and still returns
            // true.
            case "page":
                // open target page with the url
                Context pageContext = getContext();
                if (!(pageContext instanceof NCGSDKActivity)) {
                    return false;
                }
                if (TextUtils.isEmpty(data)) {
                    return false;
                }
                try {
                    JSONObject dataJson = new JSONObject(data);
                    String url = dataJson.optString("url");
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }
                    String orientation = dataJson.optString("orientation");
                    ((NCGSDKActivity) pageContext).openPage(orientation, url);
                } catch (JSONException e) {
                    Logger.debugException(e);
                }
                return true;
            case "quit":
                Context context = getContext();
                if (context instanceof NCGSDKActivity) {
                    ((Activity) context).finish();
                    ((NCGSDKActivity)context).lockPortrait();
                    return true;
                }
                // Outside an NCGSDKActivity, quit falls through to return false.
                break;
            case "getDevInfo":
                Context getContext = getContext();
                if (getContext instanceof NCGSDKActivity) {
                    // Builds an object with id, device and package before addSdkInfo adds more. A
                    // JSONException skips the remaining fields, but the partial object is still
                    // sent.
                    JSONObject data2 = new JSONObject();
                    try {
                        data2.put("id", DeviceInfo2.getUniqueDeviceId(getContext).trim());
                        data2.put("device", new JSONObject(DeviceInfo2.getDeviceInfo(getContext)));
                        data2.put("package", getContext.getPackageName());
                    } catch (JSONException e) {
                        Logger.errorException(e);
                    }
                    ((NCGSDKActivity) getContext).addSdkInfo(data2);
                    String json = data2.toString();
                    if (webView != null) {
                        webView.evaluateJs("window.NCGJsBridge.onDevInfo(" + JSONObject.quote(json) + ")");
                    }
                }
                // getDevInfo reports handled even when the host is not an NCGSDKActivity and
                // nothing was sent.
                return true;
            case "setVolume":
                try {
                    // The value is clamped to 0..1, so "1.5" becomes 1 and "-0.2" becomes 0; text
                    // that is not a number is ignored.
                    double volume = Double.parseDouble(data);
                    if (volume < 0) {
                        volume = 0;
                    } else if (volume > 1) {
                        volume = 1;
                    }
                    if (bridge != null) {
                        bridge.setVolume(volume);
                    }
                } catch (NumberFormatException ignore) {
                }
                return true;
            default:
                break;
        }
        return false;
    }

    private void notifyStatsOld(String cloudgame_stats) {
        if (webView != null) {
            webView.evaluateJs("window.NCGJsBridge.onStatsOld(" + JSONObject.quote(cloudgame_stats) + ")");
        }
    }

    private void reload() {
        if (!TextUtils.isEmpty(currentUrl)) {
            loadUrl(currentUrl);
        }
    }

    public void setTransparent() {
        if (webView == null) {
            return;
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Shows progress at once without changing state; the state follows when onPageStarted fires.
     */
    public void loadUrl(String url) {
        currentUrl = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
        if (progressView != null) {
            progressView.setVisibility(VISIBLE);
        }
    }

    /**
     * Forwards each RTC state change from the bridge to the page as two quoted string arguments.
     */
    @Override
    public void onStateChanged(String kv1, String kv2) {
        if (webView != null) {
            webView.evaluateJs("window.NCGJsBridge.onRTCStatusChange(" + JSONObject.quote(kv1) + "," + JSONObject.quote(kv2) + ")");
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void setMuted(boolean muted) {
        if (webView == null) {
            return;
        }
        webView.setGamepadEnabled(muted);
    }

    public void destroyWebView() {
        if (webView == null) {
            return;
        }
        webView.destroy();
        // Dropping the reference turns later calls into no-ops and makes canGoBack and isPlaying
        // return false.
        webView = null;
    }

    public void dispatchEvent(String type, String data) {
        if (webView == null) {
            return;
        }
        webView.dispatchMessage(type, data);
    }

    /**
     * Pause and resume reach the page as a visibilitychange message carrying "false" or "true".
     */
    public void onPause() {
        if (webView != null) {
            webView.dispatchMessage("visibilitychange", "false");
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.dispatchMessage("visibilitychange", "true");
        }
    }

    /**
     * Playing means the last state was normal, not loading or error, and the web view reports an
     * active gamepad.
     */
    public boolean isPlaying() {
        return webView != null
                && state == STATE_NORMAL
                && webView.isGamepadActive();
    }

    public void setTRCDelegate(final @NonNull RtcBridge rtcBridge) {
        // Registering this view as listener routes RTC state changes to onStateChanged; until this
        // runs, bridge commands are accepted but do nothing.
        this.bridge = rtcBridge;
        rtcBridge.setListener(this);
    }
}
