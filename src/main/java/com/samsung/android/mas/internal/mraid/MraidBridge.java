/*
 * Drives an MRAID page from native code by turning each state change into a JavaScript call
 * string. Each string is queued on a main-thread Handler, wrapped by the ScriptWrapper and passed
 * to WebView.evaluateJavascript. initialize must run first, because scripts executed while
 * initialized is false are only logged; it then pushes orientation, volume, placement, feature
 * flags, sizes, readiness, exposure and viewability in a fixed order. ScreenState holds the screen
 * size, view rectangle, orientation and rotation lock shared by the fire methods.
 * OrientationObserver and VolumeObserver call back into the bridge until destroy unregisters them
 * and drops the weak view reference.
 */
package com.samsung.android.mas.internal.mraid;

import com.samsung.android.mas.utils.MasLogger;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;


import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MraidBridge {

    /**
     * All scripts pass through this one main-looper Handler, so they reach the page in the order
     * postScript was called.
     */
    final Handler mainHandler;
    private final Context appContext;
    private final ScriptWrapper scriptTransformer;
    private final ScreenState metrics;
    private final OrientationObserver orientationObserver;
    private final VolumeObserver volumeObserver;

    /**
     * Set at the start of initialize. Scripts that run while it is false are logged and dropped,
     * not delayed.
     */
    boolean initialized;
    /**
     * Weak, so the bridge does not keep the view reachable. Once the reference is cleared or
     * collected, queued scripts are dropped.
     */
    final WeakReference<WebView> webViewRef;

    /**
     * When isVolumeChangeSupported is false no VolumeObserver exists, and every volume step is
     * skipped.
     */
    public MraidBridge(@NonNull WebView webView, @NonNull ScriptWrapper scriptTransformer, boolean isVolumeChangeSupported) {
        this.webViewRef = new WeakReference<>(webView);
        this.appContext = webView.getContext().getApplicationContext();
        this.metrics = new ScreenState(appContext.getResources().getDisplayMetrics().density);
        this.scriptTransformer = scriptTransformer;
        this.mainHandler = new Handler(Looper.getMainLooper());

        this.orientationObserver = new OrientationObserver(appContext);
        if (isVolumeChangeSupported) {
            this.volumeObserver = new VolumeObserver(appContext);
        } else {
            this.volumeObserver = null;
        }
    }

    /**
     * The flag is set before anything is posted, so every script below passes the initialized
     * check when it runs. refreshAll and fireExposureChange2 can be overridden, so a subclass
     * changes what is sent here. Sizes go out first, then setStateChange("default") and fireReady,
     * and exposure and viewability come last.
     */
    public void initialize(@NonNull String placementType) {
        initialized = true;
        initOrientation();
        initVolumeObserver();
        setPlacementType2(placementType);
        setSupportedFeatures();
        refreshAll();
        fireReady2();
        fireExposureChange2(true);
        fireInitialViewable();
    }

    /**
     * Unregisters both observers and clears the view reference; scripts still queued afterwards
     * find no view and are dropped.
     */
    public void destroy() {
        orientationObserver.unregister();

        if (volumeObserver != null) {
            volumeObserver.unregister();
        }

        webViewRef.clear();
    }

    public WebView getWebView() {
        return webViewRef.get();
    }

    public void postScript(String script) {
        // Always defers to the main thread, even when called from it, so no script is ever
        // evaluated synchronously.
        mainHandler.post(() -> callJavascript(script));
    }

    public void fireNativeCallFinished() {
        String script = "onNativeCallFinished();";
        postScript(script);
    }

    /**
     * fireCurrentPosition must run before fireSizeChange2, because the size change reads the view
     * rectangle that fireCurrentPosition stores.
     */
    public void refreshAll() {
        fireScreenSize();
        fireCurrentPosition();
        fireOrientationChange();
        fireSizeChange2();
    }

    public void fireOrientationChange() {
        // Reads the configuration on every call and stores it in ScreenState. The script carries
        // the quoted orientation name and then the rotation-lock flag.
        final int orientation = appContext.getResources().getConfiguration().orientation;
        metrics.setOrientation(orientation);
        String json = "'" + metrics.getOrientationName() + "'," + metrics.isRotationLocked();
        String script = "setCurrentOrientation(" + json + ");";

        postScript(script);
    }

    public void fireScreenSize() {
        // Stores the current window bounds in ScreenState and sends the width and height of
        // ScreenState's screen rectangle.
        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        Point size = getCurrentWindowSize(windowManager);
        metrics.setScreenSize(size.x, size.y);

        String script = "setScreenSize(" + formatSize(metrics.getScreenRect()) + ");";

        postScript(script);
    }

    public void fireViewableChange(boolean isViewable) {
        String script = "setViewableChange(" + isViewable + ");";
        postScript(script);
    }

    public void fireExposureChange2(boolean isViewable) {
        String script;
        // Visible means 100 percent exposure, with the stored view rectangle sent as JSON; hidden
        // sends 0 and null.
        if (isViewable) {
            Rect bounds = metrics.getViewRect();
            script = "fireExposureChange(" + isViewable + ", 100," + rectToJson(bounds) + ");";
        } else {
            script = "fireExposureChange(" + isViewable + ", 0, null);";
        }

        postScript(script);
    }

    public void onVisibilityChanged(boolean isVisible) {
        // Volume notifications pause while the ad is hidden and resume when it is shown again.
        if (volumeObserver != null) {
            volumeObserver.setEnabled(isVisible);
        }
        fireExposureChange2(isVisible);
    }

    private void initOrientation() {
        // The lock state is stored before the callback is registered, so the first orientation
        // script already carries it; later changes go through setFlagAndRefresh.
        boolean locked = orientationObserver.isRotationLocked();
        metrics.setRotationLocked(locked);

        orientationObserver.register(this::setFlagAndRefresh);
    }

    private void initVolumeObserver() {
        if (volumeObserver != null) {
            // Calling refresh right after register pushes the current volume once, because the
            // observer's last volume starts at -1.
            volumeObserver.register(this::fireAudioVolumeChange);
            volumeObserver.refresh();
        }
    }

    private void setFlagAndRefresh(boolean locked) {
        metrics.setRotationLocked(locked);
        fireOrientationChange();
    }

    private void fireAudioVolumeChange(double volume) {
        String script = "setAudioVolumeChange(" + volume + ");";
        postScript(script);
    }

    @Nullable
    public String getMraidScript() {
        MraidScriptLoader loader = MraidScriptLoader.getInstance(appContext);
        return loader.getMraidScript();
    }

    private void callJavascript(@NonNull String script) {
        // Both checks happen when the posted task runs, not when the script was posted.
        if (!initialized) {
            MasLogger.logDebug("MraidBridge", "Cannot call Javascript function cause MRAID Bridge is not initialized:\n\t" + script);
            return;
        }

        WebView view = getWebView();
        if (view == null) {
            MasLogger.logDebug("MraidBridge", "Cannot call Javascript function cause MRAID WebView was unloaded:\n\t" + script);
            return;
        }

        evaluateJavascript(view, script);
    }

    /**
     * Public and unguarded: a direct call skips the initialized and view checks. The result
     * callback is null, so any return value from the script is discarded.
     */
    public void evaluateJavascript(@NonNull WebView webView, @NonNull String script) {
        String finalScript = scriptTransformer.wrap(script);
        MasLogger.logDebug("MraidBridge", "Call Javascript function with MRAID WebView:\n\t" + finalScript);
        webView.evaluateJavascript(finalScript, null);
    }


    public void setStateChange2(@NonNull String status) {
        String script = "setStateChange(\"" + status + "\");";
        postScript(script);
    }

    private void fireSizeChange2() {
        String size = formatSize(metrics.getViewRect());
        String script = "fireSizeChange(" + size + ");";
        postScript(script);
    }

    private void setPlacementType2(@NonNull String placementType) {
        String script = "setPlacementType(\"" + placementType + "\");";
        postScript(script);
    }

    private void fireReady2() {
        // The state is set to default before fireReady is posted.
        setStateChange2("default");
        String script = "fireReady();";
        postScript(script);
    }

    private void fireInitialViewable() {
        // Reports viewable only from the view's own visibility being VISIBLE; parent visibility
        // and on-screen position are not checked.
        View view = getWebView();
        if (view == null) {
            return;
        }

        boolean isVisible = view.getVisibility() == View.VISIBLE;
        String script = "setViewableChange(" + isVisible + ");";
        postScript(script);
    }

    private void fireCurrentPosition() {
        View view = getWebView();
        if (view == null) {
            return;
        }

        // The screen coordinates of the view's top-left corner plus its current width and height
        // become the view rectangle. That same rectangle is sent as current position, max size and
        // default position.
        int[] coords = new int[2];
        view.getLocationOnScreen(coords);
        metrics.setViewPosition(coords[0], coords[1], view.getWidth(), view.getHeight());

        Rect bounds = metrics.getViewRect();

        String script = "setCurrentPosition(" + formatPosition(bounds) + ");";
        postScript(script);

        String loose = "setMaxSize(" + formatSize(bounds) + ");";
        postScript(loose);

        String positionSize = "setDefaultPosition(" + formatPosition(bounds) + ");";
        postScript(positionSize);
    }

    private void setSupportedFeatures() {
        // Every native feature listed is declared unsupported.
        postScript("setSupportedNativeFeature('sms',false);");
        postScript("setSupportedNativeFeature('tel',false);");
        postScript("setSupportedNativeFeature('calendar',false);");
        postScript("setSupportedNativeFeature('storePicture',false);");
        postScript("setSupportedNativeFeature('inlineVideo',false);");
        postScript("setSupportedNativeFeature('vpaid',false);");
        postScript("setSupportedNativeFeature('location',false);");
    }

    private String formatSize(@NonNull Rect r) {
        // Rect(0, 200, 1080, 500) gives "1080,300" here and "0,200,1080,300" from formatPosition.
        return r.width() + "," + r.height();
    }

    private String formatPosition(@NonNull Rect r) {
        return r.left + "," + r.top + "," + r.width() + "," + r.height();
    }

    private String rectToJson(@NonNull Rect rect) {
        // Produces an object with keys x, y, width and height. HashMap gives no key order, which a
        // JSON object does not need.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("x", rect.left);
        map.put("y", rect.top);
        map.put("width", rect.width());
        map.put("height", rect.height());

        return new Gson().toJson(map);
    }

    private Point getRealScreenSize(WindowManager windowManager) {
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point;
    }

    private Point getCurrentWindowSize(WindowManager windowManager) {
        // Uses the current window's bounds, not the display's real size.
        Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
        return new Point(bounds.width(), bounds.height());
    }

}
