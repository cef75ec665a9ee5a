/*
 * Image view whose clip-to-outline flag and background drawable come from XML attributes, read
 * once in the constructor.
 */
package com.samsung.android.game.gamehome.dex.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.android.game.gamehome.Styleables;

public class ClippableImageView extends AppCompatImageView {

    /**
     * Only the XML constructor exists, so the view can be inflated from layouts but has no
     * code-only constructor.
     */
    public ClippableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(readStyledAttributes(attrs));
    }

    private TypedArray readStyledAttributes(AttributeSet attrs) {
        return getContext().obtainStyledAttributes(attrs, Styleables.ClippableImageView);
    }

    // Attribute index 0: clip to outline, index 1: background resource
    private void applyAttributes(TypedArray styledAttributes) {
        this.setClipToOutline(styledAttributes.getBoolean(0, false));
        // With no background attribute, the default id 0 is passed, which leaves the view with no
        // background drawable.
        this.setBackgroundResource(styledAttributes.getResourceId(1, 0));
        // The TypedArray is recycled only after both values are read.
        styledAttributes.recycle();
    }
}
