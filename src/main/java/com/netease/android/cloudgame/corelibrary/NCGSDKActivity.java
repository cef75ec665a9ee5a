/*
 * Hosts a cloud game session: a WebView page layered over a WebRTC video surface, driven by an
 * Option read from the launching Intent. onCreate prepares the window and builds the reporter, RTC
 * bridge and web view, then passes the Intent to onNewIntent, which picks and loads the URL. The
 * bridge's streaming state decides how back presses and repeated URLs are handled, and onDestroy
 * releases everything and reports the result to NCGApi.
 */
package com.netease.android.cloudgame.corelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.cloudgame.api.Code;
import com.netease.android.cloudgame.api.Data;
import com.netease.android.cloudgame.api.NCGApi;
import com.netease.android.cloudgame.api.Option;
import com.netease.android.cloudgame.corelibrary.display.KeyboardListener;
import com.netease.android.cloudgame.corelibrary.display.Logger;
import com.netease.android.cloudgame.corelibrary.display.SystemUiHelper;
import com.netease.android.cloudgame.corelibrary.rtc.RtcBridgeImpl;
import com.netease.android.cloudgame.corelibrary.util.StatsReporter;
import com.netease.android.cloudgame.corelibrary.web.NWebView;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SurfaceViewRenderer;

/**
 * <p>
 * Web Activity
 */

public final class NCGSDKActivity extends Activity {

  /**
   * Set by every onCreate and kept after the activity is gone; getAppContext returns null until
   * the first activity has been created.
   */
  private static Context applicationContext;
  private final KeyboardListener activityHelper = new KeyboardListener();
  @Nullable
  private String currentUrl = null;
  @Nullable
  private NWebView webView;
  @Nullable
  private RtcBridgeImpl rtcController;
  @Nullable
  private StatsReporter statsReporter;
  @Nullable
  private Option option = null;

  /**
   * <p>
   * Get application context.
   *
   * @return app 的 context
   */
  @Nullable
  public static Context getAppContext() {
    return applicationContext;
  }

  /**
   * Only replaces option when the extra holds an Option, so an Intent without one leaves the
   * previously read option in place.
   */
  private void readOptionFromIntent(Intent intent) {
    Serializable serializable = intent.getSerializableExtra("INTENT_OPTION");
    if (serializable instanceof Option) {
      this.option = ((Option) serializable);
    }
  }

  /**
   * Open a page in a new activity, only for landscape orientation.
   */
  public final void openPage(String orientation, String url) {
    // Any orientation other than "land", compared ignoring case, opens nothing; the current option
    // is forwarded so the new activity does not finish itself for lack of one.
    if (!"land".equalsIgnoreCase(orientation)) {
      return;
    }
    Intent intent = new Intent(this, NCGSDKActivity.class);
    intent.putExtra("INTENT_URL", url);
    intent.putExtra("INTENT_OPTION", this.option);
    startActivity(intent);
  }

  /**
   * 添加SDK信息，包括 extra 中的数据及 token
   */
  public final void addSdkInfo(@NonNull JSONObject info) {
    if (this.option == null) {
      return;
    }
    // Starts from every extra entry, then the fixed keys overwrite any same-named extras, and
    // token is "" when none was set; if a put fails, the error is logged and info gets no sdk
    // entry.
    JSONObject sdk = new JSONObject(this.option.getExtra());
    try {
      sdk.put("game_code", this.option.getGameCode());
      sdk.put("app_key", this.option.getAppId());
      sdk.put("account_id", this.option.getAccountId());
      sdk.put("token", this.option.get(Option.KEY_TOKEN));
      info.put("sdk", sdk);
    } catch (JSONException e) {
      Logger.error(e);
    }
  }

  public final void lockPortrait() {
    // Portrait is only requested on API level 27 (O_MR1) and above; older devices keep their
    // orientation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  /**
   * <p>
   * Gets app key.
   *
   * @return the app key
   */
  public final String getAppKey() {
    return (this.option != null && !TextUtils.isEmpty(this.option.getAppId())) ? this.option
        .getAppId() : "";
  }

  @Override
  public final void onBackPressed() {
    if (this.rtcController == null || this.webView == null) {
      super.onBackPressed();
      lockPortrait();
      return;
    }

    // Back navigates inside the page only while nothing is streaming and the page has history;
    // otherwise the activity handles back normally and then asks for portrait.
    boolean enableBack = !this.rtcController.isStreaming() && this.webView.canGoBack();
    if (!enableBack) {
      super.onBackPressed();
      lockPortrait();
    } else {
      this.webView.goBack();
    }
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applicationContext = this.getApplicationContext();
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    SystemUiHelper.enterImmersive(this);
    SystemUiHelper.setShortEdgesCutout(this);

    readOptionFromIntent(getIntent());

    setContentView(R.layout.ncg_layout_sdk_activity);
    statsReporter = StatsReporter.create(this);
    rtcController = new RtcBridgeImpl();
    rtcController.init(this, (SurfaceViewRenderer) findViewById(R.id.video_view));

    webView = (NWebView) findViewById(R.id.web_view);
    webView.setTransparent();
    webView.setTRCDelegate(rtcController);
    // Runs the first load through the same path as later Intents; this depends on webView being
    // assigned above, since onNewIntent does nothing while it is null.
    onNewIntent(getIntent());
    this.activityHelper.registerKeyboardListener(this, this.webView);
  }

  @Override
  public final void onDestroy() {
    if (this.webView != null) {
      this.webView.destroyWebView();
    }
    if (this.rtcController != null) {
      this.rtcController.destroy();
    }
    if (this.statsReporter != null) {
      this.statsReporter.stop();
    }
    this.activityHelper.unregisterKeyboardListener(this);
    // OK is reported on every destroy, whatever ended the session.
    NCGApi.getInstance().onStartGameResult(new Data(Code.OK, "OK"));
    super.onDestroy();
  }

  /**
   * Loads the page given by the intent, or the home page built from the option.
   */
  @Override
  protected final void onNewIntent(Intent intent) {
    if (this.webView == null) {
      return;
    }
    readOptionFromIntent(intent);
    String url = intent.getStringExtra("INTENT_URL");
    // 若从intent中获取不到选项则结束自身
    if (this.option == null) {
      finish();
      return;
    }
    // Without an explicit URL, the home page is built from the option, with debug choosing the
    // test host; the time parameter holds the current milliseconds, so a rebuilt home URL normally
    // differs from the last one loaded.
    if (TextUtils.isEmpty(url)) {
      String base = this.option.isDebug() ? "http://test.cloud.example"
          : "https://play.cloud.example";
      url = Uri.parse(base + "/indexapp.html").buildUpon().appendQueryParameter("code",
          this.option.getGameCode()).appendQueryParameter("appId",
          this.option.getAppId()).appendQueryParameter("time",
          String.valueOf(System.currentTimeMillis())).build().toString();
    }
    // The load is skipped only when a URL was loaded before, nothing is streaming and the new URL
    // equals it; while streaming, even the same URL is loaded again.
    if (!TextUtils.isEmpty(currentUrl) && (rtcController == null || !rtcController.isStreaming())
        && url.equals(currentUrl)) {
      return;
    }
    currentUrl = url;
    this.webView.loadUrl(url);
  }

  @Override
  public final void onPause() {
    // Audio stops on pause and restarts on resume, so no game sound plays while the activity is in
    // the background.
    if (this.rtcController != null) {
      this.rtcController.stopAudio();
    }
    if (this.webView != null) {
      this.webView.onPause();
    }
    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();
    if (this.rtcController != null) {
      this.rtcController.startAudio();
    }
    if (this.webView != null) {
      this.webView.onResume();
    }
    SystemUiHelper.enterImmersive(this);
  }
}
