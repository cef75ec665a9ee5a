/*
 * Envelope for a GMP push: service, action and type strings, plus the nested "data" JSON object
 * parsed into GmpPushData.
 */
package app.push

import com.google.gson.annotations.SerializedName

data class GmpPushNotification(
    @SerializedName("service")
    val service: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: GmpPushData,
) {
    override fun toString(): String {
        return "GmpPushNotification(service=$service, action=$action, type=$type, data=$data)"
    }
}
