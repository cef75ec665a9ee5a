/*
 * Finishes setting up a consent bottom sheet dialog once it is shown, for any of nine fragment
 * classes, chosen by a type code fixed at construction. On show, the code casts the stored
 * fragment to the class that matches the code and writes the shown dialog into that fragment's
 * fields. It then finds the design_bottom_sheet frame, binds a BottomSheetBehavior to it, and
 * makes the dialog non-cancelable. Each branch installs a BackKeyListener, and most also install a
 * SheetStateCallback, passing the same fragment and a branch-specific code. The listener has no
 * state of its own beyond the fragment and the code; all results land in the fragment's fields.
 */
package app.privacy.vendorlist;

import app.support.BackKeyListener;
import lj.BannerUiProperties;
import lj.NavBarConfig;
import lj.NavBarSettings;
import helpers.UiHelper;
import app.consent2.ConsentSheetFragment;
import app.consent2.FilterDialogFragment;
import app.consent2.PreferenceCenterFragment2;
import app.consent2.PurposeFilterDialog;
import app.consent2.SheetFragmentM;
import app.consent2.SheetFragmentN;
import app.consent2.VendorListFragment;
import ne.BaseBottomSheetFragment;
import ne.ConsentFragmentBase;
import ne.SheetStateCallback;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.UI.fragment.OTSDKListFragment;
import com.samsung.android.mas.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a dialog show listener, so onShow runs after the dialog's views exist and can be
 * looked up by id.
 */
public final class SheetShowListener implements DialogInterface.OnShowListener {
   /**
    * Selects the branch in onShow: 0 to 7 map to specific fragment classes, and any other value
    * falls to the default branch. It must match the runtime class of target, or the cast in onShow
    * throws ClassCastException.
    */
   public final int type;
   /**
    * Fragment whose fields onShow fills in. It is declared as the base type and cast to a concrete
    * class per branch.
    */
   public final BaseBottomSheetFragment target;

   public SheetShowListener(BaseBottomSheetFragment target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * The dialog argument must be a ConsentFragmentBase in every branch, because each branch casts
    * it before any other work.
    */
   @Override
   public final void onShow(DialogInterface dialog) {
      int type = this.type;
      BaseBottomSheetFragment fragment = this.target;
      switch(type) {
      case 0:
         // The TV preference center branch sizes the sheet frame to the full display height, with
         // no margin.
         TvPreferenceCenterDialog tvDialog = (TvPreferenceCenterDialog)fragment;
         tvDialog.consentFragment = (ConsentFragmentBase)dialog;
         // The first lookup also gates the resize: if the frame is absent, the height change and
         // the call at the end of this block are skipped.
         FrameLayout sheetLayout = (FrameLayout)tvDialog.consentFragment.findViewById(R.id.design_bottom_sheet);
         tvDialog.frameLayout = sheetLayout;
         if (sheetLayout != null) {
            tvDialog.bottomSheet = BottomSheetBehavior.from(sheetLayout);
            ViewGroup.LayoutParams layoutParams = tvDialog.frameLayout.getLayoutParams();
            // Display metrics are read through the fragment's context, which must be a non-null
            // Activity. A null context throws NullPointerException from requireNonNull, and a
            // non-Activity context throws ClassCastException.
            DisplayMetrics metrics = new DisplayMetrics();
            Context context = tvDialog.getContext();
            Objects.requireNonNull(context);
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The frame height is set to the screen's pixel height. On a display 1920 pixels tall,
            // the frame height becomes 1920.
            int heightPixels = metrics.heightPixels;
            // A frame without layout params keeps its current height, but setLayoutParams is still
            // called with the null value.
            if (layoutParams != null) {
               layoutParams.height = heightPixels;
            }

            tvDialog.frameLayout.setLayoutParams(layoutParams);
            tvDialog.bottomSheet.s(3);
         }

         // Looks the frame up again and rebinds bottomSheet. This leaves the field set even when
         // the first lookup found no frame, provided this lookup finds one.
         FrameLayout sheetLayout1 = (FrameLayout)tvDialog.consentFragment.findViewById(R.id.design_bottom_sheet);
         tvDialog.frameLayout = sheetLayout1;
         if (sheetLayout1 != null) {
            tvDialog.bottomSheet = BottomSheetBehavior.from(sheetLayout1);
         }

         // Disables both back-button cancellation and outside-touch cancellation. Dismissal is
         // left to the key listener installed below.
         tvDialog.consentFragment.setCancelable(false);
         tvDialog.consentFragment.setCanceledOnTouchOutside(false);
         BottomSheetBehavior behavior = tvDialog.bottomSheet;
         behavior.e0 = true;
         behavior.q(false);
         BottomSheetBehavior peekBehavior = tvDialog.bottomSheet;
         // Reads the display height a second time through the same context rules, then passes it
         // to the behavior.
         DisplayMetrics peekMetrics = new DisplayMetrics();
         Context peekContext = tvDialog.getContext();
         Objects.requireNonNull(peekContext);
         ((Activity)peekContext).getWindowManager().getDefaultDisplay().getMetrics(peekMetrics);
         peekBehavior.r(peekMetrics.heightPixels);
         // Code 1 tells BackKeyListener which fragment class it is bound to. The TV branch
         // installs no SheetStateCallback.
         tvDialog.consentFragment.setOnKeyListener(new BackKeyListener(tvDialog, 1));
         return;
      case 1:
         // The SDK list branch binds the behavior directly, with no null check on the frame.
         // BottomSheetBehavior.from throws IllegalArgumentException if the view has no bottom
         // sheet behavior in its CoordinatorLayout params.
         OTSDKListFragment listFragment = (OTSDKListFragment)fragment;
         // The dialog is stored first because the next two calls read it back from this field.
         listFragment.v = (ConsentFragmentBase)dialog;
         listFragment.G(listFragment.v);
         listFragment.u = (FrameLayout)listFragment.v.findViewById(R.id.design_bottom_sheet);
         listFragment.t = BottomSheetBehavior.from(listFragment.u);
         listFragment.v.setCancelable(false);
         listFragment.v.setCanceledOnTouchOutside(false);
         // Uses the frame's measured height; a frame that has not yet been measured reports 0.
         listFragment.t.r(listFragment.u.getMeasuredHeight());
         listFragment.v.setOnKeyListener(new BackKeyListener(listFragment, 2));
         listFragment.t.e(new SheetStateCallback(listFragment, 1));
         return;
      case 2:
         // The consent sheet branch configures the dialog with the fragment's stored config and
         // theme before looking up the frame.
         ConsentSheetFragment consentSheet = (ConsentSheetFragment)fragment;
         consentSheet.consentFragment = (ConsentFragmentBase)dialog;
         consentSheet.configureDialog(consentSheet.consentFragment, consentSheet.dialogConfig, consentSheet.dialogTheme);
         consentSheet.frameLayout = (FrameLayout)consentSheet.consentFragment.findViewById(R.id.design_bottom_sheet);
         consentSheet.consentFragment.setCancelable(false);
         BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(consentSheet.frameLayout);
         consentSheet.bottomSheet = sheetBehavior;
         DisplayMetrics activityMetrics = new DisplayMetrics();
         // Uses the hosting Activity rather than the context. A fragment that is not attached
         // returns null here, and requireNonNull then throws.
         Activity activity = consentSheet.getActivity();
         Objects.requireNonNull(activity);
         activity.getWindowManager().getDefaultDisplay().getMetrics(activityMetrics);
         sheetBehavior.r(activityMetrics.heightPixels);
         consentSheet.consentFragment.setOnKeyListener(new BackKeyListener(consentSheet, 3));
         consentSheet.bottomSheet.e(new SheetStateCallback(consentSheet, 2));
         return;
      case 3:
         // The preference center branch sets up the window and, when a nav bar config exists,
         // colors the navigation bar.
         PreferenceCenterFragment2 preferenceCenter = (PreferenceCenterFragment2)fragment;
         preferenceCenter.consentFragment = (ConsentFragmentBase)dialog;
         preferenceCenter.configureDialog(preferenceCenter.consentFragment);
         FrameLayout preferenceLayout = (FrameLayout)preferenceCenter.consentFragment.findViewById(R.id.design_bottom_sheet);
         preferenceCenter.frameLayout = preferenceLayout;
         if (preferenceLayout != null) {
            preferenceCenter.bottomSheet = BottomSheetBehavior.from(preferenceLayout);
         }

         UiHelper.setupWindow(preferenceCenter.getActivity(), preferenceCenter.consentFragment.getWindow());
         NavBarConfig navBarConfig = preferenceCenter.navBarConfig;
         if (navBarConfig != null) {
            try {
               String backgroundColor = navBarConfig.backgroundColor;
               JSONObject uiConfigJson = preferenceCenter.uiConfigJson;
               // The color comes from resolveColor, called with the UI config JSON, the config's
               // background color, and the key PcBackgroundColor. The result is applied with the
               // fragment's nav bar style.
               UiHelper.setNavigationBarColor(UiHelper.resolveColor(uiConfigJson, backgroundColor, "PcBackgroundColor"), preferenceCenter.consentFragment, preferenceCenter.navBarStyle);
            } catch (JSONException e) {
               OTLogger.f("OneTrust", "error while setting Nav bar color settings, " + e.toString());
            }
         }

         preferenceCenter.consentFragment.setCancelable(false);
         preferenceCenter.consentFragment.setCanceledOnTouchOutside(false);
         // This branch pairs BackKeyListener code 5 with SheetStateCallback code 3. The two code
         // sequences are numbered independently.
         preferenceCenter.consentFragment.setOnKeyListener(new BackKeyListener(preferenceCenter, 5));
         preferenceCenter.bottomSheet.e(new SheetStateCallback(preferenceCenter, 3));
         return;
      case 4:
         // The purpose filter branch applies banner UI properties only when they are present,
         // after the behavior is bound.
         PurposeFilterDialog purposeFilter = (PurposeFilterDialog)fragment;
         purposeFilter.consentFragment = (ConsentFragmentBase)dialog;
         purposeFilter.configureDialog(purposeFilter.consentFragment);
         FrameLayout purposeLayout = (FrameLayout)purposeFilter.consentFragment.findViewById(R.id.design_bottom_sheet);
         purposeFilter.frameLayout = purposeLayout;
         if (purposeLayout != null) {
            purposeFilter.bottomSheet = BottomSheetBehavior.from(purposeLayout);
         }

         BannerUiProperties uiProperties = purposeFilter.uiProperties;
         if (uiProperties != null) {
            uiProperties.apply();
         }

         purposeFilter.consentFragment.setCancelable(false);
         purposeFilter.consentFragment.setCanceledOnTouchOutside(false);
         // The value passed to the behavior is taken from the frame's measured height, as in the
         // SDK list branch.
         purposeFilter.bottomSheet.r(purposeFilter.frameLayout.getMeasuredHeight());
         purposeFilter.consentFragment.setOnKeyListener(new BackKeyListener(purposeFilter, 6));
         purposeFilter.bottomSheet.e(new SheetStateCallback(purposeFilter, 4));
         return;
      case 5:
         // The filter dialog branch follows the same steps as the purpose filter branch, without
         // UI properties, using codes 7 and 5.
         FilterDialogFragment filterDialog = (FilterDialogFragment)fragment;
         filterDialog.consentFragment = (ConsentFragmentBase)dialog;
         filterDialog.configureDialog(filterDialog.consentFragment);
         FrameLayout filterLayout = (FrameLayout)filterDialog.consentFragment.findViewById(R.id.design_bottom_sheet);
         filterDialog.frameLayout = filterLayout;
         if (filterLayout != null) {
            filterDialog.bottomSheet = BottomSheetBehavior.from(filterLayout);
         }

         filterDialog.consentFragment.setCancelable(false);
         filterDialog.consentFragment.setCanceledOnTouchOutside(false);
         filterDialog.bottomSheet.r(filterDialog.frameLayout.getMeasuredHeight());
         filterDialog.consentFragment.setOnKeyListener(new BackKeyListener(filterDialog, 7));
         filterDialog.bottomSheet.e(new SheetStateCallback(filterDialog, 5));
         return;
      case 6:
         // Branches 6 and 7 install only a BackKeyListener (codes 8 and 9) and attach no
         // SheetStateCallback.
         SheetFragmentM sheetM = (SheetFragmentM)fragment;
         sheetM.consentFragment = (ConsentFragmentBase)dialog;
         sheetM.configureDialog(sheetM.consentFragment);
         FrameLayout layoutM = (FrameLayout)sheetM.consentFragment.findViewById(R.id.design_bottom_sheet);
         sheetM.frameLayout = layoutM;
         if (layoutM != null) {
            sheetM.bottomSheet = BottomSheetBehavior.from(layoutM);
         }

         sheetM.consentFragment.setCancelable(false);
         sheetM.consentFragment.setCanceledOnTouchOutside(false);
         sheetM.bottomSheet.r(sheetM.frameLayout.getMeasuredHeight());
         sheetM.consentFragment.setOnKeyListener(new BackKeyListener(sheetM, 8));
         return;
      case 7:
         SheetFragmentN sheetN = (SheetFragmentN)fragment;
         sheetN.consentFragment = (ConsentFragmentBase)dialog;
         sheetN.configureDialog(sheetN.consentFragment);
         FrameLayout layoutN = (FrameLayout)sheetN.consentFragment.findViewById(R.id.design_bottom_sheet);
         sheetN.frameLayout = layoutN;
         if (layoutN != null) {
            sheetN.bottomSheet = BottomSheetBehavior.from(layoutN);
         }

         sheetN.consentFragment.setCancelable(false);
         sheetN.consentFragment.setCanceledOnTouchOutside(false);
         sheetN.bottomSheet.r(sheetN.frameLayout.getMeasuredHeight());
         sheetN.consentFragment.setOnKeyListener(new BackKeyListener(sheetN, 9));
         return;
      default:
         // Any type outside 0 to 7 lands here, so a negative or unknown code is treated as the
         // vendor list.
         VendorListFragment vendorList = (VendorListFragment)fragment;
         vendorList.consentFragment = (ConsentFragmentBase)dialog;
         vendorList.configureDialog(vendorList.consentFragment);
         FrameLayout vendorLayout = (FrameLayout)vendorList.consentFragment.findViewById(R.id.design_bottom_sheet);
         vendorList.frameLayout = vendorLayout;
         if (vendorLayout != null) {
            vendorList.bottomSheet = BottomSheetBehavior.from(vendorLayout);
         }

         UiHelper.setupWindow(vendorList.getActivity(), vendorList.consentFragment.getWindow());

         try {
            NavBarSettings navBarSettings = vendorList.navBarSettings;
            // Coloring here requires both the nav bar settings and the nav bar style to be
            // non-null, whereas the preference center branch checks only its config.
            if (navBarSettings != null && vendorList.navBarStyle != null) {
               String backgroundColor = navBarSettings.backgroundColor;
               JSONObject uiConfigJson = vendorList.uiConfigJson;
               UiHelper.setNavigationBarColor(UiHelper.resolveColor(uiConfigJson, backgroundColor, "PcBackgroundColor"), vendorList.consentFragment, vendorList.navBarStyle);
            }
         } catch (JSONException e) {
            // Builds the same log message as the preference center branch before passing it to
            // OTLogger.f.
            StringBuilder message = new StringBuilder();
            message.append("error while setting Nav bar color settings, ");
            message.append(e.toString());
            OTLogger.f("OneTrust", message.toString());
         }

         vendorList.consentFragment.setCancelable(false);
         vendorList.consentFragment.setCanceledOnTouchOutside(false);
         // The vendor list uses BackKeyListener code 10 and SheetStateCallback code 6, the highest
         // codes in each sequence.
         vendorList.consentFragment.setOnKeyListener(new BackKeyListener(vendorList, 10));
         vendorList.bottomSheet.e(new SheetStateCallback(vendorList, 6));
      }

   }
}
