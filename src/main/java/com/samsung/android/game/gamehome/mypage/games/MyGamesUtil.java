/*
 * Static helpers for the my-games screens. They cover a permission-explanation dialog, play-time
 * and genre formatting, and filling a genre pie chart, genre rows and tag chips. The dialog's list
 * adapter turns requested permissions into one row per permission group, and its button opens the
 * app's settings page. initMyGamesMain drives the main flow: when the async data call succeeds, it
 * reads genres and tags from MyGamesManager, builds PieData, and then fills the chart, up to six
 * genre rows and the tag layout. getPieData writes the static colorArray and initGenreMain reads
 * it, so the pie must be built first for row icons to match slice colors. The remaining methods
 * are small preference, package, theme, network and time-rounding helpers.
 */
package com.samsung.android.game.gamehome.mypage.games;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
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
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.mypage.MyPageActivity;
import com.samsung.android.game.gamehome.mypage.games.genre.Genre;
import com.samsung.android.game.gamehome.mypage.games.genre.GenreActivity;
import com.samsung.android.game.gamehome.mypage.games.tag.MyGamesTagActivity;
import com.samsung.android.game.gamehome.mypage.games.tag.MyGamesTagItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * All members are static; the only shared state is the lookup maps filled once in the static block
 * and the mutable colorArray.
 */
public class MyGamesUtil {
    private static final String TAG = MyGamesUtil.class.getSimpleName();
    public static final String EASY_SHARE_MORE_QUICK_CONNECT = "more_actions_quick_connect";
    /**
     * Preference keys for the first-time flags; their getters return true until false has been
     * stored.
     */
    public static final String KEY_RECORDED_PERMISSION_FIRST_TIME = "key_recorded_permission_first_time";
    public static final String KEY_ACCOUNT_PERMISSION_FIRST_TIME = "key_account_permission_first_time";
    /**
     * Package queried by getGameToolsVersion, whose versionCode is returned, or 0 when the package
     * is absent.
     */
    public static final String GAME_TOOLS_PACKAGE_NAME = "com.samsung.android.game.gametools";
    private static final String PACKAGE_QUICK_CONNECT = "com.samsung.android.qconnect";
    public static final int PERIOD_WEEK = 0;
    public static final int PERIOD_MONTH = 1;
    public static final int PERIOD_ALL = 2;
    public static final int STORAGE_REQUEST_CODE = 1;
    /**
     * Preference key under which getPeriodIndex and setPeriodIndex keep the selected period index.
     */
    public static final String PERIOD_PREF_KEY = "myGamesPeriod";
    public static final int COUNT_OF_WEEK = 7;
    public static final int COUNT_OF_MONTH = 31;
    public static final int COUNT_OF_ALL = 12;
    /**
     * Number of genre row views in the main layout and of colors in MAIN_GENRE_COLORS;
     * initGenreMain fills at most this many rows.
     */
    private static final int NUMBER_MAX_GENRE_ITEM = 6;

    /**
     * Genre codes used as keys of genreMap and genreIndexMap.
     */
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
     * Slice colors by position in the genre list, so slice i takes entry i; the last entry has the
     * same value as ETC_COLOR.
     */
    public static final int[] MAIN_GENRE_COLORS = {Color.parseColor("#e7457b"), Color.parseColor("#8b58f3"),
            Color.parseColor("#d5b226"), Color.parseColor("#489f45"), Color.parseColor("#317cd9"),
            Color.parseColor("#d2d4c9")};
    /**
     * Replaces the positional color of whichever slice is the etc genre in getPieData.
     */
    public static final int ETC_COLOR = Color.parseColor("#d2d4c9");
    /**
     * Genre code to the string resource of its display label, read by getGenre; ENTERTAINMENT and
     * ETC share the same label.
     */
    private static final Map<String, Integer> genreMap = new HashMap<>();
    /**
     * Genre code to numeric index; ENTERTAINMENT and ETC both map to 18.
     */
    private static final Map<String, Integer> genreIndexMap = new HashMap<>();
    /**
     * Colors of the most recent pie, written by getPieData and read by initGenreMain; while it is
     * still null, initGenreMain falls back to MAIN_GENRE_COLORS.
     */
    public static int[] colorArray;

    /**
     * Permission name to permission group name; PermissionListAdapter shows a row only for
     * permissions listed here, and several permissions can share one group.
     */
    private static HashMap<String, String> PERMISSION_GROUP_INFO = new HashMap<>();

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

        PERMISSION_GROUP_INFO.put("android.permission.READ_PHONE_STATE", "android.permission-group.PHONE");
        PERMISSION_GROUP_INFO.put("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission-group.STORAGE");
        PERMISSION_GROUP_INFO.put("android.permission.RECORD_AUDIO", "android.permission-group.MICROPHONE");
        PERMISSION_GROUP_INFO.put("android.permission.GET_ACCOUNTS", "android.permission-group.CONTACTS");
        PERMISSION_GROUP_INFO.put("android.permission.RECEIVE_WAP_PUSH", "android.permission-group.SMS");
        PERMISSION_GROUP_INFO.put("android.permission.RECEIVE_MMS", "android.permission-group.SMS");
        PERMISSION_GROUP_INFO.put("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission-group.STORAGE");
    }


    /**
     * Builds and shows a non-cancelable dialog listing the needed permission groups, with title in
     * bold inside the message. The positive button opens this app's details page in system
     * settings, and the negative button calls clickListener. The returned dialog is already
     * showing.
     */
    public static AlertDialog showRequestPermissions(final Activity activity, String[] permissionStrings,
                                                     String title,
                                                     DialogInterface.OnClickListener clickListener) {
        String descriptions = String.format(
                activity.getString(R.string.DREAM_IDLE_POP_TO_USE_PS_TAP_SETTINGS_GO_TO_APP_INFO_PERMISSIONS_THEN_ALLOW_THE_FOLLOWING_PERMISSIONS_C), title);
        // catch title and highlight it.
        SpannableStringBuilder ssb = new SpannableStringBuilder(descriptions);
        StyleSpan highlight = new StyleSpan(Typeface.BOLD);
        // indexOf finds the first occurrence of title in the formatted text, so the bold span
        // covers that occurrence.
        int highLightStartIndex = descriptions.indexOf(title);
        ssb.setSpan(highlight, highLightStartIndex, (highLightStartIndex + title.length()),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Inflated without a parent because the dialog's setView supplies the container.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(activity).inflate(
                R.layout.permission_dialog_layout, null);

        TextView expl = rl.findViewById(R.id.permission_description);
        expl.setText(ssb);
        ListView listView = rl.findViewById(R.id.permission_list_view);
        listView.setDivider(null);
        // The adapter collapses the raw permission names into one row per distinct permission
        // group.
        listView.setAdapter(new PermissionListAdapter(activity, permissionStrings));

        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // user leaves only through one of the two buttons; the negative label is the framework's
        // string resource named cancel.
        return new AlertDialog.Builder(activity).setView(rl)
                .setPositiveButton(R.string.MIDS_GH_TBOPT_SETTINGS,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                MyGamesUtil.gotoPermission_SettingActivity(activity);
                            }
                        }).setNegativeButton(
                        Resources.getSystem()
                                .getIdentifier("cancel", "string", "android"), clickListener)
                .setCancelable(false)
                .show();
    }

    /**
     * Caches the two child views of a permission row so getView skips findViewById on recycled
     * rows.
     */
    static class ViewHolder {
        public ImageView permissionIcon;
        public TextView permissionName;
    }

    /**
     * Lists the distinct permission groups of the requested permissions, each row showing the
     * group's label and tinted icon.
     */
    public static class PermissionListAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * Keyed by group name so each group appears once; positions follow ArrayMap's internal
         * index order, not the order of permissionStrings.
         */
        private ArrayMap<String, PackageItemInfo> mGroupMap = new ArrayMap<>();

        public PermissionListAdapter(Context context, String[] permissionStrings) {
            mContext = context;
            PackageManager pm = mContext.getPackageManager();

            // Example: READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE both map to the STORAGE
            // group and give a single row; a permission missing from PERMISSION_GROUP_INFO is
            // logged and skipped.
            for (String permission : permissionStrings) {
                LogUtil.i("PermissionListAdapter: permission = " + permission);
                String startPackage = PERMISSION_GROUP_INFO.get(permission);
                if (TextUtils.isEmpty(startPackage)) {
                    Log.d(TAG, "permission group not defined " + permission);
                    continue;
                }
                PackageItemInfo packageItemInfo = null;
                try {
                    // A group name the platform does not know throws NameNotFoundException;
                    // packageItemInfo then stays null and no row is added.
                    packageItemInfo = pm.getPermissionGroupInfo(startPackage, 0);
                } catch (NameNotFoundException ne) {
                    LogUtil.e(TAG, "PermissionListAdapter createView : " + ne.toString());
                }

                if (packageItemInfo != null) {
                    // Keeps the first info seen for a group, so later permissions of the same
                    // group add nothing.
                    if ((mGroupMap.get(packageItemInfo.name) == null)) {
                        mGroupMap.put(packageItemInfo.name, packageItemInfo);
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return mGroupMap.size();
        }

        @Override
        public Object getItem(int position) {
            return mGroupMap.valueAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            // Inflates and tags a new row only when no recycled view is passed in; otherwise
            // reuses the holder stored in its tag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.permission_list_item, null);
                holder = new ViewHolder();
                holder.permissionIcon = view.findViewById(R.id.permission_image_view);
                holder.permissionName = view.findViewById(R.id.permission_text_view);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // A labelRes of 0 means the group has no label resource, so the text is left
            // unchanged.
            if (mGroupMap.valueAt(position).labelRes != 0) {
                holder.permissionName.setText(mGroupMap.valueAt(position).labelRes);
                // Passing false for isOpenTheme applies the primary text color whether or not a
                // theme package is active.
                setTextColorFromAttr(mContext, holder.permissionName, android.R.attr.textColorPrimary, false);
            }

            // The icon id is loaded through this app's context by applyTint and tinted with
            // colorControlNormal.
            if (mGroupMap.valueAt(position).icon != 0) {
                holder.permissionIcon.setImageDrawable(applyTint(mContext, mGroupMap.valueAt(position).icon,
                        android.R.attr.colorControlNormal));
            }

            return view;
        }
    }

    /**
     * Stores the flag that isRecordedPermissionFirstTime reads back.
     */
    public static void setRecordedPermissionFirstTime(Context context, boolean firstTime) {
        PreferenceUtil.putBoolean(context, KEY_RECORDED_PERMISSION_FIRST_TIME, firstTime);
    }

    /**
     * Returns true until setRecordedPermissionFirstTime has stored false.
     */
    public static boolean isRecordedPermissionFirstTime(Context context) {
        return PreferenceUtil.getBoolean(context, KEY_RECORDED_PERMISSION_FIRST_TIME, true);
    }

    public static void setAccountPermissionFirstTime(Context context, boolean firstTime) {
        PreferenceUtil.putBoolean(context, KEY_ACCOUNT_PERMISSION_FIRST_TIME, firstTime);
    }

    /**
     * Returns true until setAccountPermissionFirstTime has stored false.
     */
    public static boolean isAccountPermissionFirstTime(Context context) {
        return PreferenceUtil.getBoolean(context, KEY_ACCOUNT_PERMISSION_FIRST_TIME, true);
    }

    /**
     * Opens the system app-details settings screen for this app, first broadcasting
     * CLOSE_SYSTEM_DIALOGS. A null context is logged and ignored, and a missing settings activity
     * is logged instead of thrown.
     */
    public static void gotoPermission_SettingActivity (Context context) {
        if (context == null) {
            LogUtil.e(TAG, "gotoPermission_SettingActivity invalid input");
            return;
        }
        Intent intent = new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        context.sendBroadcast(intent);

        Intent packageIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // NEW_TASK lets a non-Activity context start the screen, and EXCLUDE_FROM_RECENTS keeps
        // that task out of the recents list.
        packageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The package: URI selects which app's details page the settings screen shows.
        packageIntent.setData(Uri.parse("package:" + context.getPackageName()));

        try {
            context.startActivity(packageIntent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "gotoPermission_SettingActivity ActivityNotFoundException!" + e);
        }
    }

    /**
     * Returns the installed versionCode of GAME_TOOLS_PACKAGE_NAME, or 0 when that package is not
     * installed.
     */
    public static int getGameToolsVersion(Context context) {
        int version = 0;
        try {
            PackageInfo gameToolPackage = context.getPackageManager()
                    .getPackageInfo(GAME_TOOLS_PACKAGE_NAME, 0);
            if(null != gameToolPackage) {
                version = gameToolPackage.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return version;
    }

    /**
     * Sets a TextView's text color from a theme attribute. With isOpenTheme true it does nothing
     * unless isThemeOn reports a theme package; non-TextView targets and API levels below M are
     * ignored.
     */
    public static void setTextColorFromAttr(Context context, Object target, int attrId, boolean isOpenTheme) {
        if ((isOpenTheme) && (!isThemeOn(context))) {
            return;
        }

        // Context.getColor exists only from API 23 (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && target instanceof TextView) {
            TypedValue typedValue = new TypedValue();
            Theme theme = context.getTheme();
            theme.resolveAttribute(attrId, typedValue, true);
            // resourceId is set only when the attribute resolves to a resource reference; a
            // literal color value leaves it 0, and the color is not changed.
            if (typedValue.resourceId > 0) {
                ((TextView)target).setTextColor(context.getColor(typedValue.resourceId));
            }
        }
    }

    /**
     * Tints a drawable with the color of a theme attribute and returns the mutated drawable.
     */
    public static Drawable applyTint(Context context, Drawable d, int attrId) {
        Theme currentTheme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        currentTheme.resolveAttribute(attrId, typedValue, true);
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable tintDrawable = d.mutate();
        tintDrawable.setTint(context.getColor(typedValue.resourceId));
        return tintDrawable;
    }

    /**
     * Loads the drawable by resource id and delegates to the Drawable overload.
     */
    public static Drawable applyTint(Context context, int resId, int attrId) {
        return applyTint(context, context.getDrawable(resId), attrId);
    }

    /**
     * Returns true whenever the system setting current_sec_active_themepackage holds any non-null
     * string, an empty one included.
     */
    public static boolean isThemeOn(Context context) {
        String sTheme = Settings.System.getString(context.getContentResolver(), "current_sec_active_themepackage");
        if (sTheme != null) {
            return true;
        }
        return false;
    }

    /**
     * Formats a duration in milliseconds for display. 0 gives "-", and under an hour gives minutes
     * only; an hour or more gives hours, plus minutes when they are not zero.
     */
    public static String getStringTime(Context context, long time) {
        String stime;
        if (time == 0) {
            stime = "-";
            return stime;
        }

        if (time < DateUtils.HOUR_IN_MILLIS) {
            long minute = time / DateUtils.MINUTE_IN_MILLIS;
            // Anything under two minutes uses the singular one-minute string; for example, 30,000
            // ms gives minute 0 and 90,000 ms gives minute 1, and both show one minute.
            if (minute <= 1) {
                stime = context.getString(R.string.MIDS_GH_BODY_1_MINUTE);
            } else {
                String stringMinute = context.getString(R.string.MIDS_GH_BODY_PD_MINUTES);
                stime = String.format(stringMinute, minute);
            }
        } else {
            // Example: 5,400,000 ms gives hour 1 and minute 30, so the hours text, a space and the
            // minutes text are joined; exactly 3,600,000 ms gives minute 0 and shows the hours
            // text only.
            long hour = time / DateUtils.HOUR_IN_MILLIS;
            long minute = (time % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS;
            if (minute == 0) {
                String stringHour = context.getString(R.string.MIDS_GH_BODY_PD_HOURS_ABB);
                stime = String.format(stringHour, hour);
            } else {
                String stringHour = context.getString(R.string.MIDS_GH_BODY_PD_HOURS_ABB);
                stime = String.format(stringHour, hour) + " ";

                String stringMinute = context.getString(R.string.MIDS_GH_BODY_PD_MINUTES);
                stime = stime + String.format(stringMinute, minute);
            }
        }
        return stime;
    }

    /**
     * Maps a genre code to its localized label; any code not in genreMap, null included, gets the
     * "other" label.
     */
    public static String getGenre(Context context, String genreCode) {
        if (genreMap.containsKey(genreCode)) {
            return context.getString(genreMap.get(genreCode));
        } else {
            return context.getString(R.string.DREAM_GH_BODY_OTHER);
        }
    }

    /**
     * Turns the genre list into pie data: entry i holds genre i's percent and takes color i from
     * MAIN_GENRE_COLORS, except for the etc genre. Returns null for a null context or list, and
     * initPieChart treats that as a signal to hide the chart.
     */
    public static PieData getPieData(Context context, List<Genre> topNumGenres) {
        if (null == context || null == topNumGenres) {
            return null;
        }
        // Get list of genre names and percentages
        ArrayList<Entry> genresEntries = new ArrayList<>();
        ArrayList<String> genreNames = new ArrayList<>();

        int etcIndex = -1;
        int localIndex = 0;
        for (Genre genre : topNumGenres) {
            // If several genres report isEtc, the position of the last one wins.
            if (genre.isEtc()) {
                etcIndex = localIndex;
            }

            String genreName = genre.getName();

            genreNames.add(genreName);
            // The x-index ties each entry to the name in genreNames at the same position.
            genresEntries.add(new Entry(genre.getPercent(), localIndex));
            localIndex++;
        }

        PieDataSet pieDataSet = new PieDataSet(genresEntries, "Game genre");
        // Cloned so the etc override below never alters MAIN_GENRE_COLORS; the clone is kept in
        // the static colorArray for initGenreMain. Example: etc at position 2 makes slice 2 use
        // ETC_COLOR while the other slices keep their positional colors.
        colorArray = MAIN_GENRE_COLORS.clone();
        if (etcIndex != -1) {
            colorArray[etcIndex] = ETC_COLOR;
        }
        pieDataSet.setColors(colorArray);

        PieData pieData = new PieData(genreNames, pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        // Text size 0 and a transparent color keep the percent labels invisible even though drawing
        // values stays on.
        pieData.setValueTextSize(0);
        pieData.setValueTextColor(Color.TRANSPARENT);
        pieData.setDrawValues(true);

        return pieData;
    }

    /**
     * Styles the chart as a ring that starts at the top, with no legend, rotation or tap
     * highlight, and makes taps open MyPageActivity. A null context or pieData hides the chart
     * instead; otherwise mChart must be non-null.
     */
    public static void initPieChart(final PieChart mChart, PieData pieData, final Context context) {
        if ((null == context) || (null == pieData)) {
            if (null != mChart) {
                mChart.setVisibility(View.GONE);
            }
            return;
        }

        mChart.setDescription("");
        mChart.setRenderer(new PieChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler()));

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.TRANSPARENT);
        // The hole radius is a percent of the chart radius, so 82 leaves a thin ring.
        mChart.setHoleRadius(82f);

        mChart.setTransparentCircleRadius(0);
        // 270 degrees places the start of the first slice at the top of the circle.
        mChart.setRotationAngle(270f);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(false);

        Legend legend = mChart.getLegend();
        legend.setEnabled(false);

        mChart.setClickable(true);
        // Both this click listener and onChartSingleTapped below start MyPageActivity; only the
        // gesture path sends the CategoryGraph key to BigData.sendFBLog.
        mChart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, MyPageActivity.class);
                // NEW_TASK lets the start succeed when context is not an Activity.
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
                Intent intent = new Intent(context, MyPageActivity.class);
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

        mChart.setData(pieData);
        // Passing null clears any highlighted slice before the redraw.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /**
     * Requests the my-games data asynchronously and, in onSuccess, fills the count text, pie,
     * genre rows and tags. Views are first made visible and are hidden again when the total game
     * count is 0.
     */
    public static void initMyGamesMain(final Context context, final FlexboxLayout mTitleTagLayout, final LinearLayout allLayout,
            final ProgressBar progressBar, final PieChart mChart, final GridLayout mGenreRoot, final TextView textNumGame,
            final TextView textLabelGame, final LinearLayout mTitleFavoriteTags, final View allTagsEmpty) {

        CommonDataInterface.getMyGamesDataAsyncTask(context, new CommonDataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                progressBar.setVisibility(View.VISIBLE);
                mChart.setVisibility(View.VISIBLE);
                mTitleFavoriteTags.setVisibility(View.VISIBLE);
                mGenreRoot.setVisibility(View.VISIBLE);
                mTitleTagLayout.setVisibility(View.VISIBLE);

                // numberOfGenre receives the total game count, not the number of genres. Without
                // FavoriteGenres it stays 0 and genres stays null, so getPieData returns null and
                // both initPieChart and initGenreMain hide their views.
                FavoriteGenres favoriteGenres = MyGamesManager.getInstance().getFavoriteGenres();
                List<Genre> genres = null;
                int numberOfGenre = 0;
                if (null != favoriteGenres) {
                    numberOfGenre = favoriteGenres.getTotalGameCount();
                    genres = favoriteGenres.getGenres();
                }

                if (numberOfGenre == 0) {
                    textNumGame.setText(String.format(Locale.getDefault(), "%d", 0));
                    mChart.setVisibility(View.GONE);
                    mTitleFavoriteTags.setVisibility(View.GONE);
                    mGenreRoot.setVisibility(View.GONE);
                    mTitleTagLayout.setVisibility(View.GONE);
                }

                // Must run before initGenreMain, because getPieData sets the colorArray that the
                // genre rows use for their icons.
                PieData pieData = getPieData(context, genres);

                textNumGame.setText(String.format(Locale.getDefault(), "%d", numberOfGenre));
                // Singular label for 0 or 1 game, plural otherwise; the chart's content
                // description is the number followed directly by that label.
                String gameString = numberOfGenre <= 1 ? context.getString(R.string.IDS_COM_BODY_GAME) : context.getString(R.string.DREAM_GH_HEADER_GAMES);
                mChart.setContentDescription(String.valueOf(numberOfGenre) + gameString);

                // initTagMain needs context to be an Activity, since it casts it to inflate the
                // tag views.
                initTagMain(context, mTitleTagLayout, mTitleFavoriteTags, allTagsEmpty);
                initPieChart(mChart, pieData, context);
                initGenreMain(context, mGenreRoot, genres);

                // The progress bar is hidden and the whole layout shown only after every part has
                // been filled.
                progressBar.setVisibility(View.GONE);
                allLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the genre rows from genres, coloring each icon like its pie slice and wiring a click
     * that opens GenreActivity. genres is expected to hold at most NUMBER_MAX_GENRE_ITEM entries,
     * as there are six row views; null input hides the grid.
     */
    public static void initGenreMain(final Context context, GridLayout gridLayout, final List<Genre> genres) {
        if ((null == context) || (null == genres)) {
            if (null != gridLayout) {
                gridLayout.setVisibility(View.GONE);
            }
            return;
        }

        LinearLayout[] mGenres = new LinearLayout[]{
                (LinearLayout) gridLayout.findViewById(R.id.llayout_gernetext_one_mainmygames),
                (LinearLayout) gridLayout.findViewById(R.id.llayout_gernetext_two_mainmygames),
                (LinearLayout) gridLayout.findViewById(R.id.llayout_gernetext_three_mainmygames),
                (LinearLayout) gridLayout.findViewById(R.id.llayout_gernetext_four_mainmygames),
                (LinearLayout) gridLayout.findViewById(R.id.llayout_gernetext_five_mainmygames),
                (LinearLayout) gridLayout.findViewById(R.id.llayout_gernetext_six_mainmygames)};

        // Rows are made visible first because an earlier call may have hidden some; the loop after
        // the fill hides the unused ones again.
        for (int i = 0; i < NUMBER_MAX_GENRE_ITEM; i++) {
            mGenres[i].setVisibility(View.VISIBLE);
        }

        int index = 0;
        for (final Genre genre : genres) {
            ImageView genreIcon = mGenres[index].findViewById(R.id.imageview_genreicon_mainmygame);
            TextView genreName = mGenres[index].findViewById(R.id.textview_genrename_mainmygame);

            if (null != colorArray) {
                // The colorArray from the last getPieData call keeps each row icon in the same
                // color as the slice at that position.
                genreIcon.setColorFilter(colorArray[index]);
            } else {
                genreIcon.setColorFilter(MAIN_GENRE_COLORS[index]);
            }

            // Example: a count of 5 and a percent of 33.7 give the label followed by "5 (33%)",
            // since the cast to int drops the fraction.
            genreName.setText(String.format("%s %s (%s%%)", getGenre(context, genre.getName()),
                    String.format(Locale.getDefault(), "%d", genre.getCount()),
                    String.format(Locale.getDefault(), "%d", (int) genre.getPercent())));

            mGenres[index++].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    BigData.sendFBLog(FirebaseKey.DiscoverMoreGames.SelectCategory, genre.getName());

                    Intent intent = new Intent(context, GenreActivity.class);
                    // A genre with no name is sent as GENRE_ETC.
                    if (null != genre.getName()) {
                        intent.putExtra("genre", genre.getName());
                    } else {
                        intent.putExtra("genre", GENRE_ETC);
                    }

                    intent.putExtra("isetc", genre.isEtc());
                    // For the etc row, the names of all non-etc genres are passed under the
                    // "favorite" extra.
                    if (genre.isEtc()) {
                        ArrayList<String> favoriteGenres = new ArrayList<>();
                        for (Genre genre : genres) {
                            if (!genre.isEtc()) {
                                favoriteGenres.add(genre.getName());
                            }
                        }
                        intent.putStringArrayListExtra("favorite", favoriteGenres);
                    }
                    context.startActivity(intent);
                }
            });
        }

        // Hides the rows after the last filled one; for example, three genres hide rows 3 to 5.
        if (index < NUMBER_MAX_GENRE_ITEM) {
            for (int i = index; i < NUMBER_MAX_GENRE_ITEM; i++) {
                mGenres[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the tag chips from MyGamesManager's tag items. A null or empty list hides the chip
     * layout and its title and shows allTagsEmpty instead.
     */
    public static void initTagMain(final Context context, FlexboxLayout gridLayout, LinearLayout favoriteTagsLayout,
                                   View allTagsEmpty) {
        List<MyGamesTagItem> topTagItems = MyGamesManager.getInstance().getTagItems(context);

        if (topTagItems == null || topTagItems.size() == 0) {
            gridLayout.setVisibility(View.GONE);
            favoriteTagsLayout.setVisibility(View.GONE);
            allTagsEmpty.setVisibility(View.VISIBLE);
            return;
        }

        // Clears earlier chips so repeated calls don't append duplicates.
        gridLayout.removeAllViews();
        for (int i = 0; i < topTagItems.size(); i++) {
            // context must be an Activity here; any other Context type fails the cast.
            View tagView = ((Activity) context).getLayoutInflater().inflate(R.layout.view_mainmygames_tag_textview_item, null);

            final String tagTitle = topTagItems.get(i).getName();
            TextView textView = tagView.findViewById(R.id.tag_text);
            textView.setText("#" + tagTitle);
            // The content description is the tag name followed directly by the tag string.
            tagView.setContentDescription(tagTitle + context.getString(R.string.DREAM_GH_TBOPT_TAG));

            tagView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    BigData.sendFBLog(FirebaseKey.DiscoverMoreGames.FavoriteTags, tagTitle);

                    Intent intent = new Intent(context, MyGamesTagActivity.class);
                    intent.putExtra("tag", tagTitle);
                    context.startActivity(intent);
                }
            });

            gridLayout.addView(tagView);
        }
    }

    /**
     * Reports whether PACKAGE_QUICK_CONNECT is installed; a NameNotFoundException or
     * NullPointerException is logged and yields false.
     */
    public static boolean isInstalledQuickConnect(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE_QUICK_CONNECT, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "isInstalledQuickConnect: ", e);
            return false;
        } catch (NullPointerException e) {
            Log.e(TAG, "isInstalledQuickConnect: ", e);
            return false;
        }
    }

    /**
     * Returns a random permutation of 0 to sizeArray - 1 by drawing values and rejecting any
     * already placed; the generator is seeded with the current time.
     */
    public static int[] getArrayNotDuplicated(int sizeArray) {
        Random random = new Random(Calendar.getInstance().getTimeInMillis());
        int positionLayoutGamApp = 0;
        boolean isValidRandom = true;
        int valueRandom;
        int a[] = new int[sizeArray];

        // nextInt needs a positive bound, so sizeArray must be at least 2; this first value lies
        // in 0 to sizeArray - 2.
        a[positionLayoutGamApp++] = random.nextInt(sizeArray - 1);
        while (positionLayoutGamApp < sizeArray) {
            valueRandom = random.nextInt(sizeArray);
            isValidRandom = true;
            // Compares the draw against every value already placed; a repeat is discarded and
            // drawing continues until each value appears once. Example for 3: draws 1, 1
            // (rejected), 0 and 2 give [1, 0, 2].
            for (int i = positionLayoutGamApp - 1; i >= 0; i--) {
                if (a[i] == valueRandom) {
                    isValidRandom = false;
                    break;
                }
            }

            if (isValidRandom) {
                a[positionLayoutGamApp++] = valueRandom;
            }
        }

        return a;
    }

    /**
     * Switches enabled, clickable and focusable together and dims the view to 0.2 alpha when it is
     * disabled.
     */
    public static void setEnabledWithAlpha(View v, boolean isEnalbed) {
        v.setEnabled(isEnalbed);
        v.setClickable(isEnalbed);
        v.setFocusable(isEnalbed);

        v.setAlpha(isEnalbed ? (1f) : (0.2f));
    }

    /**
     * Reads the period index stored under PERIOD_PREF_KEY; setPeriodIndex stores any value without
     * a range check.
     */
    public static int getPeriodIndex(Context context) {
        return PreferenceUtil.getInt(context, PERIOD_PREF_KEY);
    }

    public static void setPeriodIndex(Context context, int value) {
        PreferenceUtil.putInt(context, PERIOD_PREF_KEY, value);
    }

    /**
     * Returns false only when NetworkUtil reports NetworkType.NONE; any other network type counts
     * as normal.
     */
    public static boolean isNetworkNormal(Context context) {
        NetworkUtil.NetworkType networkType = NetworkUtil.INSTANCE.getNetworkType(context);
        if (networkType == NetworkUtil.NetworkType.NONE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Converts milliseconds to minutes as a float after rounding down: durations over one hour go
     * to the nearest lower half hour, others to whole minutes.
     */
    public static float getFloatMinute(long timeMillisecond) {
        float ret = timeMillisecond;
        float tmp = 0;
        if (timeMillisecond > DateUtils.HOUR_IN_MILLIS) {
            tmp = ret % DateUtils.HOUR_IN_MILLIS;
            // Example: 95 minutes is 5,700,000 ms; the remainder 2,100,000 is at least 1,800,000,
            // so ret becomes 5,400,000 and 90.0 is returned, while 80 minutes keeps only the whole
            // hour and returns 60.0.
            if (tmp >= (DateUtils.HOUR_IN_MILLIS / 2)) {
                ret = ret - tmp + (DateUtils.HOUR_IN_MILLIS / 2);
            } else {
                ret = ret - tmp;
            }
        } else {
            // Exactly one hour takes this branch and gives 60.0; 150,000 ms loses its 30,000 ms
            // remainder and gives 2.0.
            tmp = ret % DateUtils.MINUTE_IN_MILLIS;
            ret = ret - tmp;
        }
        return ret / DateUtils.MINUTE_IN_MILLIS;
    }
}
