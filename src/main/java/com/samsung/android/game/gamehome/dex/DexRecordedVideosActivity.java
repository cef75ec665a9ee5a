/*
 * Shows one game's recorded videos in a DeX-styled screen, but only when storage permission is
 * held. onCreate and onNewIntent send the launching intent through handleIntent, which gives the
 * game name to a DexVideoRecordedController and binds it to the video view; without a usable name
 * the activity finishes. onResume checks capabilities again and then resumes the controller. If
 * permission is missing, it shows the storage permission dialog while permissionPending is set,
 * and finishes otherwise. onRequestPermissionsResult records the grant and clears
 * permissionPending, so a later resume without permission finishes instead of asking again.
 */
package com.samsung.android.game.gamehome.dex;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.PermissionUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.base.DexToolbarView;
import com.samsung.android.game.gamehome.dex.mygame.videorecorded.DexVideoRecordedView;
import com.samsung.android.game.gamehome.dex.mygame.videorecorded.DexVideoRecordedController;
import com.samsung.android.game.gamehome.dex.popup.dialog.DexDialogUtil;
import com.samsung.android.game.gamehome.dex.utils.DeXUiUtil;
import com.samsung.android.game.gamehome.mypage.games.GenreColors;

public class DexRecordedVideosActivity extends AppCompatActivity {
    public static final String TAG = DexRecordedVideosActivity.class.getSimpleName();
    @BindView(R.id.endGuideline)
    Guideline mEndGuideline;
    @BindView(R.id.startGuideline)
    Guideline mStartGuideline;
    /**
     * Only updateCapabilities and a permission result set this; updateCapabilities never sets it
     * back to false, so only a denied result clears it.
     */
    private boolean hasStoragePermission;
    /**
     * True from onCreate until a result for request code 2101 arrives; it decides whether onResume
     * shows the dialog or finishes.
     */
    private boolean permissionPending;
    /**
     * The last orientation passed to updateGuidelines; it starts at 0, so in desktop mode the
     * first configuration change with a nonzero orientation updates the guidelines.
     */
    private int orientation;
    private boolean isVersionSupported;
    /**
     * Created once in onCreate and reused for every later intent.
     */
    private DexVideoRecordedController videoPresenter;

    /**
     * Returns true only when the intent carries a non-null gameName extra, after the videos are
     * shown and the back button is wired. A null intent, a missing extra or a null value all
     * return false, and both callers then finish.
     */
    private boolean handleIntent(Intent intent) {
        boolean willShowGamePanel = false;
        if (intent != null) {
            if (intent.hasExtra("gameName")) {
                String gameName = intent.getStringExtra("gameName");

                if (gameName == null) {
                    return false;
                }

                Log.d(TAG, "handleNewIntent: " + gameName);

                showGameVideos(gameName);

                setupBackButton();

                willShowGamePanel = true;
            }
        }

        return willShowGamePanel;
    }

    private void updateCapabilities(Activity videoRecordedActivity) {
        Context appContext = videoRecordedActivity.getApplicationContext();
        // Below a version code of 40, this method never marks the permission as granted, even if
        // the system has granted it.
        isVersionSupported = GenreColors.getOneUIVersionCode(appContext) >= 40;
        if (isVersionSupported && PermissionUtil.hasPermission(videoRecordedActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            hasStoragePermission = true;
        }
    }

    private void setupBackButton() {
        ((DexToolbarView) findViewById(R.id.dex_video_recorded_header_activity)).setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showGameVideos(String gameName) {
        DexVideoRecordedView videoRecordedView = findViewById(R.id.dex_my_game_video_recorded_root);
        videoPresenter.setGameName(gameName);
        videoPresenter.bindView(videoRecordedView);
    }

    private void updateGuidelines(int newOrientation) {
        orientation = newOrientation;
        float guidelinePercent = DeXUiUtil.getFloatResource(this, R.dimen.dex_guideline_orientation_ratio);
        DeXUiUtil.updateGuidelineParams(mStartGuideline, mEndGuideline, guidelinePercent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged: ");
        super.onConfigurationChanged(newConfig);

        // Compares against the last applied orientation, so configuration changes that don't
        // rotate the screen skip the guideline update.
        if (orientation != newConfig.orientation) {
            // orientation changed
            updateGuidelines(newConfig.orientation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dex_video_recorded_activity);

        ButterKnife.bind(this);

        // Set before the first onResume, so a missing permission leads to the dialog rather than
        // an immediate finish.
        permissionPending = true;

        if (videoPresenter == null) {
            videoPresenter = new DexVideoRecordedController(this);
        }

        // finish() doesn't return from onCreate, so the guideline step below still runs for an
        // activity that is closing.
        if (!handleIntent(getIntent())) {
            finish();
        }

        // In desktop mode the guidelines keep their layout values until a configuration change.
        if (!DeviceUtil.isDesktopMode(this)) {
            updateGuidelines(getResources().getConfiguration().orientation);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent: ");
        super.onNewIntent(intent);

        if (!handleIntent(intent)) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code leave both permission flags unchanged.
        if (requestCode == 2101) {
            // An empty grantResults array, which the platform delivers when the request is
            // interrupted, counts as denied.
            hasStoragePermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (!hasStoragePermission) {
                Log.i(TAG, "need to accept permission first");
                finish();
            }
            permissionPending = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a permission granted elsewhere while the activity was paused
        // is picked up.
        updateCapabilities(this);
        if (hasStoragePermission && videoPresenter != null) {
            videoPresenter.resume();
        } else {
            // Cancelling the dialog finishes the activity.
            if (permissionPending) {
                DexDialogUtil.showStoragePermissionDialog(this, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passes the stop on to the controller, with this activity as its argument.
        if (videoPresenter != null) {
            videoPresenter.onStop(this);
        }
    }
}
