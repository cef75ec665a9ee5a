/*
 * Carries a Smax push payload with the same JSON keys as GmpPushData, except that it has no "name"
 * field.
 */
package app.push

import com.google.gson.annotations.SerializedName

/**
 * Gson sets properties by reflection, so an absent "id", "title" or "ptType" key can leave null
 * despite the non-null types.
 */
data class SmaxPushData(
    @SerializedName("id")
    override val id: String,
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
        return "SmaxPushData(id=$id, title=$title, description=$description, link=$link, ptType=$ptType, mainImageUrl=$mainImageUrl, subImageUrl=$subImageUrl)"
    }
}
