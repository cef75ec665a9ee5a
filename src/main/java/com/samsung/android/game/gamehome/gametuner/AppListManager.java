/*
 * Wraps a bound remote game service behind a process-wide singleton that the tuner screens use to
 * read and change per-game and global settings. getInstance creates the one instance, and its
 * constructor binds at once. When the connection arrives, the ServiceConnection stores the binder,
 * reads the service's API version and then notifies every registered Callback; a disconnect clears
 * the binder and notifies them again. Most API methods call the binder directly and turn a
 * RemoteException, and in most cases a null binder or bad JSON, into a fixed fallback value, so
 * callers get defaults rather than exceptions before the connection arrives. Newer calls are gated
 * on apiVersion, which stays 1 until the connection sets it.
 */
package com.samsung.android.game.gamehome.gametuner;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dorlerio.gameservice.Game;
import com.dorlerio.gameservice.IGameService;
import com.samsung.android.game.gos.IGameTunerCallback;
import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.logger.SLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppListManager {
  private static final String LOG_TAG = "AppListManager:";

  /**
   * Values sent as category_code by setPkgCategoryToGame; isGameApp matches the game value inside
   * the text that getPackageData builds.
   */
  public final static class CategoryCode {
    public static final String GAME = "game";
    public static final String NON_GAME = "non-game";
  }

  /**
   * Returned by getGosMode when the service's global data has no launcher_mode entry;
   * GOSMODE_DEFAULT shares the value 0 with GOSMODE_NORMAL_PERFORMANCE.
   */
  public static final int GOSMODE_DISABLED = -1000;
  public static final int GOSMODE_DEFAULT = 0;

  /**
   * Launcher modes exchanged as launcher_mode through get_global_data and set_global_data.
   */
  public static final int GOSMODE_SAVE_POWER = -1;
  public static final int GOSMODE_NORMAL_PERFORMANCE = 0;
  public static final int GOSMODE_HIGH_PERFORMANCE = 1;

  /**
   * getMode turns the service's integer into a constant by indexing values(), and setModeAsync
   * sends ordinal(), so the declaration order must match the service's numbering; here each
   * value() equals the ordinal.
   */
  public enum ALL_MODE {
    HIGH(0),
    MID(1),
    LOW(2),
    EXTREME_LOW(3),
    CUSTOM(4),
    SMART(5);

    private final int value;

    private ALL_MODE(int value) {
      this.value = value;
    }

    public int value() {
      return value;
    }
  }

  /**
   * Copied into mDfsArr whenever getInstance creates a new singleton, so a list changed through
   * setDfsArr goes back to these three entries after stopService and the next getInstance.
   */
  private static final String[] defaultDfss = {"60", "60", "30"};

  /**
   * Maps a launcher mode to a label with the raw number appended: 1 gives "High Performance(1)",
   * and any unlisted value such as 7 falls into the default branch and gives "Normal
   * Performance(7)".
   */
  public static String getGosModeString(int gosMode) {
    String ret;
    String postfix = "(" + gosMode + ")";
    switch (gosMode) {
      case GOSMODE_SAVE_POWER:
        ret = "Save Power" + postfix;
        break;
      case GOSMODE_HIGH_PERFORMANCE:
        ret = "High Performance" + postfix;
        break;
      case GOSMODE_NORMAL_PERFORMANCE:
      default:
        ret = "Normal Performance" + postfix;
        break;
      case GOSMODE_DISABLED:
        ret = "Disabled" + postfix;
        break;
    }
    return ret;
  }

  /**
   * The startService call either asks for the service to start or, when already connected, replays
   * onServiceConnected to every registered callback. With no binder yet it returns false without
   * waiting; otherwise it searches the text from getPackageData, so a category_code of game yields
   * "categoryCode: game" and matches, while non-game yields "categoryCode: non-game" and does not.
   */
  public static boolean isGameApp(Context context, String packageName) {
    boolean bRet = false;
    AppListManager.getInstance(context).startService();
    if (!AppListManager.getInstance(context).isServiceConnected()) {
      SLog.d("NOT YET INITALIZED !!!");
    } else {
      String packageData = AppListManager.getInstance(context).getPackageData(packageName);
      if (packageData.contains("categoryCode: game")) {
        bRet = true;
      }
    }
    return bRet;
  }

  /**
   * Static, so the list is shared across instances and outlives stopService until the next
   * getInstance resets it.
   */
  private static List<String> mDfsArr;

  public List<String> getDfsArr() {
    return mDfsArr;
  }

  public void setDfsArr(List<String> dfsArr) {
    mDfsArr = dfsArr;
  }

  private static AppListManager sInstance;

  /**
   * Synchronized lazy creation: the first call builds the instance, whose constructor binds to the
   * service straight away, and resets mDfsArr; later calls ignore their context argument.
   */
  public static synchronized AppListManager getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new AppListManager(context);
      SLog.e("AppListManager.getInstance()");
      mDfsArr = new ArrayList<>();
      Collections.addAll(mDfsArr, defaultDfss);
    }
    return sInstance;
  }

  private final ServiceConnection mGameServiceConn = new ServiceConnection() {

    // Order matters: the binder is stored first because getApiVersion calls through it, and
    // apiVersion is set before the callbacks run so that version-gated calls made from a callback
    // see the real version.
    public void onServiceConnected(ComponentName className, IBinder service) {
      SLog.i(LOG_TAG + "onServiceConnected. mGameServiceConn");

      mGameService = IGameService.Stub.asInterface(service);

      apiVersion = getApiVersion();
      SLog.i(LOG_TAG + "GameService ver: " + apiVersion);

      for (Callback cb : list_cb_onService) {
        cb.onServiceConnected();
        SLog.d(LOG_TAG + "Callback: " + cb.toString());
      }
    }

    // Clearing the binder makes isServiceConnected false and sends later API calls to their
    // fallback values; BaseActivity reacts to this callback by finishing.
    public void onServiceDisconnected(ComponentName className) {
      SLog.i(LOG_TAG + "onServiceDisconnected. mGameServiceConn");
      mGameService = null;
      for (Callback cb : list_cb_onService) {
        cb.onServiceDisconnected();
      }
    }
  };

  public interface Callback {
    void onServiceConnected();

    void onServiceDisconnected();
  }

  /**
   * Plain ArrayList with no locking: the same callback added twice is notified twice, and remove
   * drops only one occurrence.
   */
  private final List<Callback> list_cb_onService = new ArrayList<>();

  private IGameService mGameService;
  private final Context mContext;
  /**
   * Gates newer calls: below 1.1 the resolution, fps and brightness setters return false, below
   * 1.2 stopGamePackages returns false and the report calls do nothing, and below 2.0 forceUpdate
   * and registerCallback return false.
   */
  private float apiVersion = 1;    /* Default version is 1 */

  /**
   * Binding starts here, so the connection callback may arrive before any Callback has been
   * registered; startService replays it for callbacks added later.
   */
  private AppListManager(Context ctx) {
    mContext = ctx;
    bindService();
  }

  /**
   * With no binder it asks Util to start the service using the singleton's context; with a binder
   * it re-sends onServiceConnected to every registered callback, which makes BaseActivity and
   * BaseFragment re-run onResume.
   */
  public void startService() {
    if (mGameService == null) {
      Util.startGameService(sInstance.mContext);
    } else {
      for (Callback cb : list_cb_onService) {
        cb.onServiceConnected();
        SLog.d(LOG_TAG + "Callback: " + cb.toString());
      }
    }
  }

  /**
   * Clearing sInstance means the next getInstance builds a new manager and binds again; callbacks
   * registered on the old instance are not carried over.
   */
  public void stopService() {
    unbindService();
    sInstance = null;
  }

  /********************************************************************************
   * API
   ********************************************************************************/
  public String forceUpdatePackages(String packageNames) {
    return forceUpdatePackages(packageNames, 1000);
  }

  /**
   * Sends package_names and max_response_time as JSON and returns text such as "successful: true,
   * comment: ..." built from whichever keys the response has; a JSON error, RemoteException or
   * null binder leaves the text built so far, possibly empty.
   */
  public String forceUpdatePackages(String packageNames, long timeoutMillis) {
    StringBuilder result = new StringBuilder();
    try {
      JSONObject jsonParam = new JSONObject();
      jsonParam.put("package_names", packageNames);
      jsonParam.put("max_response_time", timeoutMillis);

      // mGameService is NULL if service is not yet binded.
      String response = mGameService.requestWithJson("force_update_packages", jsonParam.toString());
      JSONObject jsonResponse = new JSONObject(response);
      if (jsonResponse.has("successful")) {
        result.append("successful: ").append(jsonResponse.getBoolean("successful"));
      }
      if (jsonResponse.has("comment")) {
        result.append(", comment: ").append(jsonResponse.getString("comment"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
    }
    return result.toString();
  }

  /**
   * Three outcomes: the service's launcher_mode value, GOSMODE_DISABLED when the key is absent, or
   * 0 when any exception occurs, including a null binder before connection.
   */
  public int getGosMode() {
    int gosMode = 0;    /* default value */
    try {
      JSONObject jsonParam = new JSONObject();
      String response = mGameService.requestWithJson("get_global_data", jsonParam.toString());
      JSONObject jsonResponse = new JSONObject(response);
      if (jsonResponse.has("launcher_mode")) {
        gosMode = jsonResponse.getInt("launcher_mode");
      } else {
        gosMode = GOSMODE_DISABLED;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return gosMode;
  }

  /**
   * Succeeds only when successful_items equals exactly launcher_mode; a value listing other items
   * as well compares unequal and returns false.
   */
  public boolean setGosMode(int gosMode) {
    boolean bRet = false;
    try {
      JSONObject jsonParam = new JSONObject();
      jsonParam.put("launcher_mode", gosMode);
      String response = mGameService.requestWithJson("set_global_data", jsonParam.toString());
      JSONObject jsonResponse = new JSONObject(response);
      if (jsonResponse.has("successful_items")) {
        if (TextUtils.equals(jsonResponse.getString("successful_items"), "launcher_mode")) {
          bRet = true;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bRet;
  }

  /**
   * Support is judged solely by the presence of launcher_mode in the global data; any failure
   * counts as unsupported.
   */
  public boolean isGosModeSupported() {
    boolean bRet = false;
    try {
      JSONObject jsonParam = new JSONObject();
      String response = mGameService.requestWithJson("get_global_data", jsonParam.toString());
      JSONObject jsonResponse = new JSONObject(response);
      if (jsonResponse.has("launcher_mode")) {
        bRet = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bRet;
  }

  /**
   * @param timeoutMillis : not used
   * @return responses such as "each_mode_dfs: 60/60/30/uuid: ABCDEFGHIJKLMNOP/"
   */
  public String getServiceGlobalDatas(long timeoutMillis) {
    // Each key found adds its label, value and a trailing slash; a missing key adds nothing, and
    // any exception returns what was appended so far.
    StringBuilder result = new StringBuilder();
    try {
      JSONObject jsonParam = new JSONObject();
      String response = mGameService.requestWithJson("get_global_data", jsonParam.toString());

      JSONObject jsonResponse = new JSONObject(response);

      if (jsonResponse.has("each_mode_dfs")) {
        result.append("each_mode_dfs: ").append(jsonResponse.getString("each_mode_dfs"));
        result.append("/");
      }
      if (jsonResponse.has("uuid")) {
        result.append("uuid: ").append(jsonResponse.getString("uuid"));
        result.append("/");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (RemoteException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result.toString();
  }

  public void addOnServiceCallback(Callback cb) {
    list_cb_onService.add(cb);
  }

  public void removeOnServiceCallback(Callback cb) {
    list_cb_onService.remove(cb);
  }

  public void removeAllOnServiceCallback() {
    list_cb_onService.clear();
  }

  public boolean isServiceConnected() {
    return mGameService != null;
  }

  /**
   * Returns only whether the bind request was accepted; the binder arrives later in
   * mGameServiceConn. Called from the constructor and again from BaseActivity.onResume while
   * disconnected.
   */
  public boolean bindService() {
    Intent intentService = new Intent(IGameService.class.getName());
    intentService.setPackage("com.dorlerio.gameservice");
    intentService.putExtra("something", "YOUR_GAME_SERVICE_KEY");

    boolean ret = mContext.bindService(intentService, mGameServiceConn, Context.BIND_AUTO_CREATE);
    SLog.i(LOG_TAG + "bindService. ret:" + ret);
    return ret;
  }

  /**
   * Any exception, such as unbinding a connection that is not bound, is logged and ignored so
   * stopService can still clear the singleton.
   */
  public void unbindService() {
    try {
      mContext.unbindService(mGameServiceConn);
    } catch (Exception e) {
      e.printStackTrace();
    }
    SLog.i(LOG_TAG + "unbind gameService");
  }

  /**
   * Parses the service's version text as a float, e.g. "1.2" gives 1.2; non-numeric text or a
   * RemoteException gives 1, and any other exception, such as a null binder, is logged and
   * triggers startService before 1 is returned.
   */
  public float getApiVersion() {
    float fRet = 1;
    try {
      String version = mGameService.getVersion();
      SLog.d(LOG_TAG + "mGameService.getVersion(): " + version);
      fRet = Float.valueOf(version);
    } catch (RemoteException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG + "RemoteException:getApiVersion()");
    } catch (NumberFormatException e) {
      e.printStackTrace();
      fRet = 1;
    } catch (Exception e) {
      e.printStackTrace();
      SLog.e(LOG_TAG + "Exception:getApiVersion()");
      startService();
    }
    return fRet;
  }

  /**
   * Falls back to MID when the call fails or the index is outside values(): 5 gives SMART, 6 gives
   * MID.
   */
  public ALL_MODE getMode() {
    ALL_MODE mode = ALL_MODE.MID;
    try {
      int n = mGameService.getMode();
      mode = ALL_MODE.values()[n];
    } catch (RemoteException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG + "RemoteException:getMode()");
    } catch (ArrayIndexOutOfBoundsException | NullPointerException ee) {
      ee.printStackTrace();
    }
    return mode;
  }

  /**
   * Terminates every package the service lists as a game and returns those names; with no binder
   * the list is empty and nothing is terminated.
   */
  public List<String> terminateApps() {
    List<String> list = new ArrayList<>();
    list.addAll(getGameAppList());
    Util.terminateApps(list, mContext);
    return list;
  }

  /**
   * Does nothing before the connection; otherwise runs the two-argument form with a callback that
   * only logs the result.
   */
  public void setModeAsync(ALL_MODE mode) {
    if (mGameService != null) {
      setModeAsync(mode, new IModeCallback() {
        @Override
        public void onFinished(boolean ret) {
          SLog.e("onFinished :" + ret);
        }
      });
    }
  }

  /**
   * Each call starts a new thread that sends the mode's ordinal, then terminates all game apps
   * whether or not setMode succeeded, and finally calls cb on that worker thread, so a callback
   * touching the UI must post to the main thread; cb must not be null.
   */
  public void setModeAsync(ALL_MODE mode, IModeCallback cb) {
    new Thread(new Runnable() {
      public void run() {
        boolean ret = false;
        try {
          ret = mGameService.setMode(mode.ordinal());
        } catch (RemoteException e) {
          e.printStackTrace();
          SLog.e(LOG_TAG + "RemoteException:setModeAsync()");
        } catch (NullPointerException e) {
          e.printStackTrace();
          SLog.e(LOG_TAG + "RemoteException:setModeAsync()");
        }
        terminateApps();
        cb.onFinished(ret);
      }
    }).start();
  }

  /**
   * Returns 100 when the service has no entry for the package or the remote call fails.
   */
  public int getDefaultResolutionRatio(String pkgName) {
    int resRatio = 100;
    try {
      Game g = mGameService.getSingleGame(pkgName);
      if (g != null) {
        resRatio = g.getResolutionDefault();
      }
    } catch (RemoteException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG + "RemoteException:getDefaultResolutionRatio(" + pkgName + ")");
    }
    return resRatio;
  }

  /**
   * False both when the service knows no such game and when the call fails, so the two cases can't
   * be told apart.
   */
  public boolean hasGame(String pkgName) {
    boolean bHasGame = false;
    try {
      Game g = mGameService.getSingleGame(pkgName);
      if (g != null) {
        bHasGame = true;
      }
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG + "RemoteException:getSingleGame(" + pkgName + ")");
    }
    return bHasGame;
  }

  /**
   * Current resolution percent, with 100 as the fallback for an unknown package, a remote failure
   * or a missing binder.
   */
  public int getResolutionRatio(String pkgName) {
    int resRatio = 100;
    try {
      Game g = mGameService.getSingleGame(pkgName);
      if (g != null) {
        resRatio = g.getResolutionPercent();
      }
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG + "RemoteException:getResolutionRatio(" + pkgName + ")");
    }
    return resRatio;
  }

  /**
   * Needs apiVersion 1.1 or higher; once the remote call returns, the package is terminated
   * through Util whatever result it returned.
   */
  public boolean setResolutionMode(String packageName, int dfs) {
    boolean result = false;
    if (apiVersion < 1.1) {
      result = false;
    } else {
      try {
        result = mGameService.setResolutionMode(packageName, dfs);
        List<String> list = new ArrayList<>();
        list.add(packageName);
        Util.terminateApps(list, mContext);
      } catch (RemoteException | NullPointerException e) {
        e.printStackTrace();
        SLog.e(LOG_TAG + "RemoteException:setResolutionMode()");
        result = false;
      }
    }
    return result;
  }

  /**
   * Fallback is 60 for an unknown package or a failed call.
   */
  public int getFps(String pkgName) {
    int fps = 60;
    try {
      Game g = mGameService.getSingleGame(pkgName);
      if (g != null) {
        fps = g.getFps();
      }
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG + "RemoteException:getFps(" + pkgName + ")");
    }
    return fps;
  }

  /**
   * Needs apiVersion 1.1; the dfs argument is passed to the service as the fps value, and no app
   * is terminated here, unlike setResolutionMode.
   */
  public boolean setFps(String packageName, int dfs) {
    boolean result = false;
    if (apiVersion < 1.1) {
      result = false;
    } else {
      try {
        result = mGameService.setFps(packageName, dfs);
      } catch (RemoteException | NullPointerException e) {
        e.printStackTrace();
        SLog.e(LOG_TAG + "RemoteException:setFps()");
      }
    }
    return result;
  }

  /**
   * Fallback is 255 for an unknown package or a failed call.
   */
  public int getBrightness(String pkgName) {
    int brightness = 255;
    try {
      Game g = mGameService.getSingleGame(pkgName);
      if (g != null) {
        brightness = g.getBrightness();
      }
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG + "RemoteException:getFps(" + pkgName + ")");
    }
    return brightness;
  }

  /**
   * Needs apiVersion 1.1; returns the service's result, or false below that version or on failure.
   */
  public boolean setBrightness(String packageName, int level) {
    boolean result = false;
    if (apiVersion < 1.1) {
      result = false;
    } else {
      try {
        result = mGameService.setBrightness(packageName, level);
      } catch (RemoteException | NullPointerException e) {
        e.printStackTrace();
        SLog.e(LOG_TAG + "RemoteException:setBrightness()");
      }
    }
    return result;
  }

  /**
   * Fallback is false for an unknown package or a RemoteException.
   */
  public boolean getIsDtsOn(String pkgName) {
    boolean isDtsOn = false;
    try {
      Game g = mGameService.getSingleGame(pkgName);
      if (g != null) {
        isDtsOn = g.getIsDtsOn();
      }
    } catch (RemoteException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG + "RemoteException:getIsDtsOn(" + pkgName + ")");
    }
    return isDtsOn;
  }

  /**
   * Sets resolution, fps and brightness in one call with no version check, then terminates the
   * package; a RemoteException returns false.
   */
  @Deprecated
  public boolean setGameValues(String packageName, int resRatio, int fps, int brightness) {
    boolean result = false;
    try {
      result = mGameService.setAdvanced(packageName, resRatio, fps, brightness);
      List<String> list = new ArrayList<>();
      list.add(packageName);
      Util.terminateApps(list, mContext);
    } catch (RemoteException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG + "RemoteException:setResolutionRatioAndFps()");
      result = false;
    }
    return result;
  }

  /**
   * No version check, unlike the other per-game setters; a RemoteException returns false.
   */
  public boolean setIsDtsOn(String packageName, boolean isDtsOn) {
    boolean result = false;
    try {
      result = mGameService.setDts(packageName, isDtsOn);
    } catch (RemoteException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG + "RemoteException:setIsDtsOn()");
    }
    return result;
  }

  /**
   * Maps the service's game list to package names; before connection or on failure the list is
   * empty, which getNonGameAppList then treats as no games.
   */
  public List<String> getGameAppList() {
    List<String> list = new ArrayList<>();
    try {
      List<Game> list_game = mGameService.getGameList();
      for (Game g : list_game) {
        list.add(g.getPackageName());
      }
    } catch (RemoteException | NullPointerException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG + "RemoteException:getGameAppList()");
    }
    return list;
  }

  /**
   * Lists installed non-system packages that the service does not list as games, drops platform
   * and vendor packages by name, and returns them sorted by name ascending; if PackageManager is
   * null the list is empty.
   */
  public List<AppData> getNonGameAppList() {
    List<String> installed_game_apps = getGameAppList();
    List<AppData> data = new ArrayList<>();

    PackageManager pm = mContext.getPackageManager();
    if (pm != null) {
      List<PackageInfo> packages = pm.getInstalledPackages(0);
      for (PackageInfo pInfo : packages) {
        if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
          if (!installed_game_apps.contains(pInfo.packageName)) {

            // Skip platform and vendor packages
            if (pInfo.packageName.contains("com.google.android.")) {
              continue;
            }
            if (pInfo.packageName.contains("com.samsung.android.")) {
              continue;
            }
            if (pInfo.packageName.contains("com.sec.")) {
              continue;
            }
            if (pInfo.packageName.contains("com.android.")) {
              continue;
            }
            if (pInfo.packageName.contains("android.process.")) {
              continue;
            }
            // Unlike the substring checks above, which match anywhere in the package name, this
            // one drops only the exact name system, ignoring case.
            if (pInfo.packageName.equalsIgnoreCase("system")) {
              continue;
            }

            // Line breaks in labels become spaces so each name stays on one line.
            String appName = pInfo.applicationInfo.loadLabel(pm).toString().replace('\n', ' ');
            Drawable appImg;
            try {
              appImg = pInfo.applicationInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
              appImg = mContext.getDrawable(R.drawable.check_00005);
            }
            AppData app = new AppData(pInfo.packageName, appName, appImg);
            data.add(app);
          }
        }
      }
      Collections.sort(data,
          new AppData.AppDataComparator(AppData.AppDataComparator.MODE.NAME_ASC));
    }
    return data;
  }

  /**
   * Needs apiVersion 1.2; below it, or on failure, returns false.
   */
  public boolean stopGamePackages(List<String> games) {
    boolean result = false;
    if (apiVersion < 1.2) {
      result = false;
    } else {
      try {
        result = mGameService.stopGames(games);
      } catch (RemoteException | NullPointerException e) {
        e.printStackTrace();
        SLog.e(LOG_TAG + "RemoteException:stopGamePackages()");
      }
    }
    return result;
  }

  /**
   * Below apiVersion 1.2 the report is silently dropped; otherwise the list is copied to an array
   * for the remote call.
   */
  public void reportUnidentifiedGame(List<String> packageName) {
    if (apiVersion < 1.2) {
    } else {
      String[] dst = new String[packageName.size()];
      String[] strings = packageName.toArray(dst);
      try {
        mGameService.reportUnidentifiedGame(strings);
      } catch (RemoteException e) {
        e.printStackTrace();
        SLog.e(LOG_TAG + "RemoteException:stopGamePackages()");
      }
    }
  }

  /**
   * Dropped silently below apiVersion 1.2; a RemoteException is only logged.
   */
  public void reportMalfunction(String packageName, int screenShot, int gamecast,
      String extraData) {
    if (apiVersion < 1.2) {
    } else {
      try {
        mGameService.reportMalfunction(packageName, screenShot, gamecast, extraData);
      } catch (RemoteException e) {
        e.printStackTrace();
        SLog.e(LOG_TAG + "RemoteException:stopGamePackages()");
      }
    }
  }

  /**
   * Needs apiVersion 2.0; below it, or on failure, returns false.
   */
  public boolean forceUpdate() {
    boolean result = false;
    if (apiVersion < 2.0) {
      result = false;
    } else {
      try {
        result = mGameService.forceUpdate();
      } catch (RemoteException | NullPointerException e) {
        e.printStackTrace();
        SLog.e(LOG_TAG + "RemoteException:forceUpdate()");
      }
    }
    return result;
  }

  /**
   * Needs apiVersion 2.0; returns false below it or on failure, in which case the callback is not
   * registered.
   */
  public boolean registerCallback(IGameTunerCallback callback) {
    boolean result = false;
    if (apiVersion < 2.0) {
      result = false;
    } else {
      try {
        result = mGameService.registerCallback(callback);
      } catch (RemoteException | NullPointerException e) {
        e.printStackTrace();
        SLog.e(LOG_TAG + "RemoteException:registerCallback()");
      }
    }
    return result;
  }

  /**
   * Builds text like "categoryCode: game, customDssValue: 75.0, availableDss: ..., comment: ..."
   * from the keys present; the custom value is read as a double, so 75 prints as 75.0. isGameApp
   * relies on the categoryCode wording. Any failure returns what was built so far, often empty.
   */
  public String getPackageData(String pkg) {
    StringBuilder result = new StringBuilder();
    try {
      JSONObject jsonParam = new JSONObject();
      jsonParam.put("package_name", pkg);

      // mGameService is NULL if service is not yet binded.
      String response = mGameService.requestWithJson("get_package_data", jsonParam.toString());
      JSONObject jsonResponse = new JSONObject(response);

      if (jsonResponse.has("category_code")) {
        result.append("categoryCode: ").append(jsonResponse.getString("category_code"));
      }
      if (jsonResponse.has("custom_dss_value")) {
        result.append(", customDssValue: ").append(jsonResponse.getDouble("custom_dss_value"));
      }
      if (jsonResponse.has("available_dss")) {
        String s = jsonResponse.getString("available_dss");
        result.append(", availableDss: ").append(s);
      }
      if (jsonResponse.has("comment")) {
        result.append(", comment: ").append(jsonResponse.getString("comment"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result.toString();
  }

  /**
   * Sends the game or non-game category and returns true unless successful_items lacks
   * category_code; a response without successful_items makes getString throw JSONException, which
   * also returns false.
   */
  public boolean setPkgCategoryToGame(String pkgName, boolean bSet) {
    String code;
    boolean bRet = true;
    if (bSet) {
      code = CategoryCode.GAME;
    } else {
      code = CategoryCode.NON_GAME;
    }
    try {
      JSONObject jsonParam = new JSONObject();
      jsonParam.put("package_name", pkgName);
      jsonParam.put("category_code", code);
      SLog.d(LOG_TAG, "setPkgCategory input: " + jsonParam.toString());
      String response = mGameService.requestWithJson("set_package_data", jsonParam.toString());
      SLog.d(LOG_TAG, "setPkgCategory response: " + response);
      JSONObject jsonResponse = new JSONObject(response);
      String strJsonItems = jsonResponse.getString("successful_items");
      if (!strJsonItems.contains("category_code")) {
        bRet = false;
      }
    } catch (RemoteException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG, "RemoteException:setPkgCategory()");
      bRet = false;
    } catch (JSONException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG, "JSONException:setPkgCategory()");
      bRet = false;
    } catch (NullPointerException e) {
      e.printStackTrace();
      SLog.e(LOG_TAG, "NullPointerException:setPkgCategory()");
      bRet = false;
    }
    return bRet;
  }
}
