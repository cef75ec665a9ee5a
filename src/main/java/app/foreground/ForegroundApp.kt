package app.foreground

/**
 * As a data class, equality compares both the package name and the game flag.
 */
data class ForegroundApp(
    /**
     * 패키지 명
     */
    val packageName: String,

    /**
     * 게임 여부.
     */
    val isGame: Boolean
)
