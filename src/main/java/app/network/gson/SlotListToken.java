package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Slot;

import typeref.TypeReference;

import java.util.List;

/**
 * Subclassing keeps List<? extends Slot> readable at runtime despite erasure.
 */
public final class SlotListToken extends TypeReference<List<? extends Slot>> {
}
