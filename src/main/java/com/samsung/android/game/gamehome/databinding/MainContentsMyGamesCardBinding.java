/*
 * Binds a games card: a ConstraintLayout root holding a header, a next button, a no-item text, a
 * CustomScrollRecyclerView and a title. bind looks up the five children in that order and throws
 * naming the first one missing; otherwise it builds the binding. inflate creates the layout and
 * delegates to bind. The root is exposed twice, as container and through getRoot.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.main.utility.CustomScrollRecyclerView;

public final class MainContentsMyGamesCardBinding implements ViewBinding {

    /**
     * Same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView nextButton;

    @NonNull
    public final TextView noItemText;

    @NonNull
    public final CustomScrollRecyclerView recyclerView;

    @NonNull
    public final TextView title;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * noItemText and title are both TextView, so the order textView then textView2 in bind must be
     * kept. A swap compiles but crosses the two fields.
     */
    private MainContentsMyGamesCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull CustomScrollRecyclerView customScrollRecyclerView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.header = constraintLayout3;
        this.nextButton = imageView;
        this.noItemText = textView;
        this.recyclerView = customScrollRecyclerView;
        this.title = textView2;
    }

    @NonNull
    public static MainContentsMyGamesCardBinding bind(@NonNull View view) {
        // Unlike the other bindings here, the root cast comes first. A root that is not a
        // ConstraintLayout fails with ClassCastException before any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i follows the current lookup. If header and next_button exist but no_item_text does not,
        // i is R.id.no_item_text when the exception is built.
        int i = R.id.header;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.header);
        if (constraintLayout2 != null) {
            i = R.id.next_button;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.next_button);
            if (imageView != null) {
                i = R.id.no_item_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.no_item_text);
                if (textView != null) {
                    i = R.id.recycler_view;
                    CustomScrollRecyclerView customScrollRecyclerView = (CustomScrollRecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                    if (customScrollRecyclerView != null) {
                        i = R.id.title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (textView2 != null) {
                            // The root is passed twice, once as the root and once as container.
                            return new MainContentsMyGamesCardBinding(constraintLayout, constraintLayout, constraintLayout2, imageView, textView, customScrollRecyclerView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MainContentsMyGamesCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MainContentsMyGamesCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so bind receives the card itself. When z is true the card is
        // added to viewGroup, which must be non-null.
        View inflate = layoutInflater.inflate(R.layout.main_contents_my_games_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
