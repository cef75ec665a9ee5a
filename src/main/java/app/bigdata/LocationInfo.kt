/*
 * Groups three location strings, mcc, cc2 and cc3, all non-null.
 */
package app.bigdata

data class LocationInfo(
    val mcc: String,
    val cc2: String,
    val cc3: String,
)
