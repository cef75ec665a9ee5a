/*
 * Binds one row of a play-graph list: a ConstraintLayout root with two bar views, a date text, a
 * time text and a graph container. bind resolves the five children in order and throws with the id
 * of the first one that is absent. inflate and inflateAndAttach inflate
 * my_play_log_detail_play_graph_recyclerview_item and then call bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class MyPlayLogDetailPlayGraphRecyclerviewItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * Held as a plain View, like barYou, because bind does not cast either bar. Any view class is
     * accepted under R.id.bar_others and R.id.bar_you.
     */
    public final View barOthers;

    public final View barYou;

    public final TextView dateString;

    /**
     * Must be a ConstraintLayout, or the cast in bind throws ClassCastException.
     */
    public final ConstraintLayout graphContainer;

    public final TextView timeText;

    private MyPlayLogDetailPlayGraphRecyclerviewItemBinding(ConstraintLayout rootView,
            View barOthers, View barYou, TextView dateString,
            ConstraintLayout graphContainer, TextView timeText) {
        this.rootLayout = rootView;
        this.barOthers = barOthers;
        this.barYou = barYou;
        this.dateString = dateString;
        this.graphContainer = graphContainer;
        this.timeText = timeText;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static MyPlayLogDetailPlayGraphRecyclerviewItemBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params, so the container it is later
        // added to supplies them.
        return inflateAndAttach(inflater, null, false);
    }

    public static MyPlayLogDetailPlayGraphRecyclerviewItemBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still gives the root layout params that match
        // parent. addView runs only when attachToParent is true, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.my_play_log_detail_play_graph_recyclerview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyPlayLogDetailPlayGraphRecyclerviewItemBinding bind(View rootView) {
        int viewId;

        // Order matters for the error: if bar_you and time_text are both absent, viewId holds
        // R.id.bar_you at the throw, because bar_you is checked first.
        viewId = R.id.bar_others;
        View barOthers = ViewBindings.findChildViewById(rootView, viewId);

        if (barOthers != null) {
            viewId = R.id.bar_you;
            View barYou = ViewBindings.findChildViewById(rootView, viewId);

            if (barYou != null) {
                viewId = R.id.date_string;
                TextView dateString = (TextView) ViewBindings.findChildViewById(rootView, viewId);

                if (dateString != null) {
                    viewId = R.id.graph_container;
                    ConstraintLayout graphContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);

                    if (graphContainer != null) {
                        viewId = R.id.time_text;
                        TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, viewId);

                        if (timeText != null) {
                            // The root cast accepts only a ConstraintLayout and throws
                            // ClassCastException for any other root type.
                            return new MyPlayLogDetailPlayGraphRecyclerviewItemBinding((ConstraintLayout) rootView, barOthers, barYou, dateString, graphContainer, timeText);
                        }
                    }
                }
            }
        }
        // Thrown only when one of the five lookups returned null. The message ends with the entry
        // of that id, such as ":id/date_string".
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
