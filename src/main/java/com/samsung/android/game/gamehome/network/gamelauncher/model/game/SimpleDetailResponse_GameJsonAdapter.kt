/*
 * Converts SimpleDetailResponse.Game to and from JSON with Moshi, reading all four string fields
 * through one shared String adapter. The three fields that have defaults each own a mask bit, with
 * values 2, 4 and 8, which is cleared when their key is read. If every bit is cleared the normal
 * constructor runs. Otherwise a cached reflective constructor applies the Kotlin defaults for the
 * keys that were absent. Unknown keys are skipped, and null values for known keys throw.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SimpleDetailResponse_GameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimpleDetailResponse.Game>() {

    /**
     * The index order, pkg_name 0 through content_id 3, must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pkg_name",
        "is_free", "game_genre", "content_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "packageName")

    @Volatile
    private var constructorRef: Constructor<SimpleDetailResponse.Game>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SimpleDetailResponse.Game").append(')')
    }

    override fun fromJson(reader: JsonReader): SimpleDetailResponse.Game {
        var packageName: String? = null
        var _isFree: String? = null
        var gameGenre: String? = null
        var contentId: String? = null
        // With all three defaulted keys present the mask becomes -1 and -3 and -5 and -9, which is
        // -15. If only is_free arrives it stays -3, leaving bits 4 and 8 set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "packageName", "pkg_name", reader)
                1 -> {
                    _isFree = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_isFree",
                        "is_free", reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    gameGenre = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameGenre",
                        "game_genre", reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
                        "content_id", reader)
                    mask0 = mask0 and -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted key was read, so the casts are sound and no reflection is needed.
        if (mask0 == -15) {
            return SimpleDetailResponse.Game(packageName = packageName ?:
                throw Util.missingProperty("packageName", "pkg_name", reader), _isFree = _isFree as String,
                gameGenre = gameGenre as String, contentId = contentId as String)
        }
        // The constructor is looked up once and cached, and @Volatile lets other threads see the
        // stored reference.
        val localConstructor = constructorRef ?:
            SimpleDetailResponse.Game::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // Locals never assigned are passed as null; for each bit still set in mask0 the synthetic
        // constructor ignores that argument and uses the declared default, "N" for the free flag
        // and "" for genre and content id. pkg_name has no default, so its absence throws.
        return localConstructor.newInstance(packageName ?:
            throw Util.missingProperty("packageName", "pkg_name", reader), _isFree,
                gameGenre, contentId, mask0, null)
    }

    /**
     * toJson writes all four keys every time, default values included, so a decoded and re-encoded
     * Game always has is_free, game_genre and content_id.
     */
    override fun toJson(writer: JsonWriter, value_: SimpleDetailResponse.Game?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pkg_name")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("is_free")
        stringAdapter.toJson(writer, value_._isFree)
        writer.name("game_genre")
        stringAdapter.toJson(writer, value_.gameGenre)
        writer.name("content_id")
        stringAdapter.toJson(writer, value_.contentId)
        writer.endObject()
    }
}
