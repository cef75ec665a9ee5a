/*
 * Wraps the detail_daily_play_time_view layout: a message text, a RecyclerView and three included
 * sub-layouts. Each included sub-layout is exposed through its own nested binding rather than as a
 * raw view. bind finds each child by id and hands every included view to that binding's own bind.
 * The whole tree is therefore checked in one call, which fails with the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class DetailDailyPlayTimeViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding built from the view found under header; its own fields reach the views inside
     * it.
     */
    @NonNull
    public final DetailSubHeaderBinding header;

    @NonNull
    public final DetailDailyPlayTimeLegendBinding legends;

    @NonNull
    public final TextView message;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final DetailDailyPlayTimeLinesBinding timeLines;

    private DetailDailyPlayTimeViewBinding(@NonNull LinearLayout rootView,
                                           @NonNull DetailSubHeaderBinding header,
                                           @NonNull DetailDailyPlayTimeLegendBinding legends,
                                           @NonNull TextView message,
                                           @NonNull RecyclerView recyclerView,
                                           @NonNull DetailDailyPlayTimeLinesBinding timeLines) {
        this.rootView = rootView;
        this.header = header;
        this.legends = legends;
        this.message = message;
        this.recyclerView = recyclerView;
        this.timeLines = timeLines;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailDailyPlayTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailDailyPlayTimeViewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_daily_play_time_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailDailyPlayTimeViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            // Found as a plain View because it is passed straight to the nested binding instead of
            // being stored.
            View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The nested bind runs before the next id is looked up. If it throws, that exception
            // leaves this method directly and the later ids here are never checked.
            DetailSubHeaderBinding binding_header = DetailSubHeaderBinding.bind(header);

            id = R.id.legends;
            View legends = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (legends == null) {
                break missingId;
            }
            DetailDailyPlayTimeLegendBinding binding_legends = DetailDailyPlayTimeLegendBinding
                    .bind(legends);

            // This id constant comes from another package than the rest; matching is by integer
            // value only.
            id = com.samsung.android.mas.R.id.message;
            TextView message = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // The field recyclerView maps to the id recyclerview.
            id = R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.time_lines;
            View timeLines = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timeLines == null) {
                break missingId;
            }
            DetailDailyPlayTimeLinesBinding binding_timeLines = DetailDailyPlayTimeLinesBinding
                    .bind(timeLines);

            // Requires the root to be a LinearLayout, otherwise ClassCastException.
            return new DetailDailyPlayTimeViewBinding((LinearLayout) rootView, binding_header,
                    binding_legends, message, recyclerView, binding_timeLines);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
