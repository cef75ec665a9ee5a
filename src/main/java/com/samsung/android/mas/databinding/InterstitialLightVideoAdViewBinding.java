/*
 * Holds typed references to the views of the inflated interstitial light-video ad layout:
 * seventeen named children plus the ConstraintLayout root. An instance comes either from inflate,
 * which builds R.layout.mas_interstitial_light_video_ad_view and passes it on to bind, or from
 * bind directly when the view tree already exists. bind looks up every child by id and throws
 * before construction if any lookup fails. So a returned binding never holds a null view. All
 * references are final and set once, so each binding belongs to exactly one view tree.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AdInfoView;
import com.samsung.android.mas.internal.ui.LightVideoMediaSurfaceView;

public final class InterstitialLightVideoAdViewBinding implements ViewBinding {
    /**
     * Declared as a plain View because bind stores this lookup without any cast, so any view class
     * with this id is accepted.
     */
    public final View bottomGradientView;
    public final TextView interstitialAdBadge;
    public final ImageView interstitialAdClose;
    /**
     * The four Guideline fields are ConstraintLayout helpers. bind still requires each of them, so
     * removing one from the layout makes bind throw.
     */
    public final Guideline interstitialAdGuideBottom;
    public final Guideline interstitialAdGuideEnd;
    public final Guideline interstitialAdGuideStart;
    public final Guideline interstitialAdGuideTop;
    public final AdInfoView interstitialAdInfo;
    public final LightVideoMediaSurfaceView interstitialAdMediaView;
    public final TextView interstitialAdRemainTimeText;
    public final LinearLayout interstitialAdSkipLayout;
    public final TextView interstitialAdSkipText;
    public final ImageView interstitialAdVideoSoundIcon;
    public final LinearLayout interstitialAdViewMoreLayout;
    public final TextView interstitialAdViewMoreText;
    public final TextView interstitialVideoAdDurationText;
    public final LinearLayout loadingProgressLayout;
    /**
     * Kept private and exposed only through getRoot. getRoot narrows the ViewBinding return type
     * to ConstraintLayout so callers need no cast.
     */
    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false and then adds the view by hand if asked. That way
     * LayoutInflater returns the layout's own root rather than the parent, which bind needs, while
     * the parent still supplies layout params. With attachToParent true, viewGroup must be
     * non-null or addView throws NullPointerException; with false, viewGroup may be null.
     */
    public static InterstitialLightVideoAdViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.mas_interstitial_light_video_ad_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks the required children one at a time in a fixed order, writing each resource id into
     * id before its lookup. When a lookup returns null, control falls out of the nested ifs to the
     * throw with id still naming that first missing view. For example, if every view through
     * interstitial_ad_remain_time_text is found but interstitial_ad_skip_layout is not, the
     * exception names interstitial_ad_skip_layout. A view that is present but has the wrong class
     * fails at its cast with ClassCastException instead.
     */
    public static InterstitialLightVideoAdViewBinding bind(View view) {
        // id is reused for every lookup so the single throw at the end can report whichever one
        // failed.
        int id = R.id.bottom_gradient_view;
        View gradientView = ViewBindings.findChildViewById(view, id);
        if (gradientView != null) {
            id = R.id.interstitial_ad_badge;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.interstitial_ad_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.interstitial_ad_guide_bottom;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline != null) {
                        id = R.id.interstitial_ad_guide_end;
                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (guideline2 != null) {
                            id = R.id.interstitial_ad_guide_start;
                            Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, id);
                            if (guideline3 != null) {
                                id = R.id.interstitial_ad_guide_top;
                                Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, id);
                                if (guideline4 != null) {
                                    id = R.id.interstitial_adInfo;
                                    AdInfoView adInfoView = (AdInfoView) ViewBindings.findChildViewById(view, id);
                                    if (adInfoView != null) {
                                        id = R.id.interstitial_ad_media_view;
                                        LightVideoMediaSurfaceView lightVideoMediaSurfaceView = (LightVideoMediaSurfaceView) ViewBindings.findChildViewById(view, id);
                                        if (lightVideoMediaSurfaceView != null) {
                                            id = R.id.interstitial_ad_remain_time_text;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView2 != null) {
                                                id = R.id.interstitial_ad_skip_layout;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout != null) {
                                                    id = R.id.interstitial_ad_skip_text;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView3 != null) {
                                                        id = R.id.interstitial_ad_video_sound_icon;
                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (imageView2 != null) {
                                                            id = R.id.interstitial_ad_view_more_layout;
                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (linearLayout2 != null) {
                                                                id = R.id.interstitial_ad_view_more_text;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView4 != null) {
                                                                    id = R.id.interstitial_video_ad_duration_text;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView5 != null) {
                                                                        id = R.id.loading_progress_layout;
                                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (linearLayout3 != null) {
                                                                            // Reached only when all seventeen lookups succeeded.
                                                                            // The root itself is cast to ConstraintLayout here,
                                                                            // so a layout whose top element is another type
                                                                            // throws ClassCastException even though every child
                                                                            // was found.
                                                                            return new InterstitialLightVideoAdViewBinding((ConstraintLayout) view, gradientView, textView, imageView, guideline, guideline2, guideline3, guideline4, adInfoView, lightVideoMediaSurfaceView, textView2, linearLayout, textView3, imageView2, linearLayout2, textView4, textView5, linearLayout3);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/name form, so the message names
        // the missing view readably instead of as a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Private, so bind is the only way to build an instance. That keeps the guarantee that every
     * argument was checked for null first.
     */
    private InterstitialLightVideoAdViewBinding(ConstraintLayout constraintLayout, View view, TextView textView, ImageView imageView, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, AdInfoView adInfoView, LightVideoMediaSurfaceView lightVideoMediaSurfaceView, TextView textView2, LinearLayout linearLayout, TextView textView3, ImageView imageView2, LinearLayout linearLayout2, TextView textView4, TextView textView5, LinearLayout linearLayout3) {
        this.rootView = constraintLayout;
        this.bottomGradientView = view;
        this.interstitialAdBadge = textView;
        this.interstitialAdClose = imageView;
        this.interstitialAdGuideBottom = guideline;
        this.interstitialAdGuideEnd = guideline2;
        this.interstitialAdGuideStart = guideline3;
        this.interstitialAdGuideTop = guideline4;
        this.interstitialAdInfo = adInfoView;
        this.interstitialAdMediaView = lightVideoMediaSurfaceView;
        this.interstitialAdRemainTimeText = textView2;
        this.interstitialAdSkipLayout = linearLayout;
        this.interstitialAdSkipText = textView3;
        this.interstitialAdVideoSoundIcon = imageView2;
        this.interstitialAdViewMoreLayout = linearLayout2;
        this.interstitialAdViewMoreText = textView4;
        this.interstitialVideoAdDurationText = textView5;
        this.loadingProgressLayout = linearLayout3;
    }
}
