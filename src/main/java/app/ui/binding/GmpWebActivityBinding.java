/*
 * Gives typed access to the gmp_web_activity screen, a constraint layout with a progress bar, a
 * toolbar and a WebView. inflate builds the tree and passes it to bind. bind resolves the three
 * children in order, casts each to its widget type, and constructs the holder only when all exist.
 * The fields are final, so the same views are returned for the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class GmpWebActivityBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final SeslProgressBar progressBar;

   public final Toolbar toolbar;

   public final WebView webView;

   private GmpWebActivityBinding(ConstraintLayout rootView, SeslProgressBar progressBar, Toolbar toolbar, WebView webView) {
      this.rootView = rootView;
      this.progressBar = progressBar;
      this.toolbar = toolbar;
      this.webView = webView;
   }

   public ConstraintLayout getRootView() {
      return this.rootView;
   }

   public static GmpWebActivityBinding bind(View rootView) {
      // Reassigned at each lookup. If the layout lacks gmp_web_activity_webview, the exception
      // names that id even though the progress bar and toolbar were found.
      int id;
      SeslProgressBar progressBar = (SeslProgressBar) ViewBindings.findChildViewById(rootView, id = R.id.gmp_web_activity_progress_bar);
      if (progressBar != null) {
         Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id = R.id.gmp_web_activity_toolbar);
         if (toolbar != null) {
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id = R.id.gmp_web_activity_webview);
            if (webView != null) {
               return new GmpWebActivityBinding((ConstraintLayout) rootView, progressBar, toolbar, webView);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static GmpWebActivityBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup) null, false);
   }

   public static GmpWebActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so the returned view is the layout root that bind casts. When
      // attachToParent is true, the parent must be non-null.
      View root = inflater.inflate(R.layout.gmp_web_activity, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
