package app.stella.model

/**
 * The app's copy of the SDK's game-profile add availability, as
 * StellaGameProfileAddAvailabilitySource fills it.
 */
data class StellaSessionInfo(
    val canAddGameProfile: Boolean,
    val linkedProfileCount: Int,
    val maxGameProfileCount: Int,
    val totalGameCount: Int,
)
