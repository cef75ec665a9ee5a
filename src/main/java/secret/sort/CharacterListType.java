/*
 * Gson type token for List<? extends GameCharacterInfo> that keeps the element type at runtime for
 * deserialization.
 */
package secret.sort;

import com.samsung.android.game.gamehome.secret.model.game.GameCharacterInfo;

import java.util.List;

public final class CharacterListType extends com.google.gson.reflect.TypeToken<List<? extends GameCharacterInfo>> {
}
