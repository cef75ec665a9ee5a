package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Category;

import typeref.TypeReference;

import java.util.List;

/**
 * Subclassing keeps the generic argument List<? extends Category> readable at runtime, where
 * erasure would otherwise drop it.
 */
public final class CategoryListToken extends TypeReference<List<? extends Category>> {
}
