/*
 * Converts StatsInfo.Rank to and from a JSON object whose five snake_case keys map to camelCase
 * properties. It follows the same pattern as the PlayTime adapter. The String adapter is shared by
 * group_type, rank_id and rank_title, and the Int adapter by ranking and ranking_chg. Every key is
 * required and must be non-null, and unknown keys are skipped.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatsInfo_RankJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatsInfo.Rank>() {
    /**
     * The positions here must stay in step with the when branches in fromJson. For example,
     * "rank_title" yields 2 and so fills rankTitle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group_type", "rank_id", "rank_title", "ranking", "ranking_chg")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "groupType")

    /**
     * A JSON value that can't be read as an Int fails inside this adapter, before any null check
     * runs.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "ranking")

    override fun toString(): String {
        return "GeneratedJsonAdapter(StatsInfo.Rank)"
    }

    public override fun fromJson(reader: JsonReader): StatsInfo.Rank {
        var groupType: String? = null
        var rankId: String? = null
        var rankTitle: String? = null
        var ranking: Int? = null
        var rankingChange: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> groupType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupType", "group_type", reader)
                1 -> rankId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankId", "rank_id", reader)
                2 -> rankTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankTitle", "rank_title", reader)
                3 -> ranking = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ranking", "ranking", reader)
                // The JSON key ranking_chg is stored as rankingChange. Error messages name both
                // the property and the JSON key.
                4 -> rankingChange = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankingChange", "ranking_chg", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is checked in declaration order. An object with no "ranking" key throws
        // missingProperty("ranking", "ranking") here, even if the other four keys were read.
        return StatsInfo.Rank(
            groupType = groupType ?: throw Util.missingProperty("groupType", "group_type", reader),
            rankId = rankId ?: throw Util.missingProperty("rankId", "rank_id", reader),
            rankTitle = rankTitle ?: throw Util.missingProperty("rankTitle", "rank_title", reader),
            ranking = ranking ?: throw Util.missingProperty("ranking", "ranking", reader),
            rankingChange = rankingChange ?: throw Util.missingProperty("rankingChange", "ranking_chg", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StatsInfo.Rank?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, so the output reads back through
        // fromJson.
        writer.beginObject()
        writer.name("group_type")
        stringAdapter.toJson(writer, value_.groupType)
        writer.name("rank_id")
        stringAdapter.toJson(writer, value_.rankId)
        writer.name("rank_title")
        stringAdapter.toJson(writer, value_.rankTitle)
        writer.name("ranking")
        intAdapter.toJson(writer, value_.ranking)
        writer.name("ranking_chg")
        intAdapter.toJson(writer, value_.rankingChange)
        writer.endObject()
    }
}
