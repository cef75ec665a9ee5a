/*
 * Captures List<? extends YoutubeVideo> as a Gson Type, read through getType().
 */
package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class YoutubeVideoListToken
        extends TypeToken<List<? extends YoutubeVideo>> {
}
