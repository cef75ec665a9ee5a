/*
 * Reads and writes MainResponse as JSON with Moshi, covering resultCode, description,
 * curatedResult, a games list and a videoAutoPlay flag. fromJson matches each name against the
 * options table, decodes known values with adapters built once in the constructor, and skips the
 * rest. The first four properties are required, while videoAutoPlay may be absent, and a bit mask
 * records whether it was read. When it was read, the plain constructor is used; otherwise a Kotlin
 * defaults constructor, found by reflection, is called with the mask so that MainResponse supplies
 * its own default. toJson always writes all five properties.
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

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CuratedResult;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Game;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.EmptySet;

public final class MainResponseJsonAdapter extends JsonAdapter<MainResponse> {
  private final Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<CuratedResult> curatedResultAdapter;

  private final JsonAdapter<List<Game>> listOfGameAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  /**
   * Looked up on first use in fromJson and then reused; volatile publishes it to other threads,
   * and a race between threads only repeats the same lookup.
   */
  private volatile Constructor<MainResponse> constructorRef;

  public MainResponseJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    options = Options.of("resultCode", "description", "curatedResult", "games", "videoAutoPlay");
    stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "resultCode");
    curatedResultAdapter = moshi.adapter(CuratedResult.class, EmptySet.INSTANCE, "curatedResult");
    // Types.newParameterizedType builds List<Game>, so the adapter decodes each array element as a
    // Game.
    listOfGameAdapter = moshi.adapter(Types.newParameterizedType(List.class, Game.class), EmptySet.INSTANCE, "games");
    booleanAdapter = moshi.adapter(boolean.class, EmptySet.INSTANCE, "videoAutoPlay");
  }

  public MainResponse fromJson(JsonReader jsonReader) throws IOException {
    Intrinsics.checkNotNullParameter(jsonReader, "reader");
    // false is only a placeholder: if the key never appears, the defaults constructor ignores this
    // argument because its mask bit stays set.
    java.lang.Boolean videoAutoPlay = false;
    jsonReader.beginObject();
    String resultCode = null;
    String description = null;
    CuratedResult curatedResult = null;
    List list = null;
    // Bit i of mask stands for constructor parameter i, and a set bit asks the defaults
    // constructor for that parameter's default; -1 starts with every bit set.
    int mask = -1;
    while (jsonReader.hasNext()) {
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
              curatedResult = curatedResultAdapter.fromJson(jsonReader);
              if (curatedResult == null) {
                throw Util.unexpectedNull("curatedResult", "curatedResult", jsonReader);
              }
          continue;
        case 3:
              list = listOfGameAdapter.fromJson(jsonReader);
              if (list == null) {
                throw Util.unexpectedNull("games", "games", jsonReader);
              }
          continue;
        case 4:
              videoAutoPlay = booleanAdapter.fromJson(jsonReader);
              if (videoAutoPlay == null) {
                throw Util.unexpectedNull("videoAutoPlay", "videoAutoPlay", jsonReader);
              }
          // videoAutoPlay is parameter 4, so clearing bit 4 (value 16) gives -1 & ~16 = -17,
          // written 0xffffffef, which marks it as supplied.
          mask = 0xffffffef;
          continue;
        case -1:
              jsonReader.skipName();
              jsonReader.skipValue();
      }
    }
    jsonReader.endObject();
    // Only when the mask shows that videoAutoPlay was read can the ordinary constructor take every
    // value directly.
    if (mask == 0xffffffef) {
      if (resultCode == null) {
        throw Util.missingProperty("resultCode", "resultCode", jsonReader);
      }
      if (description == null) {
        throw Util.missingProperty("description", "description", jsonReader);
      }
      if (curatedResult == null) {
        throw Util.missingProperty("curatedResult", "curatedResult", jsonReader);
      }
      if (list == null) {
        throw Util.missingProperty("games", "games", jsonReader);
      }
      return new MainResponse(resultCode, description, curatedResult, list, videoAutoPlay);
    }
    // Not every property was read: build through the synthetic defaults constructor with the mask.
    try {
      Constructor<MainResponse> localConstructor = this.constructorRef;
      if (localConstructor == null) {
        // The defaults constructor takes the five properties, then the int mask, then a marker
        // parameter whose type is DEFAULT_CONSTRUCTOR_MARKER.
        localConstructor = MainResponse.class.getDeclaredConstructor(String.class, String.class, CuratedResult.class, List.class, boolean.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "also(...)");
      }
      // The required properties are still checked on this path, since the mask only covers
      // videoAutoPlay.
      if (resultCode == null) {
        throw Util.missingProperty("resultCode", "resultCode", jsonReader);
      }
      if (description == null) {
        throw Util.missingProperty("description", "description", jsonReader);
      }
      if (curatedResult == null) {
        throw Util.missingProperty("curatedResult", "curatedResult", jsonReader);
      }
      if (list == null) {
        throw Util.missingProperty("games", "games", jsonReader);
      }
      // The trailing null fills the marker parameter; with mask -1, MainResponse fills in
      // videoAutoPlay itself.
      MainResponse instance = localConstructor.newInstance(resultCode, description, curatedResult, list, videoAutoPlay, mask, null);
      Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
      return instance;
    } catch (ReflectiveOperationException e) {
      // Reflection failures are rethrown unchanged and unwrapped, even though fromJson declares
      // only IOException.
      throw sneakyThrow(e);
    }
  }

  public void toJson(JsonWriter jsonWriter, MainResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    if (value == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    jsonWriter.beginObject();
    jsonWriter.name("resultCode");
    stringAdapter.toJson(jsonWriter, value.getResultCode());
    jsonWriter.name("description");
    stringAdapter.toJson(jsonWriter, value.getDescription());
    jsonWriter.name("curatedResult");
    curatedResultAdapter.toJson(jsonWriter, value.getCuratedResult());
    jsonWriter.name("games");
    listOfGameAdapter.toJson(jsonWriter, value.getGames());
    jsonWriter.name("videoAutoPlay");
    booleanAdapter.toJson(jsonWriter, value.getVideoAutoPlay());
    jsonWriter.endObject();
  }

  public String toString() {
    // 34 is the length of "GeneratedJsonAdapter(MainResponse)".
    return (new StringBuilder(34)).append("GeneratedJsonAdapter(").append("MainResponse").append(')').toString();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable propagates; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
