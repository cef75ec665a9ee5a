/*
 * NetworkException holding a required result code plus an optional message and detail.
 */
package com.samsung.android.game.gamehome.utility.resource

class NetworkDataMigrationException(
    val resultMessage: String?,
    val resultCode: String,
    val detail: String?
) : NetworkException()
