package listener;

import android.app.Activity;
import android.view.View;

/**
 * Buttons of several screens, told apart by id. 6: the notice list's "try again" after a failed or
 * offline request (NotificationActivity) starts the screen over, whose onCreate checks the network
 * and asks again.
 */
public final class TitleClickListener implements View.OnClickListener {
    private final int id;
    private final Activity activity;

    public TitleClickListener(int id, Activity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (id == 6) {
            activity.recreate();
        }
    }
}
