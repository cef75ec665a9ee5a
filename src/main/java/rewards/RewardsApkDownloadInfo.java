package rewards;

/**
 * An app the rewards program offers for download (GLServerAPICallback.onGetRewardsApkDownloadInfo),
 * and whether the account has claimed its points.
 */
public class RewardsApkDownloadInfo {
    private String package_name;
    private boolean claimed;

    public String getPackage_name() {
        return package_name;
    }

    public boolean isClaimed() {
        return claimed;
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }
}
