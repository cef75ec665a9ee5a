/*
 * Lazily supplies a value for a YoutubePlayerFragment, picked by kind. Kind 0 returns the
 * fragment's arguments Bundle, and every other kind returns the fragment instance.
 */
package app.player;

import android.os.Bundle;

import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerFragment;

import kotlin.jvm.functions.Function0;

public final class YoutubePlayerArgumentsProvider implements Function0<Object> {
    public final int kind;
    public final YoutubePlayerFragment fragment;

    public YoutubePlayerArgumentsProvider(YoutubePlayerFragment youtubePlayerFragment, int kind) {
        this.kind = kind;
        this.fragment = youtubePlayerFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        YoutubePlayerFragment youtubePlayerFragment = this.fragment;
        switch (kind) {
            case 0:
                Bundle arguments = youtubePlayerFragment.getArguments();
                // Kind 0 does not fall back to an empty Bundle: missing arguments end in
                // IllegalStateException naming the fragment. So the player fragment must be
                // created with arguments before this runs.
                if (arguments != null) {
                    return arguments;
                }
                StringBuilder message = new StringBuilder("Fragment ");
                message.append(youtubePlayerFragment);
                message.append(" has null arguments");
                throw new IllegalStateException(message.toString());
            default:
                return youtubePlayerFragment;
        }
    }
}
