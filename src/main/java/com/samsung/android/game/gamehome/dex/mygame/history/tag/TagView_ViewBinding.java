/*
 * Binding for TagView: the constructor sets tagTextView from the source view and fails if the id
 * is absent, and unbind sets it back to null.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.tag;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class TagView_ViewBinding implements Unbinder {
    private TagView target;

    public TagView_ViewBinding(TagView target, View source) {
        this.target = target;

        target.tagTextView = Utils.findRequiredViewAsType(source, R.id.textview_mygames_tagname, "field 'tagTextView'", TextView.class);
    }

    /**
     * target is cleared before the field, so a repeated unbind throws instead of running twice
     * without notice.
     */
    @Override()
    public void unbind() {
        TagView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tagTextView = null;
    }
}
