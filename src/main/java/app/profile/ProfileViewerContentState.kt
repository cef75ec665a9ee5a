/*
 * Immutable snapshot of profile-viewer content: chips, optional character info, recent activities,
 * the loading flag and whether a game profile can be added.
 */
package app.profile

import app.stella.model.StellaGameCharacterInfo
import app.stella.model.StellaGameProfileInfoName
import app.stella.model.StellaLastActivityInfo

internal data class ProfileViewerContentState(
    val chipList: List<StellaGameProfileInfoName>,
    val characterInfo: StellaGameCharacterInfo?,
    val lastActivities: List<StellaLastActivityInfo>,
    val isLoading: Boolean,
    val canAddGameProfile: Boolean
)
