/*
 * Shows the recorded videos of one game as a single-column list whose contents are fetched and
 * grouped by date on a background thread, then handed to the adapter on the UI thread. onCreate
 * reads the game name and deep-link flag from the launch extras, sets up the list and, for
 * deep-link launches without write-storage permission, either requests it or shows a permission
 * dialog. Each onResume reloads the list while the permission is held; without it, the screen
 * backs out unless it is still a deep-link launch. A denied or empty permission result clears the
 * deep-link flag, so the next permissionless resume leaves. The adapter is created on the first
 * load and reused afterwards, and its item count decides whether the menu group is shown.
 */
package com.samsung.android.game.gamehome.activity;

import android.Manifest;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.gamevideos.GameVideosRecordedListAdapter;
import com.samsung.android.game.gamehome.data.gamevideos.VideoItem;
import com.samsung.android.game.gamehome.spen.MultiSelectRecyclerView;
import com.samsung.android.game.gamehome.utility.PermissionManager;
import com.samsung.android.game.gamehome.utility.VideoListManager;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.PermissionUtil;

import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.jdeferred.DeferredManager;
import org.jdeferred.DoneCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;

public class RecordedVideosActivity extends GameHomeBaseActivity {
    private final static String LOG_TAG = RecordedVideosActivity.class.getSimpleName();

    /**
     * Extra key for the deep-link flag read in onCreate.
     */
    private static final String DEEP_LINK = "deeplink";
    private VideoListManager mVideoListManager = null;
    protected String mGameName = null;
    private MultiSelectRecyclerView mRecyclerView;
    private GameVideosRecordedListAdapter mGameVideoRecordedListAdapter;
    /**
     * Decides whether a resume without storage permission keeps the screen open; cleared when the
     * permission request is denied.
     */
    private boolean isDeepLink = false;
    private boolean isPermissionChanged = false;

    /**
     * Counts consecutive runs of equal video1_date in place and writes each run's length into the
     * run's first item only; the other items keep their old video1_dateNum. Only adjacent items
     * are compared, so equal dates that are not next to each other count as separate runs. Example
     * for dates A, A, B: index 0 opens a run, index 1 raises dateNum to 2, index 2 writes 2 into
     * item 0 and opens a new run at x = 2, and the final line writes 1 into item 2.
     */
    public void arrangeByDate(Vector<VideoItem> arr) {

        int dateNum=1;
        int x=0;
        int itemNum=0;
        String cur = "";

        // Returns early on null or empty input, so the arr.get(x) calls below always hit a real
        // element.
        if (arr == null || arr.size() == 0 ) {
            return;
        }

        for(Iterator<VideoItem> it = arr.iterator(); it.hasNext();)
        {

            VideoItem vi = it.next();

            // A matching date extends the current run; any other date closes it.
            if(cur.equals(vi.video1_date))
            {
                dateNum++;
            }
            else{
                // Writes the finished run's length into the item where that run began, then starts
                // a new run at the current index.
                arr.get(x).video1_dateNum=dateNum;
                dateNum=1;
                cur = vi.video1_date;
                x=itemNum;
            }
            itemNum++;
        }

        // The loop only writes a run when the next one starts, so the last run is written here.
        arr.get(x).video1_dateNum=dateNum;
    }

    /**
     * Reads the launch extras and builds the list. For deep-link launches it also checks the
     * storage permission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        String value;
        // Without extras mGameName stays null. With extras but no game name, the title becomes the
        // literal text "null".
        if (bundle != null) {
            value = bundle.getString("gameName");
            isDeepLink = bundle.getBoolean(DEEP_LINK, false);
            if (value != null) {
                mGameName = value;
            } else {
                mGameName = "null";
            }
        }

        setContentView(R.layout.activity_recorded);

        mRecyclerView = (MultiSelectRecyclerView) findViewById(R.id.listview_gamevideos_recorded);
        mRecyclerView.setHasFixedSize(true);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mVideoListManager = VideoListManager.getInstance();

        // Only deep-link launches ask for the permission here; other launches rely on onResume
        // leaving when it is missing.
        if (isDeepLink) {
            boolean hasPermission = PermissionManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!hasPermission) {
                boolean showRational = PermissionManager.shouldShowRational(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean bFirstTime = SettingData.isRecordedPermissionFirstTime(getApplicationContext());

                // Once the system rationale is no longer offered and the first request has already
                // been made, a custom dialog is shown instead of the system prompt.
                if (!showRational && !bFirstTime) {
                    String[] deniedPermissions = PermissionManager.getDeniedPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    if (deniedPermissions.length > 0) {
                        AlertDialog ad = PermissionUtil.showRequestPermissions(this, deniedPermissions, getString(R.string.DREAM_GH_TAB_VIDEOS_RECORDED), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                isPermissionChanged = true;
                                // Calls onResume directly so the list loads at once if the
                                // permission is now held.
                                onResume();
                            }
                        });
                        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                isPermissionChanged = true;
                            }
                        });
                    }
                }
                else {
                    // Request code 1 is the case handled in onRequestPermissionsResult.
                    PermissionManager.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
                }
            }
        }

        initActionBar();
    }

    /**
     * Shows the spinner, then loads the game's videos on a background thread through
     * DefaultDeferredManager. The done callback swaps the list back in on the UI thread. The catch
     * only covers setting up the promise, not work done inside the callable.
     */
    private void getRecordedItemsAndUI() {
        showProgressLoadingBar(true);
        try {

            DeferredManager durableDeferredManager = new DefaultDeferredManager();

            final Callable<Vector<VideoItem>> callable1 = new Callable<Vector<VideoItem>>() {
                // Refreshes the shared VideoListManager data and filters it by mGameName. It then
                // fills in the date-run counts before the list reaches the adapter.
                public Vector<VideoItem> call() throws Exception {
                    //Get recorded video items and arrange them on another thread
                    mVideoListManager.refreshVideoData(getApplicationContext());
                    Vector<VideoItem> selectedItems = mVideoListManager.getVideoItemsByPackageName(mGameName);
                    arrangeByDate(selectedItems);
                    return selectedItems;
                }
            };

            /*
             * Video Item Promise Start!
             */
            Promise videoItemPromise = durableDeferredManager.when(callable1);

            // Only a done callback is attached.
            videoItemPromise.done(new DoneCallback<Vector<VideoItem>>() {
                @Override
                public void onDone(final Vector<VideoItem> result) {
                    // Adapter and view changes are posted to the UI thread, because onDone is not
                    // guaranteed to run there.
                    RecordedVideosActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The first load creates the adapter; later loads replace its items.
                            if (mGameVideoRecordedListAdapter == null) {
                                mGameVideoRecordedListAdapter = new GameVideosRecordedListAdapter(RecordedVideosActivity.this, result);
                            } else {
                                mGameVideoRecordedListAdapter.setAllItems(RecordedVideosActivity.this, result);
                            }
                            mRecyclerView.setAdapter(mGameVideoRecordedListAdapter);
                            mGameVideoRecordedListAdapter.notifyDataSetChanged();
                            showProgressLoadingBar(false);
                            // Rebuilds the menu so onPrepareOptionsMenu sees the new item count.
                            invalidateOptionsMenu();
                        }
                    });
                }
            }); // Video Item Promise
            /*
             * Video Item Promise End!
             */

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list and the progress layout are always toggled opposite to each other.
     */
    private void showProgressLoadingBar(boolean bFlag){
        mRecyclerView.setVisibility(bFlag ? View.GONE : View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.recorded_linearlayout_progress);
        linearLayout.setVisibility(bFlag? View.VISIBLE : View.GONE);
    }

    /** The shown list empties (another game's videos are about to be shown). */
    protected void clearVideos() {
        // Empties the adapter instead of dropping it, so the next load reuses the same instance.
        if (mGameVideoRecordedListAdapter != null) {
            mGameVideoRecordedListAdapter.setAllItems(this, new Vector<VideoItem>());
            mGameVideoRecordedListAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the recorded videos of the given game, with its name as the title. */
    protected void showVideos(String gameName) {
        // The name is stored before the reload because the background callable reads mGameName.
        mGameName = gameName;
        initActionBar();
        getRecordedItemsAndUI();
    }

    protected void initActionBar(){
        ActionBar ab = getActionBar();
        if(ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(mGameName);
        }
    }

    /**
     * Sends usage code "114" when the adapter is in action mode, and "113" otherwise or before any
     * adapter exists. It then reloads the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mGameVideoRecordedListAdapter != null) {
            if (mGameVideoRecordedListAdapter.isActionMode())
                BigData.sendSALog("114");
            else
                BigData.sendSALog("113");
        } else {
            BigData.sendSALog("113");
        }


        // This reloads on every resume, including returns from the permission dialogs started in
        // onCreate.
        if (PermissionManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getRecordedItemsAndUI();
        }
        else if (!isDeepLink) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recorded_list, menu);
        return true;
    }

     /**
      * The recorded menu group is visible only when the adapter exists and holds at least one
      * item.
      */
     @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
         super.onPrepareOptionsMenu(menu);
         if (mGameVideoRecordedListAdapter != null && mGameVideoRecordedListAdapter.getItemCount() != 0) {
             menu.setGroupVisible(R.id.recorded_menu_group, true);
         }
         else {
             menu.setGroupVisible(R.id.recorded_menu_group, false);
         }

         return true;
     }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.recorded_edit:
                mGameVideoRecordedListAdapter.startActionMode();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Logs the back action before the activity is closed, including when the home button or
     * onResume triggers it.
     */
    @Override
    public void onBackPressed() {
        BigData.sendSALog("113", "1060");
        super.onBackPressed();
    }

    /**
     * Handles the result of the storage request made in onCreate with request code 1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                isPermissionChanged = true;
                // Later denied launches now take the custom-dialog path in onCreate instead of the
                // system request.
                SettingData.setRecordedPermissionFirstTime(getApplicationContext(), false);
                // An empty or denied result clears the deep-link flag, so the following onResume
                // without permission backs out.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    isDeepLink = false;
            }
            break;
        }
    }
}
