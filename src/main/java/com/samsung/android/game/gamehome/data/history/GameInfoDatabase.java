/*
 * Stores one row per game in the GameInfo table through ActiveAndroid, holding name, icon bytes,
 * install and last-play times, play count, data usage, genre and flag columns. The context
 * constructor fills a new row from PackageManager and CommonUtil but never calls save(), so
 * callers must persist it. Static helpers select, delete and refresh rows, and getFavoriteGenres
 * counts genres across rows not marked for force exclusion. Icons are kept as 144x144 image bytes;
 * a row whose reserved2 is null is read as Base64 image data and is converted and saved the first
 * time getIconDrawable runs.
 */
package com.samsung.android.game.gamehome.data.history;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.sec.game.gamecast.common.utility.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Table(name = "GameInfo")
public class GameInfoDatabase extends Model {
    private static boolean mDoLongTimeJob = false;

    public static boolean getLongTimeJobState() {
        return mDoLongTimeJob;
    }

    public static void setLongTimeJobState(boolean value) {
        mDoLongTimeJob = value;
    }

    /**
     * The unique constraint with IGNORE means saving a new row whose packageName already exists
     * leaves the stored row unchanged instead of failing.
     */
    @Column(name = "packageName", unique = true, onUniqueConflict = Column.ConflictAction.IGNORE)
    String packageName;

    @Column(name = "gameName")
    String gameName;

    @Column(name = "iconData")
    byte[] iconData;

    /**
     * Kept as a Long wrapper; getLastPlayTime unboxes it, so a null column throws
     * NullPointerException, and getInstallDate behaves the same way.
     */
    @Column(name = "lastPlayTime")
    Long lastPlayTime;

    @Column(name = "installDate")
    Long installDate;

    /**
     * Stored as decimal text; getPlayCount and getDataUsageAllTimes parse it with Long.parseLong,
     * which throws NumberFormatException on null or non-numeric values.
     */
    @Column(name = "playCount")
    String playCount;

    @Column(name = "dataUsageAllTimes")
    String dataUsageAllTimes;

    //reserved1 : force exclusion flag
    //true or false
    @Column(name = "reserved1")
    String reserved1;

    //reserved2 : to check if icon is resized
    //if null, icon is not resized
    //if not null, icon is resized
    @Column(name = "reserved2")
    String reserved2;

    @Column(name = "reserved3")
    String reserved3;

    @Column(name = "genre")
    String genre;


    public GameInfoDatabase() {
    }

    public GameInfoDatabase(String neededPackageName, Context context) {
        setPackageName(neededPackageName);

        //read immediate data
        long installDateNeed;
        String gameNameNeed;
        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(neededPackageName, 0);
            installDateNeed = packageInfo.firstInstallTime;
            gameNameNeed = packageManager.getApplicationInfo(neededPackageName, 0).loadLabel(packageManager).toString();
        } catch (final PackageManager.NameNotFoundException e) {
            gameNameNeed = "";
            installDateNeed = Calendar.getInstance().getTimeInMillis();
        }

        setGameName(gameNameNeed);
        setIcon(context, neededPackageName);
        // Sets play count to 0; the data usage zero written here is replaced two lines below.
        updateGameInfoDatas(0, 0);
        setInstallDate(installDateNeed);
        // Last play time starts equal to install time, so a game never played sorts by its install
        // moment.
        setLastPlayTime(installDateNeed);
        setDataUsageAllTimes(CommonUtil.getAppTotalDataUsage(context, neededPackageName));
    }

    public void setPackageName(String value) {
        packageName = value;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String value) {
        gameName = value;
    }

    /**
     * A null genre is reported as "ETC", so getFavoriteGenres counts rows with no genre under that
     * name; getGenreIsNull tells the two apart.
     */
    public String getGenre() {
        if (genre == null)
            return "ETC";
        return genre;
    }

    public boolean getGenreIsNull() {
        if (genre == null)
            return true;
        else
            return false;
    }

    public void setGenre(String value) {
        genre = value;
    }

    public long getInstallDate() {
        return installDate;
    }

    public void setInstallDate(long value) {
        installDate = value;
    }

    public byte[] getIconData() {
        return iconData;
    }

    /**
     * Resized icons are decoded directly; otherwise the stored bytes are Base64-decoded, scaled to
     * 144x144, flagged and saved, so this read also writes the row and later calls take the direct
     * branch.
     */
    public Drawable getIconDrawable() {
        if (iconData == null || iconData.length == 0)
            return null;

        Drawable icon;

        if (isResizedIcon()) {
            icon = new BitmapDrawable(BitmapFactory.decodeByteArray(iconData, 0, iconData.length));
        } else {
            byte[] arImage = android.util.Base64.decode(iconData, Base64.NO_WRAP);
            Drawable originalDrawable = new BitmapDrawable(BitmapFactory.decodeByteArray(arImage, 0, arImage.length));
            setIcon(CommonUtil.ConvertDrawableToBytes(originalDrawable, 144, 144));
            setResizedFlag();
            save();

            icon = new BitmapDrawable(BitmapFactory.decodeByteArray(iconData, 0, iconData.length));
        }

        return icon;
    }

    public void setIcon(byte[] value) {
        iconData = value;
    }

    /**
     * The intent carries only the package, and the first matching activity is taken; if none
     * resolves, get(0) throws, the exception is caught and a null ResolveInfo is passed on.
     */
    public void setIcon(Context context, String packageNameValue) {
        Drawable iconOriginal;
        ResolveInfo resolveInfo = null;
        try {
            Intent tmpIntent = new Intent();
            tmpIntent.setPackage(packageNameValue);
            resolveInfo = context.getPackageManager().queryIntentActivities(tmpIntent, 0).get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        iconOriginal = HGHPackageManager.getApplicationOriginalIcon(context, packageNameValue, resolveInfo);

        // When no icon is found the previous iconData and resize flag are left as they were.
        if (iconOriginal != null) {
            setIcon(CommonUtil.ConvertDrawableToBytes(iconOriginal, 144, 144));
            setResizedFlag();
        }
    }

    public boolean isResizedIcon() {
        if ((reserved2 == null))
            return false;
        else
            return true;
    }

    /**
     * isResizedIcon only checks for non-null, so any value would do; "1" is what gets written.
     */
    public void setResizedFlag() {
        reserved2 = "1";
    }


    public void setLastPlayTime(long value) {
        lastPlayTime = value;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setPlayCount(long value) {
        playCount = Long.toString(value);
    }

    public long getPlayCount() {
        return Long.parseLong(playCount);
    }

    public void setDataUsageAllTimes(long value) {
        dataUsageAllTimes = Long.toString(value);
    }

    public long getDataUsageAllTimes() {
        return Long.parseLong(dataUsageAllTimes);
    }

    public void updateGameInfoDatas(long neededPlayCount, long neededDataUsageAllTimes) {
        setPlayCount(neededPlayCount);
        setDataUsageAllTimes(neededDataUsageAllTimes);
    }

    public static GameInfoDatabase getGameInfoByPackageName(String value) {
        return new Select().from(GameInfoDatabase.class).where("packageName = ?", value).executeSingle();
    }

    public static List<GameInfoDatabase> getAllGameInfos() {
        return new Select().from(GameInfoDatabase.class).execute();
    }

    public static List<GameInfoDatabase> getAllGameInfosWithoutForceExclusion() {
        // The IS NULL test is needed because in SQL NULL != 'true' is not true, so rows never
        // flagged would otherwise drop out; rows holding "false" are included.
        return new Select().from(GameInfoDatabase.class).where("reserved1 IS NULL or reserved1 != 'true'").execute();
    }

    /**
     * columnName is placed into ORDER BY as raw SQL text, so it must be one of the column names
     * above; only the direction is chosen here.
     */
    public static List<GameInfoDatabase> getGameInfosOrderByColumnName(String columnName, boolean ascendingOrder) {
        String orderingForReplacedPlaceHolder;
        if (ascendingOrder) {
            orderingForReplacedPlaceHolder = "ASC";
        } else {
            orderingForReplacedPlaceHolder = "DESC";
        }

        return new Select().from(GameInfoDatabase.class).orderBy(columnName + " " + orderingForReplacedPlaceHolder).execute();
    }

    /**
     * Matches genre exactly, so rows with a null genre never match "ETC" even though getGenre
     * reports them that way.
     */
    public static List<GameInfoDatabase> getGameInfosByGenre(String genreString, String columnName, boolean ascendingOrder) {
        String orderingForReplacedPlaceHolder;
        if (ascendingOrder) {
            orderingForReplacedPlaceHolder = "ASC";
        } else {
            orderingForReplacedPlaceHolder = "DESC";
        }

        return new Select().from(GameInfoDatabase.class).where("genre = ?", genreString).orderBy(columnName + " " + orderingForReplacedPlaceHolder).execute();
    }

    public static void removeGameInfoByPackageName(String value) {
        new Delete().from(GameInfoDatabase.class).where("packageName = ?", value).execute();
    }

    /**
     * Runs a full single-row select just to test whether the package has a row.
     */
    public static boolean isExistGameInfo(String value) {
        if (getGameInfoByPackageName(value) == null)
            return false;
        else
            return true;
    }

    public static void removeAll() {
        new Delete().from(GameInfoDatabase.class).execute();
    }

    /**
     * Only rows whose package is still installed are refreshed and saved one by one; rows for
     * removed packages keep their last value.
     */
    public static void refreshNetworkDataUsages(Context context) {
        List<GameInfoDatabase> gameInfoValues = GameInfoDatabase.getAllGameInfos(); // get game info
        if (gameInfoValues != null) {
            for (GameInfoDatabase gameInfo : gameInfoValues) {
                if (CommonUtil.isAppInstalled(context, gameInfo.getPackageName())) {
                    long netWorkUsageData = CommonUtil.getAppTotalDataUsage(context, gameInfo.getPackageName());
                    gameInfo.setDataUsageAllTimes(netWorkUsageData);
                    gameInfo.save();
                }
            }
        }
    }

    /**
     * Takes usage from the given map instead of querying it; installed packages missing from the
     * map are left untouched, and the map must not be null.
     */
    public static void refreshNetworkDataUsages(Context context, HashMap<String, Long> neededApplicationList) {
        List<GameInfoDatabase> gameInfoValues = GameInfoDatabase.getAllGameInfos(); // get game info
        if (gameInfoValues != null) {
            for (GameInfoDatabase gameInfo : gameInfoValues) {
                if (CommonUtil.isAppInstalled(context, gameInfo.getPackageName()) && neededApplicationList.containsKey(gameInfo.getPackageName()) == true) {
                    long netWorkUsageData = neededApplicationList.get(gameInfo.getPackageName());
                    gameInfo.setDataUsageAllTimes(netWorkUsageData);
                    gameInfo.save();
                }
            }
        }
    }

    /**
     * order true sorts counts ascending, false descending; the LinkedHashMap keeps that sorted
     * order for iteration. The sort is stable, so tied counts stay in the unspecified iteration
     * order of the source HashMap.
     */
    private static Map<String, Integer> sortByComparator(Map<String, Integer> unsortedMap, final boolean order) {
        List<Map.Entry<String, Integer>> list = new LinkedList<Map.Entry<String, Integer>>(unsortedMap.entrySet());


        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            public int compare(Map.Entry<String, Integer> o1,
                               Map.Entry<String, Integer> o2) {
                return order ? o1.getValue().compareTo(o2.getValue()) : o2.getValue().compareTo(o1.getValue());
            }
        });


        Map<String, Integer> sortedMap = new LinkedHashMap<String, Integer>();
        for (Map.Entry<String, Integer> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }

    /**
     * Returns "" when no rows qualify, a single genre when one row or one distinct genre exists,
     * and otherwise the top two joined by a comma. Example: genres RPG, RPG, PUZZLE and null give
     * RPG=2, PUZZLE=1, ETC=1, so the result is "RPG,PUZZLE" or "RPG,ETC" depending on how the tie
     * falls.
     */
    public static String getFavoriteGenres() {
        String resultString;
        List<GameInfoDatabase> allItems = getAllGameInfosWithoutForceExclusion();

        if (allItems == null || allItems.size() == 0) {
            resultString = "";
        } else if (allItems.size() == 1) {
            resultString = allItems.get(0).getGenre();
        } else {
            HashMap<String, Integer> genreMap = new HashMap<String, Integer>();

            for (GameInfoDatabase item : allItems) {
                if (genreMap.containsKey(item.getGenre())) {
                    int curCount = genreMap.get(item.getGenre());
                    genreMap.put(item.getGenre(), curCount + 1);
                } else {
                    genreMap.put(item.getGenre(), 1);
                }
            }

            Map<String, Integer> sortedGenreMap = sortByComparator(genreMap, false);

            List<String> genreKeyList = new ArrayList<>(sortedGenreMap.keySet());

            if (genreKeyList.size() == 1) {
                resultString = genreKeyList.get(0);
            } else {
                resultString = genreKeyList.get(0) + "," + genreKeyList.get(1);
            }
        }

        return resultString;
    }

    public boolean isForceExclusion() {
        // Only the exact text "true" counts; null and "false" both mean not excluded.
        return (reserved1 != null && reserved1.equals("true"));
    }

    /**
     * Clearing stores "false" rather than null; the exclusion query and isForceExclusion treat
     * both the same.
     */
    public void setForceExclusion(boolean value) {
        if (value == true)
            reserved1 = "true";
        else
            reserved1 = "false";
    }
}
