/*
 * Carries marketing type, card display time and contents, each tagged with an alternate name equal
 * to its own.
 */
package app.bigdata

import app.annotation.AlternateNames

data class SmpUserData(
    @field:AlternateNames("marketingType")
    val marketingType: String,
    @field:AlternateNames("cardDisplayTime")
    val cardDisplayTime: String,
    @field:AlternateNames("contents")
    val contents: SmpContents
)
