package com.samsung.android.mas.internal.cmp;

import android.content.Context;
import android.content.SharedPreferences;

/** Static utility for reading/writing CMP configuration values in SharedPreferences. */
public class CmpConfigPreferences {

  public static void saveConfigUpdateTime(Context context, long time) {
    // Written asynchronously by apply(). Reads on the same preferences see the new value at once.
    openEditor(context).putLong("configUpdateTime", time).apply();
  }
  /**
   * Retrieves the stored configuration language code from SharedPreferences.
   *
   * @param context the context used to access preferences
   * @return the configuration language code, or empty string if not found
   */
  public static String getConfigLanguage(Context context) {
    return openPreferences(context).getString("configLanguage", "");
  }

  public static void setShowBanner(Context context, boolean show) {
    openEditor(context).putBoolean("showBanner", show).apply();
  }

  /**
   * Sets the configuration language code in SharedPreferences.
   *
   * @param context the context used to access preferences
   * @param language the language code to store
   */
  public static void setConfigLanguage(Context context, String language) {
    openEditor(context).putString("configLanguage", language).apply();
  }


  public static void clearAll(Context context) {
    // Removes every CMP key, including the banner flag, language, update time and stored JSON.
    openEditor(context).clear().apply();
  }


  public static String getPreference(Context context, String key) {
    // Absent keys come back as "", which callers pass straight to the JSON parser.
    return openPreferences(context).getString(key, "");
  }


  public static void putPreference(Context context, String key, String value) {
    openEditor(context).putString(key, value).apply();
  }


  public static long getConfigUpdateTime(Context context) {
    // 0 means no update time has been saved.
    return openPreferences(context).getLong("configUpdateTime", 0L);
  }

  private static SharedPreferences.Editor openEditor(Context context) {
    SharedPreferences pref = openPreferences(context);
    return pref.edit();
  }

  private static SharedPreferences openPreferences(Context context) {
    // All CMP values share this one private preferences file.
    return context.getSharedPreferences("cmpConfigPreference", Context.MODE_PRIVATE);
  }
  /**
   * Retrieves whether the consent banner should be shown.
   *
   * @param context the context used to access preferences
   * @return true if the banner should be shown, false otherwise
   */
  public static boolean isShowBanner(Context context) {
    // Defaults to false, so the banner stays hidden until a completed config run sets the flag.
    return openPreferences(context).getBoolean("showBanner", false);
  }
}
