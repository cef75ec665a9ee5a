/*
 * Shows the recorded videos of one game, named by the gameName extra, as a single-column grid, and
 * closes at once unless started with the RecordedVideos action and that extra. Each onResume with
 * storage permission first checks the adapter's selected entries against files still on disk. It
 * then runs VideoAsync, which refreshes the shared VideoListManager off the main thread, fetches
 * the items for mGameName and groups them by date with arrangeByDate, before onPostExecute puts
 * the data into the adapter. Action-mode state and the selected list survive configuration changes
 * through the saved-state bundle and are reapplied after the next load through shouldActionMode
 * and checkedList.
 */
package com.samsung.android.game.gamehome.ui.history.videos;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.utility.FileUtil;
import com.samsung.android.game.gamehome.utility.PermissionUtil;

import java.util.ArrayList;
import java.util.Vector;

public class RecordedVideosActivity extends Activity {

    public static final String ACTION_RECORDED_VIDEOS = "com.samsung.android.game.gamehome.action.RecordedVideos";
    public static final String KEY_CHECKED_LIST = "key_checked_list";
    public static final String KEY_IS_ACTION_MODE = "key_is_action_mode";
    public static final int STORAGE_REQUEST_CODE = 1;
    public static final String STORAGE_PERM = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String GAME_NAME = "gameName";
    public static final String DEEP_LINK = "deeplink";
    /**
     * Singleton fetched in onCreate and used from VideoAsync's background thread.
     */
    private VideoListManager mVideoListManager = null;
    private RecyclerView mRecyclerView;
    /**
     * Becomes the literal string "null" when the extra is present but its value is null; used as
     * the lookup key for the video query and compared case-insensitively in onNewIntent.
     */
    protected String mGameName = null;
    /**
     * Most recently started load task; onDestroy cancels it.
     */
    private VideoAsync videoAsync;
    private GameVideosRecordedListAdapter mGameVideoRecordedListAdapter;
    /**
     * When true, missing permission is requested instead of leaving the screen; a denied request
     * clears it.
     */
    private boolean isDeepLink = false;
    /**
     * Set once the user has answered the permission request or the permission dialog, so onResume
     * finishes instead of waiting.
     */
    private boolean isPermissionChanged = false;
    /**
     * Set by state restore or by checkVideosChanged, and read and reset in onPostExecute to
     * restart action mode after a reload.
     */
    private boolean shouldActionMode = false;
    /**
     * Selection restored from saved state; applied by the next onPostExecute and then cleared so
     * it is used only once.
     */
    private ArrayList<String> checkedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent initialStartIntent = getIntent();
        // Finishing and returning here skips all view setup, so no other callback finds a
        // half-built screen.
        if (initialStartIntent == null || !(ACTION_RECORDED_VIDEOS.equals(initialStartIntent.getAction()))) {
            finish();
            return;
        }

        if (!getIntent().hasExtra(GAME_NAME)) {
            finish();
            return;
        }

        GLog.d("onCreate: " + getIntent());
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String gameName = b.getString(GAME_NAME);
            isDeepLink = b.getBoolean(DEEP_LINK, false);

            // Without a name the title is left alone.
            if (gameName != null) {
                mGameName = gameName;
                setTitle(mGameName);
            } else {
                mGameName = "null";
            }
        }

        ViewUtil.hideRoundedCorner(getWindow().getDecorView());
        setContentView(R.layout.activity_recorded);

        mRecyclerView = findViewById(R.id.listview_gamevideos_recorded);
        mRecyclerView.setHasFixedSize(true);

        // A span count of 1 gives a single column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mVideoListManager = VideoListManager.getInstance();

        // Only deep-link launches ask for permission here; other launches without it leave from
        // onResume.
        if (isDeepLink && !PermissionUtil.hasPermission(this, STORAGE_PERM)) {
            // When a rationale should be shown, the system request is used; otherwise a dialog
            // lists the permissions still denied.
            if (PermissionUtil.shouldShowRational(this, STORAGE_PERM)) {
                PermissionUtil.requestPermission(this, STORAGE_PERM, STORAGE_REQUEST_CODE);
            } else {
                String[] permissions = PermissionUtil.getDeniedPermissions(this, new String[]{STORAGE_PERM});

                if (permissions.length > 0) {
                    GameVideosDialog.showRequestPermissions(this, permissions, getString(R.string.videos_recorded),
                            (dialog1, which) -> {
                                isPermissionChanged = true;
                                onResume();
                            })
                            .setOnDismissListener(dialog2 -> isPermissionChanged = true);

                }
            }
        }

        initActionBar(mGameName);
    }

    /**
     * VideoAsync execute.
     */
    private void getRecordedItemsAndUI() {
        // The progress view is shown before loading and hidden in onPostExecute.
        showProgressLoadingBar(true);
        try {
            // A new task is built on every call, because an AsyncTask instance can be executed
            // only once.
            videoAsync = new VideoAsync();
            videoAsync.execute();
        } catch (Exception e) {
            e.printStackTrace();
            videoAsync = null;
        }
    }

    private void showProgressLoadingBar(boolean isShow) {

        // The list and the progress layout are always shown as opposites.
        mRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        ((LinearLayout) findViewById(R.id.recorded_linearlayout_progress)).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    protected void initActionBar(String title) {
        ActionBar actionBar = getActionBar();

        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Keeps only the selected positions whose video file still exists. For example, a selection of
     * "0" and "2" where the file for "2" is gone leaves "0". If any file vanished, the dialog and
     * action mode are closed, the surviving list is stored in the adapter and shouldActionMode
     * makes onPostExecute restart action mode. Positions that resolve to no item are dropped
     * without counting as deleted.
     */
    private void checkVideosChanged() {
        if (mGameVideoRecordedListAdapter != null) {

            boolean isDeleted = false;
            VideoItem item;
            ArrayList<String> validSelectedList = new ArrayList<>();

            for (String position : mGameVideoRecordedListAdapter.getSelectedPositionList()) {
                item = GameVideosDialog.getVideoItemActionMode(mGameVideoRecordedListAdapter.mItems, position);

                if (item != null) {
                    if (FileUtil.isExist(item.gamePath)) {
                        validSelectedList.add(position);
                    } else {
                        isDeleted = true;
                    }
                }
            }

            if (isDeleted) {
                if (mGameVideoRecordedListAdapter.getAlertDialog() != null) {
                    mGameVideoRecordedListAdapter.deleteAlertDialog();
                }
                mGameVideoRecordedListAdapter.stopActionMode();
                mGameVideoRecordedListAdapter.setSelectedPositionList(validSelectedList);

                shouldActionMode = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (PermissionUtil.hasPermission(this, STORAGE_PERM)) {
            // This must run before the reload so shouldActionMode is already set when
            // onPostExecute reads it.
            checkVideosChanged();
            getRecordedItemsAndUI();
        } else {
            // Non-deep-link launches leave at once without permission; deep links wait until the
            // user has answered before finishing.
            if (!isDeepLink) {
                onBackPressed();
            } else if (isPermissionChanged) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (videoAsync != null) {
            // cancel(true) interrupts the background work, and a cancelled AsyncTask does not call
            // onPostExecute, so the destroyed activity's views are not touched.
            videoAsync.cancel(true);
        }
        videoAsync = null;
        if (mGameVideoRecordedListAdapter != null) {
            mGameVideoRecordedListAdapter.destroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Without an adapter nothing is saved, so a restore yields false and a null list.
        if (mGameVideoRecordedListAdapter != null) {
            outState.putBoolean(KEY_IS_ACTION_MODE, mGameVideoRecordedListAdapter.isActionMode());
            outState.putStringArrayList(KEY_CHECKED_LIST, mGameVideoRecordedListAdapter.getSelectedPositionList());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Both values are used by the next onPostExecute, after the reload started in onResume.
        shouldActionMode = savedInstanceState.getBoolean(KEY_IS_ACTION_MODE);
        checkedList = savedInstanceState.getStringArrayList(KEY_CHECKED_LIST);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_recorded_list, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);
        // The edit group is shown only when the adapter holds at least one item;
        // invalidateOptionsMenu in onPostExecute makes this run again after each load.
        if (mGameVideoRecordedListAdapter != null && mGameVideoRecordedListAdapter.getItemCount() != 0) {
            menu.setGroupVisible(R.id.recorded_menu_edit, true);
        } else {
            menu.setGroupVisible(R.id.recorded_menu_edit, false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.recorded_menu_edit:
                if (mGameVideoRecordedListAdapter != null) {
                    mGameVideoRecordedListAdapter.startActionMode();
                }
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denial or an empty result clears isDeepLink, so a later onResume without permission
        // takes the leave path via onBackPressed.
        if (requestCode == STORAGE_REQUEST_CODE) {
            isPermissionChanged = true;
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                isDeepLink = false;
            }
        }
    }

    /**
     * Writes the length of each run of adjacent items with equal video1_date onto the first item
     * of that run; it runs on VideoAsync's background thread, and items are assumed to be already
     * ordered by date. Trace for dates A, A, B: item 0 gets 2, item 2 gets 1, and item 1 keeps its
     * earlier value. A null or empty vector is left as is.
     */
    public void arrangeByDate(Vector<VideoItem> vectorData) {

        if (vectorData == null || vectorData.size() == 0) {
            return;
        }
        int idx = 0;
        int count = 1;

        String str = "";
        int curIdx = 0;
        for (VideoItem videoItem : vectorData) {
            if (str.equals(videoItem.video1_date)) {
                count++;
            } else {
                vectorData.get(curIdx).video1_dateNum = count;
                str = videoItem.video1_date;
                count = 1;
                curIdx = idx;
            }
            idx++;
        }
        // The last run has no following date to close it, so its count is written after the loop.
        vectorData.get(curIdx).video1_dateNum = count;
    }

    /**
     * Used before switching to another game so no dialog or selection from the old list remains.
     */
    protected void initializeActionModeAndDialog() {
        if (mGameVideoRecordedListAdapter != null) {
            mGameVideoRecordedListAdapter.deleteAlertDialog();
            if (mGameVideoRecordedListAdapter.isActionMode()) {
                mGameVideoRecordedListAdapter.stopActionMode();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        GLog.d("Start Recorded from GameTools");
        if (mGameName == null) {
            // If we have not opened this activity from GameHome, and from GameTools with empty intent.
            GLog.e("GameName from Tools is null");
            onBackPressed();
        } else {
            String gameNameTools = intent.getStringExtra(GAME_NAME);
            // Switches only when a different name, ignoring case, arrives; the list for the new
            // name loads in the onResume that follows.
            if (gameNameTools != null && !gameNameTools.equalsIgnoreCase(mGameName)) {
                initializeActionModeAndDialog();
                mGameName = gameNameTools;
            }
        }

        initActionBar(mGameName);
    }

    class VideoAsync extends AsyncTask<Void, Void, Vector<VideoItem>> {

        @Override
        protected Vector<VideoItem> doInBackground(Void... params) {

            // Data is refreshed before the query so files added or removed since the last load are
            // seen.
            mVideoListManager.refreshVideoData(getApplicationContext());
            Vector<VideoItem> vectorData = mVideoListManager.getVideoItemsByPackageName(mGameName);
            arrangeByDate(vectorData);
            return vectorData;
        }

        @Override
        protected void onPostExecute(Vector<VideoItem> vectorData) {
            super.onPostExecute(vectorData);

            // The adapter is created on the first load and refilled on later ones, which keeps its
            // selection and action-mode state.
            if (mGameVideoRecordedListAdapter == null) {
                mGameVideoRecordedListAdapter = new GameVideosRecordedListAdapter(RecordedVideosActivity.this, vectorData);
            } else {
                mGameVideoRecordedListAdapter.setAllItems(vectorData);
            }

            // onPostExecute already runs on the main thread, so runOnUiThread runs this block
            // immediately.
            runOnUiThread(() -> {
                mRecyclerView.setAdapter(mGameVideoRecordedListAdapter);
                mGameVideoRecordedListAdapter.notifyDataSetChanged();
                showProgressLoadingBar(false);
                invalidateOptionsMenu();

                // An empty result for this game closes the screen, though the rest of this block
                // still runs in this pass.
                if (mGameVideoRecordedListAdapter.mItems.size() == 0) {
                    finish();
                }

                if (shouldActionMode) {
                    // A selection set by checkVideosChanged is already in the adapter, so only a
                    // restored list needs applying here.
                    if (checkedList != null) {
                        mGameVideoRecordedListAdapter.setSelectedPositionList(checkedList);
                        checkedList = null;
                    }
                    mGameVideoRecordedListAdapter.startActionMode();
                    mGameVideoRecordedListAdapter.showSelectedCount();

                    shouldActionMode = false;
                }
            });
        }
    }
}
