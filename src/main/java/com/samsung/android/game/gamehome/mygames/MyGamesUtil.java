/*
 * Builds the data and views for a games summary: it groups stored game records by genre into at
 * most six entries, draws them as a donut chart and a grid of labelled rows, and fills a flow
 * layout with favorite tags. It also holds helpers for a permission-explanation dialog,
 * theme-based tinting and play-time text. initMyGamesMain drives the main path: once the
 * background fetch reports success, it reads all game records and calls getArrangedGenreList, sums
 * the counts, and calls getPieData, then initTagMain, initPieChart and initGenreMain in that
 * order. getPieData writes the static colorArray that initGenreMain reads to color each row, so
 * the chart data must be built before the rows. The genre key maps are filled once in the static
 * initializer and never changed afterwards.
 */
package com.samsung.android.game.gamehome.mygames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class MyGamesUtil {
    public static final String EASY_SHARE_MORE_QUICK_CONNECT = "more_actions_quick_connect";
    /**
     * Preference key written by setRecordedPermissionFirstTime and read by
     * isRecordedPermissionFirstTime.
     */
    public static final String KEY_RECORDED_PERMISSION_FIRST_TIME = "key_recorded_permission_first_time";
    /**
     * Package whose installed versionCode getGameToolsVersion reports.
     */
    public static final String GAME_TOOLS_PACKAGE_NAME = "com.samsung.android.game.gametools";
    /**
     * Fallback row colors that initGenreMain uses when getPieData has not yet filled colorArray;
     * its six entries match the six genre rows.
     */
    public static final int MAIN_GENRE_COLORS[] = new int[]{Color.parseColor("#e7457b"), Color.parseColor("#8b58f3"), Color.parseColor("#d5b226"), Color.parseColor("#489f45"), Color.parseColor("#317cd9"), Color.parseColor("#f1f6da")};

    private static final String TAG = MyGamesUtil.class.getSimpleName();

    private static final String GENRE_ACTION = "ACTION";
    private static final String GENRE_ADVENTURE = "ADVENTURE";
    private static final String GENRE_ARCADE = "ARCADE";
    private static final String GENRE_BOARD = "BOARD";
    private static final String GENRE_CARD = "CARD";
    private static final String GENRE_CASINO = "CASINO";
    private static final String GENRE_CASUAL = "CASUAL";
    private static final String GENRE_EDUCATIONAL = "EDUCATIONAL";
    private static final String GENRE_ENTERTAINMENT = "ENTERTAINMENT";
    private static final String GENRE_MUSIC = "MUSIC";
    private static final String GENRE_PUZZLE = "PUZZLE";
    private static final String GENRE_RACING = "RACING";
    private static final String GENRE_ROLE_PLAYING = "ROLE_PLAYING";
    private static final String GENRE_SIMULATION = "SIMULATION";
    private static final String GENRE_SPORTS = "SPORTS";
    private static final String GENRE_STRATEGY = "STRATEGY";
    private static final String GENRE_TRIVIA = "TRIVIA";
    private static final String GENRE_WORD = "WORD";
    private static final String GENRE_ETC = "ETC";

    /**
     * Maps each genre key to a display string resource. ENTERTAINMENT and ETC share the same
     * "other" label, which getGenre also returns for keys missing here.
     */
    private static final Map<String, Integer> genreMap = new HashMap<>();
    /**
     * Maps each genre key to a numeric index; ENTERTAINMENT and ETC share 18, matching how
     * getArrangedGenreList folds ENTERTAINMENT into ETC.
     */
    private static final Map<String, Integer> genreIndexMap = new HashMap<>();

    /**
     * Package that isInstalledQuickConnect looks up.
     */
    private static final String PACKAGE_QUICK_CONNECT = "com.samsung.android.qconnect";
    /**
     * Upper bound on genre entries. The chart palette in getPieData and the six row layouts in
     * initGenreMain are sized to it, and getArrangedGenreList keeps the top five genres plus one
     * ETC entry.
     */
    private static final int NUMBER_MAX_GENRE_ITEM = 6;

    final public static int STORAGE_REQUEST_CODE = 1;

    static {
        genreMap.put(GENRE_ACTION, R.string.DREAM_GH_BODY_ACTION_ABB);
        genreMap.put(GENRE_ADVENTURE, R.string.DREAM_GH_BODY_ADVENTURE_ABB);
        genreMap.put(GENRE_ARCADE, R.string.DREAM_GH_BODY_ARCADE_ABB);
        genreMap.put(GENRE_BOARD, R.string.DREAM_GH_BODY_BOARD);
        genreMap.put(GENRE_CARD, R.string.DREAM_GH_BODY_CARD);
        genreMap.put(GENRE_CASINO, R.string.DREAM_GH_BODY_CASINO_ABB);
        genreMap.put(GENRE_CASUAL, R.string.DREAM_GH_BODY_CASUAL_ABB);
        genreMap.put(GENRE_EDUCATIONAL, R.string.DREAM_GH_BODY_EDUCATIONAL_ABB);
        genreMap.put(GENRE_ENTERTAINMENT, R.string.DREAM_GH_BODY_OTHER);
        genreMap.put(GENRE_MUSIC, R.string.DREAM_GH_BODY_MUSIC);
        genreMap.put(GENRE_PUZZLE, R.string.DREAM_GH_BODY_PUZZLE_ABB);
        genreMap.put(GENRE_RACING, R.string.DREAM_GH_BODY_RACING_ABB);
        genreMap.put(GENRE_ROLE_PLAYING, R.string.DREAM_GH_BODY_ROLE_PLAYING_ABB);
        genreMap.put(GENRE_SIMULATION, R.string.DREAM_GH_BODY_SIMULATION_ABB);
        genreMap.put(GENRE_SPORTS, R.string.DREAM_GH_BODY_SPORTS_ABB);
        genreMap.put(GENRE_STRATEGY, R.string.DREAM_GH_BODY_STRATEGY_ABB);
        genreMap.put(GENRE_TRIVIA, R.string.DREAM_GH_BODY_TRIVIA_ABB);
        genreMap.put(GENRE_WORD, R.string.DREAM_GH_BODY_WORD);
        genreMap.put(GENRE_ETC, R.string.DREAM_GH_BODY_OTHER);

        genreIndexMap.put(GENRE_ACTION, 1);
        genreIndexMap.put(GENRE_ADVENTURE, 2);
        genreIndexMap.put(GENRE_ARCADE, 3);
        genreIndexMap.put(GENRE_BOARD, 4);
        genreIndexMap.put(GENRE_CARD, 5);
        genreIndexMap.put(GENRE_CASINO, 6);
        genreIndexMap.put(GENRE_CASUAL, 7);
        genreIndexMap.put(GENRE_EDUCATIONAL, 8);
        genreIndexMap.put(GENRE_ENTERTAINMENT, 18);
        genreIndexMap.put(GENRE_MUSIC, 9);
        genreIndexMap.put(GENRE_PUZZLE, 10);
        genreIndexMap.put(GENRE_RACING, 11);
        genreIndexMap.put(GENRE_ROLE_PLAYING, 12);
        genreIndexMap.put(GENRE_SIMULATION, 13);
        genreIndexMap.put(GENRE_SPORTS, 14);
        genreIndexMap.put(GENRE_STRATEGY, 15);
        genreIndexMap.put(GENRE_TRIVIA, 16);
        genreIndexMap.put(GENRE_WORD, 17);
        genreIndexMap.put(GENRE_ETC, 18);
    }

    /**
     * Chart palette written by each getPieData call and read by initGenreMain so that row icons
     * match the slice colors; it is null until getPieData first runs.
     */
    public static int[] colorArray;

    /**
     * Shows a non-cancelable dialog that explains which permissions to grant for functionName,
     * with a list of the permission groups behind deniedPermissions. The positive button opens
     * this app's details screen in Settings. The negative button uses the platform's own "cancel"
     * string, looked up by name in the android package, and runs the caller's cancelListener. The
     * dialog is already showing when it is returned.
     */
    public static AlertDialog showRequestPermissions(final Activity activity, final String[] deniedPermissions, String functionName, DialogInterface.OnClickListener cancelListener) {
        String permissionMsg = String.format(
                activity.getString(R.string.DREAM_IDLE_POP_TO_USE_PS_TAP_SETTINGS_GO_TO_APP_INFO_PERMISSIONS_THEN_ALLOW_THE_FOLLOWING_PERMISSIONS_C), functionName);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(permissionMsg);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Only the first occurrence of functionName in the formatted message is bolded; for a
        // message "To use Camera, ..." and functionName "Camera", start is 7 and end is 13.
        int start = permissionMsg.indexOf(functionName);
        int end = start + functionName.length();
        spannableStringBuilder.setSpan(boldSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Inflated with a null parent because the layout becomes the dialog's content through
        // setView.
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.permission_dialog_layout, null);
        TextView msg = (TextView) layout.findViewById(R.id.permission_description);
        msg.setText(spannableStringBuilder);

        ListView listView = (ListView) layout.findViewById(R.id.permission_list_view);
        listView.setDivider(null);

        listView.setAdapter(new PermissionListAdapter(activity, deniedPermissions));

        // Because of setCancelable(false), back presses and outside taps do not dismiss the
        // dialog, so the user has to pick one of the two buttons.
        return new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton(R.string.MIDS_GH_TBOPT_SETTINGS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoPermission_SettingActivity(activity);
                    }
                }).setNegativeButton(Resources.getSystem()
                .getIdentifier("cancel", "string", "android"), cancelListener)
                .setCancelable(false)
                .show();
    }

    public static void setRecordedPermissionFirstTime(Context _context, boolean isFirst) {
        PreferenceUtil.putBoolean(_context, KEY_RECORDED_PERMISSION_FIRST_TIME, isFirst);
    }

    public static boolean isRecordedPermissionFirstTime(Context _context) {
        // Defaults to true, so the flag reads as first time until setRecordedPermissionFirstTime
        // stores false.
        return PreferenceUtil.getBoolean(_context, KEY_RECORDED_PERMISSION_FIRST_TIME, true);
    }

    /**
     * Holds a row's views so that getView can skip findViewById when a row is recycled.
     */
    static class ViewHolder {
        ImageView permissionIcon;
        TextView permissionName;
    }

    /**
     * Backs the dialog's list with one row per distinct permission group. A permission that has no
     * group, or whose group cannot be looked up, appears as its own row.
     */
    static class PermissionListAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * Keyed by group or permission name, which removes duplicates: two denied permissions from
         * the same group produce a single row.
         */
        private ArrayMap<String, PackageItemInfo> mGroupMap = new ArrayMap<>();

        public PermissionListAdapter(Context context, String[] permissions) {
            mContext = context;
            PackageManager pkgMgr = mContext.getPackageManager();

            for (String permission : permissions) {

                PermissionInfo permInfo = null;
                try {
                    // An unknown permission name throws here, is logged, and is skipped, so it
                    // gets no row.
                    permInfo = pkgMgr.getPermissionInfo(permission, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    LogUtil.e(TAG, "PermissionListAdapter createView : " + e.toString());
                    continue;
                }

                // Starts as the permission itself, so the permission stands in for its group when
                // it has none or when the group lookup throws.
                PackageItemInfo groupInfo = permInfo;

                if (permInfo.group != null) {
                    try {
                        groupInfo = pkgMgr.getPermissionGroupInfo(permInfo.group, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        LogUtil.e(TAG, "PermissionListAdapter createView : " + e.toString());
                    }
                }
                // The first info stored under a name wins; later permissions that map to the same
                // name are ignored.
                if (groupInfo != null && mGroupMap.get(groupInfo.name) == null) {
                    mGroupMap.put(groupInfo.name, groupInfo);
                }
            }
        }

        @Override
        public int getCount() {
            return mGroupMap.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions index the ArrayMap directly, so row order follows the map's own index
            // order.
            return mGroupMap.valueAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.permission_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.permissionIcon = (ImageView) convertView.findViewById(R.id.permission_image_view);
                viewHolder.permissionName = (TextView) convertView.findViewById(R.id.permission_text_view);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // labelRes is a string resource id and icon is a drawable resource id, so the int
            // overload of applyTint loads the drawable before tinting it.
            viewHolder.permissionName.setText(mGroupMap.valueAt(position).labelRes);
            // Passes false for onlyThemeOn, so the primary text color is applied whether or not a
            // theme is active.
            MyGamesUtil.setTextColorFromAttr(mContext, viewHolder.permissionName, android.R.attr.textColorPrimary, false);
            viewHolder.permissionIcon
                    .setImageDrawable(MyGamesUtil.applyTint(mContext, mGroupMap.valueAt(position).icon, android.R.attr.colorControlNormal));

            return convertView;
        }
    }

    /**
     * Opens this app's details page in system Settings, from which the user can reach its
     * permissions. A null context is logged and ignored, and a missing Settings activity is logged
     * instead of thrown.
     */
    public static void gotoPermission_SettingActivity(Context context) {

        if (context == null) {
            LogUtil.e(TAG, "gotoPermission_SettingActivity invalid input");
            return;
        }

        // Broadcasts a request for open system dialogs to close, so the Settings screen is not
        // left behind them.
        Intent closeIntent = new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        context.sendBroadcast(closeIntent);

        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK lets a non-Activity context start the screen, and EXCLUDE_FROM_RECENTS keeps it
        // out of the recent apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The "package:" URI selects which app's details page opens.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "gotoPermission_SettingActivity ActivityNotFoundException!" + e);
        }

    }

    /**
     * Returns the versionCode of the game tools package, or 0 when that package is not installed.
     */
    public static int getGameToolsVersion(Context context) {
        int version = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(GAME_TOOLS_PACKAGE_NAME, 0);
            if (info != null) {
                version = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Sets a TextView's color from a theme attribute. It returns without change in several cases:
     * when onlyThemeOn is true and no theme is active, when object is null or not a TextView, on
     * releases before M (Context.getColor needs API 23), or when the attribute does not resolve to
     * a resource id, as with an attribute that holds a literal color.
     */
    public static void setTextColorFromAttr(Context context, Object object, int id, boolean onlyThemeOn) {

        if (onlyThemeOn && !isThemeOn(context)) {
            return;
        }
        if (object == null) {
            return;
        }
        if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            if (!(object instanceof TextView)) {
                return;
            }

            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(id, outValue, true);
            if (outValue.resourceId > 0) {
                ((TextView) object).setTextColor(context.getColor(outValue.resourceId));
            }
        }
    }

    /**
     * Tints icon with the color resource referenced by the theme attribute id. mutate() gives this
     * drawable its own state, so the tint does not spread to other drawables loaded from the same
     * resource. icon must be non-null, and the attribute must resolve to a color resource id.
     */
    public static Drawable applyTint(Context context, Drawable icon, int id) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(id, typedValue, true);
        Drawable drawable = icon.mutate();
        drawable.setTint(context.getColor(typedValue.resourceId));
        return drawable;
    }

    /**
     * Loads the drawable resource id from the context, then tints it with the theme attribute id1.
     */
    public static Drawable applyTint(Context context, int id, int id1) {
        return applyTint(context, context.getDrawable(id), id1);
    }

    public static boolean isThemeOn(Context context) {
        // Any value in the system setting counts as an active theme; only a missing setting
        // returns false.
        return Settings.System.getString(context.getContentResolver(), "current_sec_active_themepackage") != null;
    }

    /**
     * Converts milliseconds to minutes. Above one hour, the value is rounded down to a half-hour
     * step: 5,400,000 ms leaves a remainder of 1,800,000, so it stays 5,400,000 and yields 90.0,
     * while 5,000,000 leaves 1,400,000, drops to 3,600,000 and yields 60.0. Up to one hour,
     * including exactly 3,600,000, only whole minutes are kept: 150,000 becomes 120,000, giving
     * 2.0.
     */
    public static float getFloatMinute(long t) {
        float time = t;
        if (t > 3600000) {
            if ((time % 3600000) >= 1800000) {
                time = time - (time % 3600000) + 1800000;
            } else {
                time = time - (time % 3600000);
            }
        } else {
            time = time - (time % 60000);
        }
        return time / 60000;
    }

    /**
     * Formats a duration in milliseconds as localized text, and zero gives "-". Below one hour,
     * minutes are truncated, and anything under two minutes, including 30,000 ms, uses the
     * single-minute string. From one hour on, hours are truncated, and a remainder of at least 30
     * minutes adds a half: 5,400,000 ms gives 1 hour plus a half and so shows "1.5", while
     * 3,600,000 gives the single-hour string.
     */
    public static String getStringTime(Context context, long time) {
        String s;
        if (time == 0) {
            s = "-";
        } else if (time < 60 * 60 * 1000) {
            time = time / (60 * 1000);
            if (time <= 1) {
                s = context.getString(R.string.MIDS_GH_BODY_1_MINUTE);
            } else {
                s = String.format(context.getString(R.string.MIDS_GH_BODY_PD_MINUTES), time);
            }
        } else {
            boolean isHalfExceed;
            if ((time % (60 * 60 * 1000)) >= (30 * 60 * 1000)) {
                isHalfExceed = true;
            } else {
                isHalfExceed = false;
            }
            time = time / (60 * 60 * 1000);
            if (time == 1 && !isHalfExceed) {
                s = context.getString(R.string.MIDS_GH_BODY_1_HOUR);
            } else {
                if (!isHalfExceed) {
                    s = String.format(context.getString(R.string.MIDS_GH_BODY_PD_HOURS_ABB), time);
                } else {
                    String retString = String.format(context.getString(R.string.MIDS_GH_BODY_PD_HOURS_ABB), time);

                    // The half is added by replacing the hour count's digits inside the already
                    // formatted string with the same digits followed by ".5", since time holds a
                    // whole number of hours here.
                    s = retString.replace(String.valueOf(time), String.valueOf(time) + ".5");
                }
            }
        }
        return s;
    }

    /**
     * Returns the localized label for a genre key; null keys, unknown keys and ETC all get the
     * "other" label.
     */
    public static String getGenre(final Context context, final String _genre) {
        if (genreMap.containsKey(_genre))
            return context.getString(genreMap.get(_genre));
        return context.getString(R.string.DREAM_GH_BODY_OTHER);
    }

    /**
     * Groups games by genre and returns at most six Genre entries sorted by count. ENTERTAINMENT,
     * null and empty genres count as ETC. Non-ETC genres are sorted by count, descending, then by
     * name; when six or more exist, those from index 5 on are folded into one ETC entry, and ETC,
     * if present, is appended last. Example with counts A7, B5, C4, D3, E2, F2, G1: E stays before
     * F by name, F and G fold into ETC with 3, and the result is A, B, C, D, E, ETC. A null or
     * empty input returns an empty list.
     */
    public static ArrayList<Genre> getArrangedGenreList(final List<GameInfoItem> gameInfoItems) {
        ArrayList<Genre> mGenreList = new ArrayList<>();
        ArrayList<Genre> mFinalGenreList = new ArrayList<>();
        HashMap<String, ArrayList<Integer>> mGenreMap = new HashMap<>();
        ArrayList<String> mFavoriteGenre = new ArrayList<>();
        ArrayList<Entry> mPercentList = new ArrayList<>();

        int i = 0, totalGameNum = 0;
        ArrayList<String> genreSum = new ArrayList<>();
        if (gameInfoItems != null) {
            for (GameInfoItem item : gameInfoItems) {
                // Only ENTERTAINMENT is renamed here; null genres are added as null and turned
                // into ETC by the next loop.
                if (item.getGenre() != null) {
                    if (item.getGenre().equals("ENTERTAINMENT")) {
                        genreSum.add(GENRE_ETC);
                    } else {
                        genreSum.add(item.getGenre());
                    }
                } else {
                    genreSum.add(item.getGenre());
                }

            }
        }
        // Maps each genre key to the list positions of its games; below, only the sizes of these
        // lists are used, as counts.
        for (String category : genreSum) {
            if (category == null || category.equals("")) {
                category = "ETC";
            }
            if (mGenreMap.get(category) == null) {
                final int addIndex = i;
                mGenreMap.put(category, new ArrayList<Integer>() {{
                    add(addIndex);
                }});
            } else {
                mGenreMap.get(category).add(i);
            }
            i++;
        }

        // isEtc records whether any game was ETC; that entry is kept out of the sort so that it
        // can be appended last.
        boolean isEtc = false;
        Genre etcGenre = null;
        for (String category : mGenreMap.keySet()) {
            int categoryCount = 0;

            if (category != null && !category.equals("ETC")) {
                categoryCount = mGenreMap.get(category).size();
                // The boolean is true only for the ETC entry, and the last argument is 0 in every
                // construction here.
                Genre genre = new Genre(false, category, categoryCount, 0);
                mGenreList.add(genre);
            } else if (category != null && category.equals("ETC")) {
                isEtc = true;
                categoryCount = mGenreMap.get(category).size();
                etcGenre = new Genre(true, category, categoryCount, 0);
            }
            // totalGameNum sums the counts over every key, ETC included, so it equals the number
            // of input games.
            totalGameNum += categoryCount;

        }

        Collections.sort(mGenreList, new Comparator<Genre>() {
            @Override
            public int compare(final Genre genre1, final Genre genre2) {
                // Sorts by count, descending; ties fall back to ascending name, so the order does
                // not depend on HashMap iteration.
                int diff = (genre2.getCount() - genre1.getCount());
                if (diff == 0) {
                    diff = genre1.getName().compareTo(genre2.getName());
                }
                return diff;

            }
        });

        int favoriteIndex = 0;
        for (Genre gr : mGenreList) {
            mFavoriteGenre.add(gr.getName());
            if (++favoriteIndex > 4) {
                break;
            }
        }
        if (!isEtc) {
            // With no ETC games, an ETC entry is created only when there are at least six genres;
            // with fewer, the list is returned without one.
            if (mGenreList.size() >= NUMBER_MAX_GENRE_ITEM) {
                isEtc = true;
                etcGenre = new Genre(isEtc, "ETC", 0, 0);
                try {
                    // Removes index 5 repeatedly, size minus 5 times, and adds each removed count
                    // to ETC; later entries shift down after each removal. size is captured once,
                    // so the shrinking list does not change the loop count. For seven genres it
                    // removes twice, leaving five.
                    for (int ig = NUMBER_MAX_GENRE_ITEM - 1, size = mGenreList.size(); ig < size; ig++) {
                        etcGenre.addCount(mGenreList.remove(NUMBER_MAX_GENRE_ITEM - 1).getCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mGenreList.add(etcGenre);
            }
        } else {
            // When ETC games exist, the same folding adds the extra genres to that entry. ETC is
            // appended even when fewer than six genres exist, which keeps the result at six
            // entries or fewer.
            if (mGenreList.size() >= NUMBER_MAX_GENRE_ITEM) {
                try {
                    for (int ig = NUMBER_MAX_GENRE_ITEM - 1, size = mGenreList.size(); ig < size; ig++) {
                        etcGenre.addCount(mGenreList.remove(NUMBER_MAX_GENRE_ITEM - 1).getCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mGenreList.add(etcGenre);
        }

        int index = 0;
        for(Genre genre : mGenreList) {
            float percent = genre.getCount() / (float) (totalGameNum) * 100f;
            mPercentList.add(new Entry(percent, index));
            index++;
        }

        return mGenreList;
    }

    /**
     * Converts genre entries into chart data: one percentage entry per genre, up to and including
     * the first ETC entry, x labels taken from genre names, and a six-color palette that is also
     * stored in colorArray. Each percent is count over totalCount times 100, so 7 of 24 games
     * gives about 29.17. Values are drawn, but with size 0 and a transparent color, so the slices
     * show no numbers.
     */
    public static PieData getPieData(final Context context, final List<Genre> genreList, int totalCount) {
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        boolean isEtc = false;
        int indexEtc = 0;
        ArrayList<Entry> percentList = new ArrayList<>();
        int index = 0;
        for (Genre item : genreList) {
            float percent = item.getCount() / (float) (totalCount) * 100f;
            percentList.add(new Entry(percent, index));
            // The loop stops right after ETC, so any entry after it would get no slice;
            // getArrangedGenreList places ETC last whenever it is present.
            if (item.getName().equals("ETC")) {
                isEtc = true;
                indexEtc = index;
                break;
            }
            ++index;
        }
        // Input from getArrangedGenreList has at most six entries and takes the else branch. A
        // longer list keeps its first five entries and sums the rest into one entry with x-index
        // 6.
        if (percentList.size() > NUMBER_MAX_GENRE_ITEM) {
            yVals.addAll(percentList.subList(0, NUMBER_MAX_GENRE_ITEM - 1));
            float percent = 0.0f;
            for (int i = NUMBER_MAX_GENRE_ITEM - 1; i < percentList.size(); i++) {
                percent += percentList.get(i).getVal();
            }
            yVals.add(new Entry(percent, NUMBER_MAX_GENRE_ITEM));
        } else {
            yVals.addAll(percentList);
        }
        // Labels come from genreList at the same positions as yVals; both branches pick the same
        // name.
        for (int i = 0; i < yVals.size(); i++) {
            if (NUMBER_MAX_GENRE_ITEM - 1 > i) {
                xVals.add(genreList.get(i).getName());
            } else {
                xVals.add(genreList.get(i).getName());
            }

        }

        PieDataSet dataSet = new PieDataSet(yVals, "Game genre");

        // A new array is allocated on each call, replacing the one that initGenreMain will read.
        colorArray = new int[NUMBER_MAX_GENRE_ITEM];
        colorArray[0] = context.getColor(R.color.main_discovery_theme_my_games_chart_one);
        colorArray[1] = context.getColor(R.color.main_discovery_theme_my_games_chart_two);
        colorArray[2] = context.getColor(R.color.main_discovery_theme_my_games_chart_three);
        colorArray[3] = context.getColor(R.color.main_discovery_theme_my_games_chart_four);
        colorArray[4] = context.getColor(R.color.main_discovery_theme_my_games_chart_five);
        colorArray[5] = context.getColor(R.color.main_discovery_theme_my_games_chart_six);
        // The ETC slice takes the sixth color wherever it sits among the six slots: with ETC at
        // index 3, slots 3 and 5 share that color. An index beyond the six slots throws inside the
        // try, and the palette stays unchanged.
        if (isEtc) {
            try {
                colorArray[indexEtc] = context.getColor(R.color.main_discovery_theme_my_games_chart_six);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        dataSet.setColors(colorArray);

        PieData data = new PieData(xVals, dataSet);
        PercentFormatter percentFormatter = new PercentFormatter();
        data.setValueFormatter(percentFormatter);
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.TRANSPARENT);
        data.setDrawValues(true);

        return data;
    }

    /**
     * Sets the chart up as a donut with an 82 percent transparent hole and no transparent ring,
     * turns off rotation, tap highlighting and the legend, then binds mData and redraws. A click
     * and a single-tap gesture both open MyGamesActivity, and the tap also sends an analytics
     * event first. NEW_TASK lets a non-Activity context start the screen.
     */
    public static void initPieChart(final PieChart mChart, PieData mData, final Context context, final FrameLayout pieCharLayout) {
        mChart.setDescription("");

        mChart.setRenderer(new PieChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler()));
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.TRANSPARENT);
        mChart.setHoleRadius(82.0f);
        mChart.setTransparentCircleRadius(0.0f);
        mChart.setRotationAngle(270.0f);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setClickable(true);
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, MyGamesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        mChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                BigData.sendFBLog(FirebaseKey.DiscoverMoreGames.CategoryGraph);
                Intent intent = new Intent(context, MyGamesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });
        mChart.setData(mData);
        // Clears any highlighted slice before invalidate redraws the chart with the new data.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /**
     * Shows the progress bar and hides allLayout, then loads the game data in the background; both
     * stay that way until onSuccess runs. onSuccess reads every game from the database and builds
     * the views. The order of its steps matters: getPieData must run before initGenreMain, so that
     * colorArray holds the chart colors for the rows.
     */
    public static void initMyGamesMain(final Context context, final FlexboxLayout tagGroupLayout, final LinearLayout allLayout, final ProgressBar progressBar, final PieChart mChart, final FrameLayout pieCharLayout, final GridLayout genreGroupLayout, final TextView numberOfGames, final TextView textOfGames, final LinearLayout mTitleFavoriteTags, final View emptyView) {
        progressBar.setVisibility(View.VISIBLE);
        allLayout.setVisibility(View.INVISIBLE);

        CommonDataInterface.getMyGamesDataAsyncTask(context, new CommonDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<GameInfoItem> mGameInfoItems = DatabaseManager.getInstance().getAllGameInfos();
                List<Genre> genreItems = getArrangedGenreList(mGameInfoItems);

                int totalCount = 0;
                // The summed counts equal the number of games, because folding into ETC moves
                // counts without dropping any.
                for (Genre item : genreItems) {
                    totalCount += item.getCount();
                }
                PieData mData = getPieData(context, genreItems, totalCount);

                numberOfGames.setText(String.format(Locale.getDefault(), "%d", totalCount));
                // Only a count above one uses the plural label, so both 0 and 1 get the singular
                // one.
                textOfGames.setText((totalCount > 1) ? context.getString(R.string.DREAM_GH_HEADER_GAMES) : context.getString(R.string.IDS_COM_BODY_GAME));

                String s1 = (totalCount > 1) ?
                        context.getString(R.string.DREAM_GH_HEADER_GAMES) : context.getString(R.string.IDS_COM_BODY_GAME);
                // The count and the label are joined without a space for the accessibility
                // description.
                mChart.setContentDescription(String.valueOf(totalCount) + s1);

                MyGamesUtil.initTagMain(context, tagGroupLayout, mTitleFavoriteTags, emptyView);
                MyGamesUtil.initPieChart(mChart, mData, context, pieCharLayout);
                MyGamesUtil.initGenreMain(context, genreGroupLayout, genreItems, totalCount);

                progressBar.setVisibility(View.GONE);
                allLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills six fixed row layouts. Rows for the first genreItems.size() entries get an icon tinted
     * with the matching chart color, or with MAIN_GENRE_COLORS before any chart data exists, and
     * text from getGenreWithPercent; the remaining rows are hidden. genreItems must hold at most
     * six entries, since each entry indexes the layout and color arrays.
     */
    public static void initGenreMain(final Context context, final GridLayout genreGroupLayout, final List<Genre> genreItems, int totalCount) {

        List<String> genreStringList = new ArrayList<>();

        for(Genre item: genreItems) {
            genreStringList.add(item.getName());
        }

        List<String> genreStringListWithPercent = getGenreWithPercent(genreItems, totalCount, context);

        final LinearLayout[] genreItemLayout =
                {genreGroupLayout.findViewById(R.id.llayout_gernetext_one_mainmygames), genreGroupLayout.findViewById(R.id.llayout_gernetext_two_mainmygames), genreGroupLayout.findViewById(R.id.llayout_gernetext_three_mainmygames), genreGroupLayout.findViewById(R.id.llayout_gernetext_four_mainmygames), genreGroupLayout.findViewById(R.id.llayout_gernetext_five_mainmygames), genreGroupLayout.findViewById(R.id.llayout_gernetext_six_mainmygames)};
        int i;
        // Every row is made visible first, so rows hidden by an earlier call with fewer genres
        // come back.
        for(i=0;i<NUMBER_MAX_GENRE_ITEM;i++) {
            genreItemLayout[i].setVisibility(View.VISIBLE);
        }
        i=0;
        for(final String genre : genreStringList) {
            final ImageView genreIcon = genreItemLayout[i].findViewById(R.id.imageview_genreicon_mainmygame);
            TextView genreName = genreItemLayout[i].findViewById(R.id.textview_genrename_mainmygame);
            if (MyGamesUtil.colorArray != null) {
                genreIcon.setColorFilter(MyGamesUtil.colorArray[i]);
            } else {
                genreIcon.setColorFilter(MyGamesUtil.MAIN_GENRE_COLORS[i]);
            }

            genreName.setText(genreStringListWithPercent.get(i));

            final int index = i;
            // Clicking a row logs the genre and opens GenreActivity with the raw genre key as
            // "genre" and an "isetc" flag; for the ETC row, it also passes the keys of all other
            // displayed genres as "favorite".
            genreItemLayout[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BigData.sendFBLog(FirebaseKey.DiscoverMoreGames.SelectCategory, genre);

                    Intent intent = new Intent(context, GenreActivity.class);
                    final ArrayList<String> mFavoriteGenre = new ArrayList<>();

                    boolean isEtc = false;
                    for (String genre : genreStringList) {
                        if (!genre.equals("ETC")) {
                            mFavoriteGenre.add(genre);
                        }
                    }
                    if (genre != null) {
                        intent.putExtra("genre", genreStringList.get(index));

                        if (genreStringList.get(index).equals("ETC")) {
                            isEtc = true;
                        }
                    } else {
                        intent.putExtra("genre", "ETC");
                    }
                    intent.putExtra("isetc", isEtc);
                    if (isEtc) {
                        intent.putStringArrayListExtra("favorite", mFavoriteGenre);
                    }
                    context.startActivity(intent);
                }
            });
            i++;
        }
        // Hides the rows beyond the genre count; with four genres, for example, rows 4 and 5 are
        // hidden.
        if(i<NUMBER_MAX_GENRE_ITEM) {
            for(;i<NUMBER_MAX_GENRE_ITEM;i++)
                genreItemLayout[i].setVisibility(View.GONE);
        }
    }

    /**
     * context must be an Activity because of the cast used for inflation. Views that
     * tagGroupLayout already holds are replaced by the new tag views.
     */
    public static void initTagMain(final Context context, final FlexboxLayout tagGroupLayout, LinearLayout titleFavoriteTags, View emptyView) {
        // getTagsFromDB never returns null; an empty list hides the tag area and its title and
        // shows emptyView.
        List<String> tagStringList = getTagsFromDB(context);
        if(tagStringList.size() == 0) {
            tagGroupLayout.setVisibility(View.GONE);
            titleFavoriteTags.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        if(tagStringList!=null) {
            // Clears earlier tag views, so repeated calls do not stack duplicates.
            tagGroupLayout.removeAllViews();

            for(int i=0;i<tagStringList.size();i++) {
                // Each tag view is inflated without a parent and shows "#" followed by the tag.
                // Its content description appends the localized tag word to the tag name without a
                // space.
                View view = ((Activity)context).getLayoutInflater().inflate(R.layout.view_mainmygames_tag_textview_item, null);
                final String tagTitle = tagStringList.get(i);
                TextView tagView = view.findViewById(R.id.tag_text);
                tagView.setText("#" + tagTitle);
                view.setContentDescription(tagTitle+ context.getString(R.string.DREAM_GH_TBOPT_TAG));
                // Clicking a tag logs it and opens MyGamesTagActivity with the tag under "tag".
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BigData.sendFBLog(FirebaseKey.DiscoverMoreGames.FavoriteTags, tagTitle);

                        Intent intent = new Intent(context, MyGamesTagActivity.class);
                        intent.putExtra("tag", tagTitle);
                        context.startActivity(intent);
                    }
                });
                tagGroupLayout.addView(view);
            }
        }
        // Applied after the views are built, so the tag area stays hidden whenever video content
        // is unsupported, whatever tags exist.
        if(!SettingData.isVideoContentSupported(context)) {
            tagGroupLayout.setVisibility(View.GONE);
            titleFavoriteTags.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one row label per genre from the localized name, the game count and a whole-number
     * percent. The cast truncates, so 7 of 24 (29.17 percent) shows as 29. String.format here uses
     * the default locale.
     */
    public static List<String> getGenreWithPercent(List<Genre> genreList, int totalCount, Context context) {
        List<String> genreStringList = new ArrayList<>();
        for(Genre item : genreList) {
            float percent = item.getCount() / (float)(totalCount) * 100f;
            String genreTranslated = getGenre(context, item.getName());
            genreStringList.add(String.format("%s %d (%d%%)",
                    genreTranslated, item.getCount(), (int)percent));
        }

        return genreStringList;
    }

    /**
     * Splits the favorite tag string into comma-separated entries and keeps the text before the
     * first colon of each: "a:1,b:2" yields [a, b], and an entry without a colon is kept whole. A
     * null or empty string gives an empty list, never null.
     */
    public static List<String> getTagsFromDB(Context context) {
        List<String> retTagList;
        String allTag = CommonDataInterface.getFavoriteTagListWithRatio(context, false, 10);
        if(!TextUtils.isEmpty(allTag)) {
            String []tagString = new String[allTag.split(",").length];
            for(int i=0;i<allTag.split(",").length;i++)
                tagString[i] = allTag.split(",")[i];

            retTagList = new ArrayList<>();
            for(String s : tagString) {
                retTagList.add(s.split(":")[0]);
            }
        } else
            retTagList = new ArrayList<>();

        return retTagList;
    }

    /**
     * Returns true once the package lookup succeeds; a missing package, or a NullPointerException
     * from the lookup, is logged and yields false.
     */
    public static boolean isInstalledQuickConnect(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE_QUICK_CONNECT, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "isInstalledQuickConnect: ", e);
        } catch (NullPointerException e2) {
            Log.e(TAG, "isInstalledQuickConnect: ", e2);
        }
        return false;
    }

    /**
     * Fills an array of length size with values drawn from a Random seeded with the current time,
     * so two calls in the same millisecond draw the same sequence. Slot 0 uses nextInt(size-1),
     * which gives 0 to size-2, so size must be at least 2: nextInt throws for a bound of 0 or
     * less.
     */
    public static int[] getArrayNotDuplicated(int size) {
        Random rnd = new Random(Calendar.getInstance().getTimeInMillis());
        int[] arr = new int[size];
        int i = 0;
        int j = 0;
        int temp = rnd.nextInt(size-1);
        arr[0] = temp;
        for(i=1;i<size;i++){
            temp = rnd.nextInt(size);
            // Each later slot draws from 0 to size-1 and compares the draw with the earlier slots
            // from i-1 down to 0, drawing again on a match.
            for(j=i-1;j>=0;j--){
                if(arr[j] == temp){
                    temp = rnd.nextInt(size);
                    // restart the scan from the last filled slot after the loop decrement
                    j=i;
                } else
                    arr[i] = temp;
            }
        }
        return arr;
    }
}
