package listener;

import android.app.Activity;
import android.view.View;

import com.samsung.android.game.common.data.SettingData;

/**
 * The community link guide's two buttons (mypage/community/CommunityLinkGuideActivity): 0 agrees
 * to link and returns RESULT_OK, 1 declines as back does (not agreed, RESULT_CANCELED); the
 * community screen reads the result.
 */
public class LinkGuideClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int button;

    public LinkGuideClickListener(Activity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        boolean agreed = button == 0;
        SettingData.setGameLauncherCommunityLinkAgreed(activity.getApplicationContext(), agreed);
        activity.setResult(agreed ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }
}
