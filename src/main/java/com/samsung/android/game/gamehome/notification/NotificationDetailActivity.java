/*
 * Shows one notice, passed in the Intent as a Serializable under "notice_item", with its title,
 * scrollable body and optional image. The screen closes at once when the notice is missing.
 * Navigating up goes through the superclass back handling.
 */
package com.samsung.android.game.gamehome.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.samsung.android.game.gamehome.utility.ConvertUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.PullNotice;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import uihelper.ActivityHelper;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class NotificationDetailActivity extends BaseActivity {
    public ImageView image;
    public PullNotice notice;
    public CardView iconWrapper;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setContentLayout(this, R.layout.activity_notification_detail);
        setSupportActionBar(ActivityHelper.createToolbar(this, getString(R.string.DREAM_SAPPS_HEADER_NOTICE_DETAILS)));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final Intent intent = getIntent();
        final boolean isDeepLink = intent.getBooleanExtra("is_deep_link", false);
        // getSerializableExtra returns null when the extra is absent, and the screen then finishes
        // before any view is touched.
        notice = (PullNotice) intent.getSerializableExtra("notice_item");
        if (notice == null) {
            this.finish();
            return;
        }
        final ProgressBar progressBar = findViewById(R.id.progress_bar);
        final TextView title = findViewById(R.id.title);
        title.setText(notice.getTitle());
        final TextView body = findViewById(R.id.body);
        body.setText(notice.getBody());
        // ScrollingMovementMethod lets a long body scroll inside its TextView.
        body.setMovementMethod(ScrollingMovementMethod.getInstance());
        image = findViewById(R.id.image);
        iconWrapper = findViewById(R.id.GameIcon_wrapper);
        // Without an image, the picture and its card are removed and the title's top margin is set
        // to 12 dp converted to pixels for this screen density.
        if (notice.getImage() == null) {
            image.setVisibility(View.GONE);
            iconWrapper.setVisibility(View.GONE);
            final ViewUtil.MarginHelper helper = new ViewUtil.MarginHelper(title);
            final int dpToPx = ConvertUtil.dpToPx(this, 12.0f);
            helper.setTop(dpToPx);
        } else {
            image.setVisibility(View.VISIBLE);
            ImageLoader.load(image, notice.getImage());
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        Object s;
        // Only this one id is handled here; all others go to the superclass.
        if (itemId == 16908332) {
            super.onBackPressed();
            s = true;
        } else {
            s = super.onOptionsItemSelected(item);
        }
        return (boolean) s;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
