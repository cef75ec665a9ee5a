/*
 * Captures the generic type List<? extends Slot> for Gson through getType().
 */
package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Slot;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SlotListToken extends TypeToken<List<? extends Slot>> {
}
