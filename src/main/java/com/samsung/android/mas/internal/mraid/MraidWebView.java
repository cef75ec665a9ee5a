/*
 * WebView set up for MRAID ads. The constructor turns off zoom, scrollbars, text scaling and file
 * access, enables JavaScript, lets media play without a gesture and logs page warnings and errors.
 * setMraidListener binds one listener to JavaScript as samsungMraid under the hash "global", and
 * loadMraidHtml injects the append script with those same two names. Call setMraidListener before
 * loadMraidHtml, because an added JavaScript interface appears only after the next page load.
 */
package com.samsung.android.mas.internal.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.samsung.android.mas.utils.MasLogger;

import androidx.core.view.OneShotPreDrawListener;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class MraidWebView extends WebView {

    public MraidWebView(Context context) {
        this(context, null, 0);
    }

    public MraidWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWebView();
        this.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }


    public void setMraidListener(MraidListener mraidListener) {
        // A one-entry map keyed "global". The key must match the hash passed to wrapScript in
        // loadMraidHtml, or every call from the page is ignored.
        Map<String, MraidListener> listenerMap = new HashMap<>();
        listenerMap.put("global", mraidListener);

        MraidJsInterface<MraidListener> mraidJsInterface = new MraidJsInterface<>(listenerMap);

        addJavascriptInterface(mraidJsInterface, "samsungMraid");
    }

    private void disableFileAccess() {
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        getSettings().setBuiltInZoomControls(false);
        getSettings().setSupportZoom(false);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        setScrollContainer(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setTextZoom(100);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR
                        || consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
                    // Only warnings and errors are logged, with message and line number; the
                    // default handler still runs afterwards.
                    MasLogger.logError("WebViewAdContents", "[" + consoleMessage.messageLevel() + "] "
                            + consoleMessage.message() + ":" + consoleMessage.lineNumber());
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });

        getSettings().setJavaScriptEnabled(true);
        disableFileAccess();
    }

    public void loadMraidHtml(String data) {
        // The page is the environment script, then the MRAID append script, then the ad markup, so
        // the ad sees MRAID_ENV and the bridge when it runs. It is passed as base64 with
        // NO_PADDING, using bytes from the platform default charset.
        String encodedData = Base64.encodeToString(
                (MraidEnvScript.getEnvScript()
                        + MraidScriptLoader.getInstance(getContext()).wrapScript("global", "samsungMraid")
                        + data).getBytes(),
                Base64.NO_PADDING
        );
        loadData(encodedData, "text/html", "base64");
    }

    public void setOnViewChanged(Runnable onViewChanged) {
        // The runnable runs once, just before the next draw, and the listener then removes itself;
        // each call adds another one.
        OneShotPreDrawListener.add(this, onViewChanged);
    }
}
