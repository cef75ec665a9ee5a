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

/**
 * The fork's search view has an up button at its start. Plain SearchView has none: a detached
 * ImageView stands in for it, so setting it up shows nothing (the system back still goes back).
 */
fun SearchView.seslGetUpButton(): android.widget.ImageView = android.widget.ImageView(context)

/** The search view's text field (the fork's accessor; plain SearchView keeps it under search_src_text). */
fun SearchView.seslGetAutoCompleteView(): SearchView.SearchAutoComplete =
    findViewById(androidx.appcompat.R.id.search_src_text)
