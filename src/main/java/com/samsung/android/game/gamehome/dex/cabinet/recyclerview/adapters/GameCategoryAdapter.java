/*
 * Adapter for a category's video game items. Vertical items get view type 2 and the vertical
 * layout; all others get type 1 and the horizontal layout. Each holder receives this adapter as
 * its IconLoadListener and the compact flag. When a holder reports an icon for its position, the
 * adapter sends an AppItemRequest to the ActionDispatcher. The request carries the item's package
 * name, the category name and id, and the item's name, with the loaded drawable or, if there is
 * none, the item's icon URL.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.adapters;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.dex.action.dispatcher.ActionDispatcher;
import com.samsung.android.game.gamehome.dex.action.model.AppItemRequest;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.VideoItemView;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.listener.IconLoadListener;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.VideoItemViewHolder;

import java.util.List;

public class GameCategoryAdapter extends RecyclerView.Adapter<VideoItemViewHolder> implements IconLoadListener {

    private static final String TAG = GameCategoryAdapter.class.getSimpleName();
    /**
     * Held by reference, so changes the caller makes to the list show up in later binds and
     * counts.
     */
    private List<VideoGameItem> items;
    private ActionDispatcher actionDispatcher;
    private String categoryName;
    private String categoryId;
    /**
     * Passed unchanged to every holder this adapter creates.
     */
    private boolean compact;

    public GameCategoryAdapter(List<VideoGameItem> items, String categoryName, String categoryId, ActionDispatcher actionDispatcher, boolean compact) {

        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.items = items;
        this.actionDispatcher = actionDispatcher;
        this.compact = compact;
    }

    @Override
    public void onBindViewHolder(VideoItemViewHolder videoItemViewHolder, int position) {
        Log.d(TAG, "onBindViewHolder: ");
        videoItemViewHolder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only vertical items map to 2; every other item maps to 1.
        return items.get(position).isVertical() ? 2 : 1;
    }

    @Override
    public VideoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: ");
        VideoItemViewHolder videoItemViewHolder;
        // The default branch also covers any value other than 1, so an unexpected type falls back
        // to the vertical layout.
        switch (viewType) {
            case 1:
                // The layout's root must be a VideoItemView for this cast to succeed.
                VideoItemView videoItemViewHorizontal = (VideoItemView) LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.dex_discovery_video_item, parent, false);
                videoItemViewHolder = new VideoItemViewHolder(videoItemViewHorizontal, this, compact);
                break;
            default:
                VideoItemView videoItemViewVertical = (VideoItemView) LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.dex_discovery_video_item_vertical, parent, false);
                videoItemViewHolder = new VideoItemViewHolder(videoItemViewVertical, this, compact);
                break;
        }

        return videoItemViewHolder;
    }

    @Override
    public void onIconLoaded(int position, Drawable icon) {
        // Positions outside [0, itemCount) are ignored, so a report of -1 sends nothing.
        if (position >= 0 && position < getItemCount()) {
            // With no dispatcher the event is dropped.
            if (actionDispatcher != null) {
                VideoGameItem item = items.get(position);
                // A null drawable is replaced by the item's icon URL, so the request still carries
                // a way to get the icon.
                if (icon == null) {
                    actionDispatcher.dispatch(new AppItemRequest(item.pkg_name, categoryName, categoryId, item.getName(), item.getIconUrl()));
                } else {
                    actionDispatcher.dispatch(new AppItemRequest(item.pkg_name, categoryName, categoryId, item.getName(), icon));
                }
            }

        }
    }
}
