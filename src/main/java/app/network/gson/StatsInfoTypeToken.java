/*
 * Captures StatsInfo as a Gson Type, read through getType().
 */
package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo;

import com.google.gson.reflect.TypeToken;

public final class StatsInfoTypeToken extends TypeToken<StatsInfo> {
}
