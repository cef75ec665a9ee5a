/*
 * Wraps a list of StellaGameProfileInfo as one StellaProfileState value.
 */
package app.stella.model

import app.profile.StellaProfileState

data class StellaGameProfileInfoList(
    val list: List<StellaGameProfileInfo>,
) : StellaProfileState
