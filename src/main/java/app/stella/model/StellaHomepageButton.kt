/*
 * Holds a button label and the URL it points to.
 */
package app.stella.model

data class StellaHomepageButton(
    val name: String,
    val url: String,
)
