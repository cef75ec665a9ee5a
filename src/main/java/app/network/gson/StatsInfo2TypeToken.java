/*
 * Captures StatsInfo2 as a Gson Type, read through getType().
 */
package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.StatsInfo2;

import com.google.gson.reflect.TypeToken;

public final class StatsInfo2TypeToken extends TypeToken<StatsInfo2> {
}
