/*
 * Derives the IAB vendor consent and legitimate-interest bit strings from the iab2V2Vendors
 * preference and stores them, with the list of vendor ids, through ConsentPrefs. buildVendorMaps
 * collects each vendor's consentStatus and legIntStatus by numeric id and raises maxVendorId as it
 * goes. buildConsentString then lays out each map as one character per id from 1 to maxVendorId.
 * Both strings use the same maxVendorId, so they always have equal length. A missing, unparsable
 * or empty vendor list returns before anything is written.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.samsung.android.mas.internal.euconsent.ConsentPrefs;
import com.samsung.android.mas.utils.MasLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Applies IAB vendor consent values by building consent and legitimate-interest strings from vendor data. */
public class IabVendorConsentValueApplyJob extends BaseCmpJob {

  /**
   * Highest id that has at least one status; it sizes both output strings. It is never reset, so a
   * later execute on the same instance keeps any larger earlier value.
   */
  private int maxVendorId = 0;

  @Override
  public void execute(JobCallback callback) {
    JsonElement iab2V2Vendors = getIab2V2Vendors();
    if (iab2V2Vendors == null) {
      return;
    }
    List<JsonObject> vendors = ConsentJsonUtil.extractVendors(iab2V2Vendors);
    if (vendors.isEmpty()) {
      return;
    }
    List<String> vendorIds = new ArrayList<>();
    Map<String, Map<Integer, Integer>> statusMaps = buildVendorMaps(vendors, vendorIds);
    Map<Integer, Integer> consentStatusMap = statusMaps.get("consentStatus");
    Map<Integer, Integer> legIntStatusMap = statusMaps.get("legIntStatus");
    String vendorConsent = buildConsentString(consentStatusMap);
    String vendorLegInt = buildConsentString(legIntStatusMap);
    String vendorIdsString = joinVendorIds(vendorIds);
    applyVendorConsents(vendorConsent, vendorLegInt, vendorIdsString);
  }

  public JsonElement getIab2V2Vendors() {
    String iab2V2VendorsSource = CmpConfigPreferences.getPreference(context, "iab2V2Vendors");
    return ConsentJsonUtil.parseJson(iab2V2VendorsSource);
  }

  private Map<String, Map<Integer, Integer>> buildVendorMaps(
      List<JsonObject> vendors, List<String> vendorIds) {
    Map<Integer, Integer> consentStatusMap = new HashMap<>();
    Map<Integer, Integer> legIntStatusMap = new HashMap<>();
    for (JsonObject vendor : vendors) {
      JsonElement idElement = vendor.get("id");
      if (idElement != null && idElement instanceof JsonPrimitive) {
        // Every vendor with a primitive id is listed here, even one without any status. Only
        // vendors with a status raise maxVendorId.
        vendorIds.add(idElement.getAsString());
        putConsentStatus(vendor, idElement.getAsInt(), consentStatusMap, "consentStatus");
        putConsentStatus(vendor, idElement.getAsInt(), legIntStatusMap, "legIntStatus");
      }
    }
    Map<String, Map<Integer, Integer>> maps = new HashMap<>();
    maps.put("consentStatus", consentStatusMap);
    maps.put("legIntStatus", legIntStatusMap);
    return maps;
  }

  private void putConsentStatus(
      JsonObject vendor, int vendorId, Map<Integer, Integer> map, String statusKey) {
    JsonElement statusElement = vendor.get(statusKey);
    if (statusElement != null && statusElement instanceof JsonPrimitive) {
      maxVendorId = Math.max(maxVendorId, vendorId);
      map.put(vendorId, statusElement.getAsInt());
    }
  }

  private String joinVendorIds(List<String> vendorIds) {
    // An empty id list is stored as "0". Otherwise ids are comma-joined in vendor order, for
    // example "1,3,4".
    String vendorIdsString = "0";
    if (!vendorIds.isEmpty()) {
      vendorIdsString = String.join(",", vendorIds);
    }
    return vendorIdsString;
  }

  /**
   * Example: statuses {1:1, 3:0, 4:1} with maxVendorId 4 fill ["1", null, "0", "1"], which joins
   * to "1null01" and becomes "1001". Ids below 1 are skipped, and a status other than -1, 0 or 1
   * leaves its slot to end up as "0".
   */
  private String buildConsentString(Map<Integer, Integer> statusMap) {
    String[] consentArray = new String[maxVendorId];
    for (Integer vendorId : statusMap.keySet()) {
      int index = vendorId - 1;
      if (index < 0 || index >= maxVendorId) {
        continue;
      }
      int consentStatus = statusMap.get(vendorId);
      if (consentStatus == -1 || consentStatus == 0) {
        consentArray[index] = "0";
      } else if (consentStatus == 1) {
        consentArray[index] = "1";
      }
    }
    return joinStrings(consentArray);
  }

  private String joinStrings(String[] parts) {
    String result = String.join("", parts);
    // String.join writes each empty slot as the text null, so this replacement fills ids without a
    // status with 0. Slots only ever hold "0", "1" or null.
    result = result.replaceAll("null", "0");
    return result;
  }

  public void applyVendorConsents(String vendorConsent, String vendorLegInt, String vendorIdsString) {
    MasLogger.logDebug(
        "TcfIabVendorConsentValueApplyJob",
        new StringBuilder().append("IABTCF_VendorConsents: ").append(vendorConsent).append(", IABTCF_VendorLegitimateInterests: ").append(vendorLegInt).append(", MAS_IabVendorIds: ")
            .append(vendorIdsString)
            .toString());
    ConsentPrefs.setVendorConsents(context, vendorConsent);
    ConsentPrefs.setVendorLegitimateInterests(context, vendorLegInt);
    ConsentPrefs.setVendorIds(context, vendorIdsString);
  }

  /**
   * Constructs a job that writes IAB vendor consent, legitimate interests, and vendor IDs to shared preferences.
   * @param context the Android context used for preference access
   */
  public IabVendorConsentValueApplyJob(Context context) {
    super(context);
  }
}
