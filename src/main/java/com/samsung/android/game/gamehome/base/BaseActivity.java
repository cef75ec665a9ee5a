package com.samsung.android.game.gamehome.base;

import androidx.appcompat.widget.Toolbar;

import uihelper.ActivityHelper;

/**
 * The old China version's toolbar screens' base: the app's AppCompat base (grayscale, orientation)
 * with the toolbar that ActivityHelper puts above the content.
 */
public class BaseActivity extends CommonAppCompatActivity {

    protected Toolbar getToolbar() {
        return ActivityHelper.createToolbar(this, getTitle());
    }

    protected void setToolbarTitle(String title) {
        setSupportActionBar(ActivityHelper.createToolbar(this, title));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Up from a toolbar screen goes back to the screen below. */
    protected void navigateBack() {
        onBackPressed();
    }
}
