package app.games.list

import android.net.Uri

/**
 * uriList is a mutable ArrayList, so equality and hashing follow its current contents.
 */
data class EventParam(
    val action: String,
    val extraAction: Int,
    val filePath: String?,
    val source: String?,
    val saveKey: String?,
    val sessionTime: String?,
    val securityLevel: Int,
    val uriList: ArrayList<Uri>,
    val restoreGameRemoved: Boolean,
)
