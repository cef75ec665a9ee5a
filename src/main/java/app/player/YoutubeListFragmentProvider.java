/*
 * Lazily supplies one of two values for a YoutubeListFragment, chosen by kind. Kind 0 gives the
 * fragment's arguments Bundle, and any other kind gives the fragment itself.
 */
package app.player;

import android.os.Bundle;

import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragment;

import kotlin.jvm.functions.Function0;

public final class YoutubeListFragmentProvider implements Function0<Object> {
    public final int kind;
    public final YoutubeListFragment fragment;

    public YoutubeListFragmentProvider(YoutubeListFragment youtubeListFragment, int kind) {
        this.kind = kind;
        this.fragment = youtubeListFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        YoutubeListFragment youtubeListFragment = this.fragment;
        switch (kind) {
            case 0:
                Bundle arguments = youtubeListFragment.getArguments();
                // When the arguments are null, invoke throws IllegalStateException with a message
                // naming the fragment. So kind 0 must only be invoked after the fragment has been
                // given its arguments.
                if (arguments != null) {
                    return arguments;
                }
                StringBuilder message = new StringBuilder("Fragment ");
                message.append(youtubeListFragment);
                message.append(" has null arguments");
                throw new IllegalStateException(message.toString());
            default:
                return youtubeListFragment;
        }
    }
}
