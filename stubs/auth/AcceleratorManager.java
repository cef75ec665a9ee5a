package auth;

import android.content.Context;

/**
 * Stand-in (the Samsung Account web sign-in SDK's flow state under its shrunk name; sign-in is
 * not rebuilt): tells whether the request in flight is a sign-out.
 */
public final class AcceleratorManager {
    private static final AcceleratorManager INSTANCE = new AcceleratorManager();

    public static AcceleratorManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isSignOutFlow(Context context) {
        return SignInSession.getInstance().flow == SignInSession.SIGN_OUT;
    }
}
