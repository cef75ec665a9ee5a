package app.profile

import app.stella.model.StellaGameCharacterInfo

/**
 * Holds the profile viewer screen's state; characterInfo may be null.
 */
internal data class ProfileViewerContentState(
    val chipList: List<BestItem2>,
    val characterInfo: StellaGameCharacterInfo?,
    val lastActivities: List<LastActivityItem>,
    val isLoading: Boolean,
    val canAddGameProfile: Boolean
)
