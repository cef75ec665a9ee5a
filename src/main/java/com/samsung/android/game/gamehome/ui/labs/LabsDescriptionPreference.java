/*
 * Preference row that inflates its own description layout and paints itself with the background
 * colour read from the context at construction, keeping the layout's own background when that
 * colour is zero.
 */
package com.samsung.android.game.gamehome.ui.labs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.util.ViewUtils;

public class LabsDescriptionPreference extends Preference {

    private int backgroundColor;

    public LabsDescriptionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.view_labs_description_preference);
        backgroundColor = ViewUtils.getBackgroundColor(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        if (backgroundColor != 0) {
            holder.itemView.setBackgroundColor(backgroundColor);
        }
    }
}
