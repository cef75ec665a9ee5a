/*
 * Binds a LaunchingADViewModel to the start screen's ad layout using dirty bits. setViewModel and
 * observed changes on the view model set bits in dirtyFlags, then request a rebind.
 * executeBindings takes and clears the bits under a lock. It recomputes only the groups whose bits
 * are set: click listeners, root visibility, image URL and skip text. It then writes those groups
 * to the views. The two click listener objects are created once and repointed at each new view
 * model; they forward taps to onAdClicked and onSkipClicked.
 */
package com.samsung.android.game.gamehome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.game.gamehome.launchingad.LaunchingADViewModel;

public class ActivityStartCnBindingImpl extends ActivityStartCnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        includedLayouts = null;
        sparseViewIds = null;
    }

    @NonNull
    private final FrameLayout rootLayout;
    /* dirty flags:
        0x1L: viewModel
        0x2L: viewModel field 3 (root visibility)
        0x4L: viewModel field 2 (ad image)
        0x8L: viewModel field 4 (skip text)
        0x10L: invalidate all
    */
    private long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Created on the first bind that has a view model, then reused. Each view model change rebinds
     * it.
     */
    private AdClickListener adClickListener;
    private ContainerClickListener containerClickListener;
    public ActivityStartCnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout maps 4 views: index 0 is the root FrameLayout, then the ad image, the
        // container and the skip text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseViewIds));
    }
    private ActivityStartCnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only the view model, at local field 0, is
        // observed.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
        );
        // Clears the tags that view mapping relied on.
        this.adImage.setTag(null);
        this.containerLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.skipText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 by itself is enough, because every group mask (0x11, 0x13, 0x15, 0x19) includes
            // it.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the viewModel variable. Any other id returns false, which reports that
        // this binding did not take the variable.
        if (5 == variableId) {
            setViewModel((com.samsung.android.game.gamehome.launchingad.LaunchingADViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LaunchingADViewModel viewModel) {
        // Registering the view model as local field 0 routes its property changes to onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // The 0x1 bit is in every group mask, so a new view model refreshes all views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered.
        switch (localFieldId) {
            case 0 :
                return updateDirtyFlag((com.samsung.android.game.gamehome.launchingad.LaunchingADViewModel) object, fieldId);
        }
        return false;
    }
    private boolean updateDirtyFlag(LaunchingADViewModel viewModel, int fieldId) {
        // fieldId 0 marks the whole view model changed. An id not listed here returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int countDownCompatVisibility = 0;
        java.lang.String skipPercentTextSkipText = null;
        java.lang.String adImageUrl = null;
        com.samsung.android.game.gamehome.launchingad.LaunchingADViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewAdClickListenerNull = null;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewContainerClickListenerNull = null;

        // 0x1f covers all five bits; with none set, nothing is computed or written.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x11L) != 0) {
                        // A null view model yields null listeners, which clears the clicks on both
                        // views.
                        viewModelOnClickAndroidViewViewAdClickListenerNull = viewModel == null ? (android.view.View.OnClickListener)null : (((this.adClickListener == null) ? (this.adClickListener = (new AdClickListener())) : this.adClickListener).bindViewModel(viewModel));
                        viewModelOnClickAndroidViewViewContainerClickListenerNull = viewModel == null ? (android.view.View.OnClickListener)null : (((this.containerClickListener == null) ? (this.containerClickListener = (new ContainerClickListener())) : this.containerClickListener).bindViewModel(viewModel));
                }

                if ((dirtyFlags & 0x13L) != 0) {
                        int showState = 0;
                        if (viewModel != null) {
                            showState = viewModel.getCountdown();
                        }
                        // the root layout is only visible while the splash countdown runs
                        boolean shown = showState > 0;
                        if ((dirtyFlags & 0x13L) != 0) {
                            if (shown) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                        // INVISIBLE keeps the layout's space. Example: a countdown of 3 gives
                        // VISIBLE; 0, or a null view model, gives INVISIBLE.
                        countDownCompatVisibility = shown ? View.VISIBLE : View.INVISIBLE;
                }

                if ((dirtyFlags & 0x15L) != 0) {
                        if (viewModel != null) {
                            // With a null view model the URL stays null and is still passed to
                            // loadImage.
                            adImageUrl = viewModel.getImageUrl();
                        }
                }

                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            skipPercentTextSkipText = viewModel.getTitle();
                        }
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Both listeners depend on the same 0x11 bits, so they are always replaced together.
            this.adImage.setOnClickListener(viewModelOnClickAndroidViewViewAdClickListenerNull);
            this.containerLayout.setOnClickListener(viewModelOnClickAndroidViewViewContainerClickListenerNull);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            LaunchingADViewModel.loadImage(this.adImage, adImageUrl);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.rootLayout.setVisibility(countDownCompatVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.skipText, skipPercentTextSkipText);
        }
    }
    // Listener Stub Implementations

    public static class AdClickListener implements android.view.View.OnClickListener{
        private LaunchingADViewModel value;
        public AdClickListener bindViewModel(LaunchingADViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the view get no listener instead of one
            // with nothing to call.
            return (value == null)? null: this;
        }

        @Override
        public void onClick(View view) {
            // Ad image taps go to the view model's onAdClicked.
            this.value.onAdClicked(view); 
        }
    }
    public static class ContainerClickListener implements android.view.View.OnClickListener{
        private LaunchingADViewModel value;
        public ContainerClickListener bindViewModel(LaunchingADViewModel value) {
            this.value = value;
            return (value == null)? null: this;
        }

        @Override
        public void onClick(View view) {
            // Container taps go to the view model's onSkipClicked.
            this.value.onSkipClicked(view); 
        }
    }
}
