/*
 * Abstract AppCompat base that adds launch gating to the grayscale and orientation setup. onCreate
 * finishes with a toast in safe mode or easy mode and sends desktop mode to the overridable
 * handleDesktopMode. In desktop mode that method closes the task and may reopen StartActivityCN
 * with the current extras. getResources forces a default configuration on every call.
 */
package com.samsung.android.game.gamehome.base;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.StartActivityCN;
import com.samsung.android.game.gamehome.dex.utils.DexUtils;

import java.util.List;

public abstract class GameLauncherBaseAppCompatActivity extends CommonAppCompatActivity {
    private String notiId;

    /**
     * Returns true after closing this task in desktop mode, which stops onCreate's checks; returns
     * false otherwise so the easy-mode check and normal setup run.
     */
    protected boolean handleDesktopMode() {
        if (DeviceUtil.isDesktopMode(this)) {
            //Launch in Dex mode
            List<ActivityManager.AppTask> appTasks = DexUtils.getAppTasks(this);
            // The task info has to be read before the task is removed, and it is null when there
            // are no app tasks.
            ActivityManager.RecentTaskInfo info = !appTasks.isEmpty() ? appTasks.get(0).getTaskInfo() : null;
            finishAndRemoveTask();

            // Relaunches only if this activity's component was the top of the closed task.
            if (info != null && info.topActivity != null && info.topActivity.compareTo(getComponentName()) == 0) {
                Intent intent = new Intent(getApplicationContext(), StartActivityCN.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Extras from the launching intent go to the new intent through
                // StartActivityCN.copyIntentExtras.
                StartActivityCN.copyIntentExtras(getIntent(), intent);
                startActivity(intent);
            }
            return true;
        } else {
            return false;
        }
    }

    public void setDayNightForeground() {
        if (null != getWindow()) {
            getWindow().getDecorView().setForeground(
                    new ColorDrawable(getColor(R.color.basic_daynight_foreground_color)));
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Each call writes a default configuration into the Resources before returning them, so
        // font scale reads as 1 whatever the system setting is.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale is reset through getResources before super processes the
        // change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The checks are tried in order and only the first match acts; when handleDesktopMode
        // returns true, its branch is empty because that method has already handled the launch.
        if (DeviceUtil.isSafeMode(this)) {
            LogUtil.e("SafeMode is On, skip to launch");

            Toast.makeText(this, R.string.DREAM_GB_BODY_CANT_USE_GAMING_HUB_IN_SAFE_MODE, Toast.LENGTH_LONG).show();
            finish();
        } else if (handleDesktopMode()) {
        } else if (SettingData.isEasyModeOn(this)) {
            LogUtil.e("EasyMode is On, skip to launch");

            String str = String.format(getString(R.string.IDS_ES_BODY_UNABLE_TO_OPEN_PS_WHILE_EASY_MODE_ENABLED),
                    getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB));
            Toast.makeText(this, str, Toast.LENGTH_LONG).show();
            finish();
        } else {
            // A missing "noti_id" extra leaves an empty string instead of null.
            notiId = getIntent().getStringExtra("noti_id");
            if (notiId == null) {
                notiId = "";
            }

            // Reached only when no gating case applied.
            setDayNightForeground();
        }
    }
}
