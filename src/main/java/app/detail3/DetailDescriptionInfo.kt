/*
 * Wraps a single description string as a detail entry.
 */
package app.detail3

internal data class DetailDescriptionInfo(val description: String) :
    DetailInfo(5)
