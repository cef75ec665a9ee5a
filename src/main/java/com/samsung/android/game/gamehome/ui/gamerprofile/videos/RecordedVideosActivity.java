/*
 * Shows one game's recorded videos in a single-column grid, and opens only for a specific action
 * intent that carries a gameName extra. On each onResume it checks storage-write permission, drops
 * checked selections whose files have vanished, and starts LoadVideosTask. That task reads the
 * shared VideoRepository on a background thread and marks group sizes. Back on the UI thread it
 * installs the adapter, finishes when the list is empty and restores action mode. isActionMode and
 * checkedPaths carry a pending selection, from saved state or from pruning, to the next completed
 * load, which uses and then clears them.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.videos;

import android.app.ActionBar;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.samsung.android.game.gamehome.log.logger.Logger;
import com.samsung.android.game.gamehome.util.ViewUtils;
import com.samsung.android.game.gamehome.utility.FileUtils;
import com.samsung.android.game.gamehome.utility.PermissionUtil;

import java.util.ArrayList;
import java.util.Vector;

public class RecordedVideosActivity extends Activity
{
    /**
     * Null until onCreate sets it from the extra, or to the literal "null" when the extra's value
     * is null; onNewIntent replaces it when a different name arrives.
     */
    protected String gameName = null;
    private VideoRepository repository = null;
    /**
     * Read from the launching intent; it enables permission prompting on this screen instead of
     * leaving, and is cleared when the permission request is denied.
     */
    private boolean deeplink = false;
    /**
     * Set once the user has answered the system request or the explanation dialog, so onResume
     * then finishes instead of waiting.
     */
    private boolean permissionResponded = false;
    private RecyclerView videoList;
    private RecordedVideosAdapter adapter;
    /**
     * Pending request to re-enter action mode on the next completed load; set from saved state or
     * by removeDeletedVideos and cleared after use.
     */
    private boolean isActionMode = false;
    /**
     * Selection to reapply along with that pending action mode; null once it has been used.
     */
    private ArrayList<String> checkedPaths;
    private LoadVideosTask loadTask;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        super.onPrepareOptionsMenu(menu);
        // Hides the edit group until a load has produced at least one video; invalidateOptionsMenu
        // after each load runs this again.
        if (this.adapter == null || this.adapter.getItemCount() == 0) {
            menu.setGroupVisible(R.id.recorded_menu_edit, false);
        } else {
            menu.setGroupVisible(R.id.recorded_menu_edit, true);
        }
        return true;
    }

    protected void onSaveInstanceState(Bundle outState)
    {
        // Saved only once a load has created the adapter; before that, no selection state is kept.
        if (adapter != null) {
            outState.putBoolean("key_is_action_mode", adapter.isActionMode());
            outState.putStringArrayList("key_checked_list", adapter.getCheckedPaths());
        }
        super.onSaveInstanceState(outState);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Stored in fields rather than applied, because the adapter may not exist yet; the next
        // load's onPostExecute applies them.
        isActionMode = savedInstanceState.getBoolean("key_is_action_mode");
        checkedPaths = savedInstanceState.getStringArrayList("key_checked_list");
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Any other launch (no intent, a different action, or no gameName extra) closes the screen
        // before a layout is set.
        if ((intent == null) || (!"com.samsung.android.game.gamehome.action.RecordedVideos".equals(intent.getAction())) || (!intent.hasExtra("gameName"))) {
            finish();
            return;
        }
        Logger.info("onCreate: " + intent);

        Bundle args = getIntent().getExtras();
        if (args != null) {
            String title = args.getString("gameName");
            deeplink = args.getBoolean("deeplink", false);

            if (title != null) {
                this.gameName = title;
                setTitle(title);
            } else {
                this.gameName = "null";
            }
        }
        ViewUtils.applyEdgeToEdge(getWindow().getDecorView());
        setContentView(R.layout.activity_recorded);

        this.videoList = findViewById(R.id.listview_gamevideos_recorded);
        this.videoList.setHasFixedSize(true);

        GridLayoutManager gridlayoutmanager = new GridLayoutManager(this, 1);
        this.videoList.setLayoutManager(gridlayoutmanager);

        this.repository = VideoRepository.getInstance();
        // Only deep-link launches prompt for permission here; without deeplink, onResume simply
        // leaves the screen when permission is missing.
        if ((this.deeplink) && (!PermissionUtil.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE"))) {
            // When the system advises an explanation, the system request is shown directly with
            // request code 1; otherwise the app's own dialog lists the still-denied permissions,
            // and confirming or dismissing it sets permissionResponded.
            if (PermissionUtil.shouldShowRational(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
            {
                PermissionUtil.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 1);
            } else {
                String [] denied = PermissionUtil.getDeniedPermissions(this, new String [] { "android.permission.WRITE_EXTERNAL_STORAGE" });
                if (denied.length > 0) {
                    RecordedVideoUtils.showPermissionDialog(this, denied, getString(R.string.videos_recorded),
                            (dialog, whichButton) -> onPermissionDialogConfirmed(dialog, whichButton))
                            .setOnDismissListener(dialog -> onPermissionDialogDismissed(dialog));
                }
            }
        }
        setActionBarTitle(this.gameName);
    }

    /*
        Loading videos in a background thread and updating the adapter on the UI thread
     */
    class LoadVideosTask extends AsyncTask<Void, Void, Vector<RecordedVideo>>{

        @Override
        protected Vector<RecordedVideo> doInBackground(Void... voids) {
            // Initialisation, the query and the group counting all run off the UI thread, so
            // onPostExecute receives a ready list.
            repository.init(getApplicationContext());
            Vector<RecordedVideo> videos = repository.getVideos(gameName);
            setGroupCounts(videos);
            return videos;
        }

        @Override
        protected void onPostExecute(Vector<RecordedVideo> recordedVideos) {
            super.onPostExecute(recordedVideos);
            // The adapter is created once and reused with new data on later loads, so its
            // selection and action-mode state carry over.
            if (adapter == null){
                adapter = new RecordedVideosAdapter(RecordedVideosActivity.this, recordedVideos);
            } else {
                adapter.setVideos(recordedVideos);
            }

            // onPostExecute already runs on the UI thread, so this block runs at once rather than
            // being posted.
            runOnUiThread(() -> {
                videoList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                showLoading(false);
                invalidateOptionsMenu();

                // If there is no items, finish activity.
                if (adapter.items.size() == 0) {
                    RecordedVideosActivity.this.finish();
                }

                // restore action mode
                if (isActionMode) {
                    // Paths are applied before entering action mode, and both pending fields are
                    // cleared so a later reload does not restore the same selection again.
                    if (checkedPaths != null) {
                        adapter.setCheckedPaths(checkedPaths);
                        checkedPaths = null;
                    }

                    adapter.enterActionMode();
                    adapter.refreshActionBar();
                    isActionMode = false;
                }
            });
        }
    }

    /**
     * Swaps the list and the progress layout so that exactly one of them is visible.
     */
    private void showLoading(boolean on){
        this.videoList.setVisibility(on ? View.GONE : View.VISIBLE);
        LinearLayout layout = findViewById(R.id.recorded_linearlayout_progress);
        layout.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets groupCount on the first video of each run of consecutive equal gameKey values, in list
     * order. Example with keys A, A, B: item 0 opens a run, item 1 raises count to 2, item 2
     * writes 2 to index 0 and opens a new run, and the final line writes 1 to index 2. Equal keys
     * that are not adjacent form separate runs.
     */
    public void setGroupCounts(Vector<RecordedVideo> videos)
    {
        // Null or empty lists are left unchanged, which also keeps videos.get(startIndex) below
        // from failing.
        if ((videos == null) || (videos.size() == 0)){
            return;
        }
        int startIndex = 0;
        int count = 1;
        String currentGameKey = "";
        int i = 0;

        for (RecordedVideo item : videos) {
            if (currentGameKey.equals(item.gameKey)) {
                count++;
            } else {
                videos.get(startIndex).groupCount = count;
                currentGameKey = item.gameKey;
                startIndex = i;
                count = 1;
            }
            i++;
        }
        // Closes the last run, which the loop never writes.
        videos.get(startIndex).groupCount = count;
    }

    protected void setActionBarTitle(String title)
    {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    protected void onDestroy()
    {
        super.onDestroy();

        // cancel(false) lets a running background load finish, but AsyncTask then skips
        // onPostExecute, so no adapter or list work happens after destruction.
        if (this.loadTask != null) {
            this.loadTask.cancel(false);
        }
        this.loadTask = null;
        if (this.adapter != null) {
            this.adapter.release();
        }
    }

    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Logger.info("Start Recorded from GameTools");
        // When onCreate never set a game name, the new request is not served and the screen goes
        // back instead.
        if (this.gameName == null) {
            Logger.error("GameName from Tools is null");
            onBackPressed();
        } else {
            String newGameName = intent.getStringExtra("gameName");
            // Case-insensitive comparison; a different name discards the current selection and
            // action mode, and the following onResume loads that game's videos.
            if ((newGameName != null) && (!newGameName.equalsIgnoreCase(this.gameName))) {
                resetSelection();
                this.gameName = newGameName;
            }
        }
        setActionBarTitle(this.gameName);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_recorded_list, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Edit enters selection mode only once a load has created the adapter.
            case R.id.recorded_menu_edit:
                if (adapter != null) {
                    adapter.enterActionMode();
                }
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onResume()
    {
        super.onResume();

        // Three outcomes. With permission, every resume prunes and reloads. Without permission and
        // without a deep link, the screen leaves. On a deep link it finishes only after the user
        // has answered, and otherwise keeps waiting for the prompt.
        if (PermissionUtil.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            removeDeletedVideos();
            loadVideos();
        } else if (!deeplink) {
            onBackPressed();
        } else if (permissionResponded) {
            finish();
        }
    }

    /**
     * Ends action mode, then clears the selection only if the adapter still reports action mode.
     */
    protected void resetSelection()
    {
        if (this.adapter != null) {
            this.adapter.finishActionMode();
            if (this.adapter.isActionMode()) {
                this.adapter.clearSelection();
            }
        }
    }

    /**
     * Runs before each reload and keeps the checked paths whose files still exist. If any checked
     * file is gone, it resets action mode and the selection to the survivors and sets
     * isActionMode, so the next load re-enters action mode. Example: with a and b checked and b
     * deleted, checkedPaths becomes [a] with action mode pending; with nothing deleted, the
     * selection is left untouched.
     */
    private void removeDeletedVideos()
    {
        if (this.adapter != null) {
            boolean deleted = false;
            ArrayList<String> checkedPaths = new ArrayList<>();
            for (String path : this.adapter.getCheckedPaths()) {
                // Paths not found among the adapter's items are neither counted as deleted nor
                // kept.
                RecordedVideo video = RecordedVideoUtils.find(this.adapter.items, path);
                if (video != null) {
                    if (!FileUtils.exists(video.path)) {
                        deleted = true;
                    } else {
                        checkedPaths.add(path);
                    }
                }
            }
            if (deleted) {
                if (this.adapter.getActionMode() != null) {
                    this.adapter.finishActionMode();
                }
                this.adapter.clearSelection();

                adapter.setCheckedPaths(checkedPaths);
                isActionMode = true;
            }
        }
    }

    private void onPermissionDialogDismissed(DialogInterface dialog)
    {
        this.permissionResponded = true;
    }

    private void onPermissionDialogConfirmed(DialogInterface dialog, int whichButton)
    {
        this.permissionResponded = true;
        // Runs the resume checks again at once, so the videos load if permission is now granted;
        // otherwise the screen closes.
        onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in onCreate; a missing or non-granted result clears
        // deeplink, so a later onResume leaves through onBackPressed.
        if (requestCode == 1){
            permissionResponded = true;
            if ((grantResults.length <= 0) || (grantResults[0] != 0)) {
                deeplink = false;
            }
        }
    }

    private void loadVideos()
    {
        // The list stays hidden behind the progress layout until onPostExecute shows it again.
        showLoading(true);

        try {
            /*
                Execute async task!
             */
            this.loadTask = new LoadVideosTask();
            // A fresh task is created on each call because an AsyncTask can execute only once; an
            // exception leaves loadTask null, so onDestroy has nothing to cancel.
            loadTask.execute();

        } catch (Exception e){
            e.printStackTrace();
            loadTask = null;
        }
    }
}
