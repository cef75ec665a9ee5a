/*
 * Binds one PerformanceItem into a RecyclerView row. It loads the icon through ImageLoader at
 * immediate priority, shows the title, and greys out and disables rows whose item is disabled. It
 * then labels the tune box with the effective performance mode, which is the item's own mode if
 * set and otherwise the global mode the caller passes. applyMode maps that mode to a label and
 * colour: SAVE_POWER and HIGH get their own, and every other value falls back to the balanced
 * text.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.data.model.PerformanceItem;
import com.samsung.android.game.gamehome.dex.utils.image.ImageLoader;

public class DexPerformanceItemHolder extends RecyclerView.ViewHolder {

    private final ImageView appIcon;

    private final TextView titleText;

    private final TextView tuneItemBox;

    /**
     * View ids are looked up once here, so bind, which runs again each time the holder is
     * recycled, only sets content.
     */
    public DexPerformanceItemHolder(View itemView) {
        super(itemView);
        appIcon = itemView.findViewById(R.id.app_icon);
        titleText = itemView.findViewById(R.id.app_title);
        tuneItemBox = itemView.findViewById(R.id.dex_tune_item_box);
    }

    public void bind(PerformanceItem item, PerformanceMode globalMode) {
        PerformanceMode mode = item.getPerformanceMode();
        ImageLoader.load(item.getIcon(), appIcon, false, Priority.IMMEDIATE);
        titleText.setText(item.getTitle());
        itemView.setEnabled(item.isEnabled());
        // Both branches set alpha because a recycled holder keeps whatever alpha its previous item
        // left, e.g. 0.3 from a disabled row.
        if (item.isEnabled()){
            itemView.setAlpha(1f);
        }else{
            itemView.setAlpha(0.3f) ;
        }
        // The item's own mode wins over the global one
        applyMode(mode!=null? mode : globalMode);


    }

    private void applyMode(@NonNull PerformanceMode mode) {
        Resources res = tuneItemBox.getResources();
        // A null mode happens only when both the item's mode and the global mode are null; it
        // shows a fixed text in the GOS colour instead of a mode label.
        if (mode == null){
            tuneItemBox.setText("NEED UPDATE GOS");
            tuneItemBox.setTextColor(res.getColor(R.color.dex_performance_gos));
        }else{
            switch (mode){
                case SAVE_POWER:{
                    tuneItemBox.setText(R.string.DREAM_GH_BODY_FOCUS_ON_POWER_SAVING_ABB);
                    tuneItemBox.setTextColor(res.getColor(R.color.dex_performance_save_power));
                }break;
                case HIGH:{
                    tuneItemBox.setText(R.string.DREAM_GH_BODY_FOCUS_ON_PERFORMANCE_ABB);
                    tuneItemBox.setTextColor(res.getColor(R.color.dex_performance_high));
                }break;
                default:{
                    tuneItemBox.setText(R.string.DREAM_GH_BODY_BALANCED_M_GAME_PERFORMANCE_ABB);
                    tuneItemBox.setTextColor(res.getColor(R.color.dex_performance_normal));
                }break;
            }
        }
    }
}
