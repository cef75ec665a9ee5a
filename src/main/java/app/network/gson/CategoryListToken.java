/*
 * Captures the generic type List<? extends Category> for Gson through getType().
 */
package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Category;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CategoryListToken extends TypeToken<List<? extends Category>> {
}
