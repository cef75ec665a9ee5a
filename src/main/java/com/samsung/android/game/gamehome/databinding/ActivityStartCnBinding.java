/*
 * Base data binding for the start screen's ad layout. It holds the ad image, container layout and
 * skip text views as final fields, and holds the LaunchingADViewModel as the bindable variable.
 * Subclasses implement setViewModel and write the view model's values into the views.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.game.gamehome.launchingad.LaunchingADViewModel;

public abstract class ActivityStartCnBinding extends ViewDataBinding {

    @NonNull
    public final ImageView adImage;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView skipText;

    @Bindable
    protected LaunchingADViewModel viewModel;


    /**
     * The category, root and idx arguments go straight to ViewDataBinding. The three views are
     * stored exactly as passed.
     */
    protected ActivityStartCnBinding(Object category, View root,
                                     int idx, ImageView adImage, LinearLayout conatainerLayout, TextView skipText) {
        super(category, root, idx);
        this.adImage = adImage;
        this.containerLayout = conatainerLayout;
        this.skipText = skipText;
    }

    public abstract void setViewModel(@Nullable LaunchingADViewModel viewModel);

}
