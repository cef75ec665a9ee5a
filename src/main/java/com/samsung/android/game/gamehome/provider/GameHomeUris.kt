/*
 * Builds content URIs under one data authority, and a shared UriMatcher that maps those paths to
 * codes 101–104 and one path under a second authority to 105.
 */
package com.samsung.android.game.gamehome.provider

import android.content.UriMatcher
import android.net.Uri
import androidx.core.net.toUri

object GameHomeUris {
    fun getRootUri(): Uri = "content://com.samsung.android.game.gamehome.data".toUri()
    fun getApplistUri(): Uri = "content://com.samsung.android.game.gamehome.data/applist".toUri()
    fun getDumpstateUri(): Uri = "content://com.samsung.android.game.gamehome.data/dumpstate".toUri()
    fun getNotiSettingsUri(): Uri = "content://com.samsung.android.game.gamehome.data/notisettings".toUri()
    fun getNotiUri(): Uri = "content://com.samsung.android.game.gamehome.data/noti".toUri()

    /**
     * Created once, on the first getMatcher call; any URI not added below matches as NO_MATCH.
     */
    private val uriMatcher by lazy {
        UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI("com.samsung.android.game.gamehome.data", "applist", 101)
            addURI("com.samsung.android.game.gamehome.data", "noti", 102)
            addURI("com.samsung.android.game.gamehome.data", "notisettings", 103)
            addURI("com.samsung.android.game.gamehome.data",  "dumpstate", 104)
            // Unlike the others, this path is under the public.data authority, so accountstate
            // under the data authority does not match.
            addURI("com.samsung.android.game.gamehome.public.data", "accountstate", 105)
        }
    }

    fun getMatcher() : UriMatcher = uriMatcher
}
