/*
 * Shows details of one built-in game taken from cached data, and lets the user request its
 * download or cancel. onCreate reads the target package name from the intent, binds the views, and
 * starts an AsyncTask. That task loads the cached BuiltIn object off the main thread and copies
 * its entries into mBuiltInList as BuiltInInfoItem values. When the task finishes on the main
 * thread, it hides the progress layout, shows the content, and calls setContent, which fills the
 * views from the matching entry and wires both buttons. The download button does not download
 * anything itself; it posts a RequestDownloadBuiltInAPK event on the default EventBus for a
 * subscriber to act on.
 */
package com.samsung.android.game.gamehome.guides;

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
import com.samsung.android.game.gamehome.activity.GameHomeBaseActivity;
import com.samsung.android.game.gamehome.eventbus.RequestDownloadBuiltInAPK;
import com.samsung.android.game.gamehome.network.model.origin.combo.built_in.BuiltIn;
import com.samsung.android.game.gamehome.network.model.origin.combo.built_in.BuiltInGameItem;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuiltInGuideActivity extends GameHomeBaseActivity {
    private FrameLayout mProgressLayout;
    private LinearLayout mContentLayout;

    /**
     * Taken from the BUILT_IN_KEY extra. It selects which list entry is shown and is the only data
     * carried in the download event.
     */
    private String mBuiltInPackageName;
    /**
     * Filled by the background task and read by setContent on the main thread after the task
     * completes; it starts empty and is cleared before each refill.
     */
    private ArrayList<BuiltInInfoItem> mBuiltInList = new ArrayList<>();

    private ImageView mGameIcon;
    private ImageView mGameImage;
    private TextView mGameTitle;
    private TextView mGameDesc;
    private TextView mGameInfo;
    private Button mCancelButton;
    private Button mDownloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_builtin);

        // This order matters. setContent and the download event read the package name, and
        // onPreExecute touches the progress layout that initUI binds, so both must run before the
        // reload starts.
        initBuiltInPackageName();
        initUI();
        builtInDataReload();
    }

    private void initUI() {
        mProgressLayout = (FrameLayout) findViewById(R.id.layout_builtin_progress);
        mContentLayout = (LinearLayout) findViewById(R.id.layout_built_in_content);

        mGameIcon = findViewById(R.id.builtin_icon);
        mGameImage = findViewById(R.id.builtin_img);
        mGameTitle = findViewById(R.id.builtin_game_name);
        mGameDesc = findViewById(R.id.builtin_game_description);
        mGameInfo = findViewById(R.id.builtin_game_info);
        mCancelButton = findViewById(R.id.download_cancel_button);
        mDownloadButton = findViewById(R.id.download_ok_button);
    }

    private void setContent() {
        if(mBuiltInList != null) {
            for (BuiltInInfoItem item : mBuiltInList) {
                // Matching ignores case and stops at the first hit, so later entries with the same
                // package are ignored. If nothing matches, the views keep their layout content but
                // the buttons are still wired. A null target name never matches, because
                // equalsIgnoreCase returns false for null.
                if (item.getBuiltInPkgName().equalsIgnoreCase(mBuiltInPackageName)) {
                    // Image load failures are caught and logged, so the title, description and
                    // size are still filled in.
                    try {
                        Glide.with(getApplicationContext()).load(item.getIconImageUrl()).into(mGameIcon);
                        Glide.with(getApplicationContext()).load(item.getGameImageUrl()).into(mGameImage);
                    } catch (Exception e) {
                        SLog.e("built in Image load failed");
                        e.printStackTrace();
                    }
                    mGameTitle.setText(item.getBuiltInGameName());
                    mGameDesc.setText(item.getBuiltInDesc());
                    // The integer size goes into the localized format string; for example, a size
                    // of 150 fills the placeholder with 150.
                    mGameInfo.setText(String.format(getString(R.string.DREAM_GH_POP_FILE_SIZE_C_PD_MB_MSG), item.getBuiltInSize()));
                    break;
                }
            }
        }

        mCancelButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Both buttons log the same two codes and differ only in the third value: 0 for
                // cancel, 1 for download.
                BigData.sendSALog("125", "1251", 0L);
                finish();
            }
        });

        mDownloadButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                BigData.sendSALog("125", "1251", 1L);
                EventBus.getDefault().post(new RequestDownloadBuiltInAPK(mBuiltInPackageName));
                finish();
            }
        });
    }

    private void initBuiltInPackageName() {
        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Requires the launching intent to carry an extras bundle; the name is null when the
            // key is absent.
            mBuiltInPackageName = bundle.getString("BUILT_IN_KEY");
        }
    }

    private void builtInDataReload() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                SLog.d("Built in  onPre");
                // Runs on the main thread before the background work, so the progress layout is
                // visible while the cache is read.
                showProgressLoadingBar(true);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                SLog.d("Built in Back");
                try {
                    // A missing cache entry leaves the list empty, and any exception is logged and
                    // swallowed. Either way onPostExecute still runs, so the screen appears with
                    // unfilled details but working buttons.
                    BuiltIn builtIn = (BuiltIn) CacheManager.getObject("built_in");
                    if (builtIn == null) {
                        SLog.d("[CacheManager] builtin is null");
                    } else {
                        // Clearing before the refill keeps a reload from duplicating entries.
                        mBuiltInList.clear();
                        updateBuiltIn(builtIn.built_ins);
                    }
                } catch (Exception e) {
                    SLog.e("Exception occured at loading builtin: " + e);
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                SLog.d("Built onPost");
                showProgressLoadingBar(false);
                mContentLayout.setVisibility(View.VISIBLE);

                if (mBuiltInList != null) {
                    setContent();
                }
            }
        }.execute();
    }

    /**
     * Accepts a list of any BuiltInGameItem subtype and appends one BuiltInInfoItem per element,
     * in list order. Each copies the id, name, package, icon image, game image, description and
     * file size.
     */
    private <T extends BuiltInGameItem> void updateBuiltIn(List<T> list) {
        SLog.d("updateAdapterWithList");
        for (T el : list) {
            BuiltInInfoItem container = new BuiltInInfoItem(el.id, el.game_name, el.pkg_name,
                    el.icon_image, el.game_image, el.description, el.file_size);
            mBuiltInList.add(container);
        }
    }

    private void showProgressLoadingBar(boolean bFlag) {
        // Uses GONE rather than INVISIBLE, so the hidden progress layout takes no space.
        int visibility = bFlag ? View.VISIBLE : View.GONE;
        setProgressBarVisible(visibility);
    }

    public void setProgressBarVisible(int visibility) {
        mProgressLayout.setVisibility(visibility);
    }

    /**
     * Serializable value holder for one built-in game; the constructor's builtInImage argument
     * becomes the icon image URL.
     */
    public static class BuiltInInfoItem implements Serializable {
        private String id;
        private String builtInGameName;
        private String builtInPkgName;
        private String iconImageUrl;
        private String gameImageUrl;
        private String builtInDesc;
        private int builtInSize;

        public BuiltInInfoItem(String builtInId, String builtInGameName,
                               String builtInPkgName, String builtInImage,
                               String gameImageUrl, String builtInDesc, int builtInSize) {
            this.id = builtInId;
            this.builtInGameName = builtInGameName;
            this.builtInPkgName = builtInPkgName;
            this.iconImageUrl = builtInImage;
            this.gameImageUrl = gameImageUrl;
            this.builtInDesc = builtInDesc;
            this.builtInSize = builtInSize;
        }
        public String getId() {
            return this.id;
        }

        public void setId(String builtInId) {
            this.id = builtInId;
        }

        public String getBuiltInGameName() {
            return this.builtInGameName;
        }

        public void setBuiltInGameName(String builtInGameName) {
            this.builtInGameName = builtInGameName;
        }

        public String getBuiltInPkgName() {
            return this.builtInPkgName;
        }

        public void setBuiltInPkgName(String builtInPkgName) {
            this.builtInPkgName = builtInPkgName;
        }

        public String getIconImageUrl() {
            return this.iconImageUrl;
        }

        public void setIconImageUrl(String builtInImage) {
            this.iconImageUrl = builtInImage;
        }

        public String getGameImageUrl() {
            return gameImageUrl;
        }

        public void setGameImageUrl(String gameImageUrl) {
            this.gameImageUrl = gameImageUrl;
        }

        public String getBuiltInDesc() {
            return this.builtInDesc;
        }

        public void setBuiltInDesc(String builtInDesc) {
            this.builtInDesc = builtInDesc;
        }

        public int getBuiltInSize() {
            return this.builtInSize;
        }

        public void setBuiltInSize(int builtInSize) {
            this.builtInSize = builtInSize;
        }
    }
}
