/*
 * Hosts a settings fragment that starts from a shared default state and asks for confirmation
 * before the screen is left. onCreate builds the fragment, hands it defaultState and places it in
 * the content view. Pressing back shows a two-button dialog whose buttons are handled by separate
 * listener objects.
 */
package com.samsung.android.game.gamehome.test;

import android.app.AlertDialog;
import android.os.Bundle;

import com.samsung.android.game.gamehome.downloadable.CancelClickListener;

import dialogs.ApplyClickListener;

import com.samsung.android.game.gamehome.app.setting.SettingsFragment;

import settings.SettingsState;

import base.BaseActivity;

public class TestActivity extends BaseActivity {

    /**
     * A single instance shared by every TestActivity, so each fragment created here is given the
     * same object.
     */
    final public static SettingsState defaultState = new SettingsState();

    public SettingsFragment fragment;

    @Override
    public final void onBackPressed() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        // Back does not finish the activity here; only the dialog's listeners react to the choice.
        adb.setTitle("Apply?")
                .setMessage("\nSure : Settings are applied and app will be restarted." +
                        "\n\nNope : All settings that you typed are canceled")
                .setPositiveButton("Sure", new ApplyClickListener(this, 2))
                .setNegativeButton("Nope", new CancelClickListener(2, this));
        AlertDialog ad = adb.create();
        ad.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new SettingsFragment(0);
        fragment.state = defaultState;
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
