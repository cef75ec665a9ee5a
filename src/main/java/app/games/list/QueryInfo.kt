/*
 * Groups thirteen strings with value equality and copy. appId and callerId share a default package
 * name, and the other eleven must be given.
 */
package app.games.list

data class QueryInfo(
    val appId: String = "com.example.android.game.gamehome", val callerId: String = "com.example.android.game.gamehome",
    val versionCode: String, val deviceId: String, val mcc: String, val mnc: String, val csc: String,
    val sdkVer: String, val systemId: String, val abiType: String, val extuk: String, val pd: String,
    val oneUiVersion: String
)
