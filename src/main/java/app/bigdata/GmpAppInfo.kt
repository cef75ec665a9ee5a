/*
 * Holds an app's package name and type, with optional install, version and installer details that
 * default to null.
 */
package app.bigdata

import app.annotation.AlternateNames

data class GmpAppInfo(
    @AlternateNames("name")
    val packageName: String,
    val type: String,
    var installed: String? = null,
    var disabled: String? = null,
    var firstInstallTime: Long? = null,
    var versionCode: Int? = null,
    var versionName: String? = null,
    var installer: String? = null
)
