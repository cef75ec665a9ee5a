/*
 * Wraps a list of StellaLastActivityInfo entries as one StellaProfileState value.
 */
package app.stella.model

import app.profile.StellaProfileState

data class StellaLastActivities(
    val activities: List<StellaLastActivityInfo>,
) : StellaProfileState
