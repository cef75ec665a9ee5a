/*
 * Pairs a key with optional URL and token, defaulting locale and time at creation.
 */
package app.category

import java.util.Locale

data class DataMigrationEntity(
    val key: String,
    val dataUrl: String?,
    val token: String?,
    val locale: String = Locale.getDefault().toString(),
    val createTime: Long = System.currentTimeMillis()
)
