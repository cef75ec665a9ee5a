package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo;

import typeref.TypeReference;

import java.util.List;

/**
 * Subclassing keeps List<GroupGameInfo> readable at runtime, where erasure would drop the element
 * type.
 */
public final class GroupGameInfoListToken extends TypeReference<List<GroupGameInfo>> {
}
