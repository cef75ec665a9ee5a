package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo;

import typeref.TypeReference;

import java.util.List;

/**
 * Subclassing keeps List<? extends YoutubeVideo> readable at runtime despite erasure.
 */
public final class YoutubeVideoListToken
        extends TypeReference<List<? extends YoutubeVideo>> {
}
