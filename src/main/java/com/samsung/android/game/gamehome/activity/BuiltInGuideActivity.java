/*
 * Shows details for one built-in game and lets the user request its download. The game is chosen
 * by the "BUILT_IN_KEY" string extra of the launching intent. onCreate reads that name, binds the
 * views, then starts an AsyncTask. On a background thread the task copies the cached "built_in"
 * object from CacheManager into mBuiltInList as BuiltInInfoItem entries. Back on the UI thread,
 * onPostExecute hides the progress layout, shows the content, and calls setContent to fill the
 * views from the matching entry. Both buttons log and finish. Download first posts
 * RequestDownloadBuiltInAPK with the package name on the default EventBus.
 */
package com.samsung.android.game.gamehome.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.samsung.android.game.gamehome.eventbus.RequestDownloadBuiltInAPK;
import com.samsung.android.game.gamehome.network.model.origin.combo.built_in.BuiltIn;
import com.samsung.android.game.gamehome.network.model.origin.combo.built_in.BuiltInGameItem;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.sec.game.gamecast.common.logger.SLog;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuiltInGuideActivity extends GameHomeBaseActivity {
    /**
     * Written on the AsyncTask's background thread and read on the UI thread in onPostExecute;
     * AsyncTask runs these steps in order. It is initialised here and never reassigned, so the
     * null checks below always pass.
     */
    private ArrayList<BuiltInInfoItem> mBuiltInList = new ArrayList<>();
    /**
     * Stays null when there is no intent. Then equalsIgnoreCase(null) is false for every entry, so
     * no view is filled.
     */
    private String mBuiltInPackageName;

    private ImageView mGameIcon;
    private ImageView mGameImage;
    private TextView mGameTitle;

    private TextView mGameDesc;
    private TextView mGameInfo;

    private Button mCancelButton;
    private Button mDownloadButton;

    private LinearLayout mContentLayout;
    private FrameLayout mProgressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_builtin);
        initBuiltInPackageName();
        initUI();

        builtInDataReload();
    }

    private void initUI() {
        mProgressLayout = (FrameLayout) findViewById(R.id.layout_builtin_progress);
        mContentLayout = (LinearLayout) findViewById(R.id.layout_built_in_content);
        mGameIcon = (ImageView) findViewById(R.id.builtin_icon);
        mGameImage = (ImageView) findViewById(R.id.builtin_img);
        mGameTitle = (TextView) findViewById(R.id.builtin_game_name);
        mGameDesc = (TextView) findViewById(R.id.builtin_game_description);
        mGameInfo = (TextView) findViewById(R.id.builtin_game_info);

        mCancelButton = (Button) findViewById(R.id.download_cancel_button);
        mDownloadButton = (Button) findViewById(R.id.download_ok_button);
    }

    /**
     * Fills the views from the first entry whose package name matches, ignoring case, and attaches
     * the button listeners whether or not any entry matched.
     */
    private void setContent() {

        if (mBuiltInList != null) {
            for (BuiltInInfoItem builtInInfoItem : mBuiltInList) {
                // Matching ignores case, and the break means only the first of several entries
                // with the same package name is shown.
                if (builtInInfoItem.builtInPkgName.equalsIgnoreCase(mBuiltInPackageName)) {
                    // An exception thrown while starting either image load is logged only. The
                    // text fields below are still filled.
                    try {
                        Glide.with(this).load(builtInInfoItem.getIconImageUrl()).into(mGameIcon);
                        Glide.with(this).load(builtInInfoItem.getGameImageUrl()).into(mGameImage);
                    } catch (Exception e) {
                        SLog.e("built in Image load failed");
                        e.printStackTrace();
                    }

                    mGameTitle.setText(builtInInfoItem.getBuiltInGameName());
                    mGameDesc.setText(builtInInfoItem.getBuiltInDesc());
                    // Inserts the integer size into the resource's format placeholder. For
                    // example, a size of 120 puts 120 where the placeholder stands.
                    mGameInfo.setText(String.format(getString(R.string.DREAM_GH_POP_FILE_SIZE_C_PD_MB_MSG), builtInInfoItem.getBuiltInSize()));

                    break;
                }
            }
        }

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and Download log the same event and key. The value 0L marks cancel, and
                // 1L below marks download.
                BigData.sendSALog("125", "1251", 0L);
                finish();
            }
        });

        mDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigData.sendSALog("125", "1251", 1L);
                // The download itself is left to whatever subscriber receives this event. The
                // event is posted before finish, so it is sent while this activity still exists.
                EventBus.getDefault().post(new RequestDownloadBuiltInAPK(mBuiltInPackageName));
                finish();
            }
        });
    }

    /**
     * Reads the package name from the intent's extras under "BUILT_IN_KEY".
     */
    private void initBuiltInPackageName() {
        if ( getIntent() != null )
            mBuiltInPackageName = getIntent().getExtras().getString("BUILT_IN_KEY");
    }

    private void builtInDataReload() {
        // Loads the cached data off the UI thread. The progress layout shows before the work
        // starts and is hidden afterwards.
        final AsyncTask<Void, Void, Void> builtInTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                SLog.d("Built in  onPre");
                showProgressLoadingBar(true);
            }

            @Override
            protected Void doInBackground(Void... params) {
                SLog.d("Built in Back");
                try {
                    // A cached object of another type throws ClassCastException here. The catch
                    // below handles it and the list stays as it was.
                    BuiltIn builtIn = (BuiltIn) CacheManager.getObject("built_in");
                    if (builtIn == null) {
                        SLog.d("[CacheManager] builtin is null");
                    } else {
                        // Cleared before refilling, so a second load does not append duplicate
                        // entries.
                        mBuiltInList.clear();
                        updateBuiltIn(builtIn.built_ins);
                    }
                } catch (Exception e) {
                    // Any failure is only logged. onPostExecute still runs, so the content layout
                    // is shown, possibly with empty views.
                    SLog.e("Exception occured at loading builtin: " + e);
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                SLog.d("Built onPost");

                showProgressLoadingBar(false);
                // The content is made visible even when the cache was empty and nothing was added.
                mContentLayout.setVisibility(View.VISIBLE);

                if ( mBuiltInList != null)
                    setContent();
            }
        };

        builtInTask.execute();
    }

    /**
     * Copies each item's id, name, package, icon URL, image URL, description and size, in that
     * order, into a new BuiltInInfoItem and appends it. The bound on T lets a list of any
     * BuiltInGameItem subtype be passed. An empty list adds nothing.
     */
    private <T extends BuiltInGameItem> void updateBuiltIn(List<T> url) {
        SLog.d("updateAdapterWithList");
        for (T item : url) {
            BuiltInInfoItem bi = new BuiltInInfoItem(
                    item.id,
                    item.game_name,
                    item.pkg_name,
                    item.icon_image,
                    item.game_image,
                    item.description,
                    item.file_size);
            mBuiltInList.add(bi);
        }
    }

    private void showProgressLoadingBar(boolean bFlag) {
        final boolean flag = bFlag;
        // true maps to VISIBLE and false maps to GONE, so a hidden progress layout also takes no
        // layout space.
        int visibleFlag = (flag) ? View.VISIBLE : View.GONE;
        setProgressBarVisible(visibleFlag);
    }

    public void setProgressBarVisible(int visibility) {
        mProgressLayout.setVisibility(visibility);
    }

    /**
     * Holds the display fields of one built-in game, copied from a BuiltInGameItem. It is
     * Serializable and all its fields are mutable through setters.
     */
    public static class BuiltInInfoItem implements Serializable {

        private String id;
        private String builtInGameName;
        private String builtInPkgName;
        private String iconImageUrl;
        private String gameImageUrl;
        private String builtInDesc;
        private int builtInSize;

        public BuiltInInfoItem(String id, String builtInGameName, String builtInPkgName,
                               String iconImageUrl, String gameImageUrl, String builtInDesc, int builtInSize) {
            this.id = id;
            this.builtInGameName = builtInGameName;
            this.builtInPkgName = builtInPkgName;
            this.iconImageUrl = iconImageUrl;
            this.gameImageUrl = gameImageUrl;
            this.builtInDesc = builtInDesc;
            this.builtInSize = builtInSize;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBuiltInGameName() {
            return builtInGameName;
        }

        public void setBuiltInGameName(String builtInGameName) {
            this.builtInGameName = builtInGameName;
        }

        public String getBuiltInPkgName() {
            return builtInPkgName;
        }

        public void setBuiltInPkgName(String builtInPkgName) {
            this.builtInPkgName = builtInPkgName;
        }

        public String getIconImageUrl() {
            return iconImageUrl;
        }

        public void setIconImageUrl(String iconImageUrl) {
            this.iconImageUrl = iconImageUrl;
        }

        public String getGameImageUrl() {
            return gameImageUrl;
        }

        public void setGameImageUrl(String gameImageUrl) {
            this.gameImageUrl = gameImageUrl;
        }

        public String getBuiltInDesc() {
            return builtInDesc;
        }

        public void setBuiltInDesc(String builtInDesc) {
            this.builtInDesc = builtInDesc;
        }

        public int getBuiltInSize() {
            return builtInSize;
        }

        public void setBuiltInSize(int builtInSize) {
            this.builtInSize = builtInSize;
        }
    }
}
