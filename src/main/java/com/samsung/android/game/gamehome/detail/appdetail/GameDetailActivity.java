/*
 * Shows the detail screen for one game package, named by the pkg_name intent extra, inside a
 * collapsing toolbar layout. onCreate places an AppDetailView in the frame container and sets up a
 * toolbar with an up button. It then issues two GLServerAPI requests, one for recommendations and
 * one for the app's info, and both are answered through the single DetailCallback. onResume
 * redraws from the public fields dhandler, infoView and adapter, none of which onCreate assigns.
 * isResumed tracks whether the activity sits between onResume and onPause.
 */
package com.samsung.android.game.gamehome.detail.appdetail;

import gameui.AppDetailView;
import gameui.ContentListAdapter;
import gameui.DetailCallback;
import gameui.DetailHandler;
import gameui.InfoView;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;

import uihelper.ActivityHelper;

import java.util.ArrayList;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class GameDetailActivity extends BaseActivity {

    public GLServerAPI gl;
    public ArrayList recommendedGames;
    public final ArrayList relatedGameList = new ArrayList<>();
    public String pkgName, size;
    public InfoView infoView;
    public ContentListAdapter adapter;
    public DetailHandler dhandler;
    /**
     * Built with this activity and passed to both requests made in onCreate.
     */
    public final DetailCallback callback = new DetailCallback(this);
    public boolean isResumed = false;
    public boolean exitIfConnectionFailed = false;
    public boolean isHomeKeyPressed = false;
    public AppDetailView testcv;
    public static final int POPUP_OVERFLOW = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testcv = new AppDetailView(this);
        // getStringExtra gives null for a missing extra, so pkgName or size may be null, and
        // pkgName goes unchanged to getAppInfo below.
        pkgName = getIntent().getStringExtra("pkg_name");
        size = getIntent().getStringExtra("game_size");
        setContentView(R.layout.activity_common_layout_contain_collapse_toolbar);
        ViewGroup vg = (FrameLayout) findViewById(R.id.frame_container);
        // The view is attached only when the layout holds a frame_container view.
        if (vg != null) {
            vg.addView(testcv);
        }
        ActivityHelper.setupWindow(this);
        Toolbar toolbar = ActivityHelper.createToolbar(this, "");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        gl = GLServerAPI.getInstance();
        gl.getSearchRecommend(callback);
        gl.getAppInfo(pkgName, callback);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The up button closes the screen, and the item still goes on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isResumed = true;
        // The info view is redrawn only once the handler holds data, so a resume before the app
        // info arrives does nothing here.
        if (dhandler != null && dhandler.data != null) {
            infoView.refresh();
        }

        if (relatedGameList != null && relatedGameList.size() > 0) {
            LogUtil.d("GLG---1-1");
            if (adapter.listAdapter != null) {
                LogUtil.d("GLG---1-7");
                adapter.listAdapter.notifyDataSetChanged();
            }
        }
    }

}
