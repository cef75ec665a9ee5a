/*
 * Declares callbacks for results, closing, navigation, status, sharing, progress and events, plus
 * setters for loading, visibility, enabled state and named options.
 */
package app.web.bridge;

import com.samsung.android.game.gamehome.secret.web.StellaScrollOwner;

import org.json.JSONException;
import org.json.JSONObject;

public interface WebBridgeCallback {
  void onResult(Object payload);
  void onClose();
  void onNavigate(String url);
  void onStatus(String level, String message);
  void attachScrollOwner(StellaScrollOwner owner);
  void setEnabled(boolean enabled);
  void setOption(String option, boolean enabled);
  void setLoading(boolean visible);
  void setVisible(boolean visible);
  void onPayload(Object args, JSONObject urlInfoJsonObjectOrNull);
  void onShare(String title, String imageUrl, String link);
  void onProgress(double progressDoubleZeroToHundred);
  void reportEvent(String event, String value, String extra, String scope, String option);
  /**
   * Only onFinish is declared to throw JSONException, so its callers must handle that checked
   * exception.
   */
  void onFinish() throws JSONException;
}
