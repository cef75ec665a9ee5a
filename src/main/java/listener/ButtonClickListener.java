package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.samsung.android.game.common.data.SettingData;

/**
 * The first-run permission page's buttons (welcome/AppPermissionActivity): 0 cancels and closes
 * the app's task, 1 records the page as shown (the start reads it) and starts the app again.
 */
public class ButtonClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int button;

    public ButtonClickListener(Activity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button == 1) {
            SettingData.setAppPermissionVersion(activity, 0);
            Intent start = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (start != null) {
                activity.startActivity(start);
            }
            activity.finish();
        } else {
            activity.finishAffinity();
        }
    }
}
