/*
 * Coupon detail listener. Progress for a package goes to the related games adapter, while a state
 * change and a list change both rebind the whole adapter. Each update is posted to the activity's
 * UI thread and skipped while the adapter is not set; the kind argument is not kept.
 */
package com.samsung.android.game.gamehome.downloadable;

import com.samsung.android.game.gamehome.benefit.BenefitCouponDetailActivity;

/**
 * Kind 3: the coupon page's service listener: its related games follow their downloads.
 */
public class DownloadListenerHandler implements DownloadInstallService.DownloadListener {
    private final BenefitCouponDetailActivity activity;

    public DownloadListenerHandler(BenefitCouponDetailActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void updateDownloadProgress(String packageName, long downloaded, long total) {
        activity.runOnUiThread(() -> {
            if (activity.relatedGameAdapter != null) {
                activity.relatedGameAdapter.updateProgress(packageName, downloaded, total);
            }
        });
    }

    @Override
    public void notifyDownloadStateChange(String packageName) {
        // A state change is handled as a list change, so the whole related games list is rebound.
        notifyDownloadListChange(packageName);
    }

    @Override
    public void notifyDownloadListChange(String packageName) {
        activity.runOnUiThread(() -> {
            if (activity.relatedGameAdapter != null) {
                activity.relatedGameAdapter.notifyDataSetChanged();
            }
        });
    }
}
