/*
 * Adds the subheader title view to the play-log binding it extends, calling the parent constructor
 * first with the same target and source. unbind nulls that one field, then calls the parent's
 * unbind; a second call throws before anything is cleared.
 */
package com.samsung.android.game.gamehome.dex.mygame.playlog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mypage.games.playlog.PlayLogView_ViewBinding;

public class DexPlayLogView_ViewBinding extends PlayLogView_ViewBinding {
    private DexPlayLogView target4;

    public DexPlayLogView_ViewBinding(DexPlayLogView target4, View source) {
        super(target4, source);
        this.target4 = target4;

        target4.subhederTitle = Utils.findRequiredViewAsType(source, R.id.dex_my_game_subheader_title, "field 'subhederTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        DexPlayLogView target4 = this.target4;
        if (target4 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target4 = null;

        // Cleared before super.unbind, so this class releases its own field whatever the parent
        // does next.
        target4.subhederTitle = null;

        super.unbind();
    }
}
