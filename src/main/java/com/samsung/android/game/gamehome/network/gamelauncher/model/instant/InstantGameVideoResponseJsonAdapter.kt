/*
 * Converts InstantGameVideoResponse to and from JSON with Moshi. fromJson reads the object once.
 * It matches each key to an index in options, decodes the value with the matching per-type
 * adapter, and records in a bitmask which optional properties appeared. It then builds the result
 * through the Kotlin default-argument constructor, which is found by reflection on first use and
 * kept in constructorRef. toJson writes all nine properties back under the same JSON names, in a
 * fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstantGameVideoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantGameVideoResponse>() {


    /**
     * Each name's position is the index selectName returns and the branch fromJson takes, so
     * reordering this list without renumbering the when breaks the mapping. Two JSON names differ
     * from their properties: result_code maps to resultCode and videos maps to videoList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code",
        "id",
        "requestKey",
        "nextKey",
        "requestKeyExpiredTopRanked",
        "totalNumber",
        "videos",
        "timeStamp",
        "locale"
    )

    /**
     * One String adapter serves result_code, id, requestKey, nextKey and locale. The last argument
     * only names the property in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "requestKeyExpiredTopRanked")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalNumber")
    /**
     * Builds the List<YoutubeVideo> type so that each element is decoded by Moshi's adapter for
     * YoutubeVideo.
     */
    private val listOfYoutubeVideoAdapter: JsonAdapter<List<YoutubeVideo>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            YoutubeVideo::class.java
        ), emptySet(), "videoList")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timeStamp")


    /**
     * An explicit JSON null for any known key throws unexpectedNull. If a key appears twice, the
     * later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): InstantGameVideoResponse {
        var resultCode: String? = null
        var id: String? = null
        var requestKey: String? = null
        var nextKey: String? = null
        var requestKeyExpiredTopRanked = false
        var totalNumber = 0
        var videoList: List<YoutubeVideo>? = null
        var timeStamp = 0L
        var locale: String? = null
        // Each read property clears its bit; set bits tell the constructor to use the default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // result_code clears no bit because it has no default. If the key is absent, the
                // construction step below throws missingProperty.
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // 0xfffffffd clears bit 1, which stands for the constructor's second
                    // parameter. Each later branch clears the next bit, up to bit 8 for locale.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    requestKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestKey", "requestKey", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    nextKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextKey", "nextKey", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    requestKeyExpiredTopRanked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestKeyExpiredTopRanked", "requestKeyExpiredTopRanked", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    totalNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalNumber", "totalNumber", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    videoList = listOfYoutubeVideoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoList", "videos", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra server fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var ctorRef = constructorRef
        if (ctorRef == null) {
            // The synthetic constructor takes the nine properties, then the Int mask and a marker
            // argument. It is looked up once and stored in the volatile field, so later parses
            // skip reflection.
            ctorRef = InstantGameVideoResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // Example: input with only result_code and videos leaves mask = 0xffffffbf, so bits 1–5, 7
        // and 8 stay set. The constructor keeps resultCode and videoList and uses defaults for the
        // rest, ignoring the placeholder null, false and 0 values passed here.
        return ctorRef.newInstance(
            resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            id,
            requestKey,
            nextKey,
            requestKeyExpiredTopRanked,
            totalNumber,
            videoList,
            timeStamp,
            locale,
            mask,
            null,
        )
    }

    /**
     * Every property is written even when it equals its default, so the output always has all nine
     * keys.
     */
    override fun toJson(writer: JsonWriter, value: InstantGameVideoResponse?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("requestKey")
        stringAdapter.toJson(writer, value.requestKey)
        writer.name("nextKey")
        stringAdapter.toJson(writer, value.nextKey)
        writer.name("requestKeyExpiredTopRanked")
        booleanAdapter.toJson(writer, value.requestKeyExpiredTopRanked)
        writer.name("totalNumber")
        intAdapter.toJson(writer, value.totalNumber)
        writer.name("videos")
        listOfYoutubeVideoAdapter.toJson(writer, value.videoList)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value.timeStamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<InstantGameVideoResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(InstantGameVideoResponse)"
    }
}
