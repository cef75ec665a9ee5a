/*
 * Keeps process-wide rewards state in static fields: a sign key, the configured reward package
 * list and download-point settings, the packages already credited for a download, a pending
 * pre-download list and a bottom banner. setRewardsInitInfo loads or resets the whole download
 * configuration in one call. The other methods either query that state (whether a package can
 * still earn points, how many games remain, how many days are left) or add entries to the two
 * package lists. A package moves from the pre-download list to the already-downloaded list through
 * updateAlreadyDownloadList, and addPreDownloadAppToList refuses packages that are already
 * recorded as downloaded.
 */
package com.samsung.android.game.gamehome.rewards;

import com.samsung.android.game.common.utility.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RewardsUtils {
    public static void setSign_key(String sign_key) {
        RewardsUtils.sign_key = sign_key;
    }

    public static String getSign_key() {
        return sign_key;
    }

    public static void setAll_rewards_package_name_list(ArrayList<String> all_rewards_package_name_list) {
        RewardsUtils.all_rewards_package_name_list = all_rewards_package_name_list;
    }

    public static ArrayList<String> getAll_rewards_package_name_list() {
        return all_rewards_package_name_list;
    }

    public static void setApk_download_point(int apk_download_point) {
        RewardsUtils.apk_download_point = apk_download_point;
    }

    public static int getApk_download_point() {
        return apk_download_point;
    }

    /**
     * The previous list is emptied in place before the reference is swapped, so a list obtained
     * earlier from the getter ends up empty.
     */
    public static void setAlready_download_package_name_list(ArrayList<RewardsDownloadApkInfo> already_download_package_name_list_new) {
        if (already_download_package_name_list != null) {
            already_download_package_name_list.clear();
        }

        already_download_package_name_list = already_download_package_name_list_new;
    }

    public static ArrayList<RewardsDownloadApkInfo> getAlready_download_package_name_list() {
        return already_download_package_name_list;
    }

    /**
     * The token is always stored, and the banner is stored as given, even when null. A null config
     * marks the state as having no configuration and resets every download field to zero or an
     * empty string.
     */
    public static void setRewardsInitInfo(String token,  RewardsApkDownloadConfig rewardsApkDownloadConfig,  RewardsBottomBannerInfo bottomBannerInfo) {
        RewardsUtils.sign_key = token;

        if (rewardsApkDownloadConfig != null) {
            hasDownloadConfig = true;
            // The old package list is emptied in place before the config's list replaces it, so
            // any reference taken earlier through the getter sees an empty list.
            if (all_rewards_package_name_list != null) {
                all_rewards_package_name_list.clear();
            }
            all_rewards_package_name_list = rewardsApkDownloadConfig.getPackage_name_list();
            apk_download_point = rewardsApkDownloadConfig.getApk_download_point();
            apk_download_desc = rewardsApkDownloadConfig.getApk_download_desc();
            apk_download_remaining_time = rewardsApkDownloadConfig.getApk_download_remaining_time();
            apk_download_times = rewardsApkDownloadConfig.getApk_download_times();
            apk_download_period = rewardsApkDownloadConfig.getApk_download_period();
            apk_download_rule = rewardsApkDownloadConfig.getApk_download_rule();
        } else {
            hasDownloadConfig = false;
            all_rewards_package_name_list = null;
            apk_download_point = 0;
            apk_download_desc = "";
            apk_download_remaining_time = 0;
            apk_download_times = 0;
            apk_download_period = "";
            apk_download_rule = "";
        }

        RewardsUtils.rewardsBottomBannerInfo = bottomBannerInfo;
    }

    public static String getApk_download_desc() {
        return apk_download_desc;
    }

    /**
     * The remaining time is divided by the seconds in a day, and one is added so that a partial
     * day counts as a full one. For example, 90000 gives 90000 / 86400 = 1, plus 1, which is 2;
     * exactly 86400 also gives 2. Zero is reported as no days left, not as one.
     */
    public static long getRemainDays() {
        if (apk_download_remaining_time == 0) {
            return 0;
        }

        return apk_download_remaining_time / (60 * 60 * 24) + 1;
    }

    public static int getApk_download_times() {
        return apk_download_times;
    }

    public static void setRewardsBottomBannerInfo(RewardsBottomBannerInfo rewardsBottomBannerInfo) {
         RewardsUtils.rewardsBottomBannerInfo = rewardsBottomBannerInfo;
    }

    public static RewardsBottomBannerInfo getRewardsBottomBannerInfo() {
        return rewardsBottomBannerInfo;
    }

    /**
     * The count is the difference of the two list sizes, not a name-by-name match, and it is
     * clamped so it never goes negative. For example, 5 configured and 2 downloaded gives 3, while
     * 2 configured and 3 downloaded gives 0. A missing configured list gives 0, and a missing
     * downloaded list gives the full configured count.
     */
    public static int getRemainGamesCount() {
        if (all_rewards_package_name_list == null) {
            return 0;
        }

        int all_games_count = all_rewards_package_name_list.size();
        LogUtil.i( "all Size: " + all_games_count);

        if (already_download_package_name_list ==  null) {
            return all_games_count;
        }


        int already_download_games = already_download_package_name_list.size();
        LogUtil.i("already download Size: " + already_download_games);

        if (all_games_count > already_download_games) {
            return all_games_count - already_download_games;
        }

        return 0;
    }

    /**
     * Returns true only when the package is in the configured reward list and no
     * already-downloaded entry has the same package name.
     */
    public static boolean isGameCanGetPoint(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }

        if (all_rewards_package_name_list == null || !all_rewards_package_name_list.contains(packageName)) {
            return false;
        }

        if (already_download_package_name_list ==  null || already_download_package_name_list.isEmpty()) {
            return true;
        }

        for (RewardsDownloadApkInfo apkInfo : already_download_package_name_list) {
            if (packageName.equals(apkInfo.getPackage_name())) {
                return false;
            }
        }

        return true;
    }

    /**
     * The list is created lazily before the try block, so it exists even if the date step throws.
     * Any exception is logged and swallowed, which leaves the package unrecorded.
     */
    public static void updateAlreadyDownloadList(String packageName) {
        LogUtil.i("updateAlreadyDownloadList add " + packageName);
        if (already_download_package_name_list == null) {
            already_download_package_name_list = new ArrayList<>();
        }

        try {
            // The local date is formatted as eight year-month-day digits and parsed into an int,
            // which such a value always fits.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            int date = Integer.parseInt(simpleDateFormat.format(new Date(System.currentTimeMillis())));


            // Skipping known packages keeps at most one entry, with its first recorded date, per
            // package name.
            if (!isAppInAlreadyDownloadList(packageName)) {
                already_download_package_name_list.add(new RewardsDownloadApkInfo(packageName, date));
            }

            // A package that is now credited is removed from the pending pre-download list, which
            // keeps the two lists disjoint.
            if (isAppInPreDownloadList(packageName)) {
                pre_download_package_name_list.remove(packageName);
            }

        } catch (Exception e) {
            LogUtil.w(e.toString());
        }
    }

    public static boolean isHasDownloadConfig() {
        return hasDownloadConfig;
    }

    public static void setHasDownloadConfig(boolean hasDownloadConfig) {
        RewardsUtils. hasDownloadConfig = hasDownloadConfig;
    }

    public static void setPre_download_package_name_list(List<String> preDownloadList) {
        pre_download_package_name_list = preDownloadList;
    }

    public static List<String> getPre_download_package_name_list() {
        return pre_download_package_name_list;
    }

    /**
     * Matches entries by their package name. Null or empty names, or a missing list, count as not
     * downloaded.
     */
    public static boolean isAppInAlreadyDownloadList(String packageName) {
        if (already_download_package_name_list == null || packageName == null || packageName.isEmpty()) {
            return false;
        }

        for (RewardsDownloadApkInfo rewardsDownloadApkInfo : already_download_package_name_list) {
            if (packageName.equals(rewardsDownloadApkInfo.getPackage_name())) {
                return true;
            }
        }

        if (already_download_package_name_list.contains(packageName)) {
            return true;
        }

        return false;
    }

    /**
     * Unlike the other checks, an empty name is not rejected here; it is simply looked up in the
     * list.
     */
    public static boolean isAppInPreDownloadList(String packageName) {
        if (pre_download_package_name_list == null || packageName == null) {
            return false;
        }

        return pre_download_package_name_list.contains(packageName);
    }

    /**
     * The list is created on first use. A name is added only once, and never when it is already
     * recorded as downloaded.
     */
    public static void addPreDownloadAppToList(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return;
        }

        if (pre_download_package_name_list == null) {
            pre_download_package_name_list = new ArrayList<>();
        }

        if (!pre_download_package_name_list.contains(packageName) && !isAppInAlreadyDownloadList(packageName)) {
            pre_download_package_name_list.add(packageName);
        }
    }

    public static String getApk_download_period() {
        return apk_download_period;
    }

    public static String getApk_download_rule() {
        return apk_download_rule;
    }

    private static String sign_key;
    /**
     * Replaced as a whole by the config; null means no rewardable packages are configured.
     */
    private static ArrayList<String> all_rewards_package_name_list;
    private static ArrayList<RewardsDownloadApkInfo> already_download_package_name_list;
    private static int apk_download_point;
    /**
     * The string settings start as empty strings and are reset to empty when a null config is
     * loaded.
     */
    private static String apk_download_desc = "";
    /**
     * Read by getRemainDays as a number of seconds.
     */
    private static long apk_download_remaining_time;
    private static int apk_download_times;
    private static String apk_download_period = "";
    private static String apk_download_rule = "";

    /**
     * Set to true only by a non-null config in setRewardsInitInfo or by the setter.
     */
    private static boolean hasDownloadConfig;

    private static RewardsBottomBannerInfo rewardsBottomBannerInfo;

    /**
     * May hold any List passed to the setter; add and remove are applied directly to that list.
     */
    private static List<String> pre_download_package_name_list;
}
