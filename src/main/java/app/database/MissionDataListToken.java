/*
 * Captures List<? extends MissionData> as a Gson TypeToken, keeping the generic argument available
 * at run time.
 */
package app.database;

import com.google.gson.reflect.TypeToken;

import com.samsung.android.game.gamehome.data.model.gamification.MissionData;

import java.util.List;

public final class MissionDataListToken extends TypeToken<List<? extends MissionData>> {
}
