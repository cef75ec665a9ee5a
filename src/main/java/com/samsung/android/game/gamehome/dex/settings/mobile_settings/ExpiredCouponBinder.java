package com.samsung.android.game.gamehome.dex.settings.mobile_settings;

/**
 * Posted by the About page when its link is tapped: opens the privacy policy page in the About screen and lets the
 * link take a tap again.
 */
class ExpiredCouponBinder implements Runnable {
    private final SettingsAboutMainFragment fragment;
    private final SettingsAboutActivity activity;

    ExpiredCouponBinder(SettingsAboutMainFragment fragment, SettingsAboutActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        fragment.privacyClickable = true;
        activity.replaceFragment(SettingsAboutActivity.FRAGMENT_PRIVACY_POLICY);
    }
}
