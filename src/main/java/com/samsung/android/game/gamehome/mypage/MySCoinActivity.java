/*
 * Shows the S Coin screen and, only when the device reports a China country ISO, signs the user in
 * through SCoinManager. onCreate prepares the account manager, a themed context and the SDK, then
 * asks for the accounts permission if it is missing. Once the permission is held, either onResume
 * or the permission result starts the login. Static flags shared by every instance record
 * permission, login-in-progress and logged-in state so only one login runs at a time. The login
 * callbacks clear the in-progress flag and close the screen on failure or cancel.
 */
package com.samsung.android.game.gamehome.mypage;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;
import com.samsung.android.game.common.scoin.SCoinManager;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PermissionUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.GameLauncherBaseActivity;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;
import com.samsung.interfaces.callback.ILoginResultCallback;

import java.util.Map;

public class MySCoinActivity  extends GameLauncherBaseActivity implements ILoginResultCallback {
    private Context mContextThemeWrapper;
    ViewPager mViewPager;
    private SamsungAccountManager manager;
    private boolean isPermissionGranted = false;
    public static final String STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String ACCOUNT_PERMISSION = "android.permission.GET_ACCOUNTS";
    public static final int STORAGE_REQUEST_CODE = 2101;
    /**
     * Evaluated once when the class loads; on other devices none of the account or SDK setup runs,
     * so manager and mContextThemeWrapper stay null.
     */
    private static boolean mIsChinaDevice = DeviceUtil.isChinaCountryIso();
    /**
     * Static fields keep their values across activity instances; onDestroy resets the two login
     * flags but not this one.
     */
    public static boolean isAccountPermissionGranted = false;
    public static boolean isScoinLoggedin = false;
    public static boolean isScoinLogging = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_scoin);

        initActionBar();
        if(mIsChinaDevice) {
            manager = SamsungAccountManager.getInstance(getApplicationContext());
            // Stored so onResume can decide whether a login may start.
            isAccountPermissionGranted = PermissionUtil.hasPermission(this, ACCOUNT_PERMISSION);

            mContextThemeWrapper = new ContextThemeWrapper(this, R.style.Main_DeviceDefault);
            SCoinManager.initSDK(this);

            if (!isAccountPermissionGranted) {
                requestAccountPermission();
            }
        }
    }

    protected void initActionBar() {
        ActionBar bar = getActionBar();
        if (bar != null) {
            View customActionBar = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.view_actionbar_title, null);
            TextView title = customActionBar.findViewById(R.id.action_bar_title);
            ViewUtil.setMaxFontScale(this, title);
            title.setText(R.string.DREAM_GH_TAB_S_COIN_CHN);
            bar.setCustomView(customActionBar);
        }
    }

    @Override
    protected void onResume() {
        // Logged on every resume, before the superclass handles it.
        BigData.sendFBLog(FirebaseKey.MyGamesPlayed.PageOpen);
        super.onResume();

        if (isAccountPermissionGranted) {
            if(!isScoinLoggedin && !isScoinLogging) {
                // Set before goLogin so a second resume while the login UI is showing does not
                // start another login; the callbacks clear it.
                isScoinLogging = true;
                SCoinManager.goLogin(this, this, mContextThemeWrapper);
            }
        }
    }

    private void requestAccountPermission() {
        boolean rational = PermissionUtil.shouldShowRational(this, ACCOUNT_PERMISSION);
        boolean isFirstTime = MyGamesUtil.isAccountPermissionFirstTime(getApplicationContext());
        // Goes through the account manager's request when a rationale is due or this is the first
        // request; otherwise shows MyGamesUtil's dialog.
        if (rational || isFirstTime) {
            manager.requestAccountPermission(this);
        } else {
            AlertDialog permissionDialog = MyGamesUtil.showRequestPermissions(this, new String[]{ACCOUNT_PERMISSION},
                    getString(R.string.DREAM_GH_TAB_S_COIN_CHN), (dialogInterface, i) -> {
                    });
            permissionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, null,
                    (DialogInterface.OnClickListener) (dialogInterface, i) -> {
                    });
            permissionDialog.setOnDismissListener((dialogInterface) -> {
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results with any other request code are handled only by the superclass.
        if(requestCode == 4003) {
            // Cleared so later requests are chosen by the rationale check alone.
            MyGamesUtil.setAccountPermissionFirstTime(getApplicationContext(), false);

            // An empty result array counts as a denial; only a granted first entry starts the
            // login.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isAccountPermissionGranted = true;
                isScoinLogging = true;
                SCoinManager.goLogin(this, this, mContextThemeWrapper);
            }
        }
    }

    @Override
    public void onSuccess(String s, Map<String, String> map) {
        LogUtil.i("scoin login success " + s);
        isScoinLoggedin = true;
        isScoinLogging = false;
    }

    @Override
    public void onFaild(String s, String s1) {
        LogUtil.i("scoin login failed errorCode: " + s + " errorMsg: " + s1);
        isScoinLoggedin = false;
        isScoinLogging = false;
        // Shows the SDK's error message, then closes the screen because no login exists.
        Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCanceled() {
        LogUtil.i("scoin login canceled");
        isScoinLoggedin = false;
        isScoinLogging = false;
        finish();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Both the home button and the back key end up in onBackPressed(boolean), which
                // ignores its flag.
                onBackPressed(true);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed(boolean isBacked) {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Reset so a new instance's onResume starts a fresh login; the permission flag is kept.
        isScoinLoggedin = false;
        isScoinLogging = false;
        super.onDestroy();
    }

    public void onBackPressed() {
        onBackPressed(false);
    }

}
