/*
 * Adds a title and summary to the member-less TextSource type.
 */
package app.model.text

interface NamedTextSource : TextSource {
    val title: String
    val summary: String
}
