/*
 * Base activity for the More screens that sets up the layout's toolbar and shows a title in it.
 * Subclasses must set a content view holding R.id.toolbar and R.id.title before calling
 * setTitleText or initToolbar.
 */
package com.samsung.android.game.gamehome.more;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.core.content.ContextCompat;

import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.GameLauncherBaseAppCompatActivity;

public class MoreBaseActivity extends GameLauncherBaseAppCompatActivity {
    private Toolbar toolbar;

    /**
     * Calls initToolbar first, so the toolbar, its click listener and its icon tint are set again
     * each time a title is set. A missing title view in the layout makes findViewById return null
     * and this throws.
     */
    protected void setTitleText(String title) {
        initToolbar();
        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        ViewUtil.setMaxFontScale(this, titleView);
    }

    /**
     * Stays null until initToolbar or setTitleText has run.
     */
    protected Toolbar getToolbar() {
        return toolbar;
    }

    protected void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // SRC_ATOP replaces the icon's colors with the tint but keeps its shape. This throws if
        // the toolbar has no navigation icon.
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, R.color.more_actionbar_navigate_up_arrow), PorterDuff.Mode.SRC_ATOP);
    }

    public void finishWithTransition() {
        finishAfterTransition();
    }
}
