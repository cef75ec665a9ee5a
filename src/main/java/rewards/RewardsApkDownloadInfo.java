package rewards;

/**
 * An app the rewards program offers for download (GLServerAPICallback.onGetRewardsApkDownloadInfo).
 */
public class RewardsApkDownloadInfo {
}
