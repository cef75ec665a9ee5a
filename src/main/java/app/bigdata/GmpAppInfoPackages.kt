/*
 * Wraps a list of GmpAppInfo entries as a single value.
 */
package app.bigdata

import app.annotation.AlternateNames

data class GmpAppInfoPackages(
    @AlternateNames("packages")
    val appsInfo: List<GmpAppInfo>
)
