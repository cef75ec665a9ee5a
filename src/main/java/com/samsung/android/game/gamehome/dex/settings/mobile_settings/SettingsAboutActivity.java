/*
 * Hosts an about screen in one container, showing a main fragment first and swapping in a terms,
 * privacy or open-source license page when asked by tag. Each swap is pushed onto the back stack,
 * and the action-bar up arrow goes through the same back handling, so leaving a sub-page returns
 * to the previous one.
 */
package com.samsung.android.game.gamehome.dex.settings.mobile_settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.more.MoreBaseActivity;
import com.samsung.android.game.gamehome.setting.subpage.SettingOpenSourceLicense;
import com.samsung.android.game.gamehome.setting.subpage.SettingPrivacyPolicy;
import com.samsung.android.game.gamehome.setting.subpage.SettingTermsAndConditions;

public class SettingsAboutActivity extends MoreBaseActivity {
    private static final String TAG = "SettingsAboutActivity";

    /**
     * Tags are used both as fragment tags and as back-stack entry names.
     */
    public static final String FRAGMENT_ABOUT_S_GAMES = "FRAGMENT_ABOUT_S_GAMES";
    public static final String FRAGMENT_TERMS_AND_CONDITIONS = "FRAGMENT_TERMS_AND_CONDITIONS";
    public static final String FRAGMENT_OPEN_SOURCE_LICENSE = "FRAGMENT_OPEN_SOURCE_LICENSE";
    public static final String FRAGMENT_PRIVACY_POLICY = "FRAGMENT_PRIVACY_POLICY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_about);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        FragmentManager fm = getSupportFragmentManager();
        // On recreation the fragment manager restores the existing fragments itself, so adding the
        // main page again would stack a duplicate.
        if (fm != null && savedInstanceState == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.main_content, new SettingsAboutMainFragment(),
                    FRAGMENT_ABOUT_S_GAMES);
            // Commits even if state was already saved, at the cost that this change may be lost on
            // restore.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void replaceFragment(String fragmentTag) {

        // Skips the swap on an activity that is going away, where a commit would be pointless.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // fragmentTag must not be null, since a switch on a String throws NullPointerException.
        switch (fragmentTag) {
            case FRAGMENT_TERMS_AND_CONDITIONS:
                ft.replace(R.id.main_content, new SettingTermsAndConditions(), fragmentTag);
                break;
            case FRAGMENT_PRIVACY_POLICY:
                ft.replace(R.id.main_content, new SettingPrivacyPolicy(), fragmentTag);
                break;
            case FRAGMENT_OPEN_SOURCE_LICENSE:
                ft.replace(R.id.main_content, new SettingOpenSourceLicense(), fragmentTag);
                break;
        }
        // Recording the swap lets back undo it and show the page that was there before.
        ft.addToBackStack(fragmentTag);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the up arrow through the same path as the back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
