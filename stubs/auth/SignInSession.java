package auth;

/**
 * Stand-in (the Samsung Account web sign-in SDK under its shrunk name; sign-in is not rebuilt): the
 * process's one sign-in session and its data.
 */
public final class SignInSession {
    public static final SignInData signInData = new SignInData();
    private static final SignInSession INSTANCE = new SignInSession();

    /** The request in flight: SIGN_IN or SIGN_OUT. */
    public int flow;

    public static final int SIGN_IN = 105;
    public static final int SIGN_OUT = 107;

    private SignInSession() {
    }

    public static SignInSession getInstance() {
        return INSTANCE;
    }
}
