/*
 * Converts a JSON object with resultCode, description and detail to a DetailResponse and back,
 * using Moshi. The constructor fetches the adapters for each property type once. fromJson walks
 * the object's names, hands each known value to its adapter and skips unknown ones, then requires
 * all three values before building the result. toJson writes the three properties in a fixed order
 * with the same adapters.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader.Options;

import com.squareup.moshi.internal.Util;

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Detail;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class DetailResponseJsonAdapter extends JsonAdapter<DetailResponse> {
  private final Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Detail> detailAdapter;

  public DetailResponseJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The position of each name here is the index selectName returns, so the switch cases in
    // fromJson depend on this order.
    options = Options.of("resultCode", "description", "detail");
    // EmptySet means no qualifier annotations, so the plain String adapter is fetched, and it
    // serves description as well.
    stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "resultCode");
    detailAdapter = moshi.adapter(Detail.class, EmptySet.INSTANCE, "detail");
  }

  public DetailResponse fromJson(JsonReader jsonReader) throws IOException {
    Intrinsics.checkNotNullParameter(jsonReader, "reader");
    jsonReader.beginObject();
    String resultCode = null;
    String description = null;
    Detail detail = null;
    while (jsonReader.hasNext()) {
      // selectName returns -1 for a name not in options without consuming it, so that case must
      // skip both the name and its value.
      switch (jsonReader.selectName(options)) {
        case 0:
              resultCode = stringAdapter.fromJson(jsonReader);
              // An explicit JSON null fails here, which is a separate error from the absent-key
              // checks after the loop.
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
              detail = detailAdapter.fromJson(jsonReader);
              if (detail == null) {
                throw Util.unexpectedNull("detail", "detail", jsonReader);
              }
          continue;
        case -1:
              jsonReader.skipName();
              jsonReader.skipValue();
      }
    }
    jsonReader.endObject();
    // A key that never appeared leaves its local null; {"resultCode":"0","description":"ok"}
    // passes the first two checks and throws for detail.
    if (resultCode == null) {
      throw Util.missingProperty("resultCode", "resultCode", jsonReader);
    }
    if (description == null) {
      throw Util.missingProperty("description", "description", jsonReader);
    }
    if (detail == null) {
      throw Util.missingProperty("detail", "detail", jsonReader);
    }
    return new DetailResponse(resultCode, description, detail);
  }

  public void toJson(JsonWriter jsonWriter, DetailResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    // The adapter rejects a null value itself; callers that need null output must wrap it with
    // nullSafe().
    if (value == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    jsonWriter.beginObject();
    jsonWriter.name("resultCode");
    stringAdapter.toJson(jsonWriter, value.getResultCode());
    jsonWriter.name("description");
    stringAdapter.toJson(jsonWriter, value.getDescription());
    jsonWriter.name("detail");
    detailAdapter.toJson(jsonWriter, value.getDetail());
    jsonWriter.endObject();
  }

  public String toString() {
    // The capacity 36 equals the length of "GeneratedJsonAdapter(DetailResponse)".
    return (new StringBuilder(36)).append("GeneratedJsonAdapter(").append("DetailResponse").append(')').toString();
  }
}
