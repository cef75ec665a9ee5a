/*
 * Holds the parsed content URI for the launcher settings favorites path.
 */
package app.util8

import android.net.Uri

object LauncherUris {

    @JvmField
    val FAVORITES_URI: Uri = Uri.parse("content://com.sec.android.app.launcher.settings/favorites")

}
