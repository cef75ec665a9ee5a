package rewards;

import java.util.ArrayList;

import rewardsinfo.RewardsButtonListener;

/**
 * The rewards program's state for the discovery lists: the start data the server sent, and the
 * apps it offers points for, each with whether the account has claimed them.
 */
public class RewardsUtil {
    public static String initToken;
    public static RewardsConfig initExtra;
    public static ArrayList<RewardsApkDownloadInfo> apkDownloadInfoList;
    public static RewardsButtonListener rewardsButtonListener;

    private RewardsUtil() {
    }

    public static void setApkDownloadInfos(ArrayList<RewardsApkDownloadInfo> infos) {
        apkDownloadInfoList = infos;
    }

    private static RewardsApkDownloadInfo find(String packageName) {
        if (apkDownloadInfoList == null || packageName == null) {
            return null;
        }
        for (RewardsApkDownloadInfo info : apkDownloadInfoList) {
            if (packageName.equals(info.getPackage_name())) {
                return info;
            }
        }
        return null;
    }

    /** The rewards program offers points for this app. */
    public static boolean isRewardsApp(String packageName) {
        return find(packageName) != null;
    }

    /** The account has just claimed this app's points. */
    public static void setClaimed(String packageName) {
        RewardsApkDownloadInfo info = find(packageName);
        if (info != null) {
            info.setClaimed(true);
        }
    }

    /** The points a claimed download gives, as the start data's settings say (0 before they came). */
    public static int getRewardsPoint() {
        return initExtra == null ? 0 : initExtra.getPoint();
    }

    /** The account has claimed this app's points. */
    public static boolean isClaimed(String packageName) {
        RewardsApkDownloadInfo info = find(packageName);
        return info != null && info.isClaimed();
    }
}
