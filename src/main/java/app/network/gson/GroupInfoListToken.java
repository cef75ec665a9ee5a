/*
 * Captures the generic type List<? extends GroupInfo> for Gson through getType().
 */
package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GroupInfoListToken extends TypeToken<List<? extends GroupInfo>> {
}
