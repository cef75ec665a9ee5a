/*
 * Binds the welcome fragment's next button, two titles, two texts, two images, and the dex and
 * tablet content groups. Clicks on the next button go to onBtnEgNextClick. Unbind must follow
 * construction once, and a second call throws.
 */
package com.samsung.android.game.gamehome.dex.welcome.fragments;

import com.raltarex.welcome.fragments.DexWelcomeFragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class DexWelcomeFragment_ViewBinding implements Unbinder {
    private DexWelcomeFragment target;
    /**
     * Only the next button gets a listener, so it alone is kept for unbind to detach.
     */
    private View nextView;

    public DexWelcomeFragment_ViewBinding(DexWelcomeFragment fragment, View view) {
        this.target = fragment;
        // The message names both the field and the click method because one required lookup feeds
        // both.
        View btnEgNext = Utils.findRequiredView(view, R.id.button_eg_next, "field 'mNext' and method 'onBtnEgNextClick'");
        fragment.mNext = Utils.castView(btnEgNext, R.id.button_eg_next, "field 'mNext'", Button.class);
        this.nextView = btnEgNext;
        btnEgNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override

            public void doClick(View v) {
                fragment.onBtnEgNextClick();
            }
        });
        fragment.tvStart = Utils.findRequiredViewAsType(view, R.id.eg_text_1, "field 'tvStart'", TextView.class);
        fragment.tvDescription = Utils.findRequiredViewAsType(view, R.id.eg_text_2, "field 'tvDescription'", TextView.class);
        fragment.welcomeStartTitle = Utils.findRequiredViewAsType(view, R.id.eg_title_1, "field 'welcomeStartTitle'", TextView.class);
        fragment.welcomeFullScreenTitle = Utils.findRequiredViewAsType(view, R.id.eg_title_2, "field 'welcomeFullScreenTitle'", TextView.class);
        fragment.ivStart = Utils.findRequiredViewAsType(view, R.id.imageView_eg1, "field 'ivStart'", ImageView.class);
        fragment.ivDescription = Utils.findRequiredViewAsType(view, R.id.imageView_eg2, "field 'ivDescription'", ImageView.class);
        // Both content groups are required lookups, so every layout used with this binding must
        // contain both content_dex and content_tablet.
        fragment.mContentDex = Utils.findRequiredViewAsType(view, R.id.content_dex, "field 'mContentDex'", ViewGroup.class);
        fragment.mContentTablet = Utils.findRequiredViewAsType(view, R.id.content_tablet, "field 'mContentTablet'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        DexWelcomeFragment fragment = this.target;
        // A null target means the bindings were already cleared.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.mNext = null;
        fragment.tvStart = null;
        fragment.tvDescription = null;
        fragment.welcomeStartTitle = null;
        fragment.welcomeFullScreenTitle = null;
        fragment.ivStart = null;
        fragment.ivDescription = null;
        fragment.mContentDex = null;
        fragment.mContentTablet = null;
        // The listener captures the fragment, so it is detached here to stop the button from
        // keeping the fragment reachable after unbind.
        this.nextView.setOnClickListener(null);
        this.nextView = null;
    }
}
