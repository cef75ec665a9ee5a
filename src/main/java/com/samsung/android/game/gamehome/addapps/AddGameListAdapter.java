/*
 * Builds and shows a single-choice list of user-installed launcher apps, split into games and
 * other apps, so the user can pick one. The constructor calls setListData, which queries launcher
 * activities and drops system apps, preload packages, normal apps, a fixed blacklist and two
 * hard-coded packages. It sorts the remaining games (from GameModeUtil's game list) and other
 * apps, then joins them into the static mListData. onBindViewHolder draws each row's header, empty
 * placeholder, search highlight and radio state from its AppInfo. The selection is tracked in
 * CheckAppList together with the static mOldRadioButton and checkPackageName. All lists and
 * selection state are static and shared by every instance; initAddList and onDestroy reset parts
 * of that shared state.
 */
package com.samsung.android.game.gamehome.addapps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.samsung.android.game.libwrapper.TextUtilsWrapper;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.sec.game.gamecast.common.utility.GameModeUtil;
import com.sec.game.gamecast.common.utility.ThemeUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddGameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    /**
     * Row currently being bound; onBindViewHolder sets it and highlightedSpannableText reads it,
     * so highlighting works only inside a bind.
     */
    AppInfo data;
    /**
     * Package of the currently selected row, shared by all holders; setChecked unchecks it in
     * CheckAppList before replacing it.
     */
    public static String checkPackageName;
    private static List<String> mGameList;
    public Context mContext;
    private AddGameListAdapter mAdapter;
    /**
     * Every game row, or the no-games placeholder, comes before every other-app row; getItemCount
     * and every bind index into it by adapter position.
     */
    private static ArrayList<AppInfo> mListData = new ArrayList<>();
    private static ArrayList<AppInfo> mGameListData = new ArrayList<>();
    private static ArrayList<AppInfo> mNonGameListData = new ArrayList<>();
    private static ArrayList<AppInfo> mCopiedListData = new ArrayList<>();
    private static int mCheckedPosition = 0;
    /**
     * While true, the first real app row that gets bound becomes the default selection;
     * initAddList sets it back to true.
     */
    private static boolean isFirstCheck = true;
    /**
     * Radio button of the selected row, unchecked when another row is picked; onDestroy clears it
     * so no view outlives the screen through this static field.
     */
    private static RadioButton mOldRadioButton = null;

    /**
     * Recreated by makeinstallPackageList on every setListData call, so archives from an earlier
     * scan never carry over.
     */
    private ArrayList<File> mInstallPackageList;


    private static final String SYSTEM_PRELOAD_PATH = "/system/preload";
    private static final String SYSTEM_SPT_PRELOAD_PATH = "/system/hidden/Common_app/";
    private static final String CSC_COMMON_PATH = "/preload/Common_app";
    private static final String SYSTEM_RRELOAD_FACTORYRESET_ONLY_PATH = "/system/preloadFactoryResetOnly";
    private static final String T0_ATT_VPL_PATH = "/system/etc/vpl";

    private PackageManager mPackageManager;

    private static final String LOG_FILE_PATH_KOR = "/system/etc/removable_preload.txt";  //preload file for KOR
    private int highlightedColor;

    private List<ResolveInfo> mAppList = null;

    private ResolveInfo appResolveInfo;

    public static void onDestroy() {
        mOldRadioButton = null;
    }

    public static void InitCheckedPosition(int initPosition) {
        mCheckedPosition = initPosition;
    }

    public static ArrayList<AppInfo> getCopiedListData() {
        return mCopiedListData;
    }

    public static void setCopiedListData(ArrayList<AppInfo> copiedListData) {
        AddGameListAdapter.mCopiedListData = copiedListData;
    }

    public static ArrayList<AppInfo> getListData() {
        return mListData;
    }

    public static void setListData(ArrayList<AppInfo> listData) {
        AddGameListAdapter.mListData = listData;
    }

    public AddGameListAdapter(Context context) {
        this.mContext = context;
        highlightedColor = mContext.getResources().getColor(R.color.text_blue, null);
        mAdapter = this;
        setListData();
        // mCopiedListData becomes the same list object as mListData, so it sees the in-place
        // clears and adds that setListData makes later.
        setCopiedListData(mListData);
    }

    private void setListData() {
        GameModeUtil gameModeUtil = GameModeUtil.getinstance(mContext);
        mGameList = gameModeUtil.getGameList();

        // On the first call mAppList is still null, so the package manager is fetched then; later
        // calls reuse it.
        if (mAppList == null) {
            mPackageManager = mContext.getPackageManager();
        }

        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        mAppList = mPackageManager.queryIntentActivities(intent, 0);

        // Clearing in place instead of creating new lists keeps any reference to these same list
        // objects in step with the reload.
        mListData.clear();
        mGameListData.clear();
        mNonGameListData.clear();

        // Exclude the preload apps from the Register apps list.
        Set<String> removablePreloadApps = new HashSet<>();

        try {
            // A failure reading the KOR preload file is only logged; the scan of preload archives
            // below still runs.
            removablePreloadApps.addAll(getPreloadDataAppsKOR());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception ends this scan; an archive that cannot be parsed is skipped. Package
        // names added before it stay in the set, and the KOR entries gathered above are not lost.
        try {
            String pkgName;
            makeinstallPackageList();

            for (File file : mInstallPackageList) {
                // getPackageArchiveInfo returns null for files it cannot parse as packages, and
                // those files are skipped.
                PackageInfo updatePkg = mPackageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                if (updatePkg == null) {
                    continue;
                }
                pkgName = updatePkg.packageName;
                removablePreloadApps.add(pkgName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> normalAppList = GameItem.getNormalAppList();
        List<String> blackList = getBlackList();

        for (ResolveInfo packageInfo : mAppList) {
            ActivityInfo addAppInfo = packageInfo.activityInfo;

            // Only apps with neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP set go on, so
            // preinstalled apps are left out even after an update.
            if ((addAppInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && (addAppInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                AppInfo addInfo = new AppInfo();
                addInfo.mAppPackage = addAppInfo.packageName;

                // A package found in any one of the three exclusion sources is dropped before its
                // label and icon are loaded, so that work is skipped for it.
                if (!normalAppList.contains(addInfo.mAppPackage) && !removablePreloadApps.contains(addInfo.mAppPackage) && !blackList.contains(addInfo.mAppPackage)) {

                    addInfo.mAppName = addAppInfo.applicationInfo.loadLabel(mPackageManager).toString();
                    addInfo.mIcon = getApplicationIcon(addAppInfo.packageName);

                    if (!addInfo.mAppPackage.equals("com.samsung.android.game.gamehome") && !addInfo.mAppPackage.equals("com.samsung.android.game.gametools")) {

                        if (isGameApp(addInfo.mAppPackage)) {
                            addInfo.setGameApp(true);
                            mGameListData.add(addInfo);
                        } else {
                            mNonGameListData.add(addInfo);
                        }

                    }
                }
            }
        }
        // Reports the game count before the placeholder is added, so a device with no games
        // reports zero.
        BigData.sendSALog("104", "1024", mGameListData.size());

        // Sort items
        Collections.sort(mGameListData, AppInfo.ALPHA_COMPARATOR);
        // The header flag is set after sorting, so the section header shows above the
        // alphabetically first game.
        if (!mGameListData.isEmpty()) {
            mGameListData.get(0).setGameHeader(true);
        }

        Collections.sort(mNonGameListData, AppInfo.ALPHA_COMPARATOR);
        if (!mNonGameListData.isEmpty()) {
            mNonGameListData.get(0).setNonGameHeader(true);
        }

        // Handling of No games feature
        if (mGameListData.size() == 0 && mNonGameListData.size() != 0) {
            AppInfo addInfo = new AppInfo();
            addInfo.setGameHeader(true);
            addInfo.setGameListEmpty(true);
            mGameListData.add(addInfo);
        }
        // Games are added before other apps; isFinalGameAppsOrEmptyGames depends on this order to
        // find the boundary between the two sections.
        mListData.addAll(mGameListData);
        mListData.addAll(mNonGameListData);

    }

    private boolean isGameApp(String packageName) {
        boolean isGameApp = false;

        // A null game list counts every package as a non-game.
        if (mGameList != null) {
            for (String game : mGameList) {
                if (game.equals(packageName)) {
                    isGameApp = true;
                    break;
                }
            }
        }
        return isGameApp;
    }

    private List<String> getBlackList() {
        List<String> blacklist = new ArrayList<>();
        blacklist.add("com.sec.android.automotive.drivelink");
        blacklist.add("com.samsung.android.gametuner.thin");
        blacklist.add("com.samsung.android.game.gamebox");
        return blacklist;
    }

    private boolean preloadFileExistsKOR() {
        File file = new File(LOG_FILE_PATH_KOR);
        return file.exists();
    }

    private Drawable getApplicationIcon(String packageName) {
        boolean isThemeOn = ThemeUtil.isThemeOn(mContext);
        boolean isIconThemeOn = ThemeUtil.isIconThemeOn(mContext);

        // With a theme or icon theme active, the original icon is loaded using the package's first
        // resolved activity; otherwise the icon-tray variant is used.
        if (isThemeOn || isIconThemeOn) {
            try {
                Intent res = new Intent();
                res.setPackage(packageName);

                appResolveInfo = (ResolveInfo) mContext.getPackageManager().queryIntentActivities(res, 0).get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return HGHPackageManager.getApplicationOriginalIcon(mContext, packageName, appResolveInfo);
        } else {
            return HGHPackageManager.getApplicationIconForIconTray(mContext, packageName);
        }
    }

    private Set<String> getPreloadDataAppsKOR() {
        Set<String> apps = new HashSet<>();
        FileInputStream fis = null;
        BufferedReader reader = null;
        // A missing file yields an empty set.
        if (preloadFileExistsKOR()) {
            try {
                fis = new FileInputStream(LOG_FILE_PATH_KOR);
                reader = new BufferedReader(new InputStreamReader(fis));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Example: a line name='x.y' loses its name=' prefix and every quote, leaving
                    // x.y; lines without name= are ignored.
                    if (line.contains("name=")) {
                        line = line.replace("name='", "");
                        line = line.replace("'", "");

                        apps.add(line);
                    }
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The reader is closed before the stream under it; close failures are only logged.
                try {
                    if (reader != null) {
                        reader.close();
                    }

                    if (fis != null) {
                        fis.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return apps;
    }

    private void addPackageLocation(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return;
        }
        File[] paths = dir.listFiles();
        if (paths == null) {
            return;
        }
        // Subdirectories are scanned first, depth-first, and then this directory's own matching
        // files are added.
        for (File file : paths) {
            if (file.isDirectory()) {
                addPackageLocation(file.getPath());
            }
        }
        // Instance field initializers run before the constructor body, so mApkFilter is already
        // set when the constructor's setListData reaches this point.
        if (mApkFilter != null) {
            File[] files = dir.listFiles(mApkFilter);
            if (files != null) {
                Collections.addAll(mInstallPackageList, files);
            }
        }
    }

    private void makeinstallPackageList() {
        mInstallPackageList = new ArrayList<>();
        // The seller code fills in two of the locations; a directory that does not exist is
        // skipped by addPackageLocation.
        String cscCode = DeviceUtil.getDeviceSellerCode();
        String[] LOCATIONS = {
                CSC_COMMON_PATH,
                "/preload/" + cscCode + "/hidden_app",
                SYSTEM_PRELOAD_PATH,
                SYSTEM_SPT_PRELOAD_PATH,
                T0_ATT_VPL_PATH,
                "/system/hidden/" + cscCode + "/hidden_app",
                SYSTEM_RRELOAD_FACTORYRESET_ONLY_PATH
        };
        for (String location : LOCATIONS) {
            addPackageLocation(location);
        }
    }


    FilenameFilter mApkFilter = new FilenameFilter() {

        @Override
        public boolean accept(File dir, String name) {
            // The match is case-sensitive and needs no dot, so any name ending in apk passes.
            if (name.endsWith("apk")) {
                return true;
            }
            return false;
        }
    };

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_register_app_item_rlayout)
        LinearLayout rlayout;

        @BindView(R.id.app_item_container)
        LinearLayout appItemContainer;

        @BindView(R.id.view_app_item_header_layout)
        LinearLayout appItemHeaderLayout;

        @BindView(R.id.view_app_item_header_text)
        TextView appItemHeaderText;


        @BindView(R.id.view_app_item_emptylist)
        View appItemEmptyList;

        @BindView(R.id.empty_item_icon)
        View emptyItemIcon;

        @BindView(R.id.empty_item_text)
        TextView emptyItemText;

        @BindView(R.id.app_title)
        TextView appTitle;

        @BindView(R.id.app_icon)
        ImageView appIcon;

        @BindView(R.id.rb_register_app)
        RadioButton radioButton; // button

        @BindView(R.id.app_item_line_divider)
        LinearLayout appItemLineDivider;

        /**
         * Holders are created only in onCreateViewHolder; ButterKnife.bind fills the fields and
         * wires the container click to setChecked.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        String packageName;

        @OnClick(R.id.app_item_container)
        void setChecked() {
            // With no rows, there is nothing to select, and getLayoutPosition could not index the
            // list.
            if (mListData == null || mListData.size() == 0) {
                return;
            }
            packageName = mListData.get(getLayoutPosition()).mAppPackage;
            // Tapping the row that is already checked does nothing, so a selection can be replaced
            // but never cleared here.
            if (!radioButton.isChecked()) {
                if (mOldRadioButton != null) {
                    mOldRadioButton.setChecked(false);
                    // The previous package is unchecked while checkPackageName still holds it,
                    // before it is overwritten below.
                    CheckAppList.getInstance().unchecked(checkPackageName);
                }
                radioButton.setChecked(true);
                checkPackageName = packageName;

                CheckAppList.getInstance().checked(checkPackageName);
                mOldRadioButton = radioButton;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // One layout serves every view type; headers and placeholders are shown or hidden inside
        // it at bind time.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_register_app_item, parent, false);

        return new ViewHolder(view);
    }

    // Function to check and define, the first item position of RecyclerView
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is reported as a header; section headers elsewhere come from the AppInfo
        // flags in onBindViewHolder.
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    // Declaring Header view
    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Example with rows [game A, game B, app C]: at position 1, B is a game and C is not, so this
     * returns true and B's divider is hidden; the last position always returns false.
     */
    private boolean isFinalGameAppsOrEmptyGames(int position) {
        if (position < mListData.size() - 1) {
            AppInfo curData = mListData.get(position);
            AppInfo nextData = mListData.get(position + 1);

            if (curData != null && nextData != null) {
                if(curData.isGameListEmpty() || curData.isGameApp() && !nextData.isGameApp()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder iHolder = (ViewHolder) holder;  //ViewHolder

        data = mListData.get(position);
        setLineDivider(holder, position);

        // The placeholder row shows the header and the no-games message, and hides the container
        // and makes it unclickable so it cannot be selected.
        if (data.isGameListEmpty()) {
            iHolder.appItemHeaderLayout.setVisibility(View.VISIBLE);
            iHolder.emptyItemIcon.setBackgroundResource(R.drawable.no_items_games);
            iHolder.emptyItemText.setText(mContext.getString(R.string.DREAM_GH_NPBODY_NO_GAMES_AVAILABLE));
            iHolder.appItemEmptyList.setVisibility(View.VISIBLE);
            iHolder.appItemContainer.setVisibility(View.GONE);
            iHolder.appItemContainer.setClickable(false);
        } else {
            // Visibility is restored on every bind because a holder may be reused from a
            // placeholder row.
            iHolder.appItemContainer.setVisibility(View.VISIBLE);

            if (data.isGameHeader()) {
                iHolder.appItemHeaderText.setText(mContext.getString(R.string.DREAM_GH_HEADER_GAMES));
                iHolder.appItemHeaderLayout.setVisibility(View.VISIBLE);
            } else if (data.isNonGameHeader()) {
                iHolder.appItemHeaderText.setText(mContext.getString(R.string.DREAM_GH_HEADER_OTHER_APPS));
                iHolder.appItemHeaderLayout.setVisibility(View.VISIBLE);
            } else {
                iHolder.appItemHeaderLayout.setVisibility(View.GONE);
            }

            if (!data.isFiltered()) {
                iHolder.appTitle.setText(data.mAppName);
            } else {
                // While a search filter is applied, section headers and the empty view are hidden
                // and only matching titles show.
                iHolder.appItemEmptyList.setVisibility(View.GONE);
                iHolder.appItemHeaderLayout.setVisibility(View.GONE);

                // Spans are added to mSpannableAppName before it is set as the title, so the
                // highlight is visible.
                highlightedSpannableText(iHolder.appTitle);

                iHolder.appTitle.setText(data.mSpannableAppName);
            }

            iHolder.appIcon.setImageDrawable(data.mIcon);

            //default value
            if (isFirstCheck) {
                CheckAppList.getInstance().checked(data.mAppPackage);
                mOldRadioButton = iHolder.radioButton;
                iHolder.radioButton.setChecked(true);
                checkPackageName = data.mAppPackage;
                isFirstCheck = false;
            }

            // Recycled holders keep their old checked state, so it is set again from CheckAppList,
            // and mOldRadioButton follows the visible selected row so a later tap unchecks the
            // right button.
            if (CheckAppList.getInstance().isChecked(data.mAppPackage)) {
                iHolder.radioButton.setChecked(true);
                mOldRadioButton = iHolder.radioButton;
            } else {
                iHolder.radioButton.setChecked(false);
            }

            // The content description reads the app name followed by the selected or not-selected
            // string.
            iHolder.rlayout.setContentDescription(data.mAppName + " " + (iHolder.radioButton.isChecked() ?
                    mContext.getString(R.string.MIDS_GH_TBOPT_SELECTED) : mContext.getString(R.string.MIDS_GH_TBOPT_NOT_SELECTED)));
        }
    }

    /**
     * Example: app name "Chess Master" with query "mas" gives start index 6 and length 3, so
     * characters 6 to 9 ("Mas") turn bold in the highlight color; a non-null result from
     * queryForIndia replaces both the search text and the length.
     */
    private void highlightedSpannableText(TextView textView) {
        String query = data.getFilterText();
        String lowerAppName = data.mAppName.toLowerCase();
        int queryStartIndex = lowerAppName.indexOf(query);
        int highlightStrLength = query.length();

        String queryForIndian = queryForIndia(textView, lowerAppName, query);
        if (queryForIndian != null) {
            queryStartIndex = lowerAppName.indexOf(queryForIndian.toLowerCase());
            highlightStrLength = queryForIndian.length();
        }

        data.mSpannableAppName.setSpan(
                new TextAppearanceSpan(null, Typeface.BOLD, -1,
                        ColorStateList.valueOf(highlightedColor), null),
                queryStartIndex,
                queryStartIndex + highlightStrLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private String queryForIndia(TextView textView, String str, String query) {
        // Returns null when the wrapper returns no characters, so the caller keeps the plain
        // indexOf match.
        char[] chars = TextUtilsWrapper.getPrefixCharForSpan(textView.getPaint(), str, query.toCharArray());
        return chars == null ? null : new String(chars);
    }


    private void setLineDivider(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder iHolder = (ViewHolder) holder;
        // The divider is hidden under the last game row or the no-games placeholder, where the
        // other-apps header follows.
        if(isFinalGameAppsOrEmptyGames(position)) {
            iHolder.appItemLineDivider.setVisibility(View.GONE);
        } else {
            iHolder.appItemLineDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public void refreshData() {
        // mAdapter is this adapter, so this simply redraws every row from the current shared
        // lists.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public static void initAddList() {

        checkPackageName = null;
        // With isFirstCheck true again, the next bind picks a new default selection.
        isFirstCheck = true;

        // Only packages in the current mListData are unchecked in CheckAppList.
        for (AppInfo data : mListData) {
            CheckAppList.getInstance().unchecked(data.mAppPackage);
        }
    }
}
