package app.network.gson;

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Video;

import typeref.TypeReference;

import java.util.List;

/**
 * Subclassing keeps List<? extends Video> readable at runtime despite erasure.
 */
public final class VideoListToken extends TypeReference<List<? extends Video>> {
}
