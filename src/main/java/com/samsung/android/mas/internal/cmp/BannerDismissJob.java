package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.utils.MasLogger;

/** Resets the showBanner flag to false when the consent banner is dismissed by the user. */
public class BannerDismissJob extends BaseCmpJob {

  public BannerDismissJob(Context context) {
    super(context);
  }

  @Override
  public void execute(JobCallback callback) {
    MasLogger.logDebug(
        "BannerDismissJob", "Banner closed with interaction, showBanner flag changed to false");
    // Only clears the flag. The next completed config run sets it again from needsReconsent.
    setShowBanner(false);
  }

  public void setShowBanner(boolean showBanner) {
    CmpConfigPreferences.setShowBanner(context, showBanner);
  }
}
