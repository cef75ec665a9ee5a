/*
 * Converts UserScoresResponse.Score objects to and from a JSON object with eleven named keys,
 * through Moshi. Reading matches each key against a fixed option list and parses its value with a
 * shared adapter for that value type. It clears one bit of an int mask for every key it finds. The
 * values and the mask then go to the class's default-argument constructor, which is looked up by
 * reflection once and cached. Writing emits all eleven keys in a fixed order using the same
 * adapters.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserScoresResponse_ScoreJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserScoresResponse.Score>() {
    /**
     * The position of each JSON name here is the index that selectName returns, so this list must
     * stay in step with the branches in fromJson and with the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content_id", "link", "score", "unit", "game_name", "percentile", "icon_url", "badge", "next_percentile", "next_score", "isUpdated")

    /**
     * One adapter per value type is shared by every field of that type; the last argument only
     * names the property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentId")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "score")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "percentile")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isUpdated")

    /**
     * Set on the first fromJson call and reused after that; Volatile makes a reference stored by
     * one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<UserScoresResponse.Score>? = null

    public override fun fromJson(reader: JsonReader): UserScoresResponse.Score {
        var contentId: String? = null
        var link: String? = null
        var score: Double = 0.0
        var unit: String? = null
        var gameName: String? = null
        var percentile: Int = 0
        var iconUrl: String? = null
        var badge: Int = 0
        var nextPercentile: Int = 0
        var nextScore: Double = 0.0
        var isUpdated: Boolean = false
        // Each bit i stands for option i and starts set, which tells the constructor to use that
        // parameter's default; reading key i clears the bit. For example, if only content_id and
        // score are read, mask0 becomes -1 and ~1 and ~4, which is -6 (0xfffffffa).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options gives -1 and its value is skipped, so unknown keys never fail
            // the read. A key repeated in the input is read again, and the later value wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null value throws here instead of falling
                    // back to the default; only an absent key gets the default.
                    contentId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId", "content_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    link = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    score = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    unit = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    gameName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameName", "game_name", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    percentile = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentile", "percentile", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    iconUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    badge = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badge", "badge", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    nextPercentile = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextPercentile", "next_percentile", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    nextScore = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextScore", "next_score", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    isUpdated = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUpdated", "isUpdated", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // The signature is the eleven property types, then an Int mask, then Moshi's
        // default-constructor marker type, which is the shape Kotlin gives the synthetic
        // constructor of a class with default parameter values.
        val localConstructor: Constructor<UserScoresResponse.Score> = this.constructorRef ?:
            UserScoresResponse.Score::class.java.getDeclaredConstructor(String::class.java, String::class.java, Double::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Double::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // Arguments must follow the constructor's parameter order. For every bit still set in
        // mask0, the constructor ignores the value passed and applies the declared default, and
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            contentId, // 0
            link, // 1
            score, // 2
            unit, // 3
            gameName, // 4
            percentile, // 5
            iconUrl, // 6
            badge, // 7
            nextPercentile, // 8
            nextScore, // 9
            isUpdated, // 10
            mask0, // 11
            null // 12
        )
    }

    /**
     * Every property is written, including those that took defaults when read, so reading and then
     * writing can add keys the input lacked.
     */
    public override fun toJson(writer: JsonWriter, value: UserScoresResponse.Score?) {
        // To write nullable values, the adapter must be wrapped with nullSafe(), as the message
        // says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_id")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("score")
        doubleAdapter.toJson(writer, value.score)
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.name("game_name")
        stringAdapter.toJson(writer, value.gameName)
        writer.name("percentile")
        intAdapter.toJson(writer, value.percentile)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("badge")
        intAdapter.toJson(writer, value.badge)
        writer.name("next_percentile")
        intAdapter.toJson(writer, value.nextPercentile)
        writer.name("next_score")
        doubleAdapter.toJson(writer, value.nextScore)
        writer.name("isUpdated")
        booleanAdapter.toJson(writer, value.isUpdated)
        writer.endObject()
    }

    /**
     * 46 only sets the builder's starting capacity.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UserScoresResponse.Score").append(')')
    }
}
