/*
 * Shows the terms of service text in the shared detail layout, with an untitled toolbar, an up
 * arrow and a download menu item. The text comes from TncContentUtil.getTosContent. The download
 * item hands saving to TncContentUtil.TryToSaveTOS, and the up arrow closes the screen.
 */
package com.samsung.android.game.gamehome.guide;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;

import uihelper.ActivityHelper;

import com.samsung.android.game.gamehome.tnc.TncContentUtil;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class TNCGuideTosActivity extends BaseActivity {
    public
    TextView descriptionView;
    public
    String pageUrl;
    public final String logTag = "yuxbbb".concat(getClass().getSimpleName());

    @Override
    public final void onCreate(Bundle bundle) {
        LogUtil.d(this.logTag + "onCreate");
        super.onCreate(bundle);
        ActivityHelper.setContentLayout(this, R.layout.activity_tnc_detail);
        setSupportActionBar(ActivityHelper.createToolbar(this, ""));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.descriptionView = (TextView) findViewById(R.id.tnc_detail_description);
        // The whole text comes from one call with the flag false and is set as is; no paragraph
        // joining happens here.
        String description = TncContentUtil.getTosContent(getApplicationContext(), false);
        this.descriptionView.setText(description);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        LogUtil.d(this.logTag + "onCreateOptionsMenu");
        // Adds the download item before the base class finishes building the menu.
        getMenuInflater().inflate(R.menu.menu_tos_download, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId != R.id.action_download) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // Passes the activity itself, and returns true so the base class does not also handle
            // the event.
            TncContentUtil.TryToSaveTOS(this);
            return true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
