/*
 * Mirrors the stored additional-consent string back onto the googleVendors preference. execute
 * parses the vendor list, reads the stored string and reduces it to a set of vendor ids. It sets
 * each vendor's consentStatus to 1 when its id is in the set and 0 otherwise, then writes the
 * vendor JSON back. It stops without writing when the vendor list is missing or empty, or when no
 * additional-consent string is stored.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.samsung.android.mas.internal.euconsent.ConsentPrefs;
import com.samsung.android.mas.utils.MasLogger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Applies UI-level Google vendor consent data by reconciling stored vendor consent entries with the vendor list. */
public class GoogleVendorUiDataApplyJob extends BaseCmpJob {

  private boolean isUnset(int value) {
    return value == -1;
  }

  public String getStoredVendors() {
    return ConsentPrefs.getAdditionalConsent(context);
  }


  /**
   * Example: "1~12.45~dv.7" first loses everything up to the first tilde, giving "12.45~dv.7". It
   * then loses everything from "~dv", giving "12.45", and splits to {"12", "45"}.
   */
  private HashSet<String> toVendorSet(String rawConsentString) {
    String consentValue = stripPrefix(rawConsentString);
    consentValue = stripDisclosure(consentValue);
    return splitToSet(consentValue);
  }

  @Override
  public void execute(JobCallback callback) {
    JsonElement googleVendors = getGoogleVendors();
    if (googleVendors == null) {
      return;
    }
    List<JsonObject> vendors = ConsentJsonUtil.extractVendors(googleVendors);
    if (vendors.isEmpty()) {
      return;
    }
    String rawConsentString = getStoredVendors();
    // An empty stored string returns here. A string that is only "1~" gets past this check and
    // reduces to a set holding just the empty string, so every settable vendor is marked 0.
    if (rawConsentString.isEmpty()) {
      return;
    }
    HashSet<String> vendorSet = toVendorSet(rawConsentString);
    updateConsentStatuses(vendors, vendorSet);
    saveGoogleVendors(googleVendors.toString());
  }

  public JsonElement getGoogleVendors() {
    String googleVendorsSource = CmpConfigPreferences.getPreference(context, "googleVendors");
    return ConsentJsonUtil.parseJson(googleVendorsSource);
  }

  private String stripDisclosure(String consentValue) {
    int disclosureIndex = consentValue.indexOf("~dv");
    if (disclosureIndex != -1) {
      consentValue = consentValue.substring(0, disclosureIndex);
    }
    MasLogger.logDebug("TcfGoogleVendorUiDataApplyJob", "Google Consent after disclosure separator: " + consentValue);
    return consentValue;
  }

  private void updateConsentStatuses(List<JsonObject> vendors, Set<String> vendorSet) {
    for (JsonObject vendor : vendors) {
      updateConsentStatus(vendor, vendorSet, "consentStatus");
    }
  }

  private void updateConsentStatus(JsonObject vendor, Set<String> vendorSet, String key) {
    JsonElement consentStatusElement = vendor.get(key);
    if (consentStatusElement == null || !(consentStatusElement instanceof JsonPrimitive)) {
      return;
    }
    // A status of -1 is treated as unset and never overwritten, so only vendors already holding
    // another numeric status are updated.
    if (isUnset(consentStatusElement.getAsInt())) {
      return;
    }
    JsonElement vendorIdElement = vendor.get("id");
    if (vendorIdElement == null || !(vendorIdElement instanceof JsonPrimitive)) {
      return;
    }
    // Ids are matched as text, so an id read as "12" matches the set entry "12".
    if (vendorSet.contains(vendorIdElement.getAsString())) {
      vendor.addProperty(key, 1);
    } else {
      vendor.addProperty(key, 0);
    }
  }

  /**
   * Constructs a job that reconciles stored Google vendor consent entries with the stored vendor list.
   * @param context the Android context used for preference access
   */
  public GoogleVendorUiDataApplyJob(Context context) {
    super(context);
  }

  private String stripPrefix(String rawConsentString) {
    // Only the first tilde is used; a string with none is kept whole.
    int separatorIndex = rawConsentString.indexOf("~");
    if (separatorIndex != -1) {
      rawConsentString = rawConsentString.substring(separatorIndex + 1);
    }
    MasLogger.logDebug("TcfGoogleVendorUiDataApplyJob", "Google Consent after remove initial prefix: " + rawConsentString);
    return rawConsentString;
  }

  private HashSet<String> splitToSet(String consentValue) {
    List<String> vendorIds = Arrays.asList(consentValue.split("\\."));
    return new HashSet<>(vendorIds);
  }

  public void saveGoogleVendors(String data) {
    MasLogger.logDebug("TcfGoogleVendorUiDataApplyJob", data);
    CmpConfigPreferences.putPreference(context, "googleVendors", data);
  }
}
