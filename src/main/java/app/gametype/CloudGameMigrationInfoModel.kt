/*
 * Holds a data URL and its token for cloud game migration.
 */
package app.gametype

data class CloudGameMigrationInfoModel(
	val dataUrl: String,
	val token: String,
)
