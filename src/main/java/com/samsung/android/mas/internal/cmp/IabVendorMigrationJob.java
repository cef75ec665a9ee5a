/*
 * Fills in missing IAB vendor preferences with marker values that IabVendorUiDataApplyJob reads.
 * An empty vendor id list becomes "*", which that job treats as including every vendor. When a TC
 * string is stored, empty vendor consents and legitimate interests become "-", which that job
 * turns into a 0 status.
 */
package com.samsung.android.mas.internal.cmp;

import com.samsung.android.mas.utils.MasLogger;
import android.content.Context;

import com.samsung.android.mas.internal.euconsent.ConsentPrefs;

/**
 * Ensures IAB vendor preference keys are present with placeholder default values.
 */
public class IabVendorMigrationJob extends BaseCmpJob {

  @Override
  public void execute(JobCallback callback) {
    if (getMasVendorIds().isEmpty()) {
      setMasVendorIds("*");
    }
    // The "*" id list is written even when no TC string is stored; the two "-" markers are only
    // written when one is.
    if (getVendorLegitimacy().isEmpty()) {
      return;
    }
    if (getVendorConsents().isEmpty()) {
      setVendorConsents("-");
    }
    if (getLegitimateInterests().isEmpty()) {
      setLegitimateInterests("-");
    }
  }

  public String getMasVendorIds() {
    return ConsentPrefs.getVendorIds(context);
  }

  public String getLegitimateInterests() {
    return ConsentPrefs.getVendorLegitimateInterests(context);
  }

  public void setMasVendorIds(String masVendorIds) {
    MasLogger.logDebug("TcfIabVendorMigrationJob", "MAS_IabVendorIds: " + masVendorIds);
    ConsentPrefs.setVendorIds(context, masVendorIds);
  }

  public void setLegitimateInterests(String legitimateInterests) {
    MasLogger.logDebug("TcfIabVendorMigrationJob", "IABTCF_VendorLegitimateInterests: " + legitimateInterests);
    ConsentPrefs.setVendorLegitimateInterests(context, legitimateInterests);
  }

  public String getVendorConsents() {
    return ConsentPrefs.getVendorConsents(context);
  }

  public void setVendorConsents(String vendorConsents) {
    MasLogger.logDebug("TcfIabVendorMigrationJob", "IABTCF_VendorConsents: " + vendorConsents);
    ConsentPrefs.setVendorConsents(context, vendorConsents);
  }

  /**
   * Constructs a job that backfills absent IAB vendor consent preference keys with sentinel defaults.
   * @param context the Android context used for preference access
   */
  public IabVendorMigrationJob(Context context) {
    super(context);
  }

  /**
   * Returns the stored TC string, which execute uses only to decide whether to fill the two
   * consent strings.
   */
  public String getVendorLegitimacy() {
    return ConsentPrefs.getTcString(context);
  }
}
