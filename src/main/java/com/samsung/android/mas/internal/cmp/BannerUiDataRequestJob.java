package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.cmp.server.CmpConfigRequest;
import com.samsung.android.mas.server.ServerManager;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.Response;
import com.samsung.android.mas.utils.ValueListener;

/** Fetches CMP configuration from the server using the server connector. */
public class BannerUiDataRequestJob extends BaseCmpJob implements ValueListener {

  private final CmpConfig config;

  /**
   * Replaced on every execute. The response handlers report to the most recent callback.
   */
  private CmpJob.JobCallback callback;

  @Override
  public void execute(CmpJob.JobCallback callback) {
    // Without a callback no request is sent, since the result could not be reported.
    if (callback == null) {
      return;
    }
    this.callback = callback;
    CmpConfigRequest request =
        new CmpConfigRequest(config.appId, config.language, config.countryCode);
    request.getListenerRegistry().register(this);
    ServerManager.getInstance().request(context, request);
  }

  /**
   * This path always reports failure and saves nothing.
   */
  @Override
  public void onValueApplied(Response result) {
    MasLogger.logDebug("BannerUiDataRequestJob", "response failed to get");
    callback.onResult(false);
  }

  @Override
  public void onValueReverted(Response result) {
    // Expects result.value to be a String. Either the response is a JSON object with "appConfig"
    // and "bannerUIData" both objects, or nothing is saved.
    JsonElement jsonElement = ConsentJsonUtil.parseJson((String) result.value);
    if (jsonElement == null || !(jsonElement instanceof JsonObject)) {
      MasLogger.logDebug("BannerUiDataRequestJob", "response parsing error");
      callback.onResult(false);
      return;
    }
    JsonObject jsonObject = (JsonObject) jsonElement;
    JsonElement appConfigElement = jsonObject.get("appConfig");
    if (appConfigElement == null || !(appConfigElement instanceof JsonObject)) {
      MasLogger.logDebug("BannerUiDataRequestJob", "response parsing error");
      callback.onResult(false);
      return;
    }
    JsonElement bannerUiDataElement = jsonObject.get("bannerUIData");
    if (bannerUiDataElement == null || !(bannerUiDataElement instanceof JsonObject)) {
      MasLogger.logDebug("BannerUiDataRequestJob", "response parsing error");
      callback.onResult(false);
      return;
    }
    // Both parts are written only after both have passed the checks, so one is never stored
    // without the other.
    saveAppConfig(appConfigElement.toString());
    saveBannerUiData(bannerUiDataElement.toString());
    MasLogger.logDebug("BannerUiDataRequestJob", "appConfig and bannerUiData saved successfully");
    callback.onResult(true);
  }

  public void saveAppConfig(String data) {
    CmpConfigPreferences.putPreference(this.context, "appConfig", data);
  }

  public void saveBannerUiData(String data) {
    CmpConfigPreferences.putPreference(this.context, "bannerUIData", data);
  }

  /**
   * Constructs a job that requests the CMP configuration from the server and persists the result to shared preferences.
   * @param context the Android context used for preference access and server requests
   * @param config the CMP configuration containing the app ID, language, and country code
   */
  public BannerUiDataRequestJob(Context context, CmpConfig config) {
    super(context);
    this.config = config;
  }
}
