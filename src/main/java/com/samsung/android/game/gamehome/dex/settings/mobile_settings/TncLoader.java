package com.samsung.android.game.gamehome.dex.settings.mobile_settings;

/**
 * Posted by the About page when its link is tapped: opens the terms and conditions page in the About screen and lets the
 * link take a tap again.
 */
class TncLoader implements Runnable {
    private final SettingsAboutMainFragment fragment;
    private final SettingsAboutActivity activity;

    TncLoader(SettingsAboutMainFragment fragment, SettingsAboutActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        fragment.tncClickable = true;
        activity.replaceFragment(SettingsAboutActivity.FRAGMENT_TERMS_AND_CONDITIONS);
    }
}
