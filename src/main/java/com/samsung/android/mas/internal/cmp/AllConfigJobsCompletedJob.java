/*
 * Runs after the config jobs finish. It asks the consent checker whether reconsent is needed and
 * stores that answer as the showBanner preference. It then lets the checker reset consent, and
 * records the config update time and the config's default language.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.utils.MasLogger;

/** Executes when all config jobs completed. */
public class AllConfigJobsCompletedJob extends BaseCmpJob {

  private final CmpConfig config;
  private final ConsentStateChecker checker;

  public AllConfigJobsCompletedJob(Context context, CmpConfig config, ConsentStateChecker checker) {
    super(context);
    this.config = config;
    this.checker = checker;
  }

  @Override
  public void execute(JobCallback callback) {
    updateShowBanner();
  }

  private void updateShowBanner() {
    // The reconsent decision must be read before onConsentReset. A checker such as the GCF one
    // clears the stored consent there, so a later check would see no record.
    if (checker.needsReconsent()) {
      MasLogger.logDebug(
          "AllConfigJobsCompletedJob", "showBanner flag changed to true");
      setShowBanner(true);
    } else {
      MasLogger.logDebug(
          "AllConfigJobsCompletedJob", "showBanner flag changed to false");
      setShowBanner(false);
    }
    checker.onConsentReset();
    saveUpdateTime();
    saveConfigLanguage();
  }

  public void setShowBanner(boolean show) {
    CmpConfigPreferences.setShowBanner(context, show);
  }

  public void saveConfigLanguage() {
    CmpConfigPreferences.setConfigLanguage(context, config.defaultLanguage);
  }

  public void saveUpdateTime() {
    CmpConfigPreferences.saveConfigUpdateTime(context, System.currentTimeMillis());
  }
}
