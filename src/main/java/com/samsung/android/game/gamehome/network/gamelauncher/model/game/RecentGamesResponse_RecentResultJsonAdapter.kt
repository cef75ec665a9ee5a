/*
 * Moshi adapter for RecentGamesResponse.RecentResult, a JSON object holding two arrays of
 * RecentItem named "recent_list" and "filtered_recent_list". Both arrays go through one list
 * adapter from Moshi, which hands each element to whatever adapter Moshi resolves for RecentItem.
 * fromJson marks each key it sees in a two-bit mask. It then either calls the primary constructor
 * or the cached default-argument constructor. toJson writes both arrays.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class RecentGamesResponse_RecentResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecentGamesResponse.RecentResult>() {

    /**
     * The reflective constructor lookup is done once and shared across calls. It is volatile so
     * that other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<RecentGamesResponse.RecentResult>? = null

    /**
     * Index 0 clears mask bit 1 and index 1 clears bit 2, so this order must match the when
     * branches.
     */
    private val options: JsonOptions = JsonOptions.of(
        "recent_list",
        "filtered_recent_list"
    )

    /**
     * One list adapter serves both arrays, since they have the same element type.
     */
    private val listOfRecentItemAdapter: JsonAdapter<List<RecentGamesResponse.RecentResult.RecentItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RecentGamesResponse.RecentResult.RecentItem::class.java
            ),
            emptySet(),
            "recentList"
        )

    override fun fromJson(reader: JsonReader): RecentGamesResponse.RecentResult {
        var recentList: List<RecentGamesResponse.RecentResult.RecentItem>? = null
        var filteredRecentList: List<RecentGamesResponse.RecentResult.RecentItem>? = null
        // Starts with every bit set; each array that is read clears its own bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for either array throws. An empty array is accepted and becomes
                    // an empty list. A repeated key overwrites the earlier list.
                    recentList = listOfRecentItemAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "recentList", "recent_list", reader
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    filteredRecentList = listOfRecentItemAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty(
                            "filteredRecentList", "filtered_recent_list", reader
                        )
                    mask = mask and 2.inv()
                }
            }
        }
        // When both keys are read the mask is -4. A body with only "recent_list" leaves -2, and
        // that sends construction to the else branch.
        reader.endObject()
        // Both fields were read: call the primary constructor directly
        return if (mask == -4) {
            RecentGamesResponse.RecentResult(
                recentList as List<RecentGamesResponse.RecentResult.RecentItem>,
                filteredRecentList as List<RecentGamesResponse.RecentResult.RecentItem>
            )
        } else {
            // Missing fields fall back to defaults through the constructor taking the mask
            val localConstructor: Constructor<RecentGamesResponse.RecentResult> = constructorRef
                ?: RecentGamesResponse.RecentResult::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The mask makes the constructor use its declared default for each absent list. The
            // null passed for that list is ignored, and the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                recentList,
                filteredRecentList,
                mask,
                null
            )
        }
    }

    /**
     * Null input throws, so nullable call sites need nullSafe(). Otherwise both keys are always
     * written, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: RecentGamesResponse.RecentResult?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("recent_list")
        listOfRecentItemAdapter.toJson(writer, value_.recentList)
        writer.name("filtered_recent_list")
        listOfRecentItemAdapter.toJson(writer, value_.filteredRecentList)
        writer.endObject()
    }

    /**
     * 54 is the exact result length: 21 for the prefix, 32 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(")
        append("RecentGamesResponse.RecentResult")
        append(')')
    }
}
