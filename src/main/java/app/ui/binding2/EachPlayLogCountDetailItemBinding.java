/*
 * Binds the views of one each_play_log_count_detail_item row (icon, name, rank views and total
 * play count) to typed fields. Both inflate paths inflate the layout and then call bind, and bind
 * may also be given a view that is already inflated. bind checks the five child IDs in order and
 * throws NullPointerException naming the first one missing. The root ConstraintLayout is stored
 * both as the private root and as the public container field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class EachPlayLogCountDetailItemBinding implements ViewBinding {

    /**
     * The container field refers to this same object, because bind passes root for both
     * parameters.
     */
    private final ConstraintLayout root;
    public final ConstraintLayout container;
    public final ImageView gameIcon;
    public final TextView gameName;
    public final TextView rankImageBackground;
    public final TextView rankText;
    public final TextView totalPlayCount;

    private EachPlayLogCountDetailItemBinding(ConstraintLayout root, ConstraintLayout container, ImageView gameIcon, TextView gameName, TextView rankImageBackground, TextView rankText, TextView totalPlayCount) {
        this.root = root;
        this.container = container;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.rankImageBackground = rankImageBackground;
        this.rankText = rankText;
        this.totalPlayCount = totalPlayCount;
    }

    public static EachPlayLogCountDetailItemBinding bind(View view) {
        // The cast comes first, so a root of any other class fails with ClassCastException before
        // any child lookup is made.
        ConstraintLayout root = (ConstraintLayout) view;
        ImageView gameIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.game_icon);

        // Given a layout that holds game_icon but lacks game_name, this check passes and the next
        // one throws a message naming game_name.
        if (gameIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.game_icon));
        }

        TextView gameName = (TextView) ViewBindings.findChildViewById(view, R.id.game_name);

        if (gameName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.game_name));
        }

        TextView rankImageBackground = (TextView) ViewBindings.findChildViewById(view, R.id.rank_image_background);

        if (rankImageBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rank_image_background));
        }

        TextView rankText = (TextView) ViewBindings.findChildViewById(view, R.id.rank_text);

        if (rankText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rank_text));
        }

        TextView totalPlayCount = (TextView) ViewBindings.findChildViewById(view, R.id.total_play_count);

        if (totalPlayCount == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.total_play_count));
        }

        // root is passed for both root and container, so no lookup is made for a separate
        // container view and the two fields always refer to the same view.
        return new EachPlayLogCountDetailItemBinding(root, root, gameIcon, gameName, rankImageBackground, rankText, totalPlayCount);
    }

    public static EachPlayLogCountDetailItemBinding inflate(LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }

    /**
     * Inflates unattached, using parent only for layout parameters, and adds the view itself when
     * attachToRoot is true. In that case parent must be non-null, and binding runs only after the
     * add.
     */
    public static EachPlayLogCountDetailItemBinding inflateWithAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.each_play_log_count_detail_item, parent, false);

        if (attachToRoot)
            parent.addView(view);

        return bind(view);
    }

    /**
     * Same object as getRoot and as the public container field, typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
