package com.samsung.android.game.gamehome.dex.settings.mobile_settings;

/**
 * Posted by the About page when its link is tapped: opens the open source licence page in the About screen and lets the
 * link take a tap again.
 */
class OpenSourceLoader implements Runnable {
    private final SettingsAboutMainFragment fragment;
    private final SettingsAboutActivity activity;

    OpenSourceLoader(SettingsAboutMainFragment fragment, SettingsAboutActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        fragment.openSourceClickable = true;
        activity.replaceFragment(SettingsAboutActivity.FRAGMENT_OPEN_SOURCE_LICENSE);
    }
}
