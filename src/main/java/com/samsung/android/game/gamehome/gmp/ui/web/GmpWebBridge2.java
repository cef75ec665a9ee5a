package com.samsung.android.game.gamehome.gmp.ui.web;


/**
 * Declares page operations: finish, navigate, load or open URLs, send an event with data, show a
 * message, and defer a Kotlin action.
 */
public interface GmpWebBridge2 {
    void finishPage();

    void navigateTo(String page);

    void openExternalUrl(String url);

    void runWhenReady(kotlin.jvm.functions.Function0<kotlin.Unit> action);

    void sendEvent(String event, String data);

    void showMessage(String message);

    boolean skip();

    void loadUrl(String url);
}
