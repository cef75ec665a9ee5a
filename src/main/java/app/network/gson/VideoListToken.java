/*
 * Captures the generic type List<? extends Video> for Gson through getType().
 */
package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Video;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class VideoListToken extends TypeToken<List<? extends Video>> {
}
