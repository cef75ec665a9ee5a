/*
 * Sends non-fatal error reports to Firebase Crashlytics from one singleton object. Each call
 * fetches the Crashlytics instance again and records a new IllegalStateException. Only
 * reportUnknownError attaches data: it sets a custom key named after its code that holds the
 * message, before recording the exception, so the report carries the key. Every other method
 * records a bare exception with no message. Reports from those methods differ only by their stack
 * traces, which are captured where each exception is built.
 */
package com.samsung.android.game.gamehome.discord.utils.logger

import com.google.firebase.crashlytics.FirebaseCrashlytics

object DiscordError {

    /**
     * A getter, not a stored field, so each access calls FirebaseCrashlytics.getInstance() and
     * nothing is kept across calls.
     */
    private val crashlytics: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()

    @JvmStatic
    fun reportUnknownError(code: Int, message: String) {
        // The key is the decimal code, e.g. code 42 gives key "42"; a later call with the same
        // code overwrites the earlier message.
        crashlytics.setCustomKey(code.toString(), message)
        // The message also goes into the exception, so it stays with the recorded stack trace even
        // without the key.
        crashlytics.recordException(IllegalStateException(message))
    }

    @JvmStatic
    fun report101SignIn() {
        // Records an exception with a null message; only this method's frame in the stack trace
        // tells the report apart.
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report101LinkStatus() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report101AccessToken() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report500SignIn() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report500LinkStatus() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report500AccessToken() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report600AccessToken() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report600LinkStatus() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report600SignIn() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report602AccessToken() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report602LinkStatus() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report602SignIn() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report604AccessToken() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report604LinkStatus() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report604SignIn() {
        crashlytics.recordException(IllegalStateException())
    }

    /**
     * From here on the method names end in Me, Presence or Activities instead of SignIn,
     * LinkStatus or AccessToken, but each records the same bare exception.
     */
    @JvmStatic
    fun report400Me() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report400Presence() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report400Activities() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report401Me() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report401Presence() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report401Activities() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report403Activities() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report403Presence() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report403Me() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report404Me() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report404Presence() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report404Activities() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report405Me() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report405Presence() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report405Activities() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report502Me() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report502Presence() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report502Activities() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report504Me() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report504Presence() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report504Activities() {
        crashlytics.recordException(IllegalStateException())
    }

    /**
     * The 429 group follows the same pattern; recordException only logs the exception, so none of
     * these calls throws to the caller.
     */
    @JvmStatic
    fun report429Me() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report429Presence() {
        crashlytics.recordException(IllegalStateException())
    }

    @JvmStatic
    fun report429Activities() {
        crashlytics.recordException(IllegalStateException())
    }
}
