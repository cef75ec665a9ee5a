/*
 * Wires the three child views of a GenreView (the subheader title, the game count text and the
 * genre-sorted RecyclerView) from an inflated source view into the target's fields, and clears
 * them again on unbind.
 */
package com.samsung.android.game.gamehome.dex.mygame.gener;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class GenreView_ViewBinding implements Unbinder {
    private GenreView target;

    public GenreView_ViewBinding(GenreView target, View source) {
        this.target = target;
        target.subhederTitle = Utils.findRequiredViewAsType(source, R.id.dex_my_game_subheader_title, "field 'subhederTitle'", TextView.class);
        target.gameCount = Utils.findRequiredViewAsType(source, R.id.dex_my_game_genre_count, "field 'gameCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_game_genresorted, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields makes unbind work only once; a second call finds
        // it null and throws instead of running again.
        GenreView target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.subhederTitle = null;
        target.gameCount = null;
        target.recyclerView = null;
    }
}
