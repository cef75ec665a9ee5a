/*
 * Carries a GMP push payload that Gson reads from JSON through the SerializedName keys, and
 * exposes it through the PushData properties it overrides.
 */
package app.push

import com.google.gson.annotations.SerializedName

/**
 * Adds name and ptType beyond PushData. Gson fills fields by reflection, so a missing "id",
 * "title" or "ptType" key can still leave null in these non-null properties.
 */
data class GmpPushData(
    @SerializedName("id")
    override val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("title")
    override val title: String,
    @SerializedName("description")
    override val description: String?,
    @SerializedName("link")
    override val link: String?,
    @SerializedName("ptType")
    val ptType: String,
    @SerializedName("mainImageUrl")
    override val mainImageUrl: String?,
    @SerializedName("subImageUrl")
    override val subImageUrl: String?,
): PushData {
    override fun toString(): String {
        return "GmpPushData(id=$id, name=$name, title=$title, description=$description, link=$link, ptType=$ptType, mainImageUrl=$mainImageUrl, subImageUrl=$subImageUrl)"
    }
}
