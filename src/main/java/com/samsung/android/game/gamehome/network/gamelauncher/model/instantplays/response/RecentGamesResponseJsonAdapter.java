/*
 * Maps RecentGamesResponse to and from a JSON object holding resultCode, description,
 * recentResult, endOfList and games, through Moshi. The constructor fetches the adapters once, and
 * both fromJson and toJson use them. fromJson dispatches each name by its index in the options
 * table, skips unknown names and rejects explicit nulls. Once the object closes, it requires all
 * five values before calling the constructor. toJson writes the five properties in the same order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Game;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.RecentResult;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;

public final class RecentGamesResponseJsonAdapter extends JsonAdapter<RecentGamesResponse> {
  private final Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<RecentResult> recentResultAdapter;

  private final JsonAdapter<List<Game>> listOfGameAdapter;

  public RecentGamesResponseJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Indices 0 to 4 follow this order and must match the cases in fromJson.
    options = Options.of("resultCode", "description", "recentResult", "endOfList", "games");
    // One String adapter handles resultCode, description and endOfList, as none of them has
    // qualifier annotations.
    stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "resultCode");
    recentResultAdapter = moshi.adapter(RecentResult.class, EmptySet.INSTANCE, "recentResult");
    // Built as List<Game> so that each array element is decoded by the Game adapter.
    listOfGameAdapter = moshi.adapter(Types.newParameterizedType(List.class, Game.class), EmptySet.INSTANCE, "games");
  }

  public RecentGamesResponse fromJson(JsonReader jsonReader) throws IOException {
    Intrinsics.checkNotNullParameter(jsonReader, "reader");
    jsonReader.beginObject();
    String resultCode = null;
    String description = null;
    RecentResult recentResult = null;
    // endOfList shares the String adapter, so it is held as text both here and on output.
    String endOfList = null;
    List games = null;
    while (jsonReader.hasNext()) {
      // A name outside options gives -1 and is skipped along with its value, so it never counts
      // toward the required checks below.
      switch (jsonReader.selectName(options)) {
        case 0:
              resultCode = stringAdapter.fromJson(jsonReader);
              if (resultCode == null) {
                throw Util.unexpectedNull("resultCode", "resultCode", jsonReader);
              }
          continue;
        case 1:
              description = stringAdapter.fromJson(jsonReader);
              if (description == null) {
                throw Util.unexpectedNull("description", "description", jsonReader);
              }
          continue;
        case 2:
              recentResult = recentResultAdapter.fromJson(jsonReader);
              if (recentResult == null) {
                throw Util.unexpectedNull("recentResult", "recentResult", jsonReader);
              }
          continue;
        case 3:
              endOfList = stringAdapter.fromJson(jsonReader);
              // A present key with a JSON null value fails here; an absent key is reported after
              // the loop instead.
              if (endOfList == null) {
                throw Util.unexpectedNull("endOfList", "endOfList", jsonReader);
              }
          continue;
        case 4:
              games = listOfGameAdapter.fromJson(jsonReader);
              if (games == null) {
                throw Util.unexpectedNull("games", "games", jsonReader);
              }
          continue;
        case -1:
              jsonReader.skipName();
              jsonReader.skipValue();
      }
    }
    jsonReader.endObject();
    // Every property is required; a body lacking only "games" passes four checks and throws at the
    // last one.
    if (resultCode == null) {
      throw Util.missingProperty("resultCode", "resultCode", jsonReader);
    }
    if (description == null) {
      throw Util.missingProperty("description", "description", jsonReader);
    }
    if (recentResult == null) {
      throw Util.missingProperty("recentResult", "recentResult", jsonReader);
    }
    if (endOfList == null) {
      throw Util.missingProperty("endOfList", "endOfList", jsonReader);
    }
    if (games == null) {
      throw Util.missingProperty("games", "games", jsonReader);
    }
    return new RecentGamesResponse(resultCode, description, recentResult, endOfList, games);
  }

  public void toJson(JsonWriter jsonWriter, RecentGamesResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    // Null values are refused here; use nullSafe() on this adapter to write JSON null.
    if (value == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    jsonWriter.beginObject();
    jsonWriter.name("resultCode");
    stringAdapter.toJson(jsonWriter, value.getResultCode());
    jsonWriter.name("description");
    stringAdapter.toJson(jsonWriter, value.getDescription());
    jsonWriter.name("recentResult");
    recentResultAdapter.toJson(jsonWriter, value.getRecentResult());
    jsonWriter.name("endOfList");
    stringAdapter.toJson(jsonWriter, value.getEndOfList());
    jsonWriter.name("games");
    listOfGameAdapter.toJson(jsonWriter, value.getGames());
    jsonWriter.endObject();
  }

  public String toString() {
    // 41 is the length of "GeneratedJsonAdapter(RecentGamesResponse)".
    return (new StringBuilder(41)).append("GeneratedJsonAdapter(").append("RecentGamesResponse").append(')').toString();
  }
}
