/*
 * Holds an optional string value with a flag recording whether it has been consumed.
 */
package domain.consumable

data class ConsumableEvent(
    val isConsumed: Boolean = false,
    var value: String? = null
)
