/*
 * Binds detail_gamer_item_view, a ConstraintLayout item holding an MPAndroidChart LineChart inside
 * a FrameLayout, five date TextViews, a message TextView, a period Spinner and an included
 * sub-header. bind walks ten lookups in a fixed order and wraps the header view in
 * DetailSubHeaderBinding. It constructs the holder only once every lookup has succeeded.
 * inflateWithParent inflates detached, attaches on request, then binds; inflate does the same with
 * no parent.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.samsung.android.game.gamehome.R;

public final class DetailGamerItemBinding implements ViewBinding {
    public final LineChart chart;
    public final FrameLayout chartLayout;
    /**
     * The five date labels are separate fields, each tied to its own id from date1 to date5,
     * rather than a collection.
     */
    public final TextView date1;
    public final TextView date2;
    public final TextView date3;
    public final TextView date4;
    public final TextView date5;
    /**
     * Nested binding for the included sub-header. Callers reach the header's views through this
     * object, not through fields here.
     */
    public final DetailSubHeaderBinding header;
    public final TextView message;
    public final Spinner periodSpinner;

    private final ConstraintLayout root;

    /**
     * Arguments arrive in the order bind finds them: chart, chart layout, date1 to date5, header
     * binding, message, spinner.
     */
    private DetailGamerItemBinding(ConstraintLayout rootView_, LineChart chart, FrameLayout chartLayout, TextView date1,
            TextView date2, TextView date3, TextView date4, TextView date5,
            DetailSubHeaderBinding header, TextView message, Spinner period_spinner) {
        this.root = rootView_;
        this.chart = chart;
        this.chartLayout = chartLayout;
        this.date1 = date1;
        this.date2 = date2;
        this.date3 = date3;
        this.date4 = date4;
        this.date5 = date5;
        this.header = header;
        this.message = message;
        this.periodSpinner = period_spinner;
    }

    /**
     * Lookups run as chart, chart_layout, date1 to date5, header, message, period_spinner. The
     * first null ends the chain, and its id, still held in id_, is the one reported.
     */
    public static DetailGamerItemBinding bind(View rootView) {
        int id_ = R.id.chart;
        // findChildViewById is generic, so the LineChart type comes from this assignment. A view
        // of another class under this id raises ClassCastException here.
        LineChart chart = ViewBindings.findChildViewById(rootView, id_);
        if (chart != null) {
            id_ = R.id.chart_layout;
            FrameLayout chart_layout = ViewBindings.findChildViewById(rootView, id_);
            if (chart_layout != null) {
                id_ = R.id.date1;
                TextView date1 = ViewBindings.findChildViewById(rootView, id_);
                if (date1 != null) {
                    id_ = R.id.date2;
                    TextView date2 = ViewBindings.findChildViewById(rootView, id_);
                    if (date2 != null) {
                        id_ = R.id.date3;
                        TextView date3 = ViewBindings.findChildViewById(rootView, id_);
                        if (date3 != null) {
                            id_ = R.id.date4;
                            TextView date4 = ViewBindings.findChildViewById(rootView, id_);
                            if (date4 != null) {
                                id_ = R.id.date5;
                                TextView date5 = ViewBindings.findChildViewById(rootView, id_);
                                if (date5 != null) {
                                    id_ = R.id.header;
                                    // Kept as a plain View because it is the root of an included
                                    // layout.
                                    View header = ViewBindings.findChildViewById(rootView, id_);
                                    if (header != null) {
                                        // The nested bind receives the included root, so the
                                        // header's own child ids are resolved inside it rather
                                        // than across this whole item.
                                        DetailSubHeaderBinding detailSubHeaderBinding = DetailSubHeaderBinding.bind(
                                                header);
                                        id_ = R.id.message;
                                        TextView message = ViewBindings.findChildViewById(rootView, id_);
                                        if (message != null) {
                                            id_ = R.id.period_spinner;
                                            Spinner period_spinner = ViewBindings.findChildViewById(rootView, id_);
                                            if (period_spinner != null) {
                                                return new DetailGamerItemBinding((ConstraintLayout) rootView, chart,
                                                        chart_layout, date1, date2, date3, date4, date5,
                                                        detailSubHeaderBinding, message, period_spinner);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the ten lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id_)));
    }

    public static DetailGamerItemBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static DetailGamerItemBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view is this layout's root; addView below
        // attaches it only when asked.
        View view = inflater.inflate(R.layout.detail_gamer_item_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
