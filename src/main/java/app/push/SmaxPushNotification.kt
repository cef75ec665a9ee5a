/*
 * Envelope for a Smax push: service, action and type strings, with the nested "data" JSON object
 * parsed into SmaxPushData.
 */
package app.push

import com.google.gson.annotations.SerializedName

data class SmaxPushNotification(
    @SerializedName("service")
    val service: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: SmaxPushData,
) {
    override fun toString(): String {
        return "SmaxPushNotification(service=$service, action=$action, type=$type, data=$data)"
    }
}
