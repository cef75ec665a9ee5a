/*
 * Data class pairing a package name with an integer generation; equality compares both.
 */
package app.detail

data class LoadRequest(
    val packageName: String,
    val generation: Int
)
