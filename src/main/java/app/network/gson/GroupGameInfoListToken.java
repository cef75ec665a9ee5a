/*
 * Captures the generic type List<GroupGameInfo> for Gson through getType().
 */
package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GroupGameInfoListToken extends TypeToken<List<GroupGameInfo>> {
}
