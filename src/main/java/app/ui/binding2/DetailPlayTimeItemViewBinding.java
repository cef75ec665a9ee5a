/*
 * Wraps one inflated R.layout.detail_play_time_item_view tree as typed references to its divider,
 * medal animation, last-played views and total-play-time views. Callers either inflate the layout
 * through one of the inflate overloads, which both finish in bind, or pass an already inflated
 * root straight to bind. bind resolves each required child by id in a fixed order and builds the
 * instance only when all of them are found. The private constructor just stores what bind found,
 * so every public field is non-null once an instance exists.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class DetailPlayTimeItemViewBinding implements ViewBinding {

    /**
     * Root of the inflated tree, returned by both getRootView and getRoot; it is the same object
     * as rootLayout because bind casts the root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView divider;

    @NonNull
    public final TextView lastPlayed;

    @NonNull
    public final FlexboxLayout lastPlayedTime;

    @NonNull
    public final LinearLayout lastPlayedTimeLayout;

    @NonNull
    public final LottieAnimationView medal;

    @NonNull
    public final TextView totalPlayTimeHeader;

    @NonNull
    public final LinearLayout totalPlayTimeLayout;

    @NonNull
    public final FlexboxLayout totalPlayedTime;

    private DetailPlayTimeItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView divider, @NonNull TextView lastPlayed, @NonNull FlexboxLayout lastPlayedTime, @NonNull LinearLayout lastPlayedTimeLayout, @NonNull LottieAnimationView medal, @NonNull TextView totalPlayTimeHeader, @NonNull LinearLayout totalPlayTimeLayout, @NonNull FlexboxLayout totalPlayedTime) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.lastPlayed = lastPlayed;
        this.lastPlayedTime = lastPlayedTime;
        this.lastPlayedTimeLayout = lastPlayedTimeLayout;
        this.medal = medal;
        this.totalPlayTimeHeader = totalPlayTimeHeader;
        this.totalPlayTimeLayout = totalPlayTimeLayout;
        this.totalPlayedTime = totalPlayedTime;
    }

    /**
     * Gives the root with its concrete ConstraintLayout type, while getRoot satisfies ViewBinding
     * with the plain View type.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_* attributes have no parent to resolve
     * against and the root is left detached.
     */
    @NonNull
    public static DetailPlayTimeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so the parent only supplies layout params, then adds the root
     * itself when asked; with attachToParent true the parent must be non-null, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static DetailPlayTimeItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_play_time_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailPlayTimeItemViewBinding bind(@NonNull View rootView) {
        // The root itself serves as the rootLayout field, so a layout whose root is not a
        // ConstraintLayout fails here with ClassCastException before any lookup.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // id is set before every lookup so that, when a lookup returns null, it still holds the id
        // that was missing; each cast also throws ClassCastException if the found view has another
        // type.
        int id = R.id.divider;
        ImageView divider = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.last_played;
            TextView lastPlayed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lastPlayed != null) {
                id = R.id.last_played_time;
                FlexboxLayout lastPlayedTime = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
                if (lastPlayedTime != null) {
                    id = R.id.last_played_time_layout;
                    LinearLayout lastPlayedTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (lastPlayedTimeLayout != null) {
                        id = R.id.medal;
                        LottieAnimationView medal = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                        if (medal != null) {
                            id = R.id.total_play_time_header;
                            TextView totalPlayTimeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (totalPlayTimeHeader != null) {
                                id = R.id.total_play_time_layout;
                                LinearLayout totalPlayTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (totalPlayTimeLayout != null) {
                                    id = R.id.total_played_time;
                                    FlexboxLayout totalPlayedTime = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (totalPlayedTime != null) {
                                        // Reached only when all eight lookups succeeded; rootView
                                        // is cast again for the rootView field, which gives the
                                        // same object as rootLayout.
                                        return new DetailPlayTimeItemViewBinding((ConstraintLayout) rootView, rootLayout, divider, lastPlayed, lastPlayedTime, lastPlayedTimeLayout, medal, totalPlayTimeHeader, totalPlayTimeLayout, totalPlayedTime);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for every null lookup, with id naming the first view not found. For
        // example, if divider and lastPlayed resolve but lastPlayedTime does not, id is
        // R.id.last_played_time, and getResourceName yields its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
