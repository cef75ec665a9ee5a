/*
 * Reports whether anything new exists, with optional bubble info attached.
 */
package app.bubble.bigdata

data class Response(
    val hasNew: Boolean,
    val info: BubbleBigDataInfo?,
)
