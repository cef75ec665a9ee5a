package auth;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in (the Samsung Account web sign-in SDK's request callback under its shrunk name; sign-in
 * is not rebuilt): a refused sign-in (kind 0) or sign-out (kind 1) request ends the helper screen
 * as cancelled. An accepted one goes on through the browser redirect, which the screen handles.
 */
public final class SignInCallback {
    private final Activity activity;
    public final int kind;

    public SignInCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onResult(boolean accepted, Bundle result) {
        if (!accepted) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
