/*
 * Shows the permission explanation page and adapts it to the entry path read from the launching
 * intent. onCreate sets the layout and a support toolbar, fills the heading with the app name,
 * then picks the visible permission rows by platform level. When KEY_FROM_ABOUT_PAGE is true the
 * page is informational: the cancel and continue buttons are hidden, and if the platform action
 * bar exists it shows the Permissions title and the in-page heading is hidden. Otherwise both
 * buttons stay visible, each with a ButtonClickListener built with its own code.
 */
package com.samsung.android.game.gamehome.welcome;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;

import uihelper.ActivityHelper;

import listener.ButtonClickListener;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class AppPermissionActivity extends BaseActivity {
    public TextView permissionTitle;
    public Button continueButton;
    public Button cancelButton;

    public boolean fromAboutPage;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to false, so a launch without the extra shows the page with the cancel and
        // continue buttons.
        fromAboutPage = intent.getBooleanExtra("KEY_FROM_ABOUT_PAGE", false);
        ActivityHelper.setContentLayout(this, R.layout.layout_app_permission_page);

        setSupportActionBar(ActivityHelper.createToolbar(this, getString(R.string.MIDS_GH_HEADER_PERMISSIONS)));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        permissionTitle = findViewById(R.id.permission_page_title);
        // The string resource is a format pattern, and its placeholder receives the app name.
        permissionTitle.setText(String.format(getString(R.string.DREAM_HELP_HEADER_PS_USES_THESE_PERMISSIONS), getString(R.string.app_name)));

        // From API 33 the platform splits storage access into photo/video and audio permissions
        // and adds a runtime notification permission, so those three rows replace the single
        // storage row.
        if (Build.VERSION.SDK_INT < 33) {
            findViewById(R.id.cl_storage_area).setVisibility(View.VISIBLE);
            findViewById(R.id.cl_photos_and_videos_area).setVisibility(View.GONE);
            findViewById(R.id.cl_music_and_audio_area).setVisibility(View.GONE);
            findViewById(R.id.cl_notification_area).setVisibility(View.GONE);
        } else{
            findViewById(R.id.cl_storage_area).setVisibility(View.GONE);
            findViewById(R.id.cl_photos_and_videos_area).setVisibility(View.VISIBLE);
            findViewById(R.id.cl_music_and_audio_area).setVisibility(View.VISIBLE);
            findViewById(R.id.cl_notification_area).setVisibility(View.VISIBLE);
        }

        cancelButton = findViewById(R.id.btn_permission_app_cancel);
        cancelButton.setOnClickListener(new ButtonClickListener(this, 0));

        continueButton = findViewById(R.id.btn_permission_app_continue);
        continueButton.setOnClickListener(new ButtonClickListener(this, 1));

        // This is the platform action bar, looked up separately from the support toolbar set
        // above. When it is null the heading keeps its layout visibility, and only the button
        // visibility below changes.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            if (fromAboutPage) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(getString(R.string.MIDS_GH_HEADER_PERMISSIONS));
                actionBar.show();

                permissionTitle.setVisibility(View.GONE);
            } else {
                actionBar.hide();

                permissionTitle.setVisibility(View.VISIBLE);
            }
        }
        cancelButton.setVisibility(fromAboutPage ? View.GONE : View.VISIBLE);
        continueButton.setVisibility(fromAboutPage ? View.GONE : View.VISIBLE);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes this page.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
