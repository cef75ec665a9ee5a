/*
 * Converts the five-string Meta object to and from a JSON object with snake_case keys, using
 * Moshi's streaming reader and writer. Reading matches each key against a fixed option table,
 * stores the string in a local and clears one bit per property in an Int mask. The values and the
 * mask then go to Kotlin's default-argument constructor, looked up once by reflection and cached,
 * so absent keys take their declared defaults. Writing emits every property in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstantGameDetail_MetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantGameDetail.Meta>() {
    /**
     * The position of each name here is the index selectName returns, and index i pairs with bit i
     * of the mask and the i-th constructor argument, so reordering must change all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "company",
        "update_date", "phone_number", "privacy_policy_url")

    /**
     * One String adapter serves every property, since all five are strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "version")

    /**
     * Filled on the first fromJson call; concurrent first calls may each do the lookup, which only
     * repeats the reflection work.
     */
    @Volatile
    private var constructorRef: Constructor<InstantGameDetail.Meta>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InstantGameDetail.Meta)"

    override fun fromJson(reader: JsonReader): InstantGameDetail.Meta {
        var version: String? = null
        var company: String? = null
        var updateDate: String? = null
        var phoneNumber: String? = null
        var privacyPolicyUrl: String? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys give -1; a repeated key overwrites the earlier value, and its bit is
            // already clear.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws a JsonDataException naming both the property
                    // and the JSON key, rather than falling back to a default.
                    version = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("version", "version", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    company = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("company", "company", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    updateDate = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("updateDate", "update_date", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    phoneNumber = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("phoneNumber", "phone_number", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    privacyPolicyUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("privacyPolicyUrl", "privacy_policy_url", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys and their whole values, nested or not, are consumed so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Kotlin's extra constructor for default arguments takes the five properties, then the Int
        // mask, then the marker type.
        val localConstructor = constructorRef ?:
        InstantGameDetail.Meta::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        // Unread properties arrive as null but are replaced by defaults because their bit is still
        // set; JSON holding only company gives mask 0xfffffffd, so only bit 1 is clear and the
        // other four default. The trailing null fills the marker slot.
        return localConstructor.newInstance(version, company, updateDate, phoneNumber,
            privacyPolicyUrl, mask, null)
    }

    /**
     * A null value throws instead of writing JSON null; callers needing nulls must use the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: InstantGameDetail.Meta?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys use the names the reader matches, so a successful read of this output clears bits 0
        // to 4, leaving mask 0xffffffe0 and no defaults.
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("company")
        stringAdapter.toJson(writer, value.company)
        writer.name("update_date")
        stringAdapter.toJson(writer, value.updateDate)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("privacy_policy_url")
        stringAdapter.toJson(writer, value.privacyPolicyUrl)
        writer.endObject()
    }
}
