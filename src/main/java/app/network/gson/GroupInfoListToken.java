package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo;

import typeref.TypeReference;

import java.util.List;

/**
 * Subclassing keeps List<? extends GroupInfo> readable at runtime despite erasure.
 */
public final class GroupInfoListToken extends TypeReference<List<? extends GroupInfo>> {
}
