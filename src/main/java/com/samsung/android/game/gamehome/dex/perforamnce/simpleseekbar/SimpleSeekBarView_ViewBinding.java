/*
 * Fills and clears the four view fields of a SimpleSeekBarView by looking each child up by
 * resource id under the given root view; unbind reverses the assignment and may run only once per
 * binder.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.simpleseekbar;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class SimpleSeekBarView_ViewBinding implements Unbinder {
    private SimpleSeekBarView target;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type, so a layout lacking
     * any of these children cannot be bound; the string argument names the field in that error.
     */
    public SimpleSeekBarView_ViewBinding(SimpleSeekBarView target, View view) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(view, R.id.dex_performance_game_param_header_title, "field 'title'", TextView.class);
        target.descriptionPointer = Utils.findRequiredViewAsType(view, R.id.simple_seek_bar_pointer_value, "field 'descriptionPointer'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(view, R.id.simple_seek_bar, "field 'seekBar'", SeekBar.class);
        target.descriptionPointerContainer = Utils.findRequiredView(view, R.id.simple_seek_bar_pointer_container, "field 'descriptionPointerContainer'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SimpleSeekBarView target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.title = null;
            target2.descriptionPointer = null;
            target2.seekBar = null;
            target2.descriptionPointerContainer = null;
            return;
        }
        // Reached on a second unbind call, because the first one clears target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
