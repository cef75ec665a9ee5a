package app.game.model

/**
 * Data class to track foreground state of each package
 */
data class PackageForegroundState(
    val packageName: String,
    val activeActivities: MutableSet<String>,
    var sessionStartTime: Long
) {
    /**
     * Checks if this package has any active activities
     */
    fun hasActiveActivities(): Boolean = activeActivities.isNotEmpty()
}
