package callback;

import android.app.Activity;

/**
 * Stand-in (the Samsung Account web sign-in SDK's result hand-back under its shrunk name): ends the
 * helper screen with the token exchange's result.
 */
public final class ActivityResultRouter {
    private final Activity activity;

    public ActivityResultRouter(Activity activity) {
        this.activity = activity;
    }

    public void deliver(final int resultCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setResult(resultCode);
                activity.finish();
            }
        });
    }
}
