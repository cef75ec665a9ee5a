/*
 * Binds the TagsViewHolder's flexbox field to the view with the tags id and clears it on unbind.
 * unbind may run only once, because a second call finds no holder and throws.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.game.gamehome.R;

public class TagsViewHolder_ViewBinding implements Unbinder {

    private TagsViewHolder target;

    public TagsViewHolder_ViewBinding(TagsViewHolder target, View view) {
        this.target = target;

        target.mFlexboxLayout = Utils
                .findRequiredViewAsType(view, R.id.game_info_tags_view, "field 'mFlexboxLayout'", FlexboxLayout.class);
    }

    @Override
    public void unbind() {
        TagsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the holder first is what makes a repeated unbind throw above.
        this.target = null;

        target.mFlexboxLayout = null;
    }
}
