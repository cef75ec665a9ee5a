/*
 * Keeps one process-wide session id and token; the first init call fixes them and later init calls
 * are ignored.
 */
package com.samsung.android.mas.internal.cmp;

public class ConsentSession {
    private final String id;
    private final String token;

    private static ConsentSession instance;
    public static void init(String sessionId, String sessionToken) {
        // A second init with different values leaves the first session in place, so getInstance
        // and getCurrentId keep returning the first id.
        if (instance == null) {
            instance = new ConsentSession(sessionId, sessionToken);
        }
    }

    public String getId() {
        return id;
    }

    public ConsentSession(String id, String token) {
        this.id = id;
        this.token = token;
    }

    /** The CMP domain id given at initialize (AdKeyContainer), or null before it. */
    public static String getCurrentId() {
        return instance != null ? instance.id : null;
    }

    public static ConsentSession getInstance() {
        // Returns null until init has been called.
        return instance;
    }

    public String getToken() {
        return token;
    }
}
