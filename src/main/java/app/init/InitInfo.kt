/*
 * Holds the adult flag, Stella support and two version strings.
 */
package app.init

data class InitInfo(
    val isAdult: Boolean,
    val isStellaSupported: Boolean,
    val oneUiVersion: String,
    val gamingHubVersion: String,
)
