/*
 * Copies the stored purpose-group consent and legitimate-interest choices onto the group entries
 * of the pcUIData preference and saves the updated JSON. Each set of choices is a JSON object
 * keyed by group id. execute parses pcUIData, takes its group entries, parses both choice objects
 * and updates each group. It skips a group's consentStatus when its consentToggleStatus is 2.
 * Nothing is written when pcUIData is missing or unparsable, or yields no group entries.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.samsung.android.mas.internal.euconsent.ConsentPrefs;
import com.samsung.android.mas.utils.MasLogger;
import com.google.gson.JsonParser;

import java.util.List;

/** Applies UI-level purpose consent data by updating group consent and legitimate interest statuses from saved purpose consent preferences. */
public class PcUiDataApplyJob extends BaseCmpJob {

  private boolean isUnset(int value) {
    return value == -1;
  }

  public String getPcConsentStatus() {
    return ConsentPrefs.getOtGroupConsents(context);
  }

  public String getPcLegIntStatus() {
    return ConsentPrefs.getOtGroupLiConsents(context);
  }

  private JsonObject parseJsonObject(String jsonString) {
    JsonElement parsed = JsonParser.parseString(jsonString);
    // Any result that is not a JSON object, such as an array, becomes an empty object. No group
    // then finds a stored choice, so its statuses stay as they were.
    if (!(parsed instanceof JsonObject)) {
      return new JsonObject();
    }
    return parsed.getAsJsonObject();
  }

  @Override
  public void execute(JobCallback callback) {
    JsonElement pcUiData = getPcUiData();
    if (pcUiData == null) {
      return;
    }
    List<JsonObject> groupDataList = ConsentJsonUtil.extractPurposeEntries(pcUiData, true);
    if (groupDataList.isEmpty()) {
      return;
    }
    JsonObject pcConsentStatuses = parseJsonObject(getPcConsentStatus());
    JsonObject pcLegIntStatuses = parseJsonObject(getPcLegIntStatus());
    updateGroups(groupDataList, pcConsentStatuses, pcLegIntStatuses);
    savePcUiData(pcUiData.toString());
  }

  public JsonElement getPcUiData() {
    String pcUiDataSource = CmpConfigPreferences.getPreference(context, "pcUIData");
    return ConsentJsonUtil.parseJson(pcUiDataSource);
  }

  private void updateGroups(
      List<JsonObject> groupDataList, JsonObject pcConsentStatuses, JsonObject pcLegIntStatuses) {
    for (JsonObject groupData : groupDataList) {
      JsonElement idElement = groupData.get("groupId");
      if (idElement == null || !(idElement instanceof JsonPrimitive)) {
        continue;
      }
      // With consentToggleStatus 2 the consent status keeps its value from pcUIData. The
      // legitimate-interest status is updated in every case.
      if (!isConsentToggleEnabled(groupData)) {
        updateGroupStatus(groupData, idElement.getAsString(), pcConsentStatuses, "consentStatus");
      }
      updateGroupStatus(groupData, idElement.getAsString(), pcLegIntStatuses, "legIntStatus");
    }
  }

  private boolean isConsentToggleEnabled(JsonObject groupData) {
    JsonElement consentToggleElement = groupData.get("consentToggleStatus");
    if (consentToggleElement != null && consentToggleElement instanceof JsonPrimitive) {
      // A missing or non-primitive toggle counts as not 2, so the consent status is updated.
      return consentToggleElement.getAsInt() == 2;
    }
    return false;
  }

  private void updateGroupStatus(
      JsonObject groupData, String groupId, JsonObject statusSource, String key) {
    JsonElement statusElement = groupData.get(key);
    if (statusElement == null || !(statusElement instanceof JsonPrimitive)) {
      return;
    }
    if (isUnset(statusElement.getAsInt())) {
      return;
    }
    // Example: choices {"G1": 0} turn a group G1 with consentStatus 1 to 0. A group absent from
    // the choices, or a stored value other than 0 or 1, keeps its status, and -1 is never
    // overwritten.
    JsonElement pcStatusElement = statusSource.get(groupId);
    if (pcStatusElement == null || !(pcStatusElement instanceof JsonPrimitive)) {
      return;
    }
    int pcConsentStatus = pcStatusElement.getAsInt();
    if (pcConsentStatus == 0) {
      groupData.addProperty(key, 0);
    } else if (pcConsentStatus == 1) {
      groupData.addProperty(key, 1);
    }
  }

  public void savePcUiData(String data) {
    MasLogger.logDebug("TcfPcUiDataApplyJob", data);
    CmpConfigPreferences.putPreference(context, "pcUIData", data);
  }

  /**
   * Constructs a job that updates purpose consent UI group data with user purpose consent choices.
   * @param context the Android context used for preference access
   */
  public PcUiDataApplyJob(Context context) {
    super(context);
  }
}
