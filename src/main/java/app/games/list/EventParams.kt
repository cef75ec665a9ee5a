/*
 * Holds an agreement flag and an optional second one that defaults to false.
 */
package app.games.list

data class EventParams(
    val agree: Boolean,
    val mpiccAgree: Boolean? = false
)
