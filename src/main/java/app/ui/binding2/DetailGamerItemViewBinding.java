/*
 * Gives typed access to the views of the detail_gamer_item_view layout: a line chart and its
 * frame, five date labels, a message label, a period spinner and an included header held as its
 * own nested binding. inflate builds the tree and forwards it to bind. bind looks up each required
 * child in a fixed order and either constructs the binding or throws naming the first missing ID.
 * Fields are final and assigned once, so a binding never switches to another view tree.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
public final class DetailGamerItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Chart view found by the chart ID; it is a separate child from chartLayout, the frame bound
   * next.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final FrameLayout chartLayout;

  @NonNull
  public final TextView date1Text;

  @NonNull
  public final TextView date2Text;

  @NonNull
  public final TextView date3Text;

  @NonNull
  public final TextView date4Text;

  @NonNull
  public final TextView date5Text;

  /**
   * Nested binding for the included header layout rather than a raw view; the header's own
   * children are reached through this object.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView message;

  @NonNull
  public final Spinner periodSpinner;

  private DetailGamerItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart chart,
      @NonNull FrameLayout chartLayout, @NonNull TextView date1Text, @NonNull TextView date2Text,
      @NonNull TextView date3Text, @NonNull TextView date4Text, @NonNull TextView date5Text,
      @NonNull HeaderBinding header, @NonNull TextView message, @NonNull Spinner periodSpinner) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartLayout = chartLayout;
    this.date1Text = date1Text;
    this.date2Text = date2Text;
    this.date3Text = date3Text;
    this.date4Text = date4Text;
    this.date5Text = date5Text;
    this.header = header;
    this.message = message;
    this.periodSpinner = periodSpinner;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailGamerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailGamerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and done by hand below, so the value passed to bind is always the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.detail_gamer_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailGamerItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search so the code after this block can report which lookup failed;
    // the first failure in this order wins.
    missingId: {
      id = R.id.chart;
      LineChart chart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart_layout;
      FrameLayout chartLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      // The five date labels are looked up in order date1 to date5, so a missing date1 is reported
      // before any later one.
      id = R.id.date1;
      TextView date1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date1Text == null) {
        break missingId;
      }

      id = R.id.date2;
      TextView date2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date2Text == null) {
        break missingId;
      }

      id = R.id.date3;
      TextView date3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date3Text == null) {
        break missingId;
      }

      id = R.id.date4;
      TextView date4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date4Text == null) {
        break missingId;
      }

      id = R.id.date5;
      TextView date5Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date5Text == null) {
        break missingId;
      }

      id = R.id.header;
      // The included layout's root is fetched as a plain View because only the nested binding
      // built from it is stored.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any exception from binding the header's own children propagates from here, ahead of the
      // message and periodSpinner checks.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      // This ID comes from another module's R class rather than the app's own; the search matches
      // by integer value alone, so the layout must declare that same ID.
      id = com.samsung.android.mas.R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.period_spinner;
      Spinner periodSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      // The header field receives headerBinding, the nested binding, not the raw header view.
      return new DetailGamerItemViewBinding((ConstraintLayout) rootView, chart, chartLayout,
          date1Text, date2Text, date3Text, date4Text, date5Text, headerBinding, message,
          periodSpinner);
    }
    // Converts the failed integer ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
