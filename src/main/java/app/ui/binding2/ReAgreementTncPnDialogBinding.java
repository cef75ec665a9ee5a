/*
 * Binds a dialog content layout: a ConstraintLayout root with a dotted-line ImageView and two
 * description TextViews. inflate builds it from its layout and calls bind. bind looks up
 * dotted_line, pn_description and tnc_description in that order, and either returns a fully set
 * binding or throws on the first absent id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class ReAgreementTncPnDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dottedLine;

  @NonNull
  public final TextView pnDescription;

  @NonNull
  public final TextView tncDescription;

  private ReAgreementTncPnDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dottedLine, @NonNull TextView pnDescription,
      @NonNull TextView tncDescription) {
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.pnDescription = pnDescription;
    this.tncDescription = tncDescription;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ReAgreementTncPnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReAgreementTncPnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_customdialog_re_agreement_tnc_pn, parent, false);
    // attachToParent must only be true with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReAgreementTncPnDialogBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, for the error message
    int id;
    // Example: if dotted_line is found but pn_description is not, id holds R.id.pn_description at
    // the break, and tnc_description is never looked up.
    missingId: {
      id = R.id.dotted_line;
      // A view with this id that is not an ImageView throws ClassCastException here.
      ImageView dottedLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.pn_description;
      TextView pnDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pnDescription == null) {
        break missingId;
      }

      id = R.id.tnc_description;
      TextView tncDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tncDescription == null) {
        break missingId;
      }

      // pnDescription and tncDescription share a type, so swapping them would compile but bind the
      // wrong texts.
      return new ReAgreementTncPnDialogBinding((ConstraintLayout) rootView, dottedLine,
          pnDescription, tncDescription);
    }
    // Reached only through a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
