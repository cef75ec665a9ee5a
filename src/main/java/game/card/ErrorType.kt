package game.card

/** Why the main screen shows the Stella error card instead of the Play On card; each has its own message. */
enum class ErrorType {
    NETWORK_ERROR,
    UNKNOWN_ERROR,
    AGENT_NOT_INSTALLED,
}
