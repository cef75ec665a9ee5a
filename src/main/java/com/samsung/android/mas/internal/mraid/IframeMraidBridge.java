/*
 * Adapts the MRAID bridge to a page inside an iframe. Most ad commands arriving through
 * MraidListener are refused by posting a log script followed by onNativeCallFinished. The open
 * command is handed to an OpenListener on the main thread, and unload fires onAdUnload and then
 * destroys the bridge half a second later. Instead of the base refresh it sends screen size,
 * orientation and an onSettingAdSize call, and its exposure change carries no percentage or
 * rectangle. Every script goes through the base postScript, so scripts keep their posting order
 * and pass through the iframe script wrapper.
 */
package com.samsung.android.mas.internal.mraid;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.mas.utils.MasLogger;

public class IframeMraidBridge extends MraidBridge implements MraidListener {

    /**
     * Receives the clickthrough URL on the main thread; the completion script is posted only after
     * onOpen returns.
     */
    public interface OpenListener {
        void onOpen(@NonNull String url);
    }

    /**
     * Null until setOpenListener is called and again after destroy; an open with no listener only
     * signals completion.
     */
    private OpenListener openListener;

    public IframeMraidBridge(@NonNull WebView webView,
                             String prefix,
                             String suffix,
                             boolean isVolumeChangeSupported) {
        // The element id and frame name go into the script wrapper, so they wrap every script this
        // bridge posts.
        super(
                webView,
                new IframeScriptWrapper(prefix, suffix),
                isVolumeChangeSupported);
    }

    @Override
    public void refreshAll() {
        // Replaces the base refresh, so initialize sends no current position, max size, default
        // position or size change for this bridge.
        updateAdSize(false);
    }

    @Override
    public void destroy() {
        // Cleared before the base cleanup so that an open still queued on the main handler does
        // not reach the listener after destroy.
        openListener = null;
        super.destroy();
    }

    @Override
    public void fireExposureChange2(boolean isVisible) {
        // Sends null for both percentage and rectangle, so it does not depend on the view
        // rectangle the base version reads. Both initialize and onVisibilityChanged end up here.
        super.postScript("fireExposureChange(" + isVisible + ", null, null);");
    }

    /**
     * Posts screen size, then orientation, then the setting call. Passing true sends
     * onSettingAdSize(true, true);, while refreshAll passes false.
     */
    public void updateAdSize(boolean isVisibleAdSizeLimitsEnable) {
        fireScreenSize();
        fireOrientationChange();
        notifySettingAdSize(isVisibleAdSizeLimitsEnable);
    }

    private void notifySettingAdSize(boolean isVisibleAdSizeLimitsEnable) {
        String script = "onSettingAdSize(true, " + isVisibleAdSizeLimitsEnable + ");";
        postScript(script);
    }

    @Override
    public void close() {
        // Each unsupported command logs inside the page and still posts onNativeCallFinished, so
        // every call from the page gets the same completion signal.
        String script = "log(\"close: not supported\");";
        super.postScript(script);
        super.fireNativeCallFinished();
    }


    @Override
    public void createCalendarEvent(@NonNull String url) {
        String script = "log(\"createCalendarEvent: not supported\");";
        super.postScript(script);
        super.fireNativeCallFinished();
    }

    @Override
    public void expand(@Nullable String url) {
        String script = "log(\"expand: not supported\");";
        super.postScript(script);
        super.fireNativeCallFinished();
    }

    @Override
    public String getScript() {
        return super.getMraidScript();
    }

    @Override
    public void open(@NonNull String url) {
        // JavascriptInterface methods run on a WebView background thread. Posting moves the
        // listener call to the main thread, queued after any scripts already posted.
        mainHandler.post(() -> forwardOpen(url));
    }

    private void forwardOpen(String url) {
        handleOpen(url);
    }

    @Override
    public void playVideo(@NonNull String url) {
        String script = "log(\"playVideo: not supported\");";
        super.postScript(script);
        super.fireNativeCallFinished();
    }

    @Override
    public void resize(@NonNull ResizeParams resizeParams) {
        String script = "log(\"resize: not supported\");";
        super.postScript(script);
        super.fireNativeCallFinished();
    }

    @Override
    public void setOrientationProperty(boolean allowOrientationChange, @NonNull String forceOrientation) {
        String script = "log(\"setOrientationProperty: not supported\");";
        super.postScript(script);
        super.fireNativeCallFinished();
    }

    @Override
    public void storePicture(@NonNull String url) {
        String script = "log(\"storePicture: not supported\");";
        super.postScript(script);
        super.fireNativeCallFinished();
    }

    @Override
    public void unload() {
        // Order matters here. onAdUnload and the completion script are queued on the main handler
        // before the delayed destroy, so they reach the page before destroy clears the view
        // reference.
        fireUnload();
        super.fireNativeCallFinished();
        scheduleViewCleanup();
    }

    private void handleOpen(@NonNull String url) {
        MasLogger.logDebug("IframeMraidBridge", "mraid.open is handled");
        // Without a listener the URL is dropped, but completion is still signalled.
        if (openListener == null) {
            super.fireNativeCallFinished();
            return;
        }

        openListener.onOpen(url);
        super.fireNativeCallFinished();
    }

    private void fireUnload() {
        String script = "onAdUnload();";
        super.postScript(script);
    }

    /**
     * Returns at once if the view is already gone. Otherwise destroy runs about 500 ms later on
     * the view's thread, and scripts posted after that find no view and are dropped.
     */
    public void scheduleViewCleanup() {
        View webView = super.getWebView();
        if (webView == null) {
            return;
        }

        webView.postDelayed(this::destroy, 500);
    }


    public void setOpenListener(@NonNull OpenListener listener) {
        this.openListener = listener;
    }


}
