/*
 * Requests banner UI data from the server for the config's consent key and default language,
 * tagged with the current consent session id, and reports the outcome through the job callback.
 * The request's result holder notifies a StateListener. Its onStart event goes to onValueApplied,
 * which reports failure. Its onStop event goes to onValueReverted, which parses the response body.
 * When that body is a JSON object with object-valued appConfig and bannerUIData members, it stores
 * each as JSON text in the CMP preferences and reports success.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.cmp.server.GetBannerRequestHelper;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.utils.CodedValue;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.Result2;
import com.samsung.android.mas.utils.StateListener;
import com.samsung.android.mas.utils.ValueListener;

/** Fetches CMP configuration from the server using the server connector. */
public class BannerUiDataRequestJob extends BaseCmpJob implements ValueListener {

  private final CmpConfig config;

  /**
   * Kept from execute so the listener paths can report back. It is only set when non-null, so
   * those paths assume execute ran first.
   */
  private CmpJob.JobCallback callback;

  @Override
  public void execute(CmpJob.JobCallback callback) {
    // Without a callback no request is sent, since the outcome could not be reported.
    if (callback == null) {
      return;
    }
    this.callback = callback;
    GetBannerRequestHelper request =
        new GetBannerRequestHelper(config.consentKey, config.defaultLanguage, ConsentSession.getCurrentId());
    request.getResultHolder().addListener(resultListener());
    RequestDispatcher.getInstance().submit(context, request);
  }

  @Override
  public void onValueApplied(Result2 result) {
    MasLogger.logDebug("BannerUiDataRequestJob", "response failed to get");
    callback.onResult(false);
  }

  @Override
  public void onValueReverted(Result2 result) {
    // The response value is cast to String, so it must be one. If any of the three checks below
    // fails, the job reports false and leaves the stored preferences unchanged.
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
    // Both preferences are written only after both members validate, so a partial response never
    // overwrites just one of them.
    saveAppConfig(appConfigElement.toString());
    saveBannerUiData(bannerUiDataElement.toString());
    MasLogger.logDebug("BannerUiDataRequestJob", "appConfig and bannerUiData saved successfully");
    callback.onResult(true);
  }

  private StateListener resultListener() {
    return new StateListener() {
      @Override
      public void onStart(CodedValue result) {
        onValueApplied(new Result2<>(result.value, result.code));
      }

      @Override
      public void onStop(CodedValue result) {
        onValueReverted(new Result2<>(result.value, result.code));
      }
    };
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
