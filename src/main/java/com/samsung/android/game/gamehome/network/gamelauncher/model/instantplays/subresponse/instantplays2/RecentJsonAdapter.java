/*
 * Converts one Recent entry between JSON and the model using Moshi. fromJson reads the object key
 * by key, matching each name against the options table by index. It holds the six required values
 * in locals, builds a Recent once the object closes, and then applies the optional game through a
 * setter. toJson writes the same seven keys back in a fixed order. The constructor fetches the
 * per-type adapters once, and both directions reuse them.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class RecentJsonAdapter extends JsonAdapter<Recent> {
    /**
     * One String adapter is fetched once and reused for all four string properties: itemId,
     * loopBack, type and utmInfo.
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Key table whose positions are the case numbers in fromJson, from 0 for itemId to 6 for game,
     * so reordering or inserting a name means renumbering the switch.
     */
    private final Options options;

    private final JsonAdapter<Long> longAdapter;

    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<Game> nullableGameAdapter;

    @Override
    public Recent fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String itemId = null;
        Long lastPlayTime = null;
        Integer displayOrder = null;
        String loopBack = null;
        String type = null;
        String utmInfo = null;
        Game game = null;
        // The game is nullable, so only a present "game" key is applied to the result.
        boolean gameSet = false;
        while (jsonReader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed;
            // unlisted keys are skipped together with their values, so extra fields do not fail
            // parsing.
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // A required key given as JSON null fails here with unexpectedNull, while a
                    // repeated key simply overwrites the earlier value.
                    itemId = this.stringAdapter.fromJson(jsonReader);
                    if (itemId == null)
                        throw Util.unexpectedNull("itemId", "itemId", jsonReader);
                    break;
                case 1:
                    lastPlayTime = this.longAdapter.fromJson(jsonReader);
                    if (lastPlayTime == null)
                        throw Util.unexpectedNull("lastPlayTime", "lastPlayTime", jsonReader);
                    break;
                case 2:
                    displayOrder = this.intAdapter.fromJson(jsonReader);
                    if (displayOrder == null)
                        throw Util.unexpectedNull("displayOrder", "displayOrder", jsonReader);
                    break;
                case 3:
                    loopBack = this.stringAdapter.fromJson(jsonReader);
                    if (loopBack == null)
                        throw Util.unexpectedNull("loopBack", "loopBack", jsonReader);
                    break;
                case 4:
                    type = this.stringAdapter.fromJson(jsonReader);
                    if (type == null)
                        throw Util.unexpectedNull("type", "type", jsonReader);
                    break;
                case 5:
                    utmInfo = this.stringAdapter.fromJson(jsonReader);
                    if (utmInfo == null)
                        throw Util.unexpectedNull("utmInfo", "utmInfo", jsonReader);
                    break;
                case 6:
                    // Unlike the other keys, a null game is accepted and still sets gameSet, so
                    // {"game":null} leads to setGame(null).
                    game = this.nullableGameAdapter.fromJson(jsonReader);
                    gameSet = true;
            }
        }
        jsonReader.endObject();
        // Absence is checked only after the whole object is read, so a missing key fails with
        // missingProperty rather than unexpectedNull; for example {"itemId":"a"} fails on
        // lastPlayTime.
        if (itemId == null)
            throw Util.missingProperty("itemId", "itemId", jsonReader);
        if (lastPlayTime == null)
            throw Util.missingProperty("lastPlayTime", "lastPlayTime", jsonReader);
        // Unboxed only after the null check, because unboxing null would throw
        // NullPointerException.
        long lastPlayTimeValue = lastPlayTime.longValue();
        if (displayOrder == null)
            throw Util.missingProperty("displayOrder", "displayOrder", jsonReader);
        int displayOrderValue = displayOrder.intValue();
        if (loopBack == null)
            throw Util.missingProperty("loopBack", "loopBack", jsonReader);
        String loopBackValue = loopBack;
        if (type == null)
            throw Util.missingProperty("type", "type", jsonReader);
        String typeValue = type;
        if (utmInfo == null)
            throw Util.missingProperty("utmInfo", "utmInfo", jsonReader);
        Recent recent = new Recent(itemId, lastPlayTimeValue, displayOrderValue, loopBackValue, typeValue, utmInfo);
        // Without a game key, game keeps whatever value the Recent constructor gives it.
        if (gameSet)
            recent.setGame(game);
        return recent;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Recent recent) throws IOException {
        if (recent == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("itemId");
        this.stringAdapter.toJson(jsonWriter, recent.getItemId());
        jsonWriter.name("lastPlayTime");
        this.longAdapter.toJson(jsonWriter, Long.valueOf(recent.getLastPlayTime()));
        jsonWriter.name("displayOrder");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(recent.getDisplayOrder()));
        jsonWriter.name("loopBack");
        this.stringAdapter.toJson(jsonWriter, recent.getLoopBack());
        jsonWriter.name("type");
        this.stringAdapter.toJson(jsonWriter, recent.getType());
        jsonWriter.name("utmInfo");
        this.stringAdapter.toJson(jsonWriter, recent.getUtmInfo());
        // game is written last and always as a key, even when getGame() returns null, leaving the
        // value's form to nullableGameAdapter.
        jsonWriter.name("game");
        this.nullableGameAdapter.toJson(jsonWriter, recent.getGame());
        jsonWriter.endObject();
    }

    public RecentJsonAdapter(Moshi moshi) {
        this.options = Options.of(new String[] { "itemId", "lastPlayTime", "displayOrder", "loopBack", "type", "utmInfo", "game" });
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "itemId");
        // Primitive long.class and int.class are requested, but fromJson receives the results
        // boxed as Long and Integer, which its null checks rely on.
        this.longAdapter = moshi.adapter(long.class, EmptySet.INSTANCE, "lastPlayTime");
        this.intAdapter = moshi.adapter(int.class, EmptySet.INSTANCE, "displayOrder");
        this.nullableGameAdapter = moshi.adapter(Game.class, EmptySet.INSTANCE, "game");
    }

    @Override
    public String toString() {
        // The capacity of 28 equals the label's character count, so the builder never has to grow.
        StringBuilder stringBuilder = new StringBuilder(28);
        stringBuilder.append("GeneratedJsonAdapter(Recent)");
        return stringBuilder.toString();
    }
}
