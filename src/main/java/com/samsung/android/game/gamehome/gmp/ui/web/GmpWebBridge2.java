package com.samsung.android.game.gamehome.gmp.ui.web;

import kotlin.jvm.functions.a_2;

/**
 * Actions a web page can ask the host to perform; most take plain strings.
 */
public interface GmpWebBridge2 {
    void finishPage();

    void navigateTo(String page);

    void openExternalUrl(String url);

    void runWhenReady(a_2 action);

    void sendEvent(String event, String data);

    void showMessage(String message);

    boolean skip();

    void loadUrl(String url);
}
