// Stand-in for a member of the search view of Samsung's appcompat fork (sesl), which no registry serves.
package androidx.appcompat.widget

import android.content.Intent

/**
 * The fork's search view switches its voice button to Samsung Voice Input when asked and tells
 * whether it did: that is so when the voice input activity is on the device. Plain SearchView has
 * no voice button of its own to switch, so only the answer is given.
 */
fun SearchView.seslSetSamsungVoiceInputEnabled(enabled: Boolean): Boolean =
    enabled && context.packageManager.resolveActivity(Intent("samsung.honeyboard.honeyvoice.action.RECOGNIZE_SPEECH"), 0) != null
