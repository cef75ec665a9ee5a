/*
 * Turns the stored Google vendor list into an additional-consent string. It parses the
 * googleVendors preference, keeps the ids of vendors whose consentStatus text is exactly "1",
 * joins them with dots after a "1~" prefix, and hands the result to ConsentPrefs. When the
 * preference is absent or unparsable, or lists no vendors, execute returns without writing, so the
 * previously stored string stays.
 */
package com.samsung.android.mas.internal.cmp;

import com.samsung.android.mas.utils.MasLogger;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.samsung.android.mas.internal.euconsent.ConsentPrefs;

import java.util.ArrayList;
import java.util.List;

/** Applies Google vendor consent values by building and storing the additional consent string. */
public class GoogleVendorConsentApplyJob extends BaseCmpJob {

  private String getVendorId(JsonObject vendor) {
    JsonElement idElement = vendor.get("id");
    // A missing or non-primitive id makes collectConsentedVendors skip the vendor.
    if (idElement != null && idElement instanceof JsonPrimitive) {
      return idElement.getAsString();
    }
    return null;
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
    List<String> consentedVendorIds = collectConsentedVendors(vendors);
    String addtlConsent = buildAddtlConsent(consentedVendorIds);
    applyAddtlConsent(addtlConsent);
  }

  /**
   * Example: ids ["12", "45"] give "1~12.45". An empty list still gives "1~", so a vendor list
   * with no consented vendor stores that bare prefix.
   */
  private String buildAddtlConsent(List<String> vendorIds) {
    StringBuilder sb = new StringBuilder();
    sb.append("1~");
    for (int i = 0; i < vendorIds.size(); i++) {
      sb.append(vendorIds.get(i));
      if (i != vendorIds.size() - 1) {
        sb.append(".");
      }
    }
    return sb.toString();
  }

  public JsonElement getGoogleVendors() {
    String googleVendorsSource = CmpConfigPreferences.getPreference(context, "googleVendors");
    return ConsentJsonUtil.parseJson(googleVendorsSource);
  }

  private List<String> collectConsentedVendors(List<JsonObject> vendors) {
    List<String> vendorIds = new ArrayList<>();
    for (JsonObject vendor : vendors) {
      String consentStatus = getConsentStatus(vendor);
      // Vendors without a primitive consentStatus, or whose status is not "1", are left out. The
      // id is read only for consented vendors.
      if (consentStatus == null || !isConsented(consentStatus)) {
        continue;
      }
      String vendorId = getVendorId(vendor);
      if (vendorId == null) {
        continue;
      }
      vendorIds.add(vendorId);
    }
    return vendorIds;
  }

  public void applyAddtlConsent(String addtlConsent) {
    MasLogger.logDebug("TcfGoogleVendorConsentValueApplyJob", "IABTCF_AddtlConsent: " + addtlConsent);
    ConsentPrefs.setAdditionalConsent(context, addtlConsent);
  }

  private String getConsentStatus(JsonObject vendor) {
    JsonElement consentElement = vendor.get("consentStatus");
    if (consentElement != null && consentElement instanceof JsonPrimitive) {
      return consentElement.getAsString();
    }
    return null;
  }

  private boolean isConsented(String consentStatus) {
    // Compared as text, so a primitive read as "1" matches while values such as true or 1.0 do
    // not.
    return consentStatus.equals("1");
  }

  /**
   * Constructs a job that reads Google vendor consent decisions and persists the resulting additional consent string.
   * @param context the Android context used for preference access
   */
  public GoogleVendorConsentApplyJob(Context context) {
    super(context);
  }
}
