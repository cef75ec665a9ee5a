package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.samsung.android.game.common.data.SettingData;

/**
 * Click listeners of the old China version's screens, kept under the one name their callers give,
 * told apart by the first argument: 3 and 10 are the no-network page's "try again" (push and
 * community screens: the screen starts over, which checks the network again), 9 is the first-run
 * default settings page's agree (welcome/StartupDefaultActivity: the page counts as shown, and the
 * app starts again).
 */
public class m3_2 implements View.OnClickListener {
    private final int action;
    private final Activity activity;

    public m3_2(int action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (action == 9) {
            SettingData.setDefaultSettingVersion(activity, 0);
            Intent start = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (start != null) {
                activity.startActivity(start);
            }
            activity.finish();
        } else if (action == 3 || action == 10) {
            activity.recreate();
        }
    }
}
