/*
 * Pairs an Android Intent with a Long link type value.
 */
package app.stella.model

import android.content.Intent

data class ProfileViewerLaunchRequest(val intent: Intent, val linkType: Long)
