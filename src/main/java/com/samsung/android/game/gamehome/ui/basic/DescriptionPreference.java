/*
 * Preference that shows the description_preference layout and paints its row with the colour
 * ViewUtils.getBackgroundColor returned at construction, unless that value is 0.
 */
package com.samsung.android.game.gamehome.ui.basic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.util.ViewUtils;

public class DescriptionPreference extends Preference {

    /**
     * Read once in the constructor and never updated, so every bind uses that same colour.
     */
    private int backgroundColor;

    public DescriptionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutResource(R.layout.description_preference);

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
