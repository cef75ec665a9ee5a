package app.stella.model

import app.profile.StellaProfileState

/** The profile viewer's row of linked game profiles. */
data class ProfileInfoListItem(
    val profiles: List<StellaGameProfileInfoName>,
) : StellaProfileState
