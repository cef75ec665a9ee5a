/*
 * Preference that shows the image_description_preference layout and paints its row with the colour
 * ViewUtils.getBackgroundColor returned at construction, unless that value is 0.
 */
package com.samsung.android.game.gamehome.ui.basic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.util.ViewUtils;

public class ImageDescriptionPreference extends Preference {

    /**
     * Read once in the constructor and never updated afterwards, so every bind uses that same
     * colour.
     */
    private int backgroundColor;

    public ImageDescriptionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutResource(R.layout.image_description_preference);

        backgroundColor = ViewUtils.getBackgroundColor(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // 0 means no custom background color is set
        if (backgroundColor != 0) {
            holder.itemView.setBackgroundColor(backgroundColor);
        }
    }
}
