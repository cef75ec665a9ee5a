package app.stella.model

import app.profile.StellaProfileState
import com.samsung.android.stella.sdk.model.StellaLastActivity

/** The profile viewer's list of the selected profile's last activities. */
data class ProfileActivitiesItem(
    val activities: List<StellaLastActivity>,
) : StellaProfileState
