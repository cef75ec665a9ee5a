/*
 * Lists games in a RecyclerView from the raw `items` list, picking the row layout by `isEtc` and
 * recording every holder it creates in `viewHolders`. Binding casts the item at the position to
 * GameInfoItem, fills icon, name and (for the etc list) genre, and makes the row's clickable area
 * open PlayLogActivity for that package. The three public fields are set from outside and have to
 * be in place before the RecyclerView asks for rows.
 */
package y8;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mypage.games.playlog.PlayLogActivity;
import com.samsung.android.game.gamehome.util.GameGenreUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The games of a genre (GenreActivity): each row shows the game and opens its play log; the "etc"
 * list also names each game's genre. The holders are kept so the screen can drop their listeners.
 */
public class GenreAdapter extends RecyclerView.Adapter<GenreViewHolder> {
    /**
     * Must be non-null before the first row is created, or onCreateViewHolder throws; holders are
     * only appended here, never removed.
     */
    public LinkedList viewHolders;
    /**
     * Raw list: onBindViewHolder casts each element to GameInfoItem, so any other element type
     * fails with ClassCastException at bind time.
     */
    public ArrayList items;
    /**
     * Read both when a row is inflated (which layout) and when it is bound (whether the genre is
     * set), so it should stay fixed while rows exist.
     */
    public boolean isEtc;

    @NonNull
    @Override
    public GenreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                isEtc ? R.layout.view_genre_sorted_multi_item : R.layout.view_genre_sorted_item, parent, false);
        GenreViewHolder holder = new GenreViewHolder(itemView);
        viewHolders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GenreViewHolder holder, int position) {
        final GameInfoItem item = (GameInfoItem) items.get(position);
        Context context = holder.itemView.getContext();
        Drawable icon = item.getIconDrawable(context);
        // A null drawable, which this code treats as a removed game, gets the removed-game
        // launcher icon instead.
        if (icon != null) {
            holder.iconView.setImageDrawable(icon);
        } else {
            holder.iconView.setImageResource(R.drawable.gamehome_launcher_icon_removedgame);
        }
        // An installed package shows its current label from the package manager; otherwise the
        // name stored in the item is used.
        holder.nameView.setText(PackageUtil.isAppInstalled(context, item.getPackageName())
                ? PackageUtil.getLabel(context, item.getPackageName())
                : item.getGameName());
        if (isEtc) {
            holder.genreView.setText(GameGenreUtil.getGenreName(context, item.getGenre()));
        }
        // The lambda captures the item bound at this moment, and each rebind replaces the
        // listener, so a recycled row opens the game it now shows.
        holder.clickableView.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), PlayLogActivity.class);
            intent.putExtra("packageName", item.getPackageName());
            view.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return items == null ? 0 : items.size();
    }
}
