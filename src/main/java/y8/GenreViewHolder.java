package y8;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

/**
 * A game row of a genre's list: icon, name, the genre (in the "etc" list only) and the row's
 * clickable area.
 */
public class GenreViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView genreView;
    public final View clickableView;

    public GenreViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.imageview_gameicon_genresorted);
        nameView = itemView.findViewById(R.id.textview_gametitle_genresorted);
        genreView = itemView.findViewById(R.id.textview_gamegenre_genresorted);
        clickableView = itemView.findViewById(R.id.llayout_game_genresorted);
    }
}
