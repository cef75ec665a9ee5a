/*
 * Holds a calendar identifier paired with the game it belongs to.
 */
package stella.client

data class CharacterCalendar(val calendarId: Long, val gameId: String)
