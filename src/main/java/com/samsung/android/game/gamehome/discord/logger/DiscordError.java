/*
 * Sends error reports to Crashlytics. reportUnknownError records the code and URI as a key-value
 * pair and logs an exception whose message is the URI. Every other method logs a bare
 * IllegalStateException with no message. Those exceptions differ only by the method that created
 * them, whose name sits at the top of the stack trace, so each method name marks one code and path
 * pair in the report.
 */
package com.samsung.android.game.gamehome.discord.logger;

import com.crashlytics.android.Crashlytics;

class DiscordError {

    /**
     * The code becomes the key, so a later report with the same code replaces the earlier URI for
     * that key. The URI is also the exception message, so it shows in the logged exception itself.
     */
    static void reportUnknownError(int code, String uri) {
        Crashlytics.setString(String.valueOf(code), uri);
        Crashlytics.logException(new IllegalStateException(uri));
    }

    /**
     * Sign-in failure with result 101; like the rest, it takes no arguments and carries no URL.
     */
    static void report101SignIn() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report101LinkStatus() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report101AccessToken() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report500SignIn() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report500LinkStatus() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report500AccessToken() {
        Crashlytics.logException(new IllegalStateException());
    }

    /**
     * The 600 group is declared access token first, the reverse of the 101 and 500 groups;
     * declaration order has no effect on behaviour.
     */
    static void report600AccessToken() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report600LinkStatus() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report600SignIn() {
        Crashlytics.logException(new IllegalStateException());
    }

    /**
     * The 602 group logs the same bare exception per path.
     */
    static void report602AccessToken() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report602LinkStatus() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report602SignIn() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report604AccessToken() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report604LinkStatus() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report604SignIn() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report400Me() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report400Presence() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report400Activities() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report401Me() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report401Presence() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report401Activities() {
        Crashlytics.logException(new IllegalStateException());
    }

    /**
     * The 403 group is declared in reverse order; only the method name differs among these.
     */
    static void report403Activities() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report403Presence() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report403Me() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report404Me() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report404Presence() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report404Activities() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report405Me() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report405Presence() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report405Activities() {
        Crashlytics.logException(new IllegalStateException());
    }

    /**
     * The 502 group builds a new exception object on every call, so each call is logged as its own
     * event.
     */
    static void report502Me() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report502Presence() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report502Activities() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report504Me() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report504Presence() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report504Activities() {
        Crashlytics.logException(new IllegalStateException());
    }

    /**
     * The 429 group ends the list; like the others, nothing here reads state or returns a value.
     */
    static void report429Me() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report429Presence() {
        Crashlytics.logException(new IllegalStateException());
    }

    static void report429Activities() {
        Crashlytics.logException(new IllegalStateException());
    }

}
