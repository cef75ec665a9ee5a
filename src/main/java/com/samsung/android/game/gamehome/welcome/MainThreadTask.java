package com.samsung.android.game.gamehome.welcome;

/**
 * The welcome screen's follow-up once the consent is given (kind 7): the terms are recorded and the main screen
 * opens.
 */
public class MainThreadTask implements Runnable {
    private final WelcomeActivity activity;

    public MainThreadTask(int kind, WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishWelcome(true);
    }
}
