/*
 * Binds one row of the game list. init reserves the icon, title and level views, and bind fills
 * them for one HomeItem. The level label comes from the activity's packageInfoMap, keyed by
 * package name and read again on each bind. A tap on the row logs the game and opens
 * GameTuneAppDetailActivity for that package.
 */
package binder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.tune.GameTuneActivity;
import com.samsung.android.game.gamehome.tune.GameTuneAppDetailActivity;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

import tuning.PerformanceHolder;

/**
 * A game of the game tuner's list (kind 4): its icon, name and the level the game optimizing
 * service keeps for it; a tap opens the game's own tuning.
 */
public class ItemViewBinder extends ViewBinder<HomeItem> {
    private final int kind;
    private final GameTuneActivity activity;

    public ItemViewBinder(int kind, GameTuneActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void init(@NonNull ViewPreparer preparer) {
        // bind fetches exactly these three ids back through provider.get.
        preparer.reserve(R.id.tune_app_icon, R.id.tune_app_title, R.id.tune_app_level);
    }

    @Override
    public void bind(@NonNull ViewProvider provider, final HomeItem homeItem, int position) {
        ImageLoader.setAppIconToView(activity, homeItem.getPackageName(), (ImageView) provider.get(R.id.tune_app_icon));
        ((TextView) provider.get(R.id.tune_app_title)).setText(homeItem.getTitle());
        // The map can be null, or hold no entry for this package. In either case the level text is
        // cleared, so no earlier text stays in the view.
        PerformanceHolder holder = activity.packageInfoMap == null ? null
                : (PerformanceHolder) activity.packageInfoMap.get(homeItem.getPackageName());
        TextView level = provider.get(R.id.tune_app_level);
        if (holder != null && holder.info != null) {
            // Two steps: the stored performance level is mapped to an index, then the index to a
            // localized label.
            level.setText(GameTuneActivity.getPerformanceModeLabel(activity,
                    GameTuneActivity.performanceModeToIndex(holder.info.getPerformanceLevel())));
        } else {
            level.setText(null);
        }
        // A new listener is set on every bind, replacing the old one. It captures this call's
        // homeItem, so the tap acts on the game now shown.
        provider.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameTuneActivity.sendGameDetailLog(activity, homeItem);
                // The detail screen gets the package under the key "game_item_package_name".
                Intent intent = new Intent(activity, GameTuneAppDetailActivity.class);
                intent.putExtra("game_item_package_name", homeItem.getPackageName());
                activity.startActivity(intent);
            }
        });
    }
}
