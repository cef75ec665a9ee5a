/*
 * Binds one launcher grid cell to a DexGameItemWrapper. Items of type 3 show a fixed
 * add-application tile with both indicators hidden. Every other item shows its name, its package
 * icon loaded at high priority, and the dex and non-game indicators. Each branch sets both
 * indicators explicitly, so a recycled cell never keeps the previous item's markers.
 */
package com.samsung.android.game.gamehome.dex.launcher.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;
import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;
import com.samsung.android.game.gamehome.dex.utils.appimageloader.ApplicationIconLoader;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;

public class LauncherGroupChildVH extends ChildViewHolder {

    private static final String TAG = LauncherGroupChildVH.class.getSimpleName();
    private GridItemView gridItemView;

    public LauncherGroupChildVH(GridItemView gridItemView) {
        super(gridItemView);
        this.gridItemView = gridItemView;
    }

    public void setModel(DexGameItemWrapper model, Context context) {
        GameItem gameItem = model.getGameItem();
        if (gameItem.getItemType() == 3) {
            gridItemView.getTextView().setText(R.string.add_application);
            gridItemView.getDexIndicator().setVisibility(View.GONE);
            gridItemView.getDexNonGameIndicator().setVisibility(View.GONE);
            // Exceptions from Glide here are logged rather than thrown, so the text and indicators
            // already set stay in place.
            try {
                Glide.with(context)
                        .load(R.drawable.dex_launcher_add_app)
                        .into(gridItemView.getImageView());
            } catch (Exception e) {
                Log.e(TAG, "setModel: ", e);
            }
        } else {
            setName(context, gameItem);
            ApplicationIconLoader.loadImage(context, gameItem.getPackageName(), gridItemView.getImageView(), true, Priority.HIGH);
            toggleDexDecoration(model);
            toggleNotGameDecoration(gameItem);
        }
    }

    private void setName(Context context, GameItem gameItem) {
        String name = gameItem.getGameName();
        // A null or empty game name falls back to the label HGHPackageManager gives for the
        // package.
        if (TextUtils.isEmpty(name)){
            name = HGHPackageManager.getApplicationLabel(context, gameItem.getPackageName());
        }
        gridItemView.getTextView().setText(name);
    }

    private void toggleNotGameDecoration(GameItem model) {
        ImageView dexNonGameIndicator = gridItemView.getDexNonGameIndicator();
        if (model.isGame()) {
            dexNonGameIndicator.setVisibility(View.GONE);
        } else {
            dexNonGameIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void toggleDexDecoration(DexGameItemWrapper model) {
        ImageView dexIndicator = gridItemView.getDexIndicator();
        // The flag comes from the wrapper, where DexItemHolder sets it when the package is in the
        // featured list.
        if (model.isDex()) {
            dexIndicator.setVisibility(View.VISIBLE);
        } else {
            dexIndicator.setVisibility(View.GONE);
        }
    }

    public ImageView getImageView() {
        return gridItemView.getImageView();
    }
}
