/*
 * A WebView subclass that hosts the game's web page and bridges it to native input and app
 * actions. initWebView configures the settings, installs the chrome and web clients, and exposes a
 * gamepad adapter and the view itself to page script. Native-to-page messages go through
 * dispatchMessage and evaluateJs as javascript: URLs. Page lifecycle events are forwarded to a
 * WebViewClientProxy. Each page start stops gamepad listening and the device monitor, and page
 * script restarts the monitor through onWebMessage code 1002. ProgressGate runs the proxy's script
 * once per load, and PendingJsCall holds the page-finished callback until the page has content
 * height.
 */
package com.netease.android.cloudgame.corelibrary.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.annotation.UiThread;

import com.netease.android.cloudgame.corelibrary.NCGSDKActivity;
import com.netease.android.cloudgame.corelibrary.R;
import com.netease.android.cloudgame.corelibrary.display.Logger;

import java.util.Locale;

public class WebViewEx extends WebView {

    private static final String TAG = "WebViewEx";

    // Fires once per page load, when progress first passes 25 (or on page finish).
    private class ProgressGate {
        private boolean armed = true;
        private final int threshold = 25;

        void reset() {
            armed = true;
        }

        /**
         * Returns true only on the first call after reset whose progress is above 25; for example,
         * calls with 10, 40 and 100 return false, true and false. onPageFinished passes 100, so a
         * load with no progress report above 25 still fires once.
         */
        boolean shouldTrigger(WebView view, int newProgress) {
            if (newProgress <= threshold) return false;
            if (armed) {
                armed = false;
                return true;
            }
            return false;
        }
    }

    // Defers the page-finished callback until the page has content.
    private class PendingJsCall {
        private boolean pendingFlag = false;
        private String pendingScript = "";

        /**
         * The argument is the URL from onPageFinished. It is delivered to the proxy at once when
         * content height is positive; otherwise it is stored for flushPending, which runs on each
         * invalidate.
         */
        @UiThread
        private void runOrDefer(String script) {
            if (isContentReady()) {
                delegateHolder.onPageFinished(WebViewEx.this, script);
                this.pendingFlag = false;
            } else {
                this.pendingFlag = true;
                this.pendingScript = script;
            }
        }

        private boolean isContentReady() {
            return getContentHeight() > 0;
        }

        /**
         * Does nothing until a call is deferred and content height is positive; it then delivers
         * the stored URL once and clears the slot.
         */
        @UiThread
        private void flushPending() {
            if (!pendingFlag) {
                return;
            }
            if (isContentReady()) {
                delegateHolder.onPageFinished(WebViewEx.this, pendingScript);
                pendingFlag = false;
                pendingScript = "";
            }
        }
    }

    /**
     * Receives the callbacks added through setDelegate; it is created first in initWebView, before
     * the clients that call into it are installed.
     */
    private WebViewClientProxy delegateHolder;
    private GamepadAdapter gamepadBridge;
    private InputDeviceMonitor inputMonitor;
    private final ProgressGate progressGate = new ProgressGate();
    private final PendingJsCall pendingJsCall = new PendingJsCall();

    public WebViewEx(Context context) {
        super(context);
        initWebView();
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    /**
     * All three constructors run this. Page script sees the gamepad adapter as NCGGamepad and this
     * view as NCGHandler, whose script-callable methods are exitGame and onWebMessage.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        delegateHolder = new WebViewClientProxy();
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getContext().getCacheDir().toString());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        CookieManager cookieManager = CookieManager.getInstance();
        // The third-party cookie setting exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setUserAgentString(buildUserAgent());
        webSettings.setSupportZoom(false);

        setWebChromeClient(new ChromeClientImpl());
        setWebViewClient(new WebClientImpl());
        gamepadBridge = new GamepadAdapter(this);
        inputMonitor = new InputDeviceMonitor(this);
        addJavascriptInterface(gamepadBridge, "NCGGamepad");
        addJavascriptInterface(this, "NCGHandler");
    }

    /**
     * Fills a format pattern stored as bytes with the default user agent, a version string, the
     * number 17 and the activity's app key. The app key is empty when the context is not an
     * NCGSDKActivity.
     */
    private String buildUserAgent() {
        String userAgentTag = getContext() instanceof NCGSDKActivity ? ((NCGSDKActivity) getContext()).getAppKey() : "";
        String ua = getSettings().getUserAgentString();
        String raw = new String(new byte[]{37, 115, 32, 78, 101, 116, 101, 97, 115, 101, 67, 108, 111, 117, 100, 46, 112,
                104, 111, 110, 101, 46, 115, 105, 110, 103, 108, 101, 47, 37, 115, 40, 37, 115, 41, 32, 78, 67, 71, 67,
                104, 97, 110, 110, 101, 108, 40, 37, 115, 41});
        return String.format(Locale.CHINESE, raw, ua, "1.1.0", 17, userAgentTag);
    }

    /**
     * Runs script by loading a javascript: URL. Nothing happens while the hosting activity is
     * finishing, and load failures are logged instead of thrown.
     */
    public final void evaluateJs(String call) {
        if (isActivityFinishing()) {
            return;
        }
        try {
            loadUrl("javascript:" + call);
        } catch (Exception e) {
            Logger.errorException(e);
        }
    }

    public final void setDelegate(WebViewCallback callback) {
        delegateHolder.addListener(callback);
    }

    /**
     * Inserts type and data as single-quoted literals; for example, a device mask of 6 becomes
     * window.NCGJsBridge.onMessage('external_dev_changed', '6').
     */
    public void dispatchMessage(String type, String data) {
        evaluateJs(String.format("window.NCGJsBridge.onMessage('%s', '%s')", type, data));
    }

    public final void setGamepadEnabled(boolean enable) {
        gamepadBridge.setBlocked(enable);
    }

    /**
     * False when the adapter has not been created or reports that it is not ready.
     */
    public boolean isGamepadActive() {
        return gamepadBridge != null && gamepadBridge.isReady();
    }

    @Override
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public final void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
    }

    /**
     * Stops gamepad listening and the device monitor's poll and listener before the WebView is
     * torn down, so they stop posting script into it.
     */
    @Override
    public void destroy() {
        gamepadBridge.stopListening();
        inputMonitor.stop();
        super.destroy();
    }

    /**
     * The gamepad adapter sees each motion event first; when it returns true the WebView never
     * receives the event.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (gamepadBridge.onMotionEvent(event)) return true;
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (gamepadBridge.onKeyEvent(event)) return true;
        return super.dispatchKeyEvent(event);
    }

    /**
     * Finishes the hosting activity only when it is an NCGSDKActivity; any other context is left
     * alone.
     */
    @JavascriptInterface
    public void exitGame() {
        if (getContext() instanceof NCGSDKActivity) {
            ((NCGSDKActivity) getContext()).finish();
        }
    }

    /**
     * Each redraw request retries a deferred page-finished callback, because content height can
     * still be 0 when onPageFinished fires.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        pendingJsCall.flushPending();
    }

    @Override
    public final void loadUrl(final String url) {
        super.loadUrl(url);
    }

    private boolean isActivityFinishing() {
        if (getContext() instanceof Activity) {
            return ((Activity) getContext()).isFinishing();
        }
        return false;
    }

    /**
     * Device reporting stops when the view leaves the window and resumes only after the page sends
     * code 1002 again.
     */
    @Override
    protected void onDetachedFromWindow() {
        inputMonitor.stop();
        super.onDetachedFromWindow();
    }

    /**
     * Called by page script, with code 1001 closing the game activity and code 1002 starting
     * device monitoring or re-sending the current mask; any other code is only logged.
     */
    @JavascriptInterface
    public void onWebMessage(int code, String message) {
        Logger.debug(TAG, "onWebMessage " + code + " " + message);
        if (code == 1001) {
            exitGame();
        } else if (code == 1002) {
            inputMonitor.start();
        }
    }

    private final class ChromeClientImpl extends WebChromeClient {

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onPermissionRequest(final PermissionRequest request) {
            ((Activity) getContext()).runOnUiThread(() -> grantPermission(request));
        }

        // Only the cloud game's own https pages get the media resources they ask for.
        private void grantPermission(PermissionRequest request) {
            Uri origin = request.getOrigin();
            if (!"https".equals(origin.getScheme()) || !"play.cloud.example".equals(origin.getHost())) {
                request.deny();
                return;
            }
            // Everything the matching page asks for is granted together, with no per-resource
            // choice.
            String[] resources = request.getResources();
            request.grant(resources);
        }

        /**
         * The alert text is first offered to the proxy as a method call. If the proxy handles it
         * the dialog is confirmed; otherwise the text is shown as a long toast and the dialog
         * cancelled. Returning true suppresses the default dialog either way.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (delegateHolder.dispatchMethodCall(message)) {
                result.confirm();
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                result.cancel();
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A null view skips both the gate and the superclass call. Otherwise the proxy's
            // script runs once per load, as soon as progress passes 25.
            if (view != null) {
                if (progressGate.shouldTrigger(view, newProgress)) {
                    evaluateJs(delegateHolder.getDecodedText());
                }
                super.onProgressChanged(view, newProgress);
            }
        }

        /**
         * The title is forwarded as a page-commit-visible event, taking the place of a URL.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegateHolder.onPageCommitVisible(view, title);
        }
    }

    private final class WebClientImpl extends WebViewClient {

        /**
         * Every new load stops gamepad listening and device monitoring and re-arms the gate, so
         * each page must send 1002 to get device reports. A URL the proxy claims for handling is
         * not loaded but opened outside the view.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            gamepadBridge.stopListening();
            inputMonitor.stop();
            progressGate.reset();
            if (delegateHolder.shouldHandleUrl(url)) {
                view.stopLoading();
                openExternalUrl(url);
            } else {
                delegateHolder.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pendingJsCall.runOrDefer(url);
            // Passing 100 makes the gate fire here when progress never passed 25 before the page
            // finished; otherwise it was already used and returns false.
            if (progressGate.shouldTrigger(view, 100)) {
                evaluateJs(delegateHolder.getDecodedText());
            }
        }

        /**
         * Checks run in order: two payment-app schemes open through an ACTION_VIEW intent, with a
         * toast asking for the app when it cannot start. Then come the proxy's external URLs,
         * proxy interception and the proxy's own override, before the default. Any true keeps the
         * WebView from loading the URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Context context = view.getContext();
            if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent payIntent = new Intent();
                    payIntent.setAction(Intent.ACTION_VIEW);
                    payIntent.setData(Uri.parse(url));
                    context.startActivity(payIntent);
                } catch (Exception e) {
                    Logger.errorException(e);
                    Toast.makeText(context, context.getString(R.string.ncg_please_install_wechat), Toast.LENGTH_LONG).show();
                }
                return true;
            }

            if (url.startsWith("alipays://platformapi/startApp?")) {
                try {
                    Intent intent2 = new Intent();
                    intent2.setAction(Intent.ACTION_VIEW);
                    intent2.setData(Uri.parse(url));
                    context.startActivity(intent2);
                } catch (Exception e) {
                    Logger.errorException(e);
                    Toast.makeText(context, context.getString(R.string.ncg_please_install_alipay), Toast.LENGTH_LONG).show();
                }
                return true;
            }

            if (delegateHolder.shouldHandleUrl(url)) {
                openExternalUrl(url);
                return true;
            }
            if (delegateHolder.shouldInterceptUrl(url)) {
                return true;
            }
            if (delegateHolder.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Returns without acting for an empty URL, a non-Activity context or a finishing activity;
         * a URL with no handling app is only printed.
         */
        private void openExternalUrl(String url) {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                if (TextUtils.isEmpty(url) || activity == null || activity.isFinishing()) return;
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Form data is re-sent without asking the user.
         */
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            resend.sendToTarget();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so such pages fail instead of opening.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Below API 21 the URL stays null; below API 23 the code is -1 and the description
            // empty.
            String url = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            }

            String description;
            int code;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                code = error.getErrorCode();
                description = String.valueOf(error.getDescription());
            } else {
                code = -1;
                description = "";
            }
            delegateHolder.onReceivedError(view, code, description, url);
        }

        /**
         * The older callback is forwarded with its own arguments unchanged.
         */
        @Override
        public void onReceivedError(WebView view, int code, String description, String failingUrl) {
            super.onReceivedError(view, code, description, failingUrl);
            delegateHolder.onReceivedError(view, code, description, failingUrl);
        }

    }
}
