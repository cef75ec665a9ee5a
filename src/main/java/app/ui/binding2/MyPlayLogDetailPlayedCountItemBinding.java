/*
 * Binds the views of the played-count item layout. Both inflate helpers inflate the layout without
 * letting the inflater attach it, add the root to the parent only when asked, and then hand the
 * root to bind. bind looks up each required child by id, throws at the first one not found, and
 * builds a holder whose fields never change afterwards. getRoot and getRootLayout return the same
 * root, typed as View and as ConstraintLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

/**
 * Binding for my_play_log_detail_played_count_item. Every field is required; there are no optional
 * views.
 */
public final class MyPlayLogDetailPlayedCountItemBinding implements ViewBinding {

    /**
     * The inflated root. It stays private and is exposed only through getRoot and getRootLayout.
     */
    private final ConstraintLayout root;
    public final TextView othersText;
    public final ImageView rankDot;
    public final ImageView rankDotOthers;
    public final RecyclerView recyclerView;
    public final TextView title;
    public final TextView totalPlayCountText;
    public final LinearLayout youOthersContainer;
    public final TextView youText;

    /**
     * Private, so bind is the only way to build one. Several parameters share a type (six TextView
     * or ImageView), so the argument order in bind must match this list or views are silently
     * swapped.
     */
    private MyPlayLogDetailPlayedCountItemBinding(ConstraintLayout root, TextView othersText, ImageView rankDot, ImageView rankDotOthers, RecyclerView recyclerView, TextView title, TextView totalPlayCountText, LinearLayout youOthersContainer, TextView youText) {
        this.root = root;
        this.othersText = othersText;
        this.rankDot = rankDot;
        this.rankDotOthers = rankDotOthers;
        this.recyclerView = recyclerView;
        this.title = title;
        this.totalPlayCountText = totalPlayCountText;
        this.youOthersContainer = youOthersContainer;
        this.youText = youText;
    }

    /**
     * Eight children are checked in field order, and the first missing id is the one reported.
     */
    public static MyPlayLogDetailPlayedCountItemBinding bind(View view) {
        // findChildViewById returns null when no child has the id, which leads to the throw below.
        // A child that has the id but is not a TextView throws ClassCastException instead.
        TextView othersText = (TextView) ViewBindings.findChildViewById(view, R.id.others_text);

        if (othersText == null) {
            // getResourceName turns the numeric id into its full resource name for the message, so
            // the error names the id in readable form.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.others_text));
        }

        ImageView rankDot = (ImageView) ViewBindings.findChildViewById(view, R.id.rank_dot);

        if (rankDot == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rank_dot));
        }

        ImageView rankDotOthers = (ImageView) ViewBindings.findChildViewById(view, R.id.rank_dot_others);

        if (rankDotOthers == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rank_dot_others));
        }

        // The layout id is recyclerview, all lower case, although the field is recyclerView.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerview);

        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recyclerview));
        }

        // title's id comes from com.samsung.android.sdk.gmp.R.id_2 rather than R.id. The layout's
        // title view must carry that same id value, or binding throws here.
        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);

        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title));
        }

        TextView totalPlayCountText = (TextView) ViewBindings.findChildViewById(view, R.id.total_play_count_text);

        if (totalPlayCountText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.total_play_count_text));
        }

        LinearLayout youOthersContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.you_others_container);

        if (youOthersContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.you_others_container));
        }

        TextView youText = (TextView) ViewBindings.findChildViewById(view, R.id.you_text);

        if (youText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.you_text));
        }

        // The root is cast last, so a non-ConstraintLayout root is only reported once all children
        // are found.
        return new MyPlayLogDetailPlayedCountItemBinding((ConstraintLayout) view, othersText, rankDot, rankDotOthers, recyclerView, title, totalPlayCountText, youOthersContainer, youText);
    }

    /**
     * With a null parent and no attaching, the root gets no layout params from a parent.
     */
    public static MyPlayLogDetailPlayedCountItemBinding inflate(LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }

    /**
     * The inflater is told not to attach; attaching goes through addView, which needs a non-null
     * parent.
     */
    public static MyPlayLogDetailPlayedCountItemBinding inflateWithAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing parent with false lets the inflater build layout params for the parent's type
        // without adding the view. A null parent is allowed here.
        View view = inflater.inflate(R.layout.my_play_log_detail_played_count_item, parent, false);

        // When attachToRoot is true and parent is null, this call throws NullPointerException.
        if (attachToRoot)
            parent.addView(view);

        // bind runs after addView, so if bind throws, the view has already been added to the
        // parent.
        return bind(view);
    }

    /**
     * Returns the same object as getRoot(), but typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
