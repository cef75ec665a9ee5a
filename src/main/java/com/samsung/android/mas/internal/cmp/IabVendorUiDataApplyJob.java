/*
 * Copies the stored IAB vendor consent and legitimate-interest bit strings back onto the vendor
 * entries of the iab2V2Vendors preference, then saves the updated JSON. It handles each vendor
 * with a numeric id and a set status, but only vendors named in the stored vendor id list unless
 * that list holds "*". For each such vendor, the character at position id minus 1 of the matching
 * bit string decides the new status. Vendors whose consent character differs from their old
 * consentStatus are collected and, after saving, reported through an engineering toast and a long
 * debug log.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.samsung.android.mas.internal.euconsent.ConsentPrefs;
import com.samsung.android.mas.utils.AdEventToast;
import com.samsung.android.mas.utils.CollectionUtils;
import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.MasLogger;

import java.util.ArrayList;
import java.util.List;

/** Applies UI-level IAB vendor consent data by updating vendor entries from the stored vendor consent strings. */
public class IabVendorUiDataApplyJob extends BaseCmpJob {

  /**
   * Accumulates across calls on the same instance, as nothing clears it.
   */
  private final List<String> mismatchedVendors = new ArrayList<>();

  private boolean isUnset(int value) {
    return value == -1;
  }

  public String getVendorConsents() {
    return ConsentPrefs.getVendorConsents(context);
  }


  private List<String> splitToList(String s) {
    String[] array = s.split(",");
    return CollectionUtils.toList(array);
  }


  @Override
  public void execute(JobCallback callback) {
    JsonElement iab2Vendors = getIab2Vendors();
    if (iab2Vendors == null) {
      return;
    }
    List<JsonObject> vendorList = ConsentJsonUtil.extractVendors(iab2Vendors);
    if (vendorList.isEmpty()) {
      return;
    }
    String masVendorIds = getMasVendorIds();
    // Split on commas, so "3,7" gives ["3", "7"], and an empty stored value gives [""], which
    // matches no vendor.
    List<String> excludeVendorIds = splitToList(masVendorIds);
    String vendorConsents = getVendorConsents();
    String vendorLegInt = getLegitimateInterests();
    updateVendors(vendorList, excludeVendorIds, vendorConsents, vendorLegInt);
    saveIab2Vendors(iab2Vendors.toString());
    logMismatchedVendors();
  }

  public JsonElement getIab2Vendors() {
    String iab2VendorsSource = CmpConfigPreferences.getPreference(context, "iab2V2Vendors");
    return ConsentJsonUtil.parseJson(iab2VendorsSource);
  }

  private void updateVendors(
      List<JsonObject> vendors, List<String> excludeVendorIds, String vendorConsents, String vendorLegInt) {
    for (JsonObject vendor : vendors) {
      JsonElement idElement = vendor.get("id");
      if (idElement == null || !(idElement instanceof JsonPrimitive)) {
        continue;
      }
      if (isVendorExcluded(excludeVendorIds, idElement.getAsString())) {
        continue;
      }
      updateConsent(vendor, idElement.getAsInt(), vendorConsents, "consentStatus");
      updateConsent(vendor, idElement.getAsInt(), vendorLegInt, "legIntStatus");
    }
  }

  /**
   * Returns true for a vendor to skip. With "*" in the list no vendor is skipped; otherwise every
   * vendor whose id text is not in the list is skipped.
   */
  private boolean isVendorExcluded(List<String> excludeVendorIds, String vendorId) {
    if (excludeVendorIds.contains("*")) {
      return false;
    }
    return !excludeVendorIds.contains(vendorId);
  }

  private void updateConsent(
      JsonObject vendor, int vendorId, String consentSource, String statusKey) {
    Integer zero = 0;
    JsonElement statusElement = vendor.get(statusKey);
    if (statusElement == null || !(statusElement instanceof JsonPrimitive)) {
      return;
    }
    int currentStatus = statusElement.getAsInt();
    if (isUnset(currentStatus)) {
      return;
    }
    int vendorIndex = vendorId - 1;
    if (vendorIndex < 0) {
      return;
    }
    // "-" is the marker IabVendorMigrationJob stores for an absent string; it forces the status to
    // 0 and records no mismatch. A string too short to reach this vendor's position leaves the
    // status as it was.
    if ("-".equals(consentSource)) {
      vendor.addProperty(statusKey, zero);
    } else if (consentSource.length() > vendorIndex) {
      // Example: consents "101" and vendor id 2 with status 1 read "0", so the status becomes 0
      // and the vendor's name is recorded. A non-digit character parses to -1, which leaves the
      // status unchanged. It still always counts as a consentStatus mismatch, since the current
      // status cannot be -1 here.
      int newStatus = parseIntOrDefault(consentSource.substring(vendorIndex, vendorId), -1);
      if (newStatus == 0) {
        vendor.addProperty(statusKey, zero);
      } else if (newStatus == 1) {
        vendor.addProperty(statusKey, 1);
      }
      if ("consentStatus".equals(statusKey) && newStatus != currentStatus) {
        mismatchedVendors.add(getVendorName(vendor));
      }
    }
  }

  private int parseIntOrDefault(String value, int defaultVal) {
    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      return defaultVal;
    }
  }

  private String getVendorName(JsonObject vendor) {
    JsonElement nameElement = vendor.get("name");
    if (nameElement != null && nameElement instanceof JsonPrimitive) {
      return nameElement.getAsString();
    }
    return "";
  }

  public void saveIab2Vendors(String data) {
    MasLogger.logDebug("TcfIabVendorUiDataApplyJob", data);
    CmpConfigPreferences.putPreference(context, "iab2V2Vendors", data);
  }

  /**
   * Constructs a job that updates IAB vendor UI consent data from the stored vendor consent strings.
   * @param context the Android context used for preference access
   */
  public IabVendorUiDataApplyJob(Context context) {
    super(context);
  }

  private void logMismatchedVendors() {
    if (mismatchedVendors.isEmpty()) {
      return;
    }
    AdEventToast.showEngToast(context, "Mismatched Vendors exist!");
    DebugLog.logLong(
        "TcfIabVendorUiDataApplyJob", "Mismatched Vendors: " + String.join(",", mismatchedVendors));
  }

  public String getMasVendorIds() {
    return ConsentPrefs.getVendorIds(context);
  }

  public String getLegitimateInterests() {
    return ConsentPrefs.getVendorLegitimateInterests(context);
  }
}
