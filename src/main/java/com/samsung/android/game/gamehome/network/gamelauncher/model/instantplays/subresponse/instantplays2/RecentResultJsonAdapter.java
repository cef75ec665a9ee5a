/*
 * Converts a RecentResult, an object whose single recentList key holds an array of Recent entries,
 * to and from JSON. Each element is handled by the Recent adapter that Moshi supplies inside the
 * List<Recent> adapter, so each entry follows that adapter's rules.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2;

import com.squareup.moshi.Types;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;

public final class RecentResultJsonAdapter extends JsonAdapter<RecentResult> {
    private final JsonAdapter<List<Recent>> listOfRecentAdapter;

    private final Options options;

    @Override
    public RecentResult fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        List<Recent> recentList = null;
        // Other keys are skipped; a JSON null list fails at once, and an absent list fails after
        // the object closes, so {} raises missingProperty for recentList.
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    recentList = this.listOfRecentAdapter.fromJson(jsonReader);
                    if (recentList == null)
                        throw Util.unexpectedNull("recentList", "recentList", jsonReader);
                    break;
            }
        }
        jsonReader.endObject();
        if (recentList == null)
            throw Util.missingProperty("recentList", "recentList", jsonReader);
        return new RecentResult(recentList);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, RecentResult recentResult) throws IOException {
        if (recentResult == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("recentList");
        this.listOfRecentAdapter.toJson(jsonWriter, recentResult.getRecentList());
        jsonWriter.endObject();
    }

    public RecentResultJsonAdapter(Moshi moshi) {
        this.options = Options.of(new String[] { "recentList" });
        // Types.newParameterizedType builds the List<Recent> type, so Moshi returns a collection
        // adapter with the Recent element type rather than one for the raw List.
        this.listOfRecentAdapter = moshi.adapter(Types.newParameterizedType(List.class, Recent.class), EmptySet.INSTANCE, "recentList");
    }

    @Override
    public String toString() {
        // The capacity of 34 is the label's exact length.
        StringBuilder stringBuilder = new StringBuilder(34);
        stringBuilder.append("GeneratedJsonAdapter(RecentResult)");
        return stringBuilder.toString();
    }
}
